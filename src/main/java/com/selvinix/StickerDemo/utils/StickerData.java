/*
 * Holds the sticker list that Gson parses from the server's JSON, and carries it between
 * components as a Parcelable. writeToParcel writes a count followed by each entry's id and image
 * string, and CREATOR reads them back in that same order, so both sides must change together. A
 * count of -1 marks a null list, which is restored as null rather than as an empty list.
 */
package com.selvinix.StickerDemo.utils;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The sticker server's answer: {"NormalStickers":[{"stickerId":..., "image":...}, ...]}.
 */
public class StickerData implements Parcelable {

    @SerializedName("NormalStickers")
    ArrayList<NormalStickerSub.SubStickerData> listNormalSticker;

    public ArrayList<NormalStickerSub.SubStickerData> getListNormalSticker() {
        return listNormalSticker;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writing -1 keeps a null list distinct from an empty one, which writes 0 and comes back
        // as an empty list.
        if (listNormalSticker == null) {
            dest.writeInt(-1);
            return;
        }
        dest.writeInt(listNormalSticker.size());
        for (NormalStickerSub.SubStickerData data : listNormalSticker) {
            dest.writeString(data.stickerId);
            dest.writeString(data.image);
        }
    }

    public static final Creator<StickerData> CREATOR = new Creator<StickerData>() {
        @Override
        public StickerData createFromParcel(Parcel in) {
            StickerData stickerData = new StickerData();
            int size = in.readInt();
            if (size >= 0) {
                stickerData.listNormalSticker = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    // Java evaluates arguments left to right, so the first readString is the id
                    // and the second is the image, matching the write order.
                    stickerData.listNormalSticker.add(new NormalStickerSub.SubStickerData(in.readString(), in.readString()));
                }
            }
            return stickerData;
        }

        @Override
        public StickerData[] newArray(int size) {
            return new StickerData[size];
        }
    };

    public static class NormalStickerSub {

        public static class SubStickerData {
            String stickerId;
            String image;

            /**
             * image is the picture's URL for a server entry, or its absolute path for a sticker
             * stored on the device.
             */
            public SubStickerData(String stickerId, String image) {
                this.stickerId = stickerId;
                this.image = image;
            }

            public String getStickerId() {
                return stickerId;
            }

            public String getImage() {
                return image;
            }
        }
    }
}
