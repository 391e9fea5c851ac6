/*
 * Binds the activity_splash layout, a FrameLayout root holding one ProgressBar; inflate builds the
 * tree and bind resolves the bar by id.
 */
package com.qb.camera.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import com.yimo.a.qbxj.R;
import androidx.viewbinding.ViewBinding;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;
  @NonNull
  public final ProgressBar progressBar;

  public ActivitySplashBinding(@NonNull FrameLayout rootLayout, @NonNull ProgressBar progressBar) {
    this.rootLayout = rootLayout;
    this.progressBar = progressBar;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_splash, null, false));
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View view) {
    // The field is named progressBar but the layout id is launch_progress_bar, so renaming the id
    // means updating this lookup, not the field.
    return new ActivitySplashBinding((FrameLayout) view,
        view.findViewById(R.id.launch_progress_bar));
  }
}
