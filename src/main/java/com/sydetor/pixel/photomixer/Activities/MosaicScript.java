package com.sydetor.pixel.photomixer.Activities;

import android.content.res.Resources;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.Element;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.Script;
import android.support.v8.renderscript.ScriptC;

/**
 * The class MosaicScript.
 */
public class MosaicScript extends ScriptC {
    /**
     * Slot 0 of the script; the mirror is written after the script global.
     */
    private Allocation inputAllocation;

    private Allocation outputAllocation;

    private Script childScript;

    private Element ALLOCATION_ELEMENT;

    private Element SCRIPT_ELEMENT;

    private Element U8_4_ELEMENT;

    /**
     * Instantiates a new MosaicScript.
     * @param  rs  the RenderScript context.
     * @param  res  the resources.
     * @param  resourceID  the resource ID.
     */
    public MosaicScript(RenderScript rs, Resources res, int resourceID) {
        // This script looks up no float element because it takes no float parameters.
        super(rs, res, resourceID);
        ALLOCATION_ELEMENT = Element.ALLOCATION(rs);
        SCRIPT_ELEMENT = Element.SCRIPT(rs);
        U8_4_ELEMENT = Element.U8_4(rs);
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
     * Sets the script itself as its child.
     * @param  script  the child script.
     */
    public synchronized void setScript(Script script) {
        // Slot 2 is the last global this wrapper binds.
        setVar(2, script);
        this.childScript = script;
    }

    /**
     * Invokes the Mosaic script.
     */
    public void execute() {
        // Runs invokable 0 with the last bound allocations.
        invoke(0);
    }
}
