/*
 * Java binding for a compiled RenderScript script taken from the given raw resource. Beyond the
 * input, output and helper-script globals, it holds a float3 tint, an int mode, a float strength
 * and an int radius. Each setter writes its value to one export slot, numbered 0 through 6, and
 * mirrors it in a field. run() calls invokable 0 with the values last set.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.content.res.Resources;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.Element;
import android.support.v8.renderscript.FieldPacker;
import android.support.v8.renderscript.Float3;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.Script;
import android.support.v8.renderscript.ScriptC;

public class ColorTintScript extends ScriptC {
    private Element allocationElement;
    private Element scriptElement;
    private Element float3Element;
    private Element intElement;
    private Element floatElement;
    private Element rgbaElement;
    private Allocation inputAllocation;
    private Allocation outputAllocation;
    private Script script;
    private Float3 tint;
    private int mode;
    private float strength;
    private int radius;

    public ColorTintScript(RenderScript rs, Resources resources, int id) {
        super(rs, resources, id);
        allocationElement = Element.ALLOCATION(rs);
        scriptElement = Element.SCRIPT(rs);
        float3Element = Element.F32_3(rs);
        intElement = Element.I32(rs);
        floatElement = Element.F32(rs);
        rgbaElement = Element.U8_4(rs);
    }

    public synchronized void setInputAllocation(Allocation a) {
        setVar(0, a);
        inputAllocation = a;
    }

    public synchronized void setOutputAllocation(Allocation a) {
        setVar(1, a);
        outputAllocation = a;
    }

    public synchronized void setScript(Script s) {
        setVar(2, s);
        script = s;
    }

    public synchronized void setTint(Float3 tint) {
        this.tint = tint;
        // A float3 takes 16 bytes in RenderScript, three 4-byte floats plus 4 bytes of padding, so
        // the packer is sized 16 though addF32 writes 12.
        FieldPacker fp = new FieldPacker(16);
        fp.addF32(tint);
        // The packed bytes go to slot 3, typed with the F32_3 element and dimension {1}, a single
        // vector.
        setVar(3, fp, float3Element, new int[] {1});
    }

    /**
     * Slots 4 to 6 take int, float and int values in that order, matching the script's exported
     * globals.
     */
    public synchronized void setMode(int m) {
        setVar(4, m);
        mode = m;
    }

    public synchronized void setStrength(float v) {
        setVar(5, v);
        strength = v;
    }

    public synchronized void setRadius(int v) {
        setVar(6, v);
        radius = v;
    }

    public void run() {
        invoke(0);
    }
}
