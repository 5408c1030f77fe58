package com.selvinix.ltbtext;

import android.graphics.Matrix;
import android.graphics.Paint;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * One text on the photo: drawn with drawText(message, xPos, yPos, textPaint) after the canvas is set to
 * imageSaveMatrix. Paint and Matrix are not Serializable, so their values are written by hand.
 */
public class TextData implements Serializable {
    /**
     * Keep this in step with the hand-written fields: a changed value makes older streams fail to
     * read instead of being misread.
     */
    private static final long serialVersionUID = 1L;

    public String message = "";
    public float xPos, yPos;
    /**
     * Transient because Paint can't be serialized. Only color, text size and flags are written;
     * other Paint settings are lost on a round trip.
     */
    public transient Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public transient Matrix imageSaveMatrix = new Matrix();

    public TextData() {
    }

    /**
     * A separate copy, so edits to it leave the original untouched.
     */
    public TextData(TextData other) {
        message = other.message;
        xPos = other.xPos;
        yPos = other.yPos;
        // Paint and Matrix are copied, not shared, so edits to the copy leave the original's paint
        // and matrix unchanged.
        textPaint = new Paint(other.textPaint);
        imageSaveMatrix = new Matrix(other.imageSaveMatrix);
    }

    public void setImageSaveMatrix(Matrix matrix) {
        imageSaveMatrix = new Matrix(matrix);
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        // The order after this must match readObject: color, text size, flags, then the nine
        // matrix values.
        out.defaultWriteObject();
        out.writeInt(textPaint.getColor());
        out.writeFloat(textPaint.getTextSize());
        out.writeInt(textPaint.getFlags());
        float[] values = new float[9];
        imageSaveMatrix.getValues(values);
        for (float value : values) {
            out.writeFloat(value);
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // This starts without ANTI_ALIAS_FLAG; setFlags below restores whatever flags were saved.
        textPaint = new Paint();
        textPaint.setColor(in.readInt());
        textPaint.setTextSize(in.readFloat());
        textPaint.setFlags(in.readInt());
        float[] values = new float[9];
        for (int i = 0; i < values.length; i++) {
            values[i] = in.readFloat();
        }
        imageSaveMatrix = new Matrix();
        imageSaveMatrix.setValues(values);
    }
}
