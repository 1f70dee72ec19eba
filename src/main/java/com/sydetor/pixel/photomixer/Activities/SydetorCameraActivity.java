/*
 * Runs a live camera screen whose feed is drawn through a GPUImage renderer on a GLSurfaceView,
 * with a second GPUImage that receives every filter change. onCreate wires views, preferences and
 * helper listener objects, onResume reopens the camera through CameraController and registers an
 * accelerometer listener, and onPause and onDestroy release them again. selectFilter builds a
 * filter for an index and hands it to applyFilter, which only swaps when the filter class changes.
 * takePhoto sets picture size, focus areas, rotation, flash and HDR before capturing through
 * PhotoSaveCallback. Every helper object receives this activity in its constructor, and state such
 * as rotation, flashMode, timerRunning and focusAreas lives in fields that onCreate must have
 * prepared.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VerticalSeekBar;

import com.andexert.library.RippleView;
import com.imageloader.cache.ImageCache;
import com.sydetor.pixel.photomixer.R;
import com.sydetor.pixel.photomixer.JavaClass.DrawingView;
import com.sydetor.pixel.photomixer.JavaClass.CameraFeatureChecker;
import com.sydetor.pixel.photomixer.JavaClass.filters.AidenFilter;
import com.sydetor.pixel.photomixer.JavaClass.filters.AlaskenFilter;
import com.sydetor.pixel.photomixer.JavaClass.filters.AuroraFilter;
import com.sydetor.pixel.photomixer.JavaClass.filters.AzuraFilter;
import com.sydetor.pixel.photomixer.JavaClass.filters.CyanFilter;
import com.sydetor.pixel.photomixer.JavaClass.filters.DonneFilter;
import com.sydetor.pixel.photomixer.JavaClass.filters.FindlayFilter;
import com.sydetor.pixel.photomixer.JavaClass.filters.FionFilter;
import com.sydetor.pixel.photomixer.JavaClass.filters.GarnetFilter;
import com.sydetor.pixel.photomixer.JavaClass.filters.GoldenEraFilter;
import com.sydetor.pixel.photomixer.JavaClass.filters.IndigoFilter;
import com.sydetor.pixel.photomixer.JavaClass.filters.KanikaFilter;
import com.sydetor.pixel.photomixer.JavaClass.filters.KerriaFilter;
import com.sydetor.pixel.photomixer.JavaClass.filters.NoEffectFilter;
import com.sydetor.pixel.photomixer.JavaClass.filters.SienaFilter;
import com.sydetor.pixel.photomixer.JavaClass.filters.SomFilter;
import com.sydetor.pixel.photomixer.JavaClass.filters.ViolueFilter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageDilationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSmoothToonFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSobelEdgeDetection;
import jp.co.cyberagent.android.gpuimage.GPUImageToonFilter;

public class SydetorCameraActivity extends AppCompatActivity {

    // Camera Related Objects
    public CameraController cameraController;
    /**
     * Assigned in registerSensor, so it stays null until the first onResume; onPause relies on
     * that call having run, which the activity lifecycle ensures.
     */
    public SensorManager sensorManager;
    CameraFeatureChecker cameraFeatureChecker;
    Bitmap snapshotBitmap;
    Bitmap cachedBitmap;
    String lastPhotoPath;
    // Camera Handling related parameters
    public int rotation;
    // Timer related objects
    public TextView timerText;                              // For Displaying current time
    /**
     * Backdrop behind timerText; fadeOutTextWithBackground fades it with the same Animation object
     * as the text.
     */
    public ImageView timerBackground;
    TextView displayTag;                                    // Used for Displaying Current Camera Setting Tag
    /**
     * Cleared by onBackPressed, which also drops every pending uiHandler message and hides the
     * countdown views.
     */
    public boolean timerRunning = false;                    // Flag for detecting if camera is waiting for capture after timer
    /**
     * Created in onCreate on the main thread, so it posts to the UI looper.
     */
    public Handler handler;
    /**
     * CountdownTicker built in onCreate; onDestroy removes it from uiHandler's queue.
     */
    Runnable timerRunnable;
    /**
     * Camera.Parameters flash value written into the parameters by takePhoto; it starts as
     * FLASH_MODE_AUTO.
     */
    String flashMode;
    int flashModeIndex = 0;
    // Shutter Animation related objects
    public View shutterView;
    /**
     * Shutter fade-in eases in with this curve; the fade-out on the next line eases out.
     */
    private final Interpolator accelerateInterpolator = new AccelerateInterpolator();
    private final Interpolator decelerateInterpolator = new DecelerateInterpolator();
    // Fonts
    Typeface fontTypeface;
    // Filter related parameters
    int selectedIndex = 0;
    // Filter Objects
    GPUImageFilter normalFilter;
    /**
     * Each filter field holds the instance built by the latest selectFilter call for its index;
     * that instance is destroyed right away when applyFilter does not adopt it, so a field other
     * than currentFilter may hold a destroyed filter.
     */
    GPUImageFilter kanikaFilter;
    GPUImageFilter indigoFilter;
    GPUImageFilter somFilter;
    GPUImageFilter violueFilter;
    GPUImageFilter donneFilter;
    GPUImageFilter findlayFilter;
    GPUImageFilter aidenFilter;
    GPUImageFilter goldenEraFilter;
    GPUImageFilter auroraFilter;
    GPUImageFilter sienaFilter;
    GPUImageFilter alaskenFilter;
    GPUImageFilter azuraFilter;
    GPUImageFilter fionFilter;
    GPUImageFilter garnetFilter;
    GPUImageSketchFilter sketchFilter;
    GPUImageLookupFilter lookupFilter;
    GPUImageFilter kerriaFilter;
    GPUImageToonFilter toonFilter;
    GPUImageFilter cyanFilter;
    GPUImageEmbossFilter embossFilter;
    GPUImageGrayscaleFilter grayscaleFilter;
    GPUImageSepiaFilter sepiaFilter;
    GPUImageSmoothToonFilter smoothToonFilter;
    GPUImageMonochromeFilter monochromeFilter;
    /**
     * Shown only on first launch (see onCreate) and hidden, with its bitmap cleared, on any filter
     * selection.
     */
    public ImageView guideImage;
    ImageView continuousShotIcon, touchCaptureIcon, flashIcon, rotateIcon;
    /**
     * Indeterminate and not cancellable; onStop and onDestroy dismiss it.
     */
    ProgressDialog progressDialog;
    /**
     * Camera.Area weights run from 1 to 1000, so every focus area gets the highest weight.
     */
    final int areaWeight = 1000;
    /**
     * Null until setFocusArea runs; takePhoto sends it as both focus and metering areas only when
     * it is set.
     */
    List<Camera.Area> focusAreas;
    /**
     * FocusRectResetTask, posted 1000 ms after each tap-to-focus.
     */
    Runnable focusResetRunnable;

    // View objects
    Activity activity;
    SeekBar zoomSeekBar;
    RelativeLayout cameraContainer;
    RippleView rotateButton;
    RippleView continuousShotButton;
    RippleView touchCaptureButton;
    RippleView flashButton;
    DrawingView drawingView;
    com.sydetor.pixel.photomixer.stickers.CameraFilterFragment cameraFilterFragment;
    com.sydetor.pixel.photomixer.stickers.CameraDownPanelFragment lowerFragment;
    public Handler uiHandler;
    boolean continuousShot = false, active;
    boolean touchCaptureEnabled;
    boolean continuousCaptureOn;
    int orientation;
    int filterIndex = 0;
    long countdownElapsed = 0;
    int exposureCompensation = 0;
    float exposureFraction;
    // HDR+ enabler
    boolean hdrEnabled = false;
    /**
     * {@link GLSurfaceView} used to render the camera preview.
     */
    GLSurfaceView gpuCameraView;
    /**
     * The current filter
     */
    public GPUImageFilter currentFilter;
    /**
     * Instance of the {@link GPUImage} bound to the {@link #gpuCameraView}.
     */
    GPUImage gpuImage;
    /**
     * Second {@link GPUImage} instance that receives the same filter as gpuImage.
     */
    private GPUImage secondaryGpuImage;
    /**
     * Countdown length, stored by setTimerSeconds.
     */
    int timerSeconds;
    /**
     * Preview size; takePhoto only keeps picture sizes at least 1.5 times these values.
     */
    public float previewWidth, previewHeight;
    /**
     * Replaced by a new Handler on every focusAt call; onDestroy cancels the pending focus reset
     * on the latest one.
     */
    public Handler focusHandler;

    @Override
    protected void onResume() {
        // Resumes the GL render thread, reopens the camera and registers a fresh accelerometer
        // listener; onPause undoes each of these steps in the same order.
        super.onResume();
        gpuCameraView.onResume();
        cameraController.reopenCamera();
        registerSensor();
    }

    @Override
    protected void onPause() {
        // Pauses rendering, stops the camera through CameraController and unregisters the listener
        // that registerSensor created, then waits 500 ms on the UI thread before super.onPause();
        // an interrupt during the wait is only logged.
        gpuCameraView.onPause();
        cameraController.stopCamera();
        sensorManager.unregisterListener(sensorListener);
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Default preferences hold the one-time first_time flag checked just below.
        final SharedPreferences sh = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        activity = this;
        setContentView(R.layout.activity_beauty_camera);
        cameraContainer = (RelativeLayout) findViewById(R.id.camera_main_container);
        guideImage = (ImageView) findViewById(R.id.guide_filter);


        // Drives ExposureSeekBarListener, which is attached only when the device has a camera.
        zoomSeekBar = (VerticalSeekBar) findViewById(R.id.vertical_Seekbar);
        // A missing or false flag means first launch: the guide overlay is shown and true is
        // stored with commit(), which writes synchronously, so later launches skip the guide.
        if (!sh.getBoolean("first_time", false)) {
            guideImage.setVisibility(View.VISIBLE);
            SharedPreferences.Editor editor = sh.edit();
            editor.putBoolean("first_time", true);
            editor.commit();
        }

        // Built here so onStop and onDestroy always find it non-null.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.progress_title));
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        fontTypeface = Typeface.createFromAsset(getAssets(), "fonts/oswald_light.ttf");

        shutterView = findViewById(R.id.vcamShutter);
        gpuCameraView = (GLSurfaceView) findViewById(R.id.cameraView);
        // The GLES 2.0 context must be requested before GPUImage installs its renderer on this
        // view below; preserving the context on pause, where the device allows it, keeps GL
        // resources across resumes.
        gpuCameraView.setEGLContextClientVersion(2);
        gpuCameraView.setPreserveEGLContextOnPause(true);

        drawingView = (DrawingView) findViewById(R.id.drawingView1);
        timerBackground = (ImageView) findViewById(R.id.timer_background);
        timerText = (TextView) findViewById(R.id.timer_numbers);
        displayTag = (TextView) findViewById(R.id.display_tag);
        timerText.setTypeface(fontTypeface);
        displayTag.setTypeface(fontTypeface);
        rotateIcon = (ImageView) findViewById(R.id.rotate_iv);
        continuousShotIcon = (ImageView) findViewById(R.id.continous_shot_iv);
        touchCaptureIcon = (ImageView) findViewById(R.id.touch_capture_iv);
        flashIcon = (ImageView) findViewById(R.id.flash_iv);

        rotateButton = (RippleView) findViewById(R.id.rotate_lay);
        continuousShotButton = (RippleView) findViewById(R.id.continous_shot_lay);
        touchCaptureButton = (RippleView) findViewById(R.id.touch_capture_lay);
        flashButton = (RippleView) findViewById(R.id.flash_layout);
        // Create Camera and GLRenderer Objects
        gpuImage = new GPUImage(this);
        // Both GPUImage instances exist before any filter is applied, since applyFilter sets the
        // filter on both.
        secondaryGpuImage = new GPUImage(this);
        // setGLSurfaceView installs GPUImage's renderer, and GLSurfaceView only accepts
        // setRenderMode once a renderer is set; WHEN_DIRTY draws a frame only when a render is
        // requested.
        gpuImage.setGLSurfaceView(gpuCameraView);
        gpuCameraView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        cameraFeatureChecker = new CameraFeatureChecker(this);
        cameraController = new CameraController(this);
        // PreDrawListener is called before each draw pass of the view tree, after layout has given
        // the preview view its size.
        gpuCameraView.getViewTreeObserver().addOnPreDrawListener(new PreDrawListener(this));

        // The handler and the two runnables are created before the listeners below are attached.
        handler = new Handler();
        timerRunnable = new CountdownTicker(this);
        focusResetRunnable = new FocusRectResetTask(this);

        // Default flash mode and the matching icon; takePhoto applies flashMode at capture time.
        flashMode = Camera.Parameters.FLASH_MODE_AUTO;
        flashIcon.setImageResource(R.drawable.flash_auto);
        continuousShotIcon.setImageResource(R.drawable.coun_shot);
        touchCaptureIcon.setImageResource(R.drawable.tch_capture_off);

        // Without a camera only the toast appears: no lower panel is added and none of the seek
        // bar, touch or button listeners from this activity are attached.
        if (!getBaseContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            Toast.makeText(getApplicationContext(), "Your device doesn't have camera!", Toast.LENGTH_SHORT).show();
        } else {
            // Places CameraDownPanelFragment in the lower container; onBackPressed swaps a new one
            // into the same container when the filter fragment is showing.
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            lowerFragment = new com.sydetor.pixel.photomixer.stickers.CameraDownPanelFragment();
            fragmentTransaction.replace(R.id.lower_fragment, lowerFragment);
            fragmentTransaction.commit();

            zoomSeekBar.setOnSeekBarChangeListener(new ExposureSeekBarListener(this));
            gpuCameraView.setOnTouchListener(new ShutterTouchListener(this, this));

            flashButton.setOnRippleCompleteListener(new FlashModeRippleListener(this));
            continuousShotButton.setOnRippleCompleteListener(new ContinuousCaptureToggle(this));
            rotateButton.setOnClickListener(new FlashButtonClickListener(this));

            // Switching cameras needs both cameras
            if (!cameraFeatureChecker.hasFrontCamera() || !cameraFeatureChecker.hasBackCamera()) {
                rotateIcon.setVisibility(View.GONE);
            }
            touchCaptureButton.setOnRippleCompleteListener(new TouchCaptureToggle(this));

        }
    }

    /**
     * Fades the text from opaque to clear over 1000 ms on an accelerating curve;
     * CameraAnimationListener receives the text view for the animation events.
     */
    void fadeOutText(TextView textView) {
        Animation animation1 = new AlphaAnimation(1.0f, 0.0f);
        animation1.setInterpolator(new AccelerateInterpolator());
        animation1.setDuration(1000);
        animation1.setAnimationListener(new CameraAnimationListener(this, textView));
        textView.startAnimation(animation1);
    }

    /**
     * Same 1000 ms fade as fadeOutText, but one Animation object drives both the text and
     * timerBackground, so the two fade in step; FadeOutAnimationListener receives the text view.
     */
    private void fadeOutTextWithBackground(TextView textView) {
        Animation animation1 = new AlphaAnimation(1.0f, 0.0f);
        animation1.setInterpolator(new AccelerateInterpolator());
        animation1.setDuration(1000);
        animation1.setAnimationListener(new FadeOutAnimationListener(this, textView));
        textView.startAnimation(animation1);
        timerBackground.startAnimation(animation1);
    }

    /**
     * Applies the filter at the given index and briefly shows its name.
     *
     * @param index The index of the selected filter.
     */
    public void selectFilter(final int index) {
        // The name label and its backdrop become visible before the fade at the end of this method
        // starts.
        timerBackground.setVisibility(View.VISIBLE);
        timerText.setVisibility(View.VISIBLE);
        if (guideImage != null) {
            guideImage.setVisibility(View.INVISIBLE);
            guideImage.setImageBitmap(null);
        }

        // Each case builds a fresh filter, passes it to applyFilter and destroys it when it was
        // not adopted. Example: with a KanikaFilter current, index 1 builds another KanikaFilter;
        // applyFilter keeps the old one because the class matches, so the new one is destroyed.
        // Exceptions from destroy are logged under _!exception and not rethrown. Any index outside
        // 0..27 changes nothing but still fades the label with its previous text.
        switch (index) {
            case 0:
                normalFilter = new NoEffectFilter();
                applyFilter(normalFilter);
                timerText.setText("Normal");
                try {
                    if (normalFilter != currentFilter)
                        normalFilter.destroy();
                } catch (Exception e) {
                    Log.e("_!exception", " = " + e);
                }
                break;
            case 1:
                kanikaFilter = new KanikaFilter(SydetorCameraActivity.this);
                applyFilter(kanikaFilter);
                timerText.setText("Kanika");
                try {
                    if (kanikaFilter != currentFilter)
                        kanikaFilter.destroy();
                } catch (Exception e) {
                    Log.e("_!exception", " = " + e);
                }
                break;
            case 2:
                indigoFilter = new IndigoFilter(SydetorCameraActivity.this);
                applyFilter(indigoFilter);
                timerText.setText("Indigo");
                try {
                    if (indigoFilter != currentFilter)
                        indigoFilter.destroy();
                } catch (Exception e) {
                    Log.e("_!exception", " = " + e);
                }
                break;
            case 3:
                somFilter = new SomFilter(SydetorCameraActivity.this);
                applyFilter(somFilter);
                timerText.setText("Som");
                try {
                    if (somFilter != currentFilter)
                        somFilter.destroy();
                } catch (Exception e) {
                    Log.e("_!exception", " = " + e);
                }
                break;
            case 4:
                violueFilter = new ViolueFilter(SydetorCameraActivity.this);
                applyFilter(violueFilter);
                timerText.setText("Violue");
                try {
                    if (violueFilter != currentFilter)
                        violueFilter.destroy();
                } catch (Exception e) {
                    Log.e("_!exception", " = " + e);
                }
                break;
            case 5:
                donneFilter = new DonneFilter(SydetorCameraActivity.this);
                applyFilter(donneFilter);
                timerText.setText("Donne");
                try {
                    if (donneFilter != currentFilter)
                        donneFilter.destroy();
                } catch (Exception e) {
                    Log.e("_!exception", " = " + e);
                }
                break;

            case 6:
                findlayFilter = new FindlayFilter(SydetorCameraActivity.this);
                applyFilter(findlayFilter);
                timerText.setText("Findlay");
                try {
                    if (findlayFilter != currentFilter)
                        findlayFilter.destroy();
                } catch (Exception e) {
                    Log.e("_!exception", " = " + e);
                }
                break;

            case 7:
                aidenFilter = new AidenFilter(SydetorCameraActivity.this);
                applyFilter(aidenFilter);
                timerText.setText("Aiden");
                try {
                    if (aidenFilter != currentFilter)
                        aidenFilter.destroy();
                } catch (Exception e) {
                    Log.e("_!exception", " = " + e);
                }
                break;

            case 8:
                goldenEraFilter = new GoldenEraFilter(SydetorCameraActivity.this);
                applyFilter(goldenEraFilter);
                timerText.setText("Golden Era");
                try {
                    if (goldenEraFilter != currentFilter)
                        goldenEraFilter.destroy();
                } catch (Exception e) {
                    Log.e("_!exception", " = " + e);
                }
                break;

            case 9:
                auroraFilter = new AuroraFilter(SydetorCameraActivity.this);
                applyFilter(auroraFilter);
                timerText.setText("Aurora");
                try {
                    if (auroraFilter != currentFilter)
                        auroraFilter.destroy();
                } catch (Exception e) {
                    Log.e("_!exception", " = " + e);
                }
                break;

            case 10:
                sienaFilter = new SienaFilter(SydetorCameraActivity.this);
                applyFilter(sienaFilter);
                timerText.setText("Siena");
                try {
                    if (sienaFilter != currentFilter)
                        sienaFilter.destroy();
                } catch (Exception e) {
                    Log.e("_!exception", " = " + e);
                }
                break;

            case 11:
                alaskenFilter = new AlaskenFilter(SydetorCameraActivity.this);
                applyFilter(alaskenFilter);
                timerText.setText("Alasken");
                try {
                    if (alaskenFilter != currentFilter)
                        alaskenFilter.destroy();
                } catch (Exception e) {
                    Log.e("_!exception", " = " + e);
                }
                break;

            case 12:
                azuraFilter = new AzuraFilter(SydetorCameraActivity.this);
                applyFilter(azuraFilter);
                timerText.setText("Azura");
                try {
                    if (azuraFilter != currentFilter)
                        azuraFilter.destroy();
                } catch (Exception e) {
                    Log.e("_!exception", " = " + e);
                }
                break;

            case 13:
                fionFilter = new FionFilter(SydetorCameraActivity.this);
                applyFilter(fionFilter);
                timerText.setText("Fion");
                try {
                    if (fionFilter != currentFilter)
                        fionFilter.destroy();
                } catch (Exception e) {
                    Log.e("_!exception", " = " + e);
                }
                break;

            case 14:
                garnetFilter = new GarnetFilter(SydetorCameraActivity.this);
                applyFilter(garnetFilter);
                timerText.setText("Garnet");
                try {
                    if (garnetFilter != currentFilter)
                        garnetFilter.destroy();
                } catch (Exception e) {
                    Log.e("_!exception", " = " + e);
                }
                break;

            case 15:
                sketchFilter = new GPUImageSketchFilter();
                applyFilter(sketchFilter);
                timerText.setText("Sketch");
                try {
                    if (sketchFilter != currentFilter)
                        sketchFilter.destroy();
                } catch (Exception e) {
                    Log.e("_!exception", " = " + e);
                }
                break;

            case 16:
                lookupFilter = new GPUImageLookupFilter();
                // The lookup filter needs its lookup-table bitmap before it is applied; a new
                // bitmap is decoded on every selection of index 16.
                lookupFilter.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.orton_amatorka));
                applyFilter(lookupFilter);
                timerText.setText("Orton");
                try {
                    if (lookupFilter != currentFilter)
                        lookupFilter.destroy();
                } catch (Exception e) {
                    Log.e("_!exception", " = " + e);
                }
                break;
            case 17:
                kerriaFilter = new KerriaFilter(SydetorCameraActivity.this);
                applyFilter(kerriaFilter);
                timerText.setText("Kerria");
                try {
                    if (kerriaFilter != currentFilter)
                        kerriaFilter.destroy();
                } catch (Exception e) {
                    Log.e("_!exception", " = " + e);
                }
                break;
            case 18:
                toonFilter = new GPUImageToonFilter();
                applyFilter(toonFilter);
                timerText.setText("Toon");
                try {
                    if (toonFilter != currentFilter)
                        toonFilter.destroy();
                } catch (Exception e) {
                    Log.e("_!exception", " = " + e);
                }
                break;

            case 19:
                embossFilter = new GPUImageEmbossFilter();
                applyFilter(embossFilter);
                timerText.setText("Emboss");
                try {
                    if (embossFilter != currentFilter)
                        embossFilter.destroy();
                } catch (Exception e) {
                    Log.e("_!exception", " = " + e);
                }
                break;

            case 20:
                grayscaleFilter = new GPUImageGrayscaleFilter();
                applyFilter(grayscaleFilter);
                timerText.setText("Gray Scale");
                try {
                    if (grayscaleFilter != currentFilter)
                        grayscaleFilter.destroy();
                } catch (Exception e) {
                    Log.e("_!exception", " = " + e);
                }
                break;

            case 21:
                sepiaFilter = new GPUImageSepiaFilter();
                applyFilter(sepiaFilter);
                timerText.setText("Sepia");
                try {
                    if (sepiaFilter != currentFilter)
                        sepiaFilter.destroy();
                } catch (Exception e) {
                    Log.e("_!exception", " = " + e);
                }
                break;
            case 22:
                smoothToonFilter = new GPUImageSmoothToonFilter();
                applyFilter(smoothToonFilter);
                timerText.setText("Smooth");
                try {
                    if (smoothToonFilter != currentFilter)
                        smoothToonFilter.destroy();
                } catch (Exception e) {
                    Log.e("_!exception", " = " + e);
                }
                break;
            case 23:
                // Intensity 1.0 with an RGBA tint of 0.6, 0.45, 0.3, 1.0.
                monochromeFilter = new GPUImageMonochromeFilter(1.0f, new float[]{0.6f, 0.45f, 0.3f, 1.0f});
                applyFilter(monochromeFilter);
                timerText.setText("Monochrome");
                try {
                    if (monochromeFilter != currentFilter)
                        monochromeFilter.destroy();
                } catch (Exception e) {
                    Log.e("_!exception", " = " + e);
                }
                break;

            case 24:
                sobelEdgeFilter = new GPUImageSobelEdgeDetection();
                applyFilter(sobelEdgeFilter);
                timerText.setText("Sobel Edge");
                try {
                    if (sobelEdgeFilter != currentFilter)
                        sobelEdgeFilter.destroy();
                } catch (Exception e) {
                    Log.e("_!exception", " = " + e);
                }
                break;

            case 25:
                dilationFilter = new GPUImageDilationFilter();
                applyFilter(dilationFilter);
                timerText.setText("Dilation");
                try {
                    if (dilationFilter != currentFilter)
                        dilationFilter.destroy();
                } catch (Exception e) {
                    Log.e("_!exception", " = " + e);
                }
                break;

            case 26:
                cyanFilter = new CyanFilter(SydetorCameraActivity.this);
                timerText.setText("Cyan");
                applyFilter(cyanFilter);
                try {
                    if (cyanFilter != currentFilter)
                        cyanFilter.destroy();
                } catch (Exception e) {
                    Log.e("_!exception", " = " + e);
                }

                break;

            case 27:
                // Same NoEffectFilter class as index 0, so switching between 0 and 27 keeps the
                // existing instance and destroys the new one.
                indigoNormalFilter = new NoEffectFilter();
                applyFilter(indigoNormalFilter);
                timerText.setText("Normal");
                try {
                    if (indigoNormalFilter != currentFilter)
                        indigoNormalFilter.destroy();
                } catch (Exception e) {
                    Log.e("_!exception", " = " + e);
                }
                break;

            default:
                break;
        }
        // Runs for every index, the default case included.
        fadeOutTextWithBackground(timerText);
    }

    /**
     * Adopts the filter only when none is current or when its class differs from the current
     * one's, so a non-null current filter is never replaced by null or by another instance of the
     * same class. Both GPUImage instances receive the same filter object.
     */
    public void applyFilter(GPUImageFilter gpuImageFilter) {
        if (currentFilter == null || (gpuImageFilter != null && !currentFilter.getClass().equals(gpuImageFilter.getClass()))) {
            currentFilter = gpuImageFilter;
            gpuImage.setFilter(currentFilter);
            secondaryGpuImage.setFilter(currentFilter);
        }
    }

    /**
     * Only stores the value; nothing here restarts a running countdown.
     */
    public void setTimerSeconds(int seconds) {
        this.timerSeconds = seconds;
    }

    /**
     * Only sets the flag; takePhoto reads it at the next capture.
     */
    public void setHdrEnabled(boolean enabled) {
        hdrEnabled = enabled;
    }

    /**
     * Filters for selectFilter indexes 24 and 25.
     */
    GPUImageSobelEdgeDetection sobelEdgeFilter;
    GPUImageDilationFilter dilationFilter;

    /**
     * Filter for selectFilter index 27.
     */
    GPUImageFilter indigoNormalFilter;

    // Sensor Related Functions

    private void registerSensor() {
        // Each call registers a new OrientationSensorListener at game rate and stores it in
        // sensorListener, so onPause unregisters the one from the latest onResume.
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        sensorListener = new OrientationSensorListener(this);
        sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
    }

    /**
     * Accelerometer listener, replaced on every registerSensor call.
     */
    public SensorEventListener sensorListener;

    void focusAt(MotionEvent event) {
        // Builds a 200 px square around the touch, clamps it to the view's visible rect, then maps
        // it into the camera's -1000..1000 area space.
        float approxFilledAreaSize = 200;
        float x = event.getX(), y = event.getY();
        Rect touchRect = new Rect(
                (int) (x - approxFilledAreaSize / 2), (int) (y - approxFilledAreaSize / 2),
                (int) (x + approxFilledAreaSize / 2), (int) (y + approxFilledAreaSize / 2));
        Rect visibleRect = new Rect();
        gpuCameraView.getLocalVisibleRect(visibleRect);
        // Clamping keeps the square inside the visible part but does not keep its size, so a tap
        // near an edge gives a smaller rectangle.
        if (touchRect.left < visibleRect.left)
            touchRect.left = visibleRect.left;
        if (touchRect.right > visibleRect.right)
            touchRect.right = visibleRect.right;
        if (touchRect.top < visibleRect.top)
            touchRect.top = visibleRect.top;
        if (touchRect.bottom > visibleRect.bottom)
            touchRect.bottom = visibleRect.bottom;

        // Map view coordinates to the camera's -1000..1000 area space
        Rect focusArea = new Rect(touchRect.left * 2000 / gpuCameraView.getWidth() - 1000,
                touchRect.top * 2000 / gpuCameraView.getHeight() - 1000,
                touchRect.right * 2000 / gpuCameraView.getWidth() - 1000,
                touchRect.bottom * 2000 / gpuCameraView.getHeight() - 1000);
        // Example on a 1080 x 1920 view with a tap at (540, 960): the square is 440, 860, 640,
        // 1060 and, by integer division, maps to -186, -105, 185, 104, which becomes the single
        // focus area.
        setFocusArea(focusArea);
        // DrawingView draws the rectangle in view pixels, not in camera space.
        drawingView.setTouchFocus(true, touchRect);
        drawingView.invalidate();
        focusHandler = new Handler();
        // The reset task runs 1000 ms after the tap.
        focusHandler.postDelayed(focusResetRunnable, 1000);
    }

    public void setFocusArea(Rect focusRect) {
        try {
            // Replaces focusAreas with a one-element list of weight 1000 and starts autofocus with
            // AutoFocusListener; the areas are not written to the camera parameters here, since
            // takePhoto does that. A null camera or a failing autoFocus call ends in the catch and
            // only prints the stack trace.
            focusAreas = new ArrayList<Camera.Area>();
            Camera.Area focusArea = new Camera.Area(focusRect, areaWeight);
            focusAreas.add(focusArea);
            cameraController.camera.autoFocus(new AutoFocusListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void takePhoto() {
        // No picture can be taken when the camera could not be opened.
        if(cameraController.camera == null)
            return;

        // A Parameters copy; nothing changes on the camera until setParameters below.
        Camera.Parameters parameters = cameraController.camera.getParameters();
        List<Camera.Size> pictureSizes = parameters.getSupportedPictureSizes();
        // The order comes from CameraSizeComparator, reversed; the fallback size is the list's
        // last element.
        Collections.sort(pictureSizes, Collections.reverseOrder(new CameraSizeComparator(this)));
        Camera.Size finalPictureSize = pictureSizes.get(pictureSizes.size() - 1);
        // Walks from the front and keeps each size whose height reaches 1.5 x previewWidth and
        // whose width reaches 1.5 x previewHeight, stopping at the first miss. The result is the
        // last size of the leading run that passes, or the fallback when the first size already
        // fails. Example: a 720 x 1280 preview needs height >= 1080 and width >= 1920.
        for (Camera.Size size : pictureSizes)
            if (size.height >= previewWidth * 1.5 && size.width >= previewHeight * 1.5)
                finalPictureSize = size;
            else
                break;
        if (finalPictureSize != null) {
            parameters.setPictureSize(finalPictureSize.width, finalPictureSize.height);
        }
        // Tap-to-focus areas, when set, steer both focus and metering for this shot.
        if (focusAreas != null) {
            parameters.setFocusAreas(focusAreas);
            parameters.setMeteringAreas(focusAreas);
        }
        // Set Rotation for the photo clicked
        parameters.setRotation(rotation);
        // getFlashMode() returns null when the camera has no flash, so the mode is only written
        // when there is one.
        if (parameters.getFlashMode() != null) {
            parameters.setFlashMode(flashMode);
        }
        // The HDR scene is requested whenever HDR is on and the camera lists any scene modes.
        if (hdrEnabled) {
            if (parameters.getSupportedSceneModes() != null) {
                parameters.setSceneMode(Camera.Parameters.SCENE_MODE_HDR);
            }
        }
        // If setParameters throws, the error is not rethrown; with HDR on the user is told it is
        // unsupported, and the picture is still taken below.
        try {
            cameraController.camera.setParameters(parameters);
        } catch (Exception e) {
            if (hdrEnabled) {
                parameters.remove(Camera.Parameters.SCENE_MODE_HDR);
                Toast.makeText(this, "Your Device does not support HDR+ mode",
                        Toast.LENGTH_LONG).show();
            }
        }
        // PhotoSaveCallback receives the JPEG data; the shutter and raw callbacks are null.
        cameraController.camera.takePicture(null, null, new PhotoSaveCallback(this));
    }

    int pendingZoom;

    public Bitmap cropCenter(Bitmap bmp, int w, int h) {
        // Crops a centred w x h window and shrinks each side to the bitmap's size when that side
        // is smaller. Examples: 1000 x 800 to 600 x 600 starts at (200, 100); 400 x 800 to 600 x
        // 600 gives 400 x 600 from (0, 100). When both sides are smaller than requested the bitmap
        // is returned unchanged, and null returns null.
        if (bmp == null)
            return null;
        int bmpWidth = bmp.getWidth();
        int bmpHeight = bmp.getHeight();
        if (bmpWidth >= w || bmpHeight >= h) {
            bmp = Bitmap.createBitmap(bmp, bmpWidth > w ? (bmpWidth - w) / 2 : 0, bmpHeight > h ? (bmpHeight - h) / 2 : 0, w > bmpWidth ? bmpWidth : w, h > bmpHeight ? bmpHeight : h);
        }
        return bmp;
    }

    public void playShutterAnimation() {
        // After a 100 ms delay the alpha rises to 0.8 over 100 ms, then falls to 0 over 200 ms,
        // about 400 ms in all, and HideAnimatorListener gets the end event. Alpha is set to zero
        // first so the overlay stays invisible during the start delay.
        shutterView.setVisibility(View.VISIBLE);
        shutterView.setAlpha(0f);
        ObjectAnimator animatorIn = ObjectAnimator.ofFloat(shutterView, "alpha", 0f, 0.8f);
        animatorIn.setDuration(100);
        animatorIn.setStartDelay(100);
        animatorIn.setInterpolator(accelerateInterpolator);
        ObjectAnimator animatorOut = ObjectAnimator.ofFloat(shutterView, "alpha", 0.8f, 0f);
        animatorOut.setDuration(200);
        animatorOut.setInterpolator(decelerateInterpolator);
        AnimatorSet animationSet = new AnimatorSet();
        animationSet.playSequentially(animatorIn, animatorOut);
        animationSet.addListener(new HideAnimatorListener(this));
        animationSet.start();
    }

    final File newPhotoFile() {
        // The target folder sits in the public Pictures directory and is created if missing; _path
        // builds a path under the external storage root for latestFileIn.
        String mPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
        File baseFile = new File(mPath + "/Pixel Effect Photo Mixer");
        String _path = Environment.getExternalStorageDirectory() + "/Pictures/Pixel Effect Photo Mixer";
        File photoFile;
        if (!baseFile.exists())
            baseFile.mkdirs();
        File[] baseFiles = baseFile.listFiles();
        // An empty folder, or one whose listing fails and returns null, yields PXSQ_1.jpg
        // directly.
        if (baseFiles != null && baseFiles.length > 0) {
            File mainBaseFile = latestFileIn(_path);
            String mFileName = mainBaseFile.getName();
            int count;
            if (mFileName.substring(0, 3).equals("PXSQ")) {
                String mNumber = mFileName.replaceAll("[^0-9]+", "");
                count = Integer.parseInt(mNumber) + 1;
                photoFile = new File(baseFile, "PXSQ_" + count + ".jpg");
                if (photoFile.exists()) {
                    count++;
                    photoFile = new File(baseFile, "PXSQ_" + count + ".jpg");
                }
            } else {
                // Counts up from 1 to the first PXSQ_<n>.jpg that does not exist; with PXSQ_1 and
                // PXSQ_2 present this gives PXSQ_3.jpg.
                count = 1;
                photoFile = new File(baseFile, "PXSQ_" + count + ".jpg");
                while (photoFile.exists()) {
                    count++;
                    photoFile = new File(baseFile, "PXSQ_" + count + ".jpg");
                }
            }
        } else {
            photoFile = new File(baseFile, "PXSQ_1.jpg");
        }
        return photoFile;
    }

    public File latestFileIn(String dirPath) {
        File dir = new File(dirPath);
        // Only entries that FileOnlyFilter accepts are compared.
        File[] files = dir.listFiles(new FileOnlyFilter(this));
        // No accepted entries returns null.
        if (files.length == 0) {
            return null;
        }

        File lastModifiedFile = files[0];
        // A linear scan keeps the entry with the greatest lastModified; on ties the earlier array
        // entry wins.
        for (int i = 1; i < files.length; i++) {
            if (lastModifiedFile.lastModified() < files[i].lastModified()) {
                lastModifiedFile = files[i];
            }
        }
        return lastModifiedFile;
    }

    @Override
    public void onBackPressed() {
        // Looked up by tag on each press, and the result is kept in the field.
        cameraFilterFragment = (com.sydetor.pixel.photomixer.stickers.CameraFilterFragment) getSupportFragmentManager().findFragmentByTag("CAMERA_FILTER_FRAGMENT");
        // Back first leaves the filter panel for a new CameraDownPanelFragment with slide
        // animations, then cancels a running countdown, and only otherwise closes the activity.
        if (cameraFilterFragment != null && cameraFilterFragment.isVisible()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            com.sydetor.pixel.photomixer.stickers.CameraDownPanelFragment cf = new com.sydetor.pixel.photomixer.stickers.CameraDownPanelFragment();
            transaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right, R.anim.enter_from_right, R.anim.exit_to_left);
            transaction.replace(R.id.lower_fragment, cf);
            transaction.commit();
        } else if (timerRunning) {
            // removeCallbacksAndMessages(null) clears every callback and message on uiHandler, not
            // only the countdown.
            uiHandler.removeCallbacksAndMessages(null);
            timerBackground.setVisibility(View.GONE);
            timerText.setVisibility(View.GONE);
            timerRunning = false;
        } else
            finish();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onDestroy() {
        // Teardown after super.onDestroy() stops sensor updates, dismisses the dialog, cancels
        // pending timer and focus-reset tasks, then drops views, GL objects and filters.
        super.onDestroy();
        sensorManager.unregisterListener(sensorListener);
        if (progressDialog != null)
            progressDialog.dismiss();
        if (uiHandler != null)
            uiHandler.removeCallbacks(timerRunnable);
        if (focusHandler != null) {
            focusHandler.removeCallbacks(focusResetRunnable);
        }
        if (gpuImage != null) {
            gpuImage = null;
        }
        if (secondaryGpuImage != null) {
            secondaryGpuImage = null;
        }
        if (drawingView != null) {
            drawingView.destroyDrawingCache();
            drawingView = null;
        }
        if (shutterView != null) {
            shutterView.setBackground(null);
            shutterView = null;
        }
        if (drawingView != null) {
            drawingView.destroyDrawingCache();
            drawingView = null;
        }
        // The GL view is detached from its parent before its surface is torn down and released;
        // cameraController is set to null in this same block, so it keeps its value when the GL
        // view was already null.
        if (gpuCameraView != null) {
            ((RelativeLayout) gpuCameraView.getParent()).removeView(gpuCameraView);
            gpuCameraView.surfaceDestroyed(gpuCameraView.getHolder());
            gpuCameraView.getHolder().getSurface().release();
            gpuCameraView.getHolder().removeCallback(gpuCameraView);
            gpuCameraView.destroyDrawingCache();
            gpuCameraView = null;
            cameraController = null;
        }

        if (guideImage != null) {
            guideImage.setImageBitmap(null);
        }
        if (timerBackground != null) {
            timerBackground.setImageBitmap(null);
        }
        // Only currentFilter is destroyed here; the other filter fields below are just set to
        // null.
        if (currentFilter != null) {
            currentFilter.destroy();
            currentFilter = null;
        }

        rotateIcon.setImageBitmap(null);
        continuousShotIcon.setImageBitmap(null);
        flashIcon.setImageBitmap(null);
        touchCaptureIcon.setImageBitmap(null);
        rotateButton.setBackground(null);
        touchCaptureButton.setBackground(null);
        continuousShotButton.setBackground(null);
        flashButton.setBackground(null);

        rotateIcon = null;
        continuousShotIcon = null;
        flashIcon = null;
        touchCaptureIcon = null;
        rotateButton = null;
        touchCaptureButton = null;
        continuousShotButton = null;
        flashButton = null;

        if (cameraFilterFragment != null) {
            cameraFilterFragment = null;
        }
        if (lowerFragment != null) {
            lowerFragment = null;
        }

        cameraFeatureChecker = null;
        normalFilter = null;
        smoothToonFilter = null;
        lookupFilter = null;
        toonFilter = null;
        embossFilter = null;
        grayscaleFilter = null;
        sepiaFilter = null;
        smoothToonFilter = null;
        monochromeFilter = null;
        sobelEdgeFilter = null;
        dilationFilter = null;
        sketchFilter = null;
        indigoNormalFilter = null;
        auroraFilter = null;
        kanikaFilter = null;
        indigoFilter = null;
        somFilter = null;
        violueFilter = null;
        donneFilter = null;
        // Clears the in-memory part of ImageCache for the application context.
        ImageCache.get(this.getApplicationContext()).clearMemory();
        cameraContainer.removeAllViews();

        // The children were already removed, so releaseView only processes the container itself.
        releaseView(cameraContainer);
        activity = null;
        cameraContainer = null;

        // Runtime.gc() only requests a collection.
        Runtime.getRuntime().gc();
    }

    private void releaseView(View view) {
        // Removing the background drawable's callback stops the drawable from holding a reference
        // to the view.
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        // ImageViews lose their bitmap; groups are processed depth first and then emptied, except
        // an AdapterView, whose removeAllViews throws UnsupportedOperationException.
        if (view instanceof ImageView) {
            ((ImageView) view).setImageBitmap(null);
        } else if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); ++i) {
                releaseView(viewGroup.getChildAt(i));
            }
            if (!(view instanceof AdapterView)) {
                viewGroup.removeAllViews();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Calling dismiss on a dialog that is not showing has no effect, so this can run on every
        // stop.
        if (progressDialog != null)
            progressDialog.dismiss();
    }
}
