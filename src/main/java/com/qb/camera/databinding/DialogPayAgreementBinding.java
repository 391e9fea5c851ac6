/*
 * Binds the dialog_pay_agreement layout: a ConstraintLayout root with an AppCompatImageView, a
 * TextView and a WebView. inflate builds the tree without a parent, and bind resolves the three
 * children by id. The binding is complete as soon as either method returns.
 */
package com.qb.camera.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import com.yimo.a.qbxj.R;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogPayAgreementBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;
  @NonNull
  public final AppCompatImageView imgClose;
  @NonNull
  public final TextView tvAgree;
  @NonNull
  public final WebView webview;

  public DialogPayAgreementBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatImageView imageView,
      @NonNull TextView textView, @NonNull WebView webView) {
    this.rootLayout = rootLayout;
    this.imgClose = imageView;
    this.tvAgree = textView;
    this.webview = webView;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogPayAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no LayoutParams from its XML layout_ attributes, so
    // whoever shows the tree must supply them.
    return bind(inflater.inflate(R.layout.dialog_pay_agreement, null, false));
  }

  @NonNull
  public static DialogPayAgreementBinding bind(@NonNull View view) {
    return new DialogPayAgreementBinding((ConstraintLayout) view,
        view.findViewById(R.id.imgClose),
        view.findViewById(R.id.tvAgree),
        view.findViewById(R.id.webview));
  }
}
