/*
 * Error callback for the app-list request built in LoadAppsTask; it takes no action, so a failed
 * request leaves the list unbound.
 */
package com.sydetor.pixel.photomixer.Activities;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AppListErrorHandler implements Response.ErrorListener {
    final LoadAppsTask loadTask;

    AppListErrorHandler(final LoadAppsTask loadTask) {
        this.loadTask = loadTask;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }
}
