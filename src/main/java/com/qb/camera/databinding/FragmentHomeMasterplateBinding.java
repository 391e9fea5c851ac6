package com.qb.camera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The root is templateList itself, so the root view is also a list. secondList is stored
 * separately.
 */
public final class FragmentHomeMasterplateBinding implements ViewBinding {
  @NonNull
  public final RecyclerView templateList;
  @NonNull
  public final RecyclerView secondList;

  public FragmentHomeMasterplateBinding(@NonNull RecyclerView templateList, @NonNull RecyclerView secondList) {
    this.templateList = templateList;
    this.secondList = secondList;
  }

  /**
   * templateList is the root to return from onCreateView.
   */
  @NonNull
  @Override
  public final View getRoot() {
    return templateList;
  }
}
