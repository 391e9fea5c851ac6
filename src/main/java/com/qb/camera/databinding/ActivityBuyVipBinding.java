/*
 * Holds typed references to the views of the activity_buy_vip layout: a ConstraintLayout root, a
 * check box, four AppCompatTextViews, a plain TextView, a Lottie animation view, an inner
 * ConstraintLayout and a RecyclerView. inflate builds the view tree from the layout resource and
 * hands its root to bind. bind looks each child up by id and passes them all to the constructor,
 * so the binding is ready to use once either static method returns.
 */
package com.qb.camera.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import com.yimo.a.qbxj.R;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

public final class ActivityBuyVipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;
  @NonNull
  public final AppCompatCheckBox buyVipCb;
  @NonNull
  public final AppCompatTextView buyVipCloseIv;
  @NonNull
  public final AppCompatTextView buyVipHintTv;
  @NonNull
  public final LottieAnimationView buyVipLottie;
  @NonNull
  public final AppCompatTextView buyVipPriceTv;
  @NonNull
  public final TextView buyVipPrivacyTv;
  @NonNull
  public final ConstraintLayout buyVipSureCl;
  @NonNull
  public final AppCompatTextView buyVipSureTv;
  @NonNull
  public final RecyclerView payWayRv;

  /**
   * Parameters are positional, so bind must pass its lookups in exactly this order. buyVipCloseIv,
   * buyVipHintTv, buyVipPriceTv and buyVipSureTv share a type, so swapping two of them still
   * compiles but points each field at the other's view.
   */
  public ActivityBuyVipBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatCheckBox checkBox,
      @NonNull AppCompatTextView buyVipCloseIv, @NonNull AppCompatTextView buyVipHintTv,
      @NonNull LottieAnimationView lottieView, @NonNull AppCompatTextView buyVipPriceTv,
      @NonNull TextView buyVipPrivacyTv, @NonNull ConstraintLayout innerLayout,
      @NonNull AppCompatTextView buyVipSureTv, @NonNull RecyclerView recyclerView) {
    this.rootLayout = rootLayout;
    this.buyVipCb = checkBox;
    this.buyVipCloseIv = buyVipCloseIv;
    this.buyVipHintTv = buyVipHintTv;
    this.buyVipLottie = lottieView;
    this.buyVipPriceTv = buyVipPriceTv;
    this.buyVipPrivacyTv = buyVipPrivacyTv;
    this.buyVipSureCl = innerLayout;
    this.buyVipSureTv = buyVipSureTv;
    this.payWayRv = recyclerView;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityBuyVipBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false means the root's layout_ attributes from the XML are
    // not turned into LayoutParams. The caller gets a detached tree and must place it somewhere,
    // for example with setContentView.
    return bind(inflater.inflate(R.layout.activity_buy_vip, null, false));
  }

  @NonNull
  public static ActivityBuyVipBinding bind(@NonNull View view) {
    return new ActivityBuyVipBinding((ConstraintLayout) view,
        view.findViewById(R.id.buyVipCb),
        view.findViewById(R.id.buyVipCloseIv),
        view.findViewById(R.id.buyVipHintTv),
        view.findViewById(R.id.buyVipLottie),
        view.findViewById(R.id.buyVipPriceTv),
        view.findViewById(R.id.buyVipPrivacyTv),
        view.findViewById(R.id.buyVipSureCl),
        view.findViewById(R.id.buyVipSureTv),
        view.findViewById(R.id.payWayRv));
  }
}
