/*
 * Stand-in for ShiftColorPicker's LineColorPicker, which no registry serves: the given colours as
 * equal cells in a horizontal line; a touch picks the colour of the cell under it, marks that cell
 * and tells the listener.
 */
package uz.shift.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class LineColorPicker extends View {
    private final Paint paint = new Paint();
    private int[] colors = new int[0];
    private int selected = -1;
    private OnColorChangedListener listener;

    public LineColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        selected = -1;
        invalidate();
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) Math.max(1, colors.length);
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < colors.length; i++) {
            paint.setColor(colors[i]);
            canvas.drawRect(i * cell, 0, (i + 1) * cell, getHeight(), paint);
        }
        if (selected >= 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2);
            paint.setColor(Color.BLACK);
            canvas.drawRect(selected * cell + 1, 1, (selected + 1) * cell - 1, getHeight() - 1, paint);
        }
    }

    /**
     * A touch down picks the cell under it; a move reports each new cell it reaches.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (colors.length == 0 || getWidth() == 0) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            int cell = (int) (event.getX() * colors.length / getWidth());
            cell = Math.max(0, Math.min(colors.length - 1, cell));
            if (action == MotionEvent.ACTION_DOWN || cell != selected) {
                selected = cell;
                invalidate();
                if (listener != null) {
                    listener.onColorChanged(colors[cell]);
                }
            }
        }
        return true;
    }
}
