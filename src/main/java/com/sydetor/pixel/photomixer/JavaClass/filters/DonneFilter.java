package com.sydetor.pixel.photomixer.JavaClass.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Donne: punchy, saturated colour with deeper contrast.
 */
public class DonneFilter extends GPUImageFilter {
    private static final String FRAGMENT_SHADER = ""
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main()\n"
            + "{\n"
            + "    lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    lowp float luma = dot(color.rgb, vec3(0.299, 0.587, 0.114));\n"
            + "    lowp vec3 graded = mix(vec3(luma), color.rgb, 1.3) * vec3(1.12, 1.10, 1.08) + vec3(-0.05, -0.05, -0.05);\n"
            + "    gl_FragColor = vec4(clamp(graded, 0.0, 1.0), color.a);\n"
            + "}";

    public DonneFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
    }
}
