package com.sydetor.pixel.photomixer.Activities;

import android.content.res.Resources;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.Element;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.Script;
import android.support.v8.renderscript.ScriptC;

/**
 * The class DenoiseScript.
 */
public class DenoiseScript extends ScriptC {
    /**
     * Slot 0 of the script; the setters write the script global and then this mirror.
     */
    private Allocation inputAllocation;

    private Allocation outputAllocation;

    private Allocation maskAllocation;

    private Script childScript;

    /**
     * The start values are Java-side only; the script uses its own defaults until each setter is
     * called.
     */
    private int passes = 3;

    /**
     * No setter here sends a weight to the script.
     */
    private float weight = 0.2f;

    private Element ALLOCATION_ELEMENT;

    private Element SCRIPT_ELEMENT;

    private Element I32_ELEMENT;

    private Element F32_ELEMENT;

    private Element U8_4_ELEMENT;

    /**
     * Instantiates a new DenoiseScript.
     * @param  rs  the RenderScript context.
     * @param  res  the resources.
     * @param  resourceID  the resource ID.
     */
    public DenoiseScript(RenderScript rs, Resources res, int resourceID) {
        // Loads the compiled script from the raw resource ID, which must name the denoise kernel.
        super(rs, res, resourceID);
        ALLOCATION_ELEMENT = Element.ALLOCATION(rs);
        SCRIPT_ELEMENT = Element.SCRIPT(rs);
        I32_ELEMENT = Element.I32(rs);
        F32_ELEMENT = Element.F32(rs);
        U8_4_ELEMENT = Element.U8_4(rs);
    }

    /**
     * Sets an input allocation.
     * @param  ain  an input allocation.
     */
    public synchronized void setInputAllocation(Allocation ain) {
        // Slot indices 0 to 4 must follow the order of the script's globals.
        setVar(0, ain);
        this.inputAllocation = ain;
    }

    /**
     * Sets an output allocation.
     * @param  aout  an output allocation.
     */
    public synchronized void setOutputAllocation(Allocation aout) {
        setVar(1, aout);
        this.outputAllocation = aout;
    }

    /**
     * Sets the mask allocation.
     * @param  amask  the mask allocation.
     */
    public synchronized void setMaskAllocation(Allocation amask) {
        // The mask takes slot 2, which pushes the child script to 3 and the pass count to 4.
        setVar(2, amask);
        this.maskAllocation = amask;
    }

    /**
     * Sets the child script.
     * @param  script  the child script.
     */
    public synchronized void setChildScript(Script script) {
        setVar(3, script);
        this.childScript = script;
    }

    /**
     * Sets the number of passes.
     * @param  v  the number of passes.
     */
    public synchronized void setPasses(int v) {
        // Sent as a 32-bit int; a value of zero is not rejected here.
        setVar(4, v);
        this.passes = v;
    }

    /**
     * Invokes the Denoise script.
     */
    public void execute() {
        // Runs invokable 0 with the last bound values.
        invoke(0);
    }
}
