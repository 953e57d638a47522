/*
 * Stand-in for GPUImage's GPUImage: the library renders with OpenGL ES 2.0, which the app's host
 * doesn't have, so this renders nothing. It keeps the image it is given and hands it back
 * unfiltered.
 */
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

public class GPUImage {
    private Bitmap image;

    public GPUImage(Context context) {
    }

    public void setImage(Bitmap bitmap) {
        image = bitmap;
    }

    /**
     * A copy of the image, unfiltered.
     */
    public Bitmap getBitmapWithFilterApplied() {
        return image == null ? null : image.copy(Bitmap.Config.ARGB_8888, true);
    }
}
