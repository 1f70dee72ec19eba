/*
 * Forwards the dialog's whole text to the fragment's callback after every edit. Nothing is sent
 * while the callback is null.
 */
package com.sydetor.pixel.photomixer.stickers;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Hands every change of the dialog's text to the host activity, which updates the text entity.
 */
class EditorTextWatcher implements TextWatcher {
    final TextEditorDialogFragment fragment;

    EditorTextWatcher(TextEditorDialogFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The two hooks before and during a change do nothing, so only the finished text is reported.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The callback is read on every edit, so it can be attached after typing has begun and
        // still receive the next change.
        if (fragment.callback != null) {
            fragment.callback.onTextSaved(s.toString());
        }
    }
}
