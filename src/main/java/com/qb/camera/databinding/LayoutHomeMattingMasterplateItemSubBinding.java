/*
 * Provides just getRoot, which returns null; the class keeps no fields and has no bind or inflate
 * method to attach it to a view.
 */
package com.qb.camera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * ClassName:LayoutHomeMattingMasterplateItemSubBinding
 * Package:com.qb.camera.databinding
 */
public final class LayoutHomeMattingMasterplateItemSubBinding implements ViewBinding {
    @Override
    public final @NonNull View getRoot() {
        return null;
    }
}
