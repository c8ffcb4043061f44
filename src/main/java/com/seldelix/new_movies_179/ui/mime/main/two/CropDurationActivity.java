/*
 * Cuts a chosen time range out of a video file and saves it as a new MP4. Once the texture view
 * has a surface, a MediaPlayer is built, and when it is prepared both seek bars take the video's
 * length in milliseconds as their range. The bar positions feed the labels. After a confirmation
 * dialog and an action check, they also drive an FFmpeg run on an IO thread, whose output path
 * returns to the main thread to be saved or reported as a failure.
 */
package com.seldelix.new_movies_179.ui.mime.main.two;

import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Surface;
import android.view.View;
import android.widget.SeekBar;

import com.blankj.utilcode.util.StringUtils;
import com.frank.ffmpeg.dialog.FFmepgProgressDialog;
import com.frank.ffmpeg.handler.FFmpegHandler;
import com.frank.ffmpeg.listener.OnHandleListener;
import com.seldelix.new_movies_179.databinding.ActivityCropDurationBinding;
import com.seldelix.new_movies_179.utils.VTBStringUtils;
import com.seldelix.new_movies_179.utils.VTBTimeUtils;
import com.viterbi.basecore.ActionCheckManager;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.utils.ToastUtils;
import com.viterbi.common.utils.VtbFileUtil;
import com.viterbi.common.widget.dialog.ConfirmDialog;
import com.viterbi.common.widget.dialog.DialogUtil;
import com.whyt.xfysbfq.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

/**
 * 功能描述：视频时长裁剪. The start and end bars choose the part that is kept, in milliseconds.
 */
public class CropDurationActivity extends BaseActivity<ActivityCropDurationBinding, BasePresenter> {
    /**
     * Set from the "videoPath" extra in initView; it is both the player's source and FFmpeg's
     * input.
     */
    private String mVideoPath;
    /**
     * Null until the surface is ready, and again after onDestroy.
     */
    private MediaPlayer mMediaPlayer;
    private FFmepgProgressDialog.Builder builder;
    private FFmepgProgressDialog dialog;

