package com.selvinix.StickerDemo.listener;

/**
 * Receives the picked sticker as a URI string universal-image-loader reads ("file://" + path).
 */
public interface StickerSelectedListener {
    void onStickerSelected(String imagePath);
}
