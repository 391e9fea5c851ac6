package com.qb.camera.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View holder for the payment agreement dialog. The WebView here shows the agreement content.
 */
public final class DialogPayAgreementBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;
  @NonNull
  public final AppCompatImageView imageView;
  @NonNull
  public final TextView textView;
  @NonNull
  public final WebView webView;

  public DialogPayAgreementBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatImageView imageView,
      @NonNull TextView textView, @NonNull WebView webView) {
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.textView = textView;
    this.webView = webView;
  }

  /**
   * rootLayout is the dialog content view.
   */
  @NonNull
  @Override
  public final View getRoot() {
    return rootLayout;
  }
}
