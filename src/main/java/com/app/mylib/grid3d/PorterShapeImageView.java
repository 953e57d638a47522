package com.app.mylib.grid3d;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * The image view of a collage cell. Its shape comes from the RoundedCornerLayout around it; the
 * collage keeps the cell's file path in its tag.
 */
public class PorterShapeImageView extends AppCompatImageView {

    public PorterShapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
