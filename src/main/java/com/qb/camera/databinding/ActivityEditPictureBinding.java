/*
 * Binds the edit-picture layout: a FrameLayout root and fourteen child views, each found once by
 * id and exposed as a final public field. inflate builds the whole tree detached and hands its
 * root to bind; bind can also wrap a root inflated elsewhere. Most field names follow their ids,
 * except multipleStatusView, which holds the view with id edit_pic_msv.
 */
package com.qb.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.github.mmin18.widget.RealtimeBlurView;
import com.qb.camera.widget.MultipleStatusView;
import com.yimo.a.qbxj.R;

public final class ActivityEditPictureBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;
  @NonNull
  public final ImageView backHomeIv;
  @NonNull
  public final ImageView backIv;
  @NonNull
  public final RealtimeBlurView blurView;
  @NonNull
  public final MultipleStatusView multipleStatusView;
  @NonNull
  public final FrameLayout featureSelectFl;
  @NonNull
  public final ImageView loadIv;
  @NonNull
  public final LinearLayout loadLl;
  @NonNull
  public final ProgressBar loadProgressBar;
  @NonNull
  public final TextView loadProgressTv;
  @NonNull
  public final ImageView previewIv;
  @NonNull
  public final ImageView repealBtn;
  @NonNull
  public final ImageView saveBtn;
  @NonNull
  public final TextView saveTv;
  @NonNull
  public final ImageView showOriginalIv;

  /**
   * Arguments must come in the same order that bind passes them. Every field is final, so a
   * binding keeps these exact views for its whole lifetime.
   */
  public ActivityEditPictureBinding(@NonNull FrameLayout rootLayout, @NonNull ImageView backHomeIv, @NonNull ImageView backIv, @NonNull RealtimeBlurView blurView, @NonNull MultipleStatusView multipleStatusView, @NonNull FrameLayout featureSelectFl, @NonNull ImageView loadIv, @NonNull LinearLayout loadLl, @NonNull ProgressBar loadProgressBar, @NonNull TextView loadProgressTv, @NonNull ImageView previewIv, @NonNull ImageView repealBtn, @NonNull ImageView saveBtn, @NonNull TextView saveTv, @NonNull ImageView showOriginalIv) {
    this.rootLayout = rootLayout;
    this.backHomeIv = backHomeIv;
    this.backIv = backIv;
    this.blurView = blurView;
    this.multipleStatusView = multipleStatusView;
    this.featureSelectFl = featureSelectFl;
    this.loadIv = loadIv;
    this.loadLl = loadLl;
    this.loadProgressBar = loadProgressBar;
    this.loadProgressTv = loadProgressTv;
    this.previewIv = previewIv;
    this.repealBtn = repealBtn;
    this.saveBtn = saveBtn;
    this.saveTv = saveTv;
    this.showOriginalIv = showOriginalIv;
  }

  @NonNull
  public static ActivityEditPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so installing the root as content is left to the
    // caller.
    return bind(inflater.inflate(R.layout.activity_edit_picture, null, false));
  }

  @NonNull
  public static ActivityEditPictureBinding bind(@NonNull View view) {
    // The cast requires the passed view to be a FrameLayout. Each lookup searches only that root's
    // subtree, in the constructor's parameter order.
    return new ActivityEditPictureBinding((FrameLayout) view,
        view.findViewById(R.id.back_home_iv),
        view.findViewById(R.id.back_iv),
        view.findViewById(R.id.blur_view),
        view.findViewById(R.id.edit_pic_msv),
        view.findViewById(R.id.feature_select_fl),
        view.findViewById(R.id.load_iv),
        view.findViewById(R.id.load_ll),
        view.findViewById(R.id.load_progress_bar),
        view.findViewById(R.id.load_progress_tv),
        view.findViewById(R.id.preview_iv),
        view.findViewById(R.id.repeal_btn),
        view.findViewById(R.id.save_btn),
        view.findViewById(R.id.save_tv),
        view.findViewById(R.id.show_original_iv));
  }

  @NonNull
  @Override
  public View getRoot() {
    // Returns the root passed at construction; BaseActivity sets this object as its content view.
    return rootLayout;
  }
}
