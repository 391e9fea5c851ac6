/*
 * Binds the account-cancel layout: its root LinearLayout plus one text view, found by the id
 * accountCancelContentTv.
 */
package com.qb.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.yimo.a.qbxj.R;

public final class ActivityAccountCancelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;
  @NonNull
  public final TextView accountCancelContentTv;

  public ActivityAccountCancelBinding(@NonNull LinearLayout rootLayout, @NonNull TextView accountCancelContentTv) {
    this.rootLayout = rootLayout;
    this.accountCancelContentTv = accountCancelContentTv;
  }

  @NonNull
  public static ActivityAccountCancelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller attaches the returned root.
    return bind(inflater.inflate(R.layout.activity_account_cancel, null, false));
  }

  @NonNull
  public static ActivityAccountCancelBinding bind(@NonNull View view) {
    // The cast requires the argument to be this layout's root LinearLayout.
    return new ActivityAccountCancelBinding((LinearLayout) view, view.findViewById(R.id.accountCancelContentTv));
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }
}
