package com.qb.camera.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

/**
 * Both views come from the caller, and neither is looked up or checked by this class.
 */
public final class ToolbarLayoutChoosePictureBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final AppCompatImageView pictureIcon;

    public ToolbarLayoutChoosePictureBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView pictureIcon) {
        this.rootLayout = rootView;
        this.pictureIcon = pictureIcon;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
