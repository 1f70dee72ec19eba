/*
 * Dismisses the text editor fragment when its root is tapped, which also triggers that fragment's
 * garbage-collection hints.
 */
package com.sydetor.pixel.photomixer.stickers;

import android.view.View;

final class TextEditorDismissListener implements View.OnClickListener {
    final TextEditorDialogFragment dialog;

    TextEditorDismissListener(TextEditorDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        dialog.dismiss();
    }
}
