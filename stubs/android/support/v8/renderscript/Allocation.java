// Stand-in for android.support.v8.renderscript.Allocation (RenderScript support library): a block of
// cells held in a Java byte array, laid out as the runtime lays it out (a U8_4 cell is the bytes
// r, g, b, a; ints copied in unchecked land little-endian).
package android.support.v8.renderscript;

import android.graphics.Bitmap;

public class Allocation extends BaseObj {
    public static final int USAGE_SCRIPT = 0x0001;

    public enum MipmapControl {
        MIPMAP_NONE
    }

    private final Type mType;
    final byte[] mData;

    private Allocation(RenderScript rs, Type t) {
        super(rs);
        mType = t;
        mData = new byte[t.getCount() * t.getElement().mSize];
    }

    public Type getType() {
        return mType;
    }

    public static Allocation createTyped(RenderScript rs, Type type) {
        return new Allocation(rs, type);
    }

    public static Allocation createSized(RenderScript rs, Element e, int count) {
        return new Allocation(rs, new Type.Builder(rs, e).setX(count).create());
    }

    public static Allocation createFromBitmap(RenderScript rs, Bitmap b) {
        return createFromBitmap(rs, b, MipmapControl.MIPMAP_NONE, USAGE_SCRIPT);
    }

    /** Every bitmap is read as ARGB colours into RGBA_8888 cells. */
    public static Allocation createFromBitmap(RenderScript rs, Bitmap b, MipmapControl mips, int usage) {
        int w = b.getWidth();
        int h = b.getHeight();
        Type t = new Type.Builder(rs, Element.RGBA_8888(rs)).setX(w).setY(h).create();
        Allocation a = new Allocation(rs, t);
        int[] pixels = new int[w * h];
        b.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) {
            a.setPixel(i, pixels[i]);
        }
        return a;
    }

    /** Copies the ints raw, four little-endian bytes each, as far as both sides reach. */
    public void copyFromUnchecked(int[] d) {
        int n = Math.min(d.length, mData.length / 4);
        for (int i = 0, o = 0; i < n; i++) {
            int v = d[i];
            mData[o++] = (byte) v;
            mData[o++] = (byte) (v >> 8);
            mData[o++] = (byte) (v >> 16);
            mData[o++] = (byte) (v >> 24);
        }
    }

    /** Writes the cells into a bitmap of the same width and height. */
    public void copyTo(Bitmap b) {
        int w = b.getWidth();
        int h = b.getHeight();
        // A mismatch throws a plain RSRuntimeException in this stub. The library throws
        // RSIllegalArgumentException, a subclass, so catching RSRuntimeException covers both.
        if (w != Math.max(mType.getX(), 1) || h != Math.max(mType.getY(), 1) || mType.getElement().mSize != 4) {
            throw new RSRuntimeException("Cannot copy to a bitmap of a different size or cell kind.");
        }
        int[] pixels = new int[w * h];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = getPixel(i);
        }
        b.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    /** Cell i of a four-byte allocation as an ARGB colour. */
    int getPixel(int i) {
        int o = i * 4;
        return ((mData[o + 3] & 0xff) << 24) | ((mData[o] & 0xff) << 16)
                | ((mData[o + 1] & 0xff) << 8) | (mData[o + 2] & 0xff);
    }

    /** Stores an ARGB colour as the bytes r, g, b, a of cell i. */
    void setPixel(int i, int argb) {
        int o = i * 4;
        mData[o] = (byte) (argb >> 16);
        mData[o + 1] = (byte) (argb >> 8);
        mData[o + 2] = (byte) argb;
        mData[o + 3] = (byte) (argb >>> 24);
    }
}
