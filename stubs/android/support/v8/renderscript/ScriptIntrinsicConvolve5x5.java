// Stand-in for android.support.v8.renderscript.ScriptIntrinsicConvolve5x5 (RenderScript support
// library): a 5x5 convolution of all four channels (coefficients row by row, centre = 12), edges
// clamped. Until setCoefficients it leaves the image as it is.
package android.support.v8.renderscript;

public final class ScriptIntrinsicConvolve5x5 extends ScriptIntrinsic {
    private final float[] mValues = new float[25];
    private Allocation mInput;

    private ScriptIntrinsicConvolve5x5(RenderScript rs) {
        super(rs);
        mValues[12] = 1.0f;
    }

    /**
     * Any Element is accepted here, while the library throws for element types it does not
     * support.
     */
    public static ScriptIntrinsicConvolve5x5 create(RenderScript rs, Element e) {
        return new ScriptIntrinsicConvolve5x5(rs);
    }

    public void setInput(Allocation ain) {
        mInput = ain;
    }

    public void setCoefficients(float[] v) {
        System.arraycopy(v, 0, mValues, 0, mValues.length);
    }

    public void forEach(Allocation aout) {
        convolve(mInput, aout, mValues, 5);
    }
}
