package com.bramerel.collagelist;

/**
 * Ties a mask drawable to one polygon of a CollageLayout: the photo in that polygon only shows
 * where the mask is opaque.
 */
public class MaskPair {
    /** Index of the polygon in CollageLayout.shapeList. */
    public int index;
    /** The mask drawable's resource id. */
    public int id;

    /**
     * index must point into the shapeList of the same layout this pair belongs to.
     */
    public MaskPair(int index, int id) {
        this.index = index;
        this.id = id;
    }
}
