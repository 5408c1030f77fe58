package com.selvinix.ltbtext;

import java.util.ArrayList;

/**
 * The result of CustomRelativeLayout's own buttons: apply hands over the texts, cancel keeps the old ones.
 */
public interface ApplyTextInterface {
    void onOk(ArrayList<TextData> textDataList);

    /**
     * Nothing is handed back; the caller's texts stay as they were.
     */
    void onCancel();
}
