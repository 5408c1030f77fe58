package com.selvinix.StickerDemo.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

public class FileUtil {

    /**
     * The cached copy of the home-ads JSON, in the app's files folder.
     */
    public static File getHomeAdFile(Context context) {
        return new File(context.getFilesDir(), "home_ads.json");
    }

    /**
     * Writes the text to the file, replacing what it held.
     */
    public static void saveFileToSdCard(File file, String text) {
        // FileOutputStream truncates the file first. Explicit UTF-8 makes it read back the same
        // whatever the default charset is.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            writer.write(text);
        } catch (IOException e) {
            // A failure is only logged, so the caller can't tell. The file may then be empty or
            // partly written.
            e.printStackTrace();
        }
    }
}
