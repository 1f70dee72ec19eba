/*
 * Wraps a compiled script passed in by resource id; callers set the amount, then call applyTo,
 * which runs kernel 0 over every input element.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.content.res.Resources;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.ScriptC;

/**
 * Java binding for the saturation script: slot 0 holds the amount (0 grey .. 1 unchanged .. 2
 * doubled), kernel 0 maps each input pixel to the output.
 */
public class DesaturateScript extends ScriptC {
    public DesaturateScript(RenderScript rs, Resources res, int resourceID) {
        super(rs, res, resourceID);
    }

    public synchronized void setAmount(float v) {
        // Index 0 is the script's first exported global, so the order of globals in the script
        // source fixes this slot.
        setVar(0, v);
    }

    public void applyTo(Allocation ain, Allocation aout) {
        forEach(0, ain, aout, null, null);
    }
}
