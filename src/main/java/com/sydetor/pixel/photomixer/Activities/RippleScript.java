/*
 * Each setter writes one script global by index and is synchronized on this object, so concurrent
 * setter calls do not interleave; applyTo then runs kernel 0 with whatever values were last set.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.content.res.Resources;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.ScriptC;

/**
 * Java binding for the ripple script. Slots 0 to 5 follow the order of the setters: centre x and
 * y, phase, frequency, decay and amplitude. Kernel 0 maps each input pixel to the output.
 */
public class RippleScript extends ScriptC {
    public RippleScript(RenderScript rs, Resources res, int resourceID) {
        super(rs, res, resourceID);
    }

    /**
     * The indices follow the order of the exported globals in the script source; reordering those
     * globals shifts every slot here.
     */
    public synchronized void setCenterX(float v) {
        setVar(0, v);
    }

    public synchronized void setCenterY(float v) {
        setVar(1, v);
    }

    public synchronized void setPhase(float v) {
        setVar(2, v);
    }

    public synchronized void setFrequency(float v) {
        setVar(3, v);
    }

    public synchronized void setDecay(float v) {
        setVar(4, v);
    }

    public synchronized void setAmplitude(float v) {
        setVar(5, v);
    }

    public void applyTo(Allocation ain, Allocation aout) {
        forEach(0, ain, aout, null, null);
    }
}
