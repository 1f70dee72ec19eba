// Stand-in for android.support.v8.renderscript.Matrix3f (RenderScript support library): a 3x3 float
// matrix, identity when made; set(x, y, v) stores v at column x, row y.
package android.support.v8.renderscript;

public class Matrix3f {
    final float[] mMat = new float[9];

    public Matrix3f() {
        mMat[0] = 1.0f;
        mMat[4] = 1.0f;
        mMat[8] = 1.0f;
    }

    public void set(int x, int y, float v) {
        mMat[x * 3 + y] = v;
    }

    float get(int x, int y) {
        return mMat[x * 3 + y];
    }
}
