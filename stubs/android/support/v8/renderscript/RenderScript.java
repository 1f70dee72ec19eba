// Stand-in for android.support.v8.renderscript.RenderScript (RenderScript support library): a context
// that only remembers the application context. There is no native runtime here.
package android.support.v8.renderscript;

import android.content.Context;

public class RenderScript {
    private final Context mApplicationContext;

    private RenderScript(Context ctx) {
        Context app = ctx.getApplicationContext();
        // Falls back to ctx when it has no application context. The library keeps null in that
        // case.
        mApplicationContext = app != null ? app : ctx;
    }

    public static RenderScript create(Context ctx) {
        return new RenderScript(ctx);
    }

    public final Context getApplicationContext() {
        return mApplicationContext;
    }

    /** Nothing native to release. */
    public void destroy() {
    }
}
