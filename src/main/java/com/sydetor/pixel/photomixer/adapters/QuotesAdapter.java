/*
 * Recycler adapter for a strip of drawable icons, with the selected position kept in the static
 * ShapeListFragment.noSelection that every instance shares. bindItem gives the matching row the
 * hover border and tags each border view with its position. highlightItem then finds the
 * previously selected row by that tag to restore its plain border. Because highlightItem treats
 * noSelection as the old choice, it must be called before setSelectedPosition writes the new one.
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
import com.sydetor.pixel.photomixer.stickers.ShapeListFragment;

public class QuotesAdapter extends RecyclerView.Adapter<QuotesViewHolder> {

    /**
     * Drawable resource ids, shown through setImageResource and compared with back_icn.
     */
    private Integer[] drawables;
    Context context;
     ImageView selectedView;

    public QuotesAdapter(Integer[] drables,Context context){
        this.drawables=drables;
        this.context=context;
    }

    /**
     * The second argument is the view type; all rows share one layout.
     */
    @Override
    public QuotesViewHolder onCreateViewHolder(ViewGroup viewGroup, int i){
        return inflateViewHolder(viewGroup,i);

    }
    @Override
    public void onBindViewHolder(QuotesViewHolder viewHolder,int i){
        bindItem(viewHolder,i);
    }



    public QuotesViewHolder inflateViewHolder(ViewGroup viewGroup, int position){
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.each_view_qoutes_subcategory_list, viewGroup, false);

        return new QuotesViewHolder(this,view);


    }
    public void bindItem(QuotesViewHolder holder,int position){


        // back_icn gets 4dp padding and hides the border view. Other entries get no padding and a
        // visible border, so a recycled row is reset in both cases. The image background is left
        // as it is.
        if(drawables[position]==R.drawable.back_icn) {
            holder.firstImage.setPadding(dpToPx(4), dpToPx(4), dpToPx(4), dpToPx(4));
            holder.secondImage.setVisibility(View.GONE);
        }else {
            holder.firstImage.setPadding(dpToPx(0), dpToPx(0), dpToPx(0), dpToPx(0));
            holder.secondImage.setVisibility(View.VISIBLE);
        }

        if(ShapeListFragment.noSelection==position)
            holder.secondImage.setBackground(context.getResources().getDrawable(R.drawable.shapical_hover_border));
        else
            holder.secondImage.setBackground(context.getResources().getDrawable(R.drawable.color_fog_border));
        // Integer tag so that findViewWithTag, which uses equals, matches the boxed noSelection.
        holder.secondImage.setTag(Integer.valueOf(position));
        holder.firstImage.setImageResource(drawables[position]);
        holder.container.setBackgroundColor(Color.parseColor("#00000000"));
        holder.secondImage.invalidate();
        holder.firstImage.invalidate();



    }
    @Override
    public int getItemCount(){
        return drawables.length;
    }

    /**
     * Rounds to the nearest pixel: 4dp at density 1.5 is 6.0, plus 0.5 truncates to 6px.
     */
    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int px = (int) (dp*displayMetrics.density + 0.5);
        return px;
    }
    public void highlightItem(int pos, View view){
        ImageView iconView = (ImageView)view.findViewById(R.id.qoutes_sub_category_img_2);
        // No earlier selection, so only the new border is drawn.
        if(ShapeListFragment.noSelection==-999) {
            iconView.setBackground(context.getResources().getDrawable(R.drawable.shapical_hover_border));
            selectedView=iconView;
        }
        else{
            // The old row is looked up in horizontal_list_items of the Activity that context must
            // be. If that row is not attached, the lookup yields null and setBackground throws.
            // The catch then resets selectedView's border and keeps selectedView unchanged.
            if(ShapeListFragment.noSelection!=-999&&ShapeListFragment.noSelection!=pos){
                try {
                    iconView.setBackground(context.getResources().getDrawable(R.drawable.shapical_hover_border));

                    // reset the border of the previously selected item
                    View listView=((Activity)context).findViewById(R.id.horizontal_list_items);
                    ImageView imageView=(ImageView) listView.findViewWithTag(ShapeListFragment.noSelection);
                    imageView.setBackground(context.getResources().getDrawable(R.drawable.color_fog_border));

                    selectedView=iconView;
                }catch (Exception e){
                    e.printStackTrace();
                    if(selectedView!=null)
                        selectedView.setBackground(context.getResources().getDrawable(R.drawable.color_fog_border));

                }
            }else if(ShapeListFragment.noSelection==pos){
                // The same position chosen again keeps its hover border.
                iconView.setBackground(context.getResources().getDrawable(R.drawable.shapical_hover_border));
                selectedView=iconView;

            }


        }
    }
    /**
     * Static write, shared by every QuotesAdapter and kept after this adapter is gone.
     */
    public void setSelectedPosition(int pos){
        ShapeListFragment.noSelection=pos;
    }
    /**
     * Binding, dpToPx and highlightItem read context, so call none of them after this.
     */
    public void  release(){
        context=null;
    }
}
