package com.qb.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.yimo.a.qbxj.R;

/**
 * ClassName:LayoutEditImageHelpBinding
 * Package:com.qb.camera.databinding
 */
public final class LayoutEditImageHelpBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  public LayoutEditImageHelpBinding(@NonNull FrameLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static LayoutEditImageHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.layout_edit_image_help, null, false));
  }

  @NonNull
  public static LayoutEditImageHelpBinding bind(@NonNull View view) {
    return new LayoutEditImageHelpBinding((FrameLayout) view);
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }
}
