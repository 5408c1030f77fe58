package com.selvinix.StickerDemo.rest.model;

/**
 * The flag lives only in memory, so a new process shows the dialog again.
 */
public class VersionData {

    /**
     * Set once the update dialog has been shown, so it is shown only once per process.
     */
    public static boolean isShownUpdateDialog = false;
}
