/*
 * Lets the user place stickers over a video and burns them into a new MP4. initView reads the
 * video path from the intent, hands the GL surface's texture to a new MediaPlayer, and fills a
 * sticker picker whose taps add bitmaps to the sticker layout. When the player is prepared, the
 * surface view is resized to fit its container at the video's aspect ratio, and widthScale and
 * heightScale record source pixels per on-screen pixel. Saving captures the sticker layer, scales
 * it by those factors into a PNG, and runs ffmpeg on an IO thread to overlay it on the video. The
 * main thread then copies the result to the album and closes the screen.
 */
package com.seldelix.new_movies_179.ui.mime.main.two;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.frank.ffmpeg.dialog.FFmepgProgressDialog;
import com.frank.ffmpeg.handler.FFmpegHandler;
import com.frank.ffmpeg.listener.OnHandleListener;
import com.seldelix.new_movies_179.databinding.ActivityEmojiBinding;
import com.seldelix.new_movies_179.entitys.HeadDataBean;
import com.seldelix.new_movies_179.ui.adapter.StickerAdapter;
import com.seldelix.new_movies_179.utils.VTBStringUtils;
import com.seldelix.new_movies_179.utils.VTBTimeUtils;
import com.viterbi.basecore.ActionCheckManager;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.utils.ToastUtils;
import com.viterbi.common.utils.VtbFileUtil;
import com.viterbi.common.utils.VtbLogUtil;
import com.viterbi.common.widget.dialog.ConfirmDialog;
import com.viterbi.common.widget.dialog.DialogUtil;
import com.whyt.xfysbfq.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;

import wseemann.media.FFmpegMediaMetadataRetriever;

/**
 * 功能描述：视频添加贴纸
 */
public class EmojiActivity extends BaseActivity<ActivityEmojiBinding, BasePresenter> {
    private String mVideoPath;
    private String mKey;
    private MediaPlayer mMediaPlayer;
    /**
     * Source video width divided by the on-screen surface width, written only in onPrepared: a
     * 1920-wide video shown 960 px wide gives 2.0. heightScale is the same ratio for height, and
     * both are used to scale the captured sticker layer up to source resolution.
     */
    private float widthScale;
    private float heightScale;
    /**
     * The dialog is built once in initView and shown again on every save. addTags changes its
     * title and progress through this builder while it is visible.
     */
    private FFmepgProgressDialog.Builder builder;
    private FFmepgProgressDialog dialog;
    /**
     * Replaced with a new handler on every save in addTags.
     */
    private FFmpegHandler ffmpegHandler;

