// Stand-in for android.support.v8.renderscript.ScriptIntrinsic3DLUT (RenderScript support library):
// each pixel's r, g and b pick, by nearest neighbour, the cell (x, y, z) of the cube allocation; the
// cell's first three bytes become the output r, g, b and the input alpha is kept.
package android.support.v8.renderscript;

public final class ScriptIntrinsic3DLUT extends ScriptIntrinsic {
    private Allocation mLUT;

    private ScriptIntrinsic3DLUT(RenderScript rs) {
        super(rs);
    }

    public static ScriptIntrinsic3DLUT create(RenderScript rs, Element e) {
        // e is not checked. The library throws unless e is compatible with U8_4.
        return new ScriptIntrinsic3DLUT(rs);
    }

    public void setLUT(Allocation lut) {
        mLUT = lut;
    }

    public void forEach(Allocation ain, Allocation aout) {
        Type t = mLUT.getType();
        int dx = Math.max(t.getX(), 1);
        int dy = Math.max(t.getY(), 1);
        int dz = Math.max(t.getZ(), 1);
        byte[] lut = mLUT.mData;
        byte[] src = ain.mData;
        byte[] dst = aout.mData;
        int n = Math.min(src.length, dst.length) / 4 * 4;
        for (int o = 0; o < n; o += 4) {
            // Takes the nearest cell only, while the library blends the surrounding cube cells, so
            // colours between grid points come out stepped here.
            int x = Math.round((src[o] & 0xff) * (dx - 1) / 255.0f);
            int y = Math.round((src[o + 1] & 0xff) * (dy - 1) / 255.0f);
            int z = Math.round((src[o + 2] & 0xff) * (dz - 1) / 255.0f);
            int c = ((z * dy + y) * dx + x) * 4;
            dst[o] = lut[c];
            dst[o + 1] = lut[c + 1];
            dst[o + 2] = lut[c + 2];
            dst[o + 3] = src[o + 3];
        }
    }
}
