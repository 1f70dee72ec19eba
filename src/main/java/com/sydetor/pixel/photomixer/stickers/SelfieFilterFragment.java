/*
 * Shows a horizontal list of selfie filter previews built from selfieIcons and the selfie_name
 * strings, each drawn over a 200 by 200 thumbnail of the working image. onCreateView loads the
 * image, builds the thumbnail and the adapter, creates a RenderScript context and restores the
 * category-list state from SydetorFeaturesActivity statics. It then attaches
 * SelfiePanelToggleListener to the panel and, through RecyclerTapListener, LutItemClickListener to
 * the list. onDestroyView recycles both bitmaps, clears the view tree and destroys the
 * RenderScript context.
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

public class SelfieFilterFragment extends Fragment
{
    RelativeLayout containerLayout;

    /**
     * Shows the open icon while the category list is visible and the close icon while it is
     * hidden.
     */
    ImageView openPanelView;

    LinearLayout panelLayout;
    /**
     * The host activity, set in onCreateView and used by this package's listeners to reach its
     * buttons, popup and lists.
     */
    SydetorFeaturesActivity activity;

    RecyclerView.LayoutManager layoutManager;
    TwoWayView listView;
    FilterLutAdapter adapter;

    /**
     * photoBitmap holds the decoded working image and thumbnailBitmap the preview given to the
     * adapter. Both are recycled in onDestroyView.
     */
    Bitmap placeholderBitmap,thumbnailBitmap,photoBitmap,extraBitmap;

    /**
     * Created in onCreateView and destroyed in onDestroyView.
     */
    RenderScript renderScript;
    ScriptIntrinsic3DLUT lutScript;
    Allocation inputAllocation, lutAllocation,outputAllocation;

    private String[] selfieNames;

    /**
     * Holds 41 drawables, indexed 0 to 40. The adapter pairs each one with the selfieNames entry
     * at the same list position.
     */
    int[] selfieIcons=new int[]
    {
            R.drawable.elegant,R.drawable.classy,R.drawable.a_la_mode,R.drawable.cool,
            R.drawable.lavish_pink,R.drawable.soft_light,R.drawable.sleek,R.drawable.sweet,
            R.drawable.voguish,R.drawable.mod_pink,R.drawable.snappy,R.drawable.wash,
            R.drawable.tender,R.drawable.posh,R.drawable.chic,R.drawable.candy,
            R.drawable.pinky,R.drawable.aesthetic,R.drawable.zing,R.drawable.dark_porsche,
            R.drawable.rakish,R.drawable.forest,R.drawable.vintage,R.drawable.showy,
            R.drawable.sun_set,R.drawable.retro,R.drawable.opulent,R.drawable.modish,
            R.drawable.sassy,R.drawable.isabelle,R.drawable.trendy,R.drawable.dreamy,
            R.drawable.violet,R.drawable.vivian,R.drawable.clear,R.drawable.mono,
            R.drawable.ritzy_gold,R.drawable.stately,R.drawable.snazzy,
            R.drawable.vogue,R.drawable.dapper

    };

    /**
     * Index into selfieIcons, starting at the first entry. It is package-visible so that other
     * classes in this package can set it.
     */
    int selectedFilter=0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.horizontal_list_view,container,false);

        // The cast requires a SydetorFeaturesActivity host; any other host throws
        // ClassCastException.
        activity=(SydetorFeaturesActivity)getActivity();

        containerLayout=(RelativeLayout)view.findViewById(R.id.horizontal_container);
        openPanelView=(ImageView)view.findViewById(R.id.open_panel_view);

        panelLayout=(LinearLayout)view.findViewById(R.id.linear_panel);
        panelLayout.setVisibility(View.VISIBLE);

        try
        {
            // If reading the uri fails, a copy of the bitmap shown in featureView is used.
            photoBitmap= MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), activity.workingImageUri);
        }catch(IOException e){ e.printStackTrace(); photoBitmap=((BitmapDrawable)activity.featureView.getDrawable()).getBitmap().copy(Bitmap.Config.ARGB_8888, true); }

        // OPTIONS_RECYCLE_INPUT lets the thumbnail call recycle photoBitmap, which is never the
        // bitmap in featureView itself.
        thumbnailBitmap=createThumbnail(photoBitmap);

        listView=(TwoWayView)view.findViewById(R.id.horizontal_list_items);

        // Declares that adapter changes do not alter the list's own size.
        listView.setHasFixedSize(true);
        layoutManager=new ListLayoutManager(getContext(), TwoWayLayoutManager.Orientation.HORIZONTAL);

        listView.setLayoutManager(layoutManager);

        selfieNames=getResources().getStringArray(R.array.selfie_name);

        // Icons and names are read by position, so selfieNames needs at least as many entries as
        // the list shows.
        adapter=new FilterLutAdapter(selfieIcons,selfieNames,getContext(),thumbnailBitmap);
        listView.setAdapter(adapter);

        renderScript=RenderScript.create(getActivity());

        // When the shared flag says the category list is visible, the seek popup is closed and the
        // list for selectedCategoryIndex is shown. Index 0 or 180 shows the vertical list and 90
        // or 270 the horizontal one; any other index leaves both lists unchanged.
        if(SydetorFeaturesActivity.isCategoryVisible)
        {
            if(activity.seekOnePopup!=null&&activity.seekOnePopup.isShowing()) { activity.seekOnePopup.dismiss(); }

            openPanelView.setImageResource(R.mipmap.ic_open_icon);

            if(SydetorFeaturesActivity.selectedCategoryIndex==0||SydetorFeaturesActivity.selectedCategoryIndex==180)
            {
                activity.categoryList.setVisibility(View.VISIBLE);activity.horizontalCategoryList.setVisibility(View.GONE);
            }
            else if(SydetorFeaturesActivity.selectedCategoryIndex==90||SydetorFeaturesActivity.selectedCategoryIndex==270)
            {
                activity.categoryList.setVisibility(View.GONE);activity.horizontalCategoryList.setVisibility(View.VISIBLE);
            }

            SydetorFeaturesActivity.isCategoryVisible=true;
        }
        else
        {
            // Otherwise both lists are hidden and the close icon is shown, which keeps the icon,
            // the lists and the flag consistent.
            openPanelView.setImageResource(R.mipmap.ic_close_icon);
            activity.categoryList.setVisibility(View.GONE);activity.horizontalCategoryList.setVisibility(View.GONE);
            SydetorFeaturesActivity.isCategoryVisible=false;
        }

        panelLayout.setOnClickListener(new SelfiePanelToggleListener(this));

        // Each tap on the list arrives at LutItemClickListener with the row view and position.
        listView.addOnItemTouchListener(new RecyclerTapListener(getContext(),new LutItemClickListener(this)));

        return view;
    }

    /**
     * Redraws the frame of each visible item, for example positions 0 to 4. Any exception ends the
     * loop silently, so the items after it are not redrawn.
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
     * Recursively detaches background callbacks and clears ImageView bitmaps. Children of a view
     * group are released first, then removed unless the group is an AdapterView, which throws on
     * removeAllViews.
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

        // The adapter is removed from the list before thumbnailBitmap, which it was given, is
        // recycled.
        openPanelView.setImageBitmap(null); listView.setAdapter(null); photoBitmap.recycle(); photoBitmap=null; thumbnailBitmap.recycle();
        thumbnailBitmap=null;

        containerLayout.removeAllViews();

        // detach is called on the adapter before the field is cleared, because it needs the live
        // instance.
        releaseViews(containerLayout); Runtime.getRuntime().gc(); adapter.detach(); adapter=null;

        // Destroys the RenderScript context created in onCreateView.
        renderScript.destroy();
    }

    /**
     * Center-crops source to 200 by 200 and, with OPTIONS_RECYCLE_INPUT, recycles source whenever
     * a new bitmap is returned.
     */
    public Bitmap createThumbnail(Bitmap source)
    {
        return ThumbnailUtils.extractThumbnail(source,200,200,ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
    }
}
