package com.sydetor.pixel.photomixer.Activities;

import android.content.res.Resources;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.Element;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.ScriptC;

/**
 * The class Edge Script.
 */
public class EdgeScript extends ScriptC {
    /**
     * Slot 0 of the script; this script has no child script slot.
     */
    private Allocation inputAllocation;

    private Allocation outputAllocation;

    /**
     * The start values live only in Java; the script keeps its own default until setThreshold is
     * called.
     */
    private int threshold = 1;

    private float factor = 0.5f;

    private Element ALLOCATION_ELEMENT;

    private Element F32_ELEMENT;

    private Element I32_ELEMENT;

    /**
     * Instantiates a new Edge Script.
     * @param  rs  the RenderScript context.
     * @param  res  the resources.
     * @param  resourceID  the resource ID.
     */
    public EdgeScript(RenderScript rs, Resources res, int resourceID) {
        // Loads the compiled script from the raw resource ID, which must name the edge kernel.
        super(rs, res, resourceID);
        ALLOCATION_ELEMENT = Element.ALLOCATION(rs);
        I32_ELEMENT = Element.I32(rs);
        F32_ELEMENT = Element.F32(rs);
    }

    /**
     * Sets an input allocation.
     * @param  ain  an input allocation.
     */
    public synchronized void setInputAllocation(Allocation ain) {
        // Slot indices 0 to 2 must follow the order of the script's globals.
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
     * Sets the edge threshold.
     * @param  value  the edge threshold.
     */
    public synchronized void setThreshold(int value) {
        // Slot 2 holds the threshold here, not a child script, and is sent as a 32-bit int.
        setVar(2, value);
        this.threshold = value;
    }

    /**
     * Invokes the Edge filter script.
     */
    public void execute() {
        // Runs invokable 0 with the last bound values.
        invoke(0);
    }
}
