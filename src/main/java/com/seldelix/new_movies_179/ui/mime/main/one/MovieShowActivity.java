/*
 * Shows one movie passed in the intent: the cover is loaded with Glide and each detail goes into
 * its text view. While the page scrolls, the title bar's background alpha grows with the scroll
 * offset relative to the cover height.
 */
package com.seldelix.new_movies_179.ui.mime.main.one;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.seldelix.new_movies_179.databinding.ActivityMovieShowBinding;
import com.seldelix.new_movies_179.entitys.MoviesEntity;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.whyt.xfysbfq.R;

/**
 * A movie's details, the movie handed under "data". The title bar darkens as the page scrolls.
 */
public class MovieShowActivity extends BaseActivity<ActivityMovieShowBinding, BasePresenter> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_movie_show);
    }

    @Override
    public void initView() {
        // The extra must be a MoviesEntity; if it is missing, movie is null and the next line
        // throws.
        MoviesEntity movie = (MoviesEntity) getIntent().getSerializableExtra("data");
        binding.include6.setTitleStr(movie.getTitle());
        // Transparent at first so the cover shows through until the page scrolls.
        binding.include6.getRoot().setBackgroundColor(Color.TRANSPARENT);
        Glide.with(this).asBitmap().load(movie.getCover_img()).into(binding.cover);
        binding.title.setText(movie.getTitle());
        binding.score.setText("评分：" + movie.getScore());
        binding.type.setText("类型：" + movie.getType());
        binding.director.setText("导演：" + movie.getDirector());
        binding.protagonist.setText("主演：" + movie.getProtagonist());
        binding.synopsis.setText(movie.getSynopsis());
        binding.movieAnalysis.setText(movie.getMovieAnalysis());
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
        binding.scroll.setScrollViewListener((scrollView, x, y, oldx, oldy) -> {
            // With a 600-pixel cover, y = 300 gives 0.5 and alpha 127, and y of 600 or more gives
            // 255. If the cover height is 0, y = 0 gives NaN, cast to alpha 0, and any larger y
            // gives infinity, capped at 1. The colour channels match MainActivity's selected dot.
            float shown = Math.min(1f, (float) y / binding.cover.getHeight());
            binding.include6.getRoot().setBackgroundColor(Color.argb((int) (shown * 255), 0xE6, 0x51, 0x00));
        });
    }

    @Override
    public void onClickCallback(View view) {
        if (view.getId() == R.id.iv_title_back) {
            finish();
        }
    }
}
