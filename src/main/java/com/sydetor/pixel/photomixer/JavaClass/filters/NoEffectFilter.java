package com.sydetor.pixel.photomixer.JavaClass.filters;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Shows the camera image as it is (GPUImageFilter's pass-through shaders), under a class of its own.
 */
public class NoEffectFilter extends GPUImageFilter {
}
