package com.qb.camera.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import com.yimo.a.qbxj.R;
import androidx.viewbinding.ViewBinding;

/**
 * rootView is set by the constructor (bind/inflate).
 */
public final class DialogVipPaySuccessBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  /**
   * rootView, the dialog's content view.
   */
  @NonNull
  @Override
  public final View getRoot() {
    return rootView;
  }

  public DialogVipPaySuccessBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static DialogVipPaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.dialog_vip_pay_success, null, false));
  }

  @NonNull
  public static DialogVipPaySuccessBinding bind(@NonNull View view) {
    return new DialogVipPaySuccessBinding((LinearLayout) view);
  }
}
