/*
 * Keeps an ordered list of stickers, drawn after the child views so that later stickers lie on
 * top, plus one handled sticker that gets the border and corner icons. ACTION_DOWN first looks for
 * a corner icon of the handled sticker, then for the topmost sticker under the finger, and saves
 * that sticker's matrix. ACTION_MOVE rebuilds the matrix from the saved one for a drag or a
 * zoom/rotate. On ACTION_UP, onTouchUp runs the icon action or reports a click, double tap or drag
 * end to the listener. Drawing and hit testing share corner positions through
 * Sticker.getMappedCorners and StickerIcon.place.
 */
package com.selvinix.StickerDemo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.cyriro.fourdcollagephotoframe.photocollageart.bvm1.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws its stickers over whatever lies below it. A touch on a sticker selects (handles) it and a
 * drag moves it; the handled sticker gets a border and corner icons: delete (left top), flip
 * (right top), zoom/rotate (right bottom) and opacity (left bottom). A touch on no sticker
 * is left to the views below and keeps the handled sticker, as FrameActivity's tint and opacity
 * bars act on it while they are open; setHandlingSticker(null) deselects.
 */
public class StickerView extends FrameLayout {

    /**
     * Event codes of the corner icons; StickerIcon.place maps each to a corner and onTouchUp maps
     * each to an action.
     */
    static final int ICON_DELETE = 0;
    static final int ICON_FLIP = 1;
    static final int ICON_ZOOM = 2;
    static final int ICON_OPACITY = 3;

    /**
     * MODE_DRAG moves the handled sticker, MODE_ICON follows a press that began on a corner icon,
     * and MODE_NONE ignores moves.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_ICON = 2;
    /**
     * Milliseconds allowed between two ups for a double tap, counted from the previous up of any
     * gesture.
     */
    private static final long DOUBLE_TAP_TIME = 200;

