/*
 * Click handler for one row of the more-apps list: it makes the row's map the adapter's current
 * item and opens that entry's link with an ACTION_VIEW intent through the adapter's context.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class AppItemClickListener implements View.OnClickListener {
    final AppListAdapter adapter;
    final int position;

    AppItemClickListener(final AppListAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.currentItem = adapter.items.get(position);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(adapter.currentItem.get(SydetorMoreAppsActivity.KEY_LINK)));
        adapter.context.startActivity(intent);
    }
}
