package com.sydetor.pixel.photomixer.Activities;

import android.content.res.Resources;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.Element;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.Script;
import android.support.v8.renderscript.ScriptC;

/**
 * The class PosterizeScript.
 */
public class PosterizeScript extends ScriptC {
    /**
     * Slot 0 of the script; the setters write the script global and then this mirror.
     */
    private Allocation inputAllocation;

    private Allocation outputAllocation;

    private Script childScript;

    /**
     * Starts at 0 in Java; the script only sees a level count after setLevels is called.
     */
    private int levels;

    private float intensity;

    private Element ALLOCATION_ELEMENT;

    private Element SCRIPT_ELEMENT;

    private Element I32_ELEMENT;

    private Element F32_ELEMENT;

    private Element U8_4_ELEMENT;

    /**
     * Instantiates a new PosterizeScript.
     * @param  rs  the RenderScript context.
     * @param  res  the resources.
     * @param  resourceID  the resource ID.
     */
    public PosterizeScript(RenderScript rs, Resources res, int resourceID) {
        // Both I32 and F32 elements are looked up because the parameters mix ints and floats.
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
     * Sets the child script.
     * @param  script  the child script.
     */
    public synchronized void setChildScript(Script script) {
        setVar(2, script);
        this.childScript = script;
    }

    /**
     * Sets the number of levels.
     * @param  v  the number of levels.
     */
    public synchronized void setLevels(int v) {
        // Sent as a 32-bit int; a value of 0 or 1 is passed through unchecked.
        setVar(3, v);
        this.levels = v;
    }

    /**
     * Sets the intensity.
     * @param  v  the intensity.
     */
    public synchronized void setIntensity(float v) {
        // Sent as a float in slot 4, after the int level count in slot 3.
        setVar(4, v);
        this.intensity = v;
    }

    /**
     * Invokes the Posterize script.
     */
    public void execute() {
        // Runs invokable 0 with the last set parameters.
        invoke(0);
    }
}
