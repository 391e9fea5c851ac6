/*
 * Binds the order-list footer. inflate inflates layout_order_open_footer, optionally adds it to
 * the parent, and then calls bind. bind casts the root to ConstraintLayout, wraps the empty child
 * in LayoutOrderEmptyBinding, which throws if imgVip or tvTitle is absent, and looks up qqTv and
 * copyQQTv by id.
 */
package com.qb.camera.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import com.yimo.a.qbxj.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The order list footer: the empty-list panel, the contact text (qqTv) and its copy action.
 */
public final class LayoutOrderOpenFooterBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final LayoutOrderEmptyBinding layoutOrderEmpty;

    @NonNull
    public final TextView qqTv;

    @NonNull
    public final TextView copyQQTv;

    public LayoutOrderOpenFooterBinding(@NonNull ConstraintLayout rootView,
            @NonNull LayoutOrderEmptyBinding layoutOrderEmpty,
            @NonNull TextView qqTv,
            @NonNull TextView copyQQTv) {
        this.rootLayout = rootView;
        this.layoutOrderEmpty = layoutOrderEmpty;
        this.qqTv = qqTv;
        this.copyQQTv = copyQQTv;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LayoutOrderOpenFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The literal false lets parent supply LayoutParams without attaching the view; attaching,
        // when requested, happens on the next lines.
        View root = inflater.inflate(R.layout.layout_order_open_footer, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this line throws
            // NullPointerException.
            parent.addView(root);
        }
        // bind runs after addView, so if bind throws, the root remains attached to parent.
        return bind(root);
    }

    @NonNull
    public static LayoutOrderOpenFooterBinding bind(@NonNull View view) {
        return new LayoutOrderOpenFooterBinding((ConstraintLayout) view,
                LayoutOrderEmptyBinding.bind(view.findViewById(R.id.empty)),
                view.findViewById(R.id.qqTv),
                view.findViewById(R.id.copyQQTv));
    }
}
