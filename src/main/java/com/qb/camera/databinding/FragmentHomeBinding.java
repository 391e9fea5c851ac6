/*
 * Binds the fragment_home layout: a ConstraintLayout root holding two more ConstraintLayouts, a
 * MultipleStatusView, a RecyclerView, a ParentRecyclerView, a SwipeRefreshLayout, a
 * LinearLayoutCompat, two image views and two text views. inflate builds the tree with no parent,
 * and bind finds every child by id. The constructor then stores them, so callers read views from
 * the fields instead of searching the tree again.
 */
package com.qb.camera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import com.yimo.a.qbxj.R;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.qb.camera.module.home.ui.ParentRecyclerView;
import com.qb.camera.widget.MultipleStatusView;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;
  @NonNull
  public final ConstraintLayout frameGuild;
  @NonNull
  public final MultipleStatusView homeMsv;
  @NonNull
  public final RecyclerView homeRv;
  @NonNull
  public final AppCompatImageView homeTopVipIv;
  @NonNull
  public final AppCompatImageView imgGuildText;
  @NonNull
  public final ConstraintLayout layoutGuild;
  @NonNull
  public final LinearLayoutCompat noNetworkLl;
  @NonNull
  public final ParentRecyclerView parentRecyclerView;
  @NonNull
  public final SwipeRefreshLayout refreshLayoutRecyclerView;
  @NonNull
  public final AppCompatTextView retryTv;
  @NonNull
  public final AppCompatTextView tvGuildBtn;

  /**
   * Three ConstraintLayout parameters (rootLayout, frameGuild, layoutGuild) share a type. So do
   * the two AppCompatImageView and the two AppCompatTextView parameters. The constructor's order
   * and the lookup order in bind must therefore change together.
   */
  public FragmentHomeBinding(@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout frameGuild,
      @NonNull MultipleStatusView statusView, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatImageView homeTopVipIv, @NonNull AppCompatImageView imgGuildText,
      @NonNull ConstraintLayout layoutGuild, @NonNull LinearLayoutCompat linearLayout,
      @NonNull ParentRecyclerView parentRecyclerView, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull AppCompatTextView retryTv, @NonNull AppCompatTextView tvGuildBtn) {
    this.rootLayout = rootLayout;
    this.frameGuild = frameGuild;
    this.homeMsv = statusView;
    this.homeRv = recyclerView;
    this.homeTopVipIv = homeTopVipIv;
    this.imgGuildText = imgGuildText;
    this.layoutGuild = layoutGuild;
    this.noNetworkLl = linearLayout;
    this.parentRecyclerView = parentRecyclerView;
    this.refreshLayoutRecyclerView = refreshLayout;
    this.retryTv = retryTv;
    this.tvGuildBtn = tvGuildBtn;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned tree has no parent. Its root's XML layout_ attributes are not applied, because
    // no parent is given to generate LayoutParams from.
    return bind(inflater.inflate(R.layout.fragment_home, null, false));
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View view) {
    // The ids home_msv and home_rv are snake_case, while the rest are camelCase. Every id must
    // exist in the layout with the type the matching parameter expects; a mismatched type throws
    // ClassCastException here.
    return new FragmentHomeBinding((ConstraintLayout) view,
        view.findViewById(R.id.frameGuild),
        view.findViewById(R.id.home_msv),
        view.findViewById(R.id.home_rv),
        view.findViewById(R.id.homeTopVipIv),
        view.findViewById(R.id.imgGuildText),
        view.findViewById(R.id.layoutGuild),
        view.findViewById(R.id.noNetworkLl),
        view.findViewById(R.id.parentRecyclerView),
        view.findViewById(R.id.refreshLayoutRecyclerView),
        view.findViewById(R.id.retryTv),
        view.findViewById(R.id.tvGuildBtn));
  }
}
