/*
 * Hands the view's SurfaceTexture to a caller through init: at once if it already exists,
 * otherwise when the view reports it available.
 */
package com.seldelix.new_movies_179.widget.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

import androidx.annotation.NonNull;

/**
 * Shows a video: hands its SurfaceTexture to the listener once it exists, for a MediaPlayer to draw on.
 */
public class VideoTextureView extends TextureView {

    public interface OnSurfaceReadyListener {
        void onSurfaceReady(SurfaceTexture surfaceTexture);
    }

    public VideoTextureView(Context context) {
        super(context);
    }

    public VideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(OnSurfaceReadyListener listener) {
        // onSurfaceTextureAvailable has already fired for an existing texture and won't fire for
        // it again, so the listener is called directly.
        if (isAvailable()) {
            listener.onSurfaceReady(getSurfaceTexture());
            return;
        }
        // Each call replaces any earlier surface listener; this one calls back again if the view
        // later gets a new texture.
        setSurfaceTextureListener(new SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
                listener.onSurfaceReady(surface);
            }

            @Override
            public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
                // Returning true lets the TextureView release the texture itself when it is
                // destroyed.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {
            }
        });
    }
}
