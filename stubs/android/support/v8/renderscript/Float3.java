// Stand-in for android.support.v8.renderscript.Float3 (RenderScript support library): three floats.
package android.support.v8.renderscript;

public class Float3 {
    public float x;
    public float y;
    public float z;

    public Float3() {
    }

    public Float3(float initX, float initY, float initZ) {
        x = initX;
        y = initY;
        z = initZ;
    }
}
