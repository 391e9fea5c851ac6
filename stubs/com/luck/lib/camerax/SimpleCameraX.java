package com.luck.lib.camerax;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for PictureSelector camerax's SimpleCameraX (io.github.lucksiege:camerax needs a CameraX that is not
 * served, and there is no camera here). Keeps the options the app sets and opens PictureCameraActivity, the
 * device stand-in that hands back a picture file in the output folder, as the real camera screen does.
 */
public class SimpleCameraX {
    public static final String EXTRA_CAMERA_MODE = "com.luck.lib.camerax.CameraMode";
    public static final String EXTRA_OUTPUT_PATH_DIR = "com.luck.lib.camerax.OutputPathDir";
    public static final String EXTRA_CAMERA_AROUND_STATE = "com.luck.lib.camerax.CameraAroundState";
    public static final String EXTRA_AUTO_ROTATION = "com.luck.lib.camerax.isAutoRotation";
    public static final String EXTRA_MANUAL_FOCUS = "com.luck.lib.camerax.isManualFocus";

    static CameraImageEngine imageEngine;

    private final Intent intent = new Intent();

    public static SimpleCameraX of() {
        return new SimpleCameraX();
    }

    /**
     * Kept in the intent, but PictureCameraActivity reads only the output folder, so mode, facing,
     * rotation and focus do nothing here.
     */
    public SimpleCameraX setCameraMode(int cameraMode) {
        intent.putExtra(EXTRA_CAMERA_MODE, cameraMode);
        return this;
    }

    public SimpleCameraX isAutoRotation(boolean autoRotation) {
        intent.putExtra(EXTRA_AUTO_ROTATION, autoRotation);
        return this;
    }

    /** true: the front camera first. */
    public SimpleCameraX setCameraAroundState(boolean front) {
        intent.putExtra(EXTRA_CAMERA_AROUND_STATE, front);
        return this;
    }

    public SimpleCameraX isManualFocusCameraPreview(boolean manualFocus) {
        intent.putExtra(EXTRA_MANUAL_FOCUS, manualFocus);
        return this;
    }

    public SimpleCameraX setOutputPathDir(String dir) {
        intent.putExtra(EXTRA_OUTPUT_PATH_DIR, dir);
        return this;
    }

    public SimpleCameraX setImageEngine(CameraImageEngine engine) {
        imageEngine = engine;
        return this;
    }

    public void start(Activity activity, Fragment fragment, int requestCode) {
        intent.setClass(activity, PictureCameraActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }
}
