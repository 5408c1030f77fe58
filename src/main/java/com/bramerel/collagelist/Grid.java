package com.bramerel.collagelist;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of collage layouts for one photo count. Grid1 holds the one-photo shapes; createLayout
 * gives the plain layout with one cell per photo.
 */
public class Grid {
    public List<CollageLayout> collageLayoutList;

    /**
     * Splits the canvas into count cells: rows of ceil(sqrt(count)) cells, the last row's cells
     * widened to fill it. Each cell is a polygon with its corners in Grid1's order.
     */
    public static CollageLayout createLayout(int count, int width, int height) {
        // count must be at least 1: for 0, columns is 0 and computing rows divides by zero.
        // Example: count 5 gives 3 columns and (5 + 2) / 3 = 2 rows.
        int columns = (int) Math.ceil(Math.sqrt(count));
        int rows = (count + columns - 1) / columns;
        List<PointF[]> pointFList = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            int row = i / columns;
            // Only the last row can be short, and its cells share the full width so no gap is
            // left. For count 5 the last row holds 5 - 3 = 2 cells, each width / 2 wide.
            int inRow = row == rows - 1 ? count - row * columns : columns;
            float left = (float) width * (i % columns) / inRow;
            float right = (float) width * (i % columns + 1) / inRow;
            float top = (float) height * row / rows;
            float bottom = (float) height * (row + 1) / rows;
            pointFList.add(new PointF[]{
                    new PointF(left, top),
                    new PointF(left, bottom),
                    new PointF(right, bottom),
                    new PointF(right, top)
            });
        }
        return new CollageLayout(pointFList);
    }
}
