package com.qb.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.yimo.a.qbxj.R;

public final class DialogPreviewPhoneBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  public DialogPreviewPhoneBinding(@NonNull FrameLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static DialogPreviewPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.dialog_preview_phone, null, false));
  }

  @NonNull
  public static DialogPreviewPhoneBinding bind(@NonNull View view) {
    return new DialogPreviewPhoneBinding((FrameLayout) view);
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }
}
