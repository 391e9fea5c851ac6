package com.qb.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.yimo.a.qbxj.R;

/**
 * ClassName:LayoutHomeHeaderQuicklinkBinding
 * Package:com.qb.camera.databinding
 */
public final class LayoutHomeHeaderQuicklinkBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  public LayoutHomeHeaderQuicklinkBinding(@NonNull FrameLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static LayoutHomeHeaderQuicklinkBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.layout_home_header_quicklink, null, false));
  }

  @NonNull
  public static LayoutHomeHeaderQuicklinkBinding bind(@NonNull View view) {
    return new LayoutHomeHeaderQuicklinkBinding((FrameLayout) view);
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }
}
