/*
 * Downloads one icon image for a list row off the UI thread and shows it with a fade-in.
 * doInBackground opens the URL given as the first execute argument and decodes the stream.
 * onPostExecute runs on the UI thread, sets the bitmap and starts the animation loaded in the
 * constructor.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.sydetor.pixel.photomixer.R;

import java.io.InputStream;
import java.net.URL;

class IconLoaderTask extends AsyncTask<String, Void, Bitmap> {
    Animation fadeAnimation;
    ImageView iconView;
    final AppListAdapter adapter;

    public IconLoaderTask(final AppListAdapter adapter, final ImageView iconView) {
        this.adapter = adapter;
        fadeAnimation = AnimationUtils.loadAnimation(adapter.context, R.anim.fadein);
        this.iconView = iconView;
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        String link = params[0];
        Bitmap bmp = null;
        try {
            URL url = new URL(link);
            InputStream stream = url.openStream();
            bmp = BitmapFactory.decodeStream(stream);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null result, from any caught exception or a stream that cannot be decoded, reaches
        // onPostExecute and clears the ImageView.
        return bmp;
    }

    @Override
    protected void onPostExecute(Bitmap bmp) {
        iconView.setImageBitmap(bmp);
        iconView.startAnimation(fadeAnimation);
    }
}
