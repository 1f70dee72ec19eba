/*
 * Each setter checks the wrapped filter's concrete class and forwards one converted value to the
 * matching setter. The adjuster keeps no values of its own, so any parameter never set stays at
 * the filter's default.
 */
package com.sydetor.pixel.photomixer.JavaClass;

import android.graphics.PointF;

import jp.co.cyberagent.android.gpuimage.GPUImageBulgeDistortionFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSwirlFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;

/**
 * Passes 0..100 slider values to the GPU distortion filter it wraps: swirl (radius, angle,
 * centre), bulge (fisheye scale, centre) and vignette (start, centre). Values a filter has no
 * parameter for, and filters of any other kind, are ignored.
 */
public class GpuFilterAdjuster {
    private final GPUImageFilter filter;

    public GpuFilterAdjuster(GPUImageFilter filter) {
        this.filter = filter;
    }

    public void setValue(int value) {
        // Worked: 35 becomes 0.35, used as the swirl radius, bulge scale or vignette start
        // depending on the filter; values above 100 pass on above 1 unchecked.
        float v = value / 100f;
        if (filter instanceof GPUImageSwirlFilter) {
            ((GPUImageSwirlFilter) filter).setRadius(v);
        } else if (filter instanceof GPUImageBulgeDistortionFilter) {
            ((GPUImageBulgeDistortionFilter) filter).setScale(v);
        } else if (filter instanceof GPUImageVignetteFilter) {
            ((GPUImageVignetteFilter) filter).setVignetteStart(v);
        }
    }

    public void setCenter(int x, int y) {
        // Worked: x 50, y 25 gives (0.5, 0.25); a new PointF is made on every call.
        PointF center = new PointF(x / 100f, y / 100f);
        if (filter instanceof GPUImageSwirlFilter) {
            ((GPUImageSwirlFilter) filter).setCenter(center);
        } else if (filter instanceof GPUImageBulgeDistortionFilter) {
            ((GPUImageBulgeDistortionFilter) filter).setCenter(center);
        } else if (filter instanceof GPUImageVignetteFilter) {
            ((GPUImageVignetteFilter) filter).setVignetteCenter(center);
        }
    }

    /**
     * The swirl's twist: 0..100 gives the filter's angle 0..2.
     */
    public void setAngle(int value) {
        // Worked: 75 gives 1.5; any other filter kind ignores the call.
        if (filter instanceof GPUImageSwirlFilter) {
            ((GPUImageSwirlFilter) filter).setAngle(value / 50f);
        }
    }
}
