/*
 * Handles taps on the image grid of GalleryFragment in one of two modes, chosen by the fragment's
 * fromBlend flag.
 */
package com.sydetor.pixel.photomixer.CustomGallery;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

class ImageGridItemClickListener implements AdapterView.OnItemClickListener {

    final GalleryFragment fragment;

    ImageGridItemClickListener(GalleryFragment galleryFragment) {
        fragment = galleryFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // When picking for a blend, it returns the tapped image's URI as SELECTED_URI with result
        // code 2 and closes the host activity.
        if (fragment.fromBlend) {

            Uri uri = fragment.adapter.getItem(position);

            Intent mIntent = new Intent();
            mIntent.putExtra("SELECTED_URI", uri.toString());

            fragment.getActivity().setResult(2,mIntent);
            fragment.getActivity().finish();
        } else {
            // Otherwise it opens Gallery_preview at the tapped position, passing the fragment's
            // galleryMode and folderBucket. The result comes back to the fragment with request
            // code 0.
            Intent intent = new Intent(fragment.getActivity(),Gallery_preview.class);
            intent.putExtra("position", position);
            intent.putExtra("custom_gallery",fragment.galleryMode);
            intent.putExtra("folder_name",fragment.folderBucket);
            fragment.startActivityForResult(intent, 0);
        }
        // This runs in both branches, including after finish.
        fragment.adapter.notifyDataSetChanged();
    }
}
