package com.qb.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.yimo.a.qbxj.R;

/**
 * ClassName:ItemOrderOpenBinding
 * Package:com.qb.camera.databinding
 */
public final class ItemOrderOpenBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  public ItemOrderOpenBinding(@NonNull LinearLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static ItemOrderOpenBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.item_order_open, null, false));
  }

  @NonNull
  public static ItemOrderOpenBinding bind(@NonNull View view) {
    return new ItemOrderOpenBinding((LinearLayout) view);
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }
}
