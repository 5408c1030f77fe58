package com.selvinix.ltbtext;

/**
 * Called when a text shown by CustomRelativeLayout is tapped, so the caller can open it for editing.
 */
public interface SingleTap {
    /**
     * The argument is the tapped text's TextData; copy it with TextData(TextData) to edit it
     * without changing the original.
     */
    void onSingleTap(TextData textData);
}
