// Stand-in for android.support.v8.renderscript.ScriptC (RenderScript support library): the base of
// the project's script bindings. The compiled bitcode in the raw resource cannot run here, so it is
// not loaded; kernels pass their input through (see Script). The fill pattern kernel takes the
// pattern at global 1 and writes global 2, every other invoked kernel writes global 1.
package android.support.v8.renderscript;

import android.content.res.Resources;

public class ScriptC extends Script {
    protected ScriptC(RenderScript rs, Resources resources, int resourceID) {
        super(rs);
        if (resourceID != 0 && "fillpatternfilter".equals(resources.getResourceEntryName(resourceID))) {
            mOutput = 2;
        }
    }
}
