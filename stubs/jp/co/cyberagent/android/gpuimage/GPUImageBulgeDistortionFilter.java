// Stand-in for jp.co.cyberagent.android.gpuimage.GPUImageBulgeDistortionFilter (GPUImage for Android
// 1.x): holds its radius, scale and centre; nothing is drawn here.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.PointF;

public class GPUImageBulgeDistortionFilter extends GPUImageFilter {
    private float mRadius;
    private float mScale;
    private PointF mCenter;

    /**
     * Only stored here; the library sends them to its shader.
     */
    public GPUImageBulgeDistortionFilter(float radius, float scale, PointF center) {
        mRadius = radius;
        mScale = scale;
        mCenter = center;
    }

    public void setScale(float scale) {
        mScale = scale;
    }

    public void setCenter(PointF center) {
        mCenter = center;
    }
}
