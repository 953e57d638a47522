/*
 * Stand-in for GPUImage's GPUImageLookupFilter (see GPUImage): a filter whose second image is a
 * colour lookup table; rendering nothing, it does not keep it.
 */
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

public class GPUImageLookupFilter extends GPUImageFilter {

    public void setBitmap(Bitmap bitmap) {
    }
}