    /**
     * Drawing order: findSticker walks this list from its end, so the sticker drawn last wins a
     * touch.
     */
    final List<Sticker> stickers = new ArrayList<>();
    final List<StickerIcon> icons = new ArrayList<>();
    private Sticker handlingSticker;
    private OnStickerOperationListener onStickerOperationListener;
    /**
     * Read only when the flip icon is released.
     */
    private boolean flipVertical;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float iconRadius;
    private final int touchSlop;
    /**
     * Scratch arrays reused by drawing and hit testing so that nothing is allocated per frame;
     * corners holds four x,y pairs in the order getMappedCorners fills them.
     */
    private final float[] corners = new float[8];
    private final float[] midPoint = new float[2];
    /**
     * downMatrix is the handled sticker's matrix at ACTION_DOWN; every move starts moveMatrix from
     * it, so each change counts from the press, not from the previous event.
     */
    private final Matrix downMatrix = new Matrix();
    private final Matrix moveMatrix = new Matrix();
    private int mode = MODE_NONE;
    private StickerIcon currentIcon;
    private float downX, downY;
    private float oldDistance, oldRotation;
    private long lastClickTime;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // 14 dp, used as the icon radius for both drawing and touch, and also as the label text
        // size.
        iconRadius = 14 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2 * density);
        labelPaint.setColor(Color.WHITE);
        labelPaint.setTextSize(iconRadius);
        labelPaint.setFakeBoldText(true);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        // Only the delete icon exists until a caller asks for more.
        setStickerIcons(context, false, false, false, false);
    }

    /**
     * The delete icon is always shown, so a handled sticker can always be removed. flipVertical
     * chooses the flip icon's mirror axis (false: left-right); the other flags show the flip,
     * zoom/rotate and opacity icons.
     */
    public void setStickerIcons(Context context, boolean flipVertical, boolean flip, boolean zoom, boolean opacity) {
        this.flipVertical = flipVertical;
        // Cleared first, so each call replaces the icon set instead of adding to it.
        icons.clear();
        icons.add(new StickerIcon(ICON_DELETE, ContextCompat.getDrawable(context, R.drawable.stickers_icon_delete), "X"));
        if (flip) {
            icons.add(new StickerIcon(ICON_FLIP, ContextCompat.getDrawable(context, R.drawable.stickers_icon_flip), "F"));
        }
        if (zoom) {
            icons.add(new StickerIcon(ICON_ZOOM, ContextCompat.getDrawable(context, R.drawable.stickers_icon_zoom), "Z"));
        }
        if (opacity) {
            icons.add(new StickerIcon(ICON_OPACITY, ContextCompat.getDrawable(context, R.drawable.stickers_icon_opacity), "O"));
        }
        invalidate();
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.onStickerOperationListener = listener;
    }

    public Sticker getHandlingSticker() {
        return handlingSticker;
    }

    public void setHandlingSticker(Sticker sticker) {
        handlingSticker = sticker;
        invalidate();
    }

    /**
     * Centres the sticker at half the size that would fit the view, and makes it the handled one.
     */
    public StickerView addSticker(final Sticker sticker) {
        // With no size yet the fit scale would come out as 0, so the add is posted to run later;
        // the method returns before that posted add runs.
        if (getWidth() > 0 && getHeight() > 0) {
            addStickerImmediately(sticker);
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    addStickerImmediately(sticker);
                }
            });
        }
        return this;
    }

    private void addStickerImmediately(Sticker sticker) {
        // Example: a 1000x800 view and a 200x100 sticker give min(5, 8) / 2 = 2.5, so the sticker
        // becomes 500x250 and is moved by ((1000-500)/2, (800-250)/2) = (250, 275).
        float scale = Math.min((float) getWidth() / sticker.getWidth(), (float) getHeight() / sticker.getHeight()) / 2f;
        Matrix matrix = new Matrix();
        // Scaling comes before translating, so the offset is in view pixels and is not itself
        // scaled.
        matrix.postScale(scale, scale);
        matrix.postTranslate((getWidth() - sticker.getWidth() * scale) / 2f, (getHeight() - sticker.getHeight() * scale) / 2f);
        sticker.setMatrix(matrix);
        stickers.add(sticker);
        // The new sticker becomes the handled one, so its border and icons show at once.
        handlingSticker = sticker;
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerAdded(sticker);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The children draw first, so the stickers lie over them.
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (handlingSticker == null) {
            return;
        }
        // The border runs left-top, right-top, right-bottom, left-bottom and back to the start,
        // following the getMappedCorners layout, so a rotated or flipped sticker still gets a
        // closed outline.
        handlingSticker.getMappedCorners(corners);
        canvas.drawLine(corners[0], corners[1], corners[2], corners[3], borderPaint);
        canvas.drawLine(corners[2], corners[3], corners[6], corners[7], borderPaint);
        canvas.drawLine(corners[6], corners[7], corners[4], corners[5], borderPaint);
        canvas.drawLine(corners[4], corners[5], corners[0], corners[1], borderPaint);
        // ascent is negative, so half of descent plus ascent is the distance from the baseline to
        // the text's middle; subtracting it centres the label on the icon.
        float textOffset = (labelPaint.descent() + labelPaint.ascent()) / 2f;
        for (StickerIcon icon : icons) {
            // Placed again on every draw so the icons follow the sticker as its matrix changes.
            icon.place(corners);
            icon.drawable.setBounds(Math.round(icon.x - iconRadius), Math.round(icon.y - iconRadius),
                    Math.round(icon.x + iconRadius), Math.round(icon.y + iconRadius));
            icon.drawable.draw(canvas);
            canvas.drawText(icon.label, icon.x, icon.y - textOffset, labelPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                // Icons are tested before stickers, so an icon that lies over another sticker
                // still wins the touch.
                currentIcon = findIcon(x, y);
                if (currentIcon != null) {
                    mode = MODE_ICON;
                    // Icon presses act on the handled sticker; its centre is fixed here as the
                    // pivot for zoom and rotate.
                    downMatrix.set(handlingSticker.getMatrix());
                    handlingSticker.getMappedCenter(midPoint);
                    // The finger's distance and angle from that centre at the press are the
                    // baselines that moves compare against.
                    oldDistance = distance(x, y);
                    oldRotation = rotation(x, y);
                    return true;
                }
                Sticker touched = findSticker(x, y);
                if (touched == null) {
                    mode = MODE_NONE;
                    // Returning false on ACTION_DOWN keeps the rest of this gesture from reaching
                    // this onTouchEvent.
                    return false;
                }
                handlingSticker = touched;
                invalidate();
                mode = MODE_DRAG;
                // Saved for the drag; each move adds the finger's offset since the press to this
                // matrix.
                downMatrix.set(handlingSticker.getMatrix());
                if (onStickerOperationListener != null) {
                    onStickerOperationListener.onStickerTouchedDown(handlingSticker);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_DRAG) {
                    moveMatrix.set(downMatrix);
                    // Example: a press at (100, 100) and a move to (130, 90) put the sticker 30 px
                    // right of and 10 px above where it was at the press.
                    moveMatrix.postTranslate(x - downX, y - downY);
                    handlingSticker.setMatrix(moveMatrix);
                    invalidate();
                } else if (mode == MODE_ICON && currentIcon.event == ICON_ZOOM && oldDistance > 0) {
                    // Example: a press 50 px from the centre and a finger now 100 px away give
                    // scale 2, and moving from 0° to 90° around the centre adds 90°; both pivot on
                    // midPoint, so the centre stays in place.
                    float scale = distance(x, y) / oldDistance;
                    moveMatrix.set(downMatrix);
                    moveMatrix.postScale(scale, scale, midPoint[0], midPoint[1]);
                    moveMatrix.postRotate(rotation(x, y) - oldRotation, midPoint[0], midPoint[1]);
                    handlingSticker.setMatrix(moveMatrix);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                onTouchUp(event);
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture runs no action and makes no listener call.
                mode = MODE_NONE;
                return true;
        }
        return true;
    }

    private void onTouchUp(MotionEvent event) {
        // Local copy, because the delete branch clears handlingSticker but still reports the
        // sticker it removed.
        Sticker sticker = handlingSticker;
        long upTime = SystemClock.uptimeMillis();
        // Icon actions run on release, wherever the finger ended up, as long as the press began on
        // the icon.
        if (mode == MODE_ICON) {
            if (currentIcon.event == ICON_DELETE) {
                stickers.remove(sticker);
                handlingSticker = null;
                if (onStickerOperationListener != null) {
                    onStickerOperationListener.onStickerDeleted(sticker);
                }
            } else if (currentIcon.event == ICON_FLIP) {
                if (flipVertical) {
                    // preScale with the content centre as pivot mirrors the sticker in its own
                    // space, so it flips in place even when rotated.
                    sticker.getMatrix().preScale(1, -1, sticker.getWidth() / 2f, sticker.getHeight() / 2f);
                } else {
                    sticker.getMatrix().preScale(-1, 1, sticker.getWidth() / 2f, sticker.getHeight() / 2f);
                }
                if (onStickerOperationListener != null) {
                    onStickerOperationListener.onStickerFlipped(sticker);
                }
            } else if (currentIcon.event == ICON_ZOOM) {
                if (onStickerOperationListener != null) {
                    onStickerOperationListener.onStickerZoomFinished(sticker);
                }
            } else if (currentIcon.event == ICON_OPACITY) {
                if (onStickerOperationListener != null) {
                    onStickerOperationListener.onStickerOpacityClicked(sticker);
                }
            }
        } else if (mode == MODE_DRAG && onStickerOperationListener != null) {
            // Movement below touchSlop on both axes counts as a click, not a drag.
            if (Math.abs(event.getX() - downX) < touchSlop && Math.abs(event.getY() - downY) < touchSlop) {
                onStickerOperationListener.onStickerClicked(sticker);
                // A click within DOUBLE_TAP_TIME of the previous up also reports a double tap,
                // after the click.
                if (upTime - lastClickTime < DOUBLE_TAP_TIME) {
                    onStickerOperationListener.onStickerDoubleTapped(sticker);
                }
            } else {
                onStickerOperationListener.onStickerDragFinished(sticker);
            }
        }
        mode = MODE_NONE;
        currentIcon = null;
        // Every up, icon or not, restarts the double-tap timing.
        lastClickTime = upTime;
        invalidate();
    }

    private StickerIcon findIcon(float x, float y) {
        // Icons belong only to the handled sticker, so with none handled no icon can be hit.
        if (handlingSticker == null) {
            return null;
        }
        handlingSticker.getMappedCorners(corners);
        for (StickerIcon icon : icons) {
            icon.place(corners);
            float dx = icon.x - x;
            float dy = icon.y - y;
            // A hit is any point within iconRadius of the icon's corner, compared as squares to
            // avoid a square root.
            if (dx * dx + dy * dy <= iconRadius * iconRadius) {
                return icon;
            }
        }
        return null;
    }

    private Sticker findSticker(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    private float distance(float x, float y) {
        return (float) Math.hypot(x - midPoint[0], y - midPoint[1]);
    }

    private float rotation(float x, float y) {
        // atan2 gives the finger's angle around the centre in degrees from -180 to 180; only its
        // difference from oldRotation is used, and crossing the ±180 seam changes that difference
        // by 360, which postRotate draws as the same angle.
        return (float) Math.toDegrees(Math.atan2(y - midPoint[1], x - midPoint[0]));
    }

    /**
     * A corner icon; its centre follows the handled sticker's corner it belongs to.
     */
    static class StickerIcon {
        final int event;
        final Drawable drawable;
        final String label;
        float x, y;

        StickerIcon(int event, Drawable drawable, String label) {
            this.event = event;
            this.drawable = drawable;
            this.label = label;
        }

        void place(float[] corners) {
            // corners: left-top, right-top, left-bottom, right-bottom
            int i = event == ICON_DELETE ? 0 : event == ICON_FLIP ? 2 : event == ICON_OPACITY ? 4 : 6;
            x = corners[i];
            y = corners[i + 1];
        }
    }

    /**
     * Calls are made only while a listener is set; onStickerTouchedDown fires on each press on a
     * sticker, before the click, double tap or drag end that its up reports.
     */
    public interface OnStickerOperationListener {
        void onStickerAdded(@NonNull Sticker sticker);

        void onStickerClicked(@NonNull Sticker sticker);

        void onStickerDeleted(@NonNull Sticker sticker);

        void onStickerDragFinished(@NonNull Sticker sticker);

        void onStickerTouchedDown(@NonNull Sticker sticker);

        void onStickerZoomFinished(@NonNull Sticker sticker);

        void onStickerFlipped(@NonNull Sticker sticker);

        void onStickerDoubleTapped(@NonNull Sticker sticker);

        void onStickerOpacityClicked(@NonNull Sticker sticker);
    }
}
