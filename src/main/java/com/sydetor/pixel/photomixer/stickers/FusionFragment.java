/*
 * Shows a horizontal strip of six fusion tools through a FusionAdapter and sends each tap to
 * FusionItemClickListener, which uses this fragment's activity and panel fields to swap the panel
 * in the activity's fragmentFeatureContainer. The gallery pick that the listener starts returns
 * here through onActivityResult, which turns the chosen path into a file URI and pushes a
 * BlendFragment that carries it. Every panel pushed from this strip is also appended to the
 * activity's fragmentStack, which the listener's back item reads. onCreateView must run before the
 * listener, invalidateVisibleItems or onDestroyView, since they use the views, activity and
 * adapter it sets.
 */
package com.sydetor.pixel.photomixer.stickers;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.sydetor.pixel.photomixer.Activities.SydetorFeaturesActivity;
import com.sydetor.pixel.photomixer.R;
import com.sydetor.pixel.photomixer.adapters.FusionAdapter;
import com.sydetor.pixel.photomixer.adapters.FusionViewHolder;
import com.sydetor.pixel.photomixer.JavaClass.RecyclerTapListener;

import org.lucasr.twowayview.TwoWayLayoutManager;
import org.lucasr.twowayview.widget.ListLayoutManager;
import org.lucasr.twowayview.widget.TwoWayView;

public class FusionFragment extends Fragment {

    SydetorFeaturesActivity activity;
    RelativeLayout container;

    TwoWayView listView;

    RecyclerView.LayoutManager layoutManager;
    FusionAdapter adapter;
    /**
     * Icon per list position, in the order the listener switches on: 0 goes back, 1 opens the
     * gallery, and 2 to 5 open ShapeListFragment, OverlayListFragment, LensListFragment and
     * HorizontalListFragment.
     */
    int[] effectIcons = {
            R.drawable.back_icn,
            R.drawable.add_photo_svg,
            R.drawable.shapical_svg,
            R.drawable.overlay_svg,
            R.drawable.lens_flare_svg,
            R.drawable.fill_thumbnail_1
    };
    private String[] effectNames;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView=inflater.inflate(R.layout.horizontal_list_view, container, false);
        this.container=(RelativeLayout) rootView.findViewById(R.id.horizontal_container);

        // The cast assumes this fragment is only ever hosted by SydetorFeaturesActivity, since its
        // fields are reached directly here and in the listeners.
        activity=(SydetorFeaturesActivity) getActivity();
        listView=(TwoWayView) rootView.findViewById(R.id.horizontal_list_items);
        listView.setHasFixedSize(true);
        layoutManager=new ListLayoutManager(getContext(),ListLayoutManager.Orientation.HORIZONTAL);
        listView.setLayoutManager(layoutManager);
        effectNames=getResources().getStringArray(R.array.fusion_name);
        adapter=new FusionAdapter(effectNames,effectIcons,getContext());
        listView.setAdapter(adapter);
        // RecyclerTapListener resolves taps on list items and forwards them to
        // FusionItemClickListener, which reaches the activity through this fragment.
        listView.addOnItemTouchListener(new RecyclerTapListener(getContext(), new FusionItemClickListener(this)));

        return rootView;
    }

    /**
     * FusionItemClickListener sets these to the panel it last pushed for positions 2 to 5, and
     * each new tap replaces the reference.
     */
    public ShapeListFragment imageEditFragment;
    public OverlayListFragment plainFragment;
    public BlendFragment imageFragment;
    public LensListFragment resultFragment;
    public HorizontalListFragment toolFragment;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        String imageUriString=null;
        switch (requestCode) {
            // Request code 2 is the one the listener uses to start Custom_GalleryActivity. Only
            // result code 2 counts as a pick, so any other result, such as a cancel, leaves
            // imageUriString null and ends in the toast.
            case 2:
                if (resultCode == 2) {
                    String absolutPath=intent.getStringExtra("SELECTED_URI");
                    Uri uri=Uri.parse("file://"+absolutPath);
                    Log.e("SydetorFeaturesActivity","uri = "+absolutPath);
                    imageUriString=uri.toString();
                }
                // The header and back button come back whether or not an image was picked. Reset
                // and save are shown only while featureView's tag is "effect".
                activity.upperBackground.setVisibility(View.VISIBLE);
                activity.backButtonLayout.setVisibility(View.VISIBLE);
                if(activity.featureView.getTag().toString().equals("effect"))
                {
                    activity.resetRipple.setVisibility(View.VISIBLE);
                    activity.saveRipple.setVisibility(View.VISIBLE);
                }

                if (imageUriString != null)
                {

                    FragmentManager manager=getFragmentManager();
                    FragmentTransaction transaction=manager.beginTransaction();
                    Bundle bundle=new Bundle();
                    bundle.putString("imageuri",imageUriString);
                    // BlendFragment gets the URI string through its arguments under "imageuri",
                    // and the new panel is appended to fragmentStack so the stack ends with what
                    // is on screen.
                    imageFragment=new BlendFragment();
                    imageFragment.setArguments(bundle);
                    transaction.setCustomAnimations(R.anim.enter_from_left,R.anim.exit_to_right ,R.anim.enter_from_right, R.anim.exit_to_left);
                    transaction.replace(R.id.fragmentFeatureContainer, imageFragment);
                    transaction.commit();
                    activity.fragmentStack.add(imageFragment);

                }
                else {
                    Toast.makeText(getContext(), "No image has been selected", Toast.LENGTH_SHORT).show();
                }
                break;

            default:
                super.onActivityResult(requestCode, resultCode, intent);
                break;
        }
    }

    /**
     * Walks the view tree depth first. It drops each background drawable's callback, clears
     * ImageView bitmaps and empties each ViewGroup once its children are handled. AdapterView is
     * skipped because its removeAllViews throws UnsupportedOperationException.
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

    /**
     * Redraws combineLayout for each holder from the first to the last visible position,
     * inclusive. The cast relies on the ListLayoutManager set in onCreateView. Any exception, such
     * as a null holder for an unbound position or a call before onCreateView, is caught and
     * ignored and ends the loop early.
     */
    public void invalidateVisibleItems(){
        try {
            int i = ((TwoWayLayoutManager) layoutManager).getFirstVisiblePosition();
            int j = ((TwoWayLayoutManager) layoutManager).getLastVisiblePosition();


            for(; i<=j ; i++)
            {
                FusionViewHolder holder = (FusionViewHolder)listView.findViewHolderForAdapterPosition(i);
                holder.combineLayout.invalidate();
            }
        }catch (Exception e){

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The adapter is unset before the views are torn down, then detached and dropped last.
        // onCreateView builds a new one if the view is created again.
        listView.setAdapter(null);

        container.removeAllViews();
        recycleViews(container);
        Runtime.getRuntime().gc();

        adapter.detach();
        adapter=null;
    }
}
