/*
 * Binds the activity_main layout: a ConstraintLayout root with three AppCompatTextView children
 * and a ViewPager2. inflate builds the tree detached from any parent, and bind looks up each child
 * by id and stores it. The three text views and the pager are then reachable as fields.
 */
package com.qb.camera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import com.yimo.a.qbxj.R;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;
  @NonNull
  public final AppCompatTextView cameraTab;
  @NonNull
  public final AppCompatTextView homeTab;
  @NonNull
  public final ViewPager2 mainVp;
  @NonNull
  public final AppCompatTextView mineTab;

  public ActivityMainBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatTextView cameraTab,
      @NonNull AppCompatTextView homeTab, @NonNull ViewPager2 viewPager,
      @NonNull AppCompatTextView mineTab) {
    this.rootLayout = rootLayout;
    this.cameraTab = cameraTab;
    this.homeTab = homeTab;
    this.mainVp = viewPager;
    this.mineTab = mineTab;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_main, null, false));
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View view) {
    // cameraTab, homeTab and mineTab share a type, so the order of these lookups against the
    // constructor's parameters is the only thing tying each id to its field.
    return new ActivityMainBinding((ConstraintLayout) view,
        view.findViewById(R.id.camera_tab),
        view.findViewById(R.id.home_tab),
        view.findViewById(R.id.mainVp),
        view.findViewById(R.id.mine_tab));
  }
}
