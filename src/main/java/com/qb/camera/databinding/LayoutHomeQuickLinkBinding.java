package com.qb.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.yimo.a.qbxj.R;

/**
 * ClassName:LayoutHomeQuickLinkBinding
 * Package:com.qb.camera.databinding
 */
public final class LayoutHomeQuickLinkBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  public LayoutHomeQuickLinkBinding(@NonNull LinearLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static LayoutHomeQuickLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.layout_home_quick_link, null, false));
  }

  @NonNull
  public static LayoutHomeQuickLinkBinding bind(@NonNull View view) {
    return new LayoutHomeQuickLinkBinding((LinearLayout) view);
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }
}
