package com.seldelix.new_movies_179.widget.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * On the next layout, the bitmap given to setImageBitmap is stretched to the view size without
 * keeping its aspect ratio.
 */
public class FullScreenImageView extends AppCompatImageView {

    public static final String TAG = FullScreenImageView.class.getSimpleName();

    private Bitmap mBitmap;


    private boolean mLock;

    public FullScreenImageView(Context context) {
        this(context, null);

    }

    public FullScreenImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FullScreenImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // mLock makes the scaling run once per setImageBitmap call instead of on every layout
        // pass.
        if (mBitmap != null && mLock) {
            mLock = false;


            float ivWidth = getWidth();//获取imageView的宽
            float ivHeight = getHeight();//获取imageView的高
            
            //获取bitmap的宽和高
            float bmWidth = mBitmap.getWidth();
            float bmHeight = mBitmap.getHeight();

            Matrix matrix = new Matrix();
            // x is scaled by view width / bitmap width and y by view height / bitmap height, so the
            // copy comes out at the view's size.
            matrix.postScale(ivWidth / bmWidth, ivHeight / bmHeight);
            
            Bitmap bitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), matrix, true);
            // super is used so the scaled copy is shown without going back into the override,
            // which would store it and scale it again.
            super.setImageBitmap(bitmap);
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // The bitmap is only stored here and shown on the next layout pass, which is asked for.
        this.mBitmap = bm;
        mLock = true;
        requestLayout();
    }
}
