/*
 * Hosts the photo editing screen. It takes an incoming image and, when a side is over 2048 px,
 * scales it down, then stores it as a PNG working copy that most effects read back. Each effect
 * entry point decodes that working file into RenderScript allocations, a GPUImage instance or a
 * pixel array for a worker thread. It runs a first render with default slider values and opens a
 * bottom slider popup whose listeners render again. Results go to resultBitmap and the preview. A
 * list of fragments tracks the panels so the back key can return to the previous one and clear
 * temporary text, quote, sticker and sparkle layers. Saving writes a JPEG, watermarked unless the
 * preference is off, into the public Pictures folder.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaScannerConnection;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.Element;
import android.support.v8.renderscript.Float3;
import android.support.v8.renderscript.Matrix3f;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.ScriptIntrinsic3DLUT;
import android.support.v8.renderscript.ScriptIntrinsicBlur;
import android.support.v8.renderscript.ScriptIntrinsicColorMatrix;
import android.support.v8.renderscript.ScriptIntrinsicConvolve3x3;
import android.support.v8.renderscript.ScriptIntrinsicConvolve5x5;
import android.support.v8.renderscript.Type;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.andexert.library.RippleView;
import com.bumptech.glide.Glide;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.sydetor.pixel.photomixer.R;
import com.sydetor.pixel.photomixer.JavaClass.BitmapCopier;
import com.sydetor.pixel.photomixer.JavaClass.CropAspectState;
import com.sydetor.pixel.photomixer.JavaClass.EraserView;
import com.sydetor.pixel.photomixer.JavaClass.FontListAdapter;
import com.sydetor.pixel.photomixer.JavaClass.GpuFilterAdjuster;
import com.sydetor.pixel.photomixer.JavaClass.MaskPaintView;
import com.sydetor.pixel.photomixer.JavaClass.MotionView;
import com.sydetor.pixel.photomixer.JavaClass.PixelateFilter;
import com.sydetor.pixel.photomixer.JavaClass.StickerContainer;
import com.sydetor.pixel.photomixer.JavaClass.StickerImageView;
import com.sydetor.pixel.photomixer.JavaClass.TouchImageViewEdit;
import com.sydetor.pixel.photomixer.JavaClass.entity.EditSession;
import com.sydetor.pixel.photomixer.JavaClass.transform.ScaleInfo;
import com.sydetor.pixel.photomixer.JavaClass.transform.TextTransform;
import com.sydetor.pixel.photomixer.JavaClass.util.FontManager;
import com.sydetor.pixel.photomixer.stickers.FilterListFragment;
import com.sydetor.pixel.photomixer.stickers.FoodFilterFragment;
import com.sydetor.pixel.photomixer.stickers.FusionFragment;
import com.sydetor.pixel.photomixer.stickers.GlowFragment;
import com.sydetor.pixel.photomixer.stickers.LutEffectFragment;
import com.sydetor.pixel.photomixer.stickers.MoodFilterFragment;
import com.sydetor.pixel.photomixer.stickers.PhotoFilterFragment;
import com.sydetor.pixel.photomixer.stickers.QuoteListFragment;
import com.sydetor.pixel.photomixer.stickers.ReflexFragment;
import com.sydetor.pixel.photomixer.stickers.SceneryFilterFragment;
import com.sydetor.pixel.photomixer.stickers.SelfieFilterFragment;
import com.sydetor.pixel.photomixer.stickers.TextEditorCallback;
import com.sydetor.pixel.photomixer.stickers.TextEditorDialogFragment;
import com.sydetor.pixel.photomixer.stickers.ToolListFragment;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter;

/**
 * Implements TextEditorCallback so the text editor dialog opened by showTextOptions can return its
 * edited string through onTextSaved.
 */
public class SydetorFeaturesActivity extends AppCompatActivity implements TextEditorCallback {
    /**
     * These four are static, so their values outlive any single instance of the activity and are
     * shared with any code that names the class. The positions start at -999, which no list index
     * can equal, so they read as "nothing selected" until something assigns them.
     */
    public static boolean isCategoryVisible = false;
    public static int selectedItemPosition = -999;
    public static int selectedCategoryIndex = 0;
    public static int selectedStickerPosition = -999;

    Intent intent;
    String action;
    String mimeType;
    String goToExtra;
    String imagePath;
    String imagePathUri;
    /**
     * The three image URIs are assigned only in saveBitmapToFile. Type 1 points savedImageUri and
     * workingImageUri at the same file, type 3 moves only workingImageUri, and type 4 sets
     * outputImageUri. A failed write restores all three.
     */
    public Uri savedImageUri;
    public Uri workingImageUri;
    public Uri outputImageUri;
    Typeface fontTypeface;

    //fragments to navigate between
    FilterListFragment homeFragment;
    /**
     * currentFragment is only cleared in onDestroy here. The typed fragment fields beside it are
     * declared for the filter categories, and navigation itself goes through fragmentStack.
     */
    Fragment currentFragment;
    SelfieFilterFragment selfieFragment;
    PhotoFilterFragment photoFragment;
    MoodFilterFragment moodFragment;
    SceneryFilterFragment sceneryFragment;
    FoodFilterFragment foodFragment;
    LutEffectFragment lutFragment;
    GlowFragment glowFragment;
    ReflexFragment reflexFragment;

    //bitmap used to render render script result
    public Bitmap resultBitmap;
    /**
     * Selects which cleanup onBackPressed runs when the panel being returned to is a
     * FilterListFragment. Values 0 to 8 each have a case, and any other value skips the fragment
     * swap entirely.
     */
    public int backStage;
    SharedPreferences prefs;
    NativeExpressAdView adNativeView;

    //parameters required to adjust popup size
    DisplayMetrics displayMetrics;
    int screenHeight;
    double scaledHeight;
    /**
     * Vertical lift of the slider popups above the bottom edge, set in onCreate to 10.4 percent of
     * the screen height.
     */
    int offset;
    Double popupHeight;
    /**
     * Height in pixels of one slider row. Multi-slider popups use two, three or four times this
     * value.
     */
    int popupHeightPx;

    /**
     * Set true by each crop preset method and cleared by onBackPressed when it hides the crop
     * view.
     */
    public boolean isEditingCrop;

    //renderscript allocations
    RenderScript rs;
    /**
     * inAllocation wraps the decoded input and outAllocation wraps resultBitmap. The blend, LUT
     * and histogram allocations are made only by the effects that need them. Each call that sets
     * one replaces the previous allocation without destroying it, and onDestroy destroys whatever
     * remains.
     */
    Allocation inAllocation;
    Allocation outAllocation;
    Allocation blendAllocation;
    Allocation lutAllocation;
    Allocation histogramAllocation;

    //lists to show the categories
    public ListView categoryList;
    public ListView horizontalCategoryList;

    /**
     * Each popup and its view are inflated again every time an effect opens. The fields keep only
     * the latest so onBackPressed can dismiss whichever is showing and onDestroy can drop the
     * references.
     */
    public PopupWindow discardPopup;
    public PopupWindow seekOnePopup;
    public PopupWindow seekThreePopup;
    public PopupWindow seekTwoPopup;
    public PopupWindow seekThreeMidPopup;
    public PopupWindow seekFourPopup;
    public View discardPopupView;
    public View seekOneView;
    public View seekThreeView;
    public View seekTwoView;
    public View seekThreeMidView;
    public View seekFourView;

    PopupWindow sharePopup;
    View sharePopupView;
    ImageView shareThumbLeft;
    ImageView shareThumbRight;
    ImageView shareThumbCenter;

    /**
     * Both handler and runnable pairs are created in onCreate. onDestroy removes any pending
     * callbacks so a queued runnable cannot run against a destroyed activity.
     */
    Handler handler;
    Handler secondHandler;
    Runnable handlerRunnable;
    Runnable secondHandlerRunnable;

    public LinearLayout featureContainer;
    /**
     * Current slider values for the noise and ripple workers. The effect methods seed them to
     * match the starting slider positions before the first worker runs.
     */
    int noiseAmount;
    int noiseDensity;
    int waveLength;
    int waveX;
    int waveY;
    int waveRadius;
    /**
     * Light vector and opacity of the last tint request, kept so later slider changes can re-run
     * the tint with the same vector.
     */
    public Float3 lightingVector;
    public float lightingValue;
    public String currentEffectName;
    /**
     * Which half the split effect covers (1 left, 2 right) and the amount passed to it, stored by
     * applySplitEffect along with currentEffectName.
     */
    public int splitSide;
    public int splitAmount;

    public MotionView textMotionView;
    public ImageView addTextView;
    public ImageView overlayView;

    //opengl gpu filter instances
    GPUImage gpuImage;
    GPUImageFilter gpuFilter;
    Runnable gpuRunnable;
    Handler handlerForGpu;

    public FrameLayout stickerLayout;
    StickerImageView currentSticker;
    public ImageView quoteView;
    int stickerIndex;
    StickerContainer currentStickerContainer;
    EraserView currentEraser;
    ImageView refreshShapeView;
    ImageView eraserView;
    TextView threeDTextView;
    View eraserSizePanel;

    /**
     * Dimensions of the bitmap copied into pixelBuffer. The worker threads need them to index the
     * flat pixel array, so they are always set together with it.
     */
    public int bitmapWidth;
    public int bitmapHeight;

    //array to store pixel data
    public int[] pixelBuffer;
    /**
     * Worker started by the pixel-array effects. awaitProcessing joins it, and onBackPressed case
     * 2 and onDestroy interrupt it if it is still alive.
     */
    public Thread processingThread;

    //imageview to display main image
    public TouchImageViewEdit featureView;
    public FrameLayout textLayout;
    MaskPaintView currentSparkle;
    ImageView sparkleView;
    public RelativeLayout fragmentContainer;
    public ImageView pickerView;
    /**
     * Holds the last lighting resource id passed to applyLighting.
     */
    int selectedIndex;
    public Button cropButton;
    int selectedImageId;

    InterstitialAd interstitialAd;
    AdRequest adRequest;

    Uri tempUri;
    public List<Fragment> fragmentStack;
    public ImageView upperBackground;
    public ImageView compareView;
    public ImageView backView;
    public ImageView compareButton;
    public ImageButton applyButton;
    public ImageButton saveButton;
    public ImageButton nextButton;
    public LinearLayout backButtonLayout;
    public ImageView transparentLoader;
    public RippleView resetRipple;
    public RippleView saveRipple;
    public RippleView applyRipple;
    public RippleView nextRipple;
    public ImageButton undoButton;
    TextView processingText;
    public CropImageView cropView;
    public ImageView rotateColorView;
    public ImageView horizontalSplitView;
    public AVLoadingIndicatorView loadingIndicator;
    public SensorManager sensorManager;
    public SensorEventListener sensorListener;

    private final String prefsName = "preferences_insta";
    private final int workingImageType = 1;

    boolean isReady = true;
    boolean isActive = true;
    boolean isVisible = true;
    boolean isEnabledState = true;
    /**
     * Set while a quote overlay replaces the preview. The back handling for FusionFragment and
     * backStage 4 checks it, reloads the working image into the preview and hides the quote view.
     */
    public boolean quoteActive = false;

    //AsyncTasks to handle render script
    CancellableBlurTask cancellableBlurTask = null;
    ImageProcessTask imageProcessTask = null;
    BlurTask blurTask = null;
    FilterTask filterTask = null;
    FloatFilterTask floatFilterTask = null;
    EffectTask effectTask = null;
    ParamFilterTask paramFilterTask = null;
    OverlayTask overlayTask = null;
    BlendTask blendTask = null;
    Float3FilterTask float3FilterTask = null;
    ComposeTask composeTask = null;

    int selectedFeature = 0;
    public int stickerPosition = 0;
    public int sparklePosition = 0;
    /**
     * Channel offsets read by the RGB worker, kept equal to slider progress minus 100.
     */
    int rgbRed = 0;
    int rgbGreen = 0;
    int rgbBlue = 0;
    public Bitmap sourceBitmap = null;
    /**
     * Fisheye center and strength, seeded to the slider defaults 50, 50 and 70 when the
     * three-slider GPU popup opens.
     */
    int fisheyeX = 0;
    int fisheyeY = 0;
    int fisheyeRadius = 0;
    /**
     * Channel levels read by the channel mix worker, seeded in channelMix to the starting slider
     * positions.
     */
    int mixRed = 0;
    int mixGreen = 0;
    int mixBlue = 0;
    /**
     * Center, radius and angle for the four-slider GPU popup, seeded to 50, 50, 50 and 100.
     */
    int filterX = 0;
    int filterY = 0;
    int filterRadius = 0;
    int filterAngle = 0;
    /**
     * Tint phase for cycleTintStep. Each call runs the code of the next phase in the order 1, 2,
     * 3, 4 and back to 1, and stores it. Any value outside 1 to 4 makes that method do nothing.
     */
    public int colorPhase = 2;

    //tags for internal handling of events
    public boolean textEditing = false;
    /**
     * textEditing and quoteMode mark active text and quote layers. onBackPressed cases 6 and 7
     * check them to delete the text entity or hide the quote and reload the working image.
     */
    public boolean quoteMode = false;
    public boolean overlayVisible = false;
    public boolean stickerOn = false;
    /**
     * finishOnBack is true only when the dashboard launched this screen with instanceCount 2. A
     * back press on the home panel then finishes the activity instead of showing the discard
     * dialog.
     */
    boolean deleteTag = false;
    boolean finishOnBack = false;
    public float contrastFactor = 1.35F;
    //first-run flags of the home list, and the blend overlay's intensity 0..255
    public boolean featuresInitialized = false;
    public boolean menuShown = false;
    public int alpha = 255;

    @Override
    public void onResume() {
        super.onResume();
        registerSensor();
    }

