/*
 * Plays one video with JZVideoPlayer and records it once in the history database. An index extra
 * of 1 plays a local path without autostart and stores a type 2 entry, matched against stored
 * paths. Any other index plays the URL through the App proxy, starts at once, and stores a type 1
 * entry, matched against stored names. Back presses go to the player first, and every player is
 * released when the screen pauses.
 */
package com.seldelix.new_movies_179.ui.mime.main.two;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import cn.jzvd.JZVideoPlayer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.seldelix.new_movies_179.common.App;
import com.seldelix.new_movies_179.dao.DatabaseManager;
import com.seldelix.new_movies_179.databinding.ActivityVideoShowBinding;
import com.seldelix.new_movies_179.entitys.HistoryVideoEntitys;
import com.seldelix.new_movies_179.utils.VTBTimeUtils;
import com.viterbi.basecore.ActionCheckManager;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.whyt.xfysbfq.R;

import java.util.Date;
import java.util.List;

public class VideoShowActivity extends BaseActivity<ActivityVideoShowBinding, BasePresenter> {


    /**
     * Count how many stored history rows match the current video; only a count of zero matters,
     * and it triggers the insert.
     */
    private int networkHistoryCount = 0;
    private int localHistoryCount = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_video_show);
        //设置状态栏透明
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21, content is laid out behind a transparent status bar.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // A missing extra defaults to 0, which takes the network branch.
        int index = intent.getIntExtra("index", 0);
        if (index == 1) {
            String path = intent.getStringExtra("path");
            String name = intent.getStringExtra("name");
            binding.mJC.setUp(path, 0, name);
            // frame(0) makes Glide use the frame at time zero as the thumbnail.
            Glide.with(mContext).setDefaultRequestOptions(new RequestOptions().frame(0).centerCrop()).load(path).into(binding.mJC.thumbImageView);
            // Every history row is loaded and scanned on each open to detect duplicates.
            List<HistoryVideoEntitys> videoEntitysList = DatabaseManager.getInstance(mContext).getHistoryVideoDao().queryAll();
            for (HistoryVideoEntitys entitys : videoEntitysList) {
                // A history row is added only when no stored entry's path equals the path.
                if (entitys.getPath().equals(path)) {
                    localHistoryCount++;
                }
            }
            if (localHistoryCount == 0) {
                HistoryVideoEntitys historyVideoEntitys = new HistoryVideoEntitys();
                String currentTime = VTBTimeUtils.formatDateTime(new Date(), "yyyy-MM-dd HH:mm:ss");
                historyVideoEntitys.setName(name);
                historyVideoEntitys.setPath(path);
                historyVideoEntitys.setTime(currentTime);
                historyVideoEntitys.setType(2);
                DatabaseManager.getInstance(mContext).getHistoryVideoDao().insert(historyVideoEntitys);
            }
        } else {
            Toast.makeText(mContext, "正在加载，请稍等...", Toast.LENGTH_LONG).show();
            String path = intent.getStringExtra("path");
            // Playback uses the URL returned by App's proxy. The thumbnail and the history entry
            // still use the raw path.
            String VideoPath = App.getProxy(mContext).getProxyUrl(path);
            binding.mJC.setUp(VideoPath, 0, "网络视频");
            binding.mJC.startVideo();
            Glide.with(mContext).setDefaultRequestOptions(new RequestOptions().frame(0).centerCrop()).load(path).into(binding.mJC.thumbImageView);
            List<HistoryVideoEntitys> videoEntitysList = DatabaseManager.getInstance(mContext).getHistoryVideoDao().queryAll();
            for (HistoryVideoEntitys entitys : videoEntitysList) {
                // Network entries are matched by name, and the insert below stores the URL as both
                // name and path. A row with this path but a different name therefore does not
                // count as a match.
                if (entitys.getName().equals(path)) {
                    networkHistoryCount++;
                }
            }
            if (networkHistoryCount == 0) {
                HistoryVideoEntitys historyVideoEntitys = new HistoryVideoEntitys();
                String currentTime = VTBTimeUtils.formatDateTime(new Date(), "yyyy-MM-dd HH:mm:ss");
                historyVideoEntitys.setName(path);
                historyVideoEntitys.setPath(path);
                historyVideoEntitys.setTime(currentTime);
                historyVideoEntitys.setType(1);
                DatabaseManager.getInstance(mContext).getHistoryVideoDao().insert(historyVideoEntitys);
            }
        }
        ActionCheckManager.getInstance().onActivityShown(this);
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void onClickCallback(View view) {

    }

    @Override
    public void onBackPressed() {
        // When backPress returns true, the player has handled the press and the activity stays
        // open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // All players are released on every pause, so playback does not continue after the user
        // leaves this screen.
        JZVideoPlayer.releaseAllVideos();
    }
}
