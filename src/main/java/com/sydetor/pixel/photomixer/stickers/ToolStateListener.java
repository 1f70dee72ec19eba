/*
 * Keeps AddTextFragment's text tools in step with the motion view's current entity. Selecting an
 * entity asks the activity to show text options, and each state change either enables or dims the
 * color, font, minus, plus and delete tools.
 */
package com.sydetor.pixel.photomixer.stickers;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.sydetor.pixel.photomixer.JavaClass.MotionViewCallback;
import com.sydetor.pixel.photomixer.JavaClass.entity.EditSession;
import com.sydetor.pixel.photomixer.JavaClass.entity.ToolState;

class ToolStateListener implements MotionViewCallback {
    final AddTextFragment fragment;

    ToolStateListener(AddTextFragment addTextFragment) {
        this.fragment = addTextFragment;
    }

    @Override
    public void onSelected(@NonNull ToolState entity) {
        this.fragment.activity.showTextOptions();
    }

    @Override
    public void onStateChanged(@Nullable ToolState entity) {
        // Only an EditSession turns the tools on at full opacity; any other type, or null, takes
        // the dimmed path. sizeIcon changes opacity here but has no ripple to toggle.
        if (entity instanceof EditSession) {
            this.fragment.colorIcon.setAlpha(1.0f);
            this.fragment.colorRipple.setClickable(true);
            this.fragment.fontIcon.setAlpha(1.0f);
            this.fragment.fontRipple.setClickable(true);
            this.fragment.minusIcon.setAlpha(1.0f);
            this.fragment.minusRipple.setClickable(true);
            this.fragment.plusIcon.setAlpha(1.0f);
            this.fragment.plusRipple.setClickable(true);
            this.fragment.deleteIcon.setAlpha(1.0f);
            this.fragment.deleteRipple.setClickable(true);
            this.fragment.sizeIcon.setAlpha(1.0f);
            // Returning here keeps the dimming below from running.
            return;
        }
        this.fragment.colorIcon.setAlpha(0.5f);
        this.fragment.colorRipple.setClickable(false);
        this.fragment.fontIcon.setAlpha(0.5f);
        this.fragment.fontRipple.setClickable(false);
        this.fragment.minusIcon.setAlpha(0.5f);
        this.fragment.minusRipple.setClickable(false);
        this.fragment.plusIcon.setAlpha(0.5f);
        this.fragment.plusRipple.setClickable(false);
        this.fragment.deleteIcon.setAlpha(0.5f);
        this.fragment.deleteRipple.setClickable(false);
        this.fragment.sizeIcon.setAlpha(0.5f);
    }
}
