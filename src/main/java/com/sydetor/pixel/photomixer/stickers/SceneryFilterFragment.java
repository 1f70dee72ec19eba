/*
 * Shows a horizontal list of scenery filter previews, each drawn over a 200 by 200 thumbnail of
 * the working image. onCreateView loads the image, builds the thumbnail and the adapter, and
 * creates a RenderScript context. It then restores the category-list state from static fields of
 * SydetorFeaturesActivity and wires up the panel toggle and item tap listeners. Taps go to
 * SceneryItemSelectListener, which sets selectedFilter and starts SceneryLutApplyTask;
 * onDestroyView recycles the bitmaps, clears the views and destroys the RenderScript context.
 */
package com.sydetor.pixel.photomixer.stickers;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.ScriptIntrinsic3DLUT;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sydetor.pixel.photomixer.Activities.SydetorFeaturesActivity;
import com.sydetor.pixel.photomixer.JavaClass.RecyclerTapListener;
import com.sydetor.pixel.photomixer.R;
import com.sydetor.pixel.photomixer.adapters.FilterLutAdapter;
import com.sydetor.pixel.photomixer.adapters.FilterLutViewHolder;

import java.io.IOException;

import org.lucasr.twowayview.TwoWayLayoutManager;
import org.lucasr.twowayview.widget.ListLayoutManager;
import org.lucasr.twowayview.widget.TwoWayView;

/**
 * Fragment listing 3D LUT scenery filters over a thumbnail of the working image; the chosen LUT is
 * applied by SceneryLutApplyTask.
 */
public class SceneryFilterFragment extends Fragment
{
    RelativeLayout containerLayout;

    /**
     * Shows the open icon while the category list is visible and the close icon otherwise; the
     * toggle and item listeners update it.
     */
    ImageView openPanelView;

    LinearLayout panelLayout;
    /**
     * The host activity, set in onCreateView. Listeners in this package reach its buttons, popup
     * and category lists through it.
     */
    SydetorFeaturesActivity activity;

    RecyclerView.LayoutManager layoutManager;
    TwoWayView listView;
    FilterLutAdapter adapter;

    /**
     * photoBitmap holds the decoded working image and thumbnailBitmap the 200 by 200 preview given
     * to the adapter. Both are recycled in onDestroyView.
     */
    Bitmap sourceBitmap,lutBitmap,thumbnailBitmap,photoBitmap;

    /**
     * Created in onCreateView and destroyed in onDestroyView, so it can only be used while the
     * view exists.
     */
    RenderScript renderScript;
    ScriptIntrinsic3DLUT lutScript;
    Allocation inputAllocation, lutAllocation,outputAllocation;

    private String[] sceneryNames;

    /**
     * Holds 34 drawables, indexed 0 to 33. SceneryItemSelectListener maps list positions 0 to 33
     * onto these indices, and the adapter pairs each icon with the sceneryNames entry at the same
     * position.
     */
    int[] filterIcons=new int[]{
            R.drawable.fruition,R.drawable.cloud,R.drawable.grit,R.drawable.zephyr,
            R.drawable.indigenous,R.drawable.vital,R.drawable.lifelike,R.drawable.arctic,
            R.drawable.artless,R.drawable.autumn,R.drawable.breeze,R.drawable.biting,
            R.drawable.brink,R.drawable.ebb,R.drawable.spontaneous,R.drawable.ancient,
            R.drawable.intrinsic,R.drawable.murk,R.drawable.fresh_intake,R.drawable.fallout,
            R.drawable.grace,R.drawable.frosty,R.drawable.ontological,R.drawable.printemps,
            R.drawable.chilly,R.drawable.utterly,R.drawable.sundown,R.drawable.heaven,
            R.drawable.nipping,R.drawable.dawn,R.drawable.perky,R.drawable.dark_moon,
            R.drawable.harvest,R.drawable.unversed
    };

    /**
     * Index into filterIcons read by SceneryLutApplyTask; 0 until an item is tapped.
     */
    int selectedFilter=0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // The view is inflated without attaching it, because the fragment manager attaches the
        // returned view.
        View view = inflater.inflate(R.layout.horizontal_list_view,container,false);

        // The cast requires the host to be a SydetorFeaturesActivity; any other host throws
        // ClassCastException here.
        activity=(SydetorFeaturesActivity)getActivity();

        containerLayout=(RelativeLayout)view.findViewById(R.id.horizontal_container);
        openPanelView=(ImageView)view.findViewById(R.id.open_panel_view);

        panelLayout=(LinearLayout)view.findViewById(R.id.linear_panel);
        panelLayout.setVisibility(View.VISIBLE);

