/*
 * Holds the views of the screen that places a StickerLayout and a frame over a VideoTextureView,
 * with a progress bar, a play image and a list. All are looked up by id once at construction, and
 * the title bar is wrapped in its own binding.
 */
package com.seldelix.new_movies_179.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.seldelix.new_movies_179.widget.view.StickerLayout;
import com.seldelix.new_movies_179.widget.view.VideoProgress2;
import com.seldelix.new_movies_179.widget.view.VideoTextureView;
import com.whyt.xfysbfq.R;

public class ActivityEmojiBinding extends ViewDataBinding {
    public final IncludeTitleBarBinding include;
    public final RelativeLayout layoutSurfaceView;
    public final VideoTextureView glsurfaceview;
    public final FrameLayout rlTuya;
    public final StickerLayout stickersLayout;
    public final VideoProgress2 videoProgress;
    public final ImageView ivPlay;
    public final RecyclerView rv;

    public ActivityEmojiBinding(View root) {
        super(root);
        include = new IncludeTitleBarBinding(root.findViewById(R.id.include));
        // findViewById returns null for an id missing from the inflated layout, so such a field is
        // simply left null.
        layoutSurfaceView = root.findViewById(R.id.layout_surface_view);
        glsurfaceview = root.findViewById(R.id.glsurfaceview);
        rlTuya = root.findViewById(R.id.rl_tuya);
        stickersLayout = root.findViewById(R.id.stickers_layout);
        videoProgress = root.findViewById(R.id.video_progress);
        ivPlay = root.findViewById(R.id.iv_play);
        rv = root.findViewById(R.id.rv);
    }

    /**
     * Besides the three title controls, the play image also reports to the same listener.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        include.ivTitleBack.setOnClickListener(listener);
        include.ivTitleRight.setOnClickListener(listener);
        include.tvTitleRight.setOnClickListener(listener);
        ivPlay.setOnClickListener(listener);
    }
}
