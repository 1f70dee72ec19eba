// Stand-in for com.andexert.library.RippleView (RippleEffect library): a RelativeLayout that, when
// clicked, runs its click listener and then tells its OnRippleCompleteListener. No ripple is drawn.
package com.andexert.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RippleView extends RelativeLayout {

    public interface OnRippleCompleteListener {
        void onComplete(RippleView rippleView);
    }

    private OnRippleCompleteListener onCompletionListener;

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setOnRippleCompleteListener(OnRippleCompleteListener listener) {
        onCompletionListener = listener;
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (onCompletionListener != null) {
            // Called at once here, while the library calls it only after its ripple animation has
            // finished.
            onCompletionListener.onComplete(this);
            handled = true;
        }
        return handled;
    }
}
