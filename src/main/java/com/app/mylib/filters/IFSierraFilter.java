package com.app.mylib.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * A soft, dusty grade: colours drawn a quarter of the way towards a warm grey.
 * The grade is all in the fragment shader, so the context is not read.
 */
public class IFSierraFilter extends GPUImageFilter {
    private static final String SHADER = ""
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "    lowp vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    lowp vec3 rgb = mix(c.rgb, vec3(0.56, 0.5, 0.44), 0.25);\n"
            + "    gl_FragColor = vec4(clamp(rgb, 0.0, 1.0), c.a);\n"
            + "}";

    public IFSierraFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, SHADER);
    }
}
