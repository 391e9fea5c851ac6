package com.luck.lib.camerax;

import android.content.Context;
import android.widget.ImageView;

/**
 * Stand-in for PictureSelector camerax's CameraImageEngine (io.github.lucksiege:camerax, which needs a CameraX
 * that is not served): loads a picture into a view for the camera's preview.
 */
public interface CameraImageEngine {
    void loadImage(Context context, String url, ImageView imageView);
}
