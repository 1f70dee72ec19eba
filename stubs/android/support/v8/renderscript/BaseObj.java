// Stand-in for android.support.v8.renderscript.BaseObj (RenderScript support library): the common
// base of allocations, elements, types and scripts. Nothing native is held, so destroy() frees nothing.
package android.support.v8.renderscript;

public class BaseObj {
    BaseObj(RenderScript rs) {
    }

    /**
     * Unlike in the library, an object stays usable here after destroy.
     */
    public void destroy() {
    }
}
