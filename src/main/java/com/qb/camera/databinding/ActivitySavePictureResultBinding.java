/*
 * Binds the save-result layout: a LinearLayout root, a nested LinearLayout, a MultipleStatusView
 * and a RecyclerView. The last two are found by the ids save_pic_result_msv and
 * save_pic_result_rv.
 */
package com.qb.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.qb.camera.widget.MultipleStatusView;
import com.yimo.a.qbxj.R;

public final class ActivitySavePictureResultBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;
  @NonNull
  public final LinearLayout noNetworkLl;
  @NonNull
  public final MultipleStatusView savePicResultMsv;
  @NonNull
  public final RecyclerView savePicResultRv;

  public ActivitySavePictureResultBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout noNetworkLl, @NonNull MultipleStatusView savePicResultMsv, @NonNull RecyclerView savePicResultRv) {
    this.rootLayout = rootLayout;
    this.noNetworkLl = noNetworkLl;
    this.savePicResultMsv = savePicResultMsv;
    this.savePicResultRv = savePicResultRv;
  }

  @NonNull
  public static ActivitySavePictureResultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, and nothing is attached during inflation.
    return bind(inflater.inflate(R.layout.activity_save_picture_result, null, false));
  }

  @NonNull
  public static ActivitySavePictureResultBinding bind(@NonNull View view) {
    // Requires a LinearLayout root. The three children are found by id under it and passed in
    // constructor order.
    return new ActivitySavePictureResultBinding((LinearLayout) view,
        view.findViewById(R.id.noNetworkLl),
        view.findViewById(R.id.save_pic_result_msv),
        view.findViewById(R.id.save_pic_result_rv));
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }
}