    /**
     * Passes the path and key under the extra names that initView reads back.
     */
    public static void startActivity(Context mContext, String path, String key) {
        Intent intent = new Intent(mContext, EmojiActivity.class);
        intent.putExtra("videoPath", path);
        intent.putExtra("key", key);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_emoji);
    }

    @Override
    public void initView() {
        binding.include.setTitleStr("贴纸");
        binding.include.tvTitleRight.setVisibility(View.VISIBLE);
        // The path is read before the GL surface is initialised because the texture callback below
        // hands it to the player.
        mVideoPath = getIntent().getStringExtra("videoPath");
        mKey = getIntent().getStringExtra("key");
        binding.glsurfaceview.init(surfaceTexture -> {
            initMediaPlayer(surfaceTexture);
        });
        builder = new FFmepgProgressDialog.Builder(mContext);
        dialog = builder.create();
        // The sticker picker only adds bitmaps to stickersLayout; nothing reaches the video until
        // a save.
        initStickerAdapter();
        ActionCheckManager.getInstance().onActivityShown(this);
    }

    /**
     * Called by the picker's item click with a bitmap freshly decoded from a resource.
     */
    public void addStickers(Bitmap bitmap) {
        binding.stickersLayout.addSticker(bitmap);
    }

    /**
     * Any failure here is caught, logged and shown as a toast, and the player is then never
     * attached to the progress view. This includes missing width or height metadata, which makes
     * Integer.parseInt throw.
     */
    private void initMediaPlayer(SurfaceTexture surfaceTexture) {
        //创建MediaPlayer
        mMediaPlayer = new MediaPlayer();
        try {
            //设置要播放的视频
            mMediaPlayer.setDataSource(mVideoPath);
            //创建Surface存放视频图像
            Surface surface = new Surface(surfaceTexture);
            //将Surface设置到MediaPlayer中
            mMediaPlayer.setSurface(surface);
            //释放Surface
            surface.release();
            // The source dimensions come from the file through a separate retriever, not from the
            // player. They become the numerators of the two scale factors.
            FFmpegMediaMetadataRetriever retriever = new FFmpegMediaMetadataRetriever();
            retriever.setDataSource(new File(mVideoPath).getAbsolutePath());
            int sourceWidth = Integer.parseInt(retriever.extractMetadata("video_width"));
            int sourceHeight = Integer.parseInt(retriever.extractMetadata("video_height"));
            retriever.release();
            // The listener is registered on the progress view before the player is handed to it
            // below. The resize and the scale factors are computed there, once the video's size is
            // known.
            binding.videoProgress.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    ViewGroup.LayoutParams linearParams = binding.glsurfaceview.getLayoutParams(); //取glsurfaceview当前的布局参数
                    int videoWidth = mp.getVideoWidth();
                    int videoHeight = mp.getVideoHeight();
                    // 宽高比 按照容器大小等比缩放
                    float aspectRatio = 1.0f * videoWidth / videoHeight;
                    int layoutWidth = binding.layoutSurfaceView.getWidth();
                    int layoutHeight = binding.layoutSurfaceView.getHeight();
                    // If the video is wider than the container, it fills the width, otherwise the
                    // height. For example, in a 1080x1200 container (ratio 0.9), a 1920x1080 video
                    // (1.78) becomes 1080x607, while a 720x1280 video (0.5625) becomes 675x1200.
                    if (aspectRatio > (1.0f * layoutWidth / (layoutHeight))) {
                        linearParams.width = layoutWidth;
                        linearParams.height = (int) (1.0f * layoutWidth / aspectRatio);
                    } else {
                        linearParams.width = (int) (aspectRatio * layoutHeight);
                        linearParams.height = layoutHeight;
                    }
                    // Continuing the 1920x1080 example shown at 1080x607, widthScale is about
                    // 1.778 and heightScale about 1.779. A sticker 100 px wide on screen therefore
                    // becomes about 178 px in the PNG.
                    widthScale = sourceWidth / (linearParams.width * 1.0f);
                    heightScale = sourceHeight / (linearParams.height * 1.0f);
                    binding.glsurfaceview.setLayoutParams(linearParams); //使设置好的布局参数应用到glsurfaceview中
                    Log.e("videoView", "videoWidth:" + videoWidth + ", videoHeight:" + videoHeight);
                    mp.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                        @Override
                        public void onSeekComplete(MediaPlayer mp) {

                        }
                    });
                }
            });
            binding.videoProgress.setMediaPlayer(mMediaPlayer);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort("视频加载失败");
        }
    }

    /**
     * Shows the pause icon while playing. It has no prepared check of its own and relies on the
     * null guard only.
     */
    private void videoStart() {
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
            binding.ivPlay.setImageResource(R.mipmap.vbv_icon_play_pause);
        }
    }

    /**
     * Does nothing unless the player exists and is currently playing, so the icon never switches
     * to the play icon for a paused player.
     */
    private void videoPause() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            //暂停播放
            binding.ivPlay.setImageResource(R.mipmap.vbv_icon_play_play);
            mMediaPlayer.pause();
        }
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void onClickCallback(View view) {
        if (view.getId() == R.id.iv_title_back) {
            finish();
        } else if (view.getId() == R.id.iv_play) {
            playPause();
        } else if (view.getId() == R.id.iv_title_right || view.getId() == R.id.tv_title_right) {
            // Saving needs both the confirm dialog and ActionCheckManager's approval; addTags runs
            // only from onActionAllowed.
            DialogUtil.showConfirmRreceiptDialog(mContext, "", "点击确定开始保存", new ConfirmDialog.OnDialogClickListener() {
                @Override
                public void confirm() {
                    ActionCheckManager.getInstance().checkAction(EmojiActivity.this, new ActionCheckManager.ActionCheckCallback() {
                        @Override
                        public void onActionAllowed() {
                            addTags();
                        }
                    });
                }

                @Override
                public void cancel() {

                }
            });
        }
    }

    /**
     * Sticker focus is cleared on the main thread before the subscription starts. After that, the
     * sticker layer is captured and ffmpeg runs on an IO thread. The observable emits exactly one
     * string: the output path on success, or "" on any failure.
     */
    private void addTags() {
        binding.stickersLayout.clearStickerFocus();
        builder.setTitle("贴纸");
        dialog.show();
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                try {
                    //保存图片
                    String filePath = VtbFileUtil.getBaseFilePath(mContext, getString(R.string.file_name)) + File.separator + System.currentTimeMillis() + ".png";
                    // The sticker layer is captured at screen size and scaled with heightScale and
                    // widthScale. PNG keeps its transparent areas, so only the stickers cover the
                    // video.
                    Bitmap bitmap = VTBStringUtils.small(ConvertUtils.view2Bitmap(binding.rlTuya), heightScale, widthScale);
                    ImageUtils.save(bitmap, filePath, Bitmap.CompressFormat.PNG);
                    //保存视频
                    String dstPath = VtbFileUtil.getBaseFilePath(mContext, getString(R.string.file_name))
                            + File.separator + VTBStringUtils.getSaveFileName("贴纸") + VTBTimeUtils.currentDateParserLong() + ".mp4";
                    // Input 0 is the video and input 1 is the sticker PNG, overlaid at the
                    // top-left corner. The PNG therefore has to line up with the video frame,
                    // which is what the scaling above is for. -y overwrites an existing file at
                    // dstPath.
                    String[] cmd = VTBStringUtils.getFFmpegCmd("ffmpeg -y -threads 5 -i %s -i %s -filter_complex overlay=0:0 -preset superfast %s", mVideoPath, filePath, dstPath);
                    ffmpegHandler = new FFmpegHandler(null);
                    // Once this call returns, the output path is emitted if ffmpeg ended with 0,
                    // and the empty string otherwise.
                    final int[] result = {-1};
                    // The one-element array lets onEnd write the exit code that the line after
                    // this call reads. It stays -1 if onEnd never runs, and that counts as a
                    // failure.
                    ffmpegHandler.executeSync(cmd, new OnHandleListener() {
                        @Override
                        public void onBegin() {
                        }
                        @Override
                        public void onProgress(final int progress, int maxProgress) {
                            VtbLogUtil.e("--------------------", progress + "onProgress" + maxProgress);
                            // Progress may arrive on the IO thread running this subscription, so
                            // the dialog update is posted to the UI thread.
                            mContext.runOnUiThread(new Runnable() {
                                public void run() {
                                    builder.setProgress(progress);
                                }
                            });
                        }
                        @Override
                        public void onMsg(@NonNull String s) {
                        }
                        @Override
                        public void onEnd(int i, @NonNull String s) {
                            VtbLogUtil.e("--------------------", "onEnd");
                            result[0] = i;
                        }
                    });
                    emitter.onNext(result[0] == 0 ? dstPath : "");
                } catch (Exception e) {
                    e.printStackTrace();
                    // Exceptions are turned into an empty emission, so the subscriber shows the
                    // failure toast instead of reaching an error path it has no handler for.
                    emitter.onNext("");
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // The dialog closes on both outcomes, before the result is checked.
                        dialog.dismiss();
                        if (!StringUtils.isEmpty(s)) {
                            ToastUtils.showShort("保存成功");
                            VtbLogUtil.e("------------------", s);
                            // On success the video is saved to the album and passed to
                            // VTBStringUtils.insert, then the screen closes.
                            VtbFileUtil.saveVideoToAlbum(mContext, s);
                            VTBStringUtils.insert(mContext, s);
                            ToastUtils.showShort("导出成功—>已保存相册" + s);
                            finish();
                        } else {
                            ToastUtils.showShort("视频贴纸处理失败，请重试");
                        }
                    }
                });
    }

    /**
     * Returns the last path segment without its final extension. "/a/b/clip.mp4" gives "clip",
     * "x.tar.gz" gives "x.tar", "/a/b/" and ".hidden" give "", and null or empty input gives null.
     */
    public static String getFileNameFromPath(String path) {
        if (path == null || path.isEmpty()) {
            return null;
        }
        // 查找最后一个/的位置
        int lastSlashIndex = path.lastIndexOf('/');
        // 截取/后面的部分（没有/时是整个字符串）
        String fileNameWithExtension = path.substring(lastSlashIndex + 1);
        // 查找.的位置
        int lastDotIndex = fileNameWithExtension.lastIndexOf('.');
        if (lastDotIndex == -1) {
            return fileNameWithExtension; // 如果没有扩展名，则整个字符串都是文件名
        }
        // 截取文件名部分
        return fileNameWithExtension.substring(0, lastDotIndex);
    }

    private void initStickerAdapter() {
        // 横向 GridLayoutManager 数量 2
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2, RecyclerView.HORIZONTAL, false);
        binding.rv.setLayoutManager(layoutManager);
        binding.rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Every item gets 12 dp to its right and above, whatever its position.
                outRect.right = SizeUtils.dp2px(12);
                outRect.top = SizeUtils.dp2px(12);
            }
        });
        StickerAdapter adapter = new StickerAdapter(this, HeadDataBean.init_StickersData(), R.layout.vbp_item_image_stickers);
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, Object t) {
                // The adapter item is a drawable resource id, decoded into a new bitmap on every
                // tap.
                addStickers(BitmapFactory.decodeResource(getResources(), adapter.getItem(position)));
            }
        });
        binding.rv.setAdapter(adapter);
    }

    private void playPause() {
        // Does nothing when the texture callback has not created a player, or when onDestroy has
        // already released it.
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                videoPause();
            } else {
                videoStart();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The progress view is released before the player it holds. The player field is then
        // nulled, so the null guards in the play methods stop any later use.
        binding.videoProgress.release();
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        super.onDestroy();
    }
}
