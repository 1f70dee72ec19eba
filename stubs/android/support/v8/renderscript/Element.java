// Stand-in for android.support.v8.renderscript.Element (RenderScript support library): the cell kinds
// the project names, each with its data type, vector size and size in bytes.
package android.support.v8.renderscript;

public class Element extends BaseObj {
    final String mType;
    final int mVectorSize;
    final int mSize;

    private Element(RenderScript rs, String type, int vectorSize, int size) {
        super(rs);
        mType = type;
        mVectorSize = vectorSize;
        mSize = size;
    }

    /**
     * Each call here makes a new element, while the library returns one cached element per
     * context, so comparing elements with == fails here. isCompatible still matches them.
     */
    public static Element U8(RenderScript rs) {
        return new Element(rs, "UNSIGNED_8", 1, 1);
    }

    public static Element U8_4(RenderScript rs) {
        return new Element(rs, "UNSIGNED_8", 4, 4);
    }

    public static Element RGBA_8888(RenderScript rs) {
        return new Element(rs, "UNSIGNED_8", 4, 4);
    }

    public static Element I32(RenderScript rs) {
        return new Element(rs, "SIGNED_32", 1, 4);
    }

    public static Element F32(RenderScript rs) {
        return new Element(rs, "FLOAT_32", 1, 4);
    }

    /** A float3 takes the room of a float4. */
    public static Element F32_3(RenderScript rs) {
        return new Element(rs, "FLOAT_32", 3, 16);
    }

    public static Element ALLOCATION(RenderScript rs) {
        return new Element(rs, "RS_ALLOCATION", 1, 4);
    }

    public static Element SCRIPT(RenderScript rs) {
        return new Element(rs, "RS_SCRIPT", 1, 4);
    }

    /** Same data type and vector size, whatever the kind (U8_4 and RGBA_8888 match). */
    public boolean isCompatible(Element e) {
        return this == e || (e != null && mType.equals(e.mType) && mVectorSize == e.mVectorSize);
    }
}
