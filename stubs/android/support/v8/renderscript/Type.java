// Stand-in for android.support.v8.renderscript.Type (RenderScript support library): an element and up
// to three dimensions.
package android.support.v8.renderscript;

public class Type extends BaseObj {
    final Element mElement;
    final int mDimX;
    final int mDimY;
    final int mDimZ;

    Type(RenderScript rs, Element e, int x, int y, int z) {
        super(rs);
        mElement = e;
        mDimX = x;
        mDimY = y;
        mDimZ = z;
    }

    public Element getElement() {
        return mElement;
    }

    public int getX() {
        return mDimX;
    }

    public int getY() {
        return mDimY;
    }

    public int getZ() {
        return mDimZ;
    }

    /** Number of cells; an unset dimension counts as 1. */
    int getCount() {
        return Math.max(mDimX, 1) * Math.max(mDimY, 1) * Math.max(mDimZ, 1);
    }

    public static class Builder {
        private final RenderScript mRS;
        private final Element mElement;
        private int mDimX = 1;
        private int mDimY;
        private int mDimZ;

        public Builder(RenderScript rs, Element e) {
            mRS = rs;
            mElement = e;
        }

        public Builder setX(int value) {
            // There is no range check here, while the library throws for a value below 1.
            mDimX = value;
            return this;
        }

        public Builder setY(int value) {
            mDimY = value;
            return this;
        }

        public Builder setZ(int value) {
            mDimZ = value;
            return this;
        }

        /**
         * Any mix of dimensions is built here, while the library rejects a Z without X and Y.
         */
        public Type create() {
            return new Type(mRS, mElement, mDimX, mDimY, mDimZ);
        }
    }
}
