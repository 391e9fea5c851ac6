package com.qb.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.yimo.a.qbxj.R;

/**
 * ClassName:LayoutHomeMattingMasterplateItemSubBinding
 * Package:com.qb.camera.databinding
 */
public final class LayoutHomeMattingMasterplateItemSubBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  public LayoutHomeMattingMasterplateItemSubBinding(@NonNull LinearLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static LayoutHomeMattingMasterplateItemSubBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.layout_home_matting_masterplate_item_sub, null, false));
  }

  @NonNull
  public static LayoutHomeMattingMasterplateItemSubBinding bind(@NonNull View view) {
    return new LayoutHomeMattingMasterplateItemSubBinding((LinearLayout) view);
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }
}
