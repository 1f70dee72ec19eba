// Stand-in for jp.co.cyberagent.android.gpuimage.GPUImageLookupFilter (GPUImage for Android 1.x): a
// two-input filter whose second image (setBitmap) is the colour lookup table; nothing is drawn here.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageLookupFilter extends GPUImageTwoInputFilter {
    /**
     * Pass-through shaders here, not the library's.
     */
    public GPUImageLookupFilter() {
    }
}
