package com.sydetor.pixel.photomixer.Activities;

import android.content.res.Resources;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.Element;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.Script;
import android.support.v8.renderscript.ScriptC;

/**
 * The class ExposureScript.
 */
public class ExposureScript extends ScriptC {
    /**
     * Slot 0 of the script; each setter writes the script global first and then keeps this mirror.
     */
    private Allocation inputAllocation;

    private Allocation outputAllocation;

    private Allocation referenceAllocation;

    private Script childScript;

    /**
     * 1.0f is only the Java mirror's start value; the script keeps its own default until
     * setExposure is called.
     */
    private float exposure = 1.0f;

    private Element ALLOCATION_ELEMENT;

    private Element SCRIPT_ELEMENT;

    private Element F32_ELEMENT;

    private Element U8_4_ELEMENT;

    /**
     * Instantiates a new ExposureScript.
     * @param  rs  the RenderScript context.
     * @param  res  the resources.
     * @param  resourceID  the resource ID.
     */
    public ExposureScript(RenderScript rs, Resources res, int resourceID) {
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
        // Slot indices must follow the order of the script's globals.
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
     * Binds the reference allocation to slot 2.
     * @param  aref  the reference allocation, or null.
     */
    public void setReferenceAllocation(Allocation aref) {
        // Unlike the other setters, this one is not synchronized and binds through bindAllocation
        // rather than setVar.
        referenceAllocation = aref;
        if (aref == null) {
            // Passing null unbinds slot 2, so a later run sees no reference allocation.
            bindAllocation(null, 2);
        } else {
            bindAllocation(aref, 2);
        }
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
     * Sets the exposure.
     * @param  exposure  the exposure level.
     */
    public synchronized void setExposure(float exposure) {
        // Slot 4 comes after the child script in slot 3; keep this order in step with the script.
        setVar(4, exposure);
        this.exposure = exposure;
    }

    /**
     * Invokes the exposure script.
     */
    public void execute() {
        // Runs invokable 0 with the last values bound.
        invoke(0);
    }
}
