package com.sydetor.pixel.photomixer.JavaClass.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Violue: a violet tint.
 */
public class ViolueFilter extends GPUImageFilter {
    private static final String FRAGMENT_SHADER = ""
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main()\n"
            + "{\n"
            + "    lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    lowp float luma = dot(color.rgb, vec3(0.299, 0.587, 0.114));\n"
            + "    lowp vec3 graded = mix(vec3(luma), color.rgb, 1.0) * vec3(1.04, 0.90, 1.10) + vec3(0.02, 0.0, 0.04);\n"
            + "    gl_FragColor = vec4(clamp(graded, 0.0, 1.0), color.a);\n"
            + "}";

    public ViolueFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
    }
}
