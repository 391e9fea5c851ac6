/*
 * bind casts the root to LinearLayout and looks up toolbarCamera by id, and getRoot returns that
 * root. No presence check is made, so a layout without that id leaves toolbarCamera null.
 */
package com.qb.camera.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import com.yimo.a.qbxj.R;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

public final class ToolbarLayoutChoosePictureBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final AppCompatImageView toolbarCamera;

    public ToolbarLayoutChoosePictureBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView pictureIcon) {
        this.rootLayout = rootView;
        // The constructor parameter named pictureIcon is the value stored in toolbarCamera.
        this.toolbarCamera = pictureIcon;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ToolbarLayoutChoosePictureBinding bind(@NonNull View view) {
        return new ToolbarLayoutChoosePictureBinding((LinearLayout) view,
                view.findViewById(R.id.toolbarCamera));
    }
}
