// Stand-in for com.rtugeek.android.colorseekbar.ColorSeekBar (rtugeek colorseekbar), which isn't
// served: a working colour bar with the members the app calls. Positions 0..100 run along a
// gradient of colour seeds; a touch reports (position, alpha bar position, colour).
package com.rtugeek.android.colorseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorSeekBar extends View {

    private static final int MAX_POSITION = 100;
    private static final int[] COLOR_SEEDS = {0xFF000000, 0xFF9900FF, 0xFF0000FF, 0xFF00FF00, 0xFF00FFFF,
            0xFFFF0000, 0xFFFF00FF, 0xFFFF6600, 0xFFFFFF00, 0xFFFFFFFF};

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF barRect = new RectF();
    private final float thumbRadius;
    private int colorBarPosition = 0;
    private OnColorChangeListener listener;

    /**
     * attrs goes only to View here, so the bar's colour seeds, maximum position and alpha bar are
     * fixed; the library also reads these from its own XML attributes.
     */
    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        thumbRadius = 9 * density;
        thumbBorderPaint.setColor(Color.WHITE);
        thumbBorderPaint.setStyle(Paint.Style.STROKE);
        thumbBorderPaint.setStrokeWidth(2 * density);
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Moves the thumb only; the listener hears about touches, so restoring a stored position
     * doesn't tint anything.
     */
    public void setColorBarPosition(int position) {
        colorBarPosition = Math.max(0, Math.min(MAX_POSITION, position));
        invalidate();
    }

    public int getColorBarValue() {
        return colorBarPosition;
    }

    /**
     * The colour at the current position, blended between the two nearest seeds.
     */
    public int getColor() {
        float f = (float) colorBarPosition / MAX_POSITION * (COLOR_SEEDS.length - 1);
        int i = Math.min((int) f, COLOR_SEEDS.length - 2);
        float t = f - i;
        int a = COLOR_SEEDS[i];
        int b = COLOR_SEEDS[i + 1];
        return Color.rgb(Math.round(Color.red(a) + (Color.red(b) - Color.red(a)) * t),
                Math.round(Color.green(a) + (Color.green(b) - Color.green(a)) * t),
                Math.round(Color.blue(a) + (Color.blue(b) - Color.blue(a)) * t));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(Math.round(thumbRadius * 4), heightMeasureSpec));
    }

    private float barStart() {
        return getPaddingLeft() + thumbRadius;
    }

    private float barEnd() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        float half = thumbRadius / 2f;
        barRect.set(barStart(), cy - half, barEnd(), cy + half);
        barPaint.setShader(new LinearGradient(barRect.left, 0, barRect.right, 0, COLOR_SEEDS, null, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(barRect, half, half, barPaint);
        float x = barStart() + (barEnd() - barStart()) * colorBarPosition / MAX_POSITION;
        thumbPaint.setColor(getColor());
        canvas.drawCircle(x, cy, thumbRadius, thumbPaint);
        canvas.drawCircle(x, cy, thumbRadius, thumbBorderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_CANCEL) {
            return true;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        float length = barEnd() - barStart();
        float fraction = length <= 0 ? 0 : (event.getX() - barStart()) / length;
        int position = Math.round(Math.max(0f, Math.min(1f, fraction)) * MAX_POSITION);
        // a touch always reports its colour; a move or lift only when the position changed
        if (position != colorBarPosition || action == MotionEvent.ACTION_DOWN) {
            colorBarPosition = position;
            invalidate();
            if (listener != null) {
                // The alpha bar position is always reported as 0 in this stub, which has no alpha
                // bar; the library passes the position of its alpha bar when one is shown.
                listener.onColorChangeListener(colorBarPosition, 0, getColor());
            }
        }
        return true;
    }

    public interface OnColorChangeListener {
        void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color);
    }
}
