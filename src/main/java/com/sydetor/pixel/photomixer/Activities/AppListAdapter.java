/*
 * Adapter behind the more-apps ListView, fed the string maps that AppListResponseHandler builds.
 * Each getView call inflates a fresh row, fills in name and subtitle with two fonts from the
 * assets folder, starts an IconLoaderTask for the icon URL and attaches an AppItemClickListener
 * for the row's position. The view and font fields hold only the most recent row's objects.
 * AppItemClickListener also writes currentItem.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydetor.pixel.photomixer.R;

import java.util.ArrayList;
import java.util.HashMap;

public class AppListAdapter extends BaseAdapter {
    Context context;
    ArrayList<HashMap<String, String>> items;
    HashMap<String, String> currentItem = new HashMap<String, String>();
    LayoutInflater inflater;
    TextView nameView;
    TextView subtitleView;
    ImageView iconView;
    Typeface lightFont, mediumFont;

    public AppListAdapter(Context context, ArrayList<HashMap<String, String>> items) {
        this.context = context;
        // The list reference is kept, not copied; in AppListResponseHandler it is the activity's
        // own appEntries, so both share one list.
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // inflating a new view
        lightFont = Typeface.createFromAsset(context.getAssets(), "fonts/oswald_light.ttf");
        mediumFont = Typeface.createFromAsset(context.getAssets(), "fonts/oswald_medium.ttf");
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.moreapps_list_item, parent, false);
        currentItem = items.get(position);
        // finding views on the current itemView
        nameView = (TextView) itemView.findViewById(R.id.name);
        subtitleView = (TextView) itemView.findViewById(R.id.subtitle);
        iconView = (ImageView) itemView.findViewById(R.id.icon);

        nameView.setText(currentItem.get(SydetorMoreAppsActivity.KEY_NAME));
        nameView.setTypeface(mediumFont);
        subtitleView.setText(currentItem.get(SydetorMoreAppsActivity.KEY_SUBTITLE));
        subtitleView.setTypeface(lightFont);

        // executing task for loading the icon image using AsyncTask
        new IconLoaderTask(this, iconView).execute(currentItem.get(SydetorMoreAppsActivity.KEY_ICON));
        itemView.setOnClickListener(new AppItemClickListener(this, position));
        return itemView;
    }

    /**
     * getView, IconLoaderTask's constructor and AppItemClickListener all read context, so none of
     * them may run after this call.
     */
    public void clearContext() {
        this.context = null;
    }
}
