// Stand-in for android.support.v8.renderscript.ScriptC (RenderScript support library): the base of
// the project's script bindings. The compiled bitcode in the raw resource cannot run here, so it is
// not loaded; kernels pass their input through (see Script).
package android.support.v8.renderscript;

import android.content.res.Resources;

public class ScriptC extends Script {
    protected ScriptC(RenderScript rs, Resources resources, int resourceID) {
        super(rs);
    }
}
