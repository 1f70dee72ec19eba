// Stand-in for jp.co.cyberagent.android.gpuimage.GPUImageSketchFilter (GPUImage for Android 1.x): made with
// its default settings; nothing is drawn here.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageSketchFilter extends GPUImageFilter {
    /**
     * Pass-through shaders here, not the library's.
     */
    public GPUImageSketchFilter() {
    }
}
