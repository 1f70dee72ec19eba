// Stand-in for jp.co.cyberagent.android.gpuimage.GPUImageMonochromeFilter (GPUImage for Android 1.x):
// holds its intensity and colour; nothing is drawn here.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageMonochromeFilter extends GPUImageFilter {
    private float mIntensity;
    private float[] mColor;

    /**
     * Only stored; the library feeds its shader.
     */
    public GPUImageMonochromeFilter(float intensity, float[] color) {
        mIntensity = intensity;
        mColor = color;
    }
}
