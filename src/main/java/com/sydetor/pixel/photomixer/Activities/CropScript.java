package com.sydetor.pixel.photomixer.Activities;

import android.content.res.Resources;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.Element;
import android.support.v8.renderscript.FieldPacker;
import android.support.v8.renderscript.RSRuntimeException;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.Script;
import android.support.v8.renderscript.ScriptC;

/**
 * The class CropScript.
 */
public class CropScript extends ScriptC {
    /**
     * Slot 0 of the script; the mirror is written after the script global.
     */
    private Allocation inputAllocation;

    private Element ALLOCATION_ELEMENT;

    private Element U8_4_ELEMENT;

    /**
     * Instantiates a new CropScript from the "main" raw resource.
     * @param  rs  the RenderScript context.
     */
    public CropScript(RenderScript rs) {
        // Looks up the raw resource named "main" at run time; if no such resource exists,
        // getIdentifier returns 0 and the script load fails.
        this(rs, rs.getApplicationContext().getResources(), rs.getApplicationContext().getResources().getIdentifier("main", "raw", rs.getApplicationContext().getPackageName()));
    }

    /**
     * Instantiates a new CropScript.
     * @param  rs  the RenderScript context.
     * @param  res  the resources.
     * @param  resourceID  the resource ID.
     */
    public CropScript(RenderScript rs, Resources res, int resourceID) {
        // Only the U8_4 element is kept, because processWithOptions checks the target allocation
        // against it.
        super(rs, res, resourceID);
        ALLOCATION_ELEMENT = Element.ALLOCATION(rs);
        U8_4_ELEMENT = Element.U8_4(rs);
    }

    /**
     * Sets an input allocation.
     * @param  ain  an input allocation.
     */
    public synchronized void setInputAllocation(Allocation ain) {
        setVar(0, ain);
        this.inputAllocation = ain;
    }

    /**
     * Runs the kernel over the given allocation without launch options.
     * @param  ain  the allocation the kernel writes to.
     */
    public void processAllocation(Allocation ain) {
        // A null options argument runs the kernel over the whole allocation.
        processWithOptions(ain, null);
    }

    /**
     * Runs the kernel over the given allocation.
     * @param  ain  the allocation the kernel writes to; must be U8_4.
     * @param  opts  the launch options, or null.
     */
    public void processWithOptions(Allocation ain, Script.LaunchOptions opts) {
        // The element is checked before launch so that a wrong pixel format raises
        // RSRuntimeException here rather than inside the kernel.
        if (!ain.getType().getElement().isCompatible(U8_4_ELEMENT)) {
            throw new RSRuntimeException("Type mismatch with U8_4!");
        }
        // Kernel slot 2 runs with no input and writes into ain, so ain acts as the output.
        forEach(2, (Allocation) null, ain, null, opts);
    }

    /**
     * Passes the four crop values to the script and invokes it.
     * @param  top  the first value.
     * @param  right  the second value.
     * @param  bottom  the third value.
     * @param  left  the fourth value.
     */
    public void setCropRect(int top, int right, int bottom, int left) {
        // Sixteen bytes hold four 32-bit ints; adding a field needs a larger packer.
        FieldPacker rect = new FieldPacker(16);
        // The pack order (top, right, bottom, left) must match the layout of the script's
        // invokable arguments.
        rect.addI32(top);
        rect.addI32(right);
        rect.addI32(bottom);
        rect.addI32(left);
        // Invokable 0 receives the packed rectangle, so the crop values are set by invoking rather
        // than by setVar.
        invoke(0, rect);
    }
}
