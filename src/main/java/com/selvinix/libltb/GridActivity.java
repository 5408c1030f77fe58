/*
 * Decodes the picked photos with the screen size as the limit, then builds one of three canvases
 * inside collage_canvas from the intent flags: scrapbook is checked first, then blur, otherwise
 * grid. CollageView builds its layouts in onSizeChanged and draws nothing until they exist.
 * ShapeAdapter holds the same CollageView, so a tap in the strip changes its layoutIndex and
 * repaints it. Save renders whatever canvasLayout holds into a bitmap of its size, passes it to
 * MyUtils.SaveImage and then opens MyPhotos.
 */
package com.selvinix.libltb;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.collagelist.CollageLayout;
import com.bramerel.collagelist.Grid;
import com.bramerel.collagelist.Grid1;
import com.bramerel.collagelist.MaskPair;
import com.cyriro.fourdcollagephotoframe.photocollageart.bvm1.MyUtils;
import com.cyriro.fourdcollagephotoframe.photocollageart.bvm1.R;
import com.lyrebirdstudio.lyrebirdlibrary.EffectFragment;
import com.selvinix.StickerDemo.DrawableSticker;
import com.selvinix.StickerDemo.StickerView;
import com.selvinix.imgsaveltb.ImageUtility;
import com.selvinix.imgsaveltb.MyPhotos;

import java.util.Collections;
import java.util.List;

/**
 * The collage screen. Grid mode: each photo fills one cell of a layout with a cell per photo.
 * Scrapbook: the photos as movable stickers over a plain background. Blur: the one photo inside a
 * Grid1 shape over a blurred copy of itself, with a strip of the Grid1 shapes.
 */
public class GridActivity extends AppCompatActivity {
    /**
     * These keys are read in onCreate and written by CollageHelper's gallery listener.
     */
    public static final String EXTRA_PATHS = "image_paths";
    public static final String EXTRA_BLUR = "is_blur";
    public static final String EXTRA_SCRAP_BOOK = "is_scrap_book";
    /** Size and radius of the blurred background copy, as FrameActivity blurs: radius 9 at 400 px. */
    private static final int BLUR_SIZE = 400;
    private static final int BLUR_RADIUS = 9;

