/*
 * Wraps a public, assignable LinearLayout rootView; getRoot hands back its current value, which is
 * null before anything sets it.
 */
package com.qb.camera.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogVipPaySuccessBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @NonNull
  @Override
  public final View getRoot() {
    return rootView;
  }
}
