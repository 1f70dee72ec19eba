// Stand-in for android.support.v8.renderscript.ScriptIntrinsicColorMatrix (RenderScript support
// library): output channel y = sum over input channels x of m(x, y) * in[x] for r, g, b; alpha is
// kept. Identity until setColorMatrix.
package android.support.v8.renderscript;

public final class ScriptIntrinsicColorMatrix extends ScriptIntrinsic {
    private final Matrix3f mMatrix = new Matrix3f();

    private ScriptIntrinsicColorMatrix(RenderScript rs) {
        super(rs);
    }

    /**
     * Every cell is read as four unsigned bytes whatever the allocation's element, while the
     * library also handles other element types such as float.
     */
    public static ScriptIntrinsicColorMatrix create(RenderScript rs, Element e) {
        return new ScriptIntrinsicColorMatrix(rs);
    }

    public void setColorMatrix(Matrix3f m) {
        System.arraycopy(m.mMat, 0, mMatrix.mMat, 0, 9);
    }

    public void forEach(Allocation ain, Allocation aout) {
        byte[] src = ain.mData;
        byte[] dst = aout.mData;
        int n = Math.min(src.length, dst.length) / 4 * 4;
        float[] in = new float[3];
        for (int o = 0; o < n; o += 4) {
            for (int x = 0; x < 3; x++) {
                in[x] = src[o + x] & 0xff;
            }
            for (int y = 0; y < 3; y++) {
                float sum = 0;
                for (int x = 0; x < 3; x++) {
                    sum += mMatrix.get(x, y) * in[x];
                }
                dst[o + y] = (byte) clamp(sum);
            }
            dst[o + 3] = src[o + 3];
        }
    }
}