    @Override
    protected void onPause() {
        super.onPause();
        sensorManager.unregisterListener(sensorListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_features);

        /*codes for load the advertisement*/
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.INTERSTITIAL_App_id));
        adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();
        interstitialAd.loadAd(adRequest);

        //initializing popup size parameters
        displayMetrics = getResources().getDisplayMetrics();
        screenHeight = displayMetrics.heightPixels;
        // Example: a screen height of 1920 px gives scaledHeight 19968.0 and offset 199, which is
        // 10.4 percent of the height truncated.
        scaledHeight = 10.4 * screenHeight;
        offset = (int) (scaledHeight / 100.0);
        // Integer division happens before boxing. Example: 1920 / 14 gives 137, so popupHeightPx
        // is 137 and not 137.14.
        popupHeight = new Double(screenHeight / 14);
        popupHeightPx = popupHeight.intValue();

        //array list of fragment required for go back button handling
        fragmentStack = new ArrayList<>();

        //typeface initialization
        fontTypeface = Typeface.createFromAsset(getAssets(), "fonts/oswald_light.ttf");

        //saved preference to maintain values of various settings options
        prefs = getSharedPreferences("preferences_insta", 0);

        //linear layout shows the tool and feature list
        featureContainer = (LinearLayout) findViewById(R.id.feature_main_container);

        //imageview to display main image
        featureView = (TouchImageViewEdit) findViewById(R.id.feature_view);

        //crop view to crop the image
        cropView = (CropImageView) findViewById(R.id.cropImageView);

        compareView = (ImageView) findViewById(R.id.compare_view);
        upperBackground = (ImageView) findViewById(R.id.upper_bg);
        transparentLoader = (ImageView) findViewById(R.id.transparentBackgroundLoader);
        backView = (ImageView) findViewById(R.id.back_iv);
        compareButton = (ImageView) findViewById(R.id.compare_iv);
        rotateColorView = (ImageView) findViewById(R.id.rotate_color_iv);
        horizontalSplitView = (ImageView) findViewById(R.id.horizontal_split_iv);
        overlayView = (ImageView) findViewById(R.id.overlay_view);
        textMotionView = (MotionView) findViewById(R.id.textlay);
        addTextView = (ImageView) findViewById(R.id.add_text_view);
        textLayout = (FrameLayout) findViewById(R.id.main_text_lay);
        sparkleView = (ImageView) findViewById(R.id.draw_sparkle);
        pickerView = (ImageView) findViewById(R.id.pixel_color_picker_iv);
        cropButton = (Button) findViewById(R.id.crop_btn);
        fragmentContainer = (RelativeLayout) findViewById(R.id.fragmentFeatureContainer);
        backButtonLayout = (LinearLayout) findViewById(R.id.back_btn);
        quoteView = (ImageView) findViewById(R.id.quote_view);
        stickerLayout = (FrameLayout) findViewById(R.id.stickerLay);
        resetRipple = (RippleView) findViewById(R.id.reset_ripple_view);
        undoButton = (ImageButton) findViewById(R.id.undo_btn);
        applyButton = (ImageButton) findViewById(R.id.apply_btn);
        applyRipple = (RippleView) findViewById(R.id.apply_ripple_view);
        nextButton = (ImageButton) findViewById(R.id.next_btn);
        nextRipple = (RippleView) findViewById(R.id.next_ripple_view);
        saveButton = (ImageButton) findViewById(R.id.save_btn);
        saveRipple = (RippleView) findViewById(R.id.save_ripple_view);

        //ui elements to show some text message content
        loadingIndicator = (AVLoadingIndicatorView) findViewById(R.id.loader);
        processingText = (TextView) findViewById(R.id.processing_tv);
        processingText.setTypeface(fontTypeface);

        //ui element to show various categories
        categoryList = (ListView) findViewById(R.id.category_list);
        horizontalCategoryList = (ListView) findViewById(R.id.category_horizontal_list);

        refreshShapeView = (ImageView) findViewById(R.id.refresh_shape);
        eraserView = (ImageView) findViewById(R.id.eraser);
        threeDTextView = (TextView) findViewById(R.id.three_d_text);

        //ui element that houses seekbar for setting eraser size
        eraserSizePanel = findViewById(R.id.eraserSize);
        // Starts hidden. clearStickerPanel and clearSparklePanel hide it again when their panels
        // close.
        eraserSizePanel.setVisibility(View.INVISIBLE);

        //initializing discard dialog
        discardPopupView = getLayoutInflater().inflate(R.layout.discard_popup_view,
                null);
        // The discard popup covers the whole window and is built once. showDiscardDialog reuses it
        // and only toggles it.
        discardPopup = new PopupWindow(
                discardPopupView,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );

        //set animation for discard dialog
        discardPopup.setAnimationStyle(R.style.Animation);
        // The native ad inside the discard popup loads now and again each time showDiscardDialog
        // opens the popup.
        adNativeView = (NativeExpressAdView) discardPopupView.findViewById(R.id.nativeAdView);
        adNativeView.loadAd(new AdRequest.Builder().build());

        //receive intent containner
        intent = getIntent();
        action = intent.getAction();
        mimeType = intent.getType();
        goToExtra = intent.getStringExtra("GoTo");


        upperBackground.setVisibility(View.INVISIBLE);
        // No action and no MIME type means an in-app launch. The static
        // SydetorDashboardActivity.instanceCount then says which extra carries the image. An
        // outside share or edit request carries an action and a MIME type instead.
        if (action == null && mimeType == null) {
            if (SydetorDashboardActivity.instanceCount == 0) {
                finishOnBack = false;
                imagePath = getIntent().getExtras().getString("selected_image_location");
                imagePathUri = "file://" + imagePath;
                tempUri = Uri.parse(imagePathUri);
                Log.e("_!customgallery", " uri after passing = " + tempUri);
                try {
                    loadImageFromUri(tempUri);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (SydetorDashboardActivity.instanceCount == 1) {
                finishOnBack = false;
                // Count 1 passes a string that already parses as a URI. Resetting the count to 0
                // afterwards makes the next in-app launch take the first branch unless something
                // sets it again.
                imagePath = getIntent().getExtras().getString("picture saved loacation");
                tempUri = Uri.parse(imagePath);
                try {
                    loadImageFromUri(tempUri);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                SydetorDashboardActivity.instanceCount = 0;
            } else if (SydetorDashboardActivity.instanceCount == 2) {
                // Count 2 is the only route that sets finishOnBack, so back on the home panel
                // finishes the activity. The save button also shows the done icon instead of its
                // usual one.
                finishOnBack = true;
                imagePath = getIntent().getExtras().getString("picture");
                selectedImageId = getIntent().getIntExtra("selected_img_id", 0);
                deleteTag = getIntent().getBooleanExtra("delete_tag", false);
                tempUri = Uri.parse(imagePath);
                try {
                    loadImageFromUri(tempUri);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                saveButton.setImageResource(R.drawable.done_svg);
                SydetorDashboardActivity.instanceCount = 0;
            }
        } else if (Intent.ACTION_SEND.equals(action) && mimeType != null) {
            finishOnBack = false;
            if (mimeType.startsWith("image/")) {
                tempUri = (Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM);
                try {
                    loadImageFromUri(tempUri);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else if (Intent.ACTION_EDIT.equals(action) && mimeType != null) {
            finishOnBack = false;
            if (mimeType.startsWith("image/")) {
                tempUri = intent.getData();
                tempUri = intent.getData();
                try {
                    loadImageFromUri(tempUri);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // The home list fragment fills the container and also becomes index 0 of fragmentStack.
        // onBackPressed treats a stack of size 1 as "on the home panel".
        FragmentTransaction fragmentTransaction =
                getSupportFragmentManager().beginTransaction();
        homeFragment = new FilterListFragment();
        fragmentTransaction.replace(R.id.fragmentFeatureContainer, homeFragment);
        fragmentTransaction.commit();

        fragmentStack.add(0, homeFragment);

        // The two handler and runnable pairs are kept in fields so onDestroy can remove their
        // pending callbacks.
        secondHandler = new Handler();
        secondHandlerRunnable = new CropCompleteRunnable(this);
        handler = new Handler();
        handlerRunnable = new ModeViewUpdater(this);

        //listener for horizontal catories selection
        horizontalCategoryList.setOnItemClickListener(new CategoryItemListener(this));

        rotateColorView.setOnClickListener(new ApplyClickListener(this));

        //listener for vertical catories selection
        categoryList.setOnItemClickListener(new CategoryItemListener(this));

        //feature view click listener
        featureView.setOnClickListener(new PreviewPopupClickListener(this));

        // Each listener gets the activity itself, so the listeners call back into the public
        // methods and fields here.
        backButtonLayout.setOnClickListener(new ResetOnClickListener(this));
        compareButton.setOnTouchListener(new PressToCompareListener(this));
        cropButton.setOnClickListener(new ProgressClickListener(this));
        applyRipple.setOnRippleCompleteListener(new EffectRippleListener(this));
        resetRipple.setOnRippleCompleteListener(new ResetRippleListener(this));
        saveRipple.setOnRippleCompleteListener(new SaveRippleListener(this));
        horizontalSplitView.setOnClickListener(new ToggleClickListener(this));
        pickerView.setOnClickListener(new ColorPickClickListener(this));
    }

    //method to add watermark to final output image
    public Bitmap addWatermark(Bitmap bit) {

        Bitmap canvasBitmap, waterMark;
        Paint watermarkPaint;

        watermarkPaint = new Paint();
        watermarkPaint.setAntiAlias(true);
        watermarkPaint.setDither(true);
        // The logo is decoded from resources on every call and then scaled to fit the photo.
        waterMark = BitmapFactory.decodeResource(getResources(), R.drawable.logo_watermark_new);

        int bitmapWidth = bit.getWidth();
        int bitmapHeight = bit.getHeight();

        Bitmap logo;
        // The logo width follows the shorter dimension. A 4000x3000 landscape gets a 3000/6 = 500
        // px wide logo, and a 3000x4000 portrait gets 3000/8 = 375 px. scaleBitmap keeps the
        // logo's proportions.
        if (bitmapWidth > bitmapHeight) {
            logo = scaleBitmap(waterMark, bitmapHeight / 6);
        } else {
            logo = scaleBitmap(waterMark, bitmapWidth / 8);
        }

        // Same size and config as the source. DENSITY_NONE keeps the canvas from rescaling drawn
        // bitmaps by screen density.
        canvasBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, bit.getConfig());
        canvasBitmap.setDensity(Bitmap.DENSITY_NONE);
        Canvas watermarkCanvas = new Canvas(canvasBitmap);
        watermarkCanvas.drawBitmap(bit, 0f, 0f, watermarkPaint);

        int width = logo.getWidth();
        int height = logo.getHeight();

        // The logo is inset from the right and bottom edges by 16 dp and 12 dp. At density 3.0 on
        // a 4000x3000 image with a 500x200 logo, it lands at x = 4000 - 500 - 48 = 3452 and y =
        // 3000 - 200 - 36 = 2764.
        int startPointX = (watermarkCanvas.getWidth() - width) - dpToPx(16);
        int startPointY = (watermarkCanvas.getHeight() - height) - dpToPx(12);

        watermarkCanvas.drawBitmap(logo, startPointX, startPointY, watermarkPaint);
        return canvasBitmap;
    }

    /**
     * @param dp A value in dp (density independent pixels) unit. Which we need to convert into pixels
     * @return An int value to represent px equivalent to dp depending on device density
     */
    public int dpToPx(int dp) {
        // Adding 0.5 before truncation rounds to the nearest pixel. Density 3.0 and 16 dp give
        // 48.5, which becomes 48. Density 2.625 and 12 dp give 32.0, which becomes 32.
        return (int) (getResources().getDisplayMetrics().density * dp + 0.5);
    }

    /*Methods to scale down the added watermark to given image*/
    public Bitmap scaleBitmap(Bitmap bitmapToScale, int newWidth) {
        float aspectRatio = (float) bitmapToScale.getWidth() / bitmapToScale.getHeight();
        int width;
        int height = newWidth;
        if (aspectRatio > 0.0f) {
            width = newWidth;
            height = (int) (newWidth / aspectRatio);
        } else {
            width = (int) (aspectRatio * newWidth);
        }
        return Bitmap.createScaledBitmap(bitmapToScale, width, height, true);
    }

    /*method to save edited image to gallery*/
    final Uri saveEditedImage() {
        Uri uri;
        Boolean isWaterMarkEnableByUser = false;

        Bitmap bitmap_product = null;
        try {
            bitmap_product = MediaStore.Images.Media.getBitmap(getContentResolver(), workingImageUri);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The default of true means the watermark is added until the user turns the preference
        // off.
        isWaterMarkEnableByUser = prefs.getBoolean("pref_watermark", true);
        if (isWaterMarkEnableByUser) {
            bitmap_product = addWatermark(bitmap_product);
        }

        // mkdirs creates the folder and any missing parents on first save. listFiles then
        // distinguishes an empty folder from one with earlier saves.
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/Pixel Effect Photo Mixer");
        String location = Environment.getExternalStorageDirectory() + "/Pictures/Pixel Effect Photo Mixer";
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs();
        }
        File[] listfiles = mediaStorageDir.listFiles();

        // With earlier files present, the newest accepted file's name is checked first. When its
        // first three characters do not match, the else branch probes for a free number.
        if (listfiles != null && listfiles.length > 0) {
            File lastModifiedFile1 = findNewestFile(location);
            String lastCreatedFileName = lastModifiedFile1.getName();

            if (lastCreatedFileName.substring(0, 3).equals("PXSQ")) {
                String newImageName = lastCreatedFileName.replaceAll("[^0-9]", "").toString();
                int value = Integer.parseInt(newImageName);
                value += 1;

                File mediaFile = new File(mediaStorageDir, "PXSQ_" + value + ".jpg");
                if (mediaFile.exists()) {
                    value += 1;
                    File mediaFile2 = new File(mediaStorageDir, "PXSQ_" + value + ".jpg");
                    try {
                        FileOutputStream out = new FileOutputStream(mediaFile2);
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        bitmap_product.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        byte[] byteArray = stream.toByteArray();

                        out.write(byteArray);
                        out.flush();
                        out.close();
                        uri = Uri.fromFile(mediaFile2);
                    } catch (Exception e) {
                        e.printStackTrace();
                        uri = null;
                    }

                    // Scanning adds the new file to the media store so galleries can see it. The
                    // completion callback does nothing.
                    MediaScannerConnection.scanFile(this, new String[]{mediaFile2.toString()}, null,
                            new MediaScannerConnection.OnScanCompletedListener() {
                                @Override
                                public void onScanCompleted(String path, Uri uri1) {

                                }
                            });
                } else {
                    try {
                        FileOutputStream out = new FileOutputStream(mediaFile);
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        bitmap_product.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        byte[] byteArray = stream.toByteArray();

                        out.write(byteArray);
                        out.flush();
                        out.close();
                        uri = Uri.fromFile(mediaFile);
                    } catch (Exception e) {
                        e.printStackTrace();
                        uri = null;
                    }

                    MediaScannerConnection.scanFile(this, new String[]{mediaFile.toString()}, null,
                            new MediaScannerConnection.OnScanCompletedListener() {
                                @Override
                                public void onScanCompleted(String path, Uri uri1) {

                                }
                            });
                }
            } else {
                // Probes PXSQ_1.jpg, PXSQ_2.jpg and so on until a name is free. If 1 and 2 exist,
                // the image goes to PXSQ_3.jpg. Gaps are refilled first, so with only 2 present, 1
                // is used.
                int imageIndex = 1;
                File mediaFile1 = new File(mediaStorageDir, "PXSQ_" + imageIndex + ".jpg");

                while (mediaFile1.exists()) {
                    imageIndex += 1;
                    mediaFile1 = new File(mediaStorageDir, "PXSQ_" + imageIndex + ".jpg");
                }
                try {
                    FileOutputStream out = new FileOutputStream(mediaFile1);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bitmap_product.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                    byte[] byteArray = stream.toByteArray();

                    out.write(byteArray);
                    out.flush();
                    out.close();
                    uri = Uri.fromFile(mediaFile1);
                } catch (Exception e) {
                    e.printStackTrace();
                    uri = null;
                }

                MediaScannerConnection.scanFile(this, new String[]{mediaFile1.toString()}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(String path, Uri uri1) {

                            }
                        });

            }

        } else {
            // An empty or unreadable folder always receives PXSQ_1.jpg.
            File mediaFile = new File(mediaStorageDir, "PXSQ_1.jpg");

            try {
                FileOutputStream out = new FileOutputStream(mediaFile);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap_product.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                byte[] byteArray = stream.toByteArray();

                out.write(byteArray);
                out.flush();
                out.close();
                uri = Uri.fromFile(mediaFile);
            } catch (Exception e) {
                e.printStackTrace();
                uri = null;
            }

            MediaScannerConnection.scanFile(this, new String[]{mediaFile.toString()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri1) {

                        }
                    });
        }
        // Each branch assigns uri either from the written file or null in its catch, so the caller
        // gets null only when writing failed.
        return uri;
    }

    /*Finds recently modified file in arbitrary directory*/
    public File findNewestFile(String directory) {
        File theNewestFile = null;
        File dir = new File(directory);
        File[] PXSQfiles = dir.listFiles(new PhotoFileFilter(this));

        // Starting from Long.MIN_VALUE makes the first accepted file win the first comparison,
        // since any timestamp is larger.
        long lastCreatedTime = Long.MIN_VALUE;
        for (File file : PXSQfiles) {
            if (file.lastModified() > lastCreatedTime) {
                theNewestFile = file;
                lastCreatedTime = file.lastModified();
            }
        }
        return theNewestFile;
    }

    /*Method to load images using uri*/
    private void loadImageFromUri(Uri uri) throws IOException {
        int finalHeight = 0;
        int finalWidth = 2048;
        Bitmap originalBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
        int imageWidth = originalBitmap.getWidth();
        int imageHeight = originalBitmap.getHeight();
        float aspectRatio = (float) imageWidth / imageHeight;
        Bitmap finalBitmap;
        // Images within 2048x2048 are stored unchanged.
        if (imageHeight <= 2048 && imageWidth <= 2048) {
            finalBitmap = originalBitmap;
        } else {
            // A separate RenderScript context is made for this one resampling, apart from the rs
            // field used by the effects.
            RenderScript rs = RenderScript.create(this);
            CropScript currentScript = new CropScript(rs);
            Allocation input = Allocation.createFromBitmap(rs, originalBitmap);
            // Example: 4000x3000 has ratio 1.333, so the width stays 2048 and the height becomes
            // 2048 / 1.333 = 1536. A 3000x4000 portrait has ratio 0.75 and becomes 1536x2048.
            if (imageWidth > 2084 && imageHeight > 2048) {
                if (imageWidth > imageHeight) {
                    finalHeight = (int) (2048 / aspectRatio);
                } else if (imageHeight > imageWidth) {
                    finalWidth = (int) (2048 * aspectRatio);
                    finalHeight = 2048;
                } else if (imageHeight == imageWidth) {
                    finalHeight = 2048;
                } else {
                    finalWidth = 0;
                }
            } else if (imageWidth > 2048) {
                finalHeight = (int) (2048 / aspectRatio);
            } else if (imageHeight > 2048) {
                finalWidth = (int) (2048 * aspectRatio);
                finalHeight = 2048;
            } else {
                finalWidth = 0;
            }

            // The output bitmap and the typed allocation both use the target size, so copyTo moves
            // matching pixel counts.
            finalBitmap = Bitmap.createBitmap(finalWidth, finalHeight, Bitmap.Config.ARGB_8888);
            currentScript.setCropRect(imageWidth, imageHeight, finalWidth, finalHeight);
            Type.Builder tb = new Type.Builder(rs, Element.RGBA_8888(rs));
            tb.setX(finalWidth);
            tb.setY(finalHeight);

            Allocation output = Allocation.createTyped(rs, tb.create());
            currentScript.setInputAllocation(input);
            currentScript.processAllocation(output);
            output.copyTo(finalBitmap);
        }

        Log.e("_!FeatureActivity", "output_width = " + finalBitmap.getWidth());
        Log.e("_!FeatureActivity", "output_height = " + finalBitmap.getHeight());

        /*store the resized image as the working copy*/
        saveBitmapToFile("Pixel Effect Photo Mixer", "working_temp", finalBitmap, 1);
        // When no resizing happened, both names refer to one bitmap. Recycling a bitmap that is
        // already recycled does nothing, so the second call is harmless.
        finalBitmap.recycle();
        originalBitmap.recycle();

        // The "original" tag marks an unedited preview. onBackPressed shows the reset and save
        // ripples only when the tag reads "effect".
        featureView.setTag("original");
        featureView.setImageURI(workingImageUri);

    }

    /**
     * Writes bmp as PNG to Pictures/picName/FileName with no extension, then records the file's
     * URI in the field that type selects. Types other than 1, 3 and 4 write the file without
     * touching any URI.
     */
    public void saveBitmapToFile(String picName, String FileName,
                                 Bitmap bmp, int type) {
        File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File mediaStorageDir = new File(path.toString() + "/Pixel Effect Photo Mixer");
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs();
        }
        // The folder created above matches this path only when picName is that same folder name,
        // as in loadImageFromUri.
        File file = new File(path, picName + "/" + FileName);
        // The Uri fields change before the write. If the write fails, they are set back to their
        // previous values.
        Uri previousSavedUri = savedImageUri;
        Uri previousWorkingUri = workingImageUri;
        Uri previousOutputUri = outputImageUri;
        // The URIs are updated before the write so callers see the new file right after the call.
        // The catch below restores the saved values if the write fails.
        if (type == 1) {
            savedImageUri = Uri.fromFile(file);
            workingImageUri = savedImageUri;
        } else if (type == 3) {
            workingImageUri = Uri.fromFile(file);
        } else if (type == 4) {
            outputImageUri = Uri.fromFile(file);
        }

        try {

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // The whole image is encoded to a byte array in memory first and then written in one
            // call.
            bmp.compress(Bitmap.CompressFormat.PNG, 80, stream);
            byte[] byteArray = stream.toByteArray();
            FileOutputStream out = new FileOutputStream(file);
            out.write(byteArray);
            out.flush();
            out.close();

        } catch (Exception e) {
            Log.e("_!FeatureActivity", "writing " + file + " failed", e);
            file.delete();
            savedImageUri = previousSavedUri;
            workingImageUri = previousWorkingUri;
            outputImageUri = previousOutputUri;
        }
    }

    /**
     * Maps slider 0..100 linearly to 1..25. 33 gives 8.92, 80 gives 20.2 and 100 gives 25, which
     * stays inside ScriptIntrinsicBlur's allowed radius range of up to 25.
     */
    final float progressToRadius(int progress) {
        return (float) (1 + (progress / 100.0) * 24);
    }

    /**
     * Maps 0..100 to 0.01..1.0. 100 gives 1.0 and 50 gives 0.505.
     */
    final float progressToSoftness(int progress) {
        return (float) (0.01f + (progress / 100.0) * 0.99f);
    }

    /**
     * Maps 0..100 to 0.01..0.90. 20 gives 0.01 + 0.2 * 0.89 = 0.188.
     */
    final float progressToStrength(int progress) {
        return (float) (0.01f + (progress / 100.0) * 0.89f);
    }

    /**
     * Maps 0..100 to 0..2. 8 gives 0.16.
     */
    final float progressToEmbossAmount(int progress) {
        return (float) (0 + (progress / 100.0) * 2);
    }

    /**
     * Maps 0..100 to an angle from -pi to pi. 50 gives 0, so the slider's middle means no hue
     * change.
     */
    final float progressToHueAngle(int progress) {
        return (float) (-3.1415927f + (progress / 100.0) * 6.2831855f);
    }

    /**
     * Linear map from [min, max] to [low, high]. Note the argument order. mapRange(50, 100, 0,
     * 0.25, -0.25) gives 50 * 0.5 / 100 - 0.25 = 0. max equal to min divides by zero.
     */
    float mapRange(int value, int max, int min, float high, float low) {
        return (value - min) * (high - low) / (max - min) + low;
    }

    /**
     * Maps 0..100 to 0..2, so 50 gives 1.0.
     */
    final float progressToSaturationScale(int progress) {
        return (float) (0 + (progress / 100.0) * 2);
    }

    /**
     * Prepares input, output and LUT allocations from the working image and a drawable resource.
     * It runs FloatFilterTask once at opacity slider 20 and shows a one-slider popup whose
     * ScaleSliderListener handles later changes.
     */
    public void showOpacityPopup(int resource, View view) {
        resultBitmap = null;
        if (rs == null) {
            rs = RenderScript.create(this);
        }
        Bitmap bitmap;
        // If the working file cannot be read, the bitmap currently shown in the preview is used
        // instead.
        try {
            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), workingImageUri);
        } catch (IOException e) {
            e.printStackTrace();
            bitmap = ((BitmapDrawable) featureView.getDrawable()).getBitmap();
        }

        Bitmap lut = loadResourceBitmap(resource);

        inAllocation = Allocation.createFromBitmap(rs, bitmap);
        resultBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        outAllocation = Allocation.createFromBitmap(rs, resultBitmap);
        // The LUT is uploaded without mipmaps and only for script use.
        lutAllocation = Allocation.createFromBitmap(rs, lut, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);

        seekOneView = getLayoutInflater().inflate(R.layout.seek_one_initial_popup, null);
        seekOnePopup = new PopupWindow(
                seekOneView,
                LinearLayout.LayoutParams.MATCH_PARENT,
                popupHeightPx
        );
        seekOnePopup.setAnimationStyle(R.style.Animation);
        SeekBar mSeekBar1 = (SeekBar) seekOneView.findViewById(R.id.seek_bar_name);
        TextView progressVal = (TextView) seekOneView.findViewById(R.id.prgval_view_name);
        TextView textName = (TextView) seekOneView.findViewById(R.id.tv_name);
        textName.setTypeface(fontTypeface);
        progressVal.setTypeface(fontTypeface);

        mSeekBar1.setMax(100);
        textName.setText("Opacity");
        // The slider starts at 20, and the first render uses the same value through
        // progressToStrength, so the preview matches the slider.
        mSeekBar1.setProgress(20);

        float progressVal1 = progressToStrength(20);
        progressVal.setText("20");
        // cancel(false) lets a running task finish its current work but marks it cancelled, so
        // only the newest task's result is expected to matter.
        if (floatFilterTask != null) {
            floatFilterTask.cancel(false);
        }
        floatFilterTask = new FloatFilterTask(this);
        floatFilterTask.execute(progressVal1);

        mSeekBar1.setOnSeekBarChangeListener(new ScaleSliderListener(this, progressVal));


        seekOnePopup.setOutsideTouchable(false);

        seekOnePopup.setBackgroundDrawable(new ColorDrawable());

        // Lifts the popup above any navigation bar. Example: a 126 px bar gives 116, and with
        // offset 199 the popup's y becomes 116 + 199 - 5 = 310. Without a bar it is 194.
        int firstOffsetVal = getNavigationBarHeight();
        int finalOffset = firstOffsetVal == 0 ? 0 : firstOffsetVal - 10;
        seekOnePopup.showAtLocation(view, Gravity.BOTTOM, 0, finalOffset + offset - 5);
        seekOnePopup.showAsDropDown(view);
    }

    /**
     * Decodes a drawable resource as ARGB_8888 so it can back RenderScript allocations with four
     * 8-bit channels.
     */
    private Bitmap loadResourceBitmap(int resource) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;

        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resource, options);
        return bitmap;
    }

    /**
     * Maps an effect name to a FilterTask code and starts that task on fresh allocations built
     * from the working image. No slider popup is created. Unrecognised names build the allocations
     * but start no task.
     */
    public void showNamedFilterPopup(View view, String effectName) {
        resultBitmap = null;
        if (rs == null) {
            rs = RenderScript.create(this);
        }
        Bitmap bitmap;

        try {
            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), workingImageUri);
        } catch (IOException e) {
            e.printStackTrace();
            bitmap = ((BitmapDrawable) featureView.getDrawable()).getBitmap();
        }
        inAllocation = Allocation.createFromBitmap(rs, bitmap);
        resultBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        outAllocation = Allocation.createFromBitmap(rs, resultBitmap);
        // Each branch cancels any earlier FilterTask before starting a new one, so two renders do
        // not race to write resultBitmap.
        if (effectName.equals("Illusion")) {
            if (filterTask != null) {
                filterTask.cancel(false);
            }
            filterTask = new FilterTask(this);
            filterTask.execute(3);
        } else if (effectName.equals("Mirror")) {
            if (filterTask != null) {
                filterTask.cancel(false);
            }
            filterTask = new FilterTask(this);
            filterTask.execute(4);
        } else if (effectName.equals("Reflection")) {
            if (filterTask != null) {
                filterTask.cancel(false);
            }
            filterTask = new FilterTask(this);
            filterTask.execute(5);
        } else if (effectName.equals("3d-gloss")) {
            if (filterTask != null) {
                filterTask.cancel(false);
            }
            filterTask = new FilterTask(this);
            filterTask.execute(6);
        } else if (effectName.equals("Mosaic")) {
            if (filterTask != null) {
                filterTask.cancel(false);
            }
            filterTask = new FilterTask(this);
            filterTask.execute(10);
        } else if (effectName.equals("Wavy")) {
            if (filterTask != null) {
                filterTask.cancel(false);
            }
            filterTask = new FilterTask(this);
            filterTask.execute(7);
        } else if (effectName.equals("Ripple")) {
            if (filterTask != null) {
                filterTask.cancel(false);
            }
            filterTask = new FilterTask(this);
            filterTask.execute(8);
        } else if (effectName.equals("Darken")) {
            if (filterTask != null) {
                filterTask.cancel(false);
            }
            filterTask = new FilterTask(this);
            filterTask.execute(16);
        } else if (effectName.equals("Feather")) {
            if (filterTask != null) {
                filterTask.cancel(false);
            }
            filterTask = new FilterTask(this);
            filterTask.execute(17);
        } else if (effectName.equals("Convole")) {
            if (filterTask != null) {
                filterTask.cancel(false);
            }
            filterTask = new FilterTask(this);
            filterTask.execute(11);
        } else if (effectName.equals("Histogram")) {
            // Histogram needs one extra byte per pixel. A 2048x1536 image gets a 3,145,728-element
            // U8 allocation.
            histogramAllocation = Allocation.createSized(rs, Element.U8(rs), bitmap.getHeight() * bitmap.getWidth());
            if (filterTask != null) {
                filterTask.cancel(false);
            }
            filterTask = new FilterTask(this);
            filterTask.execute(1);
        } else if (effectName.equals("Color_fit")) {
            if (filterTask != null) {
                filterTask.cancel(false);
            }
            filterTask = new FilterTask(this);
            filterTask.execute(18);
        } else if (effectName.equals("Block_print")) {
            // Block_print needs a third allocation, backed by resultBitmap like outAllocation.
            blendAllocation = Allocation.createFromBitmap(rs, resultBitmap);
            if (filterTask != null) {
                filterTask.cancel(false);
            }
            filterTask = new FilterTask(this);
            filterTask.execute(12);
        } else if (effectName.equals("Glass")) {
            if (filterTask != null) {
                filterTask.cancel(false);
            }
            filterTask = new FilterTask(this);
            filterTask.execute(14);
        } else if (effectName.equals("Oil_paint")) {
            if (filterTask != null) {
                filterTask.cancel(false);
            }
            filterTask = new FilterTask(this);
            filterTask.execute(15);
        }
    }

    /**
     * Same pattern as showNamedFilterPopup but through EffectTask. Auto_tune runs code 1, Exposure
     * 9, Invert 16 and Outline 18, and any other name starts nothing.
     */
    public void showTunePopup(View view, String effectName) {
        resultBitmap = null;
        if (rs == null) {
            rs = RenderScript.create(this);
        }
        Bitmap bitmap;

        try {
            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), workingImageUri);
        } catch (IOException e) {
            e.printStackTrace();
            bitmap = ((BitmapDrawable) featureView.getDrawable()).getBitmap();
        }
        inAllocation = Allocation.createFromBitmap(rs, bitmap);
        resultBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        outAllocation = Allocation.createFromBitmap(rs, resultBitmap);

        if (effectName.equals("Auto_tune")) {
            if (effectTask != null) {
                effectTask.cancel(false);
            }
            effectTask = new EffectTask(this);
            effectTask.execute(1);
        } else if (effectName.equals("Exposure")) {
            if (effectTask != null) {
                effectTask.cancel(false);
            }
            effectTask = new EffectTask(this);
            effectTask.execute(9);
        } else if (effectName.equals("Invert")) {
            if (effectTask != null) {
                effectTask.cancel(false);
            }
            effectTask = new EffectTask(this);
            effectTask.execute(16);
        } else if (effectName.equals("Outline")) {
            if (effectTask != null) {
                effectTask.cancel(false);
            }
            effectTask = new EffectTask(this);
            effectTask.execute(18);
        }
    }

    /**
     * Advances the tint phase and re-renders with the given light and opacity, using the
     * allocations set by showTintPopup. From phase 2, for example, it runs code 3 and leaves
     * colorPhase at 3.
     */
    public void cycleTintStep(Float3 light, float opacity) {
        if (colorPhase == 1) {

            if (float3FilterTask != null) {
                float3FilterTask.cancel(false);
            }

            float3FilterTask = new Float3FilterTask(this, opacity, light);

            float3FilterTask.execute(2);
            colorPhase = 2;


        } else if (colorPhase == 2) {
            if (float3FilterTask != null) {
                float3FilterTask.cancel(false);
            }

            float3FilterTask = new Float3FilterTask(this, opacity, light);

            float3FilterTask.execute(3);
            colorPhase = 3;

        } else if (colorPhase == 3) {
            if (float3FilterTask != null) {
                float3FilterTask.cancel(false);
            }

            float3FilterTask = new Float3FilterTask(this, opacity, light);

            float3FilterTask.execute(4);

            colorPhase = 4;

        } else if (colorPhase == 4) {
            if (float3FilterTask != null) {
                float3FilterTask.cancel(false);
            }

            float3FilterTask = new Float3FilterTask(this, opacity, light);

            float3FilterTask.execute(1);

            colorPhase = 1;

        }
    }

    /**
     * Stores the chosen phase and light vector, builds allocations, renders at full opacity with
     * code selectedOptionPosition and opens an opacity slider whose listener reuses the same
     * light.
     */
    public void showTintPopup(View view, int selectedOptionPosition, Float3 light) {
        resultBitmap = null;
        colorPhase = selectedOptionPosition;
        lightingVector = light;
        if (rs == null) {
            rs = RenderScript.create(this);
        }

        Bitmap bitmap;

        try {
            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), workingImageUri);
        } catch (IOException e) {
            e.printStackTrace();
            bitmap = ((BitmapDrawable) featureView.getDrawable()).getBitmap();
        }

        inAllocation = Allocation.createFromBitmap(rs, bitmap);
        resultBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        outAllocation = Allocation.createFromBitmap(rs, resultBitmap);

        seekOneView = getLayoutInflater().inflate(R.layout.seek_one_initial_popup, null);
        seekOnePopup = new PopupWindow(
                seekOneView,
                LinearLayout.LayoutParams.MATCH_PARENT,
                popupHeightPx
        );
        seekOnePopup.setAnimationStyle(R.style.Animation);
        SeekBar mSeekBar1 = (SeekBar) seekOneView.findViewById(R.id.seek_bar_name);
        TextView progressVal = (TextView) seekOneView.findViewById(R.id.prgval_view_name);
        TextView textName = (TextView) seekOneView.findViewById(R.id.tv_name);
        textName.setTypeface(fontTypeface);
        progressVal.setTypeface(fontTypeface);
        mSeekBar1.setMax(100);
        textName.setText("Opacity");
        mSeekBar1.setProgress(100);

        // lightingValue keeps the opacity (1.0 at slider 100) so later re-renders can reuse it.
        float opacity = lightingValue = progressToSoftness(100);
        progressVal.setText("100");
        if (float3FilterTask != null) {
            float3FilterTask.cancel(false);
        }
        float3FilterTask = new Float3FilterTask(this, opacity, light);

        float3FilterTask.execute(selectedOptionPosition);

        mSeekBar1.setOnSeekBarChangeListener(new ColorSliderListener(this, progressVal, light));
        seekOnePopup.setOutsideTouchable(false);

        seekOnePopup.setBackgroundDrawable(new ColorDrawable());

        int firstOffsetVal = getNavigationBarHeight();

        int finalOffset = firstOffsetVal == 0 ? 0 : firstOffsetVal - 10;
        seekOnePopup.showAtLocation(view, Gravity.BOTTOM, 0, finalOffset + offset - 5);
        seekOnePopup.showAsDropDown(view);
    }


    /**
     * Builds allocations and a one-slider popup whose range, label and start value depend on the
     * adjustment. It renders once at that start value through ImageProcessTask, and
     * AdjustSliderListener, which gets the effect name, handles later moves.
     */
    public void showColorAdjustPopup(View view, String effectName) {
        resultBitmap = null;
        if (rs == null) {
            rs = RenderScript.create(this);
        }
        Bitmap bitmap;

        try {
            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), workingImageUri);
        } catch (IOException e) {
            e.printStackTrace();
            bitmap = ((BitmapDrawable) featureView.getDrawable()).getBitmap();
        }
        inAllocation = Allocation.createFromBitmap(rs, bitmap);
        resultBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        outAllocation = Allocation.createFromBitmap(rs, resultBitmap);

        seekOneView = getLayoutInflater().inflate(R.layout.seek_one_initial_popup, null);
        seekOnePopup = new PopupWindow(
                seekOneView,
                LinearLayout.LayoutParams.MATCH_PARENT,
                popupHeightPx
        );
        seekOnePopup.setAnimationStyle(R.style.Animation);
        SeekBar mSeekBar1 = (SeekBar) seekOneView.findViewById(R.id.seek_bar_name);
        TextView progressVal = (TextView) seekOneView.findViewById(R.id.prgval_view_name);
        TextView textName = (TextView) seekOneView.findViewById(R.id.tv_name);
        textName.setTypeface(fontTypeface);
        progressVal.setTypeface(fontTypeface);


        // Brightness uses a 0..255 slider and passes the raw value 10.
        if (effectName.equals("Brightness")) {
            mSeekBar1.setMax(255);
            textName.setText("Brightness");
            mSeekBar1.setProgress(10);
            progressVal.setText("10");

            if (imageProcessTask != null) {
                imageProcessTask.cancel(false);
            }
            imageProcessTask = new ImageProcessTask(this, 10);

            imageProcessTask.execute(2);
        } else if (effectName.equals("Contrast")) {
            mSeekBar1.setMax(100);
            textName.setText("Contrast");
            mSeekBar1.setProgress(50);
            progressVal.setText("50");
            // The contrast slider's middle, 50, maps to 0 on a -0.25..0.25 scale, so the first
            // render starts from no change.
            float contrast = mapRange(50, 100, 0, 0.25F, -0.25F);

            if (imageProcessTask != null) {
                imageProcessTask.cancel(false);
            }
            imageProcessTask = new ImageProcessTask(this, contrast);

            imageProcessTask.execute(3);
        } else if (effectName.equals("Hue")) {
            mSeekBar1.setMax(100);
            textName.setText("Hue");
            mSeekBar1.setProgress(50);
            progressVal.setText("50");
            // The hue slider starts at 50, which gives angle 0.
            float hue = progressToHueAngle(50);

            if (imageProcessTask != null) {
                imageProcessTask.cancel(false);
            }
            imageProcessTask = new ImageProcessTask(this, hue);

            imageProcessTask.execute(7);
        } else if (effectName.equals("Saturation")) {
            mSeekBar1.setMax(100);
            textName.setText("Saturation");
            mSeekBar1.setProgress(50);
            progressVal.setText("50");
            // The saturation slider starts at 50, which gives scale 1.0.
            float saturation = progressToSaturationScale(50);

            if (imageProcessTask != null) {
                imageProcessTask.cancel(false);
            }
            imageProcessTask = new ImageProcessTask(this, saturation);

            imageProcessTask.execute(8);
        }

        mSeekBar1.setOnSeekBarChangeListener(new AdjustSliderListener(this, progressVal, effectName));
        seekOnePopup.setOutsideTouchable(false);
        seekOnePopup.setBackgroundDrawable(new ColorDrawable());
        int firstOffsetVal = getNavigationBarHeight();

        int finalOffset = firstOffsetVal == 0 ? 0 : firstOffsetVal - 10;
        seekOnePopup.showAtLocation(view, Gravity.BOTTOM, 0, finalOffset + offset - 5);
        seekOnePopup.showAsDropDown(view);
    }

    /**
     * Wraps a finished ARGB pixel array in a new bitmap and shows it. setWillNotDraw(false) makes
     * sure the view draws, and postInvalidate requests a redraw from any thread.
     */
    protected Bitmap renderPixels(int[] pixels, int w, int h) {
        featureView.setWillNotDraw(false);
        Bitmap bmp = Bitmap.createBitmap(
                pixels,
                w, h,
                Bitmap.Config.ARGB_8888
        );
        featureView.setImageBitmap(bmp);
        featureView.postInvalidate();
        return bmp;
    }


    /**
     * Opens three channel-offset sliders. It copies the working image into pixelBuffer, shows the
     * loader and starts EffectRenderThread for the first render with the seeded offsets. Each
     * slider then has its own listener.
     */
    public void Rgb(View view) {

        sourceBitmap = null;
        featureView.setImageURI(workingImageUri);

        seekThreeMidView = getLayoutInflater().inflate(R.layout.seek_three_mid_popup, null);
        seekThreeMidPopup = new PopupWindow(
                seekThreeMidView,
                LinearLayout.LayoutParams.MATCH_PARENT,
                popupHeightPx * 3
        );
        seekThreeMidPopup.setAnimationStyle(R.style.Animation);
        SeekBar mSeekBar1 = (SeekBar) seekThreeMidView.findViewById(R.id.seek_bar_name1);
        SeekBar mSeekBar2 = (SeekBar) seekThreeMidView.findViewById(R.id.seek_bar_name2);
        SeekBar mSeekBar3 = (SeekBar) seekThreeMidView.findViewById(R.id.seek_bar_name3);
        TextView progressVal1 = (TextView) seekThreeMidView.findViewById(R.id.prgval_view1);
        TextView progressVal2 = (TextView) seekThreeMidView.findViewById(R.id.prgval_view2);
        TextView progressVal3 = (TextView) seekThreeMidView.findViewById(R.id.prgval_view3);
        TextView textName1 = (TextView) seekThreeMidView.findViewById(R.id.tv_name1);
        TextView textName2 = (TextView) seekThreeMidView.findViewById(R.id.tv_name2);
        TextView textName3 = (TextView) seekThreeMidView.findViewById(R.id.tv_name3);
        textName1.setText("Red");
        textName2.setText("Green");
        textName3.setText("Blue");
        textName1.setTypeface(fontTypeface);
        textName2.setTypeface(fontTypeface);
        textName3.setTypeface(fontTypeface);
        progressVal1.setTypeface(fontTypeface);
        progressVal3.setTypeface(fontTypeface);
        progressVal2.setTypeface(fontTypeface);


        // The offset listeners read progress - 100, so these show offsets 6, 13 and 51.
        mSeekBar1.setProgress(106);
        mSeekBar2.setProgress(113);
        mSeekBar3.setProgress(151);

        progressVal1.setText("6");
        progressVal2.setText("13");
        progressVal3.setText("51");
        // The offset threads read all three, so they start as the first render applies them.
        rgbRed = 6;
        rgbGreen = 13;
        rgbBlue = 51;


        try {
            sourceBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), workingImageUri);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // If reading fails, the method stops above before these reads. The working file has to
        // exist before this popup opens.
        bitmapWidth = sourceBitmap.getWidth();
        bitmapHeight = sourceBitmap.getHeight();
        // The worker reads from pixelBuffer rather than the bitmap, so width, height and the array
        // are all set before the thread starts.
        pixelBuffer = BitmapCopier.copyPixels(sourceBitmap);
        transparentLoader.setVisibility(View.VISIBLE);
        loadingIndicator.smoothToShow();
        // The loader stays visible while the worker runs. Listeners are attached after start, so a
        // slider move can only follow the first render request.
        processingThread = new EffectRenderThread(this);
        processingThread.start();
        mSeekBar1.setOnSeekBarChangeListener(new FirstOffsetSliderListener(this, progressVal1));
        mSeekBar2.setOnSeekBarChangeListener(new SecondOffsetSliderListener(this, progressVal2));
        mSeekBar3.setOnSeekBarChangeListener(new ThirdOffsetSliderListener(this, progressVal3));

        seekThreeMidPopup.setOutsideTouchable(false);
        seekThreeMidPopup.setBackgroundDrawable(new ColorDrawable());
        // Same navigation-bar adjustment as the other popups, written as an if and else.
        int firstOffsetVal = getNavigationBarHeight();
        if (firstOffsetVal != 0)
            firstOffsetVal = firstOffsetVal - 10;
        else
            firstOffsetVal = 0;

        seekThreeMidPopup.showAtLocation(view, Gravity.BOTTOM, 0, firstOffsetVal + offset - 5);
        seekThreeMidPopup.showAsDropDown(view);

    }

    /**
     * Opens the four ripple sliders (radius up to 400, wavelength up to 200, X and Y 0..100). It
     * seeds the wave fields to the slider starts and runs TuneRenderThread over a pixel copy of
     * the working image.
     */
    public void ripple(View view) {

        sourceBitmap = null;
        featureView.setImageURI(workingImageUri);

        seekFourView = getLayoutInflater().inflate(R.layout.seek_four_initial_popup, null);
        seekFourPopup = new PopupWindow(
                seekFourView,
                LinearLayout.LayoutParams.MATCH_PARENT,
                popupHeightPx * 4
        );
        seekFourPopup.setAnimationStyle(R.style.Animation);
        SeekBar mSeekBar1 = (SeekBar) seekFourView.findViewById(R.id.seek_bar_name1);
        SeekBar mSeekBar2 = (SeekBar) seekFourView.findViewById(R.id.seek_bar_name2);
        SeekBar mSeekBar3 = (SeekBar) seekFourView.findViewById(R.id.seek_bar_name3);
        SeekBar mSeekBar4 = (SeekBar) seekFourView.findViewById(R.id.seek_bar_name4);
        TextView progressVal1 = (TextView) seekFourView.findViewById(R.id.prgval_view1);
        TextView progressVal2 = (TextView) seekFourView.findViewById(R.id.prgval_view2);
        TextView progressVal3 = (TextView) seekFourView.findViewById(R.id.prgval_view3);
        TextView progressVal4 = (TextView) seekFourView.findViewById(R.id.prgval_view4);
        TextView textName1 = (TextView) seekFourView.findViewById(R.id.tv_name1);
        TextView textName2 = (TextView) seekFourView.findViewById(R.id.tv_name2);
        TextView textName3 = (TextView) seekFourView.findViewById(R.id.tv_name3);
        TextView textName4 = (TextView) seekFourView.findViewById(R.id.tv_name4);
        textName1.setText("Radius");
        textName2.setText("Wavelength");
        textName3.setText("X");
        textName4.setText("Y");
        textName1.setTypeface(fontTypeface);
        textName2.setTypeface(fontTypeface);
        textName3.setTypeface(fontTypeface);
        textName4.setTypeface(fontTypeface);
        progressVal1.setTypeface(fontTypeface);
        progressVal2.setTypeface(fontTypeface);
        progressVal3.setTypeface(fontTypeface);
        progressVal4.setTypeface(fontTypeface);

        mSeekBar1.setMax(400);
        mSeekBar2.setMax(200);
        mSeekBar3.setMax(100);
        mSeekBar4.setMax(100);

        mSeekBar1.setProgress(400);
        mSeekBar2.setProgress(18);
        mSeekBar3.setProgress(50);
        mSeekBar4.setProgress(50);

        progressVal1.setText("400");
        progressVal2.setText("18");
        progressVal3.setText("50");
        progressVal4.setText("50");

        // The worker reads these fields, so they are set before it starts and kept in step with
        // the sliders by the four listeners.
        waveRadius = 400;
        waveLength = 18;
        waveX = 50;
        waveY = 50;

        try {
            sourceBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), workingImageUri);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        bitmapWidth = sourceBitmap.getWidth();
        bitmapHeight = sourceBitmap.getHeight();
        pixelBuffer = BitmapCopier.copyPixels(sourceBitmap);
        transparentLoader.setVisibility(View.VISIBLE);
        loadingIndicator.smoothToShow();
        processingThread = new TuneRenderThread(this);
        processingThread.start();
        mSeekBar1.setOnSeekBarChangeListener(new RadiusSliderListener(this, progressVal1));
        mSeekBar2.setOnSeekBarChangeListener(new SizeSliderListener(this, progressVal2));
        mSeekBar3.setOnSeekBarChangeListener(new TuneSliderListener(this, progressVal3));
        mSeekBar4.setOnSeekBarChangeListener(new RippleYListener(this, progressVal4));

        seekFourPopup.setOutsideTouchable(false);
        seekFourPopup.setBackgroundDrawable(new ColorDrawable());
        int firstOffsetVal = getNavigationBarHeight();
        if (firstOffsetVal != 0)
            firstOffsetVal = firstOffsetVal - 10;
        else
            firstOffsetVal = 0;

        seekFourPopup.showAtLocation(view, Gravity.BOTTOM, 0, firstOffsetVal + offset - 5);
        seekFourPopup.showAsDropDown(view);

    }

    /**
     * Crops the working image to a centred square and composes it back. The side is the shorter
     * edge, and the flag 1 or 2 tells which side was longer. A square image takes flag 1 and is
     * composed at full size, unchanged.
     */
    public void showSquareEffect() {
        resultBitmap = null;
        if (rs == null) {
            rs = RenderScript.create(this);
        }
        Bitmap bitmap;

        try {
            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), workingImageUri);
        } catch (IOException e) {
            e.printStackTrace();
            bitmap = ((BitmapDrawable) featureView.getDrawable()).getBitmap();
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (height >= width) {
            // extractThumbnail returns a centred square crop, and OPTIONS_RECYCLE_INPUT recycles
            // the decoded source afterwards. A 3000x4000 image yields 3000x3000 with flag 1, and a
            // 4000x3000 one yields 3000x3000 with flag 2. ComposeTask also receives the original
            // height and width and progressToRadius(80) = 20.2.
            Bitmap lutimage = ThumbnailUtils.extractThumbnail(bitmap, width, width, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
            inAllocation = Allocation.createFromBitmap(rs, lutimage);
            resultBitmap = Bitmap.createBitmap(lutimage.getWidth(), lutimage.getHeight(), bitmap.getConfig());
            outAllocation = Allocation.createFromBitmap(rs, resultBitmap);
            float progressVal = progressToRadius(80);
            if (composeTask != null) {
                composeTask.cancel(false);
            }
            composeTask = new ComposeTask(this, height, width, 1);
            composeTask.execute(progressVal);

        } else if (width > height) {
            Bitmap lutimage = ThumbnailUtils.extractThumbnail(bitmap, height, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
            inAllocation = Allocation.createFromBitmap(rs, lutimage);
            resultBitmap = Bitmap.createBitmap(lutimage.getWidth(), lutimage.getHeight(), bitmap.getConfig());
            outAllocation = Allocation.createFromBitmap(rs, resultBitmap);
            float progressVal = progressToRadius(80);
            if (composeTask != null) {
                composeTask.cancel(false);
            }
            composeTask = new ComposeTask(this, height, width, 2);
            composeTask.execute(progressVal);
        }
    }

    /**
     * Renders a GPUImage filter over the working image synchronously and shows it. The preview is
     * reloaded from workingImageUri first so the filter never stacks on an earlier unsaved render.
     */
    public void applyGpuFilter(GPUImageFilter filterName) {

        resultBitmap = null;

        featureView.setImageURI(workingImageUri);

        GPUImage image = new GPUImage(this);
        image.setImage(((BitmapDrawable) featureView.getDrawable()).getBitmap());
        image.requestRender();
        image.setFilter(filterName);
        resultBitmap = image.getBitmapWithFilterApplied();
        featureView.setImageBitmap(resultBitmap);

    }


    /**
     * Renders the filter once with its own defaults. It then seeds GpuFilterAdjuster with the
     * starting slider values (value 50, center 50,50, angle 100), renders again and attaches four
     * listeners that share the adjuster and the GPUImage so each move re-renders.
     */
    public void showFourSeekFilterPopup(View view, GPUImageFilter filterName) {
        resultBitmap = null;
        featureView.setVisibility(View.VISIBLE);
        featureView.setImageURI(workingImageUri);

        GPUImage image = new GPUImage(this);

        try {
            image.setImage(MediaStore.Images.Media.getBitmap(getContentResolver(), workingImageUri));
        } catch (IOException e) {
            Log.e("_!error", " = " + e);
        }

        image.requestRender();
        image.setFilter(filterName);

        GpuFilterAdjuster filterAdjuster = new GpuFilterAdjuster(filterName);

        resultBitmap = image.getBitmapWithFilterApplied();
        featureView.setImageBitmap(resultBitmap);

        seekFourView = getLayoutInflater().inflate(R.layout.seek_four_initial_popup, null);
        seekFourPopup = new PopupWindow(
                seekFourView,
                LinearLayout.LayoutParams.MATCH_PARENT,
                popupHeightPx * 4
        );
        seekFourPopup.setAnimationStyle(R.style.Animation);
        SeekBar mSeekBar1 = (SeekBar) seekFourView.findViewById(R.id.seek_bar_name1);
        SeekBar mSeekBar2 = (SeekBar) seekFourView.findViewById(R.id.seek_bar_name2);
        SeekBar mSeekBar3 = (SeekBar) seekFourView.findViewById(R.id.seek_bar_name3);
        SeekBar mSeekBar4 = (SeekBar) seekFourView.findViewById(R.id.seek_bar_name4);
        TextView progressVal1 = (TextView) seekFourView.findViewById(R.id.prgval_view1);
        TextView progressVal2 = (TextView) seekFourView.findViewById(R.id.prgval_view2);
        TextView progressVal3 = (TextView) seekFourView.findViewById(R.id.prgval_view3);
        TextView progressVal4 = (TextView) seekFourView.findViewById(R.id.prgval_view4);
        TextView textName1 = (TextView) seekFourView.findViewById(R.id.tv_name1);
        TextView textName2 = (TextView) seekFourView.findViewById(R.id.tv_name2);
        TextView textName3 = (TextView) seekFourView.findViewById(R.id.tv_name3);
        TextView textName4 = (TextView) seekFourView.findViewById(R.id.tv_name4);
        textName1.setText("X");
        textName2.setText("Y");
        textName3.setText("Radius");
        textName4.setText("Angle");
        textName1.setTypeface(fontTypeface);
        textName2.setTypeface(fontTypeface);
        textName3.setTypeface(fontTypeface);
        textName4.setTypeface(fontTypeface);
        progressVal1.setTypeface(fontTypeface);
        progressVal2.setTypeface(fontTypeface);
        progressVal3.setTypeface(fontTypeface);
        progressVal4.setTypeface(fontTypeface);


        mSeekBar1.setMax(100);
        mSeekBar2.setMax(100);
        mSeekBar3.setMax(100);
        mSeekBar4.setMax(100);

        mSeekBar1.setProgress(50);
        mSeekBar2.setProgress(50);
        mSeekBar3.setProgress(50);
        mSeekBar4.setProgress(100);


        progressVal1.setText("50");
        progressVal2.setText("50");
        progressVal3.setText("50");
        progressVal4.setText("100");

        filterX = 50;
        filterY = 50;
        filterRadius = 50;
        // The stored fields and the adjuster are seeded separately, with the sliders' start
        // values; the slider listeners update both from then on.
        filterAngle = 100;

        // The second render shows the seeded adjuster values. Without it, the preview would show
        // the filter defaults while the sliders claim 50/50/50/100.
        if (filterAdjuster != null) {
            filterAdjuster.setValue(50);
            filterAdjuster.setCenter(50, 50);
            filterAdjuster.setAngle(100);
        }

        image.requestRender();
        resultBitmap = image.getBitmapWithFilterApplied();
        featureView.setImageBitmap(resultBitmap);

        mSeekBar1.setOnSeekBarChangeListener(new GpuHueSeekListener(this, filterAdjuster, progressVal1, image));
        mSeekBar2.setOnSeekBarChangeListener(new GpuSaturationSeekListener(this, filterAdjuster, progressVal2, image));
        mSeekBar3.setOnSeekBarChangeListener(new GpuBrightnessSeekListener(this, filterAdjuster, progressVal3, image));
        mSeekBar4.setOnSeekBarChangeListener(new GpuContrastSeekListener(this, filterAdjuster, progressVal4, image));

        seekFourPopup.setOutsideTouchable(false);
        seekFourPopup.setBackgroundDrawable(new ColorDrawable());
        int firstOffsetVal = getNavigationBarHeight();
        if (firstOffsetVal != 0)
            firstOffsetVal = firstOffsetVal - 10;
        else
            firstOffsetVal = 0;

        seekFourPopup.showAtLocation(view, Gravity.BOTTOM, 0, firstOffsetVal + offset - 5);
        seekFourPopup.showAsDropDown(view);

    }

    /**
     * Three-slider version for a center and a strength. fisheyeX, fisheyeY and fisheyeRadius are
     * set to the slider starts, the adjuster gets value 70 and center 50,50, and the preview is
     * rendered with those before the listeners attach.
     */
    public void showThreeSeekFilterPopup(View view, GPUImageFilter filterName) {
        resultBitmap = null;
        featureView.setVisibility(View.VISIBLE);
        featureView.setImageURI(workingImageUri);

        GPUImage image = new GPUImage(this);

        try {
            image.setImage(MediaStore.Images.Media.getBitmap(getContentResolver(), workingImageUri));
        } catch (IOException e) {
            Log.e("_!error", " = " + e);
        }

        image.requestRender();
        image.setFilter(filterName);

        GpuFilterAdjuster filterAdjuster = new GpuFilterAdjuster(filterName);

        resultBitmap = image.getBitmapWithFilterApplied();
        featureView.setImageBitmap(resultBitmap);

        seekThreeView = getLayoutInflater().inflate(R.layout.seek_three_initial_popup, null);
        seekThreePopup = new PopupWindow(
                seekThreeView,
                LinearLayout.LayoutParams.MATCH_PARENT,
                popupHeightPx * 3
        );
        seekThreePopup.setAnimationStyle(R.style.Animation);
        SeekBar mSeekBar1 = (SeekBar) seekThreeView.findViewById(R.id.seek_bar_name1);
        SeekBar mSeekBar2 = (SeekBar) seekThreeView.findViewById(R.id.seek_bar_name2);
        SeekBar mSeekBar3 = (SeekBar) seekThreeView.findViewById(R.id.seek_bar_name3);
        TextView progressVal1 = (TextView) seekThreeView.findViewById(R.id.prgval_view1);
        TextView progressVal2 = (TextView) seekThreeView.findViewById(R.id.prgval_view2);
        TextView progressVal3 = (TextView) seekThreeView.findViewById(R.id.prgval_view3);
        TextView textName1 = (TextView) seekThreeView.findViewById(R.id.tv_name1);
        TextView textName2 = (TextView) seekThreeView.findViewById(R.id.tv_name2);
        TextView textName3 = (TextView) seekThreeView.findViewById(R.id.tv_name3);
        textName1.setText("X");
        textName2.setText("Y");
        textName3.setText("Fisheye");
        textName1.setTypeface(fontTypeface);
        textName3.setTypeface(fontTypeface);
        textName2.setTypeface(fontTypeface);
        progressVal1.setTypeface(fontTypeface);
        progressVal3.setTypeface(fontTypeface);
        progressVal2.setTypeface(fontTypeface);


        mSeekBar1.setMax(100);
        mSeekBar2.setMax(100);
        mSeekBar3.setMax(100);

        mSeekBar1.setProgress(50);
        mSeekBar2.setProgress(50);
        mSeekBar3.setProgress(70);

        progressVal1.setText("50");
        progressVal2.setText("50");
        progressVal3.setText("70");

        fisheyeX = 50;
        fisheyeY = 50;
        fisheyeRadius = 70;

        if (filterAdjuster != null) {
            filterAdjuster.setValue(70);
            filterAdjuster.setCenter(50, 50);
        }

        image.requestRender();
        resultBitmap = image.getBitmapWithFilterApplied();
        featureView.setImageBitmap(resultBitmap);

        mSeekBar1.setOnSeekBarChangeListener(new GpuSharpnessSeekListener(this, filterAdjuster, progressVal1, image));
        mSeekBar2.setOnSeekBarChangeListener(new GpuExposureSeekListener(this, filterAdjuster, progressVal2, image));
        mSeekBar3.setOnSeekBarChangeListener(new GpuGammaSeekListener(this, filterAdjuster, progressVal3, image));

        seekThreePopup.setOutsideTouchable(false);
        seekThreePopup.setBackgroundDrawable(new ColorDrawable());
        int firstOffsetVal = getNavigationBarHeight();
        if (firstOffsetVal != 0)
            firstOffsetVal = firstOffsetVal - 10;
        else
            firstOffsetVal = 0;

        seekThreePopup.showAtLocation(view, Gravity.BOTTOM, 0, firstOffsetVal + offset - 5);
        seekThreePopup.showAsDropDown(view);

    }

    /**
     * Single-slider GPU filter popup. The slider keeps its default range. A defaultConstant of 0
     * leaves the filter defaults and the value label unset, and any other value moves the slider
     * there, pushes it into the adjuster and renders again.
     */
    public void showSingleSeekFilterPopup(View view, GPUImageFilter filterName, String progressName, int defaultConstant) {

        resultBitmap = null;
        featureView.setVisibility(View.VISIBLE);
        featureView.setImageURI(workingImageUri);

        GPUImage image = new GPUImage(this);

        try {
            image.setImage(MediaStore.Images.Media.getBitmap(getContentResolver(), workingImageUri));
        } catch (IOException e) {
            Log.e("_!error", " = " + e);
        }

        image.requestRender();
        image.setFilter(filterName);

        GpuFilterAdjuster filterAdjuster = new GpuFilterAdjuster(filterName);

        resultBitmap = image.getBitmapWithFilterApplied();
        featureView.setImageBitmap(resultBitmap);

        seekOneView = getLayoutInflater().inflate(R.layout.seek_one_initial_popup, null);
        seekOnePopup = new PopupWindow(
                seekOneView,
                LinearLayout.LayoutParams.MATCH_PARENT,
                popupHeightPx
        );
        seekOnePopup.setAnimationStyle(R.style.Animation);
        SeekBar mSeekBar1 = (SeekBar) seekOneView.findViewById(R.id.seek_bar_name);
        TextView progressVal = (TextView) seekOneView.findViewById(R.id.prgval_view_name);
        TextView textName = (TextView) seekOneView.findViewById(R.id.tv_name);
        textName.setTypeface(fontTypeface);
        progressVal.setTypeface(fontTypeface);

        textName.setText(progressName);

        if (defaultConstant != 0) {
            resultBitmap = null;
            mSeekBar1.setProgress(defaultConstant);

            if (filterAdjuster != null) {
                filterAdjuster.setValue(defaultConstant);
                progressVal.setText("" + defaultConstant);
            }
            image.requestRender();
            resultBitmap = image.getBitmapWithFilterApplied();
            featureView.setImageBitmap(resultBitmap);
        }

        mSeekBar1.setOnSeekBarChangeListener(new GpuSingleValueSeekListener(this, filterAdjuster, progressVal, image));

        seekOnePopup.setOutsideTouchable(false);
        seekOnePopup.setBackgroundDrawable(new ColorDrawable());

        int firstOffsetVal = getNavigationBarHeight();

        int finalOffset = firstOffsetVal == 0 ? 0 : firstOffsetVal - 10;
        seekOnePopup.showAtLocation(view, Gravity.BOTTOM, 0, finalOffset + offset - 5);
        seekOnePopup.showAsDropDown(view);

    }

    /**
     * Opens noise Amount and Density sliders, 0..50 each and both starting at 18, and runs
     * AdjustApplyThread over a pixel copy of the working image for the first render.
     */
    public void noise(View view) {
        sourceBitmap = null;
        featureView.setImageURI(workingImageUri);

        seekTwoView = getLayoutInflater().inflate(R.layout.seek_two_initial_popup, null);
        seekTwoPopup = new PopupWindow(
                seekTwoView,
                LinearLayout.LayoutParams.MATCH_PARENT,
                popupHeightPx * 2
        );
        seekTwoPopup.setAnimationStyle(R.style.Animation);
        SeekBar mSeekBar1 = (SeekBar) seekTwoView.findViewById(R.id.seek_bar_name1);
        SeekBar mSeekBar2 = (SeekBar) seekTwoView.findViewById(R.id.seek_bar_name2);
        TextView progressVal1 = (TextView) seekTwoView.findViewById(R.id.prgval_view_name1);
        TextView progressVal2 = (TextView) seekTwoView.findViewById(R.id.prgval_view_name2);
        TextView textName1 = (TextView) seekTwoView.findViewById(R.id.name1);
        TextView textName2 = (TextView) seekTwoView.findViewById(R.id.name2);
        textName1.setText("Amount");
        textName2.setText("Density");
        textName1.setTypeface(fontTypeface);
        textName2.setTypeface(fontTypeface);
        progressVal1.setTypeface(fontTypeface);
        progressVal2.setTypeface(fontTypeface);

        mSeekBar1.setMax(50);
        mSeekBar2.setMax(50);

        mSeekBar1.setProgress(18);
        mSeekBar2.setProgress(18);

        progressVal1.setText("18");
        progressVal2.setText("18");

        noiseAmount = 18;
        noiseDensity = 18;

        try {
            sourceBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), workingImageUri);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        bitmapWidth = sourceBitmap.getWidth();
        bitmapHeight = sourceBitmap.getHeight();
        pixelBuffer = BitmapCopier.copyPixels(sourceBitmap);
        transparentLoader.setVisibility(View.VISIBLE);
        loadingIndicator.smoothToShow();

        processingThread = new AdjustApplyThread(this);
        processingThread.start();

        mSeekBar1.setOnSeekBarChangeListener(new AdjustProgressSeekListener(this, progressVal1));
        mSeekBar2.setOnSeekBarChangeListener(new AdjustSecondSeekListener(this, progressVal2));


        seekTwoPopup.setOutsideTouchable(false);
        seekTwoPopup.setBackgroundDrawable(new ColorDrawable());
        int firstOffsetVal = getNavigationBarHeight();

        int finalOffset = firstOffsetVal == 0 ? 0 : firstOffsetVal - 10;
        seekTwoPopup.showAtLocation(view, Gravity.BOTTOM, 0, finalOffset + offset - 5);
        seekTwoPopup.showAsDropDown(view);

    }

    /**
     * Returns the preview to the working image and hides the apply and compare controls, dropping
     * any unapplied render from view.
     */
    public void resetFeatureView() {
        featureView.setVisibility(View.VISIBLE);
        featureView.setImageURI(workingImageUri);
        applyRipple.setVisibility(View.INVISIBLE);
        compareButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Pixelates whatever the preview currently shows, not the working file, so repeated calls
     * compound. The result replaces the preview and pixelBuffer holds the filtered pixels.
     */
    public void showPixelateEffect(int pixelSize) {
        sourceBitmap = null;
        resultBitmap = null;

        featureView.setVisibility(View.VISIBLE);
        sourceBitmap = ((BitmapDrawable) featureView.getDrawable()).getBitmap();
        bitmapWidth = sourceBitmap.getWidth();
        bitmapHeight = sourceBitmap.getHeight();
        pixelBuffer = BitmapCopier.copyPixels(sourceBitmap);

        pixelBuffer = new PixelateFilter(pixelSize).apply(pixelBuffer, bitmapWidth, bitmapHeight);

        resultBitmap = renderPixels(pixelBuffer, bitmapWidth, bitmapHeight);
        featureView.setImageBitmap(resultBitmap);
    }

    /**
     * Rotates the shown bitmap 90 degrees clockwise into a new bitmap, so 4000x3000 becomes
     * 3000x4000. The working file is unchanged until something saves the preview.
     */
    public void rotateRight() {
        sourceBitmap = null;
        resultBitmap = null;
        sourceBitmap = ((BitmapDrawable) featureView.getDrawable()).getBitmap();
        Matrix matrix = new Matrix();
        matrix.postRotate(90);
        resultBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, true);
        resultBitmap.setDensity(Bitmap.DENSITY_NONE);
        featureView.setImageBitmap(resultBitmap);
    }

    /**
     * Counter-clockwise twin of rotateRight. It also works on the preview and swaps width and
     * height.
     */
    public void rotateLeft() {
        sourceBitmap = null;
        resultBitmap = null;
        sourceBitmap = ((BitmapDrawable) featureView.getDrawable()).getBitmap();
        Matrix matrix = new Matrix();
        matrix.postRotate(-90);
        resultBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, true);
        resultBitmap.setDensity(Bitmap.DENSITY_NONE);
        featureView.setImageBitmap(resultBitmap);
    }

    /**
     * Mirrors the displayed bitmap: 1 flips it horizontally, 2 vertically. Like the rotations, it
     * works on the preview and not on the working file.
     */
    public void flipImage(int direction) {
        sourceBitmap = null;
        resultBitmap = null;
        sourceBitmap = ((BitmapDrawable) featureView.getDrawable()).getBitmap();
        Matrix matrix = new Matrix();
        // A direction other than 1 or 2 leaves the matrix as identity, so the image comes out
        // unmirrored.
        if (direction == 1) {
            matrix.postScale(-1, 1);
        } else if (direction == 2) {
            matrix.postScale(1, -1);
        }
        resultBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, true);
        resultBitmap.setDensity(Bitmap.DENSITY_NONE);
        featureView.setImageBitmap(resultBitmap);
    }


    /**
     * Opens three 0..255 channel sliders starting at 5, 106 and 142. It copies the working image
     * into pixelBuffer and starts LevelApplyThread for the first render. A read failure returns
     * before any slider value or worker is set up.
     */
    public void channelMix(View view) {

        sourceBitmap = null;
        featureView.setImageURI(workingImageUri);

        seekThreeView = getLayoutInflater().inflate(R.layout.seek_three_initial_popup, null);
        seekThreePopup = new PopupWindow(
                seekThreeView,
                LinearLayout.LayoutParams.MATCH_PARENT,
                popupHeightPx * 3
        );
        seekThreePopup.setAnimationStyle(R.style.Animation);
        SeekBar mSeekBar1 = (SeekBar) seekThreeView.findViewById(R.id.seek_bar_name1);
        SeekBar mSeekBar2 = (SeekBar) seekThreeView.findViewById(R.id.seek_bar_name2);
        SeekBar mSeekBar3 = (SeekBar) seekThreeView.findViewById(R.id.seek_bar_name3);
        TextView progressVal1 = (TextView) seekThreeView.findViewById(R.id.prgval_view1);
        TextView progressVal2 = (TextView) seekThreeView.findViewById(R.id.prgval_view2);
        TextView progressVal3 = (TextView) seekThreeView.findViewById(R.id.prgval_view3);
        TextView textName1 = (TextView) seekThreeView.findViewById(R.id.tv_name1);
        TextView textName2 = (TextView) seekThreeView.findViewById(R.id.tv_name2);
        TextView textName3 = (TextView) seekThreeView.findViewById(R.id.tv_name3);
        textName1.setText("Red");
        textName2.setText("Green");
        textName3.setText("Blue");
        textName1.setTypeface(fontTypeface);
        textName3.setTypeface(fontTypeface);
        textName2.setTypeface(fontTypeface);
        progressVal1.setTypeface(fontTypeface);
        progressVal3.setTypeface(fontTypeface);
        progressVal2.setTypeface(fontTypeface);

        mSeekBar1.setMax(255);
        mSeekBar2.setMax(255);
        mSeekBar3.setMax(255);

        try {
            sourceBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), workingImageUri);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }


        mSeekBar1.setProgress(5);
        mSeekBar2.setProgress(106);
        mSeekBar3.setProgress(142);

        progressVal1.setText("5");
        progressVal2.setText("106");
        progressVal3.setText("142");
        // The channel listeners' threads read these, so they start where the sliders do.
        mixRed = 5;
        mixGreen = 106;
        mixBlue = 142;

        bitmapWidth = sourceBitmap.getWidth();
        bitmapHeight = sourceBitmap.getHeight();
        pixelBuffer = BitmapCopier.copyPixels(sourceBitmap);
        transparentLoader.setVisibility(View.VISIBLE);
        loadingIndicator.smoothToShow();

        processingThread = new LevelApplyThread(this);
        processingThread.start();

        mSeekBar1.setOnSeekBarChangeListener(new LevelSeekListener(this, progressVal1));
        mSeekBar2.setOnSeekBarChangeListener(new LevelSecondSeekListener(this, progressVal2));
        mSeekBar3.setOnSeekBarChangeListener(new ResizeSeekBarListener(this, progressVal3));


        seekThreePopup.setOutsideTouchable(false);
        seekThreePopup.setBackgroundDrawable(new ColorDrawable());
        int firstOffsetVal = getNavigationBarHeight();

        int finalOffset;
        if (firstOffsetVal != 0)
            finalOffset = firstOffsetVal - 10;
        else
            finalOffset = 0;

        seekThreePopup.showAtLocation(view, Gravity.BOTTOM, 0, finalOffset + offset - 5);
        seekThreePopup.showAsDropDown(view);
    }

    /**
     * Reads the type 4 output image, or the preview if that fails. A copy is made with the strip
     * between 40 and 70 percent of the width pasted at the right edge, then a square lighting
     * resource tinted by lightingColor is drawn over it from the top left. The result is shown.
     */
    public void applyLighting(int lightingResId, int lightingColor) {

        selectedIndex = lightingResId;
        resultBitmap = null;
        Bitmap originalBitmap;
        try {
            originalBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), outputImageUri);
        } catch (IOException e) {
            e.printStackTrace();
            originalBitmap = ((BitmapDrawable) featureView.getDrawable()).getBitmap();
        }

        int bitmapHeight = originalBitmap.getHeight();
        int bitmapWidth = originalBitmap.getWidth();
        // Example width 1000: the strip spans x 400 to 699 at full height and is redrawn from x
        // 700 to 999.
        Bitmap bitmapCopy = Bitmap.createBitmap(originalBitmap, percentOf(bitmapWidth, 40), 0, percentOf(bitmapWidth, 30), bitmapHeight);
        // The overlay is scaled to width by width, so on a landscape image it runs past the bottom
        // and is clipped by the canvas.
        Bitmap lightingdrawable = Bitmap.createScaledBitmap(loadResourceBitmap(lightingResId), bitmapWidth, bitmapWidth, true);

        resultBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
        // The copy is mutable and independent, so the source can be recycled before drawing.
        originalBitmap.recycle();
        Canvas canvas = new Canvas(resultBitmap);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);

        // LightingColorFilter multiplies each channel by lightingColor and adds nothing, so white
        // leaves the overlay as it is and pure red keeps only its red channel.
        paint.setColorFilter(new LightingColorFilter(lightingColor, 0x00000000));

        Paint paint2 = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint2.setAntiAlias(true);
        paint2.setDither(true);

        canvas.drawBitmap(bitmapCopy, bitmapWidth - percentOf(bitmapWidth, 30), 0, paint2);
        canvas.drawBitmap(lightingdrawable, 0, 0, paint);

        featureView.setImageBitmap(resultBitmap);
        featureView.invalidate();

    }

    /**
     * mutate gives this drawable its own state, so tinting it does not tint other users of the
     * same resource. SRC_IN paints the color wherever the drawable has alpha.
     */
    public Drawable tintDrawable(Context context, int drawableResId, int color) {

        Drawable drawable = ContextCompat.getDrawable(context, drawableResId).mutate();
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);

        return drawable;
    }

    /**
     * Rounded integer percentage. percentOf(1000, 30) is 300 and percentOf(1001, 30) is 300.3,
     * which rounds to 300. The product of/percentage is computed in int before the division.
     */
    public int percentOf(int of, int percentage) {
        return (int) Math.round(of * percentage / 100.0);
    }


    /**
     * Applies an effect to one half of the working image. It cuts the left (split 1) or right
     * (split 2) half, builds allocations for that half and starts OverlayTask with the half's x
     * offset and the effect amount. Side, amount and name are stored for later re-runs.
     */
    public void applySplitEffect(String effectName, int split, int effect) {

        resultBitmap = null;

        if (rs == null) {
            rs = RenderScript.create(this);
        }
        Bitmap bitmap;

        try {
            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), workingImageUri);
        } catch (IOException e) {
            e.printStackTrace();
            bitmap = ((BitmapDrawable) featureView.getDrawable()).getBitmap();
        }

        // Half width is truncated. A 2048 px image gives halves 0..1023 and 1024..2047, and any
        // split value other than 1 or 2 uses the left half.
        int width = bitmap.getWidth() / 2;
        int height = bitmap.getHeight();
        int startPos = 0;
        splitSide = split;
        splitAmount = effect;

        if (split == 1) {
            startPos = 0;
        } else if (split == 2) {
            startPos = width;
        }
        Bitmap lutimageResource = Bitmap.createBitmap(bitmap, startPos, 0, width, height);
        inAllocation = Allocation.createFromBitmap(rs, lutimageResource);
        resultBitmap = Bitmap.createBitmap(lutimageResource.getWidth(), lutimageResource.getHeight(), lutimageResource.getConfig());
        outAllocation = Allocation.createFromBitmap(rs, resultBitmap);
        currentEffectName = effectName;
        if (effectName.equals("Threshold")) {
            if (overlayTask != null) {
                overlayTask.cancel(false);
            }
            overlayTask = new OverlayTask(this, startPos, effect);
            overlayTask.execute(1);
        } else if (effectName.equals("Block_print")) {
            blendAllocation = Allocation.createFromBitmap(rs, resultBitmap);
            if (overlayTask != null) {
                overlayTask.cancel(false);
            }
            overlayTask = new OverlayTask(this, startPos, effect);
            overlayTask.execute(2);
        } else if (effectName.equals("Invert")) {
            if (overlayTask != null) {
                overlayTask.cancel(false);
            }
            overlayTask = new OverlayTask(this, startPos, effect);
            overlayTask.execute(3);
        } else if (effectName.equals("Mosaic")) {
            if (overlayTask != null) {
                overlayTask.cancel(false);
            }
            overlayTask = new OverlayTask(this, startPos, effect);
            overlayTask.execute(4);
        } else if (effectName.equals("Wavy")) {
            if (overlayTask != null) {
                overlayTask.cancel(false);
            }
            overlayTask = new OverlayTask(this, startPos, effect);
            overlayTask.execute(5);
        } else if (effectName.equals("Emboss")) {
            if (overlayTask != null) {
                overlayTask.cancel(false);
            }
            overlayTask = new OverlayTask(this, startPos, effect);
            overlayTask.execute(6);
        } else if (effectName.equals("Histogram")) {
            // The histogram buffer is sized to the half, not the whole image.
            histogramAllocation = Allocation.createSized(rs, Element.U8(rs), lutimageResource.getHeight() * lutimageResource.getWidth());
            if (overlayTask != null) {
                overlayTask.cancel(false);
            }
            overlayTask = new OverlayTask(this, startPos, effect);
            overlayTask.execute(7);
        } else if (effectName.equals("Oil_paint")) {
            if (overlayTask != null) {
                overlayTask.cancel(false);
            }
            overlayTask = new OverlayTask(this, startPos, effect);
            overlayTask.execute(8);
        } else if (effectName.equals("LUT")) {
            if (overlayTask != null) {
                overlayTask.cancel(false);
            }
            overlayTask = new OverlayTask(this, startPos, effect);
            overlayTask.execute(9);
        } else if (effectName.equals("GLOW")) {
            blendAllocation = Allocation.createFromBitmap(rs, resultBitmap);
            if (overlayTask != null) {
                overlayTask.cancel(false);
            }
            overlayTask = new OverlayTask(this, startPos, effect);
            overlayTask.execute(10);
        }

    }

    /**
     * Builds a 3D lookup table from a strip of square tiles in a resource and applies it with
     * ScriptIntrinsic3DLUT. The table side is width / height, so a 1024x32 strip gives 32 tiles
     * and a 32x32x32 cube of 32768 entries, which equals the pixel count.
     */
    public void applyLut3D(Allocation inTemp, Allocation outTemp, Bitmap tempBitmap, int colorCubeResId) {
        ScriptIntrinsic3DLUT script = ScriptIntrinsic3DLUT.create(rs, Element.U8_4(rs));

        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), colorCubeResId);

        int dimension = bitmap.getWidth();
        int color_size = bitmap.getHeight();
        int dimension_2d = dimension / color_size;

        int[] tempPixels = new int[dimension * color_size];
        int[] tempPixels2 = new int[dimension * color_size];
        bitmap.getPixels(tempPixels, 0, dimension, 0, 0, dimension, color_size);
        int i = 0;
        /*rearranging color cube pixels*/
        for (int i1 = 0; i1 < dimension_2d; i1++) {
            for (int j = 0; j < dimension_2d; j++) {
                int position = i1 + j * dimension;
                for (int i2 = 0; i2 < dimension_2d; i2++) {
                    tempPixels2[i] = tempPixels[position + i2 * color_size];
                    i++;
                }
            }
        }

        Type.Builder mTo = new Type.Builder(rs, Element.U8_4(rs));
        mTo.setX(dimension_2d).setY(dimension_2d).setZ(dimension_2d);
        Type triColorCube = mTo.create();
        Allocation mTableAllocation = Allocation.createTyped(rs, triColorCube);

        /*added new color look up table to the script*/
        mTableAllocation.copyFromUnchecked(tempPixels2);
        script.setLUT(mTableAllocation);
        script.forEach(inTemp, outTemp);
        outTemp.copyTo(tempBitmap);
    }

    /**
     * One-slider RenderScript effects through ParamFilterTask. Threshold uses code 13 starting at
     * 145 of 255, Emboss code 2 at 8 (0.16), Blur code 9 at 33 (radius 8.92), Hsl code 0 at 20 of
     * 300 and Sepia code 19 at 50. FilterSeekBarListener re-runs on moves.
     */
    public void showEffectPopup(View view, String effectName) {
        resultBitmap = null;

        if (rs == null) {
            rs = RenderScript.create(this);
        }
        Bitmap bitmap;

        try {
            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), workingImageUri);
        } catch (IOException e) {
            e.printStackTrace();
            bitmap = ((BitmapDrawable) featureView.getDrawable()).getBitmap();
        }
        inAllocation = Allocation.createFromBitmap(rs, bitmap);
        resultBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        outAllocation = Allocation.createFromBitmap(rs, resultBitmap);

        seekOneView = getLayoutInflater().inflate(R.layout.seek_one_initial_popup, null);
        seekOnePopup = new PopupWindow(
                seekOneView,
                LinearLayout.LayoutParams.MATCH_PARENT,
                popupHeightPx
        );
        seekOnePopup.setAnimationStyle(R.style.Animation);
        SeekBar mSeekBar1 = (SeekBar) seekOneView.findViewById(R.id.seek_bar_name);
        TextView progressVal = (TextView) seekOneView.findViewById(R.id.prgval_view_name);
        TextView textName = (TextView) seekOneView.findViewById(R.id.tv_name);
        textName.setTypeface(fontTypeface);
        progressVal.setTypeface(fontTypeface);


        if (effectName.equals("Threshold")) {
            mSeekBar1.setMax(255);
            textName.setText("Threshold");
            mSeekBar1.setProgress(145);
            progressVal.setText("145");

            if (paramFilterTask != null) {
                paramFilterTask.cancel(false);
            }

            paramFilterTask = new ParamFilterTask(this, 145);

            paramFilterTask.execute(13);
        } else if (effectName.equals("Emboss")) {
            mSeekBar1.setMax(100);
            textName.setText("Emboss");
            mSeekBar1.setProgress(8);
            progressVal.setText("8");
            float emboss = progressToEmbossAmount(8);

            if (paramFilterTask != null) {
                paramFilterTask.cancel(false);
            }

            paramFilterTask = new ParamFilterTask(this, emboss);

            paramFilterTask.execute(2);
        } else if (effectName.equals("Blur")) {
            mSeekBar1.setMax(100);
            textName.setText("Blur");
            mSeekBar1.setProgress(33);
            progressVal.setText("33");
            float radius = progressToRadius(33);

            if (paramFilterTask != null) {
                paramFilterTask.cancel(false);
            }
            paramFilterTask = new ParamFilterTask(this, radius);

            paramFilterTask.execute(9);
        } else if (effectName.equals("Hsl")) {
            mSeekBar1.setMax(300);
            textName.setText("Hsl");
            mSeekBar1.setProgress(20);
            progressVal.setText("20");


            if (paramFilterTask != null) {
                paramFilterTask.cancel(false);
            }

            paramFilterTask = new ParamFilterTask(this, 20);

            paramFilterTask.execute(0);
        } else if (effectName.equals("Sepia")) {
            mSeekBar1.setMax(100);
            textName.setText("Sepia");
            mSeekBar1.setProgress(50);
            progressVal.setText("50");


            if (paramFilterTask != null) {
                paramFilterTask.cancel(false);
            }

            paramFilterTask = new ParamFilterTask(this, 50);

            paramFilterTask.execute(19);
        }

        mSeekBar1.setOnSeekBarChangeListener(new FilterSeekBarListener(this, progressVal, effectName));
        seekOnePopup.setOutsideTouchable(false);

        seekOnePopup.setBackgroundDrawable(new ColorDrawable());

        int firstOffsetVal = getNavigationBarHeight();

        int finalOffset = firstOffsetVal == 0 ? 0 : firstOffsetVal - 10;
        seekOnePopup.showAtLocation(view, Gravity.BOTTOM, 0, finalOffset + offset - 5);
        seekOnePopup.showAsDropDown(view);

    }


    /**
     * Glow popup. radiusVal picks both the starting slider value and the mode passed to
     * CancellableBlurTask: 3 and 7 start at 30 (radius 8.2), 4 and 8 at 20 (5.8), and 6 at 17
     * (5.08). Other values open the slider without a first render.
     */
    public void showGlowPopup(View view, int radiusVal) {

        resultBitmap = null;
        if (rs == null) {
            rs = RenderScript.create(this);
        }
        Bitmap bitmap;

        try {
            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), workingImageUri);
        } catch (IOException e) {
            e.printStackTrace();
            bitmap = ((BitmapDrawable) featureView.getDrawable()).getBitmap();
        }
        inAllocation = Allocation.createFromBitmap(rs, bitmap);
        resultBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        outAllocation = Allocation.createFromBitmap(rs, resultBitmap);
        // The glow result is written into blendAllocation, which applyGlow needs, so it is created
        // here before any task runs.
        blendAllocation = Allocation.createFromBitmap(rs, resultBitmap);

        seekOneView = getLayoutInflater().inflate(R.layout.seek_one_initial_popup, null);
        seekOnePopup = new PopupWindow(
                seekOneView,
                LinearLayout.LayoutParams.MATCH_PARENT,
                popupHeightPx
        );
        seekOnePopup.setAnimationStyle(R.style.Animation);
        SeekBar mSeekBar1 = (SeekBar) seekOneView.findViewById(R.id.seek_bar_name);
        TextView progressVal = (TextView) seekOneView.findViewById(R.id.prgval_view_name);
        TextView textName = (TextView) seekOneView.findViewById(R.id.tv_name);
        textName.setText("Glow");
        textName.setTypeface(fontTypeface);
        progressVal.setTypeface(fontTypeface);

        mSeekBar1.setMax(100);

        if (radiusVal == 3) {
            mSeekBar1.setProgress(30);
            progressVal.setText("30");
            float radius = progressToRadius(30);

            if (cancellableBlurTask != null) {
                cancellableBlurTask.cancel(false);
            }
            cancellableBlurTask = new CancellableBlurTask(this, radiusVal);

            cancellableBlurTask.execute(radius);

        } else if (radiusVal == 4) {
            mSeekBar1.setProgress(20);
            progressVal.setText("20");
            float radius = progressToRadius(20);

            if (cancellableBlurTask != null) {
                cancellableBlurTask.cancel(false);
            }
            cancellableBlurTask = new CancellableBlurTask(this, radiusVal);

            cancellableBlurTask.execute(radius);
        } else if (radiusVal == 6) {
            mSeekBar1.setProgress(17);
            progressVal.setText("17");

            float radius = progressToRadius(17);

            if (cancellableBlurTask != null) {
                cancellableBlurTask.cancel(false);
            }
            cancellableBlurTask = new CancellableBlurTask(this, radiusVal);

            cancellableBlurTask.execute(radius);
        } else if (radiusVal == 7) {
            mSeekBar1.setProgress(30);
            progressVal.setText("30");
            float radius = progressToRadius(30);

            if (cancellableBlurTask != null) {
                cancellableBlurTask.cancel(false);
            }
            cancellableBlurTask = new CancellableBlurTask(this, radiusVal);

            cancellableBlurTask.execute(radius);
        } else if (radiusVal == 8) {
            mSeekBar1.setProgress(20);
            progressVal.setText("20");
            float radius = progressToRadius(20);
            if (cancellableBlurTask != null) {
                cancellableBlurTask.cancel(false);
            }
            cancellableBlurTask = new CancellableBlurTask(this, radiusVal);

            cancellableBlurTask.execute(radius);
        }

        mSeekBar1.setOnSeekBarChangeListener(new BlurSeekBarListener(this, progressVal, radiusVal));

        seekOnePopup.setOutsideTouchable(false);
        seekOnePopup.setBackgroundDrawable(new ColorDrawable());
        int firstOffsetVal = getNavigationBarHeight();

        int finalOffset = firstOffsetVal == 0 ? 0 : firstOffsetVal - 10;
        seekOnePopup.showAtLocation(view, Gravity.BOTTOM, 0, finalOffset + offset - 5);
        seekOnePopup.showAsDropDown(view);
    }

    /**
     * A kernel with only a centre weight of 1.5 scales each channel by 1.5. The U8 output clamps,
     * so 100 becomes 150 and 200 saturates at 255.
     */
    void applyConvolveBoost(Allocation inTemp, Allocation outTemp, Bitmap resultBitmap) {
        ScriptIntrinsicConvolve3x3 script = ScriptIntrinsicConvolve3x3.create(rs,
                Element.U8_4(rs));
        script.setCoefficients(new float[]
                {0, 0, 0,
                 0, 1.5f, 0,
                 0, 0, 0});
        script.setInput(inTemp);
        script.forEach(outTemp);
        outTemp.copyTo(resultBitmap);
    }

    /**
     * Runs the script loaded from R.raw.invertfilter from inTemp into outTemp and copies the
     * output into resultBitmap. The raw-resource wrappers below follow the same input, output,
     * execute and copyTo sequence.
     */
    final void applyInvert(Allocation inTemp, Allocation outTemp, Bitmap resultBitmap) {
        InvertScript invFilter = new InvertScript(rs, getResources(),
                R.raw.invertfilter);
        invFilter.setInputAllocation(inTemp);
        invFilter.setOutputAllocation(outTemp);
        invFilter.setChildScript(invFilter);
        invFilter.execute();
        outTemp.copyTo(resultBitmap);
    }


    /**
     * Blurs at radius 25.0, the intrinsic's maximum, into outTemp. The two auxiliary scripts then
     * run in turn over inTemp and outTemp before the final copy, so their order decides the
     * result.
     */
    final void applyBlurMix(Allocation inTemp, Allocation outTemp, Bitmap resultBitmap) {
        ScriptIntrinsicBlur gaussianBlur = ScriptIntrinsicBlur.create(rs,
                Element.U8_4(rs));
        AuxBlurScript blurScript = new AuxBlurScript(rs);
        AuxMaskScript maskScript = new AuxMaskScript(rs);
        gaussianBlur.setRadius(25.0f);
        gaussianBlur.setInput(inTemp);
        gaussianBlur.forEach(outTemp);
        blurScript.applyTo(inTemp, outTemp);
        maskScript.applyTo(inTemp, outTemp);
        outTemp.copyTo(resultBitmap);
    }


    /**
     * Runs the script loaded from R.raw.raiseframefilter from inTemp into outTemp, then copies it
     * into resultBitmap.
     */
    final void applyRaiseFrame(Allocation inTemp, Allocation outTemp, Bitmap resultBitmap) {
        SharpenScript sharpenScript = new SharpenScript(rs, getResources(),
                R.raw.raiseframefilter);
        sharpenScript.setInputAllocation(inTemp);
        sharpenScript.setOutputAllocation(outTemp);
        sharpenScript.setChildScript(sharpenScript);
        sharpenScript.execute();
        outTemp.copyTo(resultBitmap);

    }

    /**
     * Plain Gaussian blur. The radius must lie in ScriptIntrinsicBlur's accepted range of above 0
     * up to 25, which progressToRadius output always meets.
     */
    void applyBlur(Allocation inTemp, Allocation outTemp, Bitmap resultBitmap, float blurRadius) {
        ScriptIntrinsicBlur gaussianBlur = ScriptIntrinsicBlur.create(rs,
                Element.U8_4(rs));
        gaussianBlur.setRadius(blurRadius);
        gaussianBlur.setInput(inTemp);
        gaussianBlur.forEach(outTemp);
        outTemp.copyTo(resultBitmap);
    }

    /**
     * Runs the script loaded from R.raw.illusionfilter and copies the result into resultBitmap.
     */
    final void applyIllusion(Allocation inTemp, Allocation outTemp, Bitmap resultBitmap) {
        GrayscaleScript illusionScript = new GrayscaleScript(rs, getResources(),
                R.raw.illusionfilter);
        illusionScript.setInputAllocation(inTemp);
        illusionScript.setOutputAllocation(outTemp);
        illusionScript.setChildScript(illusionScript);
        illusionScript.execute();
        outTemp.copyTo(resultBitmap);
    }


    /**
     * Sets inTemp as input, auxTemp as overlay and outTemp as mask target, with the given
     * strength. The output is then read back from outTemp.
     */
    void applyFillPattern(Allocation inTemp, Allocation outTemp, Allocation auxTemp, Bitmap resultBitmap, float opacity) {

        ColorBlendScript patternScript = new ColorBlendScript(rs,
                getResources(), R.raw.fillpatternfilter);
        patternScript.setInputAllocation(inTemp);
        patternScript.setOverlayAllocation(auxTemp);
        patternScript.setMaskAllocation(outTemp);
        patternScript.setStrength(opacity);
        patternScript.setChildScript(patternScript);
        patternScript.execute();
        outTemp.copyTo(resultBitmap);

    }

    /**
     * Both reflection modes run the same R.raw.reflectionfilter script and differ only in the
     * threshold, 0 here and 1 in the second mode.
     */
    final void applyReflectionFirstMode(Allocation inTemp, Allocation outTemp, Bitmap resultBitmap) {
        EdgeScript reflectionScript = new EdgeScript(rs, getResources(),
                R.raw.reflectionfilter);
        reflectionScript.setInputAllocation(inTemp);
        reflectionScript.setOutputAllocation(outTemp);
        reflectionScript.setThreshold(0);
        reflectionScript.execute();
        outTemp.copyTo(resultBitmap);
    }

    final void applyReflectionSecondMode(Allocation inTemp, Allocation outTemp, Bitmap resultBitmap) {
        EdgeScript reflectionScript = new EdgeScript(rs, getResources(),
                R.raw.reflectionfilter);
        reflectionScript.setInputAllocation(inTemp);
        reflectionScript.setOutputAllocation(outTemp);
        reflectionScript.setThreshold(1);

        reflectionScript.execute();
        outTemp.copyTo(resultBitmap);
    }

    /**
     * Runs R.raw.threedgridfilter with levels 16 and a fixed intensity, then copies the output.
     */
    final void applyThreeDGrid(Allocation inTemp, Allocation outTemp, Bitmap resultBitmap) {
        PosterizeScript threeDGridScript = new PosterizeScript(rs,
                getResources(), R.raw.threedgridfilter);
        threeDGridScript.setInputAllocation(inTemp);
        threeDGridScript.setOutputAllocation(outTemp);
        threeDGridScript.setChildScript(threeDGridScript);
        threeDGridScript.setLevels(16);
        threeDGridScript.setIntensity(0.39215687F);
        threeDGridScript.execute();
        outTemp.copyTo(resultBitmap);
    }


    /**
     * Scales the 0..255 slider value to 0..1 before passing it. 145 becomes 0.5686.
     */
    void applyThreshold(Allocation inTemp, Allocation outTemp, Bitmap resultBitmap, int threshold) {

        SaturationScript thresholdScript = new SaturationScript(rs,
                getResources(), R.raw.thresholding);
        thresholdScript.setInputAllocation(inTemp);
        thresholdScript.setOutputAllocation(outTemp);
        thresholdScript.setChildScript(thresholdScript);
        thresholdScript.setSaturation(threshold / 255.0f);
        thresholdScript.execute();
        outTemp.copyTo(resultBitmap);

    }


    /**
     * Scales brightness to 0..1. The starting value 10 becomes 0.0392.
     */
    void applyBrightness(Allocation inTemp, Allocation outTemp, Bitmap resultBitmap, int brightVal) {
        GammaScript brightnessScript = new GammaScript(rs, getResources(),
                R.raw.brightness);
        brightnessScript.setInputAllocation(inTemp);
        brightnessScript.setOutputAllocation(outTemp);
        brightnessScript.setChildScript(brightnessScript);
        brightnessScript.setGamma(brightVal / 255.0f);
        brightnessScript.execute();
        outTemp.copyTo(resultBitmap);
    }


    /**
     * Passes the contrast value from mapRange, -0.25..0.25, as opacity with a threshold of 0. This
     * wrapper runs through run() rather than execute().
     */
    void applyBrightContrast(Allocation inTemp, Allocation outTemp, Bitmap resultBitmap, float contrast) {

        BlendScript contrastScript = new BlendScript(rs, getResources(),
                R.raw.brightcontrastfilter);
        contrastScript.setInputAllocation(inTemp);
        contrastScript.setOutputAllocation(outTemp);
        contrastScript.setThreshold(0.0f);
        contrastScript.setOpacity(contrast);
        contrastScript.setScript(contrastScript);
        contrastScript.run();
        outTemp.copyTo(resultBitmap);

    }

    /**
     * Passes sepiaVal / 255 as the offset, so the starting 50 becomes 0.196, together with a fixed
     * gain.
     */
    void applySepia(Allocation inTemp, Allocation outTemp, Bitmap resultBitmap, int sepiaVal) {

        LuminanceScript sepiaScript = new LuminanceScript(rs, getResources(),
                R.raw.sepia);
        sepiaScript.setGain(0.078431375F);
        sepiaScript.setOffset((float) (sepiaVal / 255.0));
        sepiaScript.setInputAllocation(inTemp);
        sepiaScript.setOutputAllocation(outTemp);
        sepiaScript.setChildScript(sepiaScript);
        sepiaScript.execute();
        outTemp.copyTo(resultBitmap);

    }


    /**
     * Builds a hue rotation matrix from the angle's cosine and sine. At angle 0 (cos 1, sin 0) the
     * diagonal is 1.0 and the off-diagonal terms are 0 or -0.001, so the image is left almost
     * unchanged.
     */
    void applyColorMatrix(Allocation inTemp, Allocation outTemp, Bitmap resultBitmap, float hueVal) {
        final float cosVal = (float) Math.cos(hueVal);
        final float sinVal = (float) Math.sin(hueVal);
        Matrix3f mat = new Matrix3f();
        mat.set(0, 0, (float) (0.299 + 0.701 * cosVal + 0.168 * sinVal));
        mat.set(1, 0, (float) (0.587 - 0.587 * cosVal + 0.330 * sinVal));
        mat.set(2, 0, (float) (0.114 - 0.114 * cosVal - 0.497 * sinVal));
        mat.set(0, 1, (float) (0.299 - 0.299 * cosVal - 0.328 * sinVal));
        mat.set(1, 1, (float) (0.587 + 0.413 * cosVal + 0.035 * sinVal));
        mat.set(2, 1, (float) (0.114 - 0.114 * cosVal + 0.292 * sinVal));
        mat.set(0, 2, (float) (0.299 - 0.300 * cosVal + 1.25 * sinVal));
        mat.set(1, 2, (float) (0.587 - 0.588 * cosVal - 1.05 * sinVal));
        mat.set(2, 2, (float) (0.114 + 0.886 * cosVal - sinVal * 0.203));

        ScriptIntrinsicColorMatrix colorMatrix = ScriptIntrinsicColorMatrix.create(rs, Element.U8_4(rs));
        colorMatrix.setColorMatrix(mat);
        colorMatrix.forEach(inTemp, outTemp);
        outTemp.copyTo(resultBitmap);

    }

    /**
     * Passes the 0..2 saturation scale straight to the script, where 1.0 is the slider's middle.
     */
    void applySaturation(Allocation inTemp, Allocation outTemp, Bitmap resultBitmap, float saturationVal) {
        DesaturateScript saturationScript = new DesaturateScript(rs,
                getResources(), R.raw.saturation);
        saturationScript.setAmount(saturationVal);
        saturationScript.applyTo(inTemp, outTemp);
        outTemp.copyTo(resultBitmap);

    }


    /**
     * 5x5 directional kernel whose weights always sum to 1 (-3e - 3s + 1 + 3s + 3e), so flat
     * regions keep their color and only edges are emphasised. At embossVal 0.16, s is 0.84.
     */
    void applyEmbossConvolve(Allocation inTemp, Allocation outTemp, Bitmap resultBitmap, float embossVal) {
        ScriptIntrinsicConvolve5x5 convolution = ScriptIntrinsicConvolve5x5
                .create(rs, Element.U8_4(rs));
        float s = 1.0f - embossVal;
        convolution.setCoefficients((new float[]{
                -embossVal * 2.0f, 0.0f, -embossVal, 0.0f, 0.0f,
                0.0f, -s * 2.0f, -s, 0.0f, 0.0f,
                -embossVal, -s, 1.0f, s, embossVal,
                0.0f, 0.0f, s, s * 2.0f, 0.0f,
                0.0f, 0.0f, embossVal, 0.0f, embossVal * 2.0f}));
        convolution.setInput(inTemp);
        convolution.forEach(outTemp);
        outTemp.copyTo(resultBitmap);
    }


    /**
     * Runs R.raw.mosaicfilter and copies the result.
     */
    final void applyMosaic(Allocation inTemp, Allocation outTemp, Bitmap resultBitmap) {
        SepiaScript mosaicScript = new SepiaScript(rs, getResources(),
                R.raw.mosaicfilter);
        mosaicScript.setInputAllocation(inTemp);
        mosaicScript.setOutputAllocation(outTemp);
        mosaicScript.setChildScript(mosaicScript);
        mosaicScript.execute();
        outTemp.copyTo(resultBitmap);
    }

    /**
     * Passes the output height as the level for R.raw.wavy.
     */
    final void applyWavy(Allocation inTemp, Allocation outTemp, Bitmap resultBitmap) {
        Resources res = getResources();
        LevelScript wavyScript = new LevelScript(rs, res, R.raw.wavy);
        wavyScript.setInputAllocation(inTemp);
        wavyScript.setOutputAllocation(outTemp);
        wavyScript.setChildScript(wavyScript);
        wavyScript.setLevel(resultBitmap.getHeight());
        wavyScript.execute();
        outTemp.copyTo(resultBitmap);
    }

    /**
     * Fixed ripple parameters (center 0,0, phase 0, frequency 0.75, decay 0.002, amplitude 0.075).
     * No slider value reaches this method.
     */
    final void applyRipple(Allocation inTemp, Allocation outTemp, Bitmap resultBitmap) {
        Resources res = getResources();
        RippleScript rippleScript = new RippleScript(rs, res, R.raw.ripple);
        rippleScript.setCenterX(0.00f);
        rippleScript.setCenterY(0.00f);
        rippleScript.setPhase(0.0f);
        rippleScript.setFrequency(0.75f);
        rippleScript.setDecay(0.002f);
        rippleScript.setAmplitude(0.075f);
        rippleScript.applyTo(inTemp, outTemp);
        outTemp.copyTo(resultBitmap);
    }

    /**
     * A centre-only weight of 0.5 halves each channel, so 200 becomes 100.
     */
    final void applySoftenConvolve(Allocation inTemp, Allocation outTemp, Bitmap resultBitmap) {
        ScriptIntrinsicConvolve3x3 script = ScriptIntrinsicConvolve3x3.create(rs,
                Element.U8_4(rs));
        script.setCoefficients(new float[]
                {0, 0, 0,
                 0, 0.5f, 0,
                 0, 0, 0});
        script.setInput(inTemp);
        script.forEach(outTemp);
        outTemp.copyTo(resultBitmap);
    }

    /**
     * Runs R.raw.featherfilter through run(), then copies.
     */
    final void applyFeather(Allocation inTemp, Allocation outTemp, Bitmap resultBitmap) {
        ColorMapScript featherScript = new ColorMapScript(rs, getResources(),
                R.raw.featherfilter);
        featherScript.setInputAllocation(inTemp);
        featherScript.setOutputAllocation(outTemp);
        featherScript.setScript(featherScript);
        featherScript.run();
        outTemp.copyTo(resultBitmap);
    }

    /**
     * Passes the tint vector, blend mode, opacity and a fixed radius of 96 to R.raw.blindfilter.
     * cycleTintStep and the tint popup vary the mode and opacity.
     */
    final void applyBlind(Allocation inTemp, Allocation outTemp, Bitmap resultBitmap, Float3 input, float opacity, int blendValue) {
        ColorTintScript blindScript = new ColorTintScript(rs, getResources(),
                R.raw.blindfilter);
        blindScript.setInputAllocation(inTemp);
        blindScript.setOutputAllocation(outTemp);
        blindScript.setTint(input);
        blindScript.setMode(blendValue);
        blindScript.setRadius(96);
        blindScript.setStrength(opacity);
        blindScript.setScript(blindScript);
        blindScript.run();
        outTemp.copyTo(resultBitmap);

    }

    /**
     * Laplacian kernel whose weights sum to 0, so flat regions go to 0 in each channel and only
     * intensity changes survive.
     */
    final void applyEdgeConvolve(Allocation inTemp, Allocation outTemp, Bitmap resultBitmap) {
        Log.e("_!fea", "Inside convole");
        ScriptIntrinsicConvolve3x3 script = ScriptIntrinsicConvolve3x3.create(rs,
                Element.U8_4(rs));
        script.setCoefficients(new float[]  /* laplacian edge kernel */
                {
                        0, -1, 0,
                        -1, 4, -1,
                        0, -1, 0}
        );

        script.setInput(inTemp);
        script.forEach(outTemp);
        outTemp.copyTo(resultBitmap);
    }


    /**
     * Passes the 0..300 slider value straight to the R.raw.hslmodifyfilter script.
     */
    void applyHsl(Allocation inTemp, Allocation outTemp, Bitmap resultBitmap, int hueVal) {

        ContrastScript hslScript = new ContrastScript(rs, getResources(),
                R.raw.hslmodifyfilter);
        hslScript.setInputAllocation(inTemp);
        hslScript.setOutputAllocation(outTemp);
        hslScript.setChildScript(hslScript);
        hslScript.setContrast(hueVal);
        hslScript.execute();
        outTemp.copyTo(resultBitmap);

    }

    /**
     * Uses refAlloc, the per-pixel U8 histogram allocation, as reference data along with a fixed
     * exposure of 0.25.
     */
    void applyHistogramEqual(Allocation inTemp, Allocation outTemp, Bitmap resultBitmap, Allocation refAlloc) {

        ExposureScript equalScript = new ExposureScript(rs, getResources(),
                R.raw.histogramequalfilter);
        equalScript.setReferenceAllocation(refAlloc);
        equalScript.setInputAllocation(inTemp);
        equalScript.setOutputAllocation(outTemp);
        equalScript.setExposure(0.25f);
        equalScript.setChildScript(equalScript);
        equalScript.execute();
        outTemp.copyTo(resultBitmap);

    }

    /**
     * Runs R.raw.colorquantizefilter through run(), then copies.
     */
    final void applyColorQuantize(Allocation inTemp, Allocation outTemp, Bitmap resultBitmap) {
        AlphaBlendScript quantizeScript = new AlphaBlendScript(rs,
                getResources(), R.raw.colorquantizefilter);
        quantizeScript.setInputAllocation(inTemp);
        quantizeScript.setOutputAllocation(outTemp);
        quantizeScript.setScript(quantizeScript);
        quantizeScript.run();
        outTemp.copyTo(resultBitmap);
    }


    /**
     * Two passes. The edge pass writes into auxTemp, and the blender then combines inTemp with
     * auxTemp as a mask into outTemp over 5 passes. auxTemp must match inTemp's size.
     */
    void applyEdgeDetect(Allocation inTemp, Allocation outTemp, Bitmap resultBitmap, Allocation auxTemp) {


        BilateralScript edgeDetectScript = new BilateralScript(rs, getResources(),
                R.raw.paramedgedetectfilter);

        edgeDetectScript.setInputAllocation(inTemp);
        edgeDetectScript.setOutputAllocation(auxTemp);
        edgeDetectScript.setSigmaSpace(0.25f);
        edgeDetectScript.setSigmaRange(1.0f);
        edgeDetectScript.setContrastBoost(2.00f);
        edgeDetectScript.setSaturationBoost(1.00f);
        edgeDetectScript.setRadius(0);
        edgeDetectScript.setIterations(0);
        edgeDetectScript.setChildScript(edgeDetectScript);
        edgeDetectScript.execute();

        SmoothScript imageBlender = new SmoothScript(rs,
                getResources(), R.raw.imageblender);
        imageBlender.setInputAllocation(inTemp);
        imageBlender.setMaskAllocation(auxTemp);
        imageBlender.setOutputAllocation(outTemp);
        imageBlender.setPasses(5);
        imageBlender.setChildScript(imageBlender);
        imageBlender.execute();
        outTemp.copyTo(resultBitmap);

    }


    /**
     * Runs R.raw.cleanglassfilter through run(), then copies.
     */
    final void applyCleanGlass(Allocation inTemp, Allocation outTemp, Bitmap resultBitmap) {
        SelectiveMaskScript cleanGlassScript = new SelectiveMaskScript(rs,
                getResources(), R.raw.cleanglassfilter);
        cleanGlassScript.setInputAllocation(inTemp);
        cleanGlassScript.setOutputAllocation(outTemp);
        cleanGlassScript.setScript(cleanGlassScript);
        cleanGlassScript.run();
        outTemp.copyTo(resultBitmap);
    }

    /**
     * Runs R.raw.oilpaintfilter, then copies.
     */
    final void applyOilPaint(Allocation inTemp, Allocation outTemp, Bitmap resultBitmap) {
        VignetteScript oilPaintScript = new VignetteScript(rs, getResources(),
                R.raw.oilpaintfilter);
        oilPaintScript.setInputAllocation(inTemp);
        oilPaintScript.setOutputAllocation(outTemp);
        oilPaintScript.setChildScript(oilPaintScript);
        oilPaintScript.execute();
        outTemp.copyTo(resultBitmap);
    }

    /**
     * Blurs inTemp into outTemp at the given radius, then blends the blurred and original images
     * into blendAllocation. Mode 6 uses the color-burn script and every other value uses the image
     * blender with that value as its pass count. blendAllocation must be created before the call.
     */
    void applyGlow(Allocation inTemp, Allocation outTemp, Bitmap resultBitmap, float progress, int compositing) {
        SmoothScript glowScript = new SmoothScript(rs, getResources(),
                R.raw.imageblender);
        DenoiseScript invertScript = new DenoiseScript(rs, getResources(),
                R.raw.colorburn);
        ScriptIntrinsicBlur gaussianBlur = ScriptIntrinsicBlur.create(rs,
                Element.U8_4(rs));
        gaussianBlur.setRadius(progress);
        gaussianBlur.setInput(inTemp);
        gaussianBlur.forEach(outTemp);

        if (compositing == 6) {
            invertScript.setInputAllocation(outTemp);
            invertScript.setMaskAllocation(inTemp);
            invertScript.setOutputAllocation(blendAllocation);
            invertScript.setPasses(compositing);
            invertScript.setChildScript(invertScript);
            invertScript.execute();
            blendAllocation.copyTo(resultBitmap);
        } else {
            glowScript.setInputAllocation(outTemp);
            glowScript.setMaskAllocation(inTemp);
            glowScript.setOutputAllocation(blendAllocation);
            glowScript.setPasses(compositing);
            glowScript.setChildScript(glowScript);
            glowScript.execute();
            blendAllocation.copyTo(resultBitmap);
        }
    }


    // height of the navigation bar, 0 when the real display is not taller than the usable one
    private int getNavigationBarHeight() {
        int i = 0;
        // getRealMetrics exists from API 17. Older devices get 0, so their popups are placed
        // without a navigation bar allowance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            DisplayMetrics realDisplayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(realDisplayMetrics);
            int realHeight = realDisplayMetrics.heightPixels;
            // The same metrics object is reused, so the usable height is read out before
            // getRealMetrics overwrites it. A 1920 px display with 1794 usable px returns 126.
            getWindowManager().getDefaultDisplay().getRealMetrics(realDisplayMetrics);
            int displayHeight = realDisplayMetrics.heightPixels;
            if (displayHeight > realHeight) {
                i = (displayHeight - realHeight);
            }
        }
        return i;
    }

    /**
     * These four share one mapping, slider 0..100 to 0..1, so 35 becomes 0.35.
     */
    final float progressToAlpha(int progress) {
        return progress / 100.0F;
    }

    final float progressToOpacity(int progress) {
        return progress / 100.0F;
    }

    final float progressToDensity(int progress) {
        return progress / 100.0F;
    }

    final float progressToFraction(int progress) {
        return progress / 100.0F;
    }

    /**
     * Waits for the slider worker that is still running, so that a new run does not overlap it on
     * pixelBuffer.
     */
    void awaitProcessing() {
        if (processingThread == null)
            return;
        // Returns at once when no worker was ever started. An interrupt while joining restores the
        // thread's interrupt flag so the caller can still see it.
        try {
            processingThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Creates a new manager and listener on each call and listens to the accelerometer at normal
     * delay. Only the latest listener is kept for onPause to unregister.
     */
    private void registerSensor() {

        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        sensorListener = new CameraSensorListener(this);
        sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
    }


    /**
     * Creates a text entity with the default style sized to the motion view, adds it and moves it
     * up by halving its center's y (600 becomes 300). It then opens the editor for whatever entity
     * is selected.
     */
    public void addTextEntity() {
        FontManager fontManager = new FontManager(getResources());
        TextTransform textTransform = createDefaultTextStyle();
        EditSession textLaySession = new EditSession(textTransform, textMotionView.getWidth(), textMotionView.getHeight(), fontManager);
        textMotionView.addEntity(textLaySession);
        PointF layCenter = textLaySession.getCenter();
        layCenter.y *= 0.5F;
        textLaySession.setCenter(layCenter);
        textMotionView.invalidate();
        showTextOptions();
    }

    /**
     * Opens the editor pre-filled with the selected entity's text. The edited text comes back
     * through onTextSaved. With no selected text entity, nothing opens.
     */
    public void showTextOptions() {
        EditSession textLaySession = getSelectedTextEntity();
        if (textLaySession != null) {
            TextEditorDialogFragment.newInstance(textLaySession.getTransform().getText())
                    .show(getFragmentManager(), TextEditorDialogFragment.class.getName());
        }
    }

    /**
     * Grows the selected text by a fixed scale step of 0.008 and refreshes it. shrinkTextEntity
     * mirrors it, and both do nothing when no text entity is selected.
     */
    public void growTextEntity() {

        EditSession textLaySession = getSelectedTextEntity();
        if (textLaySession != null) {

            textLaySession.getTransform().getScaleInfo().increaseScale(0.008f);

            textLaySession.refresh();

            textMotionView.invalidate();
        }
    }

    public void shrinkTextEntity() {

        EditSession textLaySession = getSelectedTextEntity();
        if (textLaySession != null) {

            textLaySession.getTransform().getScaleInfo().decreaseScale(0.008f);

            textLaySession.refresh();

            textMotionView.invalidate();
        }
    }

    /**
     * Lists the font names from FontManager in a dialog. PresetSelectListener receives the same
     * list so a clicked index can be mapped back to a name.
     */
    public void showFontPicker() {

        FontManager fontManager = new FontManager(getResources());

        List<String> fontNames = fontManager.getFontNames();

        FontListAdapter fontstyleAdapter = new FontListAdapter(this, fontNames, fontManager);

        new AlertDialog.Builder(this).setTitle("Select Font").setAdapter(fontstyleAdapter, new PresetSelectListener(this, fontNames)).show();

    }

    /**
     * Opens a flower-style color wheel starting at white with density 12 when a text entity is
     * selected. The chosen color is handled by ColorPickerSelectListener.
     */
    public void showColorPicker() {

        EditSession selectedSession = getSelectedTextEntity();
        if (selectedSession != null) {
            selectedSession.getTransform().getScaleInfo().getOrder();
            ColorPickerDialogBuilder.with(this)
                    .setTitle("Select Color")
                    .setTitle("Select Color")
                    .initialColor(getResources().getColor(R.color.white))
                    .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                    .density(12)
                    .setPositiveButton("ok", new ColorPickerSelectListener(this))
                    .setNegativeButton("Cancel", new DialogCancelListener(this))
                    .build()
                    .show();
        }
    }

    /**
     * Null unless the motion view exists and its selected entity is an EditSession, so every text
     * action above can rely on a single null check.
     */
    @Nullable
    public EditSession getSelectedTextEntity() {
        return textMotionView != null && textMotionView.getSelectedEntity() instanceof EditSession
                ? (EditSession) textMotionView.getSelectedEntity() : null;
    }

    /**
     * Called by the text editor dialog. The entity is refreshed and redrawn only when the text
     * actually changed, and a null selection ignores the result.
     */
    @Override
    public void onTextSaved(@NonNull String inputText) {
        EditSession librarySession = getSelectedTextEntity();

        if (librarySession != null) {
            TextTransform textTransform = librarySession.getTransform();

            if (!inputText.equals(textTransform.getText())) {
                textTransform.setText(inputText);
                librarySession.refresh();
                textMotionView.invalidate();
            }
        }
    }

    /**
     * Default text style: white stored through setOrder, scale 0.075 and the default font name as
     * the label.
     */
    public TextTransform createDefaultTextStyle() {
        FontManager fontManager = new FontManager(getResources());
        TextTransform textTransform = new TextTransform();
        ScaleInfo scaleInfo = new ScaleInfo();
        scaleInfo.setOrder(ContextCompat.getColor(this, R.color.white));
        scaleInfo.setScale(0.075f);
        scaleInfo.setLabel(fontManager.getDefaultFontName());
        textTransform.setScaleInfo(scaleInfo);
        return textTransform;
    }


    /**
     * Closes the top layer first: the share popup if it is showing, otherwise every slider popup
     * and the sticker and sparkle panels. It then navigates by fragmentStack size, the panel
     * container's visibility and finishOnBack.
     */
    @Override
    public void onBackPressed() {


        // An open share popup is the only thing closed on this press, and its thumbnails are
        // cleared.
        if (sharePopup != null && sharePopup.isShowing()) {
                sharePopup.dismiss();
                shareThumbCenter.setImageBitmap(null);
                shareThumbLeft.setImageBitmap(null);
            } else {
                if (seekOnePopup != null && seekOnePopup.isShowing()) {
                    seekOnePopup.dismiss();
                }
                if (seekThreePopup != null && seekThreePopup.isShowing()) {
                    seekThreePopup.dismiss();
                }
                if (seekTwoPopup != null && seekTwoPopup.isShowing()) {
                    seekTwoPopup.dismiss();
                }

                if (seekThreeMidPopup != null && seekThreeMidPopup.isShowing()) {
                    seekThreeMidPopup.dismiss();
                }

                if (seekFourPopup != null && seekFourPopup.isShowing()) {
                    seekFourPopup.dismiss();
                }
                // Sticker and sparkle views are torn down on every back press that is not closing
                // the share popup.
                removeStickerView();
                clearStickerPanel();
                clearSparklePanel();

                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                int backStackCnt;
                if (fragmentStack != null) {
                    backStackCnt = fragmentStack.size();
                } else {
                    backStackCnt = 0;
                }

                // On the home panel with the panels visible, back asks to discard unless the
                // launch set finishOnBack, in which case the branch below finishes the activity.
                if (backStackCnt == 1 && fragmentContainer.getVisibility() == View.VISIBLE && !finishOnBack) {
                    showDiscardDialog(this);
                } else if (backStackCnt == 1 && fragmentContainer.getVisibility() == View.INVISIBLE && !finishOnBack) {
                    overlayVisible = false;
                    fragmentContainer.setVisibility(View.VISIBLE);
                    if (featureView.getTag().toString().equals("effect")) {
                        resetRipple.setVisibility(View.VISIBLE);
                        saveRipple.setVisibility(View.VISIBLE);
                    }

                    featureView.setImageURI(workingImageUri);
                    backButtonLayout.setVisibility(View.INVISIBLE);
                    cropView.setVisibility(View.INVISIBLE);
                    featureView.setVisibility(View.VISIBLE);
                    isEditingCrop = false;
                    nextRipple.setVisibility(View.INVISIBLE);
                    cropButton.setVisibility(View.INVISIBLE);
                } else if (backStackCnt == 1 && fragmentContainer.getVisibility() == View.VISIBLE && finishOnBack) {
                    finish();
                } else if (backStackCnt == 1 && fragmentContainer.getVisibility() == View.INVISIBLE && finishOnBack) {
                    overlayVisible = false;
                    fragmentContainer.setVisibility(View.VISIBLE);
                    if (featureView.getTag().toString().equals("effect")) {
                        resetRipple.setVisibility(View.VISIBLE);
                        saveRipple.setVisibility(View.VISIBLE);
                    }

                    featureView.setImageURI(workingImageUri);
                    backButtonLayout.setVisibility(View.INVISIBLE);
                    cropView.setVisibility(View.INVISIBLE);
                    featureView.setVisibility(View.VISIBLE);
                    isEditingCrop = false;
                    nextRipple.setVisibility(View.INVISIBLE);
                    cropButton.setVisibility(View.INVISIBLE);
                } else if (backStackCnt != 1) {
                    // The entry below the top is the panel to return to. Its type picks the extra
                    // cleanup, and the top entry is removed afterwards.
                    Fragment fragment = fragmentStack.get(backStackCnt - 2);
                    if (fragment instanceof QuoteListFragment) {

                        if (featureView.getTag().toString().equals("effect")) {
                            resetRipple.setVisibility(View.VISIBLE);
                            saveRipple.setVisibility(View.VISIBLE);
                        }


                        fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left,
                                R.anim.enter_from_left, R.anim.exit_to_right);
                        fragmentTransaction.replace(R.id.fragmentFeatureContainer, fragment);
                        fragmentTransaction.commit();


                    } else if (fragment instanceof FusionFragment) {
                        if (featureView.getTag().toString().equals("effect")) {
                            resetRipple.setVisibility(View.VISIBLE);
                            saveRipple.setVisibility(View.VISIBLE);
                        }

                        Bitmap bTintedBitmap = null;
                        if (quoteActive) {
                            try {
                                bTintedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), workingImageUri);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            featureView.setImageBitmap(bTintedBitmap);
                            quoteActive = false;
                            quoteView.setVisibility(View.INVISIBLE);
                            featureView.setVisibility(View.VISIBLE);
                            quoteView.setImageBitmap(null);
                        }
                        overlayView.setVisibility(View.INVISIBLE);
                        featureView.setEnabled(true);
                        fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left,
                                R.anim.enter_from_left, R.anim.exit_to_right);
                        fragmentTransaction.replace(R.id.fragmentFeatureContainer, fragment);
                        fragmentTransaction.commit();
                    } else if (fragment instanceof ToolListFragment) {
                        cropView.setVisibility(View.INVISIBLE);
                        featureView.setVisibility(View.VISIBLE);
                        isEditingCrop = false;
                        if (featureView.getTag().toString().equals("effect")) {
                            resetRipple.setVisibility(View.VISIBLE);
                            saveRipple.setVisibility(View.VISIBLE);
                        }
                        fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left,
                                R.anim.enter_from_left, R.anim.exit_to_right);
                        fragmentTransaction.replace(R.id.fragmentFeatureContainer, fragment);
                        fragmentTransaction.commit();
                    } else if (fragment instanceof FilterListFragment) {

                        if (featureView.getTag().toString().equals("effect")) {
                            resetRipple.setVisibility(View.VISIBLE);
                            saveRipple.setVisibility(View.VISIBLE);
                        }
                        // backStage records which kind of tool the user is leaving, so only that
                        // tool's leftovers are cleaned up.
                        switch (backStage) {

                            case 0: {
                                categoryList.setVisibility(View.GONE);
                                horizontalCategoryList.setVisibility(View.GONE);
                                categoryList.setAdapter(null);
                                horizontalCategoryList.setAdapter(null);
                                isCategoryVisible = false;
                                fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left,
                                        R.anim.enter_from_left, R.anim.exit_to_right);
                                fragmentTransaction.replace(R.id.fragmentFeatureContainer, fragment);
                                fragmentTransaction.commit();
                            }
                            break;
                            case 1: {
                                fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left,
                                        R.anim.enter_from_left, R.anim.exit_to_right);
                                fragmentTransaction.replace(R.id.fragmentFeatureContainer, fragment);
                                fragmentTransaction.commit();
                            }
                            break;
                            // Pixel-array tools leave a decoded bitmap, a pixel array and possibly
                            // a running worker. All three are released, and the worker is
                            // interrupted, not joined.
                            case 2: {
                                if (sourceBitmap != null) {
                                    sourceBitmap.recycle();
                                    sourceBitmap = null;
                                }
                                if (pixelBuffer != null) {
                                    pixelBuffer = null;
                                }
                                if (processingThread != null && processingThread.isAlive()) {
                                    processingThread.interrupt();
                                    processingThread = null;
                                }
                                fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left,
                                        R.anim.enter_from_left, R.anim.exit_to_right);
                                fragmentTransaction.replace(R.id.fragmentFeatureContainer, fragment);
                                fragmentTransaction.commit();
                            }
                            break;
                            case 3: {
                                rotateColorView.setVisibility(View.INVISIBLE);
                                fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left,
                                        R.anim.enter_from_left, R.anim.exit_to_right);
                                fragmentTransaction.replace(R.id.fragmentFeatureContainer, fragment);
                                fragmentTransaction.commit();

                            }
                            break;

                            case 4: {
                                Bitmap bTintedBitmap = null;
                                if (quoteActive) {
                                    try {
                                        bTintedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), workingImageUri);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    featureView.setImageBitmap(bTintedBitmap);
                                    quoteActive = false;
                                    quoteView.setVisibility(View.INVISIBLE);
                                    featureView.setVisibility(View.VISIBLE);
                                    quoteView.setImageBitmap(null);
                                }
                                fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left,
                                        R.anim.enter_from_left, R.anim.exit_to_right);
                                fragmentTransaction.replace(R.id.fragmentFeatureContainer, fragment);
                                fragmentTransaction.commit();
                            }
                            break;

                            case 5: {
                                horizontalSplitView.setVisibility(View.GONE);
                                fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left,
                                        R.anim.enter_from_left, R.anim.exit_to_right);
                                fragmentTransaction.replace(R.id.fragmentFeatureContainer, fragment);
                                fragmentTransaction.commit();

                            }
                            break;
                            case 6: {

                                // Deletes the selected text entity if any exists and resets the
                                // preview to the working image, so unapplied text disappears on
                                // back.
                                if (textEditing) {


                                    if (textMotionView.getentitySize() > 0) {
                                        textMotionView.deleteSelected();
                                        textMotionView.unselectEntity();
                                    }

                                    Bitmap bTextDeletedBitmap = null;
                                    try {
                                        bTextDeletedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), workingImageUri);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    featureView.setImageBitmap(bTextDeletedBitmap);
                                    textEditing = false;
                                    addTextView.setVisibility(View.INVISIBLE);
                                    textMotionView.setVisibility(View.INVISIBLE);
                                    featureView.setVisibility(View.VISIBLE);
                                    addTextView.setImageBitmap(null);
                                }
                                fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left,
                                        R.anim.enter_from_left, R.anim.exit_to_right);
                                fragmentTransaction.replace(R.id.fragmentFeatureContainer, fragment);
                                fragmentTransaction.commit();
                            }
                            break;

                            case 7: {

                                Bitmap bTintedBitmap = null;
                                if (quoteMode) {
                                    try {
                                        bTintedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), workingImageUri);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    featureView.setImageBitmap(bTintedBitmap);
                                    quoteMode = false;
                                    quoteView.setVisibility(View.INVISIBLE);
                                    featureView.setVisibility(View.VISIBLE);
                                    quoteView.setImageBitmap(null);
                                }
                                fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left,
                                        R.anim.enter_from_left, R.anim.exit_to_right);
                                fragmentTransaction.replace(R.id.fragmentFeatureContainer, fragment);
                                fragmentTransaction.commit();

                            }
                            break;

                            case 8: {

                                overlayVisible = false;
                                compareButton.setVisibility(View.INVISIBLE);
                                applyRipple.setVisibility(View.INVISIBLE);
                                pickerView.setVisibility(View.INVISIBLE);
                                fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left,
                                        R.anim.enter_from_left, R.anim.exit_to_right);
                                fragmentTransaction.replace(R.id.fragmentFeatureContainer, fragment);
                                fragmentTransaction.commit();

                            }
                            break;

                            default:
                                break;
                        }

                    } else {
                        fragmentTransaction.replace(R.id.fragmentFeatureContainer, fragment);
                        fragmentTransaction.commit();

                    }

                    // Pops the top entry only after the fragment swap was committed.
                    fragmentStack.remove(backStackCnt - 1);

                    featureView.setImageURI(workingImageUri);
                    // Any unapplied render is discarded from view. Reset and save reappear only if
                    // the preview was marked as edited.
                    if ((applyRipple.getVisibility() == View.VISIBLE && compareButton.getVisibility() == View.VISIBLE) || applyRipple.getVisibility() == View.VISIBLE) {
                        applyRipple.setVisibility(View.INVISIBLE);
                        compareButton.setVisibility(View.INVISIBLE);
                        if (featureView.getTag().toString().equals("effect")) {
                            saveRipple.setVisibility(View.VISIBLE);
                            resetRipple.setVisibility(View.VISIBLE);
                        }

                    }
                    // Returning to a FilterListFragment hides the back button.
                    if (fragment instanceof FilterListFragment) {
                        backButtonLayout.setVisibility(View.INVISIBLE);
                    }

                }

            }

    }

    /**
     * Each crop preset marks crop editing as active and sets the crop view's ratio lock. The
     * CropAspectState object is local and dropped at return.
     */
    public void setFreeCrop() {
        isEditingCrop = true;
        CropAspectState state = new CropAspectState();
        state.fixedAspect = false;
        cropView.setFixedAspectRatio(state.fixedAspect);

    }

    /**
     * Fixed 1:1 ratio.
     */
    public void setSquareCrop() {
        isEditingCrop = true;
        CropAspectState state = new CropAspectState();
        state.fixedAspect = true;
        cropView.setFixedAspectRatio(state.fixedAspect);
        state.aspectRatio = new Pair<>(1, 1);
        cropView.setAspectRatio(state.aspectRatio.first, state.aspectRatio.second);

    }

    /**
     * Fixed 4:3 ratio.
     */
    public void setCrop4x3() {
        isEditingCrop = true;
        CropAspectState state = new CropAspectState();
        state.fixedAspect = true;
        cropView.setFixedAspectRatio(state.fixedAspect);
        state.aspectRatio = new Pair<>(4, 3);
        cropView.setAspectRatio(state.aspectRatio.first, state.aspectRatio.second);
    }

    /**
     * Fixed 16:9 ratio.
     */
    public void setCrop16x9() {
        isEditingCrop = true;
        CropAspectState state = new CropAspectState();
        state.fixedAspect = true;
        cropView.setFixedAspectRatio(state.fixedAspect);
        state.aspectRatio = new Pair<>(16, 9);
        cropView.setAspectRatio(state.aspectRatio.first, state.aspectRatio.second);
    }

    /**
     * Fixed 9:16 ratio.
     */
    public void setCrop9x16() {
        isEditingCrop = true;
        CropAspectState state = new CropAspectState();
        state.fixedAspect = true;
        cropView.setFixedAspectRatio(state.fixedAspect);
        state.aspectRatio = new Pair<>(9, 16);
        cropView.setAspectRatio(state.aspectRatio.first, state.aspectRatio.second);
    }


    /* opengl fragment section.*/

    public void showTwoInputFilterPopup(View view, Class<? extends GPUImageTwoInputFilter> filterClass, int backgroundResId, double value) {

        // The GPU handler is created once and reused, so onDestroy can remove the one runnable it
        // may hold.
        if (handlerForGpu == null) {
            handlerForGpu = new Handler();
        }
        resultBitmap = null;

        featureView.setImageURI(workingImageUri);

        seekOneView = getLayoutInflater().inflate(R.layout.seek_one_initial_popup, null);
        seekOnePopup = new PopupWindow(
                seekOneView,
                LinearLayout.LayoutParams.MATCH_PARENT,
                popupHeightPx
        );
        seekOnePopup.setAnimationStyle(R.style.Animation);
        SeekBar mSeekBar1 = (SeekBar) seekOneView.findViewById(R.id.seek_bar_name);
        TextView progressVal = (TextView) seekOneView.findViewById(R.id.prgval_view_name);
        TextView textName = (TextView) seekOneView.findViewById(R.id.tv_name);
        textName.setTypeface(fontTypeface);
        progressVal.setTypeface(fontTypeface);
        textName.setText("Intensity");
        mSeekBar1.setMax(255);
        mSeekBar1.setProgress(255);
        progressVal.setText("255");

        // The GPUImage and filter are kept in fields, unlike the other GPU popups, so the
        // intensity listener and the stored runnable can rebuild the filter later.
        gpuImage = new GPUImage(this);
        featureView.setImageURI(workingImageUri);
        gpuImage.setImage(((BitmapDrawable) featureView.getDrawable()).getBitmap());
        gpuImage.requestRender();
        // The first render uses full intensity 255 to match the slider's starting position.
        gpuFilter = buildTwoInputFilter(filterClass, backgroundResId, 255);
        gpuImage.setFilter(gpuFilter);

        resultBitmap = gpuImage.getBitmapWithFilterApplied();
        featureView.setImageBitmap(resultBitmap);
        featureView.setEnabled(true);
        overlayView.setVisibility(View.INVISIBLE);

        // The runnable keeps the filter class and background resource so a later intensity change
        // can rebuild the same filter.
        gpuRunnable = new ApplyFilterRunnable(this, filterClass, backgroundResId);

        mSeekBar1.setOnSeekBarChangeListener(new AlphaSeekBarListener(this, progressVal));

        seekOnePopup.setOutsideTouchable(false);
        seekOnePopup.setBackgroundDrawable(new ColorDrawable());
        int firstOffsetVal = getNavigationBarHeight();

        int finalOffset = firstOffsetVal == 0 ? 0 : firstOffsetVal - 10;
        seekOnePopup.showAtLocation(view, Gravity.BOTTOM, 0, finalOffset + offset - 5);
        seekOnePopup.showAsDropDown(view);
    }

    /**
     * Instantiates the filter class reflectively, which needs a public no-argument constructor.
     * The background resource is faded to the given intensity and scaled to 480 px wide (960x1280
     * becomes 480x640). Any exception returns null.
     */
    GPUImageFilter buildTwoInputFilter(Class<? extends GPUImageTwoInputFilter> filterClass, int backgroundResId, int intensity) {
        GPUImageTwoInputFilter filter;
        try {
            filter = filterClass.newInstance();

            Bitmap bitmap = ((BitmapDrawable) getResources().getDrawable(backgroundResId)).getBitmap();

            filter.setBitmap(scaleBitmap(applyAlphaToBitmap(bitmap, intensity), 480));

        } catch (Exception e) {
            filter = null;
        }
        return filter;
    }

    /**
     * Draws the bitmap onto a transparent ARGB canvas with the given paint alpha. 255 keeps it
     * opaque and 128 gives about half opacity.
     */
    public Bitmap applyAlphaToBitmap(Bitmap bitmap, int intensity) {
        Bitmap alphaBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(alphaBitmap);
        canvas.drawARGB(0x00, 0x00, 0x00, 0x00);
        Paint paint = new Paint();
        paint.setAlpha(intensity);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return alphaBitmap;
    }

    public void removeStickerView() {
        stickerLayout.removeView(currentSticker);
    }

    /**
     * Builds a sticker layer the size of stickerLayout, so it should run after layout. A sticker
     * view sits inside a container with an eraser view added after it. The current views are
     * stored for clearStickerPanel.
     */
    public void showStickerPanel(int stickerResId) {
        int bitmapHeight = stickerLayout.getHeight();
        int bitmapWidth = stickerLayout.getWidth();
        threeDTextView.setVisibility(View.VISIBLE);
        threeDTextView.setTextColor(Color.BLACK);
        eraserView.setVisibility(View.VISIBLE);
        eraserView.setImageResource(R.drawable.sha_thumb_eraser);
        StickerContainer stickerContainer = new StickerContainer(this);
        stickerContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        StickerImageView stickerImage = new StickerImageView(this, bitmapHeight, bitmapWidth);
        stickerImage.setImageResource(stickerResId);
        stickerIndex = stickerResId;
        stickerImage.setOperationListener(new StickerRemoveCallback(this, stickerContainer));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(bitmapWidth, bitmapHeight);
        stickerContainer.addView(stickerImage, params);
        EraserView eraser = new EraserView(this);
        eraser.setVisibility(View.GONE);
        // The eraser starts hidden and draws in a software layer. The eraser button's listener
        // receives it along with the sticker.
        eraser.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        threeDTextView.setOnClickListener(new StickerEditClickListener(this, stickerContainer, stickerImage));

        stickerLayout.setDrawingCacheEnabled(true);
        refreshShapeView.setOnClickListener(new ChoiceClickListener(this, stickerResId));
        eraserView.setOnClickListener(new StickerDoneClickListener(this, stickerContainer, stickerImage, eraser));

        SeekBar mSeekBar = (SeekBar) eraserSizePanel.findViewById(R.id.seek_bar_name);
        TextView progressVal = (TextView) eraserSizePanel.findViewById(R.id.prgval_view_name);
        TextView textName = (TextView) eraserSizePanel.findViewById(R.id.tv_name);

        mSeekBar.setMax(100);
        // The size slider starts at the eraser's own current size, and EraserSizeListener writes
        // changes back to it.
        mSeekBar.setProgress(eraser.eraserSize);
        progressVal.setText("" + eraser.eraserSize);
        textName.setText("Size");
        mSeekBar.setOnSeekBarChangeListener(new EraserSizeListener(this, eraser, progressVal));
        // The eraser is added after the container, so it draws above the sticker in the
        // FrameLayout.
        stickerLayout.addView(stickerContainer, params);
        stickerLayout.addView(eraser, params);
        stickerLayout.setVisibility(View.VISIBLE);
        setStickerViews(stickerImage, stickerContainer, eraser);

    }


    /**
     * Records the active sticker views so removeStickerView and clearStickerPanel know what to
     * remove.
     */
    private void setStickerViews(StickerImageView stickerImage, StickerContainer stickerContainer, EraserView eraser) {

        currentSticker = stickerImage;
        currentStickerContainer = stickerContainer;
        currentEraser = eraser;
    }

    /**
     * Hides the sticker controls, removes the views and releases the eraser. The catch also ends
     * the call quietly when no panel is open and the container reference is null.
     */
    public void clearStickerPanel() {
        try {
            eraserSizePanel.setVisibility(View.INVISIBLE);
            threeDTextView.setVisibility(View.GONE);
            refreshShapeView.setVisibility(View.GONE);
            eraserView.setVisibility(View.GONE);
            stickerLayout.removeView(currentStickerContainer);
            stickerLayout.removeView(currentEraser);
            if (currentEraser != null) {
                currentEraser.setImageBitmap(null);
                currentEraser.release();
                currentEraser = null;
            }

            currentStickerContainer.clear();
            currentStickerContainer = null;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a sparkle brush layer the size of stickerLayout. A MaskPaintView starts in sparkle
     * mode, not erase mode. It gets a copy of the quote image, the layout's matrix and the sparkle
     * resource, and the eraser, sparkle and refresh buttons get listeners tied to it.
     */
    public void showSparklePanel(int sparkleResId) {
        int bitmapHeight = stickerLayout.getHeight();
        int bitmapWidth = stickerLayout.getWidth();
        eraserView.setVisibility(View.VISIBLE);
        sparkleView.setVisibility(View.VISIBLE);
        stickerLayout.setVisibility(View.VISIBLE);
        MaskPaintView sparkleEditer = new MaskPaintView(this);
        sparkleEditer.setVisibility(View.GONE);
        sparkleEditer.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        eraserView.setImageResource(R.drawable.sha_thumb_eraser);
        refreshShapeView.setVisibility(View.VISIBLE);
        sparkleView.setImageResource(R.drawable.thumb_sparkle_draw_hover);
        stickerLayout.setDrawingCacheEnabled(true);
        eraserView.setOnClickListener(new EraseModeClickListener(this, sparkleEditer));

        sparkleView.setOnClickListener(new SparkleModeClickListener(this, sparkleEditer));
        refreshShapeView.setOnClickListener(new ToolClickListener(this, sparkleResId));

        SeekBar mSeekBar = (SeekBar) eraserSizePanel.findViewById(R.id.seek_bar_name);
        TextView progressVal = (TextView) eraserSizePanel.findViewById(R.id.prgval_view_name);
        TextView textName = (TextView) eraserSizePanel.findViewById(R.id.tv_name);

        mSeekBar.setMax(100);
        mSeekBar.setProgress(sparkleEditer.eraserSize);
        progressVal.setText("" + sparkleEditer.eraserSize);
        textName.setText("Size");
        mSeekBar.setOnSeekBarChangeListener(new BrushSizeListener(this, sparkleEditer, progressVal));

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(bitmapWidth, bitmapHeight);
        stickerLayout.addView(sparkleEditer, params);
        sparkleEditer.setIsSparkle(true);
        sparkleEditer.setIsErase(false);
        // quoteView must already show an image, because drawableToBitmap needs its drawable.
        sparkleEditer.loadMask(Bitmap.createBitmap(drawableToBitmap(quoteView.getDrawable())), stickerLayout.getMatrix(), sparkleResId);
        setSparkleView(sparkleEditer);
        sparkleEditer.setVisibility(View.VISIBLE);
    }

    private void setSparkleView(MaskPaintView sparkle) {
        currentSparkle = sparkle;
    }

    /**
     * Returns a BitmapDrawable's own bitmap without copying. Any other drawable is drawn into a
     * new ARGB bitmap at its intrinsic size.
     */
    public Bitmap drawableToBitmap(Drawable drawable) {

        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                return bitmapDrawable.getBitmap();
            }
        }

        Bitmap bitmaptemp;
        // Drawables without an intrinsic size, such as a ColorDrawable, which reports -1, get a
        // 1x1 bitmap instead.
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            bitmaptemp = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        } else {
            bitmaptemp = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        }

        // draw the drawable into the new bitmap
        Canvas canvas = new Canvas(bitmaptemp);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmaptemp;
    }

    /**
     * Hides the sparkle controls, removes the brush view and releases its resources, always
     * clearing currentSparkle.
     */
    public void clearSparklePanel() {
        try {
            sparkleView.setVisibility(View.GONE);

            refreshShapeView.setVisibility(View.GONE);

            eraserView.setVisibility(View.GONE);

            eraserSizePanel.setVisibility(View.INVISIBLE);

            stickerLayout.removeView(currentSparkle);
            if (currentSparkle != null) {
                currentSparkle.release();
                currentSparkle.setImageBitmap(null);
            }
            currentSparkle = null;

        } catch (Exception e) {
            e.printStackTrace();
            Log.d("_!", " = " + e);
        }
    }


    /**
     * Toggles the discard popup. When opening it, the ad is reloaded and the cancel, save and exit
     * actions are attached.
     */
    protected void showDiscardDialog(Activity currentActivity) {
        LinearLayout cancel = (LinearLayout) discardPopupView.findViewById(R.id.cancel_layout);
        LinearLayout save = (LinearLayout) discardPopupView.findViewById(R.id.save_layout);
        LinearLayout exit = (LinearLayout) discardPopupView.findViewById(R.id.discard_layout);
        if (discardPopup.isShowing()) {
            discardPopup.dismiss();
        } else {
            adNativeView.loadAd(new AdRequest.Builder().build());
            discardPopup.setOutsideTouchable(true);
            discardPopup.showAtLocation(discardPopupView, Gravity.CENTER, 0, 0);

            cancel.setOnClickListener(new AdLoadClickListener(this));
            save.setOnClickListener(new ShareClickListener(this));
            exit.setOnClickListener(new ExitClickListener(this));
        }
    }


    /*destroying the resources*/
    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected void onDestroy() {

        // Removes pending handler callbacks first so no queued runnable runs during teardown. It
        // then clears image views, releases adapters and bitmaps, interrupts any worker, destroys
        // RenderScript objects and asks for a garbage collection.
        super.onDestroy();
        interstitialAd = null;
        adRequest = null;

        if (adNativeView != null)
            adNativeView.destroy();

        if (handler != null) {
            handler.removeCallbacks(handlerRunnable);
        }
        if (secondHandler != null) {
            secondHandler.removeCallbacks(secondHandlerRunnable);
        }
        if (handlerForGpu != null) {
            handlerForGpu.removeCallbacks(gpuRunnable);
        }
        applyButton.setImageBitmap(null);
        nextButton.setImageBitmap(null);
        upperBackground.setImageBitmap(null);
        compareView.setImageBitmap(null);
        featureView.setImageBitmap(null);
        rotateColorView.setImageBitmap(null);
        horizontalSplitView.setImageBitmap(null);
        overlayView.setImageBitmap(null);
        featureView.reset();
        transparentLoader.setImageBitmap(null);
        cropView.setImageBitmap(null);
        backView.setImageBitmap(null);
        compareButton.setImageBitmap(null);
        addTextView.setImageBitmap(null);
        pickerView.setImageBitmap(null);
        textMotionView.destroyDrawingCache();
        textMotionView = null;

        if (textLayout != null) {
            textLayout.destroyDrawingCache();
            textLayout.setBackground(null);
            textLayout = null;
        }
        if (shareThumbRight != null)
            shareThumbRight.setImageBitmap(null);

        if (fragmentStack != null)
            fragmentStack.clear();

        currentStickerContainer = null;
        if (refreshShapeView != null)
            refreshShapeView.setImageBitmap(null);
        if (threeDTextView != null)
            threeDTextView.setText(null);
        if (eraserView != null)
            eraserView.setImageBitmap(null);

        if (sparkleView != null)
            sparkleView.setImageBitmap(null);

        // homeFragment is always set in onCreate, so only its adapters need null checks.
        if (homeFragment.stickerAdapter != null) {
            homeFragment.stickerAdapter.release();
            homeFragment.stickerAdapter = null;
        }

        if (homeFragment.overlayAdapter != null) {
            homeFragment.overlayAdapter.releaseContext();
            homeFragment.overlayAdapter = null;
        }

        if (homeFragment.imageAdapter != null) {
            homeFragment.imageAdapter.releaseContext();
            homeFragment.imageAdapter = null;
        }
        if (currentFragment != null)
            currentFragment = null;
        // Recycling frees the pixel memory of the last render and source. Nothing may draw them
        // after this point.
        if (resultBitmap != null) {
            resultBitmap.recycle();
            resultBitmap = null;
        }

        if (sourceBitmap != null) {
            sourceBitmap.recycle();
            sourceBitmap = null;
        }

        if (pixelBuffer != null) {
            pixelBuffer = null;
        }

        if (processingThread != null && processingThread.isAlive()) {
            processingThread.interrupt();
            processingThread = null;
        }

        if (seekFourPopup != null) {
            seekFourPopup = null;
            seekFourView = null;
        }
        if (seekThreePopup != null) {
            seekThreePopup = null;
            seekThreeView = null;
        }

        if (seekTwoPopup != null) {
            seekTwoPopup = null;
            seekTwoView = null;
        }

        if (seekThreeMidPopup != null) {
            seekThreeMidPopup = null;
            seekThreeMidView = null;
        }

        if (seekOnePopup != null) {
            seekOnePopup = null;
            seekOneView = null;
        }

        if (discardPopup != null) {
            discardPopup = null;
            discardPopupView = null;
        }

        if (currentSticker != null)
            currentSticker.setImageBitmap(null);

        if (quoteView != null)
            quoteView.setImageBitmap(null);

        if (gpuImage != null) {
            gpuImage = null;
        }
        if (gpuFilter != null)
            gpuFilter.destroy();


        if (overlayView != null)
            overlayView.setImageBitmap(null);

        loadingIndicator.destroyDrawingCache();
        loadingIndicator = null;

        compareButton.setBackground(null);
        undoButton.setBackground(null);
        resetRipple.setBackground(null);
        saveRipple.setBackground(null);

        fontTypeface = null;

        // The rs context is destroyed, then the allocations still referenced by fields are
        // destroyed and cleared.
        if (rs != null) {
            rs.destroy();
            rs = null;
        }

        if (inAllocation != null) {
            inAllocation.destroy();
            inAllocation = null;
        }

        if (outAllocation != null) {
            outAllocation.destroy();
            outAllocation = null;
        }

        if (blendAllocation != null) {
            blendAllocation.destroy();
            blendAllocation = null;
        }

        if (histogramAllocation != null) {
            histogramAllocation.destroy();
            histogramAllocation = null;
        }

        if (lutAllocation != null) {
            lutAllocation.destroy();
            lutAllocation = null;
        }

        cancellableBlurTask = null;
        imageProcessTask = null;
        blurTask = null;
        filterTask = null;
        paramFilterTask = null;
        blendTask = null;
        effectTask = null;
        overlayTask = null;
        float3FilterTask = null;
        composeTask = null;
        floatFilterTask = null;
        // Clears Glide's memory cache, then empties and walks the feature container so its images
        // and drawable callbacks are released.
        Glide.get(getApplicationContext()).clearMemory();
        featureContainer.removeAllViews();
        recycleViewTree(featureContainer);
        Runtime.getRuntime().gc();
    }

    /**
     * A "GoTo" extra equal to "Gallery" opens the system image chooser with request code 1, which
     * onActivityResult handles.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        goToExtra = intent.getStringExtra("GoTo");

        if (goToExtra != null && goToExtra.equals("Gallery")) {
            Intent intentA = new Intent();
            intentA.setType("image/*");
            intentA.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(intentA, "Select Picture"), 1);
        }
    }

    /**
     * Only a successful request 1 with a data URI loads the picked image as the new working copy.
     * Cancelled or empty results change nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                loadImageFromUri(data.getData());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Walks the view tree depth first. It detaches background drawable callbacks so they stop
     * referencing their views, clears ImageView bitmaps and empties each ViewGroup after its
     * children are processed.
     */
    private void recycleViewTree(View view) {
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }

        if (view instanceof ImageView) {
            ((ImageView) view).setImageBitmap(null);
        } else if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            for (int i = 0; i < vg.getChildCount(); i++) {
                recycleViewTree(vg.getChildAt(i));
            }

            // AdapterView does not support removeAllViews and throws if asked, so adapter-backed
            // groups keep their children.
            if (!(view instanceof AdapterView)) {
                vg.removeAllViews();
            }
        }
    }

}
