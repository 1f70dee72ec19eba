/*
 * Runs one LUT colour filter over the working image as an AsyncTask. onPreExecute reloads the
 * source bitmap and shows the result views and spinner on the UI thread. buildLut turns the
 * selected filter's image into a cubic 3D LUT and runs ScriptIntrinsic3DLUT on a worker thread.
 * showResult then puts the finished bitmap into featureView. The script, allocations, bitmaps and
 * selected index all live on the fragment, so each run reuses or overwrites them.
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

/**
 * Applies the selected filter's LUT image to the working image with RenderScript and shows the
 * result in featureView.
 */
class FoodLutApplyTask extends AsyncTask<Void, Void, Void> {

    /**
     * Every field the task reads or writes lives on this fragment or on its activity.
     */
    final FoodFilterFragment owner;

    FoodLutApplyTask(FoodFilterFragment fragment) {
        owner = fragment;
    }

    @Override
    protected Void doInBackground(Void... params) {

        // Runs on a worker thread. The params are passed on, but buildLut does not read them.
        return buildLut(params);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // Runs on the UI thread once buildLut has returned.
        showResult(aVoid);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Runs on the UI thread. It reloads the source from the working URI so that filters do not
        // stack. If loading fails it falls back to the displayed bitmap.
        owner.sourceBitmap = null;

        owner.activity.featureView.setVisibility(View.VISIBLE);
        owner.activity.applyRipple.setVisibility(View.VISIBLE);
        owner.activity.compareButton.setVisibility(View.VISIBLE);

        try {
            owner.sourceBitmap = MediaStore.Images.Media.getBitmap(owner.getActivity().getContentResolver(), owner.activity.workingImageUri);
        } catch (IOException e) {
            e.printStackTrace();
            // This cast needs featureView to hold a BitmapDrawable; any other drawable type throws
            // ClassCastException here.
            BitmapDrawable drawable = (BitmapDrawable) owner.activity.featureView.getDrawable();
            owner.sourceBitmap = drawable.getBitmap();
        }
        // The spinner is shown last, after the source bitmap has loaded on the UI thread.
        owner.activity.loadingIndicator.smoothToShow();
    }

    /**
     * Called from doInBackground, so it runs off the UI thread and must not touch views.
     */
    protected Void buildLut(Void... params) {

        // The LUT script is created once and then reused on later taps.
        if (owner.lutScript == null) {
            owner.lutScript = ScriptIntrinsic3DLUT.create(owner.renderScript, Element.U8_4(owner.renderScript));
        }

        // When sourceBitmap is null, the allocations from an earlier run stay in place, or remain
        // null on the first run.
        if (owner.sourceBitmap != null) {
            owner.activity.resultBitmap = null;
            // The result bitmap copies the source's size and config, so the output allocation
            // matches the input pixel for pixel.
            owner.activity.resultBitmap = Bitmap.createBitmap(owner.sourceBitmap.getWidth(), owner.sourceBitmap.getHeight(), owner.sourceBitmap.getConfig());
            owner.inputAllocation = Allocation.createFromBitmap(owner.renderScript, owner.sourceBitmap);
            owner.outputAllocation = Allocation.createFromBitmap(owner.renderScript, owner.activity.resultBitmap);
        }

        // The filter's icon drawable is decoded as the LUT image.
        owner.lutBitmap = BitmapFactory.decodeResource(owner.getResources(), owner.filterIcons[owner.selectedFilter]);

        int lutW = owner.lutBitmap.getWidth();
        int lutH = owner.lutBitmap.getHeight();
        // The LUT image is expected to be cubeDim slices wide and cubeDim pixels high. Example:
        // 1024 x 32 gives a cubeDim of 32, which is a 32³ cube.
        int cubeDim = lutW / lutH;
        // Both arrays hold lutW × lutH ints, which equals cubeDim³ when the image is cubeDim² wide
        // and cubeDim high. Example: 1024 × 32 gives 32768 entries.
        int[] reorderedTable = new int[lutW * lutH];
        int[] originalTable = new int[lutW * lutH];
        owner.lutBitmap.getPixels(originalTable, 0, lutW, 0, 0, lutW, lutH);
        // index counts output entries in the order they are written, starting from 0.
        int index = 0;

        // reorder the pixels of the LUT image into the layout of the 3D allocation
        for (int col = 0; col < cubeDim; col++) {
            for (int row = 0; row < cubeDim; row++) {
                // point is pixel (col, row) in the first slice. Adding slice × lutH moves to the
                // same pixel in a later slice, because each slice is lutH pixels wide. Example at
                // 1024 × 32: col 1, row 2, slice 3 reads 1 + 2 × 1024 + 3 × 32 = 2145.
                int point = col + row * lutW;
                for (int slice = 0; slice < cubeDim; slice++) {
                    // slice is the innermost loop, so consecutive entries step through the slices,
                    // and index ends at cubeDim³.
                    reorderedTable[index] = originalTable[point + slice * lutH];
                    index++;
                }
            }
        }

        Type.Builder arrayOfStructs = new Type.Builder(owner.renderScript, Element.U8_4(owner.renderScript));
        // The cube must be cubic, with X, Y and Z all set to cubeDim, to match the reorderedTable
        // produced above.
        arrayOfStructs.setX(cubeDim).setY(cubeDim).setZ(cubeDim);
        Type classType = arrayOfStructs.create();
        owner.lutAllocation = Allocation.createTyped(owner.renderScript, classType);
        // Unchecked copy of packed ARGB ints into U8_4 cells. Only the first cubeDim³ entries are
        // filled.
        owner.lutAllocation.copyFromUnchecked(reorderedTable);
        owner.lutScript.setLUT(owner.lutAllocation);
        // forEach sends every pixel of the input allocation through the LUT into the output
        // allocation.
        owner.lutScript.forEach(owner.inputAllocation, owner.outputAllocation);
        // This blocks until the script finishes, so resultBitmap is complete before onPostExecute
        // runs.
        owner.outputAllocation.copyTo(owner.activity.resultBitmap);

        return null;
    }

    /**
     * Runs on the UI thread. It shows resultBitmap and hides the spinner that onPreExecute showed.
     */
    protected void showResult(Void aVoid) {
        owner.activity.featureView.setImageBitmap(owner.activity.resultBitmap);
        owner.activity.loadingIndicator.smoothToHide();
    }
}
