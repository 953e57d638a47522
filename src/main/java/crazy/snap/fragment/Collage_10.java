package crazy.snap.fragment;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quatera.crazysnap.mirrorcollage.MainActivity;
import com.quatera.crazysnap.mirrorcollage.R;

import crazy.snap.mirror.MaskScrollImageViewTouch;

/**
 * Fragment that shows MainActivity.bitmap in six image slots and in a touch view, using the
 * collage_10 layout.
 */
public class Collage_10 extends Fragment {

    MaskScrollImageViewTouch touchView;

    View rootView;

    /**
     * Views
     */
    private ImageView imageView1, imageView2, imageView3, imageView4, imageView5, imageView6;

    int mode = 0;

    PointF lastTouch = new PointF();

    Bitmap mainBitmap, mirrorBitmap;
    /** mirrorBitmap came from the touch view's move listener, so it is this fragment's to recycle. */
    boolean mirrorFromMove;
    float maxScale = 5.0f;
    PointF downPoint = new PointF();

    public Collage_10() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is kept so bindViews can look up the child views; it must be assigned
        // before bindViews runs.
        rootView = inflater.inflate(R.layout.collage_10, container, false);
        bindViews();
        // Read after bindViews, so mainBitmap is still null while the views are first filled.
        mainBitmap = MainActivity.bitmap;
        // Must follow bindViews, since imageView1 is only set there.
        showMainImage();
        onInflated();
        return rootView;
    }

    /**
     * Method to bind xml views.
     */

    private void bindViews() {
        imageView1 = (ImageView) rootView.findViewById(R.id.iv_Image1);
        imageView2 = (ImageView) rootView.findViewById(R.id.iv_Image2);
        imageView3 = (ImageView) rootView.findViewById(R.id.iv_Image3);
        imageView4 = (ImageView) rootView.findViewById(R.id.iv_Image4);
        imageView5 = (ImageView) rootView.findViewById(R.id.iv_Image5);
        imageView6 = (ImageView) rootView.findViewById(R.id.iv_Image6);
        // All six image views and the touch view must be bound before setMirrorImageBitmap, which
        // writes to every one of them.
        touchView = (MaskScrollImageViewTouch) rootView.findViewById(R.id.mainTouchView);
        touchView.setImageBitmap(MainActivity.bitmap);
        setMirrorImageBitmap(MainActivity.bitmap);
        // Double tap does not zoom in this layout.
        touchView.setDoubleTapToZoomEnabled(false);

    }

    private void showMainImage() {
        imageView1.setImageBitmap(mainBitmap);
    }

    /**
     * Replaces the shared bitmap and shows it in all six slots. The previous bitmap is recycled
     * only when the touch view's move listener handed it in, unless it is the same instance or
     * already recycled.
     * On null, the field is cleared but the views keep their old image, which is not recycled.
     */
    public void setMirrorImageBitmap(Bitmap bitmap) {
        if (mirrorFromMove && bitmap != null && this.mirrorBitmap != bitmap && this.mirrorBitmap != null && !this.mirrorBitmap.isRecycled()) {
            this.mirrorBitmap.recycle();
        }
        // Cleared first, so a null argument leaves no reference to a recycled bitmap.
        this.mirrorBitmap = null;
        mirrorFromMove = false;
        if (bitmap != null) {
            this.mirrorBitmap = bitmap;
            imageView1.setImageBitmap(bitmap);
            imageView2.setImageBitmap(bitmap);
            imageView3.setImageBitmap(bitmap);
            imageView4.setImageBitmap(bitmap);
            imageView5.setImageBitmap(bitmap);
            imageView6.setImageBitmap(bitmap);
        }
    }


    private void onInflated() {
        // Each draw of the touch view hands over its picture as shown, which the slots then show.
        touchView.mMoveListener = new MaskScrollImageViewTouch.OnMoveListener() {
            @Override
            public void onMove(Bitmap bitmap) {
                setMirrorImageBitmap(bitmap);
                mirrorFromMove = true;
            }
        };
    }

    public interface OnfocusChangedListener {
        void onFocusChange(boolean hasFocus);
    }

    public OnfocusChangedListener mFocusListener;

}
