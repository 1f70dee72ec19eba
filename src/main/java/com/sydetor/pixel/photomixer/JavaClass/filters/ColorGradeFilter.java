/*
 * GPUImage fragment-shader filter whose grading numbers are written into the shader source at
 * construction, so each subclass compiles its own constants. For each pixel it takes the Rec. 601
 * luma, mixes from grey toward the colour by the saturation amount, multiplies by scale, adds lift
 * and clamps to 0..1. Alpha is kept unchanged.
 */
package com.sydetor.pixel.photomixer.JavaClass.filters;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * The colour grade the named live filters share: the picture is moved toward its grey (saturation
 * below 1) or away from it (above 1), then each channel is scaled and lifted.
 */
class ColorGradeFilter extends GPUImageFilter {

    ColorGradeFilter(float saturation, float[] scale, float[] lift) {
        // Example: saturation 1.3, a channel of 0.6 and a luma of 0.5 give 0.5 + 1.3 × 0.1 = 0.63
        // before scale and lift.
        super(NO_FILTER_VERTEX_SHADER, ""
                + "varying highp vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "void main()\n"
                + "{\n"
                + "    lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    lowp float luma = dot(color.rgb, vec3(0.299, 0.587, 0.114));\n"
                + "    lowp vec3 graded = mix(vec3(luma), color.rgb, " + saturation + ") * " + vec3(scale) + " + " + vec3(lift) + ";\n"
                + "    gl_FragColor = vec4(clamp(graded, 0.0, 1.0), color.a);\n"
                + "}");
    }

    private static String vec3(float[] v) {
        return "vec3(" + v[0] + ", " + v[1] + ", " + v[2] + ")";
    }
}
