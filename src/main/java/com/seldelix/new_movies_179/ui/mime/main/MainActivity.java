/*
 * Hosts four pages in one frame and switches between them with four tab buttons. initView builds
 * the pages and the matching dots once, in tab order, and shows the first page. Each tab click
 * puts the page at that index into the frame and colours only that index's dot. Fragments, dots
 * and tab ids must therefore stay in the same order.
 */
package com.seldelix.new_movies_179.ui.mime.main;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.seldelix.new_movies_179.databinding.ActivityMainBinding;
import com.seldelix.new_movies_179.ui.mime.main.fra.MyMainFragment;
import com.seldelix.new_movies_179.ui.mime.main.fra.OneMainFragment;
import com.seldelix.new_movies_179.ui.mime.main.fra.ThreeMainFragment;
import com.seldelix.new_movies_179.ui.mime.main.fra.TwoMainFragment;
import com.seldelix.new_movies_179.widget.view.CicleView;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.whyt.xfysbfq.R;

/**
 * The four tabs: home, daily picks, tools and mine; a dot under the selected tab's word.
 */
public class MainActivity extends BaseActivity<ActivityMainBinding, BasePresenter> {
    /**
     * Built once and reused, so going back to a tab shows the same fragment object again.
     */
    private Fragment[] fragments;
    private CicleView[] dots;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_main);
    }

    @Override
    public void initView() {
        fragments = new Fragment[]{OneMainFragment.newInstance(), TwoMainFragment.newInstance(),
                ThreeMainFragment.newInstance(), MyMainFragment.newInstance()};
        dots = new CicleView[]{binding.dotOne, binding.dotTwo, binding.dotThree, binding.dotFour};
        showTab(0);
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.tab_one:
                showTab(0);
                break;
            case R.id.tab_two:
                showTab(1);
                break;
            case R.id.tab_three:
                showTab(2);
                break;
            case R.id.tab_four:
                showTab(3);
                break;
        }
    }

    private void showTab(int index) {
        // commitNow applies the swap before the method returns, instead of queuing it.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragments[index]).commitNow();
        for (int i = 0; i < dots.length; i++) {
            // For index 2, the third dot takes the accent colour and the other three turn
            // transparent.
            dots[i].setColor(i == index ? Color.parseColor("#E65100") : Color.TRANSPARENT);
        }
    }
}
