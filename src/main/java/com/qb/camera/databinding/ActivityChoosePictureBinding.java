/*
 * Binds the activity_choose_picture layout: a ConstraintLayout root, a RecyclerView, a
 * SmartRefreshLayout and a nested binding for the view under R.id.title. bind resolves the two
 * views by id and builds the nested binding from the title view. The views inside that title view
 * are reached through the title field, not directly.
 */
package com.qb.camera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import com.yimo.a.qbxj.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityChoosePictureBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;
  @NonNull
  public final RecyclerView choosePicRv;
  @NonNull
  public final SmartRefreshLayout pictureSrl;
  @NonNull
  public final ToolbarLayoutChoosePictureBinding title;

  public ActivityChoosePictureBinding(@NonNull ConstraintLayout rootLayout, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ToolbarLayoutChoosePictureBinding toolbarBinding) {
    this.rootLayout = rootLayout;
    this.choosePicRv = recyclerView;
    this.pictureSrl = refreshLayout;
    this.title = toolbarBinding;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityChoosePictureBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_choose_picture, null, false));
  }

  @NonNull
  public static ActivityChoosePictureBinding bind(@NonNull View view) {
    // Ids here are snake_case (choose_pic_rv, picture_srl) and differ from the field names. The
    // title lookup's result goes straight into ToolbarLayoutChoosePictureBinding.bind, so the
    // title view must exist for that call to have a view to work on.
    return new ActivityChoosePictureBinding((ConstraintLayout) view,
        view.findViewById(R.id.choose_pic_rv),
        view.findViewById(R.id.picture_srl),
        ToolbarLayoutChoosePictureBinding.bind(view.findViewById(R.id.title)));
  }
}
