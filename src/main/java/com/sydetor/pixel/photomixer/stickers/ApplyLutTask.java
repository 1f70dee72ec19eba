/*
 * Applies a colour lookup table, taken from a preset image strip, to the working photo and shows
 * the result in the activity's featureView. onPreExecute runs on the UI thread and loads
 * fragment.sourceBitmap. applyLut runs off that thread through doInBackground and fills
 * activity.resultBitmap, and showResult then displays it. All state lives on MoodFilterFragment
 * and its activity, so the script, allocations and bitmaps from one run are reused or replaced by
 * the next.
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

class ApplyLutTask extends AsyncTask<Void, Void, Void> {

    final MoodFilterFragment fragment;

    ApplyLutTask(MoodFilterFragment moodFilterFragment) {
        this.fragment = moodFilterFragment;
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
            // If the image URI cannot be read, the bitmap now shown in featureView becomes the
            // source, which requires its drawable to be a BitmapDrawable.
            this.fragment.sourceBitmap = ((BitmapDrawable) this.fragment.activity.featureView.getDrawable()).getBitmap();
        }
        this.fragment.activity.loadingIndicator.smoothToShow();
    }

    @Override
    protected void onPostExecute(Void result) {
        showResult(result);
    }

    protected Void applyLut(Void... params) {
        // The intrinsic is created once per fragment and reused; only its table is swapped by
        // setLUT below.
        if (this.fragment.lut3d == null) {
            this.fragment.lut3d = ScriptIntrinsic3DLUT.create(this.fragment.renderScript, Element.U8_4(this.fragment.renderScript));
        }
        if (this.fragment.sourceBitmap != null) {
            this.fragment.activity.resultBitmap = null;
            this.fragment.activity.resultBitmap = Bitmap.createBitmap(this.fragment.sourceBitmap.getWidth(), this.fragment.sourceBitmap.getHeight(), this.fragment.sourceBitmap.getConfig());
            this.fragment.inputAllocation = Allocation.createFromBitmap(this.fragment.renderScript, this.fragment.sourceBitmap);
            this.fragment.outputAllocation = Allocation.createFromBitmap(this.fragment.renderScript, this.fragment.activity.resultBitmap);
        }
        this.fragment.presetBitmap = BitmapFactory.decodeResource(this.fragment.getResources(), this.fragment.drawableIds[this.fragment.selectedIndex]);
        int bitmapWidth = this.fragment.presetBitmap.getWidth();
        int bitmapHeight = this.fragment.presetBitmap.getHeight();
        // The strip holds lutDim square tiles side by side, so a 256×16 image gives lutDim 16. The
        // loops write lutDim³ entries, which fills the buffer exactly when the height equals
        // lutDim (16³ = 256×16).
        int lutDim = bitmapWidth / bitmapHeight;
        int[] srcBuff = new int[(bitmapWidth * bitmapHeight)];
        int[] dstBuff = new int[(bitmapWidth * bitmapHeight)];
        this.fragment.presetBitmap.getPixels(srcBuff, 0, bitmapWidth, 0, 0, bitmapWidth, bitmapHeight);
        int idx = 0;
        // dz picks the tile and varies fastest in dstBuff, so it becomes the LUT's X axis. For
        // dx=1, dy=2, dz=3 in a 256×16 strip, pos is 513 and the source index is 3×16+513 = 561
        // (row 2, column 49), stored at idx (1×16+2)×16+3 = 291.
        for (int dx = 0; dx < lutDim; dx++) {
            for (int dy = 0; dy < lutDim; dy++) {
                int pos = (dy * bitmapWidth) + dx;
                for (int dz = 0; dz < lutDim; dz++) {
                    dstBuff[idx] = srcBuff[(dz * bitmapHeight) + pos];
                    idx++;
                }
            }
        }
        Type.Builder lutType = new Type.Builder(this.fragment.renderScript, Element.U8_4(this.fragment.renderScript));
        lutType.setX(lutDim).setY(lutDim).setZ(lutDim);
        this.fragment.lutAllocation = Allocation.createTyped(this.fragment.renderScript, lutType.create());
        this.fragment.lutAllocation.copyFromUnchecked(dstBuff);
        this.fragment.lut3d.setLUT(this.fragment.lutAllocation);
        // Runs the lookup over every pixel, then copies the output into resultBitmap for
        // showResult.
        this.fragment.lut3d.forEach(this.fragment.inputAllocation, this.fragment.outputAllocation);
        this.fragment.outputAllocation.copyTo(this.fragment.activity.resultBitmap);
        return null;
    }

    protected void showResult(Void result) {
        this.fragment.activity.featureView.setImageBitmap(this.fragment.activity.resultBitmap);
        this.fragment.activity.loadingIndicator.smoothToHide();
    }
}
