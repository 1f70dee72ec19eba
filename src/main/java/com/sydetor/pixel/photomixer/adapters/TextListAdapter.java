/*
 * Feeds a RecyclerView with rows built from two parallel arrays, one label and one icon per
 * position, inflating each_view_main_list into TextViewHolder rows. It keeps no selection state;
 * binding only sets the text and the image.
 */
package com.sydetor.pixel.photomixer.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sydetor.pixel.photomixer.R;

public class TextListAdapter extends RecyclerView.Adapter {

    private  String[] labels;
    private  Integer[] icons;
    Context context;
    /**
     * The item count comes from labels, so icons must have at least as many entries or binding
     * fails on the index.
     */
    public TextListAdapter(String labels[], Integer icons[], Context context){
        this.labels = labels;
        this.icons = icons;
        this.context = context;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((TextViewHolder) holder, position);
    }

    public TextViewHolder inflateHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.each_view_main_list, parent, false);
        TextViewHolder viewHolder = new TextViewHolder(this, view);
        return viewHolder;
    }

    public  void bindHolder(TextViewHolder signUpStatusInfoViewHolder, int position) {
        signUpStatusInfoViewHolder.label.setText(labels[position]);
        signUpStatusInfoViewHolder.icon.setImageResource(icons[position]);

        signUpStatusInfoViewHolder.combineLayout.invalidate();
    }

    @Override
    public int getItemCount() {
        return labels.length;
    }

    /**
     * TextViewHolder reads context when it is created, so no new rows can be made after this call.
     */
    public void releaseContext(){
        context = null;
    }
}
