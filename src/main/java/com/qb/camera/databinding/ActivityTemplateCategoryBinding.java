/*
 * Binds the activity_template_category layout: a ConstraintLayout root with a BannerViewPager, an
 * AppCompatTextView and an IndicatorView. bind finds each child by id and the constructor stores
 * them. Callers then reach the banner, its text view and the indicator without further lookups.
 */
package com.qb.camera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import com.yimo.a.qbxj.R;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;

public final class ActivityTemplateCategoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;
  @NonNull
  public final BannerViewPager bannerViewPager;
  @NonNull
  public final AppCompatTextView bannerTipTv;
  @NonNull
  public final IndicatorView indicatorView;

  public ActivityTemplateCategoryBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull BannerViewPager bannerViewPager, @NonNull AppCompatTextView bannerTipTv,
      @NonNull IndicatorView indicatorView) {
    this.rootLayout = rootLayout;
    this.bannerViewPager = bannerViewPager;
    this.bannerTipTv = bannerTipTv;
    this.indicatorView = indicatorView;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityTemplateCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_template_category, null, false));
  }

  @NonNull
  public static ActivityTemplateCategoryBinding bind(@NonNull View view) {
    // The ids banner and indicator differ from the fields bannerViewPager and indicatorView. Each
    // cast is inferred from the constructor's parameter type, so an id pointing at a different
    // widget type throws ClassCastException here.
    return new ActivityTemplateCategoryBinding((ConstraintLayout) view,
        view.findViewById(R.id.banner),
        view.findViewById(R.id.banner_tip_tv),
        view.findViewById(R.id.indicator));
  }
}
