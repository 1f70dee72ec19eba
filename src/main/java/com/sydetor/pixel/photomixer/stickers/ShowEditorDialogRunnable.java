/*
 * Posted from the fragment's onResume to build and show the AlertDialog popup, where the user
 * edits a copy of the fragment's current text. It makes the fragment's field focusable, stores the
 * screen width on the fragment, builds the popup body, sizes and centers the window, then asks for
 * the soft keyboard.
 */
package com.sydetor.pixel.photomixer.stickers;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.sydetor.pixel.photomixer.R;

final class ShowEditorDialogRunnable implements Runnable {
        final TextEditorDialogFragment editor;


    ShowEditorDialogRunnable(TextEditorDialogFragment editor) {
        this.editor = editor;
    }

    @Override
    public void run() {
        editor.setEditingEnabled(true);

        DisplayMetrics metrics = new DisplayMetrics();
        editor.getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Must come before buildContentView, which sizes its layout from screenWidth.
        editor.screenWidth = metrics.widthPixels;

        AlertDialog.Builder builder = new AlertDialog.Builder(editor.getActivity(), android.support.v7.appcompat.R.style.Theme_AppCompat_Light_Dialog);
        // buildContentView also sets the custom title on this builder, so it must run before
        // show().
        builder.setView(editor.buildContentView(builder, editor.editText.getText().toString()));

        editor.dialog = builder.show();
        Window window = editor.dialog.getWindow();
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(window.getAttributes());
        // The popup is the screen width divided by 1.2, e.g. 1080 / 1.2 = 900 pixels.
        layoutParams.width = (int) (editor.screenWidth / 1.2f);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(layoutParams);
        // builder.show() already displayed the dialog; calling show() again after setAttributes
        // leaves it visible with the new size.
        editor.dialog.show();
        window.setBackgroundDrawableResource(R.color.transparentBlack60);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        final InputMethodManager imm = (InputMethodManager) editor.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The request names the fragment's own field, not the popup field made in
        // buildContentView.
        imm.showSoftInput(editor.editText, InputMethodManager.SHOW_IMPLICIT);
    }
}
