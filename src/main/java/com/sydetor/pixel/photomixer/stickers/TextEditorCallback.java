/*
 * Contract the host activity must implement to receive edited text.
 */
package com.sydetor.pixel.photomixer.stickers;

import android.support.annotation.NonNull;

public interface TextEditorCallback {
    void onTextSaved(@NonNull final String newText);
}
