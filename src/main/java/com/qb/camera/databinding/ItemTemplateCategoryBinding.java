/*
 * getRoot returns the rootLayout field. That field is public, not final and assigned nowhere in
 * this class, so it reads null until another class sets it.
 */
package com.qb.camera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * ClassName:ItemTemplateCategoryBinding
 * Package:com.qb.camera.databinding
 */
public final class ItemTemplateCategoryBinding implements ViewBinding {

    @NonNull
    public ConstraintLayout rootLayout;

    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