    private FrameLayout canvasLayout;
    private StickerView stickerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collage_activity_grid);
        Intent intent = getIntent();
        String[] paths = intent.getStringArrayExtra(EXTRA_PATHS);
        // Falls back to one path stored under "selected_image_path", giving a one-element array.
        if (paths == null) {
            paths = new String[]{intent.getStringExtra("selected_image_path")};
        }
        boolean isScrapBook = intent.getBooleanExtra(EXTRA_SCRAP_BOOK, false);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The longer screen side is the size limit, so a photo has enough detail in either
        // orientation: 2340 on a 1080x2340 screen.
        int maxSize = Math.max(metrics.widthPixels, metrics.heightPixels);
        // Scrapbook pieces are shown at half the canvas at most, so half the screen is enough detail.
        Bitmap[] photos = new Bitmap[paths.length];
        for (int i = 0; i < paths.length; i++) {
            photos[i] = ImageUtility.decodeBitmapFromFile(paths[i], isScrapBook ? maxSize / 2 : maxSize);
        }

        canvasLayout = findViewById(R.id.collage_canvas);
        findViewById(R.id.collage_save).setOnClickListener(v -> save());
        if (isScrapBook) {
            // The attribute set is null because the view is built in code, not inflated from XML.
            stickerView = new StickerView(this, null);
            canvasLayout.addView(stickerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Added once laid out, so each piece can be moved off the centre where the view puts it:
            // the pieces step down the diagonal and all show.
            stickerView.post(() -> {
                for (int i = 0; i < photos.length; i++) {
                    DrawableSticker sticker = new DrawableSticker(new BitmapDrawable(getResources(), photos[i]));
                    stickerView.addSticker(sticker);
                    // Spreads n pieces evenly over -0.5 to 0.5 of the view. With 3 photos the
                    // steps are -0.25, 0 and 0.25, so the middle piece stays centred and the other
                    // two move a quarter of the width and height each way.
                    float step = (i + 1f) / (photos.length + 1) - 0.5f;
                    // postTranslate adds to whatever centring and scale addSticker already put in
                    // the matrix.
                    sticker.getMatrix().postTranslate(step * stickerView.getWidth(), step * stickerView.getHeight());
                }
                // The matrices were changed directly and not through the view, so a redraw has to
                // be requested.
                stickerView.invalidate();
            });
        } else if (intent.getBooleanExtra(EXTRA_BLUR, false)) {
            // Caps the longer side at BLUR_SIZE and never enlarges. A 4000x3000 photo gets scale
            // 0.1 and becomes 400x300, while a 300x200 photo keeps scale 1.
            float scale = Math.min(1f, (float) BLUR_SIZE / Math.max(photos[0].getWidth(), photos[0].getHeight()));
            // Math.max(1, ...) stops a very thin photo from rounding to a zero side, which
            // createScaledBitmap rejects. The copy gives a mutable ARGB_8888 bitmap for the
            // in-place blur below.
            Bitmap blurred = Bitmap.createScaledBitmap(photos[0], Math.max(1, Math.round(photos[0].getWidth() * scale)),
                    Math.max(1, Math.round(photos[0].getHeight() * scale)), true).copy(Bitmap.Config.ARGB_8888, true);
            // Only the small copy is blurred; drawCover later scales it up to cover the whole
            // view.
            EffectFragment.functionToBlur(blurred, BLUR_RADIUS);
            // Only photos[0] is used to build the blurred background.
            CollageView collageView = new CollageView(this, photos, blurred);
            canvasLayout.addView(collageView);
            RecyclerView strip = findViewById(R.id.collage_shape_strip);
            strip.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            // The adapter keeps this CollageView so that a tap changes its shape directly.
            strip.setAdapter(new ShapeAdapter(collageView));
            strip.setVisibility(View.VISIBLE);
        } else {
            // A null blurred bitmap puts CollageView in grid mode: one layout with a cell per
            // photo.
            canvasLayout.addView(new CollageView(this, photos, null));
        }
    }

    /** Writes the collage as shown (sticker handles left out) and opens the saved pictures. */
    private void save() {
        if (stickerView != null) {
            // Clearing the selection before the draw below keeps the handles out of the saved
            // picture.
            stickerView.setHandlingSticker(null);
        }
        // The bitmap has the canvas's on-screen size, so the file matches the view pixel for
        // pixel.
        Bitmap bitmap = Bitmap.createBitmap(canvasLayout.getWidth(), canvasLayout.getHeight(), Bitmap.Config.ARGB_8888);
        // draw renders the container with all its children, whichever mode's view was added to it.
        canvasLayout.draw(new Canvas(bitmap));
        MyUtils.SaveImage(bitmap, this);
        // MyPhotos reloads in onResume, so the new file appears in its grid.
        startActivity(new Intent(this, MyPhotos.class));
    }

    /** Draws the photos into the polygons of one layout; a photo can be dragged inside its cell. */
    static class CollageView extends View {
        private final Bitmap[] photos;
        private final Bitmap blurred;
        /**
         * One drag offset per photo, in view pixels from the cell centre. Offsets are not reset
         * when the layout changes.
         */
        private final PointF[] offsets;
        private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        private final Paint maskPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        private List<CollageLayout> layouts;
        /**
         * Index into layouts. In blur mode it also marks the highlighted item in ShapeAdapter,
         * whose list also comes from Grid1, so both lists must have the same order.
         */
        private int layoutIndex;
        /**
         * Resource id of the cached maskBitmap. It starts at 0, the same value onDraw uses for "no
         * mask", so no mask is ever looked up under 0.
         */
        private int maskId;
        private Bitmap maskBitmap;
        /**
         * -1 means the last ACTION_DOWN hit no cell, so the moves that follow are ignored.
         */
        private int touchedCell = -1;
        private float lastX, lastY;

        CollageView(Context context, Bitmap[] photos, Bitmap blurred) {
            super(context);
            this.photos = photos;
            this.blurred = blurred;
            offsets = new PointF[photos.length];
            for (int i = 0; i < photos.length; i++) {
                offsets[i] = new PointF();
            }
            // Grid1's layout 0 has no mask and would hide the blur entirely; start at the first shape.
            layoutIndex = blurred == null ? 0 : 1;
            // DST_IN keeps the pixels already drawn only where the mask is opaque, cutting the
            // photo to the mask's shape.
            maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            // Rebuilt on each size change because the cell polygons are in view pixels. Grid mode
            // has a single layout with one cell per photo.
            layouts = blurred == null ? Collections.singletonList(Grid.createLayout(photos.length, w, h))
                    : new Grid1(w, h).collageLayoutList;
        }

        void setLayoutIndex(int index) {
            // The index must lie within layouts; ShapeAdapter passes positions from a Grid1 list
            // of the same length.
            layoutIndex = index;
            invalidate();
        }

        int getLayoutIndex() {
            return layoutIndex;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Before the first onSizeChanged there is no layout to draw.
            if (layouts == null) {
                return;
            }
            if (blurred != null) {
                // The background goes first: the blurred copy covers the whole view, centred, with
                // no offset.
                drawCover(canvas, blurred, new RectF(0, 0, getWidth(), getHeight()), new PointF());
            }
            CollageLayout layout = layouts.get(layoutIndex);
            for (int i = 0; i < layout.shapeList.size(); i++) {
                Path path = cellPath(layout, i);
                RectF bounds = new RectF();
                path.computeBounds(bounds, true);
                int mask = 0;
                // If several pairs name the same cell, the last one wins; if none does, mask stays
                // 0.
                for (MaskPair maskPair : layout.maskPairList) {
                    if (maskPair.index == i) {
                        mask = maskPair.id;
                    }
                }
                // A masked cell gets its own layer so that DST_IN cuts only this cell's photo and
                // not the background drawn earlier. An unmasked cell needs only a save for the
                // clip, which avoids the cost of an offscreen layer.
                int saved = mask != 0 ? canvas.saveLayer(bounds, null) : canvas.save();
                // The clip trims the covering photo to the polygon; the bounding box alone would
                // let the corners of a slanted cell show.
                canvas.clipPath(path);
                drawCover(canvas, photos[i], bounds, offsets[i]);
                if (mask != 0) {
                    // The mask is stretched over the cell's bounding box.
                    canvas.drawBitmap(getMask(mask), null, bounds, maskPaint);
                }
                // Restores the clip and, for a masked cell, composites the layer back onto the
                // canvas.
                canvas.restoreToCount(saved);
            }
        }

        private static Path cellPath(CollageLayout layout, int cell) {
            // Points are in view pixels, and cell i shows photos[i].
            PointF[] points = layout.shapeList.get(cell);
            Path path = new Path();
            path.moveTo(points[0].x, points[0].y);
            for (int p = 1; p < points.length; p++) {
                path.lineTo(points[p].x, points[p].y);
            }
            path.close();
            return path;
        }

        private Bitmap getMask(int id) {
            if (id != maskId) {
                // Only one mask is cached: it is reused while the id stays the same and decoded
                // again when the id changes.
                maskBitmap = BitmapFactory.decodeResource(getResources(), id);
                maskId = id;
            }
            return maskBitmap;
        }

        /** The photo scaled to cover the cell, centred, moved by the cell's drag offset. */
        private void drawCover(Canvas canvas, Bitmap photo, RectF bounds, PointF offset) {
            // The cover scale takes the larger ratio so both sides reach the cell. A 1000x500
            // photo in a 300x300 cell gets max(0.3, 0.6) = 0.6 and is drawn 600x300, overhanging
            // 150 px on each side.
            float scale = Math.max(bounds.width() / photo.getWidth(), bounds.height() / photo.getHeight());
            float halfWidth = photo.getWidth() * scale / 2, halfHeight = photo.getHeight() * scale / 2;
            // The offset moves the centre, and onTouchEvent clamps it to the overhang so no gap
            // opens inside the cell.
            float cx = bounds.centerX() + offset.x, cy = bounds.centerY() + offset.y;
            canvas.drawBitmap(photo, null, new RectF(cx - halfWidth, cy - halfHeight, cx + halfWidth, cy + halfHeight), paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (layouts == null) {
                return false;
            }
            CollageLayout layout = layouts.get(layoutIndex);
            float x = event.getX(), y = event.getY();
            // A down picks the cell whose bounding box holds the touch. Where boxes overlap the
            // later cell wins, which is also the one drawn on top.
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                touchedCell = -1;
                for (int i = 0; i < layout.shapeList.size(); i++) {
                    RectF bounds = new RectF();
                    cellPath(layout, i).computeBounds(bounds, true);
                    if (bounds.contains(x, y)) {
                        touchedCell = i;
                    }
                }
            } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && touchedCell >= 0) {
                RectF bounds = new RectF();
                cellPath(layout, touchedCell).computeBounds(bounds, true);
                Bitmap photo = photos[touchedCell];
                // Same cover scale as drawCover, so the limits match what is drawn.
                float scale = Math.max(bounds.width() / photo.getWidth(), bounds.height() / photo.getHeight());
                // The photo keeps covering its cell: it moves at most by the part that overhangs.
                float maxX = (photo.getWidth() * scale - bounds.width()) / 2;
                float maxY = (photo.getHeight() * scale - bounds.height()) / 2;
                PointF offset = offsets[touchedCell];
                // For the 1000x500 photo in a 300x300 cell, maxX = (600 - 300) / 2 = 150 and maxY
                // = 0, so the photo only slides sideways. The move since the last event is added,
                // then clamped to plus or minus maxX.
                offset.x = Math.max(-maxX, Math.min(maxX, offset.x + x - lastX));
                offset.y = Math.max(-maxY, Math.min(maxY, offset.y + y - lastY));
                invalidate();
            }
            // Updated on every event, the down included, so the first move is measured from where
            // the finger went down.
            lastX = x;
            lastY = y;
            // Returning true for the down, even when it hits no cell, keeps the later events of
            // the gesture coming here.
            return true;
        }
    }

    /** The strip of Grid1 shapes; a tap puts the photo in that shape. */
    private static class ShapeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final CollageView collageView;
        /**
         * A separate Grid1 list, read only for its size and mask ids. Its positions must match
         * CollageView's layoutIndex.
         */
        private final List<CollageLayout> layouts;

        ShapeAdapter(CollageView collageView) {
            this.collageView = collageView;
            // Only the mask ids are read here, so the layout size does not matter.
            layouts = new Grid1(1, 1).collageLayoutList;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            int size = parent.getResources().getDimensionPixelSize(R.dimen.collage_shape_item_size);
            imageView.setLayoutParams(new RecyclerView.LayoutParams(size, size));
            // A padding of an eighth of the item on each side: 8 px on a 64 px item.
            int padding = size / 8;
            imageView.setPadding(padding, padding, padding, padding);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ImageView imageView = (ImageView) holder.itemView;
            List<MaskPair> maskPairs = layouts.get(position).maskPairList;
            // Layout 0 has no mask: the photo fills the whole canvas, shown as a plain square.
            if (maskPairs.isEmpty()) {
                imageView.setImageResource(R.drawable.collage_full_shape);
            } else {
                // The first mask of a layout stands for the whole shape in the strip.
                imageView.setImageResource(maskPairs.get(0).id);
            }
            // The current shape gets the accent background and the others are transparent, so
            // rebinding after a tap moves the highlight.
            imageView.setBackgroundColor(position == collageView.getLayoutIndex()
                    ? imageView.getResources().getColor(R.color.colorAccent) : Color.TRANSPARENT);
            imageView.setOnClickListener(v -> {
                int previous = collageView.getLayoutIndex();
                // Reads the holder's position when the tap happens, not the position it was bound
                // with.
                collageView.setLayoutIndex(holder.getAdapterPosition());
                // Rebinding only the old and new items moves the highlight without redrawing the
                // whole strip.
                notifyItemChanged(previous);
                notifyItemChanged(holder.getAdapterPosition());
            });
        }

        @Override
        public int getItemCount() {
            return layouts.size();
        }
    }
}
