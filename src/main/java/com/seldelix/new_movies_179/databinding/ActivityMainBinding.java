/*
 * Holds the main screen's views: the frame that hosts the current page, four tab buttons and a
 * CicleView for each tab.
 */
package com.seldelix.new_movies_179.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.seldelix.new_movies_179.widget.view.CicleView;
import com.whyt.xfysbfq.R;

public class ActivityMainBinding extends ViewDataBinding {
    /**
     * MainActivity swaps its fragments into this frame by its id.
     */
    public final FrameLayout flContent;
    public final LinearLayout tabOne;
    public final LinearLayout tabTwo;
    public final LinearLayout tabThree;
    public final LinearLayout tabFour;
    /**
     * The dots take no clicks; MainActivity colours the selected tab's dot and clears the rest.
     */
    public final CicleView dotOne;
    public final CicleView dotTwo;
    public final CicleView dotThree;
    public final CicleView dotFour;

    public ActivityMainBinding(View root) {
        super(root);
        flContent = root.findViewById(R.id.fl_content);
        tabOne = root.findViewById(R.id.tab_one);
        tabTwo = root.findViewById(R.id.tab_two);
        tabThree = root.findViewById(R.id.tab_three);
        tabFour = root.findViewById(R.id.tab_four);
        dotOne = root.findViewById(R.id.dot_one);
        dotTwo = root.findViewById(R.id.dot_two);
        dotThree = root.findViewById(R.id.dot_three);
        dotFour = root.findViewById(R.id.dot_four);
    }

    /**
     * All four tabs share one listener, which tells them apart by view id.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        tabOne.setOnClickListener(listener);
        tabTwo.setOnClickListener(listener);
        tabThree.setOnClickListener(listener);
        tabFour.setOnClickListener(listener);
    }
}
