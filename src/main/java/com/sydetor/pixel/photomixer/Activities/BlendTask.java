/*
 * Runs one of two RenderScript blend scripts off the UI thread over the activity's shared
 * allocations, then shows the result. onPreExecute builds both scripts on the UI thread if this
 * task has none yet. The background step picks a script by the first integer parameter and feeds
 * it outAllocation as input, inAllocation as mask and blendAllocation as output. It then copies
 * blendAllocation into resultBitmap, which onPostExecute puts on featureView.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.os.AsyncTask;

import com.sydetor.pixel.photomixer.R;

class BlendTask extends AsyncTask<Integer, Void, Void>
{
    /**
     * Created in onPreExecute, so blend finds both scripts set only when the task is started
     * through execute.
     */
    DenoiseScript colorBurnBlender;
    SmoothScript imageBlender;
    final SydetorFeaturesActivity activity;

    BlendTask(SydetorFeaturesActivity activity)
    {
        this.activity = activity;
    }

    protected Void doInBackground(Integer... params)
    {
        return blend(params);
    }

    protected Void blend(Integer... type)
    {
        // Type 6 uses the color burn script, every other type the image blender
        if (type[0] == 6) {
            // As in applyGlow: the blurred output is blended over the input into the aux
            // allocation.
            colorBurnBlender.setInputAllocation(activity.outAllocation);
            colorBurnBlender.setOutputAllocation(activity.blendAllocation);
            colorBurnBlender.setMaskAllocation(activity.inAllocation);
            // The type number is also the pass count, so this branch always runs 6 passes.
            colorBurnBlender.setPasses(type[0]);
            colorBurnBlender.setChildScript(colorBurnBlender);
            colorBurnBlender.execute();
            // Copying back is what makes the blend visible, since resultBitmap is the bitmap
            // showResult places on featureView.
            activity.blendAllocation.copyTo(activity.resultBitmap);
        }
        else {
            imageBlender.setInputAllocation(activity.outAllocation);
            imageBlender.setOutputAllocation(activity.blendAllocation);
            imageBlender.setMaskAllocation(activity.inAllocation);
            // The pass count equals the given type; for example execute(3) runs the image blender
            // with 3 passes.
            imageBlender.setPasses(type[0]);
            imageBlender.setChildScript(imageBlender);
            imageBlender.execute();
            activity.blendAllocation.copyTo(activity.resultBitmap);
        }
        return null;
    }

    protected void onPostExecute(Void void1)
    {
        showResult(void1);
    }

    protected void onPreExecute()
    {
        super.onPreExecute();
        if (imageBlender == null) {
            imageBlender = new SmoothScript(activity.rs,
                    activity.getResources(), R.raw.imageblender);
        }
        if (colorBurnBlender == null) {
            colorBurnBlender = new DenoiseScript(activity.rs,
                    activity.getResources(), R.raw.colorburn);
        }
    }

    protected void showResult(Void void1)
    {
        // This runs on the UI thread through onPostExecute, which is why featureView can be
        // updated here.
        super.onPostExecute(void1);
        activity.featureView.setImageBitmap(activity.resultBitmap);
        activity.featureView.invalidate();
    }
}
