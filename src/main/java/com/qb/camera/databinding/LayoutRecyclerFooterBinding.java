package com.qb.camera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * ClassName:LayoutRecyclerFooterBinding
 * Package:com.qb.camera.databinding
 */
public final class LayoutRecyclerFooterBinding implements ViewBinding{
    /**
     * Declares no view fields, so nothing but getRoot is reachable through this binding.
     */
    @Override
    public final @NonNull View getRoot() {
        return null;
    }
}
