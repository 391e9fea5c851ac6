package com.qb.camera.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View holder for the "mine" fragment: four linear layouts and six text views of two types.
 */
public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;
  @NonNull
  public final LinearLayout firstLinearLayout;
  @NonNull
  public final LinearLayout secondLinearLayout;
  @NonNull
  public final AppCompatTextView firstTextView;
  @NonNull
  public final AppCompatTextView secondTextView;
  @NonNull
  public final LinearLayout thirdLinearLayout;
  @NonNull
  public final LinearLayout fourthLinearLayout;
  @NonNull
  public final AppCompatTextView thirdTextView;
  @NonNull
  public final AppCompatTextView fourthTextView;
  @NonNull
  public final TextView fifthTextView;
  @NonNull
  public final TextView sixthTextView;

  /**
   * Views are stored in argument order. Several same-typed arguments sit next to each other, so a
   * swap still compiles.
   */
  public FragmentMineBinding(@NonNull ConstraintLayout rootLayout, @NonNull LinearLayout firstLinearLayout,
      @NonNull LinearLayout secondLinearLayout, @NonNull AppCompatTextView firstTextView,
      @NonNull AppCompatTextView secondTextView, @NonNull LinearLayout thirdLinearLayout,
      @NonNull LinearLayout fourthLinearLayout, @NonNull AppCompatTextView thirdTextView,
      @NonNull AppCompatTextView fourthTextView, @NonNull TextView fifthTextView,
      @NonNull TextView sixthTextView) {
    this.rootLayout = rootLayout;
    this.firstLinearLayout = firstLinearLayout;
    this.secondLinearLayout = secondLinearLayout;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdLinearLayout = thirdLinearLayout;
    this.fourthLinearLayout = fourthLinearLayout;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
    this.fifthTextView = fifthTextView;
    this.sixthTextView = sixthTextView;
  }

  /**
   * rootLayout is the root returned to the fragment.
   */
  @NonNull
  @Override
  public final View getRoot() {
    return rootLayout;
  }
}
