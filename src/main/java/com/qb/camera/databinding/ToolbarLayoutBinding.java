/*
 * Binds a toolbar layout whose root is a LinearLayout. bind confirms that the toolbar and
 * toolbarTitleTv children exist, throwing NullPointerException that names the missing id. It then
 * stores only the root; the checked children are not kept as fields. There is no inflate method,
 * so bind needs a view that is already inflated.
 */
package com.qb.camera.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yimo.a.qbxj.R;

public final class ToolbarLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    public ToolbarLayoutBinding(@NonNull LinearLayout rootView) {
        this.rootLayout = rootView;
    }

    @NonNull
    public static ToolbarLayoutBinding bind(@NonNull View view) {
        // Both child views must be present; otherwise report the first missing id.
        if (ViewBindings.findChildViewById(view, R.id.toolbar) == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + view.getResources().getResourceName(R.id.toolbar));
        }
        if (ViewBindings.findChildViewById(view, R.id.toolbarTitleTv) == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + view.getResources().getResourceName(R.id.toolbarTitleTv));
        }
        // The cast comes after both checks, so a missing child is reported before a wrong root
        // type raises ClassCastException.
        return new ToolbarLayoutBinding((LinearLayout) view);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
