/*
 * A play/pause bar with elapsed time, total length and a 0–100 seek bar, which drives either a
 * VideoView or a MediaPlayer. Two LiveData values hold the state. The observer of playing starts
 * or pauses the player, swaps the icons and starts or stops a timer. The observer of progress, an
 * estimated position in milliseconds that the timer advances, shows that position. When a
 * VideoView is set it is used ahead of the MediaPlayer for start, pause and seek, and the context
 * must be an Activity that is also a LifecycleOwner.
 */
package com.seldelix.new_movies_179.widget.view;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.VideoView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.seldelix.new_movies_179.databinding.VideoProgressBinding;
import com.seldelix.new_movies_179.utils.VTBStringUtils;
import com.whyt.xfysbfq.R;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class VideoProgress2 extends RelativeLayout {
    private final Context context;
    private final Activity activity;
    private VideoProgressBinding binding;
    /**
     * Both LiveData values are observed with the host's lifecycle, so the observers only run while
     * the owner is at least started.
     */
    private final MutableLiveData<Boolean> playing = new MutableLiveData<>(false);
    /**
     * Elapsed position in milliseconds, counted from timer ticks rather than read from the player,
     * except when a seek, completion or reset sets it.
     */
    private final MutableLiveData<Integer> progress = new MutableLiveData<>(0);
    /**
     * Total length in milliseconds, set when the source is prepared; while it is 0 the progress
     * observer changes nothing.
     */
    private int duration;
    private Disposable progressTimer;
    private MediaPlayer mediaPlayer;
    /**
     * Playback rate: the timer ticks every 1000/speed ms, so at 2.0 it adds 1000 ms of progress
     * every 500 ms.
     */
    private float speed = 1.0f;
    private VideoView videoView;
    MediaPlayer.OnPreparedListener preparedListener;
    MediaPlayer.OnCompletionListener completionListener;

    public VideoProgress2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The cast throws ClassCastException unless the view is built with an Activity context.
        this.activity = ((Activity) context);

        inflateLayout();
        // The view starts paused, so only the play icon shows.
        hidePauseButton();
        bindListeners();
    }

    private void bindListeners() {
        binding.icPlay.setOnClickListener(this::onPlayClick);
        binding.icPause.setOnClickListener(this::onPauseClick);

        playing.observe((LifecycleOwner) context, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean playing) {
                // setValue(true) reaches this observer even when the value is already true, so
                // start may be called repeatedly, but startProgressTimer keeps a single timer.
                if (playing) {
                    binding.icPlay.setVisibility(View.GONE);
                    binding.icPause.setVisibility(View.VISIBLE);
                    if (videoView != null) {
                        videoView.start();
                    } else if (mediaPlayer != null) {
                        mediaPlayer.start();
                    }
                    startProgressTimer();

                } else {
                    binding.icPlay.setVisibility(View.VISIBLE);
                    binding.icPause.setVisibility(View.GONE);
                    if (videoView != null) {
                        videoView.pause();
                    } else if (mediaPlayer != null) {
                        mediaPlayer.pause();
                    }
                    cancelProgressTimer();
                }
            }
        });

        progress.observe((LifecycleOwner) context, new Observer<Integer>() {
            @Override
            public void onChanged(Integer progress) {
                if (duration > 0) {
                    binding.spend.setText(VTBStringUtils.getFileDurationStr(VideoProgress2.this.progress.getValue()));
                    // Example: 30000 ms of a 120000 ms clip gives 25.0, so the bar is set to 25,
                    // which matches the division by 100 when the user seeks.
                    double percentage = progress * 1.0 / duration * 100;
                    binding.seekBar.setProgress((int) percentage);
                }
            }
        });

        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (seekBar.isPressed()) {
                    double percentage = seekBar.getProgress() * 1.0 / 100.0;
                    // Example: releasing the bar at 40 on a 90000 ms clip seeks to 36000 ms, and
                    // progress is set to that value so the timer counts on from there.
                    int position = (int) (percentage * duration);
                    if (videoView != null) {
                        videoView.seekTo(position);
                    } else if (mediaPlayer != null) {
                        mediaPlayer.seekTo(position);
                    }
                    VideoProgress2.this.progress.setValue(position);
                }
            }
        });
    }

    private void onPlayClick(View view) {
        playing.setValue(true);
    }

    private void inflateLayout() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.video_progress, this, true);
    }

    private void cancelProgressTimer() {
        if (progressTimer != null) {
            progressTimer.dispose();
            progressTimer = null;
        }
    }

    private void hidePauseButton() {
        binding.icPause.setVisibility(View.GONE);
    }

    private void onPauseClick(View view) {
        playing.setValue(false);
    }

    private void startProgressTimer() {
        if (progressTimer == null) {
            // The period is truncated to whole milliseconds, so speed 1.5 gives 666 ms, and each
            // tick adds a fixed 1000 ms of media time.
            progressTimer = Observable.interval((long) (1.0 / speed * 1000.0), TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Throwable {
                            // Ticks arrive off the main thread, so the step is added on the UI
                            // thread, where a seek's new position is already set.
                            activity.runOnUiThread(() -> progress.setValue(progress.getValue() + 1000));
                        }
                    });
        }
    }

    /**
     * Only the stored MediaPlayer is moved, and after a VideoView is prepared that is the
     * VideoView's own player; progress is not updated here.
     */
    public void seekTo(int position) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(position);
        }
    }

    public void reset() {
        resetPlayback();
    }

    public boolean isPlaying() {
        return playing != null && playing.getValue();
    }

    public int getCurrentPosition() {
        // Unlike progress, this reads the player's real position, and it returns 0 before any
        // player is known.
        return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
    }

    public void pause() {
        playing.setValue(false);
    }

    public void play() {
        playing.setValue(true);
    }

    public void setMediaPlayer(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;

        // Looping is turned off so that the completion listener runs at the end of the media.
        mediaPlayer.setLooping(false);
        progress.setValue(0);

        this.mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The caller's prepared listener runs before play() here, while the VideoView path
                // below starts playback first.
                duration = mediaPlayer.getDuration();
                String durationStr = VTBStringUtils.getFileDurationStr(duration);
                binding.duration.setText(durationStr);

                if (preparedListener != null) {
                    preparedListener.onPrepared(mediaPlayer);
                }
                play();
            }
        });


        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // playing goes false first, which pauses the player and stops the timer, and then
                // the position and progress are rewound to 0.
                playing.setValue(false);
                mediaPlayer.seekTo(0);
                progress.setValue(0);

                if (completionListener != null) {
                    completionListener.onCompletion(mp);
                }
            }
        });

        // The player must already have a data source when prepare is called; an IOException is
        // only printed, which leaves duration unset.
        try {
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        completionListener = listener;
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        this.preparedListener = listener;
    }

    /**
     * The timer is restarted, if playing, so its tick interval matches the new speed. When a
     * MediaPlayer is set, changing speed also resumes playback.
     */
    public void setSpeed(float speed) {
        this.speed = speed;
        if (mediaPlayer != null) {
            // PlaybackParams and setPlaybackParams need API 23.
            PlaybackParams params = new PlaybackParams();
            params.setSpeed(speed);
            mediaPlayer.setPlaybackParams(params);
            playing.setValue(true);
        }
        cancelProgressTimer();
        if (isPlaying()) {
            startProgressTimer();
        }
    }

    public void setVideoView(VideoView videoView) {
        this.videoView = videoView;
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The VideoView's own player is kept so that seekTo and getCurrentPosition also
                // work in this mode.
                mediaPlayer = mp;

                duration = videoView.getDuration();
                String durationStr = VTBStringUtils.getFileDurationStr(duration);
                binding.duration.setText(durationStr);
                play();

                if (preparedListener != null) {
                    preparedListener.onPrepared(mediaPlayer);
                }
            }
        });
        // This mirrors the MediaPlayer completion path but rewinds the VideoView instead.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playing.setValue(false);
                videoView.seekTo(0);
                progress.setValue(0);

                if (completionListener != null) {
                    completionListener.onCompletion(mp);
                }

            }
        });
    }

    public void resetPlayback() {
        // playing goes false, which stops the player and the timer, before progress returns to 0;
        // the player itself is not rewound.
        pausePlayback();
        playing.setValue(false);
        progress.setValue(0);
    }

    public void pausePlayback() {
        playing.setValue(false);
    }

    /** Stops the progress timer when the screen goes; the player is released by its owner. */
    public void release() {
        cancelProgressTimer();
    }

}
