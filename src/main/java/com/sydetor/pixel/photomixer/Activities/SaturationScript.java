package com.sydetor.pixel.photomixer.Activities;

import android.content.res.Resources;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.Element;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.Script;
import android.support.v8.renderscript.ScriptC;

/**
 * The class SaturationScript.
 */
public class SaturationScript extends ScriptC {
    /**
     * Slot 0 of the script; the mirror is written after the script global.
     */
    private Allocation inputAllocation;

    private Allocation outputAllocation;

    private Script childScript;

    /**
     * Starts at 0 in Java; the script keeps its own value until setSaturation is called.
     */
    private float saturation;

    private Element ALLOCATION_ELEMENT;

    private Element SCRIPT_ELEMENT;

    private Element F32_ELEMENT;

    private Element U8_4_ELEMENT;

    /**
     * Instantiates a new SaturationScript.
     * @param  rs  the RenderScript context.
     * @param  res  the resources.
     * @param  resourceID  the resource ID.
     */
    public SaturationScript(RenderScript rs, Resources res, int resourceID) {
        // Loads the compiled script from the raw resource ID, which must name the saturation
        // kernel.
        super(rs, res, resourceID);
        ALLOCATION_ELEMENT = Element.ALLOCATION(rs);
        SCRIPT_ELEMENT = Element.SCRIPT(rs);
        F32_ELEMENT = Element.F32(rs);
        U8_4_ELEMENT = Element.U8_4(rs);
    }

    /**
     * Sets an input allocation.
     * @param  ain  an input allocation.
     */
    public synchronized void setInputAllocation(Allocation ain) {
        // Slot indices 0 to 3 must follow the order of the script's globals.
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
     * Sets the child script.
     * @param  script  the child script.
     */
    public synchronized void setChildScript(Script script) {
        setVar(2, script);
        this.childScript = script;
    }

    /**
     * Sets the saturation.
     * @param  saturation  the saturation.
     */
    public synchronized void setSaturation(float saturation) {
        // Sent as a 32-bit float with no clamping on the Java side.
        setVar(3, saturation);
        this.saturation = saturation;
    }

    /**
     * Invokes the Saturation script.
     */
    public void execute() {
        // Runs invokable 0 with the last set saturation.
        invoke(0);
    }
}
