/*
 * Binds the save-result toolbar with the same checks as ToolbarLayoutBinding. bind requires
 * toolbar and toolbarTitleTv under the root, throws NullPointerException naming the first one
 * missing, and otherwise wraps the LinearLayout root. Only the root is stored, and there is no
 * inflate factory.
 */
package com.qb.camera.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yimo.a.qbxj.R;

public final class ToolbarLayoutSaveResultBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    public ToolbarLayoutSaveResultBinding(@NonNull LinearLayout rootView) {
        this.rootLayout = rootView;
    }

    @NonNull
    public static ToolbarLayoutSaveResultBinding bind(@NonNull View view) {
        // Both child views must be present; otherwise report the first missing id.
        if (ViewBindings.findChildViewById(view, R.id.toolbar) == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + view.getResources().getResourceName(R.id.toolbar));
        }
        if (ViewBindings.findChildViewById(view, R.id.toolbarTitleTv) == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + view.getResources().getResourceName(R.id.toolbarTitleTv));
        }
        // Can throw ClassCastException only after both children are found, if the root is not a
        // LinearLayout.
        return new ToolbarLayoutSaveResultBinding((LinearLayout) view);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
