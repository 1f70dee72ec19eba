/*
 * Shows the text-editing tool panel inside SydetorFeaturesActivity and ties it to the activity's
 * text layer. onCreateView inflates the panel and caches its icons and ripple containers. It
 * registers motionCallback on the activity's textMotionView and asks the activity to add a text
 * entity. Of apply, compare, reset and save it leaves only apply visible, then gives each ripple a
 * click listener built with this fragment. onDestroyView strips bitmaps and backgrounds from those
 * views, walks textContainer to drop drawable references, and then requests garbage collection.
 */
package com.sydetor.pixel.photomixer.stickers;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sydetor.pixel.photomixer.Activities.SydetorFeaturesActivity;
import com.sydetor.pixel.photomixer.JavaClass.MotionViewCallback;
import com.sydetor.pixel.photomixer.R;

public class AddTextFragment extends Fragment {


    /**
     * Built with the fragment itself before any view exists, so the same callback instance is
     * handed to textMotionView every time the view is created.
     */
    public final MotionViewCallback motionCallback = new ToolStateListener(AddTextFragment.this);
    public ImageView addTextIcon,fontIcon,colorIcon,plusIcon,minusIcon,sizeIcon,backIcon,deleteIcon;

    RelativeLayout addTextRipple,fontRipple,colorRipple,plusRipple,minusRipple,backRipple,deleteRipple;

    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    SydetorFeaturesActivity activity;

    LinearLayout textContainer;
    public AddTextFragment(){

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated with attachToRoot false, because the fragment manager adds the returned view to
        // container.
        View layoutView = inflater.inflate(R.layout.each_view_add_text,container,false);

        textContainer = layoutView.findViewById(R.id.text_container);
        // Assumes the host is SydetorFeaturesActivity; any other host throws ClassCastException.
        activity = (SydetorFeaturesActivity) getActivity();

        addTextIcon = layoutView.findViewById(R.id.add_text_iv);
        fontIcon = layoutView.findViewById(R.id.font_view_iv);
        colorIcon = layoutView.findViewById(R.id.text_color_iv);
        plusIcon = layoutView.findViewById(R.id.text_plus_iv);
        minusIcon = layoutView.findViewById(R.id.text_minus_iv);
        sizeIcon = layoutView.findViewById(R.id.text_size_iv);
        backIcon = layoutView.findViewById(R.id.back_iv);
        deleteIcon = layoutView.findViewById(R.id.delete_text_iv);

        addTextRipple = layoutView.findViewById(R.id.add_text_ripple);
        fontRipple = layoutView.findViewById(R.id.text_font_ripple);
        colorRipple = layoutView.findViewById(R.id.txt_color_ripple);
        plusRipple = layoutView.findViewById(R.id.text_plus_ripple);
        minusRipple = layoutView.findViewById(R.id.text_minus_ripple);
        backRipple = layoutView.findViewById(R.id.back_ripple);
        deleteRipple = layoutView.findViewById(R.id.delete_text_ripple);

        // Requires activity to have been set above.
        activity.textMotionView.setMotionViewCallback(motionCallback);
        activity.addTextEntity();
        activity.applyRipple.setVisibility(View.VISIBLE);
        activity.compareButton.setVisibility(View.INVISIBLE);
        activity.resetRipple.setVisibility(View.INVISIBLE);
        activity.saveRipple.setVisibility(View.INVISIBLE);

        // Each of the seven ripples gets a listener constructed with this fragment; sizeIcon has
        // no ripple and no listener.
        addTextRipple.setOnClickListener(new ResetPanelListener(AddTextFragment.this));
        colorRipple.setOnClickListener(new FeatureBackClickListener(AddTextFragment.this));
        plusRipple.setOnClickListener(new ToggleClickListener(AddTextFragment.this));
        minusRipple.setOnClickListener(new FirstToolClickListener(AddTextFragment.this));
        fontRipple.setOnClickListener(new SecondToolClickListener(AddTextFragment.this));
        deleteRipple.setOnClickListener(new DisableToolsClickListener(AddTextFragment.this));
        backRipple.setOnClickListener(new BackNavigationClickListener(AddTextFragment.this));
        return layoutView;
    }

    /**
     * Walks a view tree depth first. It unhooks each background drawable's callback so the
     * drawable no longer refers to the view, and clears ImageView contents. It empties every
     * ViewGroup except AdapterViews, because their removeAllViews throws
     * UnsupportedOperationException.
     */
    private void recycleViews(View v) {
        if(v.getBackground() != null) {
            v.getBackground().setCallback(null);
        }
        if (v instanceof ImageView) { // just destroys drawable for imageview.
            ImageView destroyDrawable = (ImageView) v;
            destroyDrawable.setImageBitmap(null);
        } else if (v instanceof ViewGroup) {
            ViewGroup vGroup = (ViewGroup) v;
            for (int i = 0; i < vGroup.getChildCount(); i++) {
                recycleViews(vGroup.getChildAt(i));
            }
            if(!(v instanceof AdapterView)) {
                vGroup.removeAllViews();
            }
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Drops each icon's drawable, including sizeIcon, which has no ripple of its own.
        addTextIcon.setImageBitmap(null);
        fontIcon.setImageBitmap(null);
        colorIcon.setImageBitmap(null);
        plusIcon.setImageBitmap(null);
        minusIcon.setImageBitmap(null);
        sizeIcon.setImageBitmap(null);
        backIcon.setImageBitmap(null);
        deleteIcon.setImageBitmap(null);

        //Removing all background Drawables
        fontRipple.setBackground(null);
        colorRipple.setBackground(null);
        plusRipple.setBackground(null);
        minusRipple.setBackground(null);
        deleteRipple.setBackground(null);
        backRipple.setBackground(null);
        addTextRipple.setBackground(null);

        // Because the children are removed first, recycleViews reaches only textContainer itself:
        // it unhooks that container's background callback and finds no children to recurse into.
        textContainer.removeAllViews();
        recycleViews(textContainer);
        // This is only a request; the runtime may defer or skip the collection.
        Runtime.getRuntime().gc();
    }
}
