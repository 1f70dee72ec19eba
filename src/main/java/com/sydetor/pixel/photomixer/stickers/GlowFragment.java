/*
 * Shows a horizontal strip of five glow filters and sends each tap to GlowItemClickListener, which
 * asks the activity for a glow popup with the code held in one of this fragment's public effect
 * code fields. It also owns a toggle panel, handled by GlowPanelClickListener, that shows or hides
 * the activity's category lists. The open state is the static
 * SydetorFeaturesActivity.isCategoryVisible, so it survives recreation of this fragment and is
 * reapplied in onCreateView. onCreateView must run before the listeners or the other methods,
 * since they use the views, activity and adapter it sets.
 */
package com.sydetor.pixel.photomixer.stickers;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sydetor.pixel.photomixer.Activities.SydetorFeaturesActivity;
import com.sydetor.pixel.photomixer.R;
import com.sydetor.pixel.photomixer.adapters.FilterSubcategoryAdapter;
import com.sydetor.pixel.photomixer.adapters.FilterSubcategoryViewHolder;
import com.sydetor.pixel.photomixer.JavaClass.RecyclerTapListener;

import org.lucasr.twowayview.TwoWayLayoutManager;
import org.lucasr.twowayview.widget.ListLayoutManager;
import org.lucasr.twowayview.widget.TwoWayView;

/**
 * Strip of glow filters; it also controls the category panel, whose open state lives in the static
 * SydetorFeaturesActivity.categoryMode.
 */
public class GlowFragment extends Fragment {
    LinearLayout panel;
    ImageView panelToggleImage;

    RelativeLayout container;
    SydetorFeaturesActivity activity;
    TwoWayView listView;

    RecyclerView.LayoutManager layoutManager;
    FilterSubcategoryAdapter adapter;
    /**
     * One icon per position; GlowItemClickListener maps positions 0 to 4 to an effect code.
     */
    int[] glowIcons = {
            R.drawable.glow_glamour,
            R.drawable.glow_charm,
            R.drawable.glow_blossom,
            R.drawable.glow_blush,
            R.drawable.glow_gleam,
    };
    private String[] glowNames;


    /**
     * Codes passed to showGlowPopup, by position: 0 gets firstEffectCode (7), 1 secondEffectCode
     * (8), 2 thirdEffectCode (3), 3 fourthEffectCode (4) and 4 fifthEffectCode (6). These fields
     * are public and not final, so other code can change what a position sends.
     */
    public int thirdEffectCode=3;
    public int fourthEffectCode=4;
    public int fifthEffectCode=6;
    public int firstEffectCode=7;
    public int secondEffectCode=8;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView=inflater.inflate(R.layout.horizontal_list_view, container, false);
        activity=(SydetorFeaturesActivity) getActivity();
        this.container=(RelativeLayout) rootView.findViewById(R.id.horizontal_container);
        panelToggleImage=(ImageView) rootView.findViewById(R.id.open_panel_view);
        panel=(LinearLayout) rootView.findViewById(R.id.linear_panel);
        panel.setVisibility(View.VISIBLE);
        listView=(TwoWayView) rootView.findViewById(R.id.horizontal_list_items);
        listView.setHasFixedSize(true);
        layoutManager=new ListLayoutManager(getContext(),ListLayoutManager.Orientation.HORIZONTAL);
        listView.setLayoutManager(layoutManager);
        glowNames=getResources().getStringArray(R.array.glow_name);
        adapter=new FilterSubcategoryAdapter(glowIcons,glowNames,getContext());
        listView.setAdapter(adapter);

        // Restores the panel from the static flag. When it is open, any seekOnePopup is dismissed
        // and the list matching selectedCategoryIndex is shown: vertical for 0 or 180, horizontal
        // for 90 or 270. Any other index leaves both lists as they were. When the flag is closed,
        // both lists are hidden and the toggle shows the closed icon.
        if(SydetorFeaturesActivity.isCategoryVisible)
        {
            if(activity.seekOnePopup!=null && activity.seekOnePopup.isShowing()){
                activity.seekOnePopup.dismiss();
            }
            panelToggleImage.setImageResource(R.mipmap.ic_open_icon);
            if (SydetorFeaturesActivity.selectedCategoryIndex == 0 || SydetorFeaturesActivity.selectedCategoryIndex == 180) {
                activity.categoryList.setVisibility(View.VISIBLE);
                activity.horizontalCategoryList.setVisibility(View.GONE);
            } else if (SydetorFeaturesActivity.selectedCategoryIndex == 90 || SydetorFeaturesActivity.selectedCategoryIndex == 270) {
                activity.categoryList.setVisibility(View.GONE);
                activity.horizontalCategoryList.setVisibility(View.VISIBLE);
            }
            SydetorFeaturesActivity.isCategoryVisible=true;
        }
        else
        {
            panelToggleImage.setImageResource(R.mipmap.ic_close_icon);
            activity.categoryList.setVisibility(View.GONE);
            activity.horizontalCategoryList.setVisibility(View.GONE);
            SydetorFeaturesActivity.isCategoryVisible=false;
        }

        panel.setOnClickListener(new GlowPanelClickListener(this));

        listView.addOnItemTouchListener(new RecyclerTapListener(getContext(), new GlowItemClickListener(this)));
        return rootView;
    }

    /**
     * Redraws the frame of each holder from the first to the last visible position, inclusive. Any
     * exception, such as a null holder or a call before onCreateView, is caught and ignored and
     * ends the loop early.
     */
    public void invalidateVisibleItems(){
        try {
            int i = ((TwoWayLayoutManager) layoutManager).getFirstVisiblePosition();
            int j = ((TwoWayLayoutManager) layoutManager).getLastVisiblePosition();


            for(; i<=j ; i++)
            {
                FilterSubcategoryViewHolder holder = (FilterSubcategoryViewHolder)listView.findViewHolderForAdapterPosition(i);
                holder.frame.invalidate();
            }
        }catch (Exception e){

        }
    }

    /**
     * Depth-first cleanup: background callbacks are dropped, ImageView bitmaps are cleared, and
     * ViewGroups other than AdapterView are emptied after their children.
     */
    private void recycleViews(View v)
    {
        if(v.getBackground()!=null)
            v.getBackground().setCallback(null);

        if(v instanceof ImageView)
            ((ImageView)v).setImageBitmap(null);

        else if(v instanceof ViewGroup){

            for (int i=0;i<((ViewGroup) v).getChildCount();i++)
                recycleViews(((ViewGroup)v).getChildAt(i));

            if(!(v instanceof AdapterView))
                ((ViewGroup)v).removeAllViews();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Before teardown, the activity's selectedItemPosition is overwritten and the toggle
        // bitmap is cleared. The adapter is unset, the container is emptied, and the adapter is
        // detached and dropped last.
        activity.selectedItemPosition=-999;
        panelToggleImage.setImageBitmap(null);

        listView.setAdapter(null);

        container.removeAllViews();
        recycleViews(container);
        Runtime.getRuntime().gc();

        adapter.detach();

        adapter=null;
    }
}
