package com.selvinix.ltbtext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import com.cyriro.fourdcollagephotoframe.photocollageart.bvm1.R;

import java.util.ArrayList;

/**
 * The text layer over the photo: shows the texts, drags them, and a tap hands one to SingleTap for
 * editing. It centres itself in its parent as a square of the smaller side, as PipView does, so a
 * text's xPos/yPos mean the same point here and in PipView. It works on copies of the texts it is
 * given, so cancel leaves the caller's list unchanged; apply hands over the copies.
 */
public class CustomRelativeLayout extends RelativeLayout {

    ArrayList<TextData> textDataList = new ArrayList<>();
    Matrix matrix;
    SingleTap singleTap;
    ApplyTextInterface applyTextListener;
    View buttonBar;

    public CustomRelativeLayout(Context context, ArrayList<TextData> textDataList, Matrix matrix, SingleTap singleTap) {
        super(context);
        // A copy, so changes to the caller's matrix do not move texts on this layer.
        this.matrix = new Matrix(matrix);
        this.singleTap = singleTap;
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT, TRUE);
        setLayoutParams(params);

        buttonBar = LayoutInflater.from(context).inflate(R.layout.text_overlay_buttons, this, false);
        addView(buttonBar);
        buttonBar.findViewById(R.id.text_overlay_apply).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new list, so later additions here do not change it; the TextData objects in it
                // are the same as the layer's.
                applyTextListener.onOk(new ArrayList<>(CustomRelativeLayout.this.textDataList));
            }
        });
        buttonBar.findViewById(R.id.text_overlay_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // setApplyTextListener must be called before either button can be tapped.
                applyTextListener.onCancel();
            }
        });

        for (TextData textData : textDataList) {
            // Copies keep their stored position; placed = true stops them from being re-centred.
            addTextItem(new TextData(textData), true);
        }
    }

    public void setApplyTextListener(ApplyTextInterface applyTextListener) {
        this.applyTextListener = applyTextListener;
    }

    /**
     * Shows a new text in the middle of the layer; a text already shown (the same instance, edited by
     * FontFragment) is redrawn in place instead.
     */
    public void addTextView(TextData textData) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Matched by identity, not equals.
            if (child instanceof TextItemView && ((TextItemView) child).textData == textData) {
                child.invalidate();
                return;
            }
        }
        // A new text takes this layer's matrix.
        textData.setImageSaveMatrix(matrix);
        addTextItem(textData, false);
    }

    void addTextItem(TextData textData, boolean placed) {
        textDataList.add(textData);
        TextItemView view = new TextItemView(getContext(), textData, placed);
        // below the buttons, so they stay clickable
        addView(view, indexOfChild(buttonBar), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A square of the smaller side, e.g. 1080x1920 becomes 1080x1080.
        int size = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        super.onMeasure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
    }

    /**
     * Draws one text the way PipView does and takes the touches that fall on it.
     */
    class TextItemView extends View {
        TextData textData;
        boolean placed;
        boolean moved;
        float downX, downY, lastX, lastY;
        int touchSlop;
        RectF bounds = new RectF();

        TextItemView(Context context, TextData textData, boolean placed) {
            super(context);
            this.textData = textData;
            this.placed = placed;
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            // Centring happens only at the first layout; after that the text keeps where it was
            // dragged.
            if (!placed) {
                // the layer's centre, in the text's own coordinates
                float[] center = {(right - left) / 2f, (bottom - top) / 2f};
                inverse().mapPoints(center);
                Paint.FontMetrics fm = textData.textPaint.getFontMetrics();
                // Half the text's width to the left of centre.
                textData.xPos = center[0] - textData.textPaint.measureText(textData.message) / 2f;
                // The baseline is placed so the middle of ascent and descent is at the centre.
                // Ascent -40 and descent 10 give yPos = centre + 15.
                textData.yPos = center[1] - (fm.ascent + fm.descent) / 2f;
                placed = true;
            }
        }

        Matrix inverse() {
            Matrix inverse = new Matrix();
            // If the matrix cannot be inverted, inverse stays the identity.
            textData.imageSaveMatrix.invert(inverse);
            return inverse;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.save();
            canvas.concat(textData.imageSaveMatrix);
            canvas.drawText(textData.message, textData.xPos, textData.yPos, textData.textPaint);
            canvas.restore();
        }

        boolean isOnText(float x, float y) {
            Paint.FontMetrics fm = textData.textPaint.getFontMetrics();
            bounds.set(textData.xPos, textData.yPos + fm.ascent,
                    textData.xPos + textData.textPaint.measureText(textData.message), textData.yPos + fm.descent);
            // The text's box is mapped into view coordinates; under rotation this is the enclosing
            // axis-aligned box.
            textData.imageSaveMatrix.mapRect(bounds);
            return bounds.contains(x, y);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX();
            float y = event.getY();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // touches beyond the text go on to the texts below
                    if (!isOnText(x, y)) {
                        return false;
                    }
                    downX = lastX = x;
                    downY = lastY = y;
                    moved = false;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // Moves within the touch slop still count as a tap.
                    if (!moved && Math.hypot(x - downX, y - downY) < touchSlop) {
                        return true;
                    }
                    moved = true;
                    float[] delta = {x - lastX, y - lastY};
                    // mapVectors leaves out translation, so only the matrix's scale and rotation
                    // convert the finger's delta.
                    inverse().mapVectors(delta);
                    textData.xPos += delta[0];
                    textData.yPos += delta[1];
                    lastX = x;
                    lastY = y;
                    invalidate();
                    return true;
                case MotionEvent.ACTION_UP:
                    if (!moved) {
                        // Only a gesture that never passed the slop counts as a tap.
                        singleTap.onSingleTap(textData);
                    }
                    return true;
                default:
                    return true;
            }
        }
    }
}
