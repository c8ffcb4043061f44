/*
 * Shows each sticker resource id as an image and stores a selected index that callers read and
 * write; the index starts at -1, meaning none has been chosen.
 */
package com.seldelix.new_movies_179.ui.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;
import com.whyt.xfysbfq.R;

import java.util.List;

public class StickerAdapter extends BaseRecylerAdapter<Integer> {
    private int selectedIndex=-1;
    public StickerAdapter(Context context, List<Integer> list, int mLayoutResId) {
        super(context, list, mLayoutResId);
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        // Glide treats an Integer as a drawable resource id, and with(itemView) ties the load to
        // that view.
        Glide.with(holder.itemView).load(mDatas.get(position)).into(holder.getImageView(R.id.avater));
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}
