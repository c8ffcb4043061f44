/*
 * Holds image stickers as children of a frame layout, each centred when added and moved by
 * changing its translation as the finger drags it. All stickers' touch events go through drag,
 * which shares the framed sticker and the last touch point. focus moves a white outline onto the
 * touched sticker, and clearStickerFocus removes it.
 */
package com.seldelix.new_movies_179.widget.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Stickers over a video: each one can be dragged; the one touched last wears a frame.
 */
public class StickerLayout extends FrameLayout {
    private View focused;
    private float lastX;
    private float lastY;

    public StickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addSticker(Bitmap bitmap) {
        ImageView sticker = new ImageView(getContext());
        sticker.setImageBitmap(bitmap);
        sticker.setOnTouchListener(this::drag);
        addView(sticker, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // The new sticker takes the frame at once, so the frame leaves whichever sticker had it.
        focus(sticker);
    }

    /** Takes the frame off, so that it isn't captured with the stickers. */
    public void clearStickerFocus() {
        if (focused != null) {
            focused.setBackground(null);
            focused = null;
        }
    }

    private void focus(View sticker) {
        // Clearing first keeps at most one sticker framed.
        clearStickerFocus();
        GradientDrawable frame = new GradientDrawable();
        frame.setStroke(3, Color.WHITE);
        sticker.setBackground(frame);
        focused = sticker;
    }

    private boolean drag(View sticker, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            focus(sticker);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Raw coordinates are screen positions, so moving the sticker doesn't shift them; the
            // delta is added to the translation. Example: last x 100, now 112, translation 30
            // becomes 42.
            sticker.setTranslationX(sticker.getTranslationX() + event.getRawX() - lastX);
            sticker.setTranslationY(sticker.getTranslationY() + event.getRawY() - lastY);
        }
        // Recorded on every event, the down included, so the first move is measured from the
        // touch-down point, not from an earlier gesture.
        lastX = event.getRawX();
        lastY = event.getRawY();
        // Consuming the down is what keeps the rest of the gesture coming to this listener.
        return true;
    }
}
