package com.sydetor.pixel.photomixer.Activities;

import android.content.res.Resources;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.Element;
import android.support.v8.renderscript.Float3;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.Script;
import android.support.v8.renderscript.ScriptC;

/**
 * The class LuminanceScript.
 */
public class LuminanceScript extends ScriptC {
    /**
     * Slot 0 of the script; the setters write the script global and then this mirror.
     */
    private Allocation inputAllocation;

    private Allocation outputAllocation;

    private Script childScript;

    private float gain;

    private float offset;

    /**
     * The weights are kept only in Java; no setter here sends them to the script.
     */
    private Float3 lumaWeights;

    private Element ALLOCATION_ELEMENT;

    private Element SCRIPT_ELEMENT;

    private Element F32_ELEMENT;

    private Element F32_3_ELEMENT;

    private Element U8_4_ELEMENT;

    /**
     * Instantiates a new LuminanceScript.
     * @param  rs  the RenderScript context.
     * @param  res  the resources.
     * @param  resourceID  the resource ID.
     */
    public LuminanceScript(RenderScript rs, Resources res, int resourceID) {
        // Loads the compiled script from the raw resource ID, which must name the luminance
        // kernel.
        super(rs, res, resourceID);
        ALLOCATION_ELEMENT = Element.ALLOCATION(rs);
        SCRIPT_ELEMENT = Element.SCRIPT(rs);
        F32_ELEMENT = Element.F32(rs);
        lumaWeights = new Float3();
        // The three weights sum to 0.9999, so pure white (1, 1, 1) maps to 0.9999 rather than
        // exactly 1.
        lumaWeights.x = 0.2989f;
        lumaWeights.y = 0.587f;
        lumaWeights.z = 0.114f;
        F32_3_ELEMENT = Element.F32_3(rs);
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
     * Sets the gain.
     * @param  v  the gain.
     */
    public synchronized void setGain(float v) {
        // Sent as a float with no clamping on the Java side.
        setVar(3, v);
        this.gain = v;
    }

    /**
     * Sets the offset.
     * @param  v  the offset.
     */
    public synchronized void setOffset(float v) {
        // Slot 4 follows the gain in slot 3; keep this order in step with the script.
        setVar(4, v);
        this.offset = v;
    }

    /**
     * Invokes the Luminance script.
     */
    public void execute() {
        // Runs invokable 0 with the last set gain and offset.
        invoke(0);
    }
}
