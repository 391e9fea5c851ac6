package com.qb.camera.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Only the root and messageText are kept as fields, so the other constructor arguments cannot be
 * reached afterwards.
 */
public final class LayoutOrderOpenFooterBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView messageText;

    public LayoutOrderOpenFooterBinding(@NonNull ConstraintLayout rootView,
            @NonNull LayoutOrderEmptyBinding layoutOrderEmpty,
            @NonNull TextView messageText,
            @NonNull TextView actionText) {
        this.rootLayout = rootView;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
