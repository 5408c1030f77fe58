package com.selvinix.StickerDemo.rest;

import android.content.Context;

import com.selvinix.StickerDemo.utils.StickerData;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The stickers stored on the device: one PNG per sticker in getFilesDir()/stickers, named
 * after its id.
 */
public class Stickers {

    public static final String EXTENSION = ".png";

    public static File getStickerDir(Context context) {
        return new File(context.getFilesDir(), "stickers");
    }

    /**
     * Each stored sticker, sorted by id; the image is the file's absolute path.
     */
    public ArrayList<StickerData.NormalStickerSub.SubStickerData> getAllImagesData(Context context) {
        ArrayList<StickerData.NormalStickerSub.SubStickerData> list = new ArrayList<>();
        File[] files = getStickerDir(context).listFiles();
        // listFiles gives null when the folder doesn't exist or can't be read. That yields an
        // empty list.
        if (files == null) {
            return list;
        }
        // Files sort by path text, so "10.png" comes before "2.png".
        Arrays.sort(files);
        for (File file : files) {
            String name = file.getName();
            // Folders and files of other types are skipped. The id is the name without ".png",
            // e.g. "42.png" gives "42".
            if (file.isFile() && name.endsWith(EXTENSION)) {
                list.add(new StickerData.NormalStickerSub.SubStickerData(
                        name.substring(0, name.length() - EXTENSION.length()), file.getAbsolutePath()));
            }
        }
        return list;
    }
}
