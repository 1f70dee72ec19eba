// Stand-in for android.support.v8.renderscript.ScriptIntrinsic (RenderScript support library): the
// base of the built-in kernels, which here run in Java over the allocations' bytes.
package android.support.v8.renderscript;

public abstract class ScriptIntrinsic extends Script {
    ScriptIntrinsic(RenderScript rs) {
        super(rs);
    }

    static int clamp(float v) {
        int i = Math.round(v);
        return i < 0 ? 0 : (i > 255 ? 255 : i);
    }

    /** Applies a square kernel of side n (rows top to bottom) to all four channels, edges clamped. */
    static void convolve(Allocation ain, Allocation aout, float[] coef, int n) {
        int w = Math.max(ain.getType().getX(), 1);
        int h = Math.max(ain.getType().getY(), 1);
        int r = n / 2;
        byte[] src = ain.mData;
        byte[] dst = new byte[w * h * 4];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                float[] sum = new float[4];
                for (int ky = 0; ky < n; ky++) {
                    int sy = Math.min(Math.max(y + ky - r, 0), h - 1);
                    for (int kx = 0; kx < n; kx++) {
                        int sx = Math.min(Math.max(x + kx - r, 0), w - 1);
                        float c = coef[ky * n + kx];
                        int o = (sy * w + sx) * 4;
                        for (int ch = 0; ch < 4; ch++) {
                            sum[ch] += c * (src[o + ch] & 0xff);
                        }
                    }
                }
                int o = (y * w + x) * 4;
                for (int ch = 0; ch < 4; ch++) {
                    dst[o + ch] = (byte) clamp(sum[ch]);
                }
            }
        }
        System.arraycopy(dst, 0, aout.mData, 0, Math.min(dst.length, aout.mData.length));
    }
}
