package com.qb.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.yimo.a.qbxj.R;

/**
 * ClassName:ItemGuestionMenuBinding
 * Package:com.qb.camera.databinding
 */
public final class ItemGuestionMenuBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  public ItemGuestionMenuBinding(@NonNull FrameLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static ItemGuestionMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.item_guestion_menu, null, false));
  }

  @NonNull
  public static ItemGuestionMenuBinding bind(@NonNull View view) {
    return new ItemGuestionMenuBinding((FrameLayout) view);
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }
}
