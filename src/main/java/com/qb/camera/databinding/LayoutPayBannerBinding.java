package com.qb.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.yimo.a.qbxj.R;

/**
 * ClassName:LayoutPayBannerBinding
 * Package:com.qb.camera.databinding
 */
public final class LayoutPayBannerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  public LayoutPayBannerBinding(@NonNull FrameLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static LayoutPayBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.layout_pay_banner, null, false));
  }

  @NonNull
  public static LayoutPayBannerBinding bind(@NonNull View view) {
    return new LayoutPayBannerBinding((FrameLayout) view);
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }
}
