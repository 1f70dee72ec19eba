/*
 * Applies one scenery filter to the working image as an AsyncTask. onPreExecute reloads
 * fragment.sourceBitmap from workingImageUri on the UI thread and shows the spinner.
 * doInBackground decodes the filterIcons entry at selectedFilter, reshapes its pixels into a d*d*d
 * cube and runs the 3D LUT intrinsic. onPostExecute then displays activity.resultBitmap. The
 * intrinsic, the allocations and the bitmaps all live on the fragment and activity, so a second
 * task started before the first ends writes into the same fields.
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
 * Applies the selected scenery LUT to the working image with ScriptIntrinsic3DLUT and shows the
 * result in featureView.
 */
class SceneryLutApplyTask extends AsyncTask<Void,Void,Void>
{
    /**
     * Owner of the RenderScript context, lutScript, the allocations and the selectedFilter used by
     * each run.
     */
    final SceneryFilterFragment fragment;

    SceneryLutApplyTask(SceneryFilterFragment fragment)
    {
        super();
        this.fragment=fragment;
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();

        // The source is reloaded on the UI thread before each run so the filter starts from the
        // working image, not an earlier result.
        fragment.sourceBitmap=null;
        fragment.activity.featureView.setVisibility(View.VISIBLE);
        fragment.activity.applyRipple.setVisibility(View.VISIBLE);
        fragment.activity.compareButton.setVisibility(View.VISIBLE);

        try
        {
            // getBitmap decodes the whole image at full size on the UI thread, and its result is
            // the input to every later step.
            fragment.sourceBitmap= MediaStore.Images.Media.getBitmap(fragment.getActivity().getContentResolver(),
                    fragment.activity.workingImageUri);
        }catch(IOException e){ e.printStackTrace(); fragment.sourceBitmap=((BitmapDrawable)fragment.activity.featureView.
                getDrawable()).getBitmap(); }

        // The spinner is shown only after the load, so it is not visible while the decode above
        // runs.
        fragment.activity.loadingIndicator.smoothToShow();
    }

    @Override
    protected Void doInBackground(Void... params)
    {
        // The intrinsic is created once per fragment and reused for later runs.
        if(fragment.lutScript==null) { fragment.lutScript=ScriptIntrinsic3DLUT.create(fragment.renderScript,Element.U8_4(fragment.renderScript)); }

        // If no source bitmap exists the allocations from an earlier run are reused.
        if(fragment.sourceBitmap!=null)
        {
            // The old reference is dropped first, then a bitmap with the source's size and config
            // is made so both allocations match.
            fragment.activity.resultBitmap=null;
            fragment.activity.resultBitmap=Bitmap.createBitmap(fragment.sourceBitmap.getWidth(),fragment.sourceBitmap.getHeight(),
                    fragment.sourceBitmap.getConfig());

            fragment.inputAllocation=Allocation.createFromBitmap(fragment.renderScript,fragment.sourceBitmap);

            fragment.outputAllocation=Allocation.createFromBitmap(fragment.renderScript,fragment.activity.resultBitmap);
        }

        // The LUT image is the same drawable used as the list icon at this index.
        fragment.lutBitmap= BitmapFactory.decodeResource(fragment.getResources(),fragment.filterIcons[fragment.selectedFilter]);

        final int w=fragment.lutBitmap.getWidth();
        final int h=fragment.lutBitmap.getHeight();
        // The image is read as d slices of h by h placed side by side, so w equals d times h. For
        // a 64-wide, 8-high strip, d is 8, giving an 8 by 8 by 8 cube.
        final int d=w/h;

        // For the 64 by 8 strip both arrays have 512 entries, and the loops below write exactly
        // 8*8*8 = 512 of them.
        int argb[]=new int[w*h]; // aRGB color
        int lut[]=new int[w*h]; // aRGB color

        fragment.lutBitmap.getPixels(argb,0,w,0,0,w,h);

        // ofs counts writes in b, g, r order, so red changes fastest within lut.
        int ofs=0;

        // Rearranges the horizontal strip of LUT slices into a d*d*d cube
        for(int b=0;b<d;b++)
            for(int g=0;g<d;g++)
            {
                // Pixel index g*w+b sits in row g, column b; adding r*h steps r slices to the
                // right, so red picks the slice. With h 8 and w 64, (r 2, g 1, b 3) reads index
                // 16+64+3=83.
                int pixel=g*w+b;

                for(int r=0;r<d;r++)
                {
                    lut[ofs]=argb[r*h+pixel];
                    ofs++;
                }
            }

        Type.Builder builder=new Type.Builder(fragment.renderScript,Element.U8_4(fragment.renderScript));

        // The cube holds d*d*d entries, which equals w*h only when w equals d*h.
        builder.setX(d).setY(d).setZ(d);

        Type type=builder.create();

        // A new LUT allocation is built on every run and replaces the previous one in the field.
        fragment.lutAllocation=Allocation.createTyped(fragment.renderScript,type);

        // copyFromUnchecked skips type checking, so the int array is copied as packed four-byte
        // pixels.
        fragment.lutAllocation.copyFromUnchecked(lut);

        fragment.lutScript.setLUT(fragment.lutAllocation);

        // forEach maps every pixel of inputAllocation through the cube set just above into
        // outputAllocation.
        fragment.lutScript.forEach(fragment.inputAllocation,fragment.outputAllocation);

        // The result is copied back to resultBitmap on the worker thread; the view sees it only in
        // onPostExecute.
        fragment.outputAllocation.copyTo(fragment.activity.resultBitmap);

        return null;
    }

    @Override
    protected void onPostExecute(Void result)
    {
        // Runs on the UI thread after doInBackground returns, which is where the view can be
        // updated.
        fragment.activity.featureView.setImageBitmap(fragment.activity.resultBitmap);

        fragment.activity.loadingIndicator.smoothToHide();
    }
}
