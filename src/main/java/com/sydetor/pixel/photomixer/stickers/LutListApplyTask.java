/*
 * Applies the effect picked in LutEffectFragment as a 3D colour lookup over the working photo.
 * onPreExecute, on the UI thread, loads fragment.sourceBitmap and shows the loading indicator.
 * applyLut, run through doInBackground, decodes effectIcons[selectedIndex] as a LUT strip, feeds
 * it to lutScript and writes activity.resultBitmap. showResult then puts that bitmap on
 * featureView and hides the indicator.
 */
package com.sydetor.pixel.photomixer.stickers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.Element;
import android.support.v8.renderscript.ScriptIntrinsic3DLUT;
import android.support.v8.renderscript.Type;
import android.view.View;

import java.io.IOException;

class LutListApplyTask extends AsyncTask<Void, Void, Void> {

    final LutEffectFragment fragment;

    LutListApplyTask(LutEffectFragment lutEffectFragment) {
        this.fragment = lutEffectFragment;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return applyLut(params);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        this.fragment.sourceBitmap = null;
        this.fragment.activity.featureView.setVisibility(View.VISIBLE);
        this.fragment.activity.applyRipple.setVisibility(View.VISIBLE);
        this.fragment.activity.compareButton.setVisibility(View.VISIBLE);
        try {
            this.fragment.sourceBitmap = MediaStore.Images.Media.getBitmap(this.fragment.getActivity().getContentResolver(), this.fragment.activity.workingImageUri);
        } catch (IOException e) {
            e.printStackTrace();
            // Fallback when the URI cannot be read: the bitmap shown in featureView becomes the
            // source, and after an earlier run that is the previous result.
            this.fragment.sourceBitmap = ((BitmapDrawable) this.fragment.activity.featureView.getDrawable()).getBitmap();
        }
        this.fragment.activity.loadingIndicator.smoothToShow();
    }

    @Override
    protected void onPostExecute(Void result) {
        showResult(result);
    }

    protected Void applyLut(Void... params) {
        // The intrinsic is made once and reused; setLUT swaps its table on each run.
        if (this.fragment.lutScript == null) {
            this.fragment.lutScript = ScriptIntrinsic3DLUT.create(this.fragment.renderScript, Element.U8_4(this.fragment.renderScript));
        }
        if (this.fragment.sourceBitmap != null) {
            this.fragment.activity.resultBitmap = null;
            // resultBitmap copies the source's size and config so the two allocations have
            // matching types for forEach.
            this.fragment.activity.resultBitmap = Bitmap.createBitmap(this.fragment.sourceBitmap.getWidth(), this.fragment.sourceBitmap.getHeight(), this.fragment.sourceBitmap.getConfig());
            this.fragment.inAllocation = Allocation.createFromBitmap(this.fragment.renderScript, this.fragment.sourceBitmap);
            this.fragment.outAllocation = Allocation.createFromBitmap(this.fragment.renderScript, this.fragment.activity.resultBitmap);
        }
        this.fragment.lutBitmap = BitmapFactory.decodeResource(this.fragment.getResources(), this.fragment.effectIcons[this.fragment.selectedIndex]);
        int lutBitmapWidth = this.fragment.lutBitmap.getWidth();
        int lutBitmaphieght = this.fragment.lutBitmap.getHeight();
        // The strip holds size square tiles side by side. For a 1024×32 strip size is 32, and 32³
        // = 32768 = 1024×32 fills outValues exactly, which needs the height to equal size.
        int size = lutBitmapWidth / lutBitmaphieght;
        int[] inValues = new int[(lutBitmapWidth * lutBitmaphieght)];
        int[] outValues = new int[(lutBitmapWidth * lutBitmaphieght)];
        this.fragment.lutBitmap.getPixels(inValues, 0, lutBitmapWidth, 0, 0, lutBitmapWidth, lutBitmaphieght);
        int outIndex = 0;
        int r = 0;
        while (r < size) {
            int g = 0;
            while (g < size) {
                int inIndex = (g * lutBitmapWidth) + r;
                int b = 0;
                // writeIndex takes the slot before the size check, so the break leaves outIndex
                // unchanged and the loop acts as outValues[outIndex++]. b picks the tile and
                // varies fastest, becoming the LUT's X axis.
                while (true) {
                    int writeIndex = outIndex;
                    if (b >= size) {
                        break;
                    }
                    outIndex = writeIndex + 1;
                    // For r=1, g=2, b=3 in a 1024×32 strip, inIndex is 2×1024+1 = 2049 and the
                    // source index is 3×32+2049 = 2145 (row 2, column 97), stored at (1×32+2)×32+3
                    // = 1091.
                    outValues[writeIndex] = inValues[(b * lutBitmaphieght) + inIndex];
                    b++;
                }
                g++;
            }
            r++;
        }
        Type.Builder lutTypeBldr = new Type.Builder(this.fragment.renderScript, Element.U8_4(this.fragment.renderScript));
        lutTypeBldr.setX(size).setY(size).setZ(size);
        this.fragment.lutAllocation = Allocation.createTyped(this.fragment.renderScript, lutTypeBldr.create());
        this.fragment.lutAllocation.copyFromUnchecked(outValues);
        this.fragment.lutScript.setLUT(this.fragment.lutAllocation);
        this.fragment.lutScript.forEach(this.fragment.inAllocation, this.fragment.outAllocation);
        this.fragment.outAllocation.copyTo(this.fragment.activity.resultBitmap);
        return null;
    }

    protected void showResult(Void result) {
        this.fragment.activity.featureView.setImageBitmap(this.fragment.activity.resultBitmap);
        this.fragment.activity.loadingIndicator.smoothToHide();
    }
}
