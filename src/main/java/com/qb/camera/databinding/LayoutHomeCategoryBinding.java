package com.qb.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.yimo.a.qbxj.R;

/**
 * ClassName:LayoutHomeCategoryBinding
 * Package:com.qb.camera.databinding
 */
public final class LayoutHomeCategoryBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  public LayoutHomeCategoryBinding(@NonNull FrameLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static LayoutHomeCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.layout_home_category, null, false));
  }

  @NonNull
  public static LayoutHomeCategoryBinding bind(@NonNull View view) {
    return new LayoutHomeCategoryBinding((FrameLayout) view);
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }
}
