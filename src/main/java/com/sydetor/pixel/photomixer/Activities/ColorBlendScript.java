package com.sydetor.pixel.photomixer.Activities;

import android.content.res.Resources;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.Element;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.Script;
import android.support.v8.renderscript.ScriptC;

/**
 * The class ColorBlendScript.
 */
public class ColorBlendScript extends ScriptC {
    /**
     * Slot 0 of the script; setInputAllocation writes the script global first and then this
     * mirror, which the shown code never reads back.
     */
    private Allocation inputAllocation;

    private Allocation overlayAllocation;

    private Allocation maskAllocation;

    private Script childScript;

    private float strength;

    private Element ALLOCATION_ELEMENT;

    private Element SCRIPT_ELEMENT;

    private Element F32_ELEMENT;

    private Element U8_4_ELEMENT;

    /**
     * Instantiates a new ColorBlendScript.
     * @param  rs  the RenderScript context.
     * @param  res  the resources.
     * @param  resourceID  the resource ID.
     */
    public ColorBlendScript(RenderScript rs, Resources res, int resourceID) {
        // Loads the compiled script from the raw resource; the Element fields below are only
        // looked up from the same context afterwards.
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
        // Slot indices 0 to 4 must follow the order of the script's globals; changing one here
        // without the script binds the value to a different variable.
        setVar(0, ain);
        this.inputAllocation = ain;
    }

    /**
     * Sets the overlay allocation.
     * @param  aow  an overlay allocation.
     */
    public synchronized void setOverlayAllocation(Allocation aow) {
        setVar(1, aow);
        this.overlayAllocation = aow;
    }

    /**
     * Sets the mask allocation.
     * @param  amask  the mask allocation.
     */
    public synchronized void setMaskAllocation(Allocation amask) {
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
     * Sets the blend strength.
     * @param  strength  the blend strength.
     */
    public synchronized void setStrength(float strength) {
        // The value goes to the script as a 32-bit float; nothing here clamps it, so any range
        // limit is left to the script.
        setVar(4, strength);
        this.strength = strength;
    }

    /**
     * Invokes the colour blend script.
     */
    public void execute() {
        // Runs invokable 0 with whatever was last set; all setters must be called before this for
        // the run to see them.
        invoke(0);
    }
}
