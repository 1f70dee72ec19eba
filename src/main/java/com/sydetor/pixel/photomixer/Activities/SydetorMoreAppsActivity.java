/*
 * Shows a list of other apps. onCreate sets up the font and views, creates the empty appEntries
 * list and starts LoadAppsTask with this activity, which works through the activity's fields. The
 * cancel label gets a finishing listener. onDestroy tears down the view tree and releases the
 * adapter's context.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydetor.pixel.photomixer.R;

import java.util.ArrayList;
import java.util.HashMap;

public class SydetorMoreAppsActivity extends Activity {
	RelativeLayout mainContainer;
	AppListAdapter adapter;
	ListView appList;

	ProgressDialog progressDialog;

	/**
	 * Each entry is a map keyed by the KEY_ constants below.
	 */
	ArrayList<HashMap<String, String>> appEntries;
	static String KEY_NAME = "name";
	static String KEY_LINK = "link";
	static String KEY_ICON = "icon";
	static String KEY_SUBTITLE = "subtitle";

	/**
	 * Filled from the application context in onCreate before the loading task starts.
	 */
	String packageName = "";
	
	com.android.volley.RequestQueue requestQueue;

	// The system property "moreapps.url" points the list at another server, e.g. the local one in stubs/moreapps.
	String MORE_APPS_URL = System.getProperty("moreapps.url", "http://apps.example/moreapps/list.php");

	Typeface typeface;	
	
	TextView cancelButton,titleView;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_apps);
		
		typeface = Typeface.createFromAsset(getAssets(),"fonts/oswald_bold.ttf");
		
		mainContainer = (RelativeLayout)findViewById(R.id.maoreapp_main_container);
		// Created before the task is started so that the task sees a non-null list.
		appEntries = new ArrayList<HashMap<String, String>>();
		packageName = this.getApplicationContext().getPackageName();
		new LoadAppsTask(SydetorMoreAppsActivity.this).execute();
		
		cancelButton = (TextView)findViewById(R.id.SMSActivity_btn_Cancel);
		titleView = (TextView)findViewById(R.id.more_app_tv);
		
		cancelButton.setTypeface(typeface);
		titleView.setTypeface(typeface);
		
		cancelButton.setOnClickListener(new FinishOnClickListener(SydetorMoreAppsActivity.this));
		
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Finishes the screen after the default Back handling has run.
		finish();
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

            // AdapterView rejects removeAllViews with an UnsupportedOperationException, so its
            // children are cleared but not detached.
            if (!(view instanceof AdapterView)) {
                group.removeAllViews();
            }

        }
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();

		mainContainer.removeAllViews();
		recycleViewTree(mainContainer);
		// adapter may still be null here, for example if the screen closes before one was set.
		if (adapter != null) {
			adapter.clearContext();
		}
		// This only asks the runtime for a garbage collection; it does not force one.
		Runtime.getRuntime().gc();
	}
}
