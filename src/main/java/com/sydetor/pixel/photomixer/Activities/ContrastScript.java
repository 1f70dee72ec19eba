package com.sydetor.pixel.photomixer.Activities;

import android.content.res.Resources;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.Element;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.Script;
import android.support.v8.renderscript.ScriptC;

/**
 * The class ContrastScript.
 */
public class ContrastScript extends ScriptC {
    /**
     * Slot 0 of the script; the setters write the script global and then this mirror.
     */
    private Allocation inputAllocation;

    private Allocation outputAllocation;

    private Script childScript;

    private float contrast;

    private Element ALLOCATION_ELEMENT;

    private Element SCRIPT_ELEMENT;

    private Element F32_ELEMENT;

    private Element U8_4_ELEMENT;

    /**
     * Instantiates a new ContrastScript.
     * @param  rs  the RenderScript context.
     * @param  res  the resources.
     * @param  resourceID  the resource ID.
     */
    public ContrastScript(RenderScript rs, Resources res, int resourceID) {
        // Loads the compiled script from the raw resource ID, which must point to the contrast
        // kernel.
        super(rs, res, resourceID);
        ALLOCATION_ELEMENT = Element.ALLOCATION(rs);
        SCRIPT_ELEMENT = Element.SCRIPT(rs);
        F32_ELEMENT = Element.F32(rs);
        U8_4_ELEMENT = Element.U8_4(rs);
    }

    /**
     * Sets an input allocation.
     * @param  ain  the input allocation.
     */
    public synchronized void setInputAllocation(Allocation ain) {
        // Slot indices 0 to 3 must follow the order of the script's globals.
        setVar(0, ain);
        this.inputAllocation = ain;
    }

    /**
     * Sets an output allocation.
     * @param  aout  the output allocation.
     */
    public synchronized void setOutputAllocation(Allocation aout) {
        setVar(1, aout);
        this.outputAllocation = aout;
    }

    /**
     * Sets the child script.
     * @param  script  the child script.
     */
    public synchronized void setChildScript(Script script) {
        // This script has no mask, so the child script sits in slot 2 here, not slot 3.
        setVar(2, script);
        this.childScript = script;
    }

    /**
     * Sets the contrast.
     * @param  contrast  the contrast level.
     */
    public synchronized void setContrast(float contrast) {
        // Sent as a 32-bit float with no clamping on the Java side.
        setVar(3, contrast);
        this.contrast = contrast;
    }

    /**
     * Invokes the contrast script.
     */
    public void execute() {
        // Runs invokable 0; all setters must be called before this.
        invoke(0);
    }
}
