package com.sydetor.pixel.photomixer.stickers;

import android.view.View;

/**
 * Deletes the selected text entity and dims and disables the colour, font, minus, plus and delete tools.
 */
class DisableToolsClickListener implements View.OnClickListener {
    final AddTextFragment fragment;

    DisableToolsClickListener(AddTextFragment addTextFragment) {
        this.fragment = addTextFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.activity.textMotionView.deleteSelected();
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
        // Apply and compare are hidden only when no text entities are left to commit.
        if (this.fragment.activity.textMotionView.getentitySize() <= 0) {
            this.fragment.activity.applyRipple.setVisibility(View.INVISIBLE);
            this.fragment.activity.compareButton.setVisibility(View.INVISIBLE);
        }
    }
}
