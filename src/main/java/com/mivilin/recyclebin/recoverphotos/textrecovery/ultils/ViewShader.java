/*
 * Draws a horizontal progress bar: a rectangle filled with an orange-to-yellow gradient whose
 * width is the given percentage of the measured width. setProgress stores the percentage and asks
 * for a redraw, and onMeasure rebuilds the rectangle and the paint. onDraw uses both, so a measure
 * pass has to come before the first draw.
 */
package com.mivilin.recyclebin.recoverphotos.textrecovery.ultils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.mivilin.recyclebin.recoverphotos.textrecovery.R;

public class ViewShader extends View {
    private Rect rect;
    private Paint paint;
    /**
     * progress is treated as a percent from 0 to 100, and width and height are taken from the last
     * measure pass.
     */
    private int width,height,progress;
    public ViewShader(Context context) {
        super(context);
        initV(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        if (rect != null) {
            // On a new measure pass the earlier top is kept, while the left, right and bottom are
            // reset to the new size.
            rect = new Rect(0, rect.top, width, height);
        }
        else{
            rect = new Rect(0, 0, width, height);
        }
        paint = new Paint();
        // MIRROR reflects the two colours beyond the gradient's end points instead of clamping
        // them.
        LinearGradient linearGradient = new LinearGradient(0, 0, width, getHeight(),
                getContext().getResources().getColor(R.color.color_f7971e),
                getContext().getResources().getColor(R.color.color_ffd101),
                Shader.TileMode.MIRROR);
        paint.setDither(true);
        paint.setShader(linearGradient);
        paint.setStrokeWidth(6);
        // While a shader is set it supplies the fill, so this black colour does not show in the
        // bar.
        paint.setColor(Color.BLACK);
        paint.setTextSize(20);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        this.invalidate();
    }

    public ViewShader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initV(context);
    }

    public ViewShader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initV(context);
    }

    private void initV(Context context){
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Multiplying before dividing keeps integer precision: progress 40 with width 500 gives
        // 20000 / 100 = 200, whereas 40 / 100 * 500 would give 0.
        rect.right = (progress * width) / 100;
        canvas.drawRect(rect, paint);
        canvas.drawRoundRect(new RectF(rect.left, rect.top, rect.right, rect.bottom), 20, 20, paint);
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch is consumed by returning true, and a move only redraws the bar at its
        // current progress.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            invalidate();
        }
        return true;
    }
}
