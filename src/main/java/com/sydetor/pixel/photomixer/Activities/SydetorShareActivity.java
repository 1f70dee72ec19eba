/*
 * Shows a saved picture with buttons for sharing it or setting it as wallpaper, alongside native
 * and interstitial ads. onCreate reads the picture location from the launching intent, loads it
 * through the media store and shows a centred square crop. It then attaches click listeners, which
 * receive the activity, to the share buttons, the preview and the done button. Back toggles an
 * exit popup whose three choices get their own listeners, and onDestroy releases the images, ads
 * and views.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.sydetor.pixel.photomixer.R;

import java.io.IOException;

public class SydetorShareActivity extends AppCompatActivity {
	Uri pictureUri;
	/**
	 * Taken unchanged from the intent extra and parsed into pictureUri.
	 */
	String picturePath;
	/**
	 * The full-size picture. After a non-square crop it has already been recycled by
	 * ThumbnailUtils.
	 */
	Bitmap pictureBitmap;

	LinearLayout mainContainer,doneLayout;

	RelativeLayout messengerLayout,whatsappLayout,facebookLayout,wallpaperLayout,instagramLayout,moreLayout;

	ImageView messengerIcon,whatsappIcon,facebookIcon,wallpaperIcon,instagramIcon,moreIcon,squarePreview;

	TextView messengerLabel,whatsappLabel,facebookLabel,wallpaperLabel,instagramLabel,moreLabel,doneLabel;

	Typeface typeface;

	PopupWindow exitPopup;

	View exitPopupView;

	/**
	 * popupAdView lives inside the exit popup and bottomAdView in the main layout. Both are
	 * destroyed in onDestroy.
	 */
	NativeExpressAdView popupAdView,bottomAdView;

	boolean exitShown = false;

	// Set by each app share button from its install check.
	boolean installed;

	/**
	 * Created with its ad unit id in onCreate but not loaded there.
	 */
	InterstitialAd interstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_beauty_share);

		// Inflated once here so that the popup, its ad view and onBackPressed all work on the same
		// view.
		exitPopupView = getLayoutInflater().inflate(
				R.layout.share_exit_popup, null);

		bottomAdView = (NativeExpressAdView)findViewById(R.id.nativeAdView_share);
		AdRequest request = new AdRequest.Builder().build();
		bottomAdView.loadAd(request);

		exitPopup = new PopupWindow(exitPopupView,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		popupAdView = (NativeExpressAdView)exitPopupView.findViewById(R.id.nativeAdView);
		AdRequest request1 = new AdRequest.Builder().build();
		popupAdView.loadAd(request1);

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getResources().getString(R.string.INTERSTITIAL_App_id));

		// getExtras() returns null when the intent carries no extras, so this screen must be
		// started with the picture location under this exact key.
		picturePath = this.getIntent().getExtras().getString("picture saved loacation");

		pictureUri = Uri.parse(picturePath);

		typeface = Typeface.createFromAsset(getAssets(),"fonts/oswald_light.ttf");

		messengerLayout = (RelativeLayout)findViewById(R.id.messenger_layout);
		facebookLayout = (RelativeLayout)findViewById(R.id.fb_layout);
		whatsappLayout = (RelativeLayout)findViewById(R.id.whatsapp_layout);
		wallpaperLayout = (RelativeLayout)findViewById(R.id.wallpaper_layout);
		instagramLayout = (RelativeLayout)findViewById(R.id.instagram_layout);
		moreLayout = (RelativeLayout)findViewById(R.id.more_layout);
		doneLayout = (LinearLayout)findViewById(R.id.done_layout);
		mainContainer = (LinearLayout)findViewById(R.id.share_main_container);

		messengerIcon = (ImageView)findViewById(R.id.messenger_iv);
		whatsappIcon = (ImageView)findViewById(R.id.whatsapp_iv);
		facebookIcon = (ImageView)findViewById(R.id.fb_iv);
		wallpaperIcon = (ImageView)findViewById(R.id.wallpaper_iv);
		instagramIcon = (ImageView)findViewById(R.id.insta_iv);
		moreIcon = (ImageView)findViewById(R.id.more_iv);
		squarePreview = (ImageView)findViewById(R.id.square_preview_iv);

		messengerLabel = (TextView)findViewById(R.id.messenger_tv);
		whatsappLabel = (TextView)findViewById(R.id.whatsapp_tv);
		facebookLabel = (TextView)findViewById(R.id.fb_tv);
		wallpaperLabel = (TextView)findViewById(R.id.wallaper_tv);
		instagramLabel = (TextView)findViewById(R.id.instagram_tv);
		moreLabel = (TextView)findViewById(R.id.more_tv);
		doneLabel = (TextView)findViewById(R.id.done_tv);

		messengerLabel.setTypeface(typeface);
		whatsappLabel.setTypeface(typeface);
		facebookLabel.setTypeface(typeface);
		wallpaperLabel.setTypeface(typeface);
		instagramLabel.setTypeface(typeface);
		moreLabel.setTypeface(typeface);
		doneLabel.setTypeface(typeface);
		
		// On an IOException the bitmap stays null and the preview is left empty.
		try {
			pictureBitmap = android.provider.MediaStore.Images.Media.getBitmap(this.getContentResolver(), pictureUri);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// Crop the saved picture to a centered square for the preview
		if (pictureBitmap != null) {
			if (pictureBitmap.getHeight() > pictureBitmap.getWidth()) {
				// extractThumbnail crops around the centre, so a 1080x1920 portrait becomes
				// 1080x1080 with equal strips removed from top and bottom. OPTIONS_RECYCLE_INPUT
				// recycles the source bitmap.
				Bitmap squareBitmap = ThumbnailUtils.extractThumbnail(pictureBitmap, pictureBitmap.getWidth() , pictureBitmap.getWidth(), ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
				squarePreview.setImageBitmap(squareBitmap);
			} else if (pictureBitmap.getWidth() > pictureBitmap.getHeight()) {
				// A landscape picture is cut to its height; for example, 1920x1080 becomes
				// 1080x1080.
				Bitmap squareBitmap = ThumbnailUtils.extractThumbnail(pictureBitmap, pictureBitmap.getHeight() , pictureBitmap.getHeight(), ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
				squarePreview.setImageBitmap(squareBitmap);
			} else if (pictureBitmap.getHeight() == pictureBitmap.getWidth()) {
				// A square picture is shown as loaded, without a copy.
				squarePreview.setImageBitmap(pictureBitmap);
			}
		}
		
		messengerLayout.setOnClickListener(new ShareWhatsAppClickListener(SydetorShareActivity.this));

		wallpaperLayout.setOnClickListener(new SetWallpaperClickListener(SydetorShareActivity.this));

		whatsappLayout.setOnClickListener(new ShareWhatsAppAltClickListener(SydetorShareActivity.this));

		instagramLayout.setOnClickListener(new ShareInstagramClickListener(SydetorShareActivity.this));

		moreLayout.setOnClickListener(new MoreClickListener(SydetorShareActivity.this));

		facebookLayout.setOnClickListener(new ShareFacebookClickListener(SydetorShareActivity.this));

		squarePreview.setOnClickListener(new OpenAllPhotosClickListener(SydetorShareActivity.this));

		doneLayout.setOnClickListener(new BackPressClickListener(SydetorShareActivity.this));

	}

	/**
	 * Reports whether this package is installed. getApplicationInfo throws NameNotFoundException
	 * when it is absent, which maps to false.
	 */
	final boolean isMessengerInstalled() {
		boolean installed = false;
		try {
			getPackageManager().getApplicationInfo("com.facebook.orca", 0);
			installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			installed = false;
		}
		return installed;
	}

	/**
	 * Same installed check as above, for a different package.
	 */
	final boolean isWhatsAppInstalled() {
		boolean installed = false;
		try {
			getPackageManager().getApplicationInfo("com.whatsapp", 0);
			installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			installed = false;
		}
		return installed;
	}

	/**
	 * Same installed check, for another package name.
	 */
	final boolean isFacebookInstalled() {
		boolean installed = false;
		try {
			getPackageManager().getApplicationInfo("com.facebook.android", 0);
			installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			installed = false;
		}
		return installed;
	}

	/**
	 * Same installed check, for a fourth package name.
	 */
	final boolean isInstagramInstalled() {
		boolean installed = false;
		try {
			getPackageManager().getApplicationInfo("com.instagram.android", 0);
			installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			installed = false;
		}
		return installed;
	}

	@Override
	public void onBackPressed() {
		// The views are looked up on every Back press. Because exitPopupView is kept, they are the
		// same views each time.
		LinearLayout cancelLayout = (LinearLayout) exitPopupView
				.findViewById(R.id.cancel_layout);

		LinearLayout yesLayout = (LinearLayout) exitPopupView
				.findViewById(R.id.yes_layout);

		LinearLayout noLayout = (LinearLayout) exitPopupView
				.findViewById(R.id.no_layout);

		// super is not called, so Back never closes this screen directly; it only opens or
		// dismisses the exit popup.
		if (exitPopup.isShowing()) {
			exitPopup.dismiss();
		} else {
			// Every opening requests a fresh ad for the popup.
			AdRequest request1 = new AdRequest.Builder().build();
			popupAdView.loadAd(request1);
			// Outside touches are enabled for this popup.
			exitPopup.setOutsideTouchable(true);
			exitPopup.showAtLocation(exitPopupView, Gravity.CENTER, 0, 0);
			
			// The listeners are attached again each time the popup opens, replacing the previous
			// ones.
			cancelLayout.setOnClickListener(new LoadAdClickListener(SydetorShareActivity.this));
			
			yesLayout.setOnClickListener(new OpenGalleryClickListener(SydetorShareActivity.this));
			
			noLayout.setOnClickListener(new OpenDashboardClickListener(SydetorShareActivity.this));
		}
	}

	// Detaches drawables and clears bitmaps throughout the given view tree.
	private void recycleViewTree(View view) {

		if (view.getBackground() != null) {
			view.getBackground().setCallback(null);
		}

		if (view instanceof ImageView) {
			ImageView imageView = (ImageView) view;
			imageView.setImageBitmap(null);
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;

			for (int count = 0; count < group.getChildCount(); count++) {
				recycleViewTree(group.getChildAt(count));
			}

			// AdapterView throws UnsupportedOperationException on removeAllViews, so adapter views
			// are skipped here.
			if (!(view instanceof AdapterView)) {
				group.removeAllViews();
			}

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// The image views are cleared before their references are dropped, so they no longer hold
		// the bitmaps.
		messengerIcon.setImageBitmap(null);
		whatsappIcon.setImageBitmap(null);
		facebookIcon.setImageBitmap(null);
		wallpaperIcon.setImageBitmap(null);
		instagramIcon.setImageBitmap(null);
		moreIcon.setImageBitmap(null);
		squarePreview.setImageBitmap(null);

		messengerLayout = null;
		whatsappLayout = null;
		facebookLayout = null;
		wallpaperLayout = null;
		instagramLayout = null;
		moreLayout = null;

		messengerIcon = null;
		whatsappIcon = null;
		facebookIcon = null;
		wallpaperIcon = null;
		instagramIcon = null;
		moreIcon = null;
		squarePreview = null;

		messengerLabel = null;
		whatsappLabel = null;
		facebookLabel = null;
		wallpaperLabel = null;
		instagramLabel = null;
		moreLabel = null;
		doneLabel = null;

		typeface = null;

		pictureBitmap = null;

		// Releases Glide's in-memory image cache.
		Glide.get(getBaseContext()).clearMemory();
		
		exitPopup = null;
		exitPopupView = null;
		
		// Each ad view is destroyed before its field is nulled, because nothing can reach it
		// afterwards.
		popupAdView.destroy();
		popupAdView = null;
		
		bottomAdView.destroy();
		bottomAdView = null;
		
		mainContainer.removeAllViews();
		recycleViewTree(mainContainer);

		// This only suggests a garbage collection to the runtime.
		Runtime.getRuntime().gc();
	}
}
