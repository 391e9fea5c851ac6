/*
 * Binds the web page layout: a LinearLayout root holding one WebView, found by the id webView.
 */
package com.qb.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.yimo.a.qbxj.R;

public final class ActivityHtmlWebBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;
  @NonNull
  public final WebView webView;

  public ActivityHtmlWebBinding(@NonNull LinearLayout rootLayout, @NonNull WebView webView) {
    this.rootLayout = rootLayout;
    this.webView = webView;
  }

  @NonNull
  public static ActivityHtmlWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the caller attaches the root.
    return bind(inflater.inflate(R.layout.activity_html_web, null, false));
  }

  @NonNull
  public static ActivityHtmlWebBinding bind(@NonNull View view) {
    // The cast requires the bound view to be this layout's LinearLayout root.
    return new ActivityHtmlWebBinding((LinearLayout) view,
        view.findViewById(R.id.webView));
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }
}
