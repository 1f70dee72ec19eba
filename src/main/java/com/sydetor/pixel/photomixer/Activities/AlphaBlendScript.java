/*
 * Java binding for a compiled RenderScript script created from the raw resource given to the
 * constructor. Each setter writes its argument into one exported global of the script by slot
 * number and keeps the reference in a private field. run() calls invokable 0, which works on
 * whatever the setters last stored.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.content.res.Resources;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.Element;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.Script;
import android.support.v8.renderscript.ScriptC;

public class AlphaBlendScript extends ScriptC {
    private Element allocationElement;
    private Element scriptElement;
    private Element rgbaElement;
    private Allocation inputAllocation;
    private Allocation outputAllocation;
    private Script script;

    public AlphaBlendScript(RenderScript rs, Resources resources, int id) {
        super(rs, resources, id);
        allocationElement = Element.ALLOCATION(rs);
        scriptElement = Element.SCRIPT(rs);
        rgbaElement = Element.U8_4(rs);
    }

    /**
     * Slots 0, 1 and 2 must follow the export order of the script's globals; a wrong index puts
     * the value into the wrong variable.
     */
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

    public void run() {
        invoke(0);
    }
}
