package com.sydetor.pixel.photomixer.JavaClass.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Fion: a washed-out film look.
 */
public class FionFilter extends GPUImageFilter {
    private static final String FRAGMENT_SHADER = ""
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main()\n"
            + "{\n"
            + "    lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    lowp float luma = dot(color.rgb, vec3(0.299, 0.587, 0.114));\n"
            + "    lowp vec3 graded = mix(vec3(luma), color.rgb, 0.65) * vec3(0.90, 0.92, 0.88) + vec3(0.10, 0.09, 0.08);\n"
            + "    gl_FragColor = vec4(clamp(graded, 0.0, 1.0), color.a);\n"
            + "}";

    public FionFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
    }
}
