package com.app.mylib.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * A faded, rosy grade: blacks lifted, a little red and magenta added.
 * The grade is all in the fragment shader, so the context is not read.
 */
public class IF1977Filter extends GPUImageFilter {
    private static final String SHADER = ""
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "    lowp vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    lowp vec3 rgb = c.rgb * 0.85 + vec3(0.13, 0.04, 0.08);\n"
            + "    gl_FragColor = vec4(clamp(rgb, 0.0, 1.0), c.a);\n"
            + "}";

    public IF1977Filter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, SHADER);
    }
}
