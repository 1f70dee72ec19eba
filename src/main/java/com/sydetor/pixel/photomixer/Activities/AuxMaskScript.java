/*
 * Binds a RenderScript mask script found by raw resource name; applyTo runs its single kernel
 * across every input element.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.ScriptC;

/**
 * Java binding for the auto-tune mask pass. Like CropScript it loads its raw resource by name
 * ("auxmask") at run time. Kernel 0 maps each input pixel to the output.
 */
public class AuxMaskScript extends ScriptC {
    public AuxMaskScript(RenderScript rs) {
        // If no raw resource named "auxmask" is packaged, getIdentifier yields 0.
        super(rs, rs.getApplicationContext().getResources(), rs.getApplicationContext().getResources().getIdentifier("auxmask", "raw", rs.getApplicationContext().getPackageName()));
    }

    public void applyTo(Allocation ain, Allocation aout) {
        forEach(0, ain, aout, null, null);
    }
}
