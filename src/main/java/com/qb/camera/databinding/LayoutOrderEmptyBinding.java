/*
 * Binds the empty-order panel, which is nested inside the order renewal binding and the order
 * footer binding. bind checks that imgVip and tvTitle exist under the given view, throwing
 * NullPointerException with the resource name of the first one missing. It then keeps only the
 * ConstraintLayout root; the two children are checked but not stored.
 */
package com.qb.camera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yimo.a.qbxj.R;

public final class LayoutOrderEmptyBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    public LayoutOrderEmptyBinding(@NonNull ConstraintLayout rootView) {
        this.rootLayout = rootView;
    }

    @NonNull
    public static LayoutOrderEmptyBinding bind(@NonNull View view) {
        // Both child views must be present; otherwise report the first missing id.
        if (ViewBindings.findChildViewById(view, R.id.imgVip) == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + view.getResources().getResourceName(R.id.imgVip));
        }
        if (ViewBindings.findChildViewById(view, R.id.tvTitle) == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + view.getResources().getResourceName(R.id.tvTitle));
        }
        // Reached only after both checks pass; a root that is not a ConstraintLayout then fails
        // here with ClassCastException.
        return new LayoutOrderEmptyBinding((ConstraintLayout) view);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
