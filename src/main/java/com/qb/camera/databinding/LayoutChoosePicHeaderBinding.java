/*
 * Binds the choose-picture header: a LinearLayout root with four text views, two nested
 * LinearLayouts and a RecyclerView. Unlike the screen bindings here, inflate takes a parent. The
 * parent supplies layout parameters for the root, and attaching the root to it is a separate,
 * optional step.
 */
package com.qb.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.yimo.a.qbxj.R;

public final class LayoutChoosePicHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;
  @NonNull
  public final TextView choosePicHintTv;
  @NonNull
  public final TextView choosePicTv;
  @NonNull
  public final LinearLayout demoNoPermissionLl;
  @NonNull
  public final RecyclerView demoRv;
  @NonNull
  public final TextView demoTitle2Tv;
  @NonNull
  public final TextView demoTitleTv;
  @NonNull
  public final LinearLayout takePhotoLl;

  public LayoutChoosePicHeaderBinding(@NonNull LinearLayout rootLayout, @NonNull TextView choosePicHintTv, @NonNull TextView choosePicTv, @NonNull LinearLayout demoNoPermissionLl, @NonNull RecyclerView demoRv, @NonNull TextView demoTitle2Tv, @NonNull TextView demoTitleTv, @NonNull LinearLayout takePhotoLl) {
    this.rootLayout = rootLayout;
    this.choosePicHintTv = choosePicHintTv;
    this.choosePicTv = choosePicTv;
    this.demoNoPermissionLl = demoNoPermissionLl;
    this.demoRv = demoRv;
    this.demoTitle2Tv = demoTitle2Tv;
    this.demoTitleTv = demoTitleTv;
    this.takePhotoLl = takePhotoLl;
  }

  @NonNull
  public static LayoutChoosePicHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent turn the root's layout_
    // attributes into layout params without adding the root yet.
    View root = inflater.inflate(R.layout.layout_choose_pic_header, parent, false);
    // When attachToParent is true, the root is added to the parent here, so the parent must not be
    // null in that case; otherwise the caller adds it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChoosePicHeaderBinding bind(@NonNull View view) {
    // The root must be a LinearLayout. Children are found by their snake_case ids, in constructor
    // order.
    return new LayoutChoosePicHeaderBinding((LinearLayout) view,
        view.findViewById(R.id.choose_pic_hint_tv),
        view.findViewById(R.id.choose_pic_tv),
        view.findViewById(R.id.demo_no_permission_ll),
        view.findViewById(R.id.demo_rv),
        view.findViewById(R.id.demo_title2_tv),
        view.findViewById(R.id.demo_title_tv),
        view.findViewById(R.id.take_photo_ll));
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }
}
