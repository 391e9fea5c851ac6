package com.qb.camera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import com.yimo.a.qbxj.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * ClassName:ItemTemplateCategoryBinding
 * Package:com.qb.camera.databinding
 */
public final class ItemTemplateCategoryBinding implements ViewBinding {

    /**
     * Set by the constructor (bind/inflate).
     */
    @NonNull
    public ConstraintLayout rootLayout;

    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }

  public ItemTemplateCategoryBinding(@NonNull ConstraintLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static ItemTemplateCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.item_template_category, null, false));
  }

  @NonNull
  public static ItemTemplateCategoryBinding bind(@NonNull View view) {
    return new ItemTemplateCategoryBinding((ConstraintLayout) view);
  }
}
