/*
 * Shows every movie from the database in a three-column grid and opens the detail screen for the
 * one tapped. The list is read once in initView, on the UI thread, which the database allows.
 * Changes made elsewhere appear only when the screen is built again.
 */
package com.seldelix.new_movies_179.ui.mime.main.one;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.seldelix.new_movies_179.dao.DatabaseManager;
import com.seldelix.new_movies_179.databinding.ActivityMoviesListBinding;
import com.seldelix.new_movies_179.entitys.MoviesEntity;
import com.seldelix.new_movies_179.ui.adapter.MoviesAdapter;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.widget.view.ItemDecorationPading;
import com.whyt.xfysbfq.R;

/**
 * Every movie of the table; a tap opens its details.
 */
public class MoviesListActivity extends BaseActivity<ActivityMoviesListBinding, BasePresenter> {
    private MoviesAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_movies_list);
    }

    @Override
    public void initView() {
        binding.include6.setTitleStr("全部影片");
        binding.dataRec.setLayoutManager(new GridLayoutManager(mContext, 3));
        binding.dataRec.addItemDecoration(new ItemDecorationPading(20));
        // Starts with no data; the rows are loaded two lines below, after the adapter is attached.
        adapter = new MoviesAdapter(mContext, null, R.layout.rec_item_movies2);
        binding.dataRec.setAdapter(adapter);
        adapter.addAllAndClear(DatabaseManager.getInstance(mContext).getMoviesEntityDao().queryAll());
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
        adapter.setOnItemClickLitener((view, position, item) -> {
            Bundle bundle = new Bundle();
            // The movie is stored under the same key MovieShowActivity reads, so the two keys must
            // stay equal.
            bundle.putSerializable("data", (MoviesEntity) item);
            skipAct(MovieShowActivity.class, bundle);
        });
    }

    @Override
    public void onClickCallback(View view) {
        // The back arrow is the only control wired, so every other id is ignored.
        if (view.getId() == R.id.iv_title_back) {
            finish();
        }
    }
}
