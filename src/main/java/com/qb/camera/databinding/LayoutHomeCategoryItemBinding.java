package com.qb.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.yimo.a.qbxj.R;

/**
 * ClassName:LayoutHomeCategoryItemBinding
 * Package:com.qb.camera.databinding
 */
public final class LayoutHomeCategoryItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  public LayoutHomeCategoryItemBinding(@NonNull FrameLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static LayoutHomeCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.layout_home_category_item, null, false));
  }

  @NonNull
  public static LayoutHomeCategoryItemBinding bind(@NonNull View view) {
    return new LayoutHomeCategoryItemBinding((FrameLayout) view);
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }
}
