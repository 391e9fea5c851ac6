/*
 * Wraps the activity_choose_pay layout: a ConstraintLayout root holding a banner pager, a check
 * box, an image view, four AppCompatTextViews, two TextViews and two RecyclerViews. inflate
 * creates the tree and bind resolves each child by id into the constructor. After that, the fields
 * give direct access to every child without further lookups.
 */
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

public final class ActivityChoosePayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;
  @NonNull
  public final BannerViewPager bannerVp;
  @NonNull
  public final AppCompatCheckBox choosePayCb;
  @NonNull
  public final AppCompatImageView choosePayCloseIv;
  @NonNull
  public final AppCompatTextView choosePayCloseTv;
  @NonNull
  public final AppCompatTextView choosePayHintTv;
  @NonNull
  public final AppCompatTextView choosePayOpenTv;
  @NonNull
  public final AppCompatTextView choosePayPriceTv;
  @NonNull
  public final TextView choosePayPrivacyTv;
  @NonNull
  public final RecyclerView choosePayRv;
  @NonNull
  public final RecyclerView payWayRv;
  @NonNull
  public final TextView tvPrivacyCheckedTips;

  /**
   * Parameter order must match the argument order in bind. choosePayRv and payWayRv are both
   * RecyclerView, and the four AppCompatTextView parameters are interchangeable by type, so a slip
   * there is not caught by the compiler.
   */
  public ActivityChoosePayBinding(@NonNull ConstraintLayout rootLayout, @NonNull BannerViewPager bannerViewPager,
      @NonNull AppCompatCheckBox checkBox, @NonNull AppCompatImageView imageView,
      @NonNull AppCompatTextView choosePayCloseTv, @NonNull AppCompatTextView choosePayHintTv,
      @NonNull AppCompatTextView choosePayOpenTv, @NonNull AppCompatTextView choosePayPriceTv,
      @NonNull TextView choosePayPrivacyTv, @NonNull RecyclerView choosePayRv,
      @NonNull RecyclerView payWayRv, @NonNull TextView tvPrivacyCheckedTips) {
    this.rootLayout = rootLayout;
    this.bannerVp = bannerViewPager;
    this.choosePayCb = checkBox;
    this.choosePayCloseIv = imageView;
    this.choosePayCloseTv = choosePayCloseTv;
    this.choosePayHintTv = choosePayHintTv;
    this.choosePayOpenTv = choosePayOpenTv;
    this.choosePayPriceTv = choosePayPriceTv;
    this.choosePayPrivacyTv = choosePayPrivacyTv;
    this.choosePayRv = choosePayRv;
    this.payWayRv = payWayRv;
    this.tvPrivacyCheckedTips = tvPrivacyCheckedTips;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityChoosePayBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so it is not attached anywhere when this returns and
    // its XML layout_ attributes are dropped.
    return bind(inflater.inflate(R.layout.activity_choose_pay, null, false));
  }

  @NonNull
  public static ActivityChoosePayBinding bind(@NonNull View view) {
    // The cast requires the layout's root to be a ConstraintLayout; otherwise ClassCastException
    // is thrown before any lookup runs. findViewById also tests the view it is called on, so an id
    // placed on the root itself would match the root.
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
