/*
 * Resolves the activity_order_manage layout, whose root is a LinearLayout, into an ImageView, two
 * TextViews, two plain Views and a ViewPager2. inflate creates the tree without a parent and
 * passes its root to bind. bind casts the root, finds each child by id and calls the constructor.
 */
package com.qb.camera.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import com.yimo.a.qbxj.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * View holder for order management. viewOpenMark and viewRenewalMark are plain Views, and the constructor
 * stores them as given.
 */
public final class ActivityOrderManageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;
  @NonNull
  public final ImageView ivBack;
  @NonNull
  public final TextView tvOpenOrder;
  @NonNull
  public final TextView tvRenewalOrder;
  @NonNull
  public final View viewOpenMark;
  @NonNull
  public final ViewPager2 viewPager2;
  @NonNull
  public final View viewRenewalMark;

  /**
   * The two TextView parameters are interchangeable by type, and so are the two View parameters.
   * Their order must stay in step with the lookups in bind.
   */
  public ActivityOrderManageBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView imageView,
      @NonNull TextView tvOpenOrder, @NonNull TextView tvRenewalOrder, @NonNull View viewOpenMark,
      @NonNull ViewPager2 viewPager, @NonNull View viewRenewalMark) {
    this.rootLayout = rootLayout;
    this.ivBack = imageView;
    this.tvOpenOrder = tvOpenOrder;
    this.tvRenewalOrder = tvRenewalOrder;
    this.viewOpenMark = viewOpenMark;
    this.viewPager2 = viewPager;
    this.viewRenewalMark = viewRenewalMark;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityOrderManageBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_order_manage, null, false));
  }

  @NonNull
  public static ActivityOrderManageBinding bind(@NonNull View view) {
    // Any widget type can fill the two View parameters, so those lookups never fail on a type
    // mismatch. The cast still requires a LinearLayout root.
    return new ActivityOrderManageBinding((LinearLayout) view,
        view.findViewById(R.id.ivBack),
        view.findViewById(R.id.tvOpenOrder),
        view.findViewById(R.id.tvRenewalOrder),
        view.findViewById(R.id.viewOpenMark),
        view.findViewById(R.id.viewPager2),
        view.findViewById(R.id.viewRenewalMark));
  }
}
