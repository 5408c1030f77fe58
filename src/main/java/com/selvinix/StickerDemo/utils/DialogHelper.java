/*
 * Builds and shows alert dialogs on the given activity; showNoDataDialog is a single-button notice
 * whose OK press is passed on to the caller's listener.
 */
package com.selvinix.StickerDemo.utils;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.cyriro.fourdcollagephotoframe.photocollageart.bvm1.R;

public class DialogHelper {

    /**
     * Tells the user there is nothing to show under the given title; OK closes it and calls
     * onPositiveClick.
     */
    public static void showNoDataDialog(Activity activity, String title, final AlertDialogHelper.AlertDialogListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(R.string.stickers_no_data)
                .setPositiveButton(R.string.stickers_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is dismissed before the listener runs, so it is already
                        // closing when the listener finishes the activity or opens another dialog.
                        dialog.dismiss();
                        listener.onPositiveClick();
                    }
                })
                .show();
    }
}
