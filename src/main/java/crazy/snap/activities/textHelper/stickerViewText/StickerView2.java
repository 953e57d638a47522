/*
 * A FrameLayout that wraps a subclass's main view with a border view and four corner handles, so
 * the user can drag the whole sticker and rotate it from a handle. One StickerTouchListener serves
 * the container and all the handles, telling them apart by the tag strings set in initViews. A
 * touch down hides the controls and notifies the OnTouchSticker listener, a move shifts the
 * sticker by the raw finger delta, and a touch up shows the controls again. On a handle, the down
 * also stores the pivot and size fields that the following moves read to set the rotation.
 */
package crazy.snap.activities.textHelper.stickerViewText;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quatera.crazysnap.mirrorcollage.R;

import com.quatera.crazysnap.mirrorcollage.collage.CollageActivity;

public abstract class StickerView2 extends FrameLayout implements View.OnClickListener, View.OnTouchListener {
    public static final String TAG = "com.stickerViewText";
    private BorderView borderView;
    private ImageView bottomRightHandle, bottomLeftHandle, topLeftHandle, topRightHandle;
    OnTouchSticker stickerListener;

    /**
     * -1 marks "no touch yet"; every ACTION_DOWN sets these values before any ACTION_MOVE reads
     * them.
     */
    private float lastTouchX = -1;
    private float lastTouchY = -1;

    private float currentRawX = -1;
    private float currentRawY = -1;
    private float previousRawX = -1;
    private float previousRawY = -1;

    private double pivotX;
    private double pivotY;
    private double initialHeight = -1;
    private double initialWidth = -1;
    private float initialX = -1;
    private float initialY = -1;


    /**
     * A single shared instance, so the drag state lives in this sticker's fields rather than in
     * the listener.
     */
    private View.OnTouchListener touchListener = new StickerTouchListener();

    /**
     * initViews runs before stickerListener is assigned and calls the subclass's getMainView
     * before that subclass's own constructor body has run.
     */
    public StickerView2(Context context, OnTouchSticker stickerListener) {
        super(context);
        initViews(context);
        this.stickerListener = stickerListener;
    }

    protected abstract View getMainView();

    /**
     * Multiplies by densityDpi over 160 and truncates; for example, at 480 dpi, 100 dp becomes 300
     * px.
     */
    private static int dpToPx(float dp, Context context){
        return (int) (dp * (context.getResources().getDisplayMetrics().densityDpi / 160f));
    }

    private void initViews(Context context){
        borderView = new BorderView(this, context);
        bottomRightHandle = new ImageView(context);
        topRightHandle = new ImageView(context);
        topLeftHandle = new ImageView(context);
        bottomLeftHandle = new ImageView(context);

        bottomRightHandle.setImageResource(R.drawable.rotate4);
        topRightHandle.setImageResource(R.drawable.rotate2);
        topLeftHandle.setImageResource(R.drawable.rotate3);
        bottomLeftHandle.setImageResource(R.drawable.rotate1);

        setTag("DraggableViewGroup");
        borderView.setTag("iv_border");
        bottomRightHandle.setTag("iv_scale");
        topRightHandle.setTag("iv_scale");
        topLeftHandle.setTag("iv_scale");
        bottomLeftHandle.setTag("iv_scale");

        // Half of 10 dp; at 480 dpi that is 30 / 2 = 15 px on every side of the border view.
        int margin = dpToPx(10, getContext()) / 2;
        // The sticker starts 100 by 70 dp and centred; a handle's ACTION_DOWN later reads its
        // width and height back from these params.
        LayoutParams containerParams = new LayoutParams(dpToPx(100, getContext()), dpToPx(70, getContext()));
        containerParams.gravity = Gravity.CENTER;

        LayoutParams mainViewParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mainViewParams.gravity = Gravity.CENTER;

        LayoutParams borderParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        borderParams.gravity = Gravity.CENTER;
        borderParams.setMargins(margin, margin, margin, margin);

        // Each handle is pinned to its own corner by gravity alone, with no margins.
        LayoutParams scaleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        scaleParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;

        LayoutParams rotateParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rotateParams.gravity = Gravity.RIGHT | Gravity.TOP;

        LayoutParams leftTopParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        leftTopParams.gravity = Gravity.LEFT | Gravity.TOP;

        LayoutParams leftBottomParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        leftBottomParams.gravity = Gravity.LEFT | Gravity.BOTTOM;

        setLayoutParams(containerParams);

        // Order of adding sets the drawing order, so the handles sit above the border, and the
        // border above the main view.
        addView(getMainView(), mainViewParams);
        addView(borderView, borderParams);
        addView(bottomRightHandle, scaleParams);
        addView(topRightHandle, rotateParams);
        addView(topLeftHandle, leftTopParams);
        addView(bottomLeftHandle, leftBottomParams);

        // The container and the handles all share touchListener; only the container gets the click
        // listener.
        this.setOnTouchListener(touchListener);
        this.setOnClickListener(this);

        bottomRightHandle.setOnTouchListener(touchListener);
        topRightHandle.setOnTouchListener(touchListener);
        topLeftHandle.setOnTouchListener(touchListener);
        bottomLeftHandle.setOnTouchListener(touchListener);
    }

