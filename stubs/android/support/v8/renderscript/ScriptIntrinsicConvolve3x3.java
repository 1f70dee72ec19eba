// Stand-in for android.support.v8.renderscript.ScriptIntrinsicConvolve3x3 (RenderScript support
// library): a 3x3 convolution of all four channels (coefficients row by row, centre = 4), edges
// clamped. Until setCoefficients it leaves the image as it is.
package android.support.v8.renderscript;

public final class ScriptIntrinsicConvolve3x3 extends ScriptIntrinsic {
    private final float[] mValues = {0, 0, 0, 0, 1, 0, 0, 0, 0};
    private Allocation mInput;

    private ScriptIntrinsicConvolve3x3(RenderScript rs) {
        super(rs);
    }

    public static ScriptIntrinsicConvolve3x3 create(RenderScript rs, Element e) {
        // Any Element is accepted here, while the library throws for element types it does not
        // support.
        return new ScriptIntrinsicConvolve3x3(rs);
    }

    public void setInput(Allocation ain) {
        mInput = ain;
    }

    public void setCoefficients(float[] v) {
        System.arraycopy(v, 0, mValues, 0, mValues.length);
    }

    public void forEach(Allocation aout) {
        convolve(mInput, aout, mValues, 3);
    }
}
