// Stand-in for android.support.v8.renderscript.ScriptIntrinsicBlur (RenderScript support library): a
// separable Gaussian blur (sigma = radius * 0.4, kernel reaching radius cells each side) over all four
// channels, edges clamped.
package android.support.v8.renderscript;

public final class ScriptIntrinsicBlur extends ScriptIntrinsic {
    private Allocation mInput;
    private float mRadius = 5.0f;

    private ScriptIntrinsicBlur(RenderScript rs) {
        super(rs);
    }

    public static ScriptIntrinsicBlur create(RenderScript rs, Element e) {
        // e is ignored and cells are always read as four bytes. The library also accepts U8, one
        // byte per cell, and throws for other elements.
        return new ScriptIntrinsicBlur(rs);
    }

    public void setInput(Allocation ain) {
        mInput = ain;
    }

    public void setRadius(float radius) {
        // Any value is kept. The library throws unless 0 < radius <= 25, so the plain copy for a
        // radius under one can only happen in this stub.
        mRadius = radius;
    }

    public void forEach(Allocation aout) {
        int w = Math.max(mInput.getType().getX(), 1);
        int h = Math.max(mInput.getType().getY(), 1);
        int r = (int) Math.ceil(mRadius);
        if (r < 1) {
            System.arraycopy(mInput.mData, 0, aout.mData, 0, Math.min(mInput.mData.length, aout.mData.length));
            return;
        }
        float sigma = mRadius * 0.4f;
        float[] k = new float[2 * r + 1];
        float total = 0;
        for (int i = -r; i <= r; i++) {
            k[i + r] = (float) Math.exp(-(i * i) / (2.0 * sigma * sigma));
            total += k[i + r];
        }
        for (int i = 0; i < k.length; i++) {
            k[i] /= total;
        }
        byte[] src = mInput.mData;
        float[] tmp = new float[w * h * 4];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int o = (y * w + x) * 4;
                for (int i = -r; i <= r; i++) {
                    int s = (y * w + Math.min(Math.max(x + i, 0), w - 1)) * 4;
                    float c = k[i + r];
                    for (int ch = 0; ch < 4; ch++) {
                        tmp[o + ch] += c * (src[s + ch] & 0xff);
                    }
                }
            }
        }
        byte[] dst = new byte[w * h * 4];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int o = (y * w + x) * 4;
                float[] sum = new float[4];
                for (int i = -r; i <= r; i++) {
                    int s = (Math.min(Math.max(y + i, 0), h - 1) * w + x) * 4;
                    float c = k[i + r];
                    for (int ch = 0; ch < 4; ch++) {
                        sum[ch] += c * tmp[s + ch];
                    }
                }
                for (int ch = 0; ch < 4; ch++) {
                    dst[o + ch] = (byte) clamp(sum[ch]);
                }
            }
        }
        System.arraycopy(dst, 0, aout.mData, 0, Math.min(dst.length, aout.mData.length));
    }
}
