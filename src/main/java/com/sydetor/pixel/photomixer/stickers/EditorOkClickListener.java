/*
 * Handles the OK button in the editor popup. It copies the popup field's text back into the
 * fragment's own field, hides the keyboard and closes only the popup, not the fragment.
 */
package com.sydetor.pixel.photomixer.stickers;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

final class EditorOkClickListener implements View.OnClickListener {
        final TextEditorDialogFragment editor;
        final EditText text;

     EditorOkClickListener(TextEditorDialogFragment editor, EditText text) {
        this.editor = editor;
         this.text = text;
        }

        @Override
        public void onClick(View v) {
            editor.editText.requestFocus();
            // This setText fires the EditorTextWatcher attached in onViewCreated.
            editor.editText.setText(text.getText());
            InputMethodManager imm = (InputMethodManager) editor.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden through the popup field's window token, the window that holds
            // the input.
            imm.hideSoftInputFromWindow(text.getWindowToken(), 0);
            editor.dialog.dismiss();
        }
    }