    @Override
    public void onClick(View view) {
        setControlItemsHidden(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
    /**
     * INVISIBLE rather than GONE keeps the border and handles in the layout, so hiding them does
     * not change the sticker's size.
     */
    public void setControlItemsHidden(boolean isHidden){
        if(isHidden) {
            borderView.setVisibility(INVISIBLE);
            bottomRightHandle.setVisibility(INVISIBLE);
            topRightHandle.setVisibility(INVISIBLE);
            topLeftHandle.setVisibility(INVISIBLE);
            bottomLeftHandle.setVisibility(INVISIBLE);
        } else {
            borderView.setVisibility(VISIBLE);
            bottomRightHandle.setVisibility(VISIBLE);
            topRightHandle.setVisibility(VISIBLE);
            topLeftHandle.setVisibility(VISIBLE);
            bottomLeftHandle.setVisibility(VISIBLE);
        }
    }

    /**
     * Returns false, so it consumes nothing wherever it is registered.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }

    /**
     * A hook called after each rotation step; it does nothing here, so a subclass may override it.
     */
    protected void onRotate() {

    }
    private class BorderView extends View {

        public BorderView(StickerView2 stickerView2, Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // Inside this FrameLayout subclass, LayoutParams means FrameLayout.LayoutParams, which
            // matches the borderParams given in initViews, so the cast holds.
            LayoutParams params = (LayoutParams) getLayoutParams();
            Log.v(TAG, "params.leftMargin: " + params.leftMargin);
            Rect rect = new Rect();
            rect.left = getLeft() - params.leftMargin;
            rect.top = getTop() - params.topMargin;
            rect.right = getRight() - params.rightMargin;
            rect.bottom = getBottom() - params.bottomMargin;

            Paint paint = new Paint();
            paint.setStrokeWidth(7);
            paint.setColor(getResources().getColor(R.color.white_trans));
            paint.setStyle(Paint.Style.STROKE);
        }
    }
    class StickerTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Every view that gets this listener has a tag set in initViews, so getTag is non-null
            // here. A handle runs the rotation code below and then also the shared drag code, so
            // dragging a handle both turns and moves the sticker.
            if (view.getTag().equals("DraggableViewGroup")) {

            } else if (view.getTag().equals("iv_scale")) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        Log.v(TAG, "iv_scale action down");
                        // The position and layout size are captured once per gesture; the pivot
                        // is the sticker's centre.
                        initialX = getX();
                        initialY = getY();
                        initialWidth = getLayoutParams().width;
                        initialHeight = getLayoutParams().height;
                        previousRawX = event.getRawX();
                        previousRawY = event.getRawY();

                        // rotation pivot in screen coordinates
                        pivotX = getX() + ((View) getParent()).getX() + ( (float) getWidth() ) / 2;

                        // Raw touch coordinates are measured from the screen top, so the status
                        // bar height is added to pivotY; it stays 0 if the system dimen is not
                        // found.
                        int statusBarHeight = 0;
                        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
                        if (resourceId > 0) {
                            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
                        }

                        pivotY = statusBarHeight + (double) (getY() + ((View) getParent()).getY()) + ( (float) getHeight() ) / 2;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        Log.v(TAG, "iv_scale action move");
                        currentRawX = event.getRawX();
                        currentRawY = event.getRawY();
                        dpToPx(100, getContext());
                        // The rotation is absolute rather than incremental: it is the angle from
                        // the pivot to the finger. A finger 100 px right of and 100 px below the
                        // pivot gives atan2(100, 100) = π/4, which is 45°, and a finger straight
                        // to the right gives 0°.
                        double distY = event.getRawY() - pivotY;
                        double distX = event.getRawX() - pivotX;
                        double angle = Math.atan2(distY, distX);

                        double angleInDegree = (angle * 180) / Math.PI;
                        Log.v(TAG, "log angle: " + angleInDegree);

                        setRotation((float) angleInDegree);
                        Log.v(TAG, "getRotation(): " + getRotation());

                        onRotate();
                        previousRawX = currentRawX;
                        previousRawY = currentRawY;
                        // Redraw and relayout are requested after each rotation step.
                        postInvalidate();

                        requestLayout();
                        break;
                    case MotionEvent.ACTION_UP:
                        Log.v(TAG, "iv_scale action up");
                        break;
                }

            }
            // Records the id of whichever view got the event, which for a handle is the handle and
            // not the sticker.
            CollageActivity.id = view.getId();
            int viewGroupAction = event.getAction();
            switch (viewGroupAction) {
                case MotionEvent.ACTION_DOWN:
                    // stickerListener must be non-null, since it is called on every touch down.
                    setControlItemsHidden(true);
                    stickerListener.onTouchedSticker();
                    lastTouchX = event.getRawX();
                    lastTouchY = event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The delta is taken from raw screen coordinates, so the sticker's own
                    // movement does not feed back into it; a finger moving from 200 to 230 shifts
                    // the sticker 30 px right.
                    float dy = (event.getRawY() - lastTouchY);
                    float dx = event.getRawX() - lastTouchX;
                    StickerView2.this.setX(getX() + dx);
                    StickerView2.this.setY(getY() + dy);
                    lastTouchX = event.getRawX();
                    lastTouchY = event.getRawY();
                    break;
                case MotionEvent.ACTION_UP:
                    setControlItemsHidden(false);
                    break;
                default:
                    break;
            }
            // Consuming every event keeps the MOVE and UP events of the gesture arriving here.
            return true;
        }
    }
    /**
     * Called on each touch down on the sticker or one of its handles.
     */
    public interface OnTouchSticker {
        void onTouchedSticker();
    }
}
