/*
 * Runs one LUT pass over the working image in three stages. onPreExecute reloads host.sourceBitmap
 * from workingImageUri on the UI thread and shows the spinner. doInBackground turns the selected
 * preset image into a 3D cube and runs ScriptIntrinsic3DLUT from sourceBitmap into a fresh
 * activity.resultBitmap. onPostExecute shows that bitmap through showResult. The intrinsic, the
 * allocations and the bitmaps are all fields of the fragment or activity, so each run overwrites
 * what the previous one left.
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
 * Applies the LUT at host.selectedIndex to the full-size image and stores the result in the
 * activity's filteredBitmap. onPreExecute and onPostExecute run on the UI thread and
 * doInBackground runs off it.
 */
class PhotoLutApplyTask extends AsyncTask<Void, Void, Void> {
    /**
     * The fragment holding the RenderScript context, the preset resource array container,
     * selectedIndex and the shared allocations.
     */
    final PhotoFilterFragment host;

    PhotoLutApplyTask(PhotoFilterFragment fragment) {
        host = fragment;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Cleared before the load so the field holds only what this run loads.
        host.sourceBitmap = null;
        host.activity.featureView.setVisibility(View.VISIBLE);
        host.activity.applyRipple.setVisibility(View.VISIBLE);
        host.activity.compareButton.setVisibility(View.VISIBLE);

        try {
            // The full-size decode runs here on the UI thread, before the spinner is shown.
            host.sourceBitmap = MediaStore.Images.Media.getBitmap(host.getActivity().getContentResolver(), host.activity.workingImageUri);
        } catch (IOException e) {
            e.printStackTrace();
            // On a read failure the bitmap now shown in featureView is used, which may already
            // carry an earlier filter. The cast needs that drawable to be a BitmapDrawable.
            host.sourceBitmap =((BitmapDrawable)host.activity.featureView.getDrawable()).getBitmap();
        }
        host.activity.loadingIndicator.smoothToShow();

    }

    @Override
    protected Void doInBackground(Void... params) {
        // The intrinsic is created once per fragment and reused by later taps. Only the LUT
        // allocation changes between taps.
        if(host.lut3d==null) {
            host.lut3d = ScriptIntrinsic3DLUT.create(host.renderScript, Element.U8_4(host.renderScript));
        }

        // If no source bitmap is available, the allocations from the previous run are kept.
        if (host. sourceBitmap != null) {
            host.activity.resultBitmap = null;
            // The result takes the source's width, height and config so the input and output
            // allocations have the same shape.
            host.activity.resultBitmap = Bitmap.createBitmap(host.sourceBitmap.getWidth(), host.sourceBitmap.getHeight(),
                    host.sourceBitmap.getConfig());
            host. inputAllocation = Allocation.createFromBitmap(host.renderScript, host. sourceBitmap);
            host.outputAllocation = Allocation.createFromBitmap(host.renderScript, host.activity.resultBitmap);
        }

        //the LUT image holds the cube's slices side by side;
        //this packs its pixels into the array for the 3D LUT allocation
        host.presetBitmap= BitmapFactory.decodeResource(host.getResources(), host.container[host.selectedIndex]);
        int lutWidth = host.presetBitmap.getWidth();
        int bmHeight = host.presetBitmap.getHeight();

        // The image is expected to hold N slices of N x N side by side, so width = N*N and height
        // = N. For example, a 256x16 image gives numFrames 16 and 16*16*16 = 4096 entries, which
        // fills pixels exactly.
        int numFrames = lutWidth / bmHeight;
        // Both arrays hold one int per image pixel; with the 256x16 example that is 4096 each.
        int pixels[] = new int[lutWidth * bmHeight];
        int atlas_pixels[] = new int[lutWidth * bmHeight];

        host.presetBitmap.getPixels(pixels, 0, lutWidth, 0, 0, lutWidth, bmHeight);
        int pos = 0;
        // With bmHeight 16 and lutWidth 256, x 2, y 1, z 3 reads pixels[2 + 256 + 48] =
        // pixels[306] and writes atlas_pixels at pos 2*256 + 1*16 + 3 = 531.
        for(int x = 0; x < numFrames; x++) {
            for(int y = 0; y < numFrames; y++) {
                // Pixel (x, y) inside slice z sits at column x + z*bmHeight in row y. The copy
                // runs with x outermost and z innermost.
                int new_pos = x + y * lutWidth;
                for (int z = 0; z < numFrames; z++) {
                    atlas_pixels[pos] = pixels[new_pos + z * bmHeight];
                    pos++;
                }
            }
        }

        Type.Builder typeBuilder = new Type.Builder(host.renderScript, Element.U8_4(host.renderScript));
        // Every axis gets numFrames entries, matching the order in which the loops filled
        // atlas_pixels.
        typeBuilder.setX(numFrames).setY(numFrames).setZ(numFrames);
        Type t = typeBuilder.create();
        host.lutAllocation = Allocation.createTyped(host.renderScript, t);
        // The copy is unchecked, so atlas_pixels must hold at least numFrames^3 entries in the
        // element layout of U8_4.
        host.lutAllocation.copyFromUnchecked(atlas_pixels);

        host.lut3d.setLUT(host.lutAllocation);

        // forEach maps every pixel of inputAllocation through the cube set just above into
        // outputAllocation.
        host.lut3d.forEach(host.inputAllocation, host.outputAllocation);
        // The output is copied into filteredBitmap here, in the background. The view receives it
        // only in onPostExecute.
        host.outputAllocation.copyTo(host.activity.resultBitmap);

        return null;
    }

    /**
     * Called only from onPostExecute, so it runs on the UI thread after doInBackground has
     * returned.
     */
    protected void showResult(Void result) {

        host.activity. featureView.setImageBitmap(host.activity.resultBitmap);
        host. activity.loadingIndicator.smoothToHide();
    }

    protected void onPostExecute(Void result) {
        showResult(result);
    }
}
