package com.qb.camera.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.github.mmin18.widget.RealtimeBlurView;
import com.qb.camera.module.compose.ui.ComposeEditableLayout;
import com.qb.camera.widget.MultipleStatusView;

/**
 * View holder for the compose-picture screen. Its root is statusView, a MultipleStatusView, rather
 * than a plain layout, so switching between status pages replaces the whole screen.
 */
public final class ActivityComposePictureBinding implements ViewBinding {
  @NonNull
  public final MultipleStatusView statusView;
  @NonNull
  public final AppCompatImageView firstImageView;
  @NonNull
  public final RealtimeBlurView blurView;
  @NonNull
  public final FrameLayout firstFrameLayout;
  @NonNull
  public final AppCompatImageView secondImageView;
  @NonNull
  public final AppCompatImageView thirdImageView;
  @NonNull
  public final AppCompatImageView fourthImageView;
  @NonNull
  public final ComposeEditableLayout editableLayout;
  @NonNull
  public final FrameLayout secondFrameLayout;
  @NonNull
  public final LinearLayout firstLinearLayout;
  @NonNull
  public final AppCompatImageView fifthImageView;
  @NonNull
  public final LinearLayout secondLinearLayout;
  @NonNull
  public final ProgressBar progressBar;
  @NonNull
  public final AppCompatTextView firstTextView;
  @NonNull
  public final AppCompatTextView secondTextView;
  @NonNull
  public final AppCompatTextView thirdTextView;
  @NonNull
  public final AppCompatImageView sixthImageView;
  @NonNull
  public final AppCompatTextView fourthTextView;
  @NonNull
  public final AppCompatTextView fifthTextView;
  @NonNull
  public final AppCompatTextView sixthTextView;

  /**
   * Takes twenty views in field order. Image views, frame layouts and text views repeat, so a
   * misordered call still compiles and binds the wrong view.
   */
  public ActivityComposePictureBinding(@NonNull MultipleStatusView statusView,
      @NonNull AppCompatImageView firstImageView, @NonNull RealtimeBlurView blurView,
      @NonNull FrameLayout firstFrameLayout, @NonNull AppCompatImageView secondImageView,
      @NonNull AppCompatImageView thirdImageView, @NonNull AppCompatImageView fourthImageView,
      @NonNull ComposeEditableLayout editableLayout, @NonNull FrameLayout secondFrameLayout,
      @NonNull LinearLayout firstLinearLayout, @NonNull AppCompatImageView fifthImageView,
      @NonNull LinearLayout secondLinearLayout, @NonNull ProgressBar progressBar,
      @NonNull AppCompatTextView firstTextView, @NonNull AppCompatTextView secondTextView,
      @NonNull AppCompatTextView thirdTextView, @NonNull AppCompatImageView sixthImageView,
      @NonNull AppCompatTextView fourthTextView, @NonNull AppCompatTextView fifthTextView,
      @NonNull AppCompatTextView sixthTextView) {
    this.statusView = statusView;
    this.firstImageView = firstImageView;
    this.blurView = blurView;
    this.firstFrameLayout = firstFrameLayout;
    this.secondImageView = secondImageView;
    this.thirdImageView = thirdImageView;
    this.fourthImageView = fourthImageView;
    this.editableLayout = editableLayout;
    this.secondFrameLayout = secondFrameLayout;
    this.firstLinearLayout = firstLinearLayout;
    this.fifthImageView = fifthImageView;
    this.secondLinearLayout = secondLinearLayout;
    this.progressBar = progressBar;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.sixthImageView = sixthImageView;
    this.fourthTextView = fourthTextView;
    this.fifthTextView = fifthTextView;
    this.sixthTextView = sixthTextView;
  }

  /**
   * The root is statusView, not a ConstraintLayout. Callers that need a specific root type must
   * cast it to MultipleStatusView.
   */
  @NonNull
  @Override
  public final View getRoot() {
    return statusView;
  }
}
