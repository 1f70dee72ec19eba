// Stand-in for jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter (GPUImage for Android 1.x): a
// filter that keeps the second image set with setBitmap.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

public class GPUImageTwoInputFilter extends GPUImageFilter {
    private Bitmap mBitmap;

    public GPUImageTwoInputFilter() {
    }

    /**
     * Kept, not uploaded as a texture.
     */
    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
    }
}
