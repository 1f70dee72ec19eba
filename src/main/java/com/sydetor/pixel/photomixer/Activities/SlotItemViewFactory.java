/*
 * Builds one slot item view for the dashboard. It inflates the slot item layout and fills the
 * image and label from one of the activity's paired image and label arrays, chosen by type and
 * read at index.
 */
package com.sydetor.pixel.photomixer.Activities;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydetor.pixel.photomixer.JavaClass.ViewProvider;
import com.sydetor.pixel.photomixer.R;

class SlotItemViewFactory implements ViewProvider{//factory class to produce views for our slot items list.

    final SydetorDashboardActivity c;
    /**
     * 1 selects the maker arrays, 2 the filter arrays and 3 the bean arrays. Any other value
     * leaves the image and text as the layout defines them.
     */
    int type ;
    /**
     * Must be a valid position in both arrays of the chosen type, or the lookup throws
     * ArrayIndexOutOfBoundsException.
     */
    int index;



    public SlotItemViewFactory(SydetorDashboardActivity c, int type, int index) {
        this.c=c;
        this.type=type;
        this.index=index;
    }



    @Override
    public View createView() {
        // Inflating with a null parent gives a detached view that the caller has to attach.
        View v = c.getLayoutInflater().inflate(R.layout.slot_item_layout,null,false);
        ImageView i = (ImageView) v.findViewById(R.id.itemImage);
        TextView t = (TextView) v.findViewById(R.id.itemTxt);
        Resources res = c.getResources();

        if(type==1){
            i.setImageResource(c.makerImages[index]);
            t.setText(res.getString(c.makerLabels[index]));
        }
        else if(type==2){
            i.setImageResource(c.filterImages[index]);
            t.setText(res.getString(c.filterLabels[index]));
        }
        else if(type==3){
            i.setImageResource(c.beanImages[index]);
            t.setText(res.getString(c.beanLabels[index]));
        }

        return (v);
    }
}
