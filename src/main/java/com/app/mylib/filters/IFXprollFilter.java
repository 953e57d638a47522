package com.app.mylib.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * A cross-processed grade: hard contrast, cool shadows, dark edges.
 * The grade is all in the fragment shader, so the context is not read.
 */
public class IFXprollFilter extends GPUImageFilter {
    private static final String SHADER = ""
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "    lowp vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    lowp vec3 rgb = (c.rgb - 0.5) * 1.4 + 0.5;\n"
            + "    rgb.b = rgb.b * 0.8 + 0.1;\n"
            + "    lowp float d = distance(textureCoordinate, vec2(0.5));\n"
            + "    rgb *= 1.0 - 0.9 * d * d;\n"
            + "    gl_FragColor = vec4(clamp(rgb, 0.0, 1.0), c.a);\n"
            + "}";

    public IFXprollFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, SHADER);
    }
}
