/*
 * Moves the caret of the editor fragment's text field to the end of its text, as a task posted to
 * that field.
 */
package com.sydetor.pixel.photomixer.stickers;

import android.text.Selection;

final class CursorToEndRunnable implements Runnable {
    final TextEditorDialogFragment editor;

    CursorToEndRunnable(TextEditorDialogFragment editor) {
        this.editor = editor;
    }

    @Override
    public void run() {
        if (editor.editText != null) {
            // Selecting from length() to length() gives an empty selection, which puts the caret
            // after the last character.
            Selection.setSelection(editor.editText.getText(), editor.editText.length());
        }
    }
}
