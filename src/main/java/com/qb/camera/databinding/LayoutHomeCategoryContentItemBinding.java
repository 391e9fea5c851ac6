package com.qb.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.yimo.a.qbxj.R;

/**
 * ClassName:LayoutHomeCategoryContentItemBinding
 * Package:com.qb.camera.databinding
 */
public final class LayoutHomeCategoryContentItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  public LayoutHomeCategoryContentItemBinding(@NonNull LinearLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static LayoutHomeCategoryContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.layout_home_category_content_item, null, false));
  }

  @NonNull
  public static LayoutHomeCategoryContentItemBinding bind(@NonNull View view) {
    return new LayoutHomeCategoryContentItemBinding((LinearLayout) view);
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }
}
