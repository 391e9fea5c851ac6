package com.qb.camera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.qb.camera.module.home.ui.ParentRecyclerView;
import com.qb.camera.widget.MultipleStatusView;

/**
 * View holder for the home fragment. It holds both a plain RecyclerView and a ParentRecyclerView,
 * along with a SwipeRefreshLayout and a status view.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;
  @NonNull
  public final ConstraintLayout firstConstraintLayout;
  @NonNull
  public final MultipleStatusView statusView;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final AppCompatImageView firstImageView;
  @NonNull
  public final AppCompatImageView secondImageView;
  @NonNull
  public final ConstraintLayout secondConstraintLayout;
  @NonNull
  public final LinearLayoutCompat linearLayout;
  @NonNull
  public final ParentRecyclerView parentRecyclerView;
  @NonNull
  public final SwipeRefreshLayout refreshLayout;
  @NonNull
  public final AppCompatTextView firstTextView;
  @NonNull
  public final AppCompatTextView secondTextView;

  /**
   * Takes twelve views in field order. The two ConstraintLayouts after rootLayout and the two
   * image views share types, so the order matters.
   */
  public FragmentHomeBinding(@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout firstConstraintLayout,
      @NonNull MultipleStatusView statusView, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatImageView firstImageView, @NonNull AppCompatImageView secondImageView,
      @NonNull ConstraintLayout secondConstraintLayout, @NonNull LinearLayoutCompat linearLayout,
      @NonNull ParentRecyclerView parentRecyclerView, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull AppCompatTextView firstTextView, @NonNull AppCompatTextView secondTextView) {
    this.rootLayout = rootLayout;
    this.firstConstraintLayout = firstConstraintLayout;
    this.statusView = statusView;
    this.recyclerView = recyclerView;
    this.firstImageView = firstImageView;
    this.secondImageView = secondImageView;
    this.secondConstraintLayout = secondConstraintLayout;
    this.linearLayout = linearLayout;
    this.parentRecyclerView = parentRecyclerView;
    this.refreshLayout = refreshLayout;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
  }

  /**
   * Returns rootLayout, the view the fragment should return from onCreateView.
   */
  @NonNull
  @Override
  public final View getRoot() {
    return rootLayout;
  }
}
