/*
 * Binds each history entry to a list row: its name and time go into text views, and the image at
 * its path is loaded by Glide into a rounded image view.
 */
package com.seldelix.new_movies_179.ui.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.makeramen.roundedimageview.RoundedImageView;
import com.seldelix.new_movies_179.entitys.HistoryVideoEntitys;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;
import com.whyt.xfysbfq.R;

import java.util.List;

public class HistoryVideoAdapter extends BaseRecylerAdapter<HistoryVideoEntitys> {
    /**
     * Kept for Glide.with, which ties each load to this context's lifecycle.
     */
    private Context context;
    public HistoryVideoAdapter(Context context, List<HistoryVideoEntitys> list, int mLayoutResId) {
        super(context, list, mLayoutResId);
        this.context=context;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        holder.setText(R.id.pathName,mDatas.get(position).getName());
        // The pathImg view in the item layout must be a RoundedImageView, or this assignment
        // throws ClassCastException.
        RoundedImageView pathImg=holder.itemView.findViewById(R.id.pathImg);
        // HIGH priority lets these loads go ahead of lower-priority Glide requests, and ALL caches
        // both the source data and the resized result on disk, so scrolling back can reuse them.
        Glide.with(context).load(mDatas.get(position).getPath()).priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(pathImg);
        holder.setText(R.id.pathTime,mDatas.get(position).getTime());
    }
}
