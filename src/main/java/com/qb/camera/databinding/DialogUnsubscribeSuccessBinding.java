/*
 * getRoot returns the public, assignable rootView as it stands, which is null until some caller
 * sets it.
 */
package com.qb.camera.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogUnsubscribeSuccessBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @NonNull
  @Override
  public final View getRoot() {
    return rootView;
  }
}
