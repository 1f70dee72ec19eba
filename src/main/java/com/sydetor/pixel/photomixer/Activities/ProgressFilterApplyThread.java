/*
 * Background worker for the wave radius slider: it configures a ParamFilterProcessor from the
 * activity's waveX, waveRadius, waveLength and waveY plus two fixed values, filters pixelBuffer,
 * stores the result back, and posts ProgressFilterUiTask to the UI thread.
 */
package com.sydetor.pixel.photomixer.Activities;

import com.sydetor.pixel.photomixer.JavaClass.ParamFilterProcessor;

class ProgressFilterApplyThread extends Thread {
    final ProgressFilterSeekListener owner;

    ProgressFilterApplyThread(ProgressFilterSeekListener owner) { this.owner = owner; }

    @Override
    public void run() {
        try {
            ParamFilterProcessor filterProc = new ParamFilterProcessor();
            filterProc.setFirstFraction(owner.activity.progressToFraction(owner.activity.waveX));
            // The radius goes through progressToFraction here, while waveLength is passed as the
            // raw progress value.
            filterProc.setRadius(owner.activity.progressToFraction(owner.activity.waveRadius));
            filterProc.setSize(owner.activity.waveLength);
            filterProc.setSecondFraction(owner.activity.progressToFraction(owner.activity.waveY));
            // The low and high fractions use fixed progress values of 100 and 624, so only the
            // slider fields vary between runs.
            filterProc.setLowFraction(owner.activity.progressToFraction(100));
            filterProc.setHighFraction(owner.activity.progressToFraction(624));
            // The result overwrites pixelBuffer, which the UI task reads next. After an exception
            // the UI task still runs, so the overlay is hidden.
            owner.activity.pixelBuffer = filterProc.filterPixels(owner.activity.pixelBuffer, owner.activity.bitmapWidth, owner.activity.bitmapHeight);
        }
        catch (Exception e) { e.printStackTrace(); }
        owner.activity.runOnUiThread(new ProgressFilterUiTask(this));
    }
}
