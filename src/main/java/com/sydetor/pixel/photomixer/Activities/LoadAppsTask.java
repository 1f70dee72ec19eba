/*
 * Starts the download of the more-apps list for SydetorMoreAppsActivity. onPreExecute shows a
 * progress dialog on the UI thread. doInBackground builds a Volley queue and queues a POST to
 * MORE_APPS_URL, whose result goes to AppListResponseHandler or AppListErrorHandler. onPostExecute
 * dismisses the dialog.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

class LoadAppsTask extends AsyncTask<Void, Integer, Void> {
    final SydetorMoreAppsActivity activity;

    LoadAppsTask(final SydetorMoreAppsActivity activity) {
        this.activity = activity;

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setTitle("Get More Apps");
        activity.progressDialog.setMessage("Loading...");
        activity.progressDialog.setIndeterminate(false);
        activity.progressDialog.show();

    }

    @Override
    protected Void doInBackground(Void... v) {
        activity.requestQueue = Volley.newRequestQueue(activity.getApplicationContext());
        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, activity.MORE_APPS_URL,
                new AppListResponseHandler(this), new AppListErrorHandler(this));
        // add only queues the request, and Volley runs it on its own threads, so doInBackground
        // returns at once and the dialog can close before any response arrives.
        activity.requestQueue.add(jsonRequest);

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        activity.progressDialog.dismiss();
    }
}
