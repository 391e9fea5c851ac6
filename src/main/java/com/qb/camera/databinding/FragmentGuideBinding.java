/*
 * Binds the guide fragment layout: a FrameLayout root, an inner FrameLayout, a Lottie animation
 * view and an image view.
 */
package com.qb.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.yimo.a.qbxj.R;

public final class FragmentGuideBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;
  @NonNull
  public final FrameLayout guideLayout;
  @NonNull
  public final LottieAnimationView guideLottie;
  @NonNull
  public final ImageView guideTopIv;

  public FragmentGuideBinding(@NonNull FrameLayout rootLayout, @NonNull FrameLayout guideLayout, @NonNull LottieAnimationView guideLottie, @NonNull ImageView guideTopIv) {
    this.rootLayout = rootLayout;
    this.guideLayout = guideLayout;
    this.guideLottie = guideLottie;
    this.guideTopIv = guideTopIv;
  }

  @NonNull
  public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes no container, so the root comes back detached for the caller to place.
    return bind(inflater.inflate(R.layout.fragment_guide, null, false));
  }

  @NonNull
  public static FragmentGuideBinding bind(@NonNull View view) {
    // guideLayout is filled from the view with id guideBg; the other two fields use ids equal to
    // their names. The root must be a FrameLayout.
    return new FragmentGuideBinding((FrameLayout) view,
        view.findViewById(R.id.guideBg),
        view.findViewById(R.id.guideLottie),
        view.findViewById(R.id.guideTopIv));
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }
}
