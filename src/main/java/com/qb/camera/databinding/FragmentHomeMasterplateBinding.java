/*
 * Binds the fragment_home_masterplate layout and lets the caller choose whether inflate adds the
 * new tree to a parent. bind casts the root to RecyclerView and throws ClassCastException if it is
 * any other type.
 */
package com.qb.camera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.yimo.a.qbxj.R;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The root is templateList itself, so the root view is also a list; categoryList is the same list.
 */
public final class FragmentHomeMasterplateBinding implements ViewBinding {
  @NonNull
  public final RecyclerView templateList;
  @NonNull
  public final RecyclerView categoryList;

  public FragmentHomeMasterplateBinding(@NonNull RecyclerView templateList, @NonNull RecyclerView categoryList) {
    this.templateList = templateList;
    this.categoryList = categoryList;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return templateList;
  }

  @NonNull
  public static FragmentHomeMasterplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent lets the root take LayoutParams from it. attachToRoot false leaves
    // the actual attach to the check below.
    View root = inflater.inflate(R.layout.fragment_home_masterplate, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeMasterplateBinding bind(@NonNull View view) {
    return new FragmentHomeMasterplateBinding((RecyclerView) view,
        (RecyclerView) view);
  }
}
