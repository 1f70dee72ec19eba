// Stand-in for android.support.v8.renderscript.Script (RenderScript support library). Compiled kernels
// cannot run here, so a script keeps the values bound to its globals and every kernel launch passes
// its input's pixels to its output unchanged: forEach copies ain (or, when ain is null, the
// allocation bound to global 0) into aout; invoke copies the allocation bound to global 0 into the
// one bound to the output global (1, but 2 for the fill pattern kernel; see ScriptC), the input and
// output slots of the project's script bindings; the other globals stay as they are.
package android.support.v8.renderscript;

import java.util.HashMap;
import java.util.Map;

public class Script extends BaseObj {
    private final Map<Integer, Object> mVars = new HashMap<Integer, Object>();
    int mOutput = 1;

    public static final class LaunchOptions {
    }

    Script(RenderScript rs) {
        super(rs);
    }

    public void setVar(int index, BaseObj o) {
        mVars.put(index, o);
    }

    public void setVar(int index, int v) {
        mVars.put(index, v);
    }

    public void setVar(int index, float v) {
        mVars.put(index, v);
    }

    /**
     * e and dims are dropped and only the packer is stored. The library passes both on with the
     * packed value.
     */
    public void setVar(int index, FieldPacker v, Element e, int[] dims) {
        mVars.put(index, v);
    }

    public void bindAllocation(Allocation va, int slot) {
        mVars.put(slot, va);
    }

    protected void invoke(int slot) {
        passThrough(boundAllocation(0), boundAllocation(mOutput));
    }

    protected void invoke(int slot, FieldPacker v) {
        passThrough(boundAllocation(0), boundAllocation(mOutput));
    }

    protected void forEach(int slot, Allocation ain, Allocation aout, FieldPacker v) {
        passThrough(ain != null ? ain : boundAllocation(0), aout);
    }

    protected void forEach(int slot, Allocation ain, Allocation aout, FieldPacker v, Script.LaunchOptions sc) {
        // The launch range in sc is ignored, and the whole input passes through. The library runs
        // the kernel only over the cells that sc names.
        forEach(slot, ain, aout, v);
    }

    private Allocation boundAllocation(int index) {
        Object o = mVars.get(index);
        return o instanceof Allocation ? (Allocation) o : null;
    }

    /**
     * Copies the cells of ain into aout. When their widths or heights differ, each output cell takes
     * the nearest input cell, so the whole image is scaled into the output.
     */
    private static void passThrough(Allocation ain, Allocation aout) {
        if (ain == null || aout == null || ain == aout) {
            return;
        }
        Type ti = ain.getType();
        Type to = aout.getType();
        int size = to.getElement().mSize;
        if (ti.getElement().mSize != size) {
            return;
        }
        int wi = Math.max(ti.getX(), 1);
        int hi = Math.max(ti.getY(), 1);
        int wo = Math.max(to.getX(), 1);
        int ho = Math.max(to.getY(), 1);
        if (wi == wo && hi == ho) {
            System.arraycopy(ain.mData, 0, aout.mData, 0, Math.min(ain.mData.length, aout.mData.length));
            return;
        }
        for (int y = 0; y < ho; y++) {
            int sy = (int) ((long) y * hi / ho);
            for (int x = 0; x < wo; x++) {
                int sx = (int) ((long) x * wi / wo);
                System.arraycopy(ain.mData, (sy * wi + sx) * size, aout.mData, (y * wo + x) * size, size);
            }
        }
    }
}
