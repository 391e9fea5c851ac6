package com.qb.camera.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import com.yimo.a.qbxj.R;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zhpan.bannerview.BannerViewPager;

/**
 * View holder for the pay-choice screen. The first and second RecyclerView arguments have the same
 * type, so swapping them still compiles.
 */
public final class ActivityChoosePayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;
  @NonNull
  public final BannerViewPager bannerViewPager;
  @NonNull
  public final AppCompatCheckBox checkBox;
  @NonNull
  public final AppCompatImageView imageView;
  @NonNull
  public final AppCompatTextView firstTextView;
  @NonNull
  public final AppCompatTextView secondTextView;
  @NonNull
  public final AppCompatTextView thirdTextView;
  @NonNull
  public final AppCompatTextView fourthTextView;
  @NonNull
  public final TextView fifthTextView;
  @NonNull
  public final RecyclerView firstRecyclerView;
  @NonNull
  public final RecyclerView secondRecyclerView;
  @NonNull
  public final TextView sixthTextView;

  /**
   * Twelve views are stored as given. The TextView arguments sit among AppCompatTextView
   * arguments, so keep the order aligned with the fields.
   */
  public ActivityChoosePayBinding(@NonNull ConstraintLayout rootLayout, @NonNull BannerViewPager bannerViewPager,
      @NonNull AppCompatCheckBox checkBox, @NonNull AppCompatImageView imageView,
      @NonNull AppCompatTextView firstTextView, @NonNull AppCompatTextView secondTextView,
      @NonNull AppCompatTextView thirdTextView, @NonNull AppCompatTextView fourthTextView,
      @NonNull TextView fifthTextView, @NonNull RecyclerView firstRecyclerView,
      @NonNull RecyclerView secondRecyclerView, @NonNull TextView sixthTextView) {
    this.rootLayout = rootLayout;
    this.bannerViewPager = bannerViewPager;
    this.checkBox = checkBox;
    this.imageView = imageView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
    this.fifthTextView = fifthTextView;
    this.firstRecyclerView = firstRecyclerView;
    this.secondRecyclerView = secondRecyclerView;
    this.sixthTextView = sixthTextView;
  }

  /**
   * rootLayout is the view to attach as content.
   */
  @NonNull
  @Override
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityChoosePayBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_choose_pay, null, false));
  }

  @NonNull
  public static ActivityChoosePayBinding bind(@NonNull View view) {
    return new ActivityChoosePayBinding((ConstraintLayout) view,
        view.findViewById(R.id.bannerVp),
        view.findViewById(R.id.choosePayCb),
        view.findViewById(R.id.choosePayCloseIv),
        view.findViewById(R.id.choosePayCloseTv),
        view.findViewById(R.id.choosePayHintTv),
        view.findViewById(R.id.choosePayOpenTv),
        view.findViewById(R.id.choosePayPriceTv),
        view.findViewById(R.id.choosePayPrivacyTv),
        view.findViewById(R.id.choosePayRv),
        view.findViewById(R.id.payWayRv),
        view.findViewById(R.id.tvPrivacyCheckedTips));
  }
}
