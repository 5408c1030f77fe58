/*
 * Drives the collage feature end to end under Robolectric with native graphics. setUp writes three
 * generated PNG photos to the cache directory, registers a fake media-store provider that lists
 * them, and builds MainActivity. The helpers chain together: openGallery clicks a home button,
 * pick taps gallery photos and Done and returns the Intent that was started, collage builds
 * GridActivity from that Intent, and render draws a view into a bitmap. The tests check pixel
 * colours at positions worked out from the photos' known halves or checkerboard, so the colours in
 * setUp and the coordinates in the assertions must change together.
 */
package com.selvinix.libltb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.collagelist.Grid1;
import com.cyriro.fourdcollagephotoframe.photocollageart.bvm1.MainActivity;
import com.cyriro.fourdcollagephotoframe.photocollageart.bvm1.MyUtils;
import com.cyriro.fourdcollagephotoframe.photocollageart.bvm1.R;
import com.cyriro.fourdcollagephotoframe.photocollageart.bvm1.adsconfig.AdsConfig;
import com.selvinix.galleryltb.GalleryFragment;
import com.selvinix.imgsaveltb.MyPhotos;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

/** The grid, scrapbook and blur collages, from the home buttons through the gallery to the saved picture. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageFlowTest {
    /** Photos 0 and 1 are wide, left half / right half in two colours; photo 2 is a fine checkerboard. */
    private static final int[][] HALVES = {{Color.RED, Color.YELLOW}, {Color.BLUE, Color.GREEN}};
    /**
     * Absolute paths of the generated photos, indexed by the photo numbers that pick taps. The
     * same array is handed to the Media provider, whose row order the grid follows, so grid child
     * i is paths[i].
     */
    private final String[] paths = new String[3];
    private MainActivity home;

    /** The device's media store: one row per photo file, the columns asked for. */
    public static class Media extends ContentProvider {
        /**
         * Assigned by setUp right after registration; query reads its length, so it must be set
         * before any query runs.
         */
        String[] paths;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The cursor has exactly the requested columns; selection, arguments and sort order
            // are ignored, so every query returns all photos in array order.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; i < paths.length; i++) {
                Object[] row = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) {
                    // Photo i gets _ID i + 1 (photo 0 is 1, photo 2 is 3) and DATA its path; any
                    // other requested column is null.
                    row[c] = projection[c].equals(MediaStore.Images.Media._ID) ? (Object) (i + 1L)
                            : projection[c].equals(MediaStore.Images.Media.DATA) ? paths[i] : null;
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        /**
         * Every URI reports PNG, matching the files setUp writes.
         */
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() throws Exception {
        AdsConfig.amfbstqct = 0;
        Context context = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 3; i++) {
            // Photos 0 and 1 are 300x100 and photo 2 is 400x400.
            int w = i < 2 ? 300 : 400, h = i < 2 ? 100 : 400;
            int[] pixels = new int[w * h];
            for (int p = 0; p < pixels.length; p++) {
                // Row-major index: in a 300-wide photo, p = 450 gives x = 150, y = 1.
                int x = p % w, y = p / w;
                // Wide photos take their HALVES row's first colour below x = 150, so photo 0 is
                // red then yellow. Photo 2 alternates in 4x4 squares: (0,0) is black and (4,0) is
                // white.
                pixels[p] = i < 2 ? HALVES[i][x < 150 ? 0 : 1] : ((x / 4 + y / 4) % 2 == 0 ? Color.BLACK : Color.WHITE);
            }
            Bitmap photo = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
            File file = new File(context.getCacheDir(), "photo" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the exact-colour assertEquals checks later hold.
                photo.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths[i] = file.getAbsolutePath();
        }
        // Registering under the media-store authority sends the gallery's MediaStore queries to
        // Media.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY).paths = paths;
        Robolectric.setupContentProvider(PicassoProvider.class);
        // setup() runs the activity through create, start and resume.
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clearing the queue means a test's first getNextStartedActivity sees only what the test
        // itself started.
        shadowOf(home).clearNextStartedActivities(); // the permission request
    }

    private static void idle() {
        // Runs the pending main-looper tasks so clicks, fragment transactions and image loads
        // finish before anything is asserted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a home button; the failed ad load opens the gallery. */
    private GalleryFragment openGallery(int button) {
        home.findViewById(button).performClick();
        idle();
        // The test fails here unless the fragment is visible.
        GalleryFragment gallery = CollageHelper.getGalleryFragment(home);
        assertTrue(gallery.isVisible());
        return gallery;
    }

    /** Taps the given photos of the gallery (and Done, in collage mode); returns what it started. */
    private Intent pick(int button, int... photos) {
        GalleryFragment gallery = openGallery(button);
        RecyclerView grid = gallery.requireView().findViewById(R.id.collage_gallery_grid);
        // All three photos must be bound as children, because taps address children by photo
        // index.
        assertEquals(3, grid.getChildCount());
        for (int photo : photos) {
            grid.getChildAt(photo).performClick();
        }
        View done = gallery.requireView().findViewById(R.id.collage_gallery_done);
        // Done is only clicked when it is shown; the blur flow picks one photo and starts the
        // collage without it.
        if (done.isShown()) {
            done.performClick();
        }
        idle();
        assertFalse(gallery.isVisible());
        // Null if nothing was started.
        return shadowOf(home).getNextStartedActivity();
    }

    private static Bitmap render(View view) {
        // The bitmap takes the laid-out size, so the view must already be measured, or
        // createBitmap rejects a zero size.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static GridActivity collage(Intent intent) {
        // The picked Intent becomes the activity's launch Intent; idling afterwards lets posted
        // loading finish before rendering.
        GridActivity activity = Robolectric.buildActivity(GridActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    @Test
    public void galleryPicksInCollageAndSingleModeAndBackClosesIt() {
        Intent grid = pick(R.id.pip_collage_collage, 1, 0);
        assertEquals(GridActivity.class.getName(), grid.getComponent().getClassName());
        // Paths come in tap order, not grid order.
        assertArrayEquals(new String[]{paths[1], paths[0]}, grid.getStringArrayExtra(GridActivity.EXTRA_PATHS));
        // Both defaults are true, so this passes only if both extras are present and false.
        assertFalse(grid.getBooleanExtra(GridActivity.EXTRA_BLUR, true) || grid.getBooleanExtra(GridActivity.EXTRA_SCRAP_BOOK, true));

        Intent blur = pick(R.id.pip_collage_blur, 2);
        assertArrayEquals(new String[]{paths[2]}, blur.getStringArrayExtra(GridActivity.EXTRA_PATHS));
        assertTrue(blur.getBooleanExtra(GridActivity.EXTRA_BLUR, false));

        // Photo 2 is tapped twice, which deselects it, leaving 0 then 1.
        Intent scrapbook = pick(R.id.pip_collage_scrapbook, 0, 2, 2, 1);
        assertArrayEquals(new String[]{paths[0], paths[1]}, scrapbook.getStringArrayExtra(GridActivity.EXTRA_PATHS));
        assertTrue(scrapbook.getBooleanExtra(GridActivity.EXTRA_SCRAP_BOOK, false));

        GalleryFragment gallery = openGallery(R.id.pip_collage_collage);
        // Back closes the gallery but must not finish the home activity.
        home.onBackPressed();
        idle();
        assertFalse(gallery.isVisible());
        assertFalse(home.isFinishing());
    }

    @Test
    public void doneWithNothingPickedKeepsTheGalleryOpen() {
        GalleryFragment gallery = openGallery(R.id.pip_collage_scrapbook);
        gallery.requireView().findViewById(R.id.collage_gallery_done).performClick();
        idle();
        assertTrue(gallery.isVisible());
        assertNull(shadowOf(home).getNextStartedActivity());
        // Besides the toast, no activity is started and the gallery stays open.
        assertEquals(home.getString(R.string.collage_pick_first), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gridCellsShowTheirPhotosAndAPhotoDragsInsideItsCell() {
        ViewGroup canvas = collage(pick(R.id.pip_collage_collage, 0, 1)).findViewById(R.id.collage_canvas);
        View cells = canvas.getChildAt(0);
        // y is the vertical middle. The left cell is centred at w/4 and the right cell at 3w/4.
        int w = cells.getWidth(), y = cells.getHeight() / 2;
        Bitmap before = render(cells);
        // two cells side by side, each photo centred in its own: its two halves meet in the cell's middle
        assertEquals(Color.RED, before.getPixel(w / 4 - 30, y));
        assertEquals(Color.YELLOW, before.getPixel(w / 4 + 30, y));
        assertEquals(Color.BLUE, before.getPixel(3 * w / 4 - 30, y));
        assertEquals(Color.GREEN, before.getPixel(3 * w / 4 + 30, y));

        // drag the right cell's photo 60 px to the left: its halves now meet left of the middle
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // DOWN lands at 3w/4 and MOVE and UP at 3w/4 - 60. With w = 1000 that is 750 then 690.
            cells.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 3 * w / 4 - (action == MotionEvent.ACTION_DOWN ? 0 : 60), y, 0));
        }
        Bitmap after = render(cells);
        // The right photo's split has moved to 3w/4 - 60, so 3w/4 - 30 is now on its green half.
        assertEquals(Color.GREEN, after.getPixel(3 * w / 4 - 30, y));
        // Blue fills the right cell up to its left border at w/2.
        assertEquals(Color.BLUE, after.getPixel(w / 2 + 5, y));
        // and it stays inside its cell
        assertEquals(Color.YELLOW, after.getPixel(w / 2 - 2, y));
        // The left cell is untouched by the drag.
        assertEquals(Color.RED, after.getPixel(w / 4 - 30, y));
    }

    @Test
    public void oneSelectedImagePathFillsTheCollage() {
        // A single path under this key, instead of the EXTRA_PATHS array.
        Intent intent = new Intent(home, GridActivity.class).putExtra("selected_image_path", paths[1]);
        View cells = ((ViewGroup) collage(intent).findViewById(R.id.collage_canvas)).getChildAt(0);
        Bitmap picture = render(cells);
        // Blue near the top left of centre and green near the bottom right of centre show photo 1
        // filling the cell's full height.
        assertEquals(Color.BLUE, picture.getPixel(cells.getWidth() / 2 - 30, 5));
        assertEquals(Color.GREEN, picture.getPixel(cells.getWidth() / 2 + 30, cells.getHeight() - 5));
    }

    @Test
    public void scrapbookShowsThePhotosAsPiecesOnAPlainBackground() {
        View canvas = collage(pick(R.id.pip_collage_scrapbook, 0, 1)).findViewById(R.id.collage_canvas);
        Bitmap picture = render(canvas);
        int w = canvas.getWidth(), h = canvas.getHeight();
        // Piece 0 is centred near (w/3, h/3) and piece 1 near (2w/3, 2h/3).
        assertEquals(Color.RED, picture.getPixel(w / 3 - 30, h / 3));
        assertEquals(Color.YELLOW, picture.getPixel(w / 3 + 30, h / 3));
        assertEquals(Color.BLUE, picture.getPixel(2 * w / 3 - 30, 2 * h / 3));
        assertEquals(Color.GREEN, picture.getPixel(2 * w / 3 + 30, 2 * h / 3));
        // A corner pixel away from both pieces shows the canvas background colour.
        assertEquals(home.getResources().getColor(R.color.collage_canvas_bg), picture.getPixel(3, h - 3));
    }

    /** Inside the layout's mask the checkerboard is sharp, outside it is the blurred grey; returns the render. */
    private static Bitmap assertShapeOverBlur(View view, int layout) {
        Bitmap picture = render(view);
        int w = picture.getWidth(), h = picture.getHeight();
        int[] pixels = new int[w * h];
        picture.getPixels(pixels, 0, w, 0, 0, w, h);
        // The mask is the chosen layout's first mask, scaled to the render by ratio when sampled.
        Bitmap mask = BitmapFactory.decodeResource(view.getResources(), new Grid1(1, 1).collageLayoutList.get(layout).maskPairList.get(0).id);
        int sharp = 0, blurred = 0;
        // Samples every 12 px with an 8 px margin, so the ±8 corner probes and the ±4 window stay
        // inside the bitmap.
        for (int x = 8; x < w - 8; x += 12) {
            for (int y = 8; y < h - 8; y += 12) {
                int alpha = -1;
                // Probes the four corners at ±8 around the point; the loop stops early once they
                // disagree.
                for (int corner = 0; corner < 4 && alpha != -2; corner++) {
                    int a = Color.alpha(mask.getPixel((x + corner % 2 * 16 - 8) * mask.getWidth() / w, (y + corner / 2 * 16 - 8) * mask.getHeight() / h));
                    // a % 255 == 0 accepts only alpha 0 or 255. alpha keeps that value while all
                    // corners match; otherwise it becomes -2.
                    alpha = (alpha == -1 || alpha == a) && a % 255 == 0 ? a : -2;
                }
                if (alpha < 0) {
                    continue; // near the shape's edge
                }
                int min = 255, max = 0;
                // d walks a 9x9 window: d / 9 - 4 and d % 9 - 4 each range from -4 to 4. Green
                // serves as grey because the checkerboard is black and white.
                for (int d = 0; d < 81; d++) {
                    int grey = Color.green(pixels[(y + d / 9 - 4) * w + x + d % 9 - 4]);
                    min = Math.min(min, grey);
                    max = Math.max(max, grey);
                }
                // Inside the mask, 4 px squares put both black and white in the window, so the
                // spread is over 150. Outside, the blur is a flat mid-grey: spread under 60 and
                // minimum over 60.
                assertTrue("at " + x + "," + y, alpha == 255 ? max - min > 150 : max - min < 60 && min > 60);
                if (alpha == 255) sharp++; else blurred++;
            }
        }
        // Both regions need over 20 samples, so a mask that is all shape or all background fails.
        assertTrue(sharp > 20 && blurred > 20);
        return picture;
    }

    @Test
    public void blurPutsThePhotoInAShapeOverItsBlurredCopyAndTheStripSwitchesShape() {
        GridActivity activity = collage(pick(R.id.pip_collage_blur, 2));
        View view = ((ViewGroup) activity.findViewById(R.id.collage_canvas)).getChildAt(0);
        RecyclerView strip = activity.findViewById(R.id.collage_shape_strip);
        assertEquals(137, strip.getAdapter().getItemCount());
        // The initial shape is checked against layout 1's mask.
        Bitmap circle = assertShapeOverBlur(view, 1);
        strip.getChildAt(4).performClick();
        idle();
        // After tapping strip item 4 the render must match layout 4's mask and differ from the
        // first render.
        assertFalse(circle.sameAs(assertShapeOverBlur(view, 4)));
    }

    @Test
    public void saveWritesTheCollageAsAJpegThatMyPhotosLists() throws Exception {
        GridActivity activity = collage(pick(R.id.pip_collage_collage, 1, 0));
        activity.findViewById(R.id.collage_save).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyPhotos.class.getName(), next.getComponent().getClassName());
        // The save folder must hold exactly one file.
        File[] saved = MyUtils.getSaveFolder(activity).listFiles();
        assertEquals(1, saved.length);
        byte[] bytes = Files.readAllBytes(saved[0].toPath());
        Bitmap jpeg = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        View canvas = activity.findViewById(R.id.collage_canvas);
        // The JPEG has the canvas's width.
        assertEquals(canvas.getWidth(), jpeg.getWidth());
        // Photo 1 was tapped first, so it fills the left cell, whose left half is blue. JPEG is
        // lossy, so thresholds replace exact colours.
        int blue = jpeg.getPixel(canvas.getWidth() / 4 - 30, canvas.getHeight() / 2);
        assertTrue(Color.blue(blue) > 200 && Color.red(blue) < 50);

        Activity photos = Robolectric.buildActivity(MyPhotos.class, next).setup().get();
        // MyPhotos, started with the same Intent, lists that one saved file.
        assertEquals(1, ((GridView) photos.findViewById(R.id.my_photos_grid)).getAdapter().getCount());
    }
}
