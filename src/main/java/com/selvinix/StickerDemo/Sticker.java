package com.selvinix.StickerDemo;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * One item on the StickerView: its content size, the matrix that places it on the view, and the
 * tint and opacity values the sticker panel keeps for it.
 */
public abstract class Sticker {

    private final Matrix matrix = new Matrix();
    private final Matrix inverse = new Matrix();
    /**
     * Scratch objects reused by contains, so hit tests during touch handling allocate nothing.
     */
    private final float[] point = new float[2];
    private int color_bar_pos = 0;
    /**
     * 255 is full opacity, the default for a new sticker.
     */
    private int opacity_seek2 = 255;

    public abstract Drawable getDrawable();

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract void draw(Canvas canvas);

    public Matrix getMatrix() {
        return matrix;
    }

    public void setMatrix(Matrix m) {
        // Copies the values, so later changes to m do not move the sticker.
        matrix.set(m);
    }

    /**
     * The four corners in view coordinates: left-top, right-top, left-bottom, right-bottom.
     */
    public void getMappedCorners(float[] dst) {
        // dst needs at least 8 floats. StickerIcon.place and the border drawing both rely on this
        // corner order.
        dst[0] = 0;
        dst[1] = 0;
        dst[2] = getWidth();
        dst[3] = 0;
        dst[4] = 0;
        dst[5] = getHeight();
        dst[6] = getWidth();
        dst[7] = getHeight();
        matrix.mapPoints(dst);
    }

    public void getMappedCenter(float[] dst) {
        // dst needs at least 2 floats.
        dst[0] = getWidth() / 2f;
        dst[1] = getHeight() / 2f;
        matrix.mapPoints(dst);
    }

    public RectF getMappedBound() {
        // mapRect gives the axis-aligned box around the mapped rectangle, so the box grows when
        // the sticker is rotated.
        RectF r = new RectF(0, 0, getWidth(), getHeight());
        matrix.mapRect(r);
        return r;
    }

    /**
     * True when the view point falls inside the sticker's own rectangle, rotation and flip
     * included.
     */
    public boolean contains(float x, float y) {
        // A matrix that cannot be inverted, such as one with zero scale, has no inside, so nothing
        // hits it.
        if (!matrix.invert(inverse)) {
            return false;
        }
        point[0] = x;
        point[1] = y;
        inverse.mapPoints(point);
        // Points on the edges count as inside.
        return point[0] >= 0 && point[0] <= getWidth() && point[1] >= 0 && point[1] <= getHeight();
    }

    public int getColor_bar_pos() {
        return color_bar_pos;
    }

    public void setColor_bar_pos(int color_bar_pos) {
        this.color_bar_pos = color_bar_pos;
    }

    public int getOpacity_seek2() {
        return opacity_seek2;
    }

    public void setOpacity_seek2(int opacity_seek2) {
        this.opacity_seek2 = opacity_seek2;
    }
}
