package com.zs.easy.imgcompress.listener;

import java.io.File;

/**
 * Stand-in for EasyImgCompress's single-picture listener (com.github.ZS-ZhangsShun:EasyImageCompressor, JitPack
 * only): called on the main thread.
 */
public interface OnCompressSinglePicListener {
    void onStart();

    void onSuccess(File file);

    void onError(String error);
}
