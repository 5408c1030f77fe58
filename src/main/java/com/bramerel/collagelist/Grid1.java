/*
 * Builds, in one constructor, the full list of single-rectangle collage layouts for a frame that
 * measures width by height. Every layout here holds exactly one four-point polygon spanning the
 * whole frame, so the entries differ only in the mask drawable attached to them. The first entry
 * carries no mask. The next 136 each carry one MaskPair whose first argument is 0, with drawables
 * running from mask_1 to mask_136 in ascending order. That gives 137 entries in collageLayoutList,
 * and position k, for k from 1 to 136, holds mask_k, so any code that indexes into the list
 * depends on this append order.
 */
package com.bramerel.collagelist;

import android.graphics.PointF;

import com.cyriro.fourdcollagephotoframe.photocollageart.bvm1.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The constructor is the only code in this class that touches collageLayoutList, which is not
 * declared here and so comes from Grid. Instances differ only in the frame size used for the
 * corner coordinates.
 */
public class Grid1 extends Grid {
    /**
     * Holds 1, the same as the number of polygons each layout below receives. Being static, it is
     * shared by every Grid1 instance rather than set by each constructor call.
     */
    public static int shapeCount = 1;

    /**
     * Neither argument is checked. A width of 0 collapses every x coordinate to 0, and negative
     * values give mirrored rectangles. Each call allocates 137 CollageLayout objects and 548
     * PointF objects (137 polygons times 4 corners).
     */
    public Grid1(int width, int height) {
        // A new list is assigned on every construction, so this instance never appends to a list
        // left over from an earlier Grid1. Appends below happen strictly in source order, and that
        // order defines each entry's index.
        collageLayoutList = new ArrayList<>();

        // This list holds the only polygon of the unmasked entry at index 0.
        List<PointF[]> pointFList = new ArrayList<>();

        // Corners go top-left, bottom-left, bottom-right, top-right in screen coordinates, where y
        // grows downward. For width 1080 and height 1920 the points are (0,0), (0,1920),
        // (1080,1920), (1080,0). The products use int arithmetic before widening to float, and
        // since the factors are only 0 and 1 they can never exceed the inputs or overflow.
        pointFList.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        // Lands at index 0. No MaskPair is added, so its maskPairList keeps whatever contents the
        // CollageLayout constructor gives it.
        collageLayoutList.add(new CollageLayout(pointFList));

        // A separate list, with new PointF objects below, is built even though the coordinates
        // match the previous entry. As a result, no two layouts built here receive the same list
        // or point instances.
        List<PointF[]> pointFLists = new ArrayList<>();

        // Same full-frame rectangle as index 0. For width 500 and height 500 it is the square from
        // (0,0) to (500,500).
        pointFLists.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });


        // The layout is created before the mask is attached. The next line therefore relies on the
        // new CollageLayout exposing a non-null maskPairList.
        CollageLayout collageLayout = new CollageLayout(pointFLists);
        // The first argument is 0, the only valid position in this one-element polygon list, and
        // mask_1 is the drawable. This same shape repeats, with the mask number rising by one, in
        // every block that follows.
        collageLayout.maskPairList.add(new MaskPair(0, R.drawable.mask_1));
        // Becomes index 1, so the list now has 2 entries. From here on, the layout named
        // collageLayoutN lands at index N+1 and carries mask_(N+1).
        collageLayoutList.add(collageLayout);


        // Starts the block for the second masked entry. Its polygon is again the full
        // width-by-height rectangle.
        List<PointF[]> pointLists = new ArrayList<>();
        pointLists.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout1 = new CollageLayout(pointLists);
        collageLayout1.maskPairList.add(new MaskPair(0, R.drawable.mask_2));
        // collageLayout1, with mask_2, sits at index 2, and the list size is now 3.
        collageLayoutList.add(collageLayout1);


        // The pattern of a fresh list, four fresh corners, one mask and one append continues
        // unchanged.
        List<PointF[]> pointLists2 = new ArrayList<>();
        pointLists2.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout2 = new CollageLayout(pointLists2);
        collageLayout2.maskPairList.add(new MaskPair(0, R.drawable.mask_3));
        // collageLayout2 goes to index 3 with mask_3, for 4 entries in total.
        collageLayoutList.add(collageLayout2);


        List<PointF[]> pointLists3 = new ArrayList<>();
        pointLists3.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout3 = new CollageLayout(pointLists3);
        collageLayout3.maskPairList.add(new MaskPair(0, R.drawable.mask_4));
        // collageLayout3 is appended at index 4 carrying mask_4. Size after this line: 5.
        collageLayoutList.add(collageLayout3);


        List<PointF[]> pointLists4 = new ArrayList<>();
        pointLists4.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout4 = new CollageLayout(pointLists4);
        collageLayout4.maskPairList.add(new MaskPair(0, R.drawable.mask_5));
        // Index 5 holds collageLayout4 and mask_5, so the list now has 6 entries.
        collageLayoutList.add(collageLayout4);

        // For width 720 and height 1280, this polygon's corners are (0,0), (0,1280), (720,1280),
        // (720,0), as in every block.
        List<PointF[]> pointLists5 = new ArrayList<>();
        pointLists5.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout5 = new CollageLayout(pointLists5);
        collageLayout5.maskPairList.add(new MaskPair(0, R.drawable.mask_6));
        // collageLayout5 and mask_6 occupy index 6, and the count reaches 7.
        collageLayoutList.add(collageLayout5);


        List<PointF[]> pointLists6 = new ArrayList<>();
        pointLists6.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout6 = new CollageLayout(pointLists6);
        collageLayout6.maskPairList.add(new MaskPair(0, R.drawable.mask_7));
        // collageLayout6 lands at index 7 with mask_7. Size: 8.
        collageLayoutList.add(collageLayout6);


        List<PointF[]> pointLists7 = new ArrayList<>();
        pointLists7.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout7 = new CollageLayout(pointLists7);
        collageLayout7.maskPairList.add(new MaskPair(0, R.drawable.mask_8));
        // mask_8 is attached through collageLayout7 at index 8, leaving 9 entries.
        collageLayoutList.add(collageLayout7);


        List<PointF[]> pointLists8 = new ArrayList<>();
        pointLists8.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout8 = new CollageLayout(pointLists8);
        collageLayout8.maskPairList.add(new MaskPair(0, R.drawable.mask_9));
        // collageLayout8 at index 9 carries mask_9, giving a list size of 10.
        collageLayoutList.add(collageLayout8);

        // The variable names skip pointLists1: the block for collageLayout1 used pointLists, so
        // each pointListsN here pairs with collageLayoutN.
        List<PointF[]> pointLists9 = new ArrayList<>();
        pointLists9.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout9 = new CollageLayout(pointLists9);
        collageLayout9.maskPairList.add(new MaskPair(0, R.drawable.mask_10));
        // Index 10 now holds mask_10 through collageLayout9, for 11 entries.
        collageLayoutList.add(collageLayout9);


        List<PointF[]> pointLists10 = new ArrayList<>();
        pointLists10.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout10 = new CollageLayout(pointLists10);
        collageLayout10.maskPairList.add(new MaskPair(0, R.drawable.mask_11));
        // collageLayout10 with mask_11 goes to index 11, and the size becomes 12.
        collageLayoutList.add(collageLayout10);

        List<PointF[]> pointLists11 = new ArrayList<>();
        pointLists11.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout11 = new CollageLayout(pointLists11);
        collageLayout11.maskPairList.add(new MaskPair(0, R.drawable.mask_12));
        // Appending collageLayout11 (mask_12) fills index 12 and leaves 13 entries.
        collageLayoutList.add(collageLayout11);


        List<PointF[]> pointLists12 = new ArrayList<>();
        pointLists12.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout12 = new CollageLayout(pointLists12);
        collageLayout12.maskPairList.add(new MaskPair(0, R.drawable.mask_13));
        // collageLayout12 takes index 13 with mask_13. Size: 14.
        collageLayoutList.add(collageLayout12);

        List<PointF[]> pointLists13 = new ArrayList<>();
        pointLists13.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout13 = new CollageLayout(pointLists13);
        collageLayout13.maskPairList.add(new MaskPair(0, R.drawable.mask_14));
        // mask_14 reaches index 14 via collageLayout13, and the list now has 15 layouts.
        collageLayoutList.add(collageLayout13);


        List<PointF[]> pointLists14 = new ArrayList<>();
        pointLists14.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout14 = new CollageLayout(pointLists14);
        collageLayout14.maskPairList.add(new MaskPair(0, R.drawable.mask_15));
        // collageLayout14 is stored at index 15 carrying mask_15, making 16 entries.
        collageLayoutList.add(collageLayout14);


        List<PointF[]> pointLists15 = new ArrayList<>();
        pointLists15.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout15 = new CollageLayout(pointLists15);
        collageLayout15.maskPairList.add(new MaskPair(0, R.drawable.mask_16));
        // collageLayout15, mask_16, index 16; the list size is 17.
        collageLayoutList.add(collageLayout15);

        // A zero width here would make all four x values 0 and the rectangle a vertical line;
        // nothing in this constructor rejects that.
        List<PointF[]> pointLists16 = new ArrayList<>();
        pointLists16.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout16 = new CollageLayout(pointLists16);
        collageLayout16.maskPairList.add(new MaskPair(0, R.drawable.mask_17));
        // Index 17 receives collageLayout16 with mask_17, for 18 entries.
        collageLayoutList.add(collageLayout16);


        List<PointF[]> pointLists17 = new ArrayList<>();
        pointLists17.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout17 = new CollageLayout(pointLists17);
        collageLayout17.maskPairList.add(new MaskPair(0, R.drawable.mask_18));
        // collageLayout17 and mask_18 land at index 18, bringing the size to 19.
        collageLayoutList.add(collageLayout17);

        List<PointF[]> pointLists18 = new ArrayList<>();
        pointLists18.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout18 = new CollageLayout(pointLists18);
        collageLayout18.maskPairList.add(new MaskPair(0, R.drawable.mask_19));
        // collageLayout18 fills index 19 with mask_19. Size: 20.
        collageLayoutList.add(collageLayout18);


        List<PointF[]> pointLists19 = new ArrayList<>();
        pointLists19.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout19 = new CollageLayout(pointLists19);
        collageLayout19.maskPairList.add(new MaskPair(0, R.drawable.mask_20));
        // mask_20 via collageLayout19 at index 20, leaving 21 entries.
        collageLayoutList.add(collageLayout19);


        List<PointF[]> pointLists20 = new ArrayList<>();
        pointLists20.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout20 = new CollageLayout(pointLists20);
        collageLayout20.maskPairList.add(new MaskPair(0, R.drawable.mask_21));
        // collageLayout20 goes to index 21 with mask_21, and the count is now 22.
        collageLayoutList.add(collageLayout20);

        // Fresh PointF objects again, so this layout shares no point instance with any earlier one
        // even though the values are equal.
        List<PointF[]> pointLists21 = new ArrayList<>();
        pointLists21.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout21 = new CollageLayout(pointLists21);
        collageLayout21.maskPairList.add(new MaskPair(0, R.drawable.mask_22));
        // Index 22 now holds collageLayout21 and mask_22, for 23 layouts.
        collageLayoutList.add(collageLayout21);


        List<PointF[]> pointLists22 = new ArrayList<>();
        pointLists22.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout22 = new CollageLayout(pointLists22);
        collageLayout22.maskPairList.add(new MaskPair(0, R.drawable.mask_23));
        // collageLayout22, carrying mask_23, occupies index 23. Size: 24.
        collageLayoutList.add(collageLayout22);


        List<PointF[]> pointLists23 = new ArrayList<>();
        pointLists23.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout23 = new CollageLayout(pointLists23);
        collageLayout23.maskPairList.add(new MaskPair(0, R.drawable.mask_24));
        // collageLayout23 lands at index 24 with mask_24, making 25 entries.
        collageLayoutList.add(collageLayout23);

        List<PointF[]> pointLists24 = new ArrayList<>();
        pointLists24.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout24 = new CollageLayout(pointLists24);
        collageLayout24.maskPairList.add(new MaskPair(0, R.drawable.mask_25));
        // Index 25 holds mask_25 through collageLayout24, and the size becomes 26.
        collageLayoutList.add(collageLayout24);


        List<PointF[]> pointLists25 = new ArrayList<>();
        pointLists25.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout25 = new CollageLayout(pointLists25);
        collageLayout25.maskPairList.add(new MaskPair(0, R.drawable.mask_26));
        // collageLayout25 with mask_26 is appended at index 26. Size: 27.
        collageLayoutList.add(collageLayout25);


        List<PointF[]> pointLists26 = new ArrayList<>();
        pointLists26.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout26 = new CollageLayout(pointLists26);
        collageLayout26.maskPairList.add(new MaskPair(0, R.drawable.mask_27));
        // collageLayout26 takes index 27 and mask_27, leaving 28 entries.
        collageLayoutList.add(collageLayout26);

        // The corner order here matches every other block, so all layouts here wind their polygon
        // the same way.
        List<PointF[]> pointLists27 = new ArrayList<>();
        pointLists27.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout27 = new CollageLayout(pointLists27);
        collageLayout27.maskPairList.add(new MaskPair(0, R.drawable.mask_28));
        // mask_28 via collageLayout27 at index 28, for 29 entries in all.
        collageLayoutList.add(collageLayout27);


        List<PointF[]> pointLists28 = new ArrayList<>();
        pointLists28.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout28 = new CollageLayout(pointLists28);
        collageLayout28.maskPairList.add(new MaskPair(0, R.drawable.mask_29));
        // collageLayout28 fills index 29 with mask_29. Size: 30.
        collageLayoutList.add(collageLayout28);

        List<PointF[]> pointLists29 = new ArrayList<>();
        pointLists29.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout29 = new CollageLayout(pointLists29);
        collageLayout29.maskPairList.add(new MaskPair(0, R.drawable.mask_30));
        // collageLayout29 carries mask_30 at index 30, bringing the list to 31.
        collageLayoutList.add(collageLayout29);


        List<PointF[]> pointLists30 = new ArrayList<>();
        pointLists30.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout30 = new CollageLayout(pointLists30);
        collageLayout30.maskPairList.add(new MaskPair(0, R.drawable.mask_31));
        // Index 31 receives collageLayout30 and mask_31, making 32 layouts.
        collageLayoutList.add(collageLayout30);


        List<PointF[]> pointLists31 = new ArrayList<>();
        pointLists31.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout31 = new CollageLayout(pointLists31);
        collageLayout31.maskPairList.add(new MaskPair(0, R.drawable.mask_32));
        // collageLayout31 with mask_32 lands at index 32. Size: 33.
        collageLayoutList.add(collageLayout31);

        // As everywhere else, the mask is attached only after construction and before the append,
        // so the layout carries it by the time it enters the list.
        List<PointF[]> pointLists32 = new ArrayList<>();
        pointLists32.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout32 = new CollageLayout(pointLists32);
        collageLayout32.maskPairList.add(new MaskPair(0, R.drawable.mask_33));
        // collageLayout32 goes to index 33 carrying mask_33, for 34 entries.
        collageLayoutList.add(collageLayout32);


        List<PointF[]> pointLists33 = new ArrayList<>();
        pointLists33.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout33 = new CollageLayout(pointLists33);
        collageLayout33.maskPairList.add(new MaskPair(0, R.drawable.mask_34));
        // mask_34 arrives at index 34 through collageLayout33, and the size is now 35.
        collageLayoutList.add(collageLayout33);

        List<PointF[]> pointLists34 = new ArrayList<>();
        pointLists34.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout34 = new CollageLayout(pointLists34);
        collageLayout34.maskPairList.add(new MaskPair(0, R.drawable.mask_35));
        // collageLayout34, mask_35, index 35; 36 entries so far.
        collageLayoutList.add(collageLayout34);


        List<PointF[]> pointLists35 = new ArrayList<>();
        pointLists35.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout35 = new CollageLayout(pointLists35);
        collageLayout35.maskPairList.add(new MaskPair(0, R.drawable.mask_36));
        // collageLayout35 occupies index 36 with mask_36. Size: 37.
        collageLayoutList.add(collageLayout35);


        List<PointF[]> pointLists36 = new ArrayList<>();
        pointLists36.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout36 = new CollageLayout(pointLists36);
        collageLayout36.maskPairList.add(new MaskPair(0, R.drawable.mask_37));
        // Index 37 holds collageLayout36 and mask_37, for 38 layouts.
        collageLayoutList.add(collageLayout36);

        // For width 1 and height 1 the corners are exactly the unit square, (0,0), (0,1), (1,1),
        // (1,0).
        List<PointF[]> pointLists37 = new ArrayList<>();
        pointLists37.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout37 = new CollageLayout(pointLists37);
        collageLayout37.maskPairList.add(new MaskPair(0, R.drawable.mask_38));
        // collageLayout37 with mask_38 lands at index 38, and the count reaches 39.
        collageLayoutList.add(collageLayout37);


        List<PointF[]> pointLists38 = new ArrayList<>();
        pointLists38.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout38 = new CollageLayout(pointLists38);
        collageLayout38.maskPairList.add(new MaskPair(0, R.drawable.mask_39));
        // collageLayout38 fills index 39 carrying mask_39. Size: 40.
        collageLayoutList.add(collageLayout38);


        List<PointF[]> pointLists39 = new ArrayList<>();
        pointLists39.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout39 = new CollageLayout(pointLists39);
        collageLayout39.maskPairList.add(new MaskPair(0, R.drawable.mask_40));
        // mask_40 via collageLayout39 at index 40, leaving 41 entries.
        collageLayoutList.add(collageLayout39);

        List<PointF[]> pointLists40 = new ArrayList<>();
        pointLists40.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout40 = new CollageLayout(pointLists40);
        collageLayout40.maskPairList.add(new MaskPair(0, R.drawable.mask_41));
        // collageLayout40 is appended at index 41 with mask_41, making 42.
        collageLayoutList.add(collageLayout40);


        // One polygon per layout again, consistent with shapeCount holding 1.
        List<PointF[]> pointLists41 = new ArrayList<>();
        pointLists41.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout41 = new CollageLayout(pointLists41);
        collageLayout41.maskPairList.add(new MaskPair(0, R.drawable.mask_42));
        // Index 42 gets collageLayout41 and mask_42. Size: 43.
        collageLayoutList.add(collageLayout41);


        List<PointF[]> pointLists42 = new ArrayList<>();
        pointLists42.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout42 = new CollageLayout(pointLists42);
        collageLayout42.maskPairList.add(new MaskPair(0, R.drawable.mask_43));
        // collageLayout42, mask_43, index 43; the list now has 44 entries.
        collageLayoutList.add(collageLayout42);

        List<PointF[]> pointLists43 = new ArrayList<>();
        pointLists43.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout43 = new CollageLayout(pointLists43);
        collageLayout43.maskPairList.add(new MaskPair(0, R.drawable.mask_44));
        // collageLayout43 takes index 44 with mask_44, for 45 layouts.
        collageLayoutList.add(collageLayout43);


        List<PointF[]> pointLists44 = new ArrayList<>();
        pointLists44.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout44 = new CollageLayout(pointLists44);
        collageLayout44.maskPairList.add(new MaskPair(0, R.drawable.mask_45));
        // mask_45 enters at index 45 through collageLayout44. Size: 46.
        collageLayoutList.add(collageLayout44);


        List<PointF[]> pointLists45 = new ArrayList<>();
        pointLists45.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout45 = new CollageLayout(pointLists45);
        collageLayout45.maskPairList.add(new MaskPair(0, R.drawable.mask_46));
        // collageLayout45 with mask_46 goes to index 46, bringing the count to 47.
        collageLayoutList.add(collageLayout45);

        // The first MaskPair argument stays 0 because the polygon list below still holds just one
        // array.
        List<PointF[]> pointLists46 = new ArrayList<>();
        pointLists46.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout46 = new CollageLayout(pointLists46);
        collageLayout46.maskPairList.add(new MaskPair(0, R.drawable.mask_47));
        // Index 47 holds collageLayout46 and mask_47, making 48 entries.
        collageLayoutList.add(collageLayout46);


        List<PointF[]> pointLists47 = new ArrayList<>();
        pointLists47.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout47 = new CollageLayout(pointLists47);
        collageLayout47.maskPairList.add(new MaskPair(0, R.drawable.mask_48));
        // collageLayout47 lands at index 48 carrying mask_48. Size: 49.
        collageLayoutList.add(collageLayout47);

        List<PointF[]> pointLists48 = new ArrayList<>();
        pointLists48.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout48 = new CollageLayout(pointLists48);
        collageLayout48.maskPairList.add(new MaskPair(0, R.drawable.mask_49));
        // collageLayout48 fills index 49 with mask_49, for 50 layouts.
        collageLayoutList.add(collageLayout48);


        List<PointF[]> pointLists49 = new ArrayList<>();
        pointLists49.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout49 = new CollageLayout(pointLists49);
        collageLayout49.maskPairList.add(new MaskPair(0, R.drawable.mask_50));
        // mask_50 via collageLayout49 at index 50, leaving 51 entries.
        collageLayoutList.add(collageLayout49);


        List<PointF[]> pointLists50 = new ArrayList<>();
        pointLists50.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout50 = new CollageLayout(pointLists50);
        collageLayout50.maskPairList.add(new MaskPair(0, R.drawable.mask_51));
        // collageLayout50 with mask_51 is stored at index 51. Size: 52.
        collageLayoutList.add(collageLayout50);

        // Past the halfway point, every block still repeats the same full-frame rectangle with a
        // new mask.
        List<PointF[]> pointLists51 = new ArrayList<>();
        pointLists51.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout51 = new CollageLayout(pointLists51);
        collageLayout51.maskPairList.add(new MaskPair(0, R.drawable.mask_52));
        // collageLayout51 takes index 52 and mask_52, so the list holds 53.
        collageLayoutList.add(collageLayout51);


        List<PointF[]> pointLists52 = new ArrayList<>();
        pointLists52.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout52 = new CollageLayout(pointLists52);
        collageLayout52.maskPairList.add(new MaskPair(0, R.drawable.mask_53));
        // Index 53 receives collageLayout52 with mask_53. Size: 54.
        collageLayoutList.add(collageLayout52);


        List<PointF[]> pointLists53 = new ArrayList<>();
        pointLists53.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout53 = new CollageLayout(pointLists53);
        collageLayout53.maskPairList.add(new MaskPair(0, R.drawable.mask_54));
        // collageLayout53, mask_54, index 54; 55 entries now.
        collageLayoutList.add(collageLayout53);

        List<PointF[]> pointLists54 = new ArrayList<>();
        pointLists54.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout54 = new CollageLayout(pointLists54);
        collageLayout54.maskPairList.add(new MaskPair(0, R.drawable.mask_55));
        // collageLayout54 goes to index 55 carrying mask_55, making 56.
        collageLayoutList.add(collageLayout54);


        List<PointF[]> pointLists55 = new ArrayList<>();
        pointLists55.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout55 = new CollageLayout(pointLists55);
        collageLayout55.maskPairList.add(new MaskPair(0, R.drawable.mask_56));
        // mask_56 lands at index 56 through collageLayout55. Size: 57.
        collageLayoutList.add(collageLayout55);


        // For width 2048 and height 1536 the corners are (0,0), (0,1536), (2048,1536), (2048,0).
        List<PointF[]> pointLists56 = new ArrayList<>();
        pointLists56.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout56 = new CollageLayout(pointLists56);
        collageLayout56.maskPairList.add(new MaskPair(0, R.drawable.mask_57));
        // collageLayout56 with mask_57 is appended at index 57, for 58 layouts.
        collageLayoutList.add(collageLayout56);

        List<PointF[]> pointLists57 = new ArrayList<>();
        pointLists57.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout57 = new CollageLayout(pointLists57);
        collageLayout57.maskPairList.add(new MaskPair(0, R.drawable.mask_58));
        // Index 58 holds collageLayout57 and mask_58. Size: 59.
        collageLayoutList.add(collageLayout57);


        List<PointF[]> pointLists58 = new ArrayList<>();
        pointLists58.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout58 = new CollageLayout(pointLists58);
        collageLayout58.maskPairList.add(new MaskPair(0, R.drawable.mask_59));
        // collageLayout58 fills index 59 with mask_59, bringing the count to 60.
        collageLayoutList.add(collageLayout58);

        List<PointF[]> pointLists59 = new ArrayList<>();
        pointLists59.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout59 = new CollageLayout(pointLists59);
        collageLayout59.maskPairList.add(new MaskPair(0, R.drawable.mask_60));
        // collageLayout59, mask_60, index 60; the list has 61 entries.
        collageLayoutList.add(collageLayout59);


        List<PointF[]> pointLists60 = new ArrayList<>();
        pointLists60.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout60 = new CollageLayout(pointLists60);
        collageLayout60.maskPairList.add(new MaskPair(0, R.drawable.mask_61));
        // mask_61 arrives at index 61 via collageLayout60. Size: 62.
        collageLayoutList.add(collageLayout60);


        // Each block builds its own list object, so adding a polygon to one layout's list later
        // would not affect any other list built here.
        List<PointF[]> pointLists61 = new ArrayList<>();
        pointLists61.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout61 = new CollageLayout(pointLists61);
        collageLayout61.maskPairList.add(new MaskPair(0, R.drawable.mask_62));
        // collageLayout61 lands at index 62 carrying mask_62, making 63 entries.
        collageLayoutList.add(collageLayout61);

        List<PointF[]> pointLists62 = new ArrayList<>();
        pointLists62.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout62 = new CollageLayout(pointLists62);
        collageLayout62.maskPairList.add(new MaskPair(0, R.drawable.mask_63));
        // collageLayout62 takes index 63 with mask_63. Size: 64.
        collageLayoutList.add(collageLayout62);


        List<PointF[]> pointLists63 = new ArrayList<>();
        pointLists63.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout63 = new CollageLayout(pointLists63);
        collageLayout63.maskPairList.add(new MaskPair(0, R.drawable.mask_64));
        // Index 64 receives collageLayout63 and mask_64, for 65 layouts.
        collageLayoutList.add(collageLayout63);


        List<PointF[]> pointLists64 = new ArrayList<>();
        pointLists64.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout64 = new CollageLayout(pointLists64);
        collageLayout64.maskPairList.add(new MaskPair(0, R.drawable.mask_65));
        // collageLayout64 with mask_65 is stored at index 65, and the count reaches 66.
        collageLayoutList.add(collageLayout64);

        // Negative height would put the second and third corners above the first, since y is
        // simply multiplied by 1.
        List<PointF[]> pointLists65 = new ArrayList<>();
        pointLists65.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout65 = new CollageLayout(pointLists65);
        collageLayout65.maskPairList.add(new MaskPair(0, R.drawable.mask_66));
        // collageLayout65, mask_66, index 66. Size: 67.
        collageLayoutList.add(collageLayout65);


        List<PointF[]> pointLists66 = new ArrayList<>();
        pointLists66.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout66 = new CollageLayout(pointLists66);
        collageLayout66.maskPairList.add(new MaskPair(0, R.drawable.mask_67));
        // mask_67 via collageLayout66 fills index 67, leaving 68 entries.
        collageLayoutList.add(collageLayout66);


        List<PointF[]> pointLists67 = new ArrayList<>();
        pointLists67.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout67 = new CollageLayout(pointLists67);
        collageLayout67.maskPairList.add(new MaskPair(0, R.drawable.mask_68));
        // collageLayout67 goes to index 68 with mask_68, for 69 layouts.
        collageLayoutList.add(collageLayout67);

        List<PointF[]> pointLists68 = new ArrayList<>();
        pointLists68.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout68 = new CollageLayout(pointLists68);
        collageLayout68.maskPairList.add(new MaskPair(0, R.drawable.mask_69));
        // Index 69 holds collageLayout68 carrying mask_69. Size: 70.
        collageLayoutList.add(collageLayout68);


        List<PointF[]> pointLists69 = new ArrayList<>();
        pointLists69.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout69 = new CollageLayout(pointLists69);
        collageLayout69.maskPairList.add(new MaskPair(0, R.drawable.mask_70));
        // collageLayout69 with mask_70 lands at index 70, bringing the list to 71.
        collageLayoutList.add(collageLayout69);


        // The same four-corner order, top-left first and top-right last, is kept here as in every
        // other block.
        List<PointF[]> pointLists70 = new ArrayList<>();
        pointLists70.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout70 = new CollageLayout(pointLists70);
        collageLayout70.maskPairList.add(new MaskPair(0, R.drawable.mask_71));
        // collageLayout70 takes index 71 and mask_71, making 72 entries.
        collageLayoutList.add(collageLayout70);


        List<PointF[]> pointLists71 = new ArrayList<>();
        pointLists71.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout71 = new CollageLayout(pointLists71);
        collageLayout71.maskPairList.add(new MaskPair(0, R.drawable.mask_72));
        // mask_72 arrives at index 72 through collageLayout71. Size: 73.
        collageLayoutList.add(collageLayout71);

        List<PointF[]> pointLists72 = new ArrayList<>();
        pointLists72.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout72 = new CollageLayout(pointLists72);
        collageLayout72.maskPairList.add(new MaskPair(0, R.drawable.mask_73));
        // collageLayout72, mask_73, index 73; 74 layouts so far.
        collageLayoutList.add(collageLayout72);


        List<PointF[]> pointLists73 = new ArrayList<>();
        pointLists73.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout73 = new CollageLayout(pointLists73);
        collageLayout73.maskPairList.add(new MaskPair(0, R.drawable.mask_74));
        // collageLayout73 fills index 74 with mask_74. Size: 75.
        collageLayoutList.add(collageLayout73);


        List<PointF[]> pointLists74 = new ArrayList<>();
        pointLists74.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout74 = new CollageLayout(pointLists74);
        collageLayout74.maskPairList.add(new MaskPair(0, R.drawable.mask_75));
        // Index 75 receives collageLayout74 and mask_75, for 76 entries.
        collageLayoutList.add(collageLayout74);

        // Only the drawable id three lines below distinguishes this block from its neighbours.
        List<PointF[]> pointLists75 = new ArrayList<>();
        pointLists75.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout75 = new CollageLayout(pointLists75);
        collageLayout75.maskPairList.add(new MaskPair(0, R.drawable.mask_76));
        // collageLayout75 with mask_76 goes to index 76, and the count becomes 77.
        collageLayoutList.add(collageLayout75);


        List<PointF[]> pointLists76 = new ArrayList<>();
        pointLists76.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout76 = new CollageLayout(pointLists76);
        collageLayout76.maskPairList.add(new MaskPair(0, R.drawable.mask_77));
        // collageLayout76 lands at index 77 carrying mask_77. Size: 78.
        collageLayoutList.add(collageLayout76);


        List<PointF[]> pointLists77 = new ArrayList<>();
        pointLists77.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout77 = new CollageLayout(pointLists77);
        collageLayout77.maskPairList.add(new MaskPair(0, R.drawable.mask_78));
        // mask_78 via collageLayout77 at index 78, leaving 79 entries.
        collageLayoutList.add(collageLayout77);

        List<PointF[]> pointLists78 = new ArrayList<>();
        pointLists78.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout78 = new CollageLayout(pointLists78);
        collageLayout78.maskPairList.add(new MaskPair(0, R.drawable.mask_79));
        // collageLayout78 takes index 79 with mask_79, making 80 layouts.
        collageLayoutList.add(collageLayout78);


        List<PointF[]> pointLists79 = new ArrayList<>();
        pointLists79.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout79 = new CollageLayout(pointLists79);
        collageLayout79.maskPairList.add(new MaskPair(0, R.drawable.mask_80));
        // Index 80 holds collageLayout79 and mask_80. Size: 81.
        collageLayoutList.add(collageLayout79);


        // For width 300 and height 200 the rectangle runs from (0,0) down to (0,200), across to
        // (300,200) and up to (300,0).
        List<PointF[]> pointLists80 = new ArrayList<>();
        pointLists80.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout80 = new CollageLayout(pointLists80);
        collageLayout80.maskPairList.add(new MaskPair(0, R.drawable.mask_81));
        // collageLayout80, mask_81, index 81; the list has 82 entries.
        collageLayoutList.add(collageLayout80);

        List<PointF[]> pointLists81 = new ArrayList<>();
        pointLists81.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout81 = new CollageLayout(pointLists81);
        collageLayout81.maskPairList.add(new MaskPair(0, R.drawable.mask_82));
        // collageLayout81 with mask_82 is stored at index 82. Size: 83.
        collageLayoutList.add(collageLayout81);


        List<PointF[]> pointLists82 = new ArrayList<>();
        pointLists82.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout82 = new CollageLayout(pointLists82);
        collageLayout82.maskPairList.add(new MaskPair(0, R.drawable.mask_83));
        // collageLayout82 fills index 83 carrying mask_83, for 84 layouts.
        collageLayoutList.add(collageLayout82);

        List<PointF[]> pointLists83 = new ArrayList<>();
        pointLists83.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout83 = new CollageLayout(pointLists83);
        collageLayout83.maskPairList.add(new MaskPair(0, R.drawable.mask_84));
        // mask_84 lands at index 84 through collageLayout83, bringing the count to 85.
        collageLayoutList.add(collageLayout83);


        List<PointF[]> pointLists84 = new ArrayList<>();
        pointLists84.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout84 = new CollageLayout(pointLists84);
        collageLayout84.maskPairList.add(new MaskPair(0, R.drawable.mask_85));
        // Index 85 receives collageLayout84 with mask_85. Size: 86.
        collageLayoutList.add(collageLayout84);


        // A new array of four new points is built again, so no coordinate object is reused from
        // the previous block.
        List<PointF[]> pointLists85 = new ArrayList<>();
        pointLists85.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout85 = new CollageLayout(pointLists85);
        collageLayout85.maskPairList.add(new MaskPair(0, R.drawable.mask_86));
        // collageLayout85, mask_86, index 86; 87 entries now.
        collageLayoutList.add(collageLayout85);

        List<PointF[]> pointLists86 = new ArrayList<>();
        pointLists86.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout86 = new CollageLayout(pointLists86);
        collageLayout86.maskPairList.add(new MaskPair(0, R.drawable.mask_87));
        // collageLayout86 goes to index 87 with mask_87. Size: 88.
        collageLayoutList.add(collageLayout86);


        List<PointF[]> pointLists87 = new ArrayList<>();
        pointLists87.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout87 = new CollageLayout(pointLists87);
        collageLayout87.maskPairList.add(new MaskPair(0, R.drawable.mask_88));
        // collageLayout87 takes index 88 carrying mask_88, making 89 layouts.
        collageLayoutList.add(collageLayout87);


        List<PointF[]> pointLists88 = new ArrayList<>();
        pointLists88.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout88 = new CollageLayout(pointLists88);
        collageLayout88.maskPairList.add(new MaskPair(0, R.drawable.mask_89));
        // mask_89 via collageLayout88 fills index 89. Size: 90.
        collageLayoutList.add(collageLayout88);

        List<PointF[]> pointLists89 = new ArrayList<>();
        pointLists89.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout89 = new CollageLayout(pointLists89);
        collageLayout89.maskPairList.add(new MaskPair(0, R.drawable.mask_90));
        // collageLayout89 with mask_90 lands at index 90, leaving 91 entries.
        collageLayoutList.add(collageLayout89);


        // The mask for this block is attached to the polygon at position 0, still the only one
        // present.
        List<PointF[]> pointLists90 = new ArrayList<>();
        pointLists90.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout90 = new CollageLayout(pointLists90);
        collageLayout90.maskPairList.add(new MaskPair(0, R.drawable.mask_91));
        // Index 91 holds collageLayout90 and mask_91, for 92 layouts.
        collageLayoutList.add(collageLayout90);


        List<PointF[]> pointLists91 = new ArrayList<>();
        pointLists91.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout91 = new CollageLayout(pointLists91);
        collageLayout91.maskPairList.add(new MaskPair(0, R.drawable.mask_92));
        // collageLayout91 is appended at index 92 with mask_92. Size: 93.
        collageLayoutList.add(collageLayout91);

        List<PointF[]> pointLists92 = new ArrayList<>();
        pointLists92.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout92 = new CollageLayout(pointLists92);
        collageLayout92.maskPairList.add(new MaskPair(0, R.drawable.mask_93));
        // collageLayout92, mask_93, index 93; the count is 94.
        collageLayoutList.add(collageLayout92);


        List<PointF[]> pointLists93 = new ArrayList<>();
        pointLists93.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout93 = new CollageLayout(pointLists93);
        collageLayout93.maskPairList.add(new MaskPair(0, R.drawable.mask_94));
        // collageLayout93 fills index 94 carrying mask_94. Size: 95.
        collageLayoutList.add(collageLayout93);


        List<PointF[]> pointLists94 = new ArrayList<>();
        pointLists94.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout94 = new CollageLayout(pointLists94);
        collageLayout94.maskPairList.add(new MaskPair(0, R.drawable.mask_95));
        // mask_95 reaches index 95 through collageLayout94, making 96 entries.
        collageLayoutList.add(collageLayout94);

        // Coordinates again depend only on the constructor arguments, so the same width and height
        // always give the same rectangle.
        List<PointF[]> pointLists95 = new ArrayList<>();
        pointLists95.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout95 = new CollageLayout(pointLists95);
        collageLayout95.maskPairList.add(new MaskPair(0, R.drawable.mask_96));
        // collageLayout95 with mask_96 goes to index 96. Size: 97.
        collageLayoutList.add(collageLayout95);


        List<PointF[]> pointLists96 = new ArrayList<>();
        pointLists96.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout96 = new CollageLayout(pointLists96);
        collageLayout96.maskPairList.add(new MaskPair(0, R.drawable.mask_97));
        // Index 97 receives collageLayout96 and mask_97, for 98 layouts.
        collageLayoutList.add(collageLayout96);


        List<PointF[]> pointLists97 = new ArrayList<>();
        pointLists97.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout97 = new CollageLayout(pointLists97);
        collageLayout97.maskPairList.add(new MaskPair(0, R.drawable.mask_98));
        // collageLayout97 lands at index 98 carrying mask_98. Size: 99.
        collageLayoutList.add(collageLayout97);

        List<PointF[]> pointLists98 = new ArrayList<>();
        pointLists98.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout98 = new CollageLayout(pointLists98);
        collageLayout98.maskPairList.add(new MaskPair(0, R.drawable.mask_99));
        // collageLayout98, mask_99, index 99; the list now has 100 entries.
        collageLayoutList.add(collageLayout98);


        // Starting here, the mask numbers reach three digits, but the pattern of index equals mask
        // number still holds.
        List<PointF[]> pointLists99 = new ArrayList<>();
        pointLists99.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout99 = new CollageLayout(pointLists99);
        collageLayout99.maskPairList.add(new MaskPair(0, R.drawable.mask_100));
        // collageLayout99 takes index 100 with mask_100. Size: 101.
        collageLayoutList.add(collageLayout99);


        List<PointF[]> pointLists100 = new ArrayList<>();
        pointLists100.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout100 = new CollageLayout(pointLists100);
        collageLayout100.maskPairList.add(new MaskPair(0, R.drawable.mask_101));
        // mask_101 via collageLayout100 at index 101, leaving 102 entries.
        collageLayoutList.add(collageLayout100);


        List<PointF[]> pointLists101 = new ArrayList<>();
        pointLists101.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout101 = new CollageLayout(pointLists101);
        collageLayout101.maskPairList.add(new MaskPair(0, R.drawable.mask_102));
        // collageLayout101 with mask_102 fills index 102, making 103 layouts.
        collageLayoutList.add(collageLayout101);


        List<PointF[]> pointLists102 = new ArrayList<>();
        pointLists102.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout102 = new CollageLayout(pointLists102);
        collageLayout102.maskPairList.add(new MaskPair(0, R.drawable.mask_103));
        // Index 103 holds collageLayout102 and mask_103. Size: 104.
        collageLayoutList.add(collageLayout102);


        List<PointF[]> pointLists103 = new ArrayList<>();
        pointLists103.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout103 = new CollageLayout(pointLists103);
        collageLayout103.maskPairList.add(new MaskPair(0, R.drawable.mask_104));
        // collageLayout103 goes to index 104 carrying mask_104, for 105 entries.
        collageLayoutList.add(collageLayout103);

        // For width 640 and height 480 this block yields (0,0), (0,480), (640,480), (640,0).
        List<PointF[]> pointLists104 = new ArrayList<>();
        pointLists104.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout104 = new CollageLayout(pointLists104);
        collageLayout104.maskPairList.add(new MaskPair(0, R.drawable.mask_105));
        // collageLayout104, mask_105, index 105; size 106.
        collageLayoutList.add(collageLayout104);


        List<PointF[]> pointLists105 = new ArrayList<>();
        pointLists105.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout105 = new CollageLayout(pointLists105);
        collageLayout105.maskPairList.add(new MaskPair(0, R.drawable.mask_106));
        // collageLayout105 lands at index 106 with mask_106, bringing the count to 107.
        collageLayoutList.add(collageLayout105);


        List<PointF[]> pointLists106 = new ArrayList<>();
        pointLists106.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout106 = new CollageLayout(pointLists106);
        collageLayout106.maskPairList.add(new MaskPair(0, R.drawable.mask_107));
        // mask_107 arrives at index 107 through collageLayout106. Size: 108.
        collageLayoutList.add(collageLayout106);

        List<PointF[]> pointLists107 = new ArrayList<>();
        pointLists107.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout107 = new CollageLayout(pointLists107);
        collageLayout107.maskPairList.add(new MaskPair(0, R.drawable.mask_108));
        // collageLayout107 with mask_108 is stored at index 108, making 109 layouts.
        collageLayoutList.add(collageLayout107);


        // The list size passes 110 during this stretch; each block still adds exactly one entry.
        List<PointF[]> pointLists108 = new ArrayList<>();
        pointLists108.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout108 = new CollageLayout(pointLists108);
        collageLayout108.maskPairList.add(new MaskPair(0, R.drawable.mask_109));
        // Index 109 receives collageLayout108 and mask_109. Size: 110.
        collageLayoutList.add(collageLayout108);


        List<PointF[]> pointLists109 = new ArrayList<>();
        pointLists109.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout109 = new CollageLayout(pointLists109);
        collageLayout109.maskPairList.add(new MaskPair(0, R.drawable.mask_110));
        // collageLayout109 fills index 110 carrying mask_110, for 111 entries.
        collageLayoutList.add(collageLayout109);


        List<PointF[]> pointLists110 = new ArrayList<>();
        pointLists110.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout110 = new CollageLayout(pointLists110);
        collageLayout110.maskPairList.add(new MaskPair(0, R.drawable.mask_111));
        // collageLayout110, mask_111, index 111; 112 layouts now.
        collageLayoutList.add(collageLayout110);

        List<PointF[]> pointLists111 = new ArrayList<>();
        pointLists111.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout111 = new CollageLayout(pointLists111);
        collageLayout111.maskPairList.add(new MaskPair(0, R.drawable.mask_112));
        // collageLayout111 takes index 112 with mask_112. Size: 113.
        collageLayoutList.add(collageLayout111);


        List<PointF[]> pointLists112 = new ArrayList<>();
        pointLists112.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout112 = new CollageLayout(pointLists112);
        collageLayout112.maskPairList.add(new MaskPair(0, R.drawable.mask_113));
        // mask_113 via collageLayout112 lands at index 113, leaving 114 entries.
        collageLayoutList.add(collageLayout112);

        // The rectangle here is identical in value to the one at index 0, which carries no mask.
        List<PointF[]> pointLists113 = new ArrayList<>();
        pointLists113.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout113 = new CollageLayout(pointLists113);
        collageLayout113.maskPairList.add(new MaskPair(0, R.drawable.mask_114));
        // collageLayout113 with mask_114 goes to index 114, making 115.
        collageLayoutList.add(collageLayout113);


        List<PointF[]> pointLists114 = new ArrayList<>();
        pointLists114.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout114 = new CollageLayout(pointLists114);
        collageLayout114.maskPairList.add(new MaskPair(0, R.drawable.mask_115));
        // Index 115 holds collageLayout114 and mask_115. Size: 116.
        collageLayoutList.add(collageLayout114);


        List<PointF[]> pointLists115 = new ArrayList<>();
        pointLists115.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout115 = new CollageLayout(pointLists115);
        collageLayout115.maskPairList.add(new MaskPair(0, R.drawable.mask_116));
        // collageLayout115 is appended at index 116 carrying mask_116, for 117 layouts.
        collageLayoutList.add(collageLayout115);

        List<PointF[]> pointLists116 = new ArrayList<>();
        pointLists116.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout116 = new CollageLayout(pointLists116);
        collageLayout116.maskPairList.add(new MaskPair(0, R.drawable.mask_117));
        // collageLayout116, mask_117, index 117; the count reaches 118.
        collageLayoutList.add(collageLayout116);


        List<PointF[]> pointLists117 = new ArrayList<>();
        pointLists117.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout117 = new CollageLayout(pointLists117);
        collageLayout117.maskPairList.add(new MaskPair(0, R.drawable.mask_118));
        // collageLayout117 fills index 118 with mask_118. Size: 119.
        collageLayoutList.add(collageLayout117);


        // The mask is added before the append here too, keeping the rule that every entry after
        // index 0 holds exactly one MaskPair.
        List<PointF[]> pointLists118 = new ArrayList<>();
        pointLists118.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout118 = new CollageLayout(pointLists118);
        collageLayout118.maskPairList.add(new MaskPair(0, R.drawable.mask_119));
        // mask_119 arrives at index 119 through collageLayout118, for 120 entries.
        collageLayoutList.add(collageLayout118);


        List<PointF[]> pointLists119 = new ArrayList<>();
        pointLists119.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout119 = new CollageLayout(pointLists119);
        collageLayout119.maskPairList.add(new MaskPair(0, R.drawable.mask_120));
        // collageLayout119 with mask_120 lands at index 120. Size: 121.
        collageLayoutList.add(collageLayout119);

        List<PointF[]> pointLists120 = new ArrayList<>();
        pointLists120.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout120 = new CollageLayout(pointLists120);
        collageLayout120.maskPairList.add(new MaskPair(0, R.drawable.mask_121));
        // Index 121 receives collageLayout120 and mask_121, making 122 layouts.
        collageLayoutList.add(collageLayout120);


        List<PointF[]> pointLists121 = new ArrayList<>();
        pointLists121.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout121 = new CollageLayout(pointLists121);
        collageLayout121.maskPairList.add(new MaskPair(0, R.drawable.mask_122));
        // collageLayout121, mask_122, index 122; size 123.
        collageLayoutList.add(collageLayout121);


        List<PointF[]> pointLists122 = new ArrayList<>();
        pointLists122.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout122 = new CollageLayout(pointLists122);
        collageLayout122.maskPairList.add(new MaskPair(0, R.drawable.mask_123));
        // collageLayout122 takes index 123 carrying mask_123, bringing the list to 124.
        collageLayoutList.add(collageLayout122);

        // For width 1440 and height 2560 the corners are (0,0), (0,2560), (1440,2560), (1440,0).
        List<PointF[]> pointLists123 = new ArrayList<>();
        pointLists123.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout123 = new CollageLayout(pointLists123);
        collageLayout123.maskPairList.add(new MaskPair(0, R.drawable.mask_124));
        // collageLayout123 goes to index 124 with mask_124. Size: 125.
        collageLayoutList.add(collageLayout123);


        List<PointF[]> pointLists124 = new ArrayList<>();
        pointLists124.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout124 = new CollageLayout(pointLists124);
        collageLayout124.maskPairList.add(new MaskPair(0, R.drawable.mask_125));
        // mask_125 via collageLayout124 fills index 125, leaving 126 entries.
        collageLayoutList.add(collageLayout124);


        List<PointF[]> pointLists125 = new ArrayList<>();
        pointLists125.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout125 = new CollageLayout(pointLists125);
        collageLayout125.maskPairList.add(new MaskPair(0, R.drawable.mask_126));
        // collageLayout125 with mask_126 is stored at index 126, for 127 layouts.
        collageLayoutList.add(collageLayout125);

        List<PointF[]> pointLists126 = new ArrayList<>();
        pointLists126.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout126 = new CollageLayout(pointLists126);
        collageLayout126.maskPairList.add(new MaskPair(0, R.drawable.mask_127));
        // Index 127 holds collageLayout126 and mask_127. Size: 128.
        collageLayoutList.add(collageLayout126);


        // Only a handful of blocks remain. Each still allocates one list, one array and four
        // points.
        List<PointF[]> pointLists127 = new ArrayList<>();
        pointLists127.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout127 = new CollageLayout(pointLists127);
        collageLayout127.maskPairList.add(new MaskPair(0, R.drawable.mask_128));
        // collageLayout127 lands at index 128 carrying mask_128, making 129 entries.
        collageLayoutList.add(collageLayout127);

        List<PointF[]> pointLists128 = new ArrayList<>();
        pointLists128.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout128 = new CollageLayout(pointLists128);
        collageLayout128.maskPairList.add(new MaskPair(0, R.drawable.mask_129));
        // collageLayout128, mask_129, index 129; the count is 130.
        collageLayoutList.add(collageLayout128);


        List<PointF[]> pointLists129 = new ArrayList<>();
        pointLists129.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout129 = new CollageLayout(pointLists129);
        collageLayout129.maskPairList.add(new MaskPair(0, R.drawable.mask_130));
        // collageLayout129 fills index 130 with mask_130. Size: 131.
        collageLayoutList.add(collageLayout129);


        List<PointF[]> pointLists130 = new ArrayList<>();
        pointLists130.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout130 = new CollageLayout(pointLists130);
        collageLayout130.maskPairList.add(new MaskPair(0, R.drawable.mask_131));
        // mask_131 arrives at index 131 through collageLayout130, for 132 layouts.
        collageLayoutList.add(collageLayout130);

        // Same full-frame polygon; the mask drawable below is what sets this entry apart.
        List<PointF[]> pointLists131 = new ArrayList<>();
        pointLists131.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout131 = new CollageLayout(pointLists131);
        collageLayout131.maskPairList.add(new MaskPair(0, R.drawable.mask_132));
        // collageLayout131 with mask_132 goes to index 132. Size: 133.
        collageLayoutList.add(collageLayout131);


        List<PointF[]> pointLists132 = new ArrayList<>();
        pointLists132.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout132 = new CollageLayout(pointLists132);
        collageLayout132.maskPairList.add(new MaskPair(0, R.drawable.mask_133));
        // Index 133 receives collageLayout132 and mask_133, making 134 entries.
        collageLayoutList.add(collageLayout132);


        // The pattern of index equals mask number continues right to the end of the constructor.
        List<PointF[]> pointLists133 = new ArrayList<>();
        pointLists133.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout133 = new CollageLayout(pointLists133);
        collageLayout133.maskPairList.add(new MaskPair(0, R.drawable.mask_134));
        // collageLayout133 takes index 134 carrying mask_134. Size: 135.
        collageLayoutList.add(collageLayout133);

        // Second-to-last block; its corners are again (0,0), (0,height), (width,height),
        // (width,0).
        List<PointF[]> pointLists134 = new ArrayList<>();
        pointLists134.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        CollageLayout collageLayout134 = new CollageLayout(pointLists134);
        collageLayout134.maskPairList.add(new MaskPair(0, R.drawable.mask_135));
        // collageLayout134, mask_135, index 135; the list now holds 136 layouts.
        collageLayoutList.add(collageLayout134);


        // Final block; once it is appended, the constructor returns with the list fully populated.
        List<PointF[]> pointLists135 = new ArrayList<>();
        pointLists135.add(new PointF[]{
                new PointF((0 * width), (0 * height)),
                new PointF((0 * width), (1 * height)),
                new PointF((1 * width), (1 * height)),
                new PointF((1 * width), (0 * height))
        });

        // The last CollageLayout built here gets its mask on the next line, like every other entry
        // after index 0.
        CollageLayout collageLayout135 = new CollageLayout(pointLists135);
        // mask_136 is the highest drawable referenced in this constructor, and it pairs with
        // polygon position 0 like all the others.
        collageLayout135.maskPairList.add(new MaskPair(0, R.drawable.mask_136));
        // collageLayout135 lands at index 136, the last position, which leaves 137 entries: index
        // 0 without a mask and indices 1 to 136 holding mask_1 to mask_136 in order.
        collageLayoutList.add(collageLayout135);
    }
}