        try
        {
            // If the image cannot be read from its uri, a copy of the bitmap currently shown in
            // featureView is used instead.
            photoBitmap= MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), activity.workingImageUri);
        }catch(IOException e){ e.printStackTrace(); photoBitmap=((BitmapDrawable)activity.featureView.getDrawable()).getBitmap().copy(Bitmap.Config.ARGB_8888, false); }

        // OPTIONS_RECYCLE_INPUT lets the thumbnail call recycle photoBitmap.
        thumbnailBitmap=createThumbnail(photoBitmap);

        listView=(TwoWayView)view.findViewById(R.id.horizontal_list_items);

        // Declares that adapter changes do not alter the list's own size.
        listView.setHasFixedSize(true);
        layoutManager=new ListLayoutManager(getContext(), TwoWayLayoutManager.Orientation.HORIZONTAL);

        listView.setLayoutManager(layoutManager);

        sceneryNames=getResources().getStringArray(R.array.scenery_name);

        // Icons and names are looked up by position, so both arrays need an entry for every list
        // position.
        adapter=new FilterLutAdapter(filterIcons,sceneryNames,getContext(),thumbnailBitmap);
        listView.setAdapter(adapter);

        // One RenderScript context per view, shared with every SceneryLutApplyTask started from this
        // fragment.
        renderScript=RenderScript.create(getActivity());

        // Restores the panel from the shared flag. When the category list was visible, the seek
        // popup is closed, the open icon is shown and the list matching selectedCategoryIndex is
        // made visible. Index 0 or 180 selects the vertical categoryList and 90 or 270 the
        // horizontal one; any other value leaves both lists as they were.
        if(SydetorFeaturesActivity.isCategoryVisible)
        {
            if(activity.seekOnePopup!=null&&activity.seekOnePopup.isShowing())
            {
                activity.seekOnePopup.dismiss();
            }

            openPanelView.setImageResource(R.mipmap.ic_open_icon);

            if(SydetorFeaturesActivity.selectedCategoryIndex==0||SydetorFeaturesActivity.selectedCategoryIndex==180)
            {
                activity.categoryList.setVisibility(View.VISIBLE);
                activity.horizontalCategoryList.setVisibility(View.GONE);
            }
            else if(SydetorFeaturesActivity.selectedCategoryIndex==90||SydetorFeaturesActivity.selectedCategoryIndex==270)
            {
                activity.categoryList.setVisibility(View.GONE);
                activity.horizontalCategoryList.setVisibility(View.VISIBLE);
            }

            SydetorFeaturesActivity.isCategoryVisible=true;
        }
        else
        {
            // Otherwise both lists are hidden and the close icon is shown, which keeps the icon,
            // the lists and the flag in agreement.
            openPanelView.setImageResource(R.mipmap.ic_close_icon);
            activity.categoryList.setVisibility(View.GONE);
            activity.horizontalCategoryList.setVisibility(View.GONE);
            SydetorFeaturesActivity.isCategoryVisible=false;
        }

        panelLayout.setOnClickListener(new SceneryPanelToggleListener(this));

        // RecyclerTapListener turns touches on the list into item taps, which are passed to
        // SceneryItemSelectListener with the row view and position.
        listView.addOnItemTouchListener(new RecyclerTapListener(getContext(),new SceneryItemSelectListener(this)));

        return view;
    }


    /**
     * Redraws the frame of each item currently on screen, for example positions 3 to 7 when those
     * are visible. Any exception, such as a null holder for a visible position, ends the loop and
     * is ignored, so the remaining items are not redrawn.
     */
    public void invalidateVisibleItems()
    {
        try
        {
            int first = ((TwoWayLayoutManager)layoutManager).getFirstVisiblePosition();
            int last = ((TwoWayLayoutManager)layoutManager).getLastVisiblePosition();

            for(int i=first;i<=last;++i)
            {
                ((FilterLutViewHolder)listView.findViewHolderForAdapterPosition(i)).frame.invalidate();
            }
        }catch (Exception e){}
    }

    /**
     * Center-crops source to 200 by 200. With OPTIONS_RECYCLE_INPUT, ThumbnailUtils recycles
     * source whenever it returns a different bitmap, so source must not be drawn after this call.
     */
    public Bitmap createThumbnail(Bitmap source)
    {
        return ThumbnailUtils.extractThumbnail(source,200,200,ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
    }


    /**
     * Walks the view tree depth first, detaching background drawables' callbacks and clearing
     * ImageView bitmaps so the views stop holding them.
     */
    private void releaseViews(View v)
    {
        if (v.getBackground()!= null)
        {
            v.getBackground().setCallback(null);
        }

        if (v instanceof ImageView)
        {
            ((ImageView) v).setImageBitmap(null);
        }
        else if (v instanceof ViewGroup)
        {
            ViewGroup vg = (ViewGroup)v;

            for (int i = 0; i < vg.getChildCount(); i++)
            {
                releaseViews(vg.getChildAt(i));
            }

            // AdapterView throws on removeAllViews, so its children are released but stay
            // attached.
            if (!(v instanceof AdapterView))
            {
                vg.removeAllViews();
            }
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

        // Resets the shared static selection to -999 when this list's view is destroyed.
        SydetorFeaturesActivity.selectedItemPosition=-999;

        // The adapter is removed from the list before thumbnailBitmap, which the adapter was
        // given, is recycled.
        openPanelView.setImageBitmap(null); listView.setAdapter(null);

        containerLayout.removeAllViews(); photoBitmap.recycle(); photoBitmap=null; thumbnailBitmap.recycle(); thumbnailBitmap=null;

        // detach is called on the adapter before the field is set to null, since it needs the live
        // instance.
        releaseViews(containerLayout); Runtime.getRuntime().gc(); adapter.detach(); adapter=null;

        // Destroys the context created in onCreateView; the RenderScript fields must not be used
        // after this point.
        renderScript.destroy();
    }
}
