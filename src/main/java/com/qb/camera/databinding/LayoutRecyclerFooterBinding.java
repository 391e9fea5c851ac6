package com.qb.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.yimo.a.qbxj.R;

/**
 * ClassName:LayoutRecyclerFooterBinding
 * Package:com.qb.camera.databinding
 */
public final class LayoutRecyclerFooterBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  public LayoutRecyclerFooterBinding(@NonNull FrameLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static LayoutRecyclerFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.layout_recycler_footer, null, false));
  }

  @NonNull
  public static LayoutRecyclerFooterBinding bind(@NonNull View view) {
    return new LayoutRecyclerFooterBinding((FrameLayout) view);
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }
}
