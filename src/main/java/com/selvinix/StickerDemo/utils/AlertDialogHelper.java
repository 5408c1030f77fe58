package com.selvinix.StickerDemo.utils;

/**
 * Callbacks of the dialogs DialogHelper shows, one per button kind.
 */
public class AlertDialogHelper {

    /**
     * Implementers must supply all three methods even when a dialog has fewer buttons.
     * showNoDataDialog only calls onPositiveClick.
     */
    public interface AlertDialogListener {
        void onPositiveClick();

        void onNegativeClick();

        void onNeutralClick();
    }
}
