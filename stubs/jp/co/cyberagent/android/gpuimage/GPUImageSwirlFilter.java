// Stand-in for jp.co.cyberagent.android.gpuimage.GPUImageSwirlFilter (GPUImage for Android 1.x): holds
// its radius, angle and centre; nothing is drawn here.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.PointF;

public class GPUImageSwirlFilter extends GPUImageFilter {
    private float mRadius;
    private float mAngle;
    private PointF mCenter;

    /**
     * Only stored here; the library sends each value to its shader.
     */
    public GPUImageSwirlFilter(float radius, float angle, PointF center) {
        mRadius = radius;
        mAngle = angle;
        mCenter = center;
    }

    public void setRadius(float radius) {
        mRadius = radius;
    }

    public void setAngle(float angle) {
        mAngle = angle;
    }

    public void setCenter(PointF center) {
        mCenter = center;
    }
}
