package com.app.mylib.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Black and white: the luminance with a little more contrast.
 * The grade is all in the fragment shader, so the context is not read.
 */
public class IFInkwellFilter extends GPUImageFilter {
    private static final String SHADER = ""
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "    lowp vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    lowp float lum = dot(c.rgb, vec3(0.299, 0.587, 0.114));\n"
            + "    lowp vec3 rgb = vec3((lum - 0.5) * 1.2 + 0.5);\n"
            + "    gl_FragColor = vec4(clamp(rgb, 0.0, 1.0), c.a);\n"
            + "}";

    public IFInkwellFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, SHADER);
    }
}
