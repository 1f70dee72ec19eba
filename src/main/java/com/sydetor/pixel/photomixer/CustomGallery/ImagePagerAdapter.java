/*
 * Pages full-size images from a list of URIs in a ViewPager, inflating one TouchImageViewEdit page
 * per position. getItemPosition returns POSITION_NONE, so the pager discards and rebuilds its
 * pages on every notifyDataSetChanged, which makes a page removed through removeItem disappear.
 */
package com.sydetor.pixel.photomixer.CustomGallery;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sydetor.pixel.photomixer.JavaClass.TouchImageViewEdit;
import com.sydetor.pixel.photomixer.R;

import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter{
    Context context;
    /**
     * The constructor replaces this empty list with the caller's list, so removeItem also changes
     * the caller's list.
     */
    ArrayList<Uri> imageUris = new ArrayList<>();
    /**
     * This holds the page built most recently, which need not be the visible page, because the
     * pager also builds neighbouring pages ahead of time.
     */
    TouchImageViewEdit currentImageView;
    public ImagePagerAdapter(Context context,ArrayList<Uri> imageUris){
        this.context = context;
        this.imageUris = imageUris;
    }

    @Override
    public int getCount() {
        return imageUris.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The cast assumes each page layout's root is a LinearLayout; destroyItem makes the same
        // cast.
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Uri uri = imageUris.get(position);
        View view = LayoutInflater.from(context).inflate(R.layout.viewpager_each_view,null);
        currentImageView = (TouchImageViewEdit) view.findViewById(R.id.imgview_viewpager);
        currentImageView.setImageURI(uri);

        ((ViewPager)container).addView(view);
        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * The position must be in the range 0 to size-1, or List.remove throws
     * IndexOutOfBoundsException.
     */
    public void removeItem(int position){
        imageUris.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(((LinearLayout) object));
    }

    /**
     * After this, instantiateItem can no longer inflate pages, because LayoutInflater.from needs
     * the context.
     */
    public void releaseContext(){
        this.context = null;
    }
}
