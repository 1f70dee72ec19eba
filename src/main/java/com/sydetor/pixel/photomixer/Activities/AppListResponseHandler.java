/*
 * Success callback for the POST request queued by LoadAppsTask, reaching the activity's fields
 * through that task. Volley delivers it on the main thread, so it can look up and bind the
 * ListView directly.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.util.Log;
import android.widget.ListView;

import com.android.volley.Response;
import com.sydetor.pixel.photomixer.R;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the activity's appEntries from the "Application" array and then binds the list view.
 */
class AppListResponseHandler implements Response.Listener<JSONObject> {
    final LoadAppsTask loadTask;

    AppListResponseHandler(final LoadAppsTask loadTask) {
        this.loadTask = loadTask;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        // Binding comes after the loop inside the try, so a JSONException from any entry stops
        // parsing there: earlier entries stay in appEntries but no adapter is set.
        try {
            JSONArray jsonArray = jsonObject.getJSONArray("Application");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                HashMap<String, String> item = new HashMap<String, String>();
                // skip this app itself
                if (!loadTask.activity.packageName.equalsIgnoreCase(object.getString("package"))) {
                    // These keys must equal SydetorMoreAppsActivity's KEY_ constants, which
                    // AppListAdapter and AppItemClickListener read; getString throws if any field
                    // is missing.
                    item.put("name", object.getString("name"));
                    item.put("link", object.getString("link"));
                    item.put("icon", object.getString("icon"));
                    item.put("subtitle", object.getString("subtitle"));
                    // Entries are appended to whatever appEntries already holds.
                    loadTask.activity.appEntries.add(item);
                }
            }

            loadTask.activity.appList = (ListView) loadTask.activity.findViewById(R.id.listview);
            loadTask.activity.adapter = new AppListAdapter(loadTask.activity, loadTask.activity.appEntries);
            loadTask.activity.appList.setAdapter(loadTask.activity.adapter);
            Log.d("_IMIN","" + loadTask.activity.appEntries);

        } catch (JSONException jse) {
            jse.printStackTrace();
        }
    }
}
