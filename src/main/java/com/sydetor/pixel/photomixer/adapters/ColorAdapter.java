/*
 * Recycler adapter for a strip of drawable icons in which one position carries a hover border. The
 * selected position lives in the static SparkleListFragment.noSelection, which every instance
 * shares. bindItem draws each border from it and tags the border view with its position, and
 * highlightItem uses that tag to find and clear the old border. highlightItem reads noSelection as
 * the previous choice, so it must run before setSelectedPosition stores the new one.
 */
package com.sydetor.pixel.photomixer.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sydetor.pixel.photomixer.R;
import com.sydetor.pixel.photomixer.stickers.SparkleListFragment;

public class ColorAdapter extends RecyclerView.Adapter<ColorViewHolder> {

    /**
     * Drawable resource ids; bindItem passes each one to setImageResource and compares it with
     * back_icn.
     */
    private Integer[] colors;
    Context context;
    /**
     * The icon that last got the hover border; the catch in highlightItem clears it when the old
     * row can't be found.
     */
    ImageView selectedView;

    public ColorAdapter(Integer[] drables, Context context){
        this.colors=drables;
        this.context=context;
    }

    /**
     * i here is the view type; every row uses the same layout.
     */
    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup viewGroup, int i){
        return inflateViewHolder(viewGroup,i);

    }
    @Override
    public void onBindViewHolder(ColorViewHolder viewHolder,int i){
        bindItem(viewHolder,i);
    }



    public ColorViewHolder inflateViewHolder(ViewGroup viewGroup, int position){
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.each_view_qoutes_subcategory_list, viewGroup, false);

        return new ColorViewHolder(this,view);


    }
    public void bindItem(ColorViewHolder holder,int position){


        // The back_icn entry gets 4dp padding, a fully transparent background and no border view.
        // Every other entry gets no padding, an opaque black background and a visible border, so a
        // recycled row is fully reset either way.
        if(colors[position] ==R.drawable.back_icn) {
            holder.firstImage.setPadding(dpToPx(4), dpToPx(4), dpToPx(4), dpToPx(4));
            holder.firstImage.setBackgroundColor(Color.parseColor("#00000000"));
            holder.secondImage.setVisibility(View.GONE);
        }else {
            holder.firstImage.setPadding(dpToPx(0), dpToPx(0), dpToPx(0), dpToPx(0));
            holder.firstImage.setBackgroundColor(Color.parseColor("#000000"));
            holder.secondImage.setVisibility(View.VISIBLE);
        }

        if(SparkleListFragment.noSelection==position)
            holder.secondImage.setBackground(context.getResources().getDrawable(R.drawable.shapical_hover_border));
        else
            holder.secondImage.setBackground(context.getResources().getDrawable(R.drawable.color_fog_border));
        // Tagging with an Integer lets findViewWithTag, which compares with equals, match the
        // boxed noSelection in highlightItem.
        holder.secondImage.setTag(Integer.valueOf(position));
        holder.firstImage.setImageResource(colors[position]);
        holder.container.setBackgroundColor(Color.parseColor("#00000000"));
        holder.secondImage.invalidate();
        holder.firstImage.invalidate();



    }
    @Override
    public int getItemCount(){
        return colors.length;
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel: 4dp at density 2.625 is 10.5,
     * plus 0.5 gives 11px.
     */
    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int px = (int) (dp*displayMetrics.density + 0.5);
        return px;
    }
    public void highlightItem(int pos, View view){
        ImageView iconView = (ImageView)view.findViewById(R.id.qoutes_sub_category_img_2);
        // With no earlier selection there is no old border to clear.
        if(SparkleListFragment.noSelection==-999) {
            iconView.setBackground(context.getResources().getDrawable(R.drawable.shapical_hover_border));
            selectedView=iconView;
        }
        else{
            // context must be an Activity that holds horizontal_list_items. If the old row is not
            // attached, findViewWithTag yields null and setBackground throws. The catch then
            // clears the border of selectedView instead and leaves selectedView as it was.
            if(SparkleListFragment.noSelection!=-999&&SparkleListFragment.noSelection!=pos){
                try {
                    iconView.setBackground(context.getResources().getDrawable(R.drawable.shapical_hover_border));

                    // reset the border of the previously selected item
                    View listView=((Activity)context).findViewById(R.id.horizontal_list_items);
                    ImageView imageView=(ImageView) listView.findViewWithTag(SparkleListFragment.noSelection);
                    imageView.setBackground(context.getResources().getDrawable(R.drawable.color_fog_border));

                    selectedView=iconView;
                }catch (Exception e){
                    e.printStackTrace();
                    if(selectedView!=null)
                        selectedView.setBackground(context.getResources().getDrawable(R.drawable.color_fog_border));

                }
            }else if(SparkleListFragment.noSelection==pos){
                // Choosing the same position again keeps its hover border.
                iconView.setBackground(context.getResources().getDrawable(R.drawable.shapical_hover_border));
                selectedView=iconView;

            }


        }
    }
    /**
     * Writes the static field, so the choice outlives this adapter and every ColorAdapter sees it.
     */
    public void setSelectedPosition(int pos){
        SparkleListFragment.noSelection=pos;
    }

    /**
     * bindItem, dpToPx and highlightItem all read context, so none of them may run after this.
     */
    public void  release(){
        context=null;
    }

}
