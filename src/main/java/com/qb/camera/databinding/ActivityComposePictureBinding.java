/*
 * Gives typed access to the activity_compose_picture layout, whose root is a MultipleStatusView
 * rather than a plain layout, and to nineteen views beneath it. Beneath the root are a blur view,
 * a ComposeEditableLayout, two FrameLayouts, two LinearLayouts, a ProgressBar and a set of image
 * and text views. inflate builds the tree, bind resolves every child by id, and the constructor
 * only stores them. The binding therefore holds no state beyond these twenty references.
 */
package com.qb.camera.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import com.yimo.a.qbxj.R;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.github.mmin18.widget.RealtimeBlurView;
import com.qb.camera.module.compose.ui.ComposeEditableLayout;
import com.qb.camera.widget.MultipleStatusView;

public final class ActivityComposePictureBinding implements ViewBinding {
  @NonNull
  public final MultipleStatusView statusView;
  @NonNull
  public final AppCompatImageView backHomeIv;
  @NonNull
  public final RealtimeBlurView blurView;
  @NonNull
  public final FrameLayout featureSelectFl;
  @NonNull
  public final AppCompatImageView imgCenterAddPerson;
  @NonNull
  public final AppCompatImageView imgComposeHelp;
  @NonNull
  public final AppCompatImageView ivBack;
  @NonNull
  public final ComposeEditableLayout layoutCompose;
  @NonNull
  public final FrameLayout layoutHelpShade;
  @NonNull
  public final LinearLayout loadError;
  @NonNull
  public final AppCompatImageView loadIv;
  @NonNull
  public final LinearLayout loadLl;
  @NonNull
  public final ProgressBar loadProgressBar;
  @NonNull
  public final AppCompatTextView loadProgressTv;
  @NonNull
  public final AppCompatTextView saveBtn;
  @NonNull
  public final AppCompatTextView saveTv;
  @NonNull
  public final AppCompatImageView scanIv;
  @NonNull
  public final AppCompatTextView tvAddPerson;
  @NonNull
  public final AppCompatTextView tvAgain;
  @NonNull
  public final AppCompatTextView tvAgainTips;

  /**
   * The twenty positional parameters arrive in the same order bind supplies them. Many share a
   * type: six AppCompatImageView, six AppCompatTextView, two FrameLayout and two LinearLayout.
   * Reordering either list therefore silently swaps views rather than failing to compile.
   */
  public ActivityComposePictureBinding(@NonNull MultipleStatusView statusView,
      @NonNull AppCompatImageView backHomeIv, @NonNull RealtimeBlurView blurView,
      @NonNull FrameLayout featureSelectFl, @NonNull AppCompatImageView imgCenterAddPerson,
      @NonNull AppCompatImageView imgComposeHelp, @NonNull AppCompatImageView ivBack,
      @NonNull ComposeEditableLayout editableLayout, @NonNull FrameLayout layoutHelpShade,
      @NonNull LinearLayout loadError, @NonNull AppCompatImageView loadIv,
      @NonNull LinearLayout loadLl, @NonNull ProgressBar progressBar,
      @NonNull AppCompatTextView loadProgressTv, @NonNull AppCompatTextView saveBtn,
      @NonNull AppCompatTextView saveTv, @NonNull AppCompatImageView scanIv,
      @NonNull AppCompatTextView tvAddPerson, @NonNull AppCompatTextView tvAgain,
      @NonNull AppCompatTextView tvAgainTips) {
    this.statusView = statusView;
    this.backHomeIv = backHomeIv;
    this.blurView = blurView;
    this.featureSelectFl = featureSelectFl;
    this.imgCenterAddPerson = imgCenterAddPerson;
    this.imgComposeHelp = imgComposeHelp;
    this.ivBack = ivBack;
    this.layoutCompose = editableLayout;
    this.layoutHelpShade = layoutHelpShade;
    this.loadError = loadError;
    this.loadIv = loadIv;
    this.loadLl = loadLl;
    this.loadProgressBar = progressBar;
    this.loadProgressTv = loadProgressTv;
    this.saveBtn = saveBtn;
    this.saveTv = saveTv;
    this.scanIv = scanIv;
    this.tvAddPerson = tvAddPerson;
    this.tvAgain = tvAgain;
    this.tvAgainTips = tvAgainTips;
  }

  @NonNull
  @Override
  public final View getRoot() {
    // The root is the MultipleStatusView itself, so a caller using getRoot receives the same
    // object as the statusView field.
    return statusView;
  }

  @NonNull
  public static ActivityComposePictureBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_compose_picture, null, false));
  }

  @NonNull
  public static ActivityComposePictureBinding bind(@NonNull View view) {
    // The cast throws ClassCastException unless the layout root is a MultipleStatusView or a
    // subclass of it. Ids mix snake_case (back_home_iv, load_progress_bar) with camelCase
    // (imgCenterAddPerson, tvAgain), and several differ from their field names. Renaming an id in
    // the layout therefore means editing it here, while renaming a field does not touch this list.
    return new ActivityComposePictureBinding((MultipleStatusView) view,
        view.findViewById(R.id.back_home_iv),
        view.findViewById(R.id.blur_view),
        view.findViewById(R.id.feature_select_fl),
        view.findViewById(R.id.imgCenterAddPerson),
        view.findViewById(R.id.imgComposeHelp),
        view.findViewById(R.id.ivBack),
        view.findViewById(R.id.layoutCompose),
        view.findViewById(R.id.layoutHelpShade),
        view.findViewById(R.id.loadError),
        view.findViewById(R.id.load_iv),
        view.findViewById(R.id.load_ll),
        view.findViewById(R.id.load_progress_bar),
        view.findViewById(R.id.load_progress_tv),
        view.findViewById(R.id.save_btn),
        view.findViewById(R.id.save_tv),
        view.findViewById(R.id.scan_iv),
        view.findViewById(R.id.tvAddPerson),
        view.findViewById(R.id.tvAgain),
        view.findViewById(R.id.tvAgainTips));
  }
}
