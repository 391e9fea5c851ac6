/*
 * Binds the fragment_order_open layout, a FrameLayout root holding a RecyclerView found by the id
 * rv.
 */
package com.qb.camera.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import com.yimo.a.qbxj.R;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentOrderOpenBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;
  @NonNull
  public final RecyclerView rv;

  public FragmentOrderOpenBinding(@NonNull FrameLayout rootLayout, @NonNull RecyclerView recyclerView) {
    this.rootLayout = rootLayout;
    this.rv = recyclerView;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentOrderOpenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's LayoutParams; attaching happens in the check
    // below. A true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_order_open, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding is returned whether or not the root was attached, so callers that pass false
    // must attach getRoot themselves.
    return bind(root);
  }

  @NonNull
  public static FragmentOrderOpenBinding bind(@NonNull View view) {
    return new FragmentOrderOpenBinding((FrameLayout) view,
        view.findViewById(R.id.rv));
  }
}
