package com.qb.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.yimo.a.qbxj.R;

/**
 * ClassName:LayoutOperateImageBinding
 * Package:com.qb.camera.databinding
 */
public final class LayoutOperateImageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  public LayoutOperateImageBinding(@NonNull FrameLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static LayoutOperateImageBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.layout_operate_image, null, false));
  }

  @NonNull
  public static LayoutOperateImageBinding bind(@NonNull View view) {
    return new LayoutOperateImageBinding((FrameLayout) view);
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }
}
