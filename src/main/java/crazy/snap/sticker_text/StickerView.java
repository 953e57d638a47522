package crazy.snap.sticker_text;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.quatera.crazysnap.mirrorcollage.R;

/**
 * One sticker on a view as large as the collage: the bitmap is drawn under the view's own matrix,
 * first centred at up to half the view's shorter side. While in edit it shows its frame and three
 * controls on its corners: delete (top left), to top (top right) and scale and rotate (bottom
 * right, dragged). It takes only touches on its sticker or, in edit, on a control, so the views
 * under it get the rest; a drag on the sticker moves it, and a touch on a sticker not in edit asks
 * the listener to make it the one in edit.
 */
public class StickerView extends View {

    private static final int NONE = 0, DRAG = 1, SCALE_ROTATE = 2;

    private Bitmap bitmap;
    private final Matrix matrix = new Matrix();
    private boolean placed;
    private boolean inEdit;
    private OperationListener operationListener;

    private final Bitmap deleteIcon, topIcon, scaleIcon;
    private final float iconRadius;
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The sticker's corners on the view, clockwise from top left, and its centre.
     */
    private final float[] points = new float[10];

    private int mode = NONE;
    private float lastX, lastY, lastDistance, lastAngle;

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView stickerView);

        void onTop(StickerView stickerView);
    }

    public StickerView(Context context) {
        super(context);
        deleteIcon = BitmapFactory.decodeResource(getResources(), R.drawable.sticker_delete);
        topIcon = BitmapFactory.decodeResource(getResources(), R.drawable.sticker_top);
        scaleIcon = BitmapFactory.decodeResource(getResources(), R.drawable.sticker_scale);
        iconRadius = deleteIcon.getWidth() / 2f;
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2);
    }

    public void setOperationListener(OperationListener listener) {
        operationListener = listener;
    }

    public void setImageResource(int resId) {
        setBitmap(BitmapFactory.decodeResource(getResources(), resId));
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        placed = false;
        place();
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    /**
     * Centres the sticker once the view has a size.
     */
    private void place() {
        if (placed || bitmap == null || getWidth() == 0) {
            return;
        }
        float side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        float scale = Math.min(1f, Math.min(getWidth(), getHeight()) / 2f / side);
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2,
                (getHeight() - bitmap.getHeight() * scale) / 2);
        placed = true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        place();
    }

    private void mapPoints() {
        float w = bitmap.getWidth(), h = bitmap.getHeight();
        float[] src = {0, 0, w, 0, w, h, 0, h, w / 2, h / 2};
        matrix.mapPoints(points, src);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        if (inEdit) {
            mapPoints();
            for (int i = 0; i < 8; i += 2) {
                canvas.drawLine(points[i], points[i + 1], points[(i + 2) % 8], points[(i + 3) % 8], framePaint);
            }
            drawIcon(canvas, deleteIcon, 0);
            drawIcon(canvas, topIcon, 2);
            drawIcon(canvas, scaleIcon, 4);
        }
    }

    private void drawIcon(Canvas canvas, Bitmap icon, int corner) {
        canvas.drawBitmap(icon, points[corner] - icon.getWidth() / 2f, points[corner + 1] - icon.getHeight() / 2f, null);
    }

    private boolean onControl(float x, float y, int corner) {
        return inEdit && Math.hypot(x - points[corner], y - points[corner + 1]) <= iconRadius;
    }

    private boolean onSticker(float x, float y) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] p = {x, y};
        inverse.mapPoints(p);
        return p[0] >= 0 && p[1] >= 0 && p[0] <= bitmap.getWidth() && p[1] <= bitmap.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mapPoints();
                if (onControl(x, y, 0)) {
                    if (operationListener != null) {
                        operationListener.onDeleteClick();
                    }
                } else if (onControl(x, y, 2)) {
                    bringToFront();
                    if (operationListener != null) {
                        operationListener.onTop(this);
                    }
                } else if (onControl(x, y, 4)) {
                    mode = SCALE_ROTATE;
                    lastDistance = (float) Math.hypot(x - points[8], y - points[9]);
                    lastAngle = angle(x, y);
                } else if (onSticker(x, y)) {
                    mode = DRAG;
                    lastX = x;
                    lastY = y;
                    if (!inEdit && operationListener != null) {
                        operationListener.onEdit(this);
                    }
                } else {
                    return false;
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    matrix.postTranslate(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                } else if (mode == SCALE_ROTATE) {
                    mapPoints();
                    float distance = (float) Math.hypot(x - points[8], y - points[9]);
                    // The sticker never shrinks below its controls' size.
                    if (distance > iconRadius) {
                        matrix.postScale(distance / lastDistance, distance / lastDistance, points[8], points[9]);
                        lastDistance = distance;
                    }
                    float angle = angle(x, y);
                    matrix.postRotate(angle - lastAngle, points[8], points[9]);
                    lastAngle = angle;
                }
                invalidate();
                return true;
            default:
                mode = NONE;
                return true;
        }
    }

    /**
     * The direction, in degrees, from the sticker's centre to the point.
     */
    private float angle(float x, float y) {
        return (float) Math.toDegrees(Math.atan2(y - points[9], x - points[8]));
    }
}
