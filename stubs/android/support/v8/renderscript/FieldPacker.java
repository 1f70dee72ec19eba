// Stand-in for android.support.v8.renderscript.FieldPacker (RenderScript support library): packs
// values little-endian into a byte buffer of the given length.
package android.support.v8.renderscript;

public class FieldPacker {
    private final byte[] mData;
    private int mPos;

    public FieldPacker(int len) {
        mData = new byte[len];
    }

    /**
     * Unlike the library, no padding to a four-byte boundary comes before the value. Every write
     * in this stub is four bytes, so positions stay aligned anyway.
     */
    public void addI32(int v) {
        mData[mPos++] = (byte) v;
        mData[mPos++] = (byte) (v >> 8);
        mData[mPos++] = (byte) (v >> 16);
        mData[mPos++] = (byte) (v >> 24);
    }

    /** x, y and z; the room of a fourth float stays free. */
    public void addF32(Float3 v) {
        addI32(Float.floatToRawIntBits(v.x));
        addI32(Float.floatToRawIntBits(v.y));
        addI32(Float.floatToRawIntBits(v.z));
    }
}
