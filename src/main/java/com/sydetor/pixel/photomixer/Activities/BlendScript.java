/*
 * Java binding for a compiled RenderScript script loaded from the given raw resource, with two
 * float parameters beyond the input, output and helper-script globals. Setters send each value to
 * its export slot and mirror it in a field. run() calls invokable 0 with the values last sent.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.content.res.Resources;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.Element;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.Script;
import android.support.v8.renderscript.ScriptC;

public class BlendScript extends ScriptC {
    private Element allocationElement;
    private Element scriptElement;
    private Element floatElement;
    private Element rgbaElement;
    private Allocation inputAllocation;
    private Allocation outputAllocation;
    private Script script;
    private float threshold;
    private float opacity;

    public BlendScript(RenderScript rs, Resources resources, int id) {
        super(rs, resources, id);
        allocationElement = Element.ALLOCATION(rs);
        scriptElement = Element.SCRIPT(rs);
        floatElement = Element.F32(rs);
        rgbaElement = Element.U8_4(rs);
        // These defaults set only the Java fields; the script's own threshold and opacity globals
        // change only when setThreshold or setOpacity is called.
        threshold = 0.25f;
        opacity = 0.5f;
    }

    public synchronized void setInputAllocation(Allocation a) {
        setVar(0, a);
        inputAllocation = a;
    }

    public synchronized void setOutputAllocation(Allocation a) {
        setVar(1, a);
        outputAllocation = a;
    }

    public synchronized void setScript(Script s) {
        setVar(2, s);
        script = s;
    }

    /**
     * Slots 3 and 4 take F32 values and, like slots 0 to 2, must match the script's export order.
     */
    public synchronized void setThreshold(float v) {
        setVar(3, v);
        threshold = v;
    }

    public synchronized void setOpacity(float v) {
        setVar(4, v);
        opacity = v;
    }

    public void run() {
        invoke(0);
    }
}
