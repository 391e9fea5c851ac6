package com.qb.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.yimo.a.qbxj.R;

/**
 * ClassName:LayoutHomeCategoryContentGuildItemBinding
 * Package:com.qb.camera.databinding
 */
public final class LayoutHomeCategoryContentGuildItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  public LayoutHomeCategoryContentGuildItemBinding(@NonNull LinearLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static LayoutHomeCategoryContentGuildItemBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.layout_home_category_content_guild_item, null, false));
  }

  @NonNull
  public static LayoutHomeCategoryContentGuildItemBinding bind(@NonNull View view) {
    return new LayoutHomeCategoryContentGuildItemBinding((LinearLayout) view);
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }
}
