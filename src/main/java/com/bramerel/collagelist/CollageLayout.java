package com.bramerel.collagelist;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/**
 * One collage layout: a polygon per photo cell, in canvas pixels, and the masks of some cells.
 */
public class CollageLayout {
    /**
     * Starts empty, so a layout with no masked cells has an empty list, not null.
     */
    public List<MaskPair> maskPairList = new ArrayList<MaskPair>();
    public List<PointF[]> shapeList;

    public CollageLayout(List<PointF[]> shapeList) {
        this.shapeList = shapeList;
    }
}
