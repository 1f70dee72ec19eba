package com.sydetor.pixel.photomixer.Activities;

import android.content.res.Resources;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.Element;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.Script;
import android.support.v8.renderscript.ScriptC;

/**
 * The class BilateralScript.
 */
public class BilateralScript extends ScriptC {
    /**
     * Slot 0 of the script; the setters write the script global and then this mirror.
     */
    private Allocation inputAllocation;

    private Allocation outputAllocation;

    private Script childScript;

    /**
     * The field start values are Java-side only; the script uses its own defaults until each
     * setter is called.
     */
    private int radius = 1;

    private int iterations = 1;

    private float sigmaSpace = 0.25f;

    private float sigmaRange = 1.0f;

    private float contrastBoost = 2.0f;

    private float saturationBoost = 1.0f;

    private Element ALLOCATION_ELEMENT;

    private Element SCRIPT_ELEMENT;

    private Element I32_ELEMENT;

    private Element F32_ELEMENT;

    private Element U8_4_ELEMENT;

    /**
     * Instantiates a new BilateralScript.
     * @param  rs  the RenderScript context.
     * @param  res  the resources.
     * @param  resourceID  the resource ID.
     */
    public BilateralScript(RenderScript rs, Resources res, int resourceID) {
        // Both I32 and F32 elements are looked up because the script takes integer and float
        // parameters.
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
        // Slot indices 0 to 8 must follow the order of the script's globals exactly.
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
     * Sets the kernel radius.
     * @param  v  the kernel radius.
     */
    public synchronized void setRadius(int v) {
        // The int overload of setVar sends a 32-bit integer, so the script global in slot 3 must
        // be an int.
        setVar(3, v);
        this.radius = v;
    }

    /**
     * Sets the number of iterations.
     * @param  v  the number of iterations.
     */
    public synchronized void setIterations(int v) {
        // Slot 4 is also sent as an int, for example 1 for a single pass.
        setVar(4, v);
        this.iterations = v;
    }

    /**
     * Sets the spatial sigma.
     * @param  s  the spatial sigma parameter.
     */
    public synchronized void setSigmaSpace(float s) {
        // Slots 5 to 8 are sent as floats; an int argument here would select the wrong overload.
        setVar(5, s);
        this.sigmaSpace = s;
    }

    /**
     * Sets the range sigma.
     * @param  value  the range sigma parameter.
     */
    public synchronized void setSigmaRange(float value) {
        // Nothing here checks the sign or range, so a zero sigma reaches the script unchanged.
        setVar(6, value);
        this.sigmaRange = value;
    }

    /**
     * Sets the contrast boost.
     * @param  value  the contrast boost.
     */
    public synchronized void setContrastBoost(float value) {
        // Slot 7 comes after the two sigma values; keep it in step with the script.
        setVar(7, value);
        this.contrastBoost = value;
    }

    /**
     * Sets the saturation boost.
     * @param  value  the saturation boost.
     */
    public synchronized void setSaturationBoost(float value) {
        // Slot 8 is the last global this wrapper binds.
        setVar(8, value);
        this.saturationBoost = value;
    }

    /**
     * Invokes the bilateral script.
     */
    public void execute() {
        // Runs invokable 0 with all parameters last set.
        invoke(0);
    }
}
