/*
 * Holds the views of the duration-crop screen, each looked up once by id when the binding is
 * built, with the included title bar wrapped in its own binding.
 */
package com.seldelix.new_movies_179.databinding;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.seldelix.new_movies_179.widget.view.VideoProgress2;
import com.seldelix.new_movies_179.widget.view.VideoTextureView;
import com.whyt.xfysbfq.R;

public class ActivityCropDurationBinding extends ViewDataBinding {
    public final IncludeTitleBarBinding include;
    public final VideoTextureView videoView;
    public final VideoProgress2 videoProgress;
    public final TextView tvStart;
    public final SeekBar startBar;
    public final TextView tvEnd;
    public final SeekBar endBar;

    public ActivityCropDurationBinding(View root) {
        super(root);
        // The include's root view is handed on, and IncludeTitleBarBinding then finds the bar's
        // own ids under it.
        include = new IncludeTitleBarBinding(root.findViewById(R.id.include));
        videoView = root.findViewById(R.id.video_view);
        videoProgress = root.findViewById(R.id.video_progress);
        tvStart = root.findViewById(R.id.tv_start);
        startBar = root.findViewById(R.id.start_bar);
        tvEnd = root.findViewById(R.id.tv_end);
        endBar = root.findViewById(R.id.end_bar);
    }

    /**
     * The back arrow and both right-hand title controls share one listener, so the caller tells
     * them apart by view id.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        include.ivTitleBack.setOnClickListener(listener);
        include.ivTitleRight.setOnClickListener(listener);
        include.tvTitleRight.setOnClickListener(listener);
    }
}
