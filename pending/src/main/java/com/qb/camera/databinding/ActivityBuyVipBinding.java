package com.qb.camera.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * View holder for a buy-VIP screen. Each field is one view from the layout, and the constructor
 * stores them without any checks.
 */
public final class ActivityBuyVipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;
  @NonNull
  public final AppCompatCheckBox checkBox;
  @NonNull
  public final AppCompatTextView firstTextView;
  @NonNull
  public final AppCompatTextView secondTextView;
  @NonNull
  public final LottieAnimationView lottieView;
  @NonNull
  public final AppCompatTextView thirdTextView;
  @NonNull
  public final TextView fourthTextView;
  @NonNull
  public final ConstraintLayout innerLayout;
  @NonNull
  public final AppCompatTextView fifthTextView;
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The argument order must match the field order used by whoever creates this binding. Several
   * arguments share a type, so a swap compiles without error.
   */
  public ActivityBuyVipBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatCheckBox checkBox,
      @NonNull AppCompatTextView firstTextView, @NonNull AppCompatTextView secondTextView,
      @NonNull LottieAnimationView lottieView, @NonNull AppCompatTextView thirdTextView,
      @NonNull TextView fourthTextView, @NonNull ConstraintLayout innerLayout,
      @NonNull AppCompatTextView fifthTextView, @NonNull RecyclerView recyclerView) {
    this.rootLayout = rootLayout;
    this.checkBox = checkBox;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.lottieView = lottieView;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
    this.innerLayout = innerLayout;
    this.fifthTextView = fifthTextView;
    this.recyclerView = recyclerView;
  }

  /**
   * The root is rootLayout, the outermost view to pass to setContentView.
   */
  @NonNull
  @Override
  public final View getRoot() {
    return rootLayout;
  }
}
