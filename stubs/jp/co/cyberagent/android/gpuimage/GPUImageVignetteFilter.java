// Stand-in for jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter (GPUImage for Android 1.x):
// holds its centre, colour, start and end; nothing is drawn here.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.PointF;

public class GPUImageVignetteFilter extends GPUImageFilter {
    private PointF mVignetteCenter;
    private float[] mVignetteColor;
    private float mVignetteStart;
    private float mVignetteEnd;

    /**
     * Only stored here; the library's constructor and setters send each to its shader.
     */
    public GPUImageVignetteFilter(PointF vignetteCenter, float[] vignetteColor, float vignetteStart, float vignetteEnd) {
        mVignetteCenter = vignetteCenter;
        mVignetteColor = vignetteColor;
        mVignetteStart = vignetteStart;
        mVignetteEnd = vignetteEnd;
    }

    public void setVignetteCenter(PointF vignetteCenter) {
        mVignetteCenter = vignetteCenter;
    }

    public void setVignetteStart(float vignetteStart) {
        mVignetteStart = vignetteStart;
    }
}
