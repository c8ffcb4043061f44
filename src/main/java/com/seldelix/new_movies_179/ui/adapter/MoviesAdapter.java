/*
 * Binds movies to list rows showing cover, title, score and a favourite icon. Tapping the icon
 * flips the movie's select flag, writes the row back through the Room DAO, shows a short toast and
 * redraws the list. The object in the adapter's list is the one changed, so the in-memory movie
 * and the stored row end up with the same flag.
 */
package com.seldelix.new_movies_179.ui.adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.seldelix.new_movies_179.dao.DatabaseManager;
import com.seldelix.new_movies_179.entitys.MoviesEntity;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;
import com.viterbi.common.utils.ToastUtils;
import com.whyt.xfysbfq.R;

import java.util.List;

public class MoviesAdapter extends BaseRecylerAdapter<MoviesEntity> {
    private Context context;
    public MoviesAdapter(Context context, List<MoviesEntity> list, int mLayoutResId) {
        super(context, list, mLayoutResId);
        this.context=context;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
         MoviesEntity movie=mDatas.get(position);
        Glide.with(context).load(movie.getCover_img()).diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.getImageView(R.id.img));
        holder.setText(R.id.title,movie.getTitle());
        // Plain string concatenation, so a score of "8.5" shows as "8.5/10" and a null score as
        // "null/10".
        holder.setText(R.id.ic_star,movie.getScore()+"/10");
        // The icon is set on every bind because rows are recycled; without the else branch a
        // reused row could keep the previous movie's icon.
        if (movie.isSelect()){
            holder.getImageView(R.id.ic_sc).setImageResource(R.mipmap.aa_sy_ic5);
        }else {
            holder.getImageView(R.id.ic_sc).setImageResource(R.mipmap.aa_sy_ic4);
        }
        // A new listener is set on each bind and captures this position's movie, so a recycled row
        // acts on the movie it now shows.
        holder.getImageView(R.id.ic_sc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (movie.isSelect()){
                    holder.getImageView(R.id.ic_sc).setImageResource(R.mipmap.aa_sy_ic4);
                    movie.setSelect(false);
                    // Room's update matches on the primary key id, so only this movie's row
                    // changes; the call runs on the thread handling the click.
                    DatabaseManager.getInstance(context).getMoviesEntityDao().update(movie);
                    ToastUtils.showShort("取消收藏");
                    // Rebinds every row, which also reapplies the icon from the flag just set.
                    notifyDataSetChanged();
                }else {
                    holder.getImageView(R.id.ic_sc).setImageResource(R.mipmap.aa_sy_ic5);
                    movie.setSelect(true);
                    DatabaseManager.getInstance(context).getMoviesEntityDao().update(movie );
                    ToastUtils.showShort("收藏成功");
                    notifyDataSetChanged();
                }
            }
        });
    }
}
