/*
 * Drives the photo-frame editor end to end under Robolectric with native graphics. Each test
 * starts on the home screen, answers the picker or camera request with a generated PNG, builds the
 * FrameActivity that gets launched, and then checks its bitmaps, its matrix and a software render
 * of the pip view. The helpers write striped or solid images into the app files dir. The pixel
 * predicates tell the sharp photo inside the mask from the blurred background by colour alone.
 * Clicks that post work are followed by idle(), so queued main-looper tasks run before anything is
 * asserted.
 */
package com.selvinix.pipcameralib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyriro.fourdcollagephotoframe.photocollageart.bvm1.MainActivity;
import com.cyriro.fourdcollagephotoframe.photocollageart.bvm1.MyUtils;
import com.cyriro.fourdcollagephotoframe.photocollageart.bvm1.R;
import com.cyriro.fourdcollagephotoframe.photocollageart.bvm1.adsconfig.AdsConfig;
import com.lyrebirdstudio.hdrlightlib.HdrLightHelper;
import com.selvinix.StickerDemo.DrawableSticker;
import com.selvinix.imgsaveltb.MyPhotos;
import com.selvinix.libltb.Utility;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/** The frame editor, each case from the home screen: pick or take a photo, frames, filters, replace, save. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FrameFlowTest {
    /**
     * The Robolectric application; every generated image is written under its files dir.
     */
    Context app;
    MainActivity main;

    /**
     * Both AdsConfig fields are set to 0 and PicassoProvider is set up before MainActivity is
     * built, so each test begins from the same static state and any Picasso use during setup finds
     * its provider created.
     */
    @Before
    public void setUp() {
        AdsConfig.amfbstqct = 0;
        AdsConfig.amfbst = 0;
        app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(PicassoProvider.class);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Advances the paused main looper's clock by 100 ms and runs everything due by then; a task
     * posted with a longer delay stays queued.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** 1200x800 photo of 40px red and blue stripes, so its blurred copy is purple. */
    File stripes(String name) throws IOException {
        // Thirty 40 px columns alternate because x % 80 is 0 on even stripes: x=0 red, x=40 blue,
        // x=80 red. After loading, the tests expect this 1200x800 image as a 600x400 bitmapSource,
        // half on each side.
        Bitmap b = Bitmap.createBitmap(1200, 800, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        Paint p = new Paint();
        for (int x = 0; x < 1200; x += 40) {
            p.setColor(x % 80 == 0 ? Color.RED : Color.BLUE);
            c.drawRect(x, 0, x + 40, 800, p);
        }
        return write(b, name);
    }

    File solid(int color, int w, int h, String name) throws IOException {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return write(b, name);
    }

    /**
     * PNG is lossless and ignores the quality argument, so exact colours such as Color.CYAN read
     * back unchanged and exact-equality asserts on solid images hold.
     */
    File write(Bitmap b, String name) throws IOException {
        File f = new File(app.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** Home -> frame button -> picker (48) answered with uri -> the FrameActivity it starts, built. */
    FrameActivity pick(Uri uri) {
        // The frame button must start a GET_CONTENT request with code 48; answering it with
        // RESULT_OK and the uri as data is what makes MainActivity start the frame editor.
        main.findViewById(R.id.pip_collage_pip).performClick();
        idle();
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(48, picker.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(uri));
        idle();
        return startFrame();
    }

    FrameActivity startFrame() {
        Intent frame = shadowOf(main).getNextStartedActivity();
        assertEquals(FrameActivity.class.getName(), frame.getComponent().getClassName());
        // The MAX_SIZE extra must match what Utility.maxSizeForDimension returns for this device
        // configuration, whatever that value is.
        assertEquals(Utility.maxSizeForDimension(app, 1, 600), frame.getIntExtra("MAX_SIZE", 0));
        FrameActivity fa = Robolectric.buildActivity(FrameActivity.class, frame).setup().get();
        idle();
        return fa;
    }

    static Bitmap render(FrameActivity fa) {
        // The square bitmap is measuredWidth on each side, and only pipView is drawn, so pixel
        // coordinates here are pip-view coordinates that line up with maskRect; stickers and the
        // surrounding layout are left out.
        Bitmap b = Bitmap.createBitmap(fa.measuredWidth, fa.measuredWidth, Bitmap.Config.ARGB_8888);
        fa.pipView.draw(new Canvas(b));
        return b;
    }

    /** Near (x, y) both a nearly pure red and a nearly pure blue pixel: the sharp photo. */
    static boolean sharp(Bitmap b, int x, int y) {
        // The scan covers 25 pixels, x-12 to x+12, with no clamping, so x must be at least 12 px
        // from both edges. The window also has to reach across a stripe edge for both colours to
        // be found.
        boolean red = false, blue = false;
        for (int i = x - 12; i <= x + 12; i++) {
            int c = b.getPixel(i, y);
            red |= Color.red(c) > 200 && Color.blue(c) < 50;
            blue |= Color.blue(c) > 200 && Color.red(c) < 50;
        }
        return red && blue;
    }

    /** Near (x, y) only red-and-blue mixes: the blurred photo. */
    static boolean blurred(Bitmap b, int x, int y) {
        for (int i = x - 12; i <= x + 12; i++) {
            // Only the left end is clamped to 0. A single pixel with red or blue below 60 fails
            // the check: pure red (255,0,0) fails on blue, green frame band pixels fail on both,
            // and a mix like (128,0,128) passes.
            int c = b.getPixel(Math.max(i, 0), y);
            if (Color.red(c) < 60 || Color.blue(c) < 60) {
                return false;
            }
        }
        return true;
    }

    /**
     * Grey means red and blue are each within 7 of green; for example (100,104,97) passes and
     * (100,120,100) fails.
     */
    static boolean grey(int c) {
        return Math.abs(Color.red(c) - Color.green(c)) < 8 && Math.abs(Color.blue(c) - Color.green(c)) < 8;
    }

    /**
     * Each channel must lie within 29 of the target, which allows for blending and JPEG loss; for
     * example (60,150,55) is near (56,142,60).
     */
    static boolean near(int c, int r, int g, int b) {
        return Math.abs(Color.red(c) - r) < 30 && Math.abs(Color.green(c) - g) < 30 && Math.abs(Color.blue(c) - b) < 30;
    }

    /**
     * Maps the photo's own bounds through matrixBitmap into view space and requires that rectangle
     * to contain maskRect, with 0.5 px slack for float rounding.
     */
    static void assertCovers(FrameActivity fa) {
        RectF photo = new RectF(0, 0, fa.bitmapSource.getWidth(), fa.bitmapSource.getHeight());
        fa.matrixBitmap.mapRect(photo);
        RectF mask = fa.pipView.maskRect;
        assertTrue(photo + " covers " + mask, photo.left <= mask.left + 0.5f && photo.top <= mask.top + 0.5f
                && photo.right >= mask.right - 0.5f && photo.bottom >= mask.bottom - 0.5f);
    }

    @Test
    public void pickedContentShowsBlurPhotoAndFrame() throws Exception {
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // The shadow content resolver serves this stream for the content uri, so the pick goes
        // through a content URI rather than a file.
        shadowOf(app.getContentResolver()).registerInputStream(uri, new FileInputStream(stripes("pick.png")));
        FrameActivity fa = pick(uri);

        String path = fa.getIntent().getStringExtra("selectedImagePath");
        // The editor must receive a readable file path even though the photo came from a content
        // URI.
        assertTrue(path, new File(path).canRead());
        assertEquals(600, fa.bitmapSource.getWidth());
        assertEquals(400, fa.bitmapSource.getHeight());
        Bitmap shot = render(fa);
        RectF mask = fa.pipView.maskRect;
        int cy = (int) mask.centerY();
        assertTrue(sharp(shot, (int) mask.centerX(), cy));
        // first frame: green band round a 300x180 window, blurred photo outside it
        assertTrue(near(shot.getPixel((int) mask.left - 8, cy), 56, 142, 60));
        // (20, 6) is near the top-left corner, outside the frame, where only the blurred
        // background shows.
        assertTrue(blurred(shot, 20, 6));
        assertTrue(blurred(shot, (int) mask.centerX(), shot.getHeight() - 6));
    }

    @Test
    public void cameraPhotoOpensInFrameEditor() throws Exception {
        // The Pictures directory is made before the click so it exists when the camera request is
        // prepared.
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).mkdirs();
        main.findViewById(R.id.pip_collage_camera).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(44, camera.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File taken = new File(output.getPath());
        // Moving a cyan PNG to the EXTRA_OUTPUT path puts a photo where the camera app would have
        // written it.
        solid(Color.CYAN, 640, 480, "taken.png").renameTo(taken);

        // The result carries no data intent, as with a camera given EXTRA_OUTPUT, so the editor
        // has to be reached from the output file alone.
        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, null);
        idle();
        FrameActivity fa = startFrame();
        assertEquals(taken.getAbsolutePath(), fa.getIntent().getStringExtra("selectedImagePath"));
        assertEquals(Color.CYAN, fa.bitmapSource.getPixel(320, 240));
        assertEquals(Color.CYAN, render(fa).getPixel((int) fa.pipView.maskRect.centerX(), (int) fa.pipView.maskRect.centerY()));
    }

    @Test
    public void frameTapChangesFrameAndDragPinchKeepPhotoOverMask() throws Exception {
        FrameActivity fa = pick(Uri.fromFile(stripes("frames.png")));
        RecyclerView frames = fa.findViewById(R.id.pip_recyler);
        // Clicks the second frame in the list; currentIndex must then be 1.
        frames.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        assertEquals(1, fa.currentIndex);
        // second frame: blue band round a 200x280 oval window
        RectF mask = fa.pipView.maskRect;
        // The oval window keeps the frame's 200:280 ratio: a mask 420 px tall must be 300 px wide,
        // within 1 px.
        assertEquals(200 * mask.height() / 280, mask.width(), 1f);
        Bitmap shot = render(fa);
        int cx = (int) mask.centerX(), cy = (int) mask.centerY();
        assertTrue(near(shot.getPixel((int) mask.left - 8, cy), 25, 118, 210));
        assertTrue(sharp(shot, cx, cy));
        assertCovers(fa);

        long t = SystemClock.uptimeMillis();
        // Drags the photo 30 px right and 400 px down from the mask centre in one move.
        fa.pipView.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, cx, cy, 0));
        fa.pipView.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, cx + 30, cy + 400, 0));
        fa.pipView.onTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, cx + 30, cy + 400, 0));
        RectF moved = new RectF(0, 0, fa.bitmapSource.getWidth(), fa.bitmapSource.getHeight());
        fa.matrixBitmap.mapRect(moved);
        // A 400 px downward drag would uncover the window, so the photo's top edge must stop at
        // the mask's top rather than follow the finger.
        assertEquals(mask.top, moved.top, 0.5f);
        assertCovers(fa);

        float[] v = new float[9];
        fa.matrixBitmap.getValues(v);
        // v[0] is the matrix's x scale.
        float before = v[0];
        // Spreading the fingers from 200 to 360 px, a ratio of 1.8, must raise the scale by more
        // than 1.3 times.
        pinch(fa, cx, cy, 200, 360, t + 100);
        fa.matrixBitmap.getValues(v);
        assertTrue(v[0] > before * 1.3f);
        // Squeezing from 320 to 180 px, a ratio of 0.5625, would shrink past the floor, so the
        // scale must end exactly at pipView.minScale and the photo must still cover the mask.
        pinch(fa, cx, cy, 320, 180, t + 300);
        fa.matrixBitmap.getValues(v);
        assertEquals(fa.pipView.minScale, v[0], 0.001f);
        assertCovers(fa);
    }

    /**
     * Both fingers sit on row cy, symmetric about cx, so the focus stays at the mask centre and
     * only the span changes. Pointer 0 keeps the default id 0 and pointer 1 gets id 1.
     */
    static void pinch(FrameActivity fa, int cx, int cy, int fromSpan, int toSpan, long t) {
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        props[1].id = 1;
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        at[0].x = cx - fromSpan / 2f;
        at[0].y = at[1].y = cy;
        at[1].x = cx + fromSpan / 2f;
        // ACTION_DOWN is sent with a pointer count of 1, so only the first entry of each array is
        // used.
        fa.pipView.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, props, at, 0, 0, 1, 1, 0, 0, 0, 0));
        // The pointer index 1 is packed into the action's upper bits by the shift, marking the
        // second finger as the one going down.
        fa.pipView.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                2, props, at, 0, 0, 1, 1, 0, 0, 0, 0));
        for (int i = 1; i <= 5; i++) {
            // The span moves linearly in five steps: from 200 to 360 it gives 232, 264, 296, 328
            // and 360.
            float span = fromSpan + (toSpan - fromSpan) * i / 5f;
            at[0].x = cx - span / 2;
            at[1].x = cx + span / 2;
            fa.pipView.onTouchEvent(MotionEvent.obtain(t, t + 10 + 20 * i, MotionEvent.ACTION_MOVE, 2, props, at, 0, 0, 1, 1, 0, 0, 0, 0));
        }
        // Lifts the second finger first and then the first finger, so the gesture ends in the
        // order a real pinch does.
        fa.pipView.onTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                2, props, at, 0, 0, 1, 1, 0, 0, 0, 0));
        fa.pipView.onTouchEvent(MotionEvent.obtain(t, t + 160, MotionEvent.ACTION_UP, 1, props, at, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void filtersChangePhotoBackgroundOrBothAndHdrWorks() throws Exception {
        FrameActivity fa = pick(Uri.fromFile(stripes("filters.png")));
        fa.findViewById(R.id.button_pip_adj).performClick();
        idle();
        // The adjust button must switch the flipper to its second child, which holds the filter
        // list.
        assertEquals(1, fa.viewFlipper.getDisplayedChild());
        RecyclerView filters = fa.findViewById(R.id.pip_filter_recycler_view);
        filters.findViewHolderForAdapterPosition(1).itemView.performClick();
        RectF mask = fa.pipView.maskRect;
        int cx = (int) mask.centerX(), cy = (int) mask.centerY();

        Bitmap both = render(fa);
        // Right after a filter is picked, both the photo and the background must be grey.
        assertTrue(grey(both.getPixel(cx, cy)) && grey(both.getPixel(20, 6)));
        fa.findViewById(R.id.button_pip_fx_fg).performClick();
        Bitmap fg = render(fa);
        assertTrue(grey(fg.getPixel(cx, cy)));
        // After the foreground button, only the photo is grey and the background keeps its
        // red-blue blur.
        assertTrue(blurred(fg, 20, 6));
        fa.findViewById(R.id.button_pip_fx_bg).performClick();
        Bitmap bg = render(fa);
        // After the background button, the photo is sharp again and only the background is grey.
        assertTrue(sharp(bg, cx, cy));
        assertTrue(grey(bg.getPixel(20, 6)));

        // A view holder exists only for a laid-out item, so item 34 is scrolled into view and laid
        // out before it is looked up.
        filters.scrollToPosition(34);
        idle();
        filters.findViewHolderForAdapterPosition(34).itemView.performClick();
        Bitmap expected = fa.bitmapSource.copy(Bitmap.Config.ARGB_8888, true);
        // The expected HDR result is applyHdr with argument 0 on a copy of bitmapSource.
        // filterSource must match it pixel for pixel while bitmapSource stays unchanged.
        new HdrLightHelper(fa).applyHdr(expected, 0);
        assertTrue(expected.sameAs(fa.filterSource));
        assertFalse(fa.bitmapSource.sameAs(fa.filterSource));
    }

    @Test
    public void replaceSwapsPhotoThenBackground() throws Exception {
        FrameActivity fa = pick(Uri.fromFile(stripes("first.png")));
        Bitmap blurBefore = fa.bitmapBlur;

        fa.findViewById(R.id.button_pip_replace).performClick();
        // Yes in the replace dialog asks for a new photo with request code 443.
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonYes).performClick();
        ShadowActivity.IntentForResult photo = shadowOf(fa).getNextStartedActivityForResult();
        assertEquals(443, photo.requestCode);
        shadowOf(fa).receiveResult(photo.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(solid(Color.GREEN, 300, 500, "new_photo.png"))));
        // The 300x500 replacement keeps its width of 300 and must still cover the mask, while
        // bitmapBlur stays the very same object.
        assertEquals(300, fa.bitmapSource.getWidth());
        assertCovers(fa);
        RectF mask = fa.pipView.maskRect;
        assertEquals(Color.GREEN, render(fa).getPixel((int) mask.centerX(), (int) mask.centerY()));
        assertSame(blurBefore, fa.bitmapBlur);

        fa.findViewById(R.id.button_pip_replace).performClick();
        // No in the dialog asks for a new background instead, with request code 221.
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonNo).performClick();
        ShadowActivity.IntentForResult back = shadowOf(fa).getNextStartedActivityForResult();
        assertEquals(221, back.requestCode);
        shadowOf(fa).receiveResult(back.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(solid(Color.YELLOW, 800, 400, "new_back.png"))));
        // The new background becomes a square blur even though the chosen 800x400 image is not
        // square, and the yellow is drawn exactly at (4, 4) while the green photo stays in the
        // window.
        assertEquals(fa.bitmapBlur.getWidth(), fa.bitmapBlur.getHeight());
        Bitmap shot = render(fa);
        assertEquals(Color.YELLOW, shot.getPixel(4, 4));
        assertEquals(Color.GREEN, shot.getPixel((int) mask.centerX(), (int) mask.centerY()));
    }

    @Test
    public void photoStartsCentredAndCancelledOrUndecodableReplaceKeepsTheImages() throws Exception {
        FrameActivity fa = pick(Uri.fromFile(stripes("keep.png")));
        RectF photo = new RectF(0, 0, fa.bitmapSource.getWidth(), fa.bitmapSource.getHeight());
        fa.matrixBitmap.mapRect(photo);
        RectF mask = fa.pipView.maskRect;
        // Right after loading, the photo's centre matches the mask's centre to within half a pixel
        // on both axes.
        assertEquals(mask.centerX(), photo.centerX(), 0.5f);
        assertEquals(mask.centerY(), photo.centerY(), 0.5f);

        Bitmap source = fa.bitmapSource, blur = fa.bitmapBlur;
        fa.findViewById(R.id.button_pip_replace).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonYes).performClick();
        ShadowActivity.IntentForResult cancelled = shadowOf(fa).getNextStartedActivityForResult();
        // A cancelled pick with null data must leave the same bitmapSource object in place.
        shadowOf(fa).receiveResult(cancelled.intent, Activity.RESULT_CANCELED, null);
        assertSame(source, fa.bitmapSource);

        File junk = new File(app.getFilesDir(), "junk_back.jpg");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write("not a picture".getBytes());
        }
        fa.findViewById(R.id.button_pip_replace).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonNo).performClick();
        ShadowActivity.IntentForResult back = shadowOf(fa).getNextStartedActivityForResult();
        shadowOf(fa).receiveResult(back.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(junk)));
        // An unreadable background must keep the old blur object, still not recycled.
        assertSame(blur, fa.bitmapBlur);
        assertFalse(blur.isRecycled());
        fa.findViewById(R.id.button_pip_adj).performClick();
        idle();
        RecyclerView filters = fa.findViewById(R.id.pip_filter_recycler_view);
        filters.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Running a filter afterwards still turns the background grey, which shows the kept blur
        // is usable for drawing.
        assertTrue(grey(render(fa).getPixel(20, 6)));
    }

    @Test
    public void saveWritesJpegThatMyPhotosListsFirst() throws Exception {
        File folder = MyUtils.getSaveFolder(app);
        folder.mkdirs();
        File old = solid(Color.BLACK, 10, 10, "old.jpg");
        File older = new File(folder, "IMG_1.jpg");
        // Setting the file's time a minute back makes the new save the newer of the two files in
        // the folder.
        assertTrue(old.renameTo(older) && older.setLastModified(System.currentTimeMillis() - 60000));

        FrameActivity fa = pick(Uri.fromFile(stripes("save.png")));
        Bitmap yellow = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        yellow.eraseColor(Color.YELLOW);
        // The 40x40 yellow sticker is added before saving, so the saved picture must show it.
        fa.<com.selvinix.StickerDemo.StickerView>findViewById(R.id.stickerView)
                .addSticker(new DrawableSticker(new BitmapDrawable(fa.getResources(), yellow)));
        idle();
        fa.findViewById(R.id.button_save_pip_image).performClick();
        idle();

        Intent list = shadowOf(fa).getNextStartedActivity();
        assertEquals(MyPhotos.class.getName(), list.getComponent().getClassName());
        assertEquals("Image save sucessfully.....!", ShadowToast.getTextOfLatestToast());
        MyPhotos photos = Robolectric.buildActivity(MyPhotos.class, list).setup().get();
        GridView grid = photos.findViewById(R.id.my_photos_grid);
        // The listing must hold exactly the saved file and the older one, with the new save first.
        assertEquals(2, grid.getAdapter().getCount());
        File saved = (File) grid.getAdapter().getItem(0);
        assertEquals(older, grid.getAdapter().getItem(1));
        // The saved file must also have been handed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getAbsolutePath()));

        BitmapFactory.Options o = new BitmapFactory.Options();
        Bitmap picture;
        try (FileInputStream in = new FileInputStream(saved)) {
            picture = BitmapFactory.decodeStream(in, null, o);
        }
        assertEquals("image/jpeg", o.outMimeType);
        int[] at = new int[2];
        fa.findViewById(R.id.rl_main).getLocationInWindow(at);
        int[] pip = new int[2];
        fa.pipView.getLocationInWindow(pip);
        RectF mask = fa.pipView.maskRect;
        // The saved picture is taken from rl_main, so pip-view coordinates are shifted by
        // pipView's window position minus rl_main's before sampling the green band.
        int dx = pip[0] - at[0], dy = pip[1] - at[1];
        assertTrue(near(picture.getPixel(dx + (int) mask.left - 8, dy + (int) mask.centerY()), 56, 142, 60));
        View stickers = fa.findViewById(R.id.stickerView);
        // The yellow sticker is expected under the middle of the sticker view.
        assertTrue(near(picture.getPixel(stickers.getWidth() / 2, stickers.getTop() + stickers.getHeight() / 2), 255, 255, 0));

        // Tapping the first grid item must open the saved file with ACTION_VIEW and its file URI.
        grid.performItemClick(null, 0, 0);
        Intent view = shadowOf(photos).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.fromFile(saved), view.getData());

        // The home screen's My Photos menu item must also open the MyPhotos list.
        shadowOf(main).clickMenuItem(R.id.action_my_photos);
        assertEquals(MyPhotos.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void undecodablePickToastsAndFinishes() throws Exception {
        File junk = new File(app.getFilesDir(), "junk.jpg");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write("not a picture".getBytes());
        }
        // A file of plain text cannot be decoded, so the editor must show the toast and finish
        // instead of showing a frame.
        FrameActivity fa = pick(Uri.fromFile(junk));
        assertEquals("Could not load the photo, please use another GALLERY app!", ShadowToast.getTextOfLatestToast());
        assertTrue(fa.isFinishing());
    }
}
