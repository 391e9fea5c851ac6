/*
 * Binds the guide screen layout: a ConstraintLayout root, an inner ConstraintLayout, a ViewPager2
 * and three indicator views, each found by the id that matches its field name.
 */
package com.qb.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.yimo.a.qbxj.R;

public final class ActivityGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;
  @NonNull
  public final ConstraintLayout guideNextCl;
  @NonNull
  public final ViewPager2 guideVp;
  @NonNull
  public final View indicator1;
  @NonNull
  public final View indicator2;
  @NonNull
  public final View indicator3;

  public ActivityGuideBinding(@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout guideNextCl, @NonNull ViewPager2 guideVp, @NonNull View indicator1, @NonNull View indicator2, @NonNull View indicator3) {
    this.rootLayout = rootLayout;
    this.guideNextCl = guideNextCl;
    this.guideVp = guideVp;
    this.indicator1 = indicator1;
    this.indicator2 = indicator2;
    this.indicator3 = indicator3;
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree without a parent, and the root returned by getRoot is what callers attach.
    return bind(inflater.inflate(R.layout.activity_guide, null, false));
  }

  @NonNull
  public static ActivityGuideBinding bind(@NonNull View view) {
    // The argument must be this layout's ConstraintLayout root. The indicators are typed as plain
    // View, so a view of any kind with those ids fits.
    return new ActivityGuideBinding((ConstraintLayout) view,
        view.findViewById(R.id.guideNextCl),
        view.findViewById(R.id.guideVp),
        view.findViewById(R.id.indicator1),
        view.findViewById(R.id.indicator2),
        view.findViewById(R.id.indicator3));
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }
}
