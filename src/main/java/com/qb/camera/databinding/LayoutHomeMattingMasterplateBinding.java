package com.qb.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.yimo.a.qbxj.R;

/**
 * ClassName:LayoutHomeMattingMasterplateBinding
 * Package:com.qb.camera.databinding
 */
public final class LayoutHomeMattingMasterplateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  public LayoutHomeMattingMasterplateBinding(@NonNull LinearLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static LayoutHomeMattingMasterplateBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.layout_home_matting_masterplate, null, false));
  }

  @NonNull
  public static LayoutHomeMattingMasterplateBinding bind(@NonNull View view) {
    return new LayoutHomeMattingMasterplateBinding((LinearLayout) view);
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }
}
