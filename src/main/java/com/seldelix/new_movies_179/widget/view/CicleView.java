/*
 * A view that draws one filled, anti-aliased circle centred in its bounds. Its colour and radius
 * come from the Cicle_View styleable attributes when it is built, and setColor can change the
 * colour later and ask for a redraw.
 */
package com.seldelix.new_movies_179.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.seldelix.new_movies_179.R;

public class CicleView extends View{
    private int color = Color.WHITE;
    private int radius = 10;

    private Paint paint;
    public CicleView(Context context) {
        this(context,null);
        initAttrs(context,null);
    }

    public CicleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
        initAttrs(context,attrs);
    }


    public CicleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context,attrs);
    }
    private void initAttrs(Context context, @Nullable AttributeSet attrs) {
        // Below API 18 the view is given a software layer before any drawing happens.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.Cicle_View);
        // The current field values act as defaults when an attribute is absent.
        color =array.getColor(R.styleable.Cicle_View_cicle_color,color);
        // The radius is in pixels: getDimensionPixelOffset truncates a value such as 10.7px to 10,
        // and when the attribute is missing the radius stays at 10 pixels.
        radius =array.getDimensionPixelOffset(R.styleable.Cicle_View_cicle_radius,radius);
        // Both values are read before the TypedArray is recycled, and it must not be used after
        // this.
        array.recycle();
    }



    @Override
    public void draw(Canvas canvas) {
      super.draw(canvas);
      paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Cap and stroke width only affect stroked styles, so with FILL the circle's size comes
        // from the radius alone.
        paint.setStrokeCap(Paint.Cap.ROUND);
      paint.setColor(color);
      paint.setStyle(Paint.Style.FILL);
      paint.setStrokeWidth(8);

      // The centre uses integer division, so a width of 101 puts it at x 50; a radius larger than
      // half the smaller side is cut off at the view's edges.
      canvas.drawCircle(getWidth()/2,getHeight()/2,radius,paint);




    }

    public void setColor(int color) {
        this.color = color;
        // invalidate leads to another draw, which reads the new colour.
        invalidate();
    }
}
