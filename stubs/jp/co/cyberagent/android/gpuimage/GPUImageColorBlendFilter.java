// Stand-in for jp.co.cyberagent.android.gpuimage.GPUImageColorBlendFilter (GPUImage for Android 1.x): a
// two-input blend made through its public no-argument constructor; nothing is drawn here.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageColorBlendFilter extends GPUImageTwoInputFilter {
    /**
     * Pass-through shaders here, not the library's.
     */
    public GPUImageColorBlendFilter() {
    }
}
