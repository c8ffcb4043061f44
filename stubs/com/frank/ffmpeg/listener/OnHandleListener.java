// Stand-in for the FFmpeg-Android library's OnHandleListener: callbacks of an ffmpeg run.
package com.frank.ffmpeg.listener;

public interface OnHandleListener {
    void onBegin();

    void onProgress(int progress, int maxProgress);

    void onMsg(String msg);

    void onEnd(int resultCode, String resultMsg);
}
