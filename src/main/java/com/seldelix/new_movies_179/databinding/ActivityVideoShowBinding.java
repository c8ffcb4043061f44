/*
 * Holds the single view of the video screen, a JZVideoPlayerStandard found by its id, and wires no
 * clicks.
 */
package com.seldelix.new_movies_179.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import cn.jzvd.JZVideoPlayerStandard;

import com.whyt.xfysbfq.R;

public class ActivityVideoShowBinding extends ViewDataBinding {
    public final JZVideoPlayerStandard mJC;

    public ActivityVideoShowBinding(View root) {
        super(root);
        mJC = root.findViewById(R.id.mJC);
    }
}
