package com.luck.lib.camerax;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Device stand-in for PictureSelector camerax's camera screen (no camera here): "takes" a picture by writing a
 * JPEG into the output folder and hands its file back as the real screen does (RESULT_OK with the file's Uri
 * under MediaStore.EXTRA_OUTPUT). The picture is the file set with setNextPicture (a test's own photo), else a
 * plain 1080x1440 frame.
 */
public class PictureCameraActivity extends Activity {
    private static volatile File nextPicture;

    /** The picture the next capture hands back (copied), or null for a plain frame. */
    public static void setNextPicture(File picture) {
        nextPicture = picture;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // No camera opens: this screen finishes at once with its result, where the real one shows
        // a camera preview first.
        super.onCreate(savedInstanceState);
        try {
            File out = capture(getIntent().getStringExtra(SimpleCameraX.EXTRA_OUTPUT_PATH_DIR));
            Intent data = new Intent();
            data.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(out));
            setResult(RESULT_OK, data);
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private File capture(String dirPath) throws Exception {
        File dir = dirPath == null || dirPath.isEmpty() ? getCacheDir() : new File(dirPath);
        if (!dir.exists() && !dir.mkdirs()) throw new IllegalStateException("cannot create " + dir);
        File out = new File(dir, "CAMERA_" + System.currentTimeMillis() + ".jpg");
        File source = nextPicture;
        OutputStream stream = new FileOutputStream(out);
        try {
            if (source != null && source.isFile()) {
                InputStream in = new FileInputStream(source);
                try {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) stream.write(buffer, 0, n);
                } finally {
                    in.close();
                }
            } else {
                Bitmap frame = Bitmap.createBitmap(1080, 1440, Bitmap.Config.ARGB_8888);
                new Canvas(frame).drawColor(Color.rgb(128, 128, 128));
                frame.compress(Bitmap.CompressFormat.JPEG, 90, stream);
                frame.recycle();
            }
        } finally {
            stream.close();
        }
        return out;
    }
}
