/*
 * Builds the camera screen's bottom control panel. onCreateView inflates the layout, finds the
 * buttons, sends the current timer setting to the host camera activity, and gives each button a
 * listener object that holds this fragment. Those listeners, the autofocus callback and the
 * countdown runnable all read and write this fragment's package-visible fields, so timerMode,
 * timerSeconds, countdownElapsed, countdownTask, hdrEnabled and filterFragment are state they
 * share. onCreateView must run before any listener fires, because every listener reaches the
 * activity through cameraActivity, which is assigned there. When the view is torn down, the
 * pending countdown is removed and images, backgrounds and child views are released.
 */
package com.sydetor.pixel.photomixer.stickers;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andexert.library.RippleView;
import com.sydetor.pixel.photomixer.Activities.SydetorCameraActivity;
import com.sydetor.pixel.photomixer.R;

public class CameraDownPanelFragment extends Fragment {
    /**
     * Host activity, cast in onCreateView; the cast throws ClassCastException unless the fragment
     * is attached to a SydetorCameraActivity.
     */
    SydetorCameraActivity cameraActivity;
    /**
     * Seconds counted so far by the countdown; reset to 0 before each countdown starts and
     * compared with timerSeconds on every tick.
     */
    long countdownElapsed = 0;
    /**
     * A single runnable instance created in onCreateView, so that removeCallbacks in onDestroyView
     * matches exactly what was posted.
     */
    Runnable countdownTask;
    LinearLayout downPanelContainer;
    RippleView galleryRipple, gridRipple, liveEffectsRipple, timerRipple, hdrRipple;
    ImageView timerIcon, gridIcon, captureIcon, liveEffectsIcon, galleryIcon;
    CameraFilterFragment filterFragment;
    /**
     * Position 0 to 3 in the timer cycle off, 3, 5, 10 seconds; it is not reset in onCreateView,
     * so a recreated view keeps the mode held by this fragment instance.
     */
    int timerMode;
    /**
     * Seconds matching timerMode; 0 means shoot without a countdown.
     */
    int timerSeconds;
    LinearLayout captureLayout;
    TextView hdrLabel;
    /**
     * Starts false to match the gray label color applied in onCreateView.
     */
    boolean hdrEnabled = false;

    /**
     * Works depth first: it detaches background drawable callbacks, drops ImageView bitmaps, and
     * clears every child before emptying that child's parent group.
     */
    private void clearViewTree(View view) {
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ImageView) {
            ((ImageView) view).setImageBitmap(null);
        } else if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int index = 0; index < viewGroup.getChildCount(); index++) {
                clearViewTree(viewGroup.getChildAt(index));
            }
            // AdapterView throws UnsupportedOperationException from removeAllViews, so its
            // children are left in place.
            if (!(view instanceof AdapterView)) {
                viewGroup.removeAllViews();
            }
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.camera_downpanel_fragment, container, false);
        this.downPanelContainer = v.findViewById(R.id.camera_downpanel_container);
        cameraActivity = ((SydetorCameraActivity) getActivity());

        this.timerIcon = v.findViewById(R.id.timer);
        this.gridIcon = v.findViewById(R.id.grid);
        this.captureIcon = v.findViewById(R.id.capture);
        this.liveEffectsIcon = v.findViewById(R.id.live_effects);
        this.galleryIcon = v.findViewById(R.id.gallery);
        hdrLabel = v.findViewById(R.id.hdr_tv);
        hdrRipple = v.findViewById(R.id.hdr_lay);
        hdrLabel.setTextColor(Color.parseColor("#838383"));
        this.timerRipple = v.findViewById(R.id.timer_lay);
        this.gridRipple = v.findViewById(R.id.grid_lay);
        captureLayout = v.findViewById(R.id.capture_lay);
        this.liveEffectsRipple = v.findViewById(R.id.live_effects_lay);
        this.galleryRipple = v.findViewById(R.id.gallery_lay);
        countdownTask = new TimerCountdownTask(this);

        // Only modes 0 to 3 are handled; any other value keeps the icon from the layout and sends
        // no seconds to the activity.
        if (timerMode == 0) {
            this.timerIcon.setImageResource(R.drawable.timer_off);
            this.timerSeconds = 0;
            // The activity receives the timer seconds (0, 3, 5 or 10) through setTimerSeconds.
            this.cameraActivity.setTimerSeconds(this.timerSeconds);

        } else if (timerMode == 1) {
            this.timerIcon.setImageResource(R.drawable.three_sec_timer);
            this.timerSeconds = 3;
            this.cameraActivity.setTimerSeconds(this.timerSeconds);

        } else if (timerMode == 2) {
            this.timerIcon.setImageResource(R.drawable.five_sec_timer);
            this.timerSeconds = 5;
            this.cameraActivity.setTimerSeconds(this.timerSeconds);

        } else if (timerMode == 3) {
            this.timerIcon.setImageResource(R.drawable.ten_sec_timer);
            this.timerSeconds = 10;
            this.cameraActivity.setTimerSeconds(this.timerSeconds);

        }
        // Each listener receives this fragment so it can change the shared timer, HDR and filter
        // fields.
        hdrRipple.setOnRippleCompleteListener(new HdrToggleListener(this));
        timerRipple.setOnRippleCompleteListener(new TimerCycleListener(this));
        gridRipple.setOnRippleCompleteListener(new SensorStopListener(this));
        captureLayout.setOnClickListener(new CaptureClickListener(this));
        liveEffectsRipple.setOnRippleCompleteListener(new FilterFragmentOpener(this));

        this.galleryRipple.setOnRippleCompleteListener(new GalleryOpener(this));
        return v;
    }

    @Override
    @TargetApi(16)
    public void onDestroyView() {
        super.onDestroyView();
        // uiHandler is created only when a countdown starts, so it can still be null here.
        if (cameraActivity.uiHandler != null) {
            cameraActivity.uiHandler.removeCallbacks(countdownTask);
        }
        if (filterFragment != null) {
            getActivity().getSupportFragmentManager().beginTransaction().remove(filterFragment);
        }
        if (cameraActivity.guideImage != null) {
            cameraActivity.guideImage.setVisibility(View.INVISIBLE);
            cameraActivity.guideImage.setImageBitmap(null);
        }
        // Clearing images and backgrounds drops the views' references to their drawables before
        // the views are discarded.
        this.timerIcon.setImageBitmap(null);
        this.gridIcon.setImageBitmap(null);
        this.captureIcon.setImageBitmap(null);
        this.liveEffectsIcon.setImageBitmap(null);
        this.galleryIcon.setImageBitmap(null);
        hdrRipple.setBackground(null);
        this.timerRipple.setBackground(null);
        this.galleryRipple.setBackground(null);
        this.gridRipple.setBackground(null);
        this.liveEffectsRipple.setBackground(null);
        hdrRipple = null;
        // The container is emptied before clearViewTree runs, so the recursion finds no children
        // under it and only the container's own background is detached.
        this.downPanelContainer.removeAllViews();
        clearViewTree(this.downPanelContainer);
        Runtime.getRuntime().gc();

    }
}
