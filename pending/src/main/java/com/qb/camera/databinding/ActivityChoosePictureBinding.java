package com.qb.camera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * View holder for picture choice. The toolbar is a nested binding, not a view, and its own getRoot
 * gives the toolbar view.
 */
public final class ActivityChoosePictureBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final SmartRefreshLayout refreshLayout;
  @NonNull
  public final ToolbarLayoutChoosePictureBinding toolbarBinding;

  public ActivityChoosePictureBinding(@NonNull ConstraintLayout rootLayout, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ToolbarLayoutChoosePictureBinding toolbarBinding) {
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbarBinding = toolbarBinding;
  }

  /**
   * Returns rootLayout, the outer container around the list and the refresh layout.
   */
  @NonNull
  @Override
  public final View getRoot() {
    return rootLayout;
  }
}
