package crazy.snap.mirror;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView shown through a matrix: the base matrix fits the picture to the view, the supp matrix
 * holds the pinch zoom (1 to 5 times), the one-finger pan and, when enabled, the double-tap zoom.
 * The pan stops where the picture would leave part of the view empty.
 */
public class ImageViewTouch extends ImageView {

    static final float MIN_ZOOM = 1f, MAX_ZOOM = 5f;

    private final Matrix mBaseMatrix = new Matrix();
    private final Matrix mSuppMatrix = new Matrix();
    private final Matrix mDisplayMatrix = new Matrix();
    private final float[] mValues = new float[9];
    private boolean mFitToScreen;
    private boolean mDoubleTapToZoomEnabled = true;
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;
    /** Mirror state of the picture, applied by subclasses when they draw or export it. */
    protected boolean flippedHorizontally, flippedVertically;
    /** First and second finger down in the current gesture. */
    protected boolean firstStateFlag, secondStateFlag;

    public ImageViewTouch(Context context) {
        super(context);
        init();
    }

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /** Matrix scale type and the pinch, pan and double-tap detectors. */
    protected void init() {
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomTo(getScale() * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                panBy(-distanceX, -distanceY);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (mDoubleTapToZoomEnabled) {
                    // Doubles the zoom up to the limit, then goes back to the fitted picture.
                    float scale = getScale() * 2;
                    zoomTo(scale > MAX_ZOOM ? MIN_ZOOM : scale, e.getX(), e.getY());
                }
                return true;
            }
        });
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    /** True: the picture fills the view (cropped at the long side); false: it fits inside it. */
    public void setFitToScreen(boolean fitToScreen) {
        mFitToScreen = fitToScreen;
        updateBaseMatrix();
    }

    /** Back to the fitted picture without zoom, pan, flips or gesture state. */
    public void ResetImageView() {
        mSuppMatrix.reset();
        flippedHorizontally = flippedVertically = false;
        firstStateFlag = secondStateFlag = false;
        updateBaseMatrix();
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        setImageDrawable(bitmap == null ? null : new FastBitmapDrawable(bitmap));
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        mSuppMatrix.reset();
        updateBaseMatrix();
        onImageDrawableChanged(drawable);
    }

    /** Called after every drawable change, once the matrices fit the new drawable. */
    protected void onImageDrawableChanged(Drawable drawable) {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // A drawable set before the first layout is fitted here.
        if (changed) {
            updateBaseMatrix();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                firstStateFlag = true;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                secondStateFlag = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                firstStateFlag = secondStateFlag = false;
                break;
        }
        mScaleDetector.onTouchEvent(event);
        if (!mScaleDetector.isInProgress()) {
            mGestureDetector.onTouchEvent(event);
        }
        return true;
    }

    public void panBy(float dx, float dy) {
        mSuppMatrix.postTranslate(dx, dy);
        center();
    }

    /** Zooms about the view centre, kept between 1 and 5. */
    public void zoomTo(float scale) {
        zoomTo(scale, getWidth() / 2f, getHeight() / 2f);
    }

    private void zoomTo(float scale, float centerX, float centerY) {
        float factor = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, scale)) / getScale();
        mSuppMatrix.postScale(factor, factor, centerX, centerY);
        center();
    }

    public float getScale() {
        mSuppMatrix.getValues(mValues);
        return mValues[Matrix.MSCALE_X];
    }

    /** Base matrix followed by the zoom and pan; the same matrix is set as the image matrix. */
    public Matrix getImageViewMatrix() {
        mDisplayMatrix.set(mBaseMatrix);
        mDisplayMatrix.postConcat(mSuppMatrix);
        return mDisplayMatrix;
    }

    /** The picture as shown, rendered w x h: the image matrix scaled by w / view width. */
    public Bitmap getDispalyImage(int w, int h) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Matrix matrix = new Matrix(getImageMatrix());
        float scale = w / (float) getWidth();
        matrix.postScale(scale, scale);
        new Canvas(bitmap).drawBitmap(((FastBitmapDrawable) getDrawable()).getBitmap(), matrix,
                new Paint(Paint.FILTER_BITMAP_FLAG));
        return bitmap;
    }

    /** Scales the picture to fill or fit the view, centred; nothing until the view has a size. */
    private void updateBaseMatrix() {
        Drawable drawable = getDrawable();
        mBaseMatrix.reset();
        if (drawable != null && getWidth() > 0) {
            float w = drawable.getIntrinsicWidth(), h = drawable.getIntrinsicHeight();
            float sx = getWidth() / w, sy = getHeight() / h;
            float scale = mFitToScreen ? Math.max(sx, sy) : Math.min(sx, sy);
            mBaseMatrix.postScale(scale, scale);
            mBaseMatrix.postTranslate((getWidth() - w * scale) / 2, (getHeight() - h * scale) / 2);
        }
        center();
    }

    /** Moves the picture back over the view (centred on an axis where it is smaller), then shows it. */
    private void center() {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            getImageViewMatrix().mapRect(rect);
            mSuppMatrix.postTranslate(shift(rect.left, rect.right, getWidth()),
                    shift(rect.top, rect.bottom, getHeight()));
        }
        setImageMatrix(getImageViewMatrix());
        invalidate();
    }

    private static float shift(float start, float end, int size) {
        if (end - start < size) {
            return (size - end - start) / 2;
        }
        if (start > 0) {
            return -start;
        }
        return end < size ? size - end : 0;
    }
}
