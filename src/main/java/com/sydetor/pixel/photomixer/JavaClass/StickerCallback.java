/*
 * StickerImageView calls onImageReady while its listener is being set, and calls onRemove on a
 * handle tap.
 */
package com.sydetor.pixel.photomixer.JavaClass;

/**
 * Told by a StickerImageView when its delete handle is tapped (onRemove) and when it is ready to
 * show its image (onImageReady).
 */
public interface StickerCallback {
    void onRemove();

    void onImageReady(StickerImageView imageView);
}
