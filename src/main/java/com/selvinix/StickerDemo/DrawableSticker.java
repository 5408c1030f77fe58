/*
 * A Sticker backed by one Drawable: its size is the drawable's intrinsic size, and drawing applies
 * the sticker matrix to the canvas before the drawable paints inside its own bounds.
 */
package com.selvinix.StickerDemo;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * A sticker showing one drawable at its intrinsic size, placed by the sticker's matrix.
 */
public class DrawableSticker extends Sticker {

    private final Drawable drawable;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
        // The bounds are set once to the intrinsic size; afterwards only the matrix moves, scales
        // and rotates the sticker.
        drawable.setBounds(0, 0, getWidth(), getHeight());
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(getMatrix());
        drawable.draw(canvas);
        canvas.restore();
    }
}
