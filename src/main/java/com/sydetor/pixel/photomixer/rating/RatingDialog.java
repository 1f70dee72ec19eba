/*
 * Counts launches and records the first-launch time in the private rating_dialog preferences every
 * time an instance is built. It also holds the prompt's text and thresholds, which are set through
 * chained setters. The support address is fixed at construction, and every other setting can be
 * changed later.
 */
package com.sydetor.pixel.photomixer.rating;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The rate-this-app prompt's settings. Every construction counts one launch in SharedPreferences
 * and the first one stores the date; the prompt is due once both the launch and the day
 * thresholds have passed, with the feedback e-mail address for users who would rather write.
 */
public class RatingDialog {
    /**
     * The file name and both keys are shared by every instance, so all of them read and bump one
     * counter and one date.
     */
    private static final String PREFS_NAME = "rating_dialog";
    private static final String KEY_LAUNCH_COUNT = "launch_count";
    private static final String KEY_FIRST_LAUNCH = "first_launch_date";

    private final String supportEmail;
    private String message;
    private String title;
    private boolean cancelable = true;
    private int daysUntilPrompt;
    private int launchesUntilPrompt;

    /**
     * Each call reads the count and writes back one more, so building two instances in a single
     * launch counts as two launches. Example: a stored count of 3 becomes 4.
     */
    public RatingDialog(Context context, String supportEmail) {
        this.supportEmail = supportEmail;
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(KEY_LAUNCH_COUNT, prefs.getInt(KEY_LAUNCH_COUNT, 0) + 1);
        // The default of 0 means no date has been stored. The time is therefore written only once,
        // and later constructions leave it as it is.
        if (prefs.getLong(KEY_FIRST_LAUNCH, 0) == 0) {
            editor.putLong(KEY_FIRST_LAUNCH, System.currentTimeMillis());
        }
        // apply writes the edits asynchronously, so the constructor returns without waiting for
        // the disk.
        editor.apply();
    }

    /**
     * Each setter returns this so that the calls can be chained after the constructor. Nothing is
     * validated, so zero or negative thresholds are stored as they are.
     */
    public RatingDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public RatingDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public RatingDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public RatingDialog setDaysUntilPrompt(int days) {
        this.daysUntilPrompt = days;
        return this;
    }

    public RatingDialog setLaunchesUntilPrompt(int launches) {
        this.launchesUntilPrompt = launches;
        return this;
    }
}
