package com.app.mylib.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * A harsh, yellowed grade: colour half drained, warmed and given strong contrast.
 * The grade is all in the fragment shader, so the context is not read.
 */
public class IFBrannanFilter extends GPUImageFilter {
    private static final String SHADER = ""
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "    lowp vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    lowp float lum = dot(c.rgb, vec3(0.299, 0.587, 0.114));\n"
            + "    lowp vec3 rgb = mix(vec3(lum), c.rgb, 0.6) * vec3(1.08, 1.02, 0.85);\n"
            + "    rgb = (rgb - 0.5) * 1.25 + 0.5;\n"
            + "    gl_FragColor = vec4(clamp(rgb, 0.0, 1.0), c.a);\n"
            + "}";

    public IFBrannanFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, SHADER);
    }
}
