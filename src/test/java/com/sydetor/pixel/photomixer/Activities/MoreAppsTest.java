/*
 * Serves the files under stubs/moreapps from a local HTTP server on a free port, points the
 * more-apps screen at it through the moreapps.url system property, and only then builds
 * SydetorMoreAppsActivity. Setup polls until the list adapter exists; the tests check row text,
 * icon loading, a row's store link and the cancel button, and @After clears the property and stops
 * the server so the next test starts clean.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.sydetor.pixel.photomixer.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;

import moreapps.MoreAppsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The more-apps list, loaded from the local stand-in server of stubs/moreapps. */
@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {
    HttpServer server;
    SydetorMoreAppsActivity moreApps;

    @Before
    public void startServerAndScreen() throws Exception {
        // Port 0 asks the system for any free port; the real one is read back for the URL.
        server = MoreAppsServer.start(0, Paths.get("stubs/moreapps"));
        System.setProperty("moreapps.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/moreapps/list.php");
        moreApps = Robolectric.buildActivity(SydetorMoreAppsActivity.class).setup().get();
        // Polls up to 200 times 50 ms, about 10 seconds, idling the main looper each round so a
        // result posted back can set the adapter; if it never arrives, the tests fail when they
        // use the adapter.
        for (int i = 0; i < 200 && moreApps.adapter == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @After
    public void stopServer() {
        System.clearProperty("moreapps.url");
        server.stop(0);
    }

    @Test
    public void listsOtherAppsWithIcons() throws Exception {
        assertEquals(2, moreApps.appList.getAdapter().getCount());
        android.view.View row = moreApps.adapter.getView(0, null, moreApps.appList);
        assertEquals("Collage Maker", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals("Photo grids and frames", ((TextView) row.findViewById(R.id.subtitle)).getText().toString());
        ImageView icon = (ImageView) row.findViewById(R.id.icon);
        // The icon arrives after the list, so the same 10-second poll waits for its drawable.
        for (int i = 0; i < 200 && icon.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(icon.getDrawable());
    }

    @Test
    public void rowOpensLinkAndCancelFinishes() {
        moreApps.adapter.getView(1, null, moreApps.appList).performClick();
        Intent view = shadowOf(moreApps).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("market://details?id=com.example.sketch"), view.getData());
        moreApps.cancelButton.performClick();
        assertTrue(moreApps.isFinishing());
    }
}
