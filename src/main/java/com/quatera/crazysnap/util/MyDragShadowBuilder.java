package com.quatera.crazysnap.util;

import android.view.View;

/**
 * The drag shadow of a collage cell: the dragged view as it is drawn.
 */
public class MyDragShadowBuilder extends View.DragShadowBuilder {

    public MyDragShadowBuilder(View view) {
        super(view);
    }
}
