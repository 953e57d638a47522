/*
 * Stand-in for GPUImage's GPUImageLookupFilter (see GPUImage): a two-input filter whose second
 * image is a colour lookup table.
 */
package jp.co.cyberagent.android.gpuimage;

public class GPUImageLookupFilter extends GPUImageTwoInputFilter {
    public GPUImageLookupFilter() {
        super(NO_FILTER_FRAGMENT_SHADER);
    }
}