    public static void startActivity(Context mContext, String path, String key) {
        Intent intent = new Intent(mContext, CropDurationActivity.class);
        intent.putExtra("videoPath", path);
        intent.putExtra("key", key);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_crop_duration);
    }

    @Override
    public void initView() {
        binding.include.setTitleStr("时长裁剪");
        binding.include.tvTitleRight.setVisibility(View.VISIBLE);
        mVideoPath = getIntent().getStringExtra("videoPath");
        // Both bars are still at 0 here, so both labels show the zero time until the bars change.
        showChoice();
        // initMediaPlayer receives the view's SurfaceTexture, so the player is built only once
        // there is a surface to render into.
        binding.videoView.init(this::initMediaPlayer);
        builder = new FFmepgProgressDialog.Builder(mContext);
        dialog = builder.create();
        ActionCheckManager.getInstance().onActivityShown(this);
    }

    private void initMediaPlayer(SurfaceTexture surfaceTexture) {
        mMediaPlayer = new MediaPlayer();
        try {
            mMediaPlayer.setDataSource(mVideoPath);
            Surface surface = new Surface(surfaceTexture);
            mMediaPlayer.setSurface(surface);
            surface.release();
            // Set before setMediaPlayer so the listener is already in place whenever the player
            // reports it is prepared.
            binding.videoProgress.setOnPreparedListener(mp -> {
                // The whole video is chosen until the bars move.
                binding.startBar.setMax(mp.getDuration());
                binding.endBar.setMax(mp.getDuration());
                // For a 90000 ms video, both bars range from 0 to 90000, with start at 0 and end
                // at 90000.
                binding.endBar.setProgress(mp.getDuration());
            });
            binding.videoProgress.setMediaPlayer(mMediaPlayer);
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.showShort("视频加载失败");
        }
    }

    private void showChoice() {
        binding.tvStart.setText("开始 " + VTBStringUtils.getFileDurationStr(binding.startBar.getProgress()));
        binding.tvEnd.setText("结束 " + VTBStringUtils.getFileDurationStr(binding.endBar.getProgress()));
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
        // One listener serves both bars and redraws both labels; fromUser is ignored, so changes
        // made in code refresh the labels too.
        SeekBar.OnSeekBarChangeListener choiceListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                showChoice();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        binding.startBar.setOnSeekBarChangeListener(choiceListener);
        binding.endBar.setOnSeekBarChangeListener(choiceListener);
    }

    @Override
    public void onClickCallback(View view) {
        if (view.getId() == R.id.iv_title_back) {
            finish();
        } else if (view.getId() == R.id.iv_title_right || view.getId() == R.id.tv_title_right) {
            DialogUtil.showConfirmRreceiptDialog(mContext, "", "点击确定开始保存", new ConfirmDialog.OnDialogClickListener() {
                @Override
                public void confirm() {
                    ActionCheckManager.getInstance().checkAction(CropDurationActivity.this, new ActionCheckManager.ActionCheckCallback() {
                        @Override
                        public void onActionAllowed() {
                            // The bar positions are read at this moment, after the dialog and the
                            // check, not when the title control was tapped.
                            cut(binding.startBar.getProgress(), binding.endBar.getProgress());
                        }
                    });
                }

                @Override
                public void cancel() {
                }
            });
        }
    }

    private void cut(int startMs, int endMs) {
        // Rejects an empty or reversed range: a start of 5000 and an end of 5000 stop here with a
        // toast, and nothing runs.
        if (endMs <= startMs) {
            ToastUtils.showShort("结束时间要晚于开始时间");
            return;
        }
        builder.setTitle("时长裁剪");
        dialog.show();
        Observable.<String>create(emitter -> {
            try {
                String dstPath = VtbFileUtil.getBaseFilePath(mContext, getString(R.string.file_name)) + File.separator
                        + VTBStringUtils.getSaveFileName(EmojiActivity.getFileNameFromPath(mVideoPath)) + VTBTimeUtils.currentDateParserLong() + ".mp4";
                // -ss comes before -i, so FFmpeg seeks in the input, and -t takes a length, not an
                // end time. A start of 2500 and an end of 10000 give -ss 2.500 -t 7.500. -y lets
                // an existing output file be overwritten.
                String[] cmd = VTBStringUtils.getFFmpegCmd("ffmpeg -y -ss %s -t %s -i %s -preset superfast %s",
                        seconds(startMs), seconds(endMs - startMs), mVideoPath, dstPath);
                // A one-element array, because the listener can't assign a captured local. It
                // stays -1, which counts as failure, if onEnd has not run by the time executeSync
                // returns.
                final int[] result = {-1};
                new FFmpegHandler(null).executeSync(cmd, new OnHandleListener() {
                    @Override
                    public void onBegin() {
                    }

                    @Override
                    public void onProgress(int progress, int maxProgress) {
                        // Progress arrives off the main thread, so the dialog update is posted to
                        // the UI thread.
                        mContext.runOnUiThread(() -> builder.setProgress(progress));
                    }

                    @Override
                    public void onMsg(String msg) {
                    }

                    @Override
                    public void onEnd(int resultCode, String resultMsg) {
                        result[0] = resultCode;
                    }
                });
                // Only result code 0 counts as success. Every failure is emitted as an empty
                // string rather than as an error, so the subscriber decides by that alone.
                emitter.onNext(result[0] == 0 ? dstPath : "");
            } catch (Exception e) {
                e.printStackTrace();
                emitter.onNext("");
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(path -> {
            dialog.dismiss();
            if (!StringUtils.isEmpty(path)) {
                // On success, the file is added to the album and passed to VTBStringUtils.insert
                // before the screen closes.
                VtbFileUtil.saveVideoToAlbum(mContext, path);
                VTBStringUtils.insert(mContext, path);
                ToastUtils.showShort("导出成功—>已保存相册" + path);
                finish();
            } else {
                ToastUtils.showShort("视频裁剪失败，请重试");
            }
        });
    }

    private static String seconds(int ms) {
        // Locale.US keeps a point as the decimal separator whatever the device language, so FFmpeg
        // can parse it: 2500 gives "2.500".
        return String.format(Locale.US, "%.3f", ms / 1000f);
    }

    @Override
    protected void onDestroy() {
        // The progress view is released before the player it was given. The field is set to null
        // so no later code reuses a released player.
        binding.videoProgress.release();
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        super.onDestroy();
    }
}
