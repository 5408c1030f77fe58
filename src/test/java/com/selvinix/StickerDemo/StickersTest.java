/*
 * Drives FrameActivity under Robolectric with native graphics, on a 400x300 JPEG written to the
 * app's cache folder and passed through the same extras MainActivity uses. A stub server serves a
 * temporary data folder whose stickers subfolder each test fills with 40x40 PNGs. Stickers reach
 * the StickerView in two ways: from the server through StickerFragment's grid, which also stores
 * the chosen file, or from files already in Stickers.getStickerDir through the bottom panel.
 * Helpers send single-pointer touches, read a sticker's mapped corners and centre, and render the
 * view to a bitmap, so tests can check colours and corner icons pixel by pixel.
 */
package com.selvinix.StickerDemo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cyriro.fourdcollagephotoframe.photocollageart.bvm1.MyUtils;
import com.cyriro.fourdcollagephotoframe.photocollageart.bvm1.R;
import com.cyriro.fourdcollagephotoframe.photocollageart.bvm1.adsconfig.AdsConfig;
import com.rtugeek.android.colorseekbar.ColorSeekBar;
import com.selvinix.StickerDemo.Fragment.StickerFragment;
import com.selvinix.StickerDemo.rest.Stickers;
import com.selvinix.pipcameralib.FrameActivity;
import com.sun.net.httpserver.HttpServer;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Stickers in FrameActivity, started as MainActivity starts it: the server's list, the stored
 * stickers, editing on the StickerView, the tint/opacity panel, back and save.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickersTest {
    /**
     * Solid colours for test sticker PNGs. ICON_RED is the colour expected just outside the
     * handled sticker's left top corner, where the delete icon is drawn.
     */
    static final int RED = Color.rgb(230, 20, 20), GREEN = Color.rgb(20, 200, 20), ICON_RED = 0xFFE53935;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    HttpServer server;
    File serverStickers;
    ActivityController<FrameActivity> controller;
    FrameActivity activity;
    StickerView stickerView;

    @Before
    public void start() throws Exception {
        // Static ad counters are reset so the sticker flows are not interrupted by a full-screen
        // ad left over from another test.
        AdsConfig.amfbstqct = 0;
        AdsConfig.fullqctAdCount = 1;
        // newFolder("data", "stickers") creates data/stickers; the server is rooted at data, so
        // sticker files are served under a stickers path.
        serverStickers = tmp.newFolder("data", "stickers");
        startServer();
        Context app = RuntimeEnvironment.getApplication();
        File photo = new File(app.getCacheDir(), "photo.jpg");
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        // A solid photo colour keeps it apart from the red and green stickers in pixel checks.
        bitmap.eraseColor(Color.rgb(40, 120, 200));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        Files.write(photo.toPath(), out.toByteArray());
        Intent intent = new Intent(app, FrameActivity.class).putExtra("selectedImagePath", photo.getAbsolutePath())
                .putExtra("isSession", false).putExtra("MAX_SIZE", FrameActivity.MAX_SIZE_DEFAULT);
        controller = Robolectric.buildActivity(FrameActivity.class, intent).setup();
        activity = controller.get();
        stickerView = activity.findViewById(R.id.stickerView);
        // Idling once lets the activity finish its startup posts before any test begins.
        idle();
    }

    void startServer() throws Exception {
        // The server is rooted at the data folder. This is called again after a stop, getting a
        // new port and a new api.base.url.
        server = StubServer.start(0, serverStickers.getParentFile());
        System.setProperty("api.base.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stop() {
        server.stop(0);
        System.clearProperty("api.base.url");
    }

    static void idle() {
        // Advances the main looper by 100 ms, running everything due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 100 rounds of a 50 ms sleep plus 100 ms of looper time. If the condition still
        // fails after that (about 5 s), the assertion below fails the test.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Creates parent folders, writes a solid 40x40 PNG and returns its bytes, so a test can
     * compare a stored copy with what the server sent.
     */
    static byte[] png(File file, int color) throws Exception {
        Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        file.getParentFile().mkdirs();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        Files.write(file.toPath(), out.toByteArray());
        return out.toByteArray();
    }

    /**
     * Null when no StickerFragment is attached; tests use this to check that the list has closed.
     */
    StickerFragment fragment() {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof StickerFragment) {
                return (StickerFragment) f;
            }
        }
        return null;
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static void clickItem(RecyclerView list, int position) {
        // Idling first lets the list lay out so view holders exist; otherwise
        // findViewHolderForAdapterPosition returns null.
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    // a stored sticker put on the photo through the sticker panel
    Sticker addStored(int color) throws Exception {
        // The file is named after the current sticker count and the panel item at that index is
        // tapped. Each call therefore adds the next stored sticker and returns it, provided the
        // panel lists files in that same order.
        int n = stickerView.stickers.size();
        png(new File(Stickers.getStickerDir(activity), "s" + n + ".png"), color);
        click(R.id.button_pip_sticker);
        clickItem(activity.findViewById(R.id.recyclerViewSticker), n);
        return stickerView.stickers.get(n);
    }

    static void touch(View v, int action, float x, float y) {
        // A single-pointer event with down time 0 and no meta state; each event is recycled after
        // dispatch and followed by an idle.
        MotionEvent e = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
        idle();
    }

    static void tap(View v, float x, float y) {
        touch(v, MotionEvent.ACTION_DOWN, x, y);
        touch(v, MotionEvent.ACTION_UP, x, y);
    }

    static float[] corners(Sticker s) {
        float[] c = new float[8];
        // Fills four x,y pairs. Tests use 0-1 as left top (delete), 2-3 right top (flip), 4-5 left
        // bottom (opacity) and 6-7 right bottom (zoom/rotate).
        s.getMappedCorners(c);
        return c;
    }

    static float[] center(Sticker s) {
        float[] c = new float[2];
        s.getMappedCenter(c);
        return c;
    }

    int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    Bitmap drawStickers() {
        // The bitmap matches the view's size, so mapped centres and corners can be used directly
        // as pixel coordinates.
        Bitmap b = Bitmap.createBitmap(stickerView.getWidth(), stickerView.getHeight(), Bitmap.Config.ARGB_8888);
        stickerView.draw(new Canvas(b));
        return b;
    }

    @Test
    public void moreStickersListsServerStickersAndPickIsStoredAndAdded() throws Exception {
        png(new File(serverStickers, "a.png"), RED);
        byte[] green = png(new File(serverStickers, "b.png"), GREEN);
        click(R.id.button_pip_sticker);
        click(R.id.moreStickerView);
        // The list opens only after the server answers, so the test waits for a visible fragment.
        waitFor(() -> fragment() != null && fragment().isVisible());
        RecyclerView grid = fragment().getView().findViewById(R.id.stickers_fragment_grid);
        assertEquals(2, grid.getAdapter().getItemCount());

        clickItem(grid, 1);
        // Picking position 1 (b.png) stores it under the sticker folder with the server's exact
        // bytes and adds it as a sticker.
        waitFor(() -> stickerView.stickers.size() == 1);
        File stored = new File(Stickers.getStickerDir(activity), "b.png");
        assertArrayEquals(green, Files.readAllBytes(stored.toPath()));
        Bitmap added = ((BitmapDrawable) stickerView.stickers.get(0).getDrawable()).getBitmap();
        // The 40x40 picture is added as a 140-pixel-wide bitmap, and (70, 120) falls inside it.
        assertEquals(140, added.getWidth());
        assertEquals(GREEN, added.getPixel(70, 120));
        // The new sticker becomes the handled one, the list fragment is removed and the sticker
        // panel is hidden.
        assertSame(stickerView.stickers.get(0), stickerView.getHandlingSticker());
        assertNull(fragment());
        assertEquals(View.GONE, visibility(R.id.layout_sticker));

        // the ids on the device go with the request: only "a" is offered now
        click(R.id.button_pip_sticker);
        click(R.id.moreStickerView);
        waitFor(() -> fragment() != null && fragment().isVisible());
        // b.png is now stored, so the server leaves it out and only a remains.
        assertEquals(1, ((RecyclerView) fragment().getView().findViewById(R.id.stickers_fragment_grid)).getAdapter().getItemCount());

        // a screen rebuilt while the list shows (its state saved, the list re-made bare) goes on
        controller.recreate();
        activity = controller.get();
        idle();
        // After recreation no StickerFragment is restored, and the activity still runs.
        assertNull(fragment());
    }

    void assertNoDataDialog() throws Exception {
        // The dialog appears only after the request ends, so the test waits for it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.stickers_no_data), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertNull(fragment());
        assertEquals(View.GONE, visibility(R.id.progressBar));
        // Clearing the latest dialog makes the next assertNoDataDialog wait for a fresh dialog
        // instead of finding this dismissed one.
        ShadowDialog.reset();
    }

    @Test
    public void emptyListOrServerDownShowsNoDataDialogAndButtonWorksAgain() throws Exception {
        click(R.id.button_pip_sticker);
        click(R.id.moreStickerView);
        // First case: the server is up but its stickers folder is empty.
        assertNoDataDialog();

        // Second case: the server is stopped; the same dialog appears and the button stays usable.
        server.stop(0);
        click(R.id.moreStickerView);
        assertNoDataDialog();

        png(new File(serverStickers, "a.png"), RED);
        // A new server with one sticker: the next press opens the list, showing the button works
        // after both failures.
        startServer();
        click(R.id.moreStickerView);
        waitFor(() -> fragment() != null && fragment().isVisible());
    }

    @Test
    public void storedStickersPanelListsStoredStickersAndTapAddsOne() throws Exception {
        png(new File(Stickers.getStickerDir(activity), "x.png"), RED);
        png(new File(Stickers.getStickerDir(activity), "y.png"), GREEN);
        click(R.id.button_pip_sticker);
        assertEquals(View.VISIBLE, visibility(R.id.layout_sticker));
        RecyclerView list = activity.findViewById(R.id.recyclerViewSticker);
        assertEquals(2, list.getAdapter().getItemCount());

        clickItem(list, 1);
        assertEquals(1, stickerView.stickers.size());
        assertEquals(View.GONE, visibility(R.id.layout_sticker));
        float[] c = center(stickerView.stickers.get(0));
        // The centre pixel of the drawn view is green, which is y.png, the file at position 1 that
        // was tapped.
        assertEquals(GREEN, drawStickers().getPixel((int) c[0], (int) c[1]));
    }

    @Test
    public void touchSelectsAndDragsAndCornerIconsOpacityFlipZoomDelete() throws Exception {
        Sticker s = addStored(RED);
        // A down at (5, 5) misses the sticker, so dispatch returns false and the touch goes to the
        // photo below. The current selection is kept.
        MotionEvent outside = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0);
        assertFalse(stickerView.dispatchTouchEvent(outside)); // left to the photo below
        assertSame(s, stickerView.getHandlingSticker());
        stickerView.setHandlingSticker(null);
        float[] c = center(s);
        tap(stickerView, c[0], c[1]);
        assertSame(s, stickerView.getHandlingSticker());

        touch(stickerView, MotionEvent.ACTION_DOWN, c[0], c[1]);
        touch(stickerView, MotionEvent.ACTION_MOVE, c[0] + 20, c[1] + 10);
        touch(stickerView, MotionEvent.ACTION_UP, c[0] + 20, c[1] + 10);
        // The drag moves the centre by exactly the finger's offset of (20, 10).
        assertEquals(c[0] + 20, center(s)[0], 0.01);
        assertEquals(c[1] + 10, center(s)[1], 0.01);

        float[] k = corners(s);
        tap(stickerView, k[4], k[5]); // opacity, left bottom
        assertEquals(View.VISIBLE, visibility(R.id.layoutSeekBars));
        assertEquals(View.GONE, visibility(R.id.recyclerViewBottom));

        tap(stickerView, k[2], k[3]); // flip, right top
        assertEquals(View.GONE, visibility(R.id.layoutSeekBars));
        // After the flip, the left top and right top x values have swapped, which is a horizontal
        // mirror.
        assertEquals(k[2], corners(s)[0], 0.01);
        assertEquals(k[0], corners(s)[2], 0.01);

        // zoom/rotate, right bottom: the corner follows the finger
        k = corners(s);
        c = center(s);
        // Turns the centre-to-right-bottom vector (dx, dy) a quarter turn to (-dy, dx) and scales
        // it by 1.5. For example, a corner at centre + (10, 10) puts the finger at centre + (-15,
        // 15).
        float fx = c[0] - 1.5f * (k[7] - c[1]), fy = c[1] + 1.5f * (k[6] - c[0]);
        // Opening the opacity panel first lets the drag show that zooming closes it.
        tap(stickerView, k[4], k[5]);
        touch(stickerView, MotionEvent.ACTION_DOWN, k[6], k[7]);
        touch(stickerView, MotionEvent.ACTION_MOVE, fx, fy);
        touch(stickerView, MotionEvent.ACTION_UP, fx, fy);
        // The right bottom corner ends up under the finger within 0.1 px.
        assertEquals(fx, corners(s)[6], 0.1);
        assertEquals(fy, corners(s)[7], 0.1);
        assertEquals(View.GONE, visibility(R.id.layoutSeekBars));

        k = corners(s);
        tap(stickerView, k[0], k[1]); // delete, left top
        assertTrue(stickerView.stickers.isEmpty());
        assertNull(stickerView.getHandlingSticker());
        assertEquals(View.VISIBLE, visibility(R.id.recyclerViewBottom));
    }

    @Test
    public void colourAndOpacityBarsTintAndFadeHandledStickerAndKeepItsValues() throws Exception {
        Sticker first = addStored(RED);
        touch(stickerView, MotionEvent.ACTION_DOWN, center(first)[0], center(first)[1]);
        touch(stickerView, MotionEvent.ACTION_MOVE, center(first)[0] - 100, center(first)[1]);
        touch(stickerView, MotionEvent.ACTION_UP, center(first)[0], center(first)[1]);
        tap(stickerView, corners(first)[4], corners(first)[5]);
        ColorSeekBar colour = activity.findViewById(R.id.sticker_seekBar1);
        DiscreteSeekBar opacity = activity.findViewById(R.id.sticker_seekBar2);
        // The taps land at 30% and 25% of each bar; the range checks below leave room for the
        // bars' padding.
        tap(colour, colour.getWidth() * 0.3f, colour.getHeight() / 2f);
        tap(opacity, opacity.getWidth() * 0.25f, opacity.getHeight() / 2f);

        int tint = colour.getColor();
        int pos = colour.getColorBarValue(), alpha = opacity.getProgress();
        assertTrue(pos > 20 && pos < 40);
        assertTrue(alpha > 40 && alpha < 90);
        assertEquals(pos, first.getColor_bar_pos());
        assertEquals(alpha, first.getOpacity_seek2());
        float[] c = center(first);
        int pixel = drawStickers().getPixel((int) c[0], (int) c[1]);
        // The drawn centre pixel takes the bar's alpha within 2 and the tint's RGB within 5, so
        // the sticker's own red is replaced, not blended.
        assertEquals(alpha, Color.alpha(pixel), 2);
        assertEquals(Color.red(tint), Color.red(pixel), 5);
        assertEquals(Color.green(tint), Color.green(pixel), 5);
        assertEquals(Color.blue(tint), Color.blue(pixel), 5);

        Sticker second = addStored(GREEN);
        tap(stickerView, corners(second)[4], corners(second)[5]);
        // A newly handled sticker opens the panel at its own values of 0 and 255, while the first
        // sticker keeps the alpha it was given.
        assertEquals(0, colour.getColorBarValue());
        assertEquals(255, opacity.getProgress());
        assertEquals(alpha, first.getDrawable().getAlpha());

        tap(stickerView, c[0], c[1]);
        tap(stickerView, corners(first)[4], corners(first)[5]);
        // Reselecting the first sticker restores its saved bar position and opacity, and the
        // second sticker keeps full alpha.
        assertEquals(pos, colour.getColorBarValue());
        assertEquals(alpha, opacity.getProgress());
        assertEquals(255, second.getDrawable().getAlpha());
    }

    @Test
    public void backDeselectsStickerBeforeLeaving() throws Exception {
        addStored(RED);
        // The first back only drops the selection; the second back finishes the activity.
        activity.onBackPressed();
        idle();
        assertNull(stickerView.getHandlingSticker());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void savedPictureHasStickerButNoHandles() throws Exception {
        Sticker s = addStored(GREEN);
        float[] k = corners(s), c = center(s);
        // A point 8 px up and left of the left top corner, in activity coordinates, lies on the
        // delete icon drawn for the handled sticker.
        int x = stickerView.getLeft() + (int) k[0] - 8, y = stickerView.getTop() + (int) k[1] - 8;
        assertEquals(ICON_RED, activity.takeScreenShot().getPixel(x, y));

        // Saving clears the selection first, so the saved bitmap in MyUtils.bmp has no icon at
        // that point but still shows the green sticker at its centre.
        click(R.id.button_save_pip_image);
        assertNull(stickerView.getHandlingSticker());
        assertNotEquals(ICON_RED, MyUtils.bmp.getPixel(x, y));
        assertEquals(GREEN, MyUtils.bmp.getPixel(stickerView.getLeft() + (int) c[0], stickerView.getTop() + (int) c[1]));
    }
}
