/*
 * Holds a playback bar's views: play and pause images, two time texts and a seek bar, found by id
 * once; the binding wires no listeners itself.
 */
package com.seldelix.new_movies_179.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.whyt.xfysbfq.R;

public class VideoProgressBinding extends ViewDataBinding {
    public final ImageView icPlay;
    public final ImageView icPause;
    public final TextView spend;
    public final SeekBar seekBar;
    public final TextView duration;

    public VideoProgressBinding(View root) {
        super(root);
        icPlay = root.findViewById(R.id.ic_play);
        icPause = root.findViewById(R.id.ic_pause);
        spend = root.findViewById(R.id.spend);
        seekBar = root.findViewById(R.id.seek_bar);
        duration = root.findViewById(R.id.duration);
    }
}
