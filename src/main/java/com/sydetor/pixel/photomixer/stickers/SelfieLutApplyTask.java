/*
 * Applies the selfie filter at selectedFilter to the working image. onPreExecute loads
 * placeholderBitmap from workingImageUri and shows the spinner, doInBackground passes to applyLut,
 * and onPostExecute passes to showResult. applyLut turns the selfieIcons resource into a cube and
 * runs it over placeholderBitmap into a fresh activity.resultBitmap. It leaves every allocation on
 * the fragment for the next run to replace or reuse.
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
import android.view.View;

import java.io.IOException;

/**
 * Applies the LUT selected in the parent fragment to the working image with a RenderScript 3D LUT
 * intrinsic. It writes lutScript, the allocations and bitmaps back into the parent fragment, so
 * they are shared with any other task running on the same fragment.
 */
class SelfieLutApplyTask extends AsyncTask<Void, Void, Void>
{
    /**
     * Fragment that owns the RenderScript context, the selfieIcons array, selectedFilter,
     * lutScript and the allocations.
     */
    final SelfieFilterFragment parent;

    SelfieLutApplyTask(SelfieFilterFragment selfieFilterFragment) {
        this.parent = selfieFilterFragment;
    }

    /**
     * Runs on the background thread. It depends on onPreExecute having set sourceBitmap; if that
     * is null, the input and output allocations kept from a previous run are reused.
     */
    protected Void applyLut(Void... params) {
        // The intrinsic is created once and kept on the fragment; later runs only swap its LUT
        // allocation.
        if (this.parent.lutScript == null) {
            this.parent.lutScript = ScriptIntrinsic3DLUT.create(this.parent.renderScript, Element.U8_4(this.parent.renderScript));
        }
        // resultBitmap is replaced only when placeholderBitmap is non-null. When it is null,
        // showResult displays the previous run's bitmap object, refilled by copyTo.
        if (this.parent.placeholderBitmap != null) {
            this.parent.activity.resultBitmap = null;
            // The output bitmap matches the source in size and config, because both allocations
            // must have the same shape for forEach.
            this.parent.activity.resultBitmap = Bitmap.createBitmap(this.parent.placeholderBitmap.getWidth(), this.parent.placeholderBitmap.getHeight(), this.parent.placeholderBitmap.getConfig());
            this.parent.inputAllocation = Allocation.createFromBitmap(this.parent.renderScript, this.parent.placeholderBitmap);
            this.parent.outputAllocation = Allocation.createFromBitmap(this.parent.renderScript, this.parent.activity.resultBitmap);
        }
        // selectedFilter must be a valid index into selfieIcons; the decoded image is the LUT
        // strip itself.
        this.parent.extraBitmap = BitmapFactory.decodeResource(this.parent.getResources(), this.parent.selfieIcons[this.parent.selectedFilter]);
        int width = this.parent.extraBitmap.getWidth();
        int height = this.parent.extraBitmap.getHeight();
        // The LUT image is laid out as size square tiles side by side, each size by size pixels.
        // For example, a 1024 by 32 image gives size 32 and a 32x32x32 cube. The height must
        // divide the width exactly, or pixels are dropped.
        int size = width / height;
        // Both arrays are width*height long. For a 1024 by 32 strip that is 32768 entries, exactly
        // 32*32*32, so the loops fill cubePixels completely.
        int[] lutPixels = new int[(width * height)];
        int[] cubePixels = new int[(width * height)];
        this.parent.extraBitmap.getPixels(lutPixels, 0, width, 0, 0, width, height);
        // reorder the LUT image pixels into a size x size x size cube
        int index = 0;
        // Writes go in x, y, z order with z innermost, so index equals x*size*size + y*size + z.
        // With size 32, x 1, y 2 and z 3 land at 1024+64+3 = 1091.
        for (int x = 0; x < size; x++) {
            for (int y = 0; y < size; y++) {
                // offset is pixel (x, y) of the first tile; with width 1024, x 1 and y 2 give
                // 2049.
                int offset = (y * width) + x;
                for (int z = 0; z < size; z++) {
                    // Reads pixel (x, y) of tile z. The offset z * height moves z tiles to the
                    // right because each tile is height pixels wide, which holds only when size
                    // equals height.
                    cubePixels[index] = lutPixels[offset + (z * height)];
                    index++;
                }
            }
        }
        // The cube's element is U8_4, four bytes per entry, matching one packed int per pixel in
        // cubePixels.
        android.support.v8.renderscript.Type.Builder builder = new android.support.v8.renderscript.Type.Builder(this.parent.renderScript, Element.U8_4(this.parent.renderScript));
        builder.setX(size).setY(size).setZ(size);
        android.support.v8.renderscript.Type type = builder.create();
        this.parent.lutAllocation = Allocation.createTyped(this.parent.renderScript, type);
        // The unchecked copy writes the packed ARGB ints straight into the U8_4 cube without
        // element type checking.
        this.parent.lutAllocation.copyFromUnchecked(cubePixels);
        // setLUT must come before forEach, or the intrinsic would still hold the previous run's
        // cube.
        this.parent.lutScript.setLUT(this.parent.lutAllocation);
        this.parent.lutScript.forEach(this.parent.inputAllocation, this.parent.outputAllocation);
        // Copies the RenderScript result back into filteredBitmap, which showResult then shows.
        this.parent.outputAllocation.copyTo(this.parent.activity.resultBitmap);
        return null;
    }

    /**
     * Runs on the UI thread after applyLut has finished.
     */
    protected void showResult(Void result) {
        // resultBitmap already holds the output from copyTo in applyLut. This only shows it and
        // hides the spinner that onPreExecute started.
        this.parent.activity.featureView.setImageBitmap(this.parent.activity.resultBitmap);
        this.parent.activity.loadingIndicator.smoothToHide();
    }

    /**
     * Runs on the UI thread before applyLut. It loads a fresh sourceBitmap from the working image
     * URI so each LUT is applied to the unfiltered image rather than to the previous result.
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Cleared before the load so the field holds only what this run loads.
        this.parent.placeholderBitmap = null;
        this.parent.activity.featureView.setVisibility(View.VISIBLE);
        this.parent.activity.applyRipple.setVisibility(View.VISIBLE);
        this.parent.activity.compareButton.setVisibility(View.VISIBLE);
        try {
            this.parent.placeholderBitmap = MediaStore.Images.Media.getBitmap(this.parent.getActivity().getContentResolver(), this.parent.activity.workingImageUri);
        }
        catch (IOException e) {
            e.printStackTrace();
            // If reading the URI fails, the bitmap on featureView is used instead. That bitmap may
            // already carry an earlier filter, and the cast needs the drawable to be a
            // BitmapDrawable.
            this.parent.placeholderBitmap = ((BitmapDrawable) this.parent.activity.featureView.getDrawable()).getBitmap();
        }
        // The spinner appears only after the full-size load has finished, and showResult hides it.
        this.parent.activity.loadingIndicator.smoothToShow();
    }

    @Override
    protected Void doInBackground(Void... params) {
        // All background work is in applyLut, which is called here with the same params.
        return applyLut(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        showResult(result);
    }
}
