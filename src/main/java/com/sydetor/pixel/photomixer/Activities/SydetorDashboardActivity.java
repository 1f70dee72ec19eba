/*
 * Runs the dashboard screen. onCreate builds three slot-machine wheels sized to the window, three
 * full-screen popups that each hold a native ad, two interstitials and a rating prompt. It then
 * picks a random background drawable and passes it to setBlurSource, which rebuilds the
 * RenderScript context and its two allocations around that drawable and starts a PreviewAsyncTask;
 * applyBlur runs the intrinsic blur from the input allocation into blurBitmap. showResult fills
 * and shows the roulette popup, and onBackPressed closes whichever popup is open, showing
 * interstitials and refreshing ads as it does, or opens the exit popup. onDestroy releases the
 * RenderScript objects, bitmaps, ad views and view references.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.Element;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.ScriptIntrinsicBlur;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.heyzap.sdk.ads.HeyzapAds;
import com.sydetor.pixel.photomixer.JavaClass.ViewProvider;
import com.sydetor.pixel.photomixer.JavaClass.WheelView;
import com.sydetor.pixel.photomixer.R;
import com.sydetor.pixel.photomixer.rating.RatingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SydetorDashboardActivity extends AppCompatActivity {

    public static int instanceCount = 0;
    /**
     * Index into dashImages of the background now being blurred; it gets a new random value in
     * onCreate and whenever Back closes the long-press popup.
     */
    int currentIndex;
    /**
     * Name of the private SharedPreferences file that onCreate opens into prefs.
     */
    private final String prefsName = "preferences_insta";
    Typeface typeface;
    SharedPreferences prefs;
    ImageView settingImage;
    ImageView galleryImage;
    ImageView cameraImage;
    ImageView originalImage;
    ImageView blurImage;
    ImageView touchImage;
    ImageView blackHoverImage;
    LinearLayout lowerBg;
    LinearLayout upperBg;
    RelativeLayout longPressLayout;
    ImageView previewImage;
    LinearLayout previewLayout;
    LinearLayout mainContainer;
    ImageView spinButton;
    TextView rouletteResultText;
    WheelView wheel1;
    WheelView wheel2;
    WheelView wheel3;
    int wheelIndex1;
    int wheelIndex2;
    int wheelIndex3;
    List<ViewProvider> slots1;
    List<ViewProvider> slots2;
    List<ViewProvider> slots3;
    Random spinRandom;
    InterstitialAd rouletteInterstitial;
    InterstitialAd longPressInterstitial;
    NativeExpressAdView rouletteAdView;
    NativeExpressAdView longPressAdView;
    NativeExpressAdView exitAdView;
    TextView landscapeText;
    TextView galleryText;
    TextView cameraText;
    TextView settingText;
    RatingDialog ratingDialog;
    boolean adShown;

    Animation slideUpAnimation;
    /** Modify this value to increase or decrease the blur factor. */
    private static final float BLUR_RADIUS = 25f;
    /**
     * Destination of the blur. setBlurSource creates it with the decoded drawable's width, height
     * and config, applyBlur fills it, and onDestroy recycles it.
     */
    Bitmap blurBitmap;
    /**
     * The context owns both allocations below. setBlurSource destroys all three and builds new
     * ones for each source image, so the pair always describes the current input and blurBitmap.
     */
    RenderScript renderScript;
    Allocation inputAllocation;
    Allocation outputAllocation;
    private DisplayMetrics displayMetrics;

    /**
     * Latest blur task. setBlurSource cancels it with cancel(false) before starting a new one,
     * which flags the old task but lets a running background step finish.
     */
    PreviewAsyncTask blurTask;
    Random random;
    /**
     * Background drawables picked at random. Each pick uses nextInt(10), so the index falls
     * between 0 and 9.
     */
    int[] dashImages = {R.drawable.dash_1, R.drawable.dash_2,
            R.drawable.dash_3, R.drawable.dash_4,
            R.drawable.dash_5,
            R.drawable.dash_6,
            R.drawable.dash_7,
            R.drawable.dash_8,
            R.drawable.dash_9,
            R.drawable.dash_10,
            R.drawable.dash_11,
    };


    private final int delayMillis = 2500;
    private final int startDelay = 0;

    LinearLayout leftLayout;
    LinearLayout centerLayout;
    LinearLayout rightLayout;
    LinearLayout fourthLayout;

    ImageView thumbnail1;
    ImageView thumbnail2;
    ImageView thumbnail3;
    ImageView thumbnail4;

    TextView label1;
    TextView label2;
    TextView label3;
    TextView label4;
    TextView label5;
    LinearLayout bottomBar;

    int[] makerImages = {R.drawable.coffee_maker, R.drawable.teapot, R.drawable.espresso_machine};
    int[] filterImages = {R.drawable.coffee_filter, R.drawable.tea_strainer, R.drawable.espresso_tamper};
    int[] beanImages = {R.drawable.coffee_grounds, R.drawable.loose_tea, R.drawable.espresso_beans};
    int[] makerLabels = {R.string.coffee_maker, R.string.teapot, R.string.espresso_machine};
    int[] filterLabels = {R.string.coffee_filter, R.string.tea_strainer, R.string.espresso_tamper};
    int[] beanLabels = {R.string.coffee_grounds, R.string.loose_tea, R.string.espresso_beans};

    Handler handler = new DashboardHandler(this);

    View confirmPopupView;
    PopupWindow confirmPopup;

    PopupWindow longPressPopup;
    View longPressPopupView;
    PopupWindow exitPopup;
    View exitPopupView;

    PopupWindow roulettePopup;
    View roulettePopupView;

    int screenHeight;



    /**
     * setContentView must run before any findViewById here. The three popups are inflated before
     * the first setBlurSource call, so each of them exists before any Back press can reach
     * onBackPressed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Heyzap starts with the publisher id from resources. onBackPressed later calls its
        // InterstitialAd.display each time it closes the long-press or roulette popup.
        HeyzapAds.start(getResources().getString(R.string.publisher_id), this);
        setContentView(R.layout.activity_dashboard);

        // Two separate interstitials share one ad unit id. One is shown after the long-press
        // preview closes and the other after the roulette popup closes, and each is reloaded right
        // after its show attempt so it can serve the next dismissal.
        rouletteInterstitial = new InterstitialAd(this);
        rouletteInterstitial.setAdUnitId(getResources().getString(R.string.INTERSTITIAL_App_id));
        // The emulator is registered as a test device, so runs on an emulator get test ads for
        // these interstitial requests.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();

        rouletteInterstitial.loadAd(adRequest);

        longPressInterstitial = new InterstitialAd(this);
        longPressInterstitial.setAdUnitId(getResources().getString(R.string.INTERSTITIAL_App_id));
        AdRequest adRequest1 = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();

        longPressInterstitial.loadAd(adRequest1);
        // Set up with thresholds of 3 days and 3 launches and made not cancelable. RatingDialog
        // itself decides when the prompt actually appears.
        if (ratingDialog == null) {
            ratingDialog = new RatingDialog(this, getResources().getString(R.string.rating_email_id));
        }


        ratingDialog.setMessage(getResources().getString(R.string.rate_message))
                .setTitle(getResources().getString(R.string.rate_title))
                .setCancelable(false)
                .setDaysUntilPrompt(3)
                .setLaunchesUntilPrompt(3);

        slideUpAnimation = AnimationUtils.loadAnimation(this,
                R.anim.slide_up);
        prefs = getSharedPreferences(prefsName, MODE_PRIVATE);
        typeface = Typeface.createFromAsset(getAssets(), "fonts/oswald_light.ttf");
        displayMetrics = getResources().getDisplayMetrics();
        screenHeight = displayMetrics.heightPixels;

        settingImage = (ImageView) findViewById(R.id.setting_iv);
        galleryImage = (ImageView) findViewById(R.id.gallery_iv);
        cameraImage = (ImageView) findViewById(R.id.camera_iv);
        originalImage = (ImageView) findViewById(R.id.original_image_iv);
        blurImage = (ImageView) findViewById(R.id.blur_image_iv);
        touchImage = (ImageView) findViewById(R.id.touch_iv);
        blackHoverImage = (ImageView) findViewById(R.id.black_hover_iv);
        lowerBg = (LinearLayout) findViewById(R.id.dash_lower_bg);
        upperBg = (LinearLayout) findViewById(R.id.dash_upper_bg);

        mainContainer = (LinearLayout) findViewById(R.id.dash_main_container);


        spinButton = (ImageView) findViewById(R.id.dash_spin);

        wheel1 = (WheelView) findViewById(R.id.wheel1);
        wheel2 = (WheelView) findViewById(R.id.wheel2);
        wheel3 = (WheelView) findViewById(R.id.wheel3);
        // Each wheel gets three SlotItemViewFactory entries, built from the wheel number (1 to 3)
        // and the item index (0 to 2), which makes nine distinct pairs across the wheels.
        slots1 = new ArrayList<>();
        slots2 = new ArrayList<>();
        slots3 = new ArrayList<>();
        slots1.add(new SlotItemViewFactory(this, 1, 0));
        slots1.add(new SlotItemViewFactory(this, 1, 1));
        slots1.add(new SlotItemViewFactory(this, 1, 2));
        wheel1.setSlotItems(slots1);
        slots2.add(new SlotItemViewFactory(this, 2, 0));
        slots2.add(new SlotItemViewFactory(this, 2, 1));
        slots2.add(new SlotItemViewFactory(this, 2, 2));
        wheel2.setSlotItems(slots2);
        slots3.add(new SlotItemViewFactory(this, 3, 0));
        slots3.add(new SlotItemViewFactory(this, 3, 1));
        slots3.add(new SlotItemViewFactory(this, 3, 2));
        wheel3.setSlotItems(slots3);
        // Two items are visible at once in each wheel's window.
        wheel1.setNumberOfVisibleItems(2);
        wheel2.setNumberOfVisibleItems(2);
        wheel3.setNumberOfVisibleItems(2);

        wheel1.setWheelBackground(getResources().getDrawable(R.drawable.wheel_frame));
        wheel2.setWheelBackground(getResources().getDrawable(R.drawable.wheel_frame));
        wheel3.setWheelBackground(getResources().getDrawable(R.drawable.wheel_frame));

        // Each of the three wheels reports the end of its scroll to a different listener class, so
        // what happens when a spin stops lives in those classes.
        wheel1.setScrollFinishedListener(new CountSettingListener(this));

        wheel2.setScrollFinishedListener(new FirstSlotIndexListener(this));

        wheel3.setScrollFinishedListener(new SecondSlotIndexListener(this));


        // showResult re-enables spinButton whenever it presents a result.
        spinButton.setOnClickListener(new SpinButtonClickListener(this));

        // Window metrics measured here decide the wheel sizes below.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);


        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;
        // Converts 5 dp to pixels, rounded to the nearest pixel. At density 3.0 this gives
        // (int)(15 + 0.5) = 15.
        int padding_in_px = (int) (5 * getResources().getDisplayMetrics().density + 0.5f);

        int calculatedHeight;
        int calculatedWidth;
        // In landscape (width greater than height) the wheel area gets 65% of the width and 60% of
        // the height. Otherwise, including a square screen, it gets 90% and 35%. Integer math
        // truncates, so a 1080 x 1920 portrait window gives 972 x 672.
        if(width>height){
           calculatedWidth = (width*65)/100;
           calculatedHeight = (height*60)/100;
        }else{
            Log.e("_!dash","inside else");
           calculatedWidth = (width*90)/100;
           calculatedHeight = (height*35)/100;
        }


// one third of the width left after the paddings
        int calculatedtWdith = (((calculatedWidth-(padding_in_px*2)))/3);

// set its width/height
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) wheel1.getLayoutParams();
        // In the 972 px example with 15 px padding, each wheel is (972 - 30) / 3 = 314 px wide, so
        // three wheels plus two 15 px gaps fill exactly 972 px.
        lp.width = calculatedtWdith;
        lp.height = calculatedHeight;


        LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) wheel2.getLayoutParams();
        lp2.width = calculatedtWdith;
        lp2.height = calculatedHeight;
        // Only wheels 2 and 3 get a left margin; these are the two gaps the width formula set
        // aside.
        lp2.leftMargin=padding_in_px;

        LinearLayout.LayoutParams lp3 = (LinearLayout.LayoutParams) wheel3.getLayoutParams();
        lp3.width = calculatedtWdith;
        lp3.height = calculatedHeight;
        lp3.leftMargin=padding_in_px;

    View view_thickLine1 = findViewById(R.id.thickLine1);
    View view_thickLine2 = findViewById(R.id.thickLine2);
    RelativeLayout.LayoutParams lp4 = (RelativeLayout.LayoutParams) view_thickLine1.getLayoutParams();
    // The expression comes to calculatedWidth, so both thick lines span the full row. The wheel
    // widths are truncated by the division by 3, so the wheels can together be up to 2 px narrower
    // than the lines.
    lp4.width = (calculatedWidth-(padding_in_px*2))+(padding_in_px*2);
     RelativeLayout.LayoutParams lp5 = (RelativeLayout.LayoutParams) view_thickLine2.getLayoutParams();
        lp5.width = (calculatedWidth-(padding_in_px*2))+(padding_in_px*2);

        longPressLayout = (RelativeLayout) findViewById(R.id.longpress_layout);
        landscapeText = (TextView) findViewById(R.id.landscape_txtView);
        galleryText = (TextView) findViewById(R.id.gallery_tv);
        cameraText = (TextView) findViewById(R.id.camera_tv);
        settingText = (TextView) findViewById(R.id.setting_tv);

        // Three full-screen popups are inflated once and reused. Each holds its own native ad
        // view, loaded now and loaded again when the popup is closed or, for the exit popup,
        // reopened.
        longPressPopupView = getLayoutInflater().inflate(R.layout.longpress_popup, null);
        longPressPopup = new PopupWindow(longPressPopupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        // These views sit inside the popup's layout, so they are looked up on longPressPopupView
        // rather than on the activity.
        previewImage = (ImageView) longPressPopupView.findViewById(R.id.preview_iv);
        previewLayout = (LinearLayout) longPressPopupView.findViewById(R.id.preview_img_layout);
        longPressAdView = (NativeExpressAdView) longPressPopupView.findViewById(R.id.nativeAdView_blur);
        AdRequest mPublisherAdRequest = new AdRequest.Builder().build();

        longPressAdView.loadAd(mPublisherAdRequest);


        roulettePopupView = getLayoutInflater().inflate(R.layout.roulette_popup, null);
        roulettePopup = new PopupWindow(roulettePopupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        rouletteResultText = (TextView) roulettePopupView.findViewById(R.id.roulette_selected_num_tv);
        rouletteAdView = (NativeExpressAdView) roulettePopupView.findViewById(R.id.nativeAdView_roulette);

        AdRequest mPublisherAdRequest1 = new AdRequest.Builder().build();
        rouletteAdView.loadAd(mPublisherAdRequest1);

        exitPopupView = getLayoutInflater().inflate(R.layout.exit_popup, null);
        exitPopup = new PopupWindow(exitPopupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        exitAdView = (NativeExpressAdView) exitPopupView.findViewById(R.id.nativeAdView);
        AdRequest mPublisherAdRequest2 = new AdRequest.Builder().build();
        exitAdView.loadAd(mPublisherAdRequest2);
        settingText.setTypeface(typeface);
        galleryText.setTypeface(typeface);
        cameraText.setTypeface(typeface);

        random = new Random();
        // nextInt(10) gives a value from 0 to 9 and chooses the first background before any blur
        // has run.
        currentIndex = random.nextInt(10 - 0) + 0;

        // On this first call renderScript and both allocations are still null, so setBlurSource
        // skips all of its destroy steps.
        setBlurSource(dashImages[currentIndex]);

        // A long press here starts the preview. Closing it with Back, in onBackPressed, sets this
        // layout and blurImage back to VISIBLE.
        longPressLayout.setOnLongClickListener(new PreviewLongClickListener(this));

        settingImage.setOnClickListener(new SettingsClickListener(this));

        galleryImage.setOnClickListener(new GalleryOpenClickListener(this));

        cameraImage.setOnClickListener(new CameraOpenClickListener(this));

    }

    /**
     * Creates a Facebook native ad on the application context. The listener is attached before
     * loadAd and gets the ad, this activity and the target container, so what ends up in the
     * container is decided in NativeAdListener.
     */
    public void showNativeAd(final View container) {
        NativeAd fbAd = new NativeAd(
                getApplicationContext(), getResources().getString(R.string.native_fb_2));
        NativeAdListener nativeAdListener = new NativeAdListener(this, fbAd, container);
        fbAd.setAdListener(nativeAdListener);
        fbAd.loadAd();
    }

    /**
     * Returns true only when an active network reports connected-or-connecting, available and
     * connected all at once. With no active network, getActiveNetworkInfo returns null and the
     * result is false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connection = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connection.getActiveNetworkInfo();

        if (info != null && info.isConnectedOrConnecting() && connection.getActiveNetworkInfo().isAvailable() && connection.getActiveNetworkInfo().isConnected()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds a launch intent for className with the shortcut name in the GoTo extra, then
     * broadcasts the launcher's INSTALL_SHORTCUT action carrying that intent, the name and an icon
     * resource. The toast is shown no matter what the launcher does with the broadcast.
     */
    public void createShortcut(String shortcutname, int iconId, Class className) {
        Intent shortcutIntent = new Intent(getApplicationContext(), className);

        shortcutIntent.putExtra("GoTo", shortcutname);
        shortcutIntent.setAction(Intent.ACTION_MAIN);


        Intent addIntent = new Intent();
        addIntent
                .putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, shortcutname);
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                Intent.ShortcutIconResource.fromContext(
                        getApplicationContext(), iconId));

        addIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        getApplicationContext().sendBroadcast(addIntent);
        Toast.makeText(this, "\"" + shortcutname + "\" Shortcut is added to home screen.", Toast.LENGTH_SHORT).show();
    }

    /**
     * Walks the view tree depth first. For each view it drops the background drawable's callback
     * so the drawable no longer points back to the view, clears ImageView bitmaps, and empties
     * each ViewGroup after visiting its children.
     */
    private void clearViewHierarchy(View v) {
        if (v.getBackground() != null)
            v.getBackground().setCallback(null);

        if (v instanceof ImageView)
            ((ImageView) v).setImageBitmap(null);
        else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                clearViewHierarchy(((ViewGroup) v).getChildAt(i));
            // AdapterView rejects removeAllViews with UnsupportedOperationException, so its
            // children are cleared but left attached.
            if (!(v instanceof AdapterView))
                ((ViewGroup) v).removeAllViews();
        }
    }

    /**
     * Old allocations and the old context are destroyed first. Then a new context is created and
     * both allocations are built on it, since an allocation belongs to the context that made it.
     * The output bitmap copies the input's size and config so the two allocations match pixel for
     * pixel.
     */
    public void setBlurSource(final int resId) {

        if (inputAllocation != null)
            inputAllocation.destroy();
        if (outputAllocation != null)
            outputAllocation.destroy();
        if (renderScript != null)
            renderScript.destroy();
        renderScript = RenderScript.create(this);
        // Precondition: resId must decode to a bitmap, because the result is used below without a
        // check.
        final Bitmap input = decodeBitmap(resId);
        inputAllocation = Allocation.createFromBitmap(renderScript, input);
        blurBitmap = Bitmap.createBitmap(input.getWidth(), input.getHeight(), input.getConfig());
        outputAllocation = Allocation.createFromBitmap(renderScript, blurBitmap);
        // The old task is only flagged, not interrupted, and the new task starts straight after
        // it.
        if (blurTask != null)
            blurTask.cancel(false);

        blurTask = new PreviewAsyncTask(this);
        blurTask.execute();
    }

    /**
     * Runs the intrinsic Gaussian blur on the current renderScript. U8_4 matches the 4-byte
     * ARGB_8888 pixels from decodeBitmap, forEach writes into the output allocation, and copyTo
     * brings the pixels back into the Java bitmap. A new script object is created on every call.
     */
    void applyBlur(Allocation input_allocation, Allocation output_allocation, Bitmap blurBitmap) {
        final ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        // ScriptIntrinsicBlur accepts a radius above 0 and up to 25, so BLUR_RADIUS sits at the
        // top of that range.
        blurScript.setRadius(BLUR_RADIUS);
        blurScript.setInput(input_allocation);
        blurScript.forEach(output_allocation);
        output_allocation.copyTo(blurBitmap);
    }

    /**
     * ARGB_8888 is requested so each pixel is four bytes, which matches the U8_4 element that
     * applyBlur uses.
     */
    final Bitmap decodeBitmap(final int resId) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return BitmapFactory.decodeResource(getResources(), resId, options);
    }

    /**
     * Turns a spin outcome into the roulette popup. Values 1, 2 and 3 insert the coffee, tea or
     * espresso string into the result_text format and use the highlight color; 4 shows the
     * try-again text in white. Any other value leaves result_txt null, so the text is cleared, the
     * previous color stays, and the popup is still shown.
     */
    final void showResult(int result) {
        spinButton.setEnabled(true);
        String result_txt = null;
        Resources resources = this.getResources();
        if (result == 1) {
            String replacedTxt=resources.getString(R.string.beverage_coffee);
            result_txt = String.format(resources.getString(R.string.result_text), replacedTxt);
            rouletteResultText.setTextColor(getResources().getColor(R.color.grid_hover_color));
        } else if (result == 2) {
            String replacedTxt=resources.getString(R.string.beverage_tea);

            result_txt = String.format(resources.getString(R.string.result_text), replacedTxt);
            rouletteResultText.setTextColor(getResources().getColor(R.color.grid_hover_color));
        } else if (result == 3) {
            String replacedTxt=resources.getString(R.string.beverage_espresso);

            result_txt = String.format(resources.getString(R.string.result_text), replacedTxt);
            rouletteResultText.setTextColor(getResources().getColor(R.color.grid_hover_color));
        } else if (result == 4) {
            result_txt = getResources().getString(R.string.try_again_text);
            rouletteResultText.setTextColor(getResources().getColor(R.color.white));
        }
        rouletteResultText.setText(result_txt);
        // Touches outside do not close this popup, so it is closed through onBackPressed, which
        // also shows the interstitials.
        roulettePopup.setOutsideTouchable(false);
        roulettePopup.showAtLocation(roulettePopupView, Gravity.CENTER, 0, 0);
    }

    /**
     * Treats Back as a stack of overlays. It checks confirmPopup, then the long-press popup, then
     * the roulette popup, then the exit popup, and closes only the first one that is showing; if
     * none is showing, it opens the exit popup. The two outer branches differ in that the first
     * also checks confirmPopup and attaches different listener classes to the exit popup's
     * buttons.
     */
    @Override
    public void onBackPressed() {

        // Looked up on every Back press but used only in the branches that open the exit popup.
        LinearLayout cancelLayout = (LinearLayout) exitPopupView.findViewById(R.id.cancel_layout);
        LinearLayout exitLayout = (LinearLayout) exitPopupView.findViewById(R.id.exit_layout);
        if (confirmPopup != null) {
            if (confirmPopup.isShowing()) {
                confirmPopup.dismiss();
            } else if (longPressPopup.isShowing()) {
                longPressPopup.dismiss();
                // Both ad networks are tried: Heyzap's display is called first, then the Google
                // interstitial is shown only if it has finished loading.
                com.heyzap.sdk.ads.InterstitialAd.display(this);

                if (longPressInterstitial.isLoaded()) {
                    longPressInterstitial.show();
                }
                // Reloaded right away so a fresh ad may be ready for the next dismissal; the load
                // happens whether or not the previous ad was shown.
                AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
                longPressInterstitial.loadAd(adRequest);
                previewImage.setImageBitmap(null);
                // After the preview closes, a new background index from 0 to 9 is chosen and
                // blurred again, and the long-press layout and blur image become visible again.
                random = new Random();
                currentIndex = random.nextInt(10 - 0) + 0;
                setBlurSource(dashImages[currentIndex]);
                AdRequest mPublisherAdRequest1 = new AdRequest.Builder().build();
                longPressAdView.loadAd(mPublisherAdRequest1);
                longPressLayout.setVisibility(View.VISIBLE);
                blurImage.setVisibility(View.VISIBLE);
            } else if (roulettePopup.isShowing()) {
                roulettePopup.dismiss();

                com.heyzap.sdk.ads.InterstitialAd.display(this);

                if (rouletteInterstitial.isLoaded()) {
                    rouletteInterstitial.show();
                }
                AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
                rouletteInterstitial.loadAd(adRequest);
                // Refreshes the roulette native ad for the next time the popup is shown.
                rouletteAdView.loadAd(new AdRequest.Builder().build());
            } else if (exitPopup.isShowing()) {
                exitPopup.dismiss();
            } else {
                // The exit ad is reloaded each time this popup opens. Unlike the roulette popup,
                // this one can be closed by a touch outside it.
                AdRequest mPublisherAdRequest2 = new AdRequest.Builder().build();
                exitAdView.loadAd(mPublisherAdRequest2);
                exitPopup.setOutsideTouchable(true);
                exitPopup.showAtLocation(exitPopupView, Gravity.CENTER, 0, 0);

                // Listeners are attached again on every opening. With confirmPopup set, cancel
                // uses DashboardLoadAdClickListener and exit uses DismissAndFinishListener.
                cancelLayout.setOnClickListener(new DashboardLoadAdClickListener(this));

                exitLayout.setOnClickListener(new DismissAndFinishListener(this));
            }
        } else {
            // Same sequence as the branch above, without the confirmPopup step.
            if (longPressPopup.isShowing()) {
                longPressPopup.dismiss();
                com.heyzap.sdk.ads.InterstitialAd.display(this);

                if (longPressInterstitial.isLoaded()) {
                    longPressInterstitial.show();
                }
                AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
                longPressInterstitial.loadAd(adRequest);
                previewImage.setImageBitmap(null);
                random = new Random();
                currentIndex = random.nextInt(10 - 0) + 0;
                setBlurSource(dashImages[currentIndex]);
                AdRequest mPublisherAdRequest1 = new AdRequest.Builder().build();
                longPressAdView.loadAd(mPublisherAdRequest1);
                longPressLayout.setVisibility(View.VISIBLE);
                blurImage.setVisibility(View.VISIBLE);
            } else if (roulettePopup.isShowing()) {
                roulettePopup.dismiss();
                com.heyzap.sdk.ads.InterstitialAd.display(this);

                if (rouletteInterstitial.isLoaded()) {
                    rouletteInterstitial.show();
                }
                AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
                rouletteInterstitial.loadAd(adRequest);
                rouletteAdView.loadAd(new AdRequest.Builder().build());
            } else if (exitPopup.isShowing()) {
                exitPopup.dismiss();
            } else {
                AdRequest mPublisherAdRequest2 = new AdRequest.Builder().build();
                exitAdView.loadAd(mPublisherAdRequest2);
                exitPopup.setOutsideTouchable(true);
                exitPopup.showAtLocation(exitPopupView, Gravity.CENTER, 0, 0);
                // With confirmPopup null, the exit popup's buttons use RetryAdClickListener and
                // QuitClickListener instead.
                cancelLayout.setOnClickListener(new RetryAdClickListener(this));
                exitLayout.setOnClickListener(new QuitClickListener(this));
            }
        }

    }

    /**
     * Calls super first, then drops references to bitmaps, drawables, popups and views, destroys
     * the RenderScript objects and ad views, and finally clears Glide's memory cache and the main
     * container. After this, setBlurSource and onBackPressed must not run, since the fields they
     * use are null.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        longPressInterstitial = null;
        rouletteInterstitial = null;

        ratingDialog = null;
        typeface = null;
        dashImages = null;
        slideUpAnimation = null;
        settingImage.setImageBitmap(null);
        galleryImage.setImageBitmap(null);
        cameraImage.setImageBitmap(null);
        originalImage.setImageBitmap(null);
        blurImage.setImageBitmap(null);
        touchImage.setImageBitmap(null);
        blackHoverImage.setImageBitmap(null);
        lowerBg.setBackground(null);
        upperBg.setBackground(null);
        longPressLayout.setBackground(null);
        previewImage.setImageBitmap(null);
        spinButton.setImageBitmap(null);
        wheel1.setBackground(null);
        wheel2.setBackground(null);
        wheel3.setBackground(null);
        settingImage = null;
        galleryImage = null;
        cameraImage = null;
        originalImage = null;
        blurImage = null;
        touchImage = null;
        blackHoverImage = null;
        lowerBg = null;
        upperBg = null;
        galleryText = null;
        cameraText = null;
        settingText = null;
        longPressLayout = null;
        previewImage = null;
        previewLayout = null;
        spinButton = null;
        rouletteResultText = null;
        wheel1 = null;
        wheel3 = null;
        wheel2 = null;
        makerImages = null;
        filterImages = null;
        beanImages = null;
        makerLabels = null;
        filterLabels = null;
        beanLabels = null;
        slots1.clear();
        slots1 = null;
        slots2.clear();
        slots2 = null;
        slots3.clear();
        slots3 = null;
        // RenderScript objects hold native memory, so they are destroyed explicitly instead of
        // being left to garbage collection; each destroy is guarded against a null field.
        if (renderScript != null) {
            renderScript.destroy();
            renderScript = null;
        }
        if (inputAllocation != null) {
            inputAllocation.destroy();
            inputAllocation = null;
        }
        if (outputAllocation != null) {
            outputAllocation.destroy();
            outputAllocation = null;
        }
        if (blurBitmap != null) {
            // recycle frees the pixel memory at once, and the bitmap must not be drawn after this.
            blurBitmap.recycle();
            blurBitmap = null;
        }
        random = null;
        blurTask = null;
        longPressPopup = null;
        longPressPopupView = null;
        roulettePopupView = null;
        roulettePopup = null;
        exitPopupView = null;
        exitPopup = null;
        // Each ad view is destroyed before its field is nulled, so the ad SDK can release what it
        // holds for that view.
        exitAdView.destroy();
        exitAdView = null;
        rouletteAdView.destroy();
        rouletteAdView = null;
        longPressAdView.destroy();
        longPressAdView = null;

            // An exception on any line here, for example from a field that is still null, is
            // printed and skips the rest of this block. The Glide and container cleanup after the
            // block still runs.
            try {
                thumbnail1.setImageBitmap(null);
                thumbnail2.setImageBitmap(null);
                thumbnail4.setImageBitmap(null);
                thumbnail3.setImageBitmap(null);

                bottomBar.setBackground(null);
                leftLayout.setBackground(null);
                centerLayout.setBackground(null);
                rightLayout.setBackground(null);
                fourthLayout.setBackground(null);


                leftLayout = null;
                centerLayout = null;
                rightLayout = null;
                fourthLayout = null;
                thumbnail4 = null;
                thumbnail3 = null;
                thumbnail1 = null;
                thumbnail2 = null;

                label5 = null;
                label2 = null;
                label1 = null;
                label4 = null;
                label3 = null;
                bottomBar = null;
                leftLayout = null;
                centerLayout = null;
                rightLayout = null;
                fourthLayout = null;
                confirmPopupView = null;
                confirmPopup = null;
            } catch (Exception e) {
                e.printStackTrace();
            }


        // Clears the memory cache of the Glide instance tied to the application context, which
        // affects every screen that uses it, not only this one.
        Glide.get(getApplicationContext()).clearMemory();

        // removeAllViews runs before clearViewHierarchy, so the walk starts from a container that
        // is already empty.
        mainContainer.removeAllViews();
        clearViewHierarchy(mainContainer);
        mainContainer = null;
        // Only a request to the runtime; the collection may not happen right away.
        Runtime.getRuntime().gc();
    }
}
