package com.qb.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.yimo.a.qbxj.R;

/**
 * ClassName:LayoutEditImageBinding
 * Package:com.qb.camera.databinding
 */
public final class LayoutEditImageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  public LayoutEditImageBinding(@NonNull FrameLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static LayoutEditImageBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.layout_edit_image, null, false));
  }

  @NonNull
  public static LayoutEditImageBinding bind(@NonNull View view) {
    return new LayoutEditImageBinding((FrameLayout) view);
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }
}
