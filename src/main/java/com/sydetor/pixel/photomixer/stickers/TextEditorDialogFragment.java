/*
 * A transparent, full-screen DialogFragment that holds the text being edited and, on each resume,
 * opens an AlertDialog popup where the user edits a copy of it. The initial text arrives through
 * newInstance arguments. onViewCreated puts it in the fragment's field and queues a move of the
 * caret to the end. onResume posts ShowEditorDialogRunnable, which calls buildContentView to make
 * the popup; its OK button copies the text back into the field. Tapping the fragment's root
 * dismisses the fragment, and onAttach requires the host to implement TextEditorCallback.
 */
package com.sydetor.pixel.photomixer.stickers;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydetor.pixel.photomixer.R;

public class TextEditorDialogFragment extends DialogFragment {

    /**
     * Argument key for the initial text; onViewCreated reads it back.
     */
    private static final String EXTRA_INPUT_TEXT = "editor_text_arg";

    /**
     * The fragment's own field from the inflated layout; other classes in this package read and
     * write it directly.
     */
    protected EditText editText;
    TextEditorCallback callback;
    /**
     * Popup created by ShowEditorDialogRunnable and dismissed by EditorOkClickListener.
     */
    AlertDialog dialog;
    /**
     * Screen width in pixels, written by ShowEditorDialogRunnable before buildContentView reads
     * it.
     */
    int screenWidth;

    /**
     * The framework recreates fragments through a public no-argument constructor; callers should
     * use newInstance so the text argument exists.
     */
    @Deprecated
    public TextEditorDialogFragment() {

    }

    public static TextEditorDialogFragment newInstance(@NonNull final String inputText) {
        TextEditorDialogFragment fragment = new TextEditorDialogFragment();

        final Bundle args = new Bundle();
        args.putString(EXTRA_INPUT_TEXT, inputText);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Failing here ensures that callback, once set, always holds the attached activity.
        if (!(activity instanceof TextEditorCallback)) {
            throw new IllegalStateException(activity.getClass().getName() + " must implement " + TextEditorCallback.class.getName());
        }
        callback = (TextEditorCallback) activity;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        return inflater.inflate(R.layout.text_editor_layout, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String inputText = "";

        final Bundle args = getArguments();
        // Without arguments the field starts empty.
        if (args != null) {
            inputText = args.getString(EXTRA_INPUT_TEXT);
        }

        editText = (EditText) view.findViewById(R.id.edit_text_view);
        setInitialText(inputText);

        // The watcher is added after setInitialText, so it does not fire for the initial text.
        editText.addTextChangedListener(new EditorTextWatcher(this));
        // Taps on the root that no child consumes dismiss the whole fragment.
        view.findViewById(R.id.text_editor_root).setOnClickListener(new TextEditorDismissListener(this));
    }

    private void setInitialText(final String inputText) {
        // The caret move below is posted to the field's queue, so it runs after this text change
        // is processed.
        editText.setText(inputText);
        // Move the cursor to the end of input text
        editText.post(new CursorToEndRunnable(this));
    }


    @Override
    public void dismiss() {
        super.dismiss();
        // Both calls only hint the VM to collect garbage; it may ignore them.
        System.gc();
        Runtime.getRuntime().gc();
    }

    @Override
    public void onDetach() {
        // Dropping the reference lets the activity be released after detach.
        callback = null; // do not retain
        super.onDetach();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.requestWindowFeature(Window.FEATURE_RIGHT_ICON);

        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();

        if (dialog != null) {
            final Window window = dialog.getWindow();
            if (window != null) {
                // A transparent background, full-screen size and zero dim make this window an
                // invisible layer whose root catches taps.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                WindowManager.LayoutParams wmlp = window.getAttributes();
                window.setDimAmount(0.0F);
                window.setAttributes(wmlp);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted so the popup is built after the field is laid out; each resume posts it again and
        // creates a new popup.
        editText.post(new ShowEditorDialogRunnable(this));
    }

    public int dpToPx(final int dp) {
        // Rounds to the nearest pixel: at density 2.75, 10 dp gives 27.5 + 0.5, which truncates to
        // 28.
        return (int) (getResources().getDisplayMetrics().density * dp + .5);
    }

    /**
     * Builds the popup body: a vertical layout holding a field preloaded with inputString and an
     * OK button. As a side effect it sets a bold title on builder. screenWidth must already be
     * set.
     */
    public View buildContentView(AlertDialog.Builder builder, String inputString) {

        int padding = dpToPx(10);
        int margin = dpToPx(5);

        LinearLayout contentLayout = new LinearLayout(getActivity().getBaseContext());
        contentLayout.setPadding(padding, padding, padding, padding);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setGravity(Gravity.CENTER);
        // The layout width is screenWidth / 1.5, e.g. 720 for a 1080-pixel screen.
        LinearLayout.LayoutParams contentLayoutParams = new LinearLayout.LayoutParams((int) (screenWidth / 1.5f), LinearLayout.LayoutParams.MATCH_PARENT);
        contentLayoutParams.gravity = Gravity.CENTER;
        contentLayout.setLayoutParams(contentLayoutParams);

        TextView title = new TextView(getActivity().getBaseContext());
        title.setText("Text");
        // setTextSize reads the number as sp, so the dpToPx pixel count becomes the sp size, e.g.
        // 20 at density 2.0.
        title.setTextSize(dpToPx(10));
        title.setTypeface(null, Typeface.BOLD);
        title.setGravity(Gravity.CENTER);
        // Height 0 with weight 1 shares vertical space by weight. This one params object is reused
        // for the field and the button, so the margins set below apply to all three views.
        LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        titleLayoutParams.weight = 1.0f;

        title.setLayoutParams(titleLayoutParams);

        title.setTextColor(getResources().getColor(android.R.color.black));

        builder.setCustomTitle(title);

        // A separate local field, distinct from the fragment's editText; EditorOkClickListener
        // copies its text back.
        EditText editText = new EditText(getActivity().getBaseContext());
        editText.setHint("Add Text");
        editText.setHintTextColor(getResources().getColor(android.R.color.darker_gray));
        editText.setGravity(Gravity.CENTER);

        editText.setText(inputString);
        titleLayoutParams.setMargins(margin, margin, margin, margin);
        editText.setFocusableInTouchMode(true);
        editText.setFocusable(true);
        editText.requestFocus();
        editText.setLayoutParams(titleLayoutParams);

        editText.setTextColor(getResources().getColor(android.R.color.black));
        contentLayout.addView(editText);

        Button okButton = new Button(getActivity().getBaseContext());
        okButton.setLayoutParams(titleLayoutParams);

        okButton.setText("OK");
        okButton.setBackgroundColor(getResources().getColor(R.color.colorAccent));
        okButton.setTextColor(getResources().getColor(android.R.color.white));
        okButton.setTextSize(dpToPx(8));
        okButton.setGravity(Gravity.CENTER);
        okButton.setOnClickListener(new EditorOkClickListener(this, editText));

        contentLayout.addView(okButton);
        return contentLayout;
    }

    /**
     * Disabling clears focus and any composing IME text before making the field unfocusable;
     * enabling only restores focusability.
     */
    void setEditingEnabled(boolean enable) {
        if (!enable) {
            editText.clearFocus();//clear focus
            editText.clearComposingText();
        }
        editText.setFocusableInTouchMode(enable);
        editText.setFocusable(enable);
    }
}
