/*
 * Wraps an already inflated banner view: a FrameLayout root plus an image view and a name text
 * view, each found by id.
 */
package com.qb.camera.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.yimo.a.qbxj.R;

public final class LayoutHomeBannerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;
  @NonNull
  public final ImageView bannerImg;
  @NonNull
  public final TextView bannerNameTv;

  public LayoutHomeBannerBinding(@NonNull FrameLayout rootLayout, @NonNull ImageView bannerImg, @NonNull TextView bannerNameTv) {
    this.rootLayout = rootLayout;
    this.bannerImg = bannerImg;
    this.bannerNameTv = bannerNameTv;
  }

  @NonNull
  public static LayoutHomeBannerBinding bind(@NonNull View view) {
    // Only bind is offered, so whoever inflates the banner layout passes its root here. The cast
    // requires a FrameLayout.
    return new LayoutHomeBannerBinding((FrameLayout) view,
        view.findViewById(R.id.banner_img),
        view.findViewById(R.id.banner_name_tv));
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }
}
