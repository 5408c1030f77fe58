/*
 * Tests adding text over a photo in FrameActivity. Setup writes a flat blue 400x300 JPEG and
 * starts FrameActivity on it. The text button opens FontFragment, found by the tag
 * "FONT_FRAGMENT", over a CustomRelativeLayout layer that sits in layout_pip_main. type fills the
 * fragment's text, taps a colour swatch and presses OK, returning the fragment's TextData. touch
 * sends finger events through the activity at layer coordinates. Apply draws the texts into
 * PipView and removes the layer, while Cancel discards edits; the recreation tests send the saved
 * Bundle through a Parcel.
 */
package com.selvinix.ltbtext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.cyriro.fourdcollagephotoframe.photocollageart.bvm1.R;
import com.selvinix.pipcameralib.FrameActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Text on the photo, from FrameActivity as MainActivity starts it and its text button.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextOnPhotoTest {
    /**
     * Kept so restoreFrom can rebuild the activity with the same extras.
     */
    Intent intent;
    /**
     * Always the first activity's controller; restoreFrom replaces activity but not this field.
     */
    ActivityController<FrameActivity> controller;
    FrameActivity activity;

    @Before
    public void startFrameActivity() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File photo = new File(app.getCacheDir(), "text_photo.jpg");
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        // Red 40 and blue 200, so redPixels, which needs red over 200 and blue under 100, never
        // counts photo pixels.
        bitmap.eraseColor(Color.rgb(40, 120, 200));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        intent = new Intent(app, FrameActivity.class).putExtra("selectedImagePath", photo.getAbsolutePath())
                .putExtra("isSession", false).putExtra("MAX_SIZE", FrameActivity.MAX_SIZE_DEFAULT);
        controller = Robolectric.buildActivity(FrameActivity.class, intent).setup();
        activity = controller.get();
        idle();
    }

    static void idle() {
        // idleFor advances the clock by 100 ms, so tasks posted with short delays run as well.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    FontFragment font() {
        return (FontFragment) activity.getSupportFragmentManager().findFragmentByTag("FONT_FRAGMENT");
    }

    View child(Class<?> type, String name) {
        ViewGroup main = activity.findViewById(R.id.layout_pip_main);
        for (int i = 0; i < main.getChildCount(); i++) {
            View v = main.getChildAt(i);
            // Matching by simple name finds PipView, whose class is not imported. Void.class
            // matches no view, making the lookup name-only, and "" makes layer() type-only.
            // Returns the first match, or null once the layer is removed.
            if (type.isInstance(v) || v.getClass().getSimpleName().equals(name)) {
                return v;
            }
        }
        return null;
    }

    CustomRelativeLayout layer() {
        return (CustomRelativeLayout) child(CustomRelativeLayout.class, "");
    }

    Bitmap drawPip() {
        View pip = child(Void.class, "PipView");
        Bitmap b = Bitmap.createBitmap(pip.getWidth(), pip.getHeight(), Bitmap.Config.ARGB_8888);
        pip.draw(new Canvas(b));
        return b;
    }

    TextData type(String text, int colorIndex) {
        FontFragment f = font();
        f.editText.setText(text);
        // The colour swatch child index: 2 gives 0xFFE53935 and 4 gives 0xFF43A047.
        f.colorLayout.getChildAt(colorIndex).performClick();
        f.getView().findViewById(R.id.text_font_ok).performClick();
        idle();
        // Read after OK; it is null when the text was empty.
        return f.textData;
    }

    TextData addText(String text) {
        activity.findViewById(R.id.button_pip_text).performClick();
        idle();
        return type(text, 2);
    }

    void click(int id) {
        layer().findViewById(id).performClick();
        idle();
    }

    static float[] center(TextData d) {
        Paint.FontMetrics fm = d.textPaint.getFontMetrics();
        // xPos is the text's left edge and yPos its baseline. Ascent is negative, so with ascent
        // -30 and descent 8 the centre is 11 px above the baseline.
        return new float[]{d.xPos + d.textPaint.measureText(d.message) / 2, d.yPos + (fm.ascent + fm.descent) / 2};
    }

    // a finger on the screen, at a point of the text layer
    void touch(int action, float[] at, float dx, float dy) {
        int[] origin = new int[2];
        layer().getLocationInWindow(origin);
        // Layer coordinates plus the layer's window origin give window coordinates; dx and dy
        // shift relative to the given point.
        MotionEvent e = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, origin[0] + at[0] + dx, origin[1] + at[1] + dy, 0);
        activity.dispatchTouchEvent(e);
        e.recycle();
        idle();
    }

    @Test
    public void typedColouredTextIsAddedOverPhotoWithHeaderAndFooterHidden() {
        activity.findViewById(R.id.button_pip_text).performClick();
        idle();
        assertTrue(font().isVisible());
        TextData d = type("Hello", 2);

        // OK removes the font fragment.
        assertNull(font());
        assertEquals(View.GONE, activity.findViewById(R.id.pip_header).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.pip_footer).getVisibility());
        assertEquals(1, layer().textDataList.size());
        assertSame(d, layer().textDataList.get(0));
        assertEquals(0xFFE53935, d.textPaint.getColor());
        // the layer lies exactly over PipView, the text in its middle
        View pip = child(Void.class, "PipView");
        assertEquals(pip.getLeft(), layer().getLeft());
        assertEquals(pip.getTop(), layer().getTop());
        assertEquals(pip.getWidth(), layer().getWidth());
        assertEquals(pip.getHeight(), layer().getHeight());
        // The text is centred in the layer to within 1 px.
        assertEquals(pip.getWidth() / 2f, center(d)[0], 1);
        assertEquals(pip.getHeight() / 2f, center(d)[1], 1);
    }

    @Test
    public void dragMovesText() {
        TextData d = addText("Drag");
        float x = d.xPos, y = d.yPos;
        float[] c = center(d);
        touch(MotionEvent.ACTION_DOWN, c, 0, 0);
        touch(MotionEvent.ACTION_MOVE, c, 30, 40);
        touch(MotionEvent.ACTION_MOVE, c, 60, 20);
        touch(MotionEvent.ACTION_UP, c, 60, 20);

        // Offsets are measured from the DOWN point, so the final position is the start plus the
        // last offset (60, 20), not the sum of the moves.
        assertEquals(x + 60, d.xPos, 0.01);
        assertEquals(y + 20, d.yPos, 0.01);
        // A drag does not open the editor.
        assertNull(font());
    }

    @Test
    public void tapOpensTextForEditingAndEditReplacesIt() {
        TextData d = addText("Old");
        touch(MotionEvent.ACTION_DOWN, center(d), 0, 0);
        // DOWN and UP at one point count as a tap, which opens FontFragment with that TextData as
        // its argument.
        touch(MotionEvent.ACTION_UP, center(d), 0, 0);

        assertSame(d, font().getArguments().getSerializable("text_data"));
        assertEquals("Old", font().editText.getText().toString());
        type("New", 4);
        // Editing replaces the entry in place rather than adding one.
        assertEquals(1, layer().textDataList.size());
        assertEquals("New", layer().textDataList.get(0).message);
        assertEquals(0xFF43A047, layer().textDataList.get(0).textPaint.getColor());
    }

    // red pixels (changed from before, if given) where the text is, its PipView point at dx, dy
    static int redPixels(Bitmap b, Bitmap before, TextData d, int dx, int dy) {
        float[] c = center(d);
        int red = 0;
        // x runs from the left edge to its mirror about the centre, i.e. across the measured
        // width. y runs from baseline + ascent + descent up to the baseline.
        for (int x = (int) d.xPos; x < 2 * c[0] - d.xPos; x++) {
            for (int y = (int) (2 * c[1] - d.yPos); y < d.yPos; y++) {
                // dx and dy shift into b's coordinates; before is sampled unshifted, because both
                // come from PipView.
                int p = b.getPixel(x + dx, y + dy);
                if (Color.red(p) > 200 && Color.blue(p) < 100 && (before == null || p != before.getPixel(x, y))) {
                    red++;
                }
            }
        }
        return red;
    }

    @Test
    public void applyDrawsTextsInPipView() {
        Bitmap before = drawPip();
        TextData d = addText("WWWW");
        click(R.id.text_overlay_apply);

        assertNull(layer());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pip_header).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pip_footer).getVisibility());
        Bitmap after = drawPip();
        assertTrue(redPixels(after, before, d, 0, 0) > 50);
        // the picture that is saved holds them at the same place
        View pip = child(Void.class, "PipView");
        View main = activity.findViewById(R.id.layout_pip_main);
        Bitmap shot = activity.takeScreenShot();
        // The screenshot is offset by PipView's position in the main layout plus the main layout's
        // own position.
        assertTrue(redPixels(shot, null, d, pip.getLeft() + main.getLeft(), pip.getTop() + main.getTop()) > 50);
        // Pixels away from the text are unchanged.
        assertEquals(before.getPixel(2, 2), after.getPixel(2, 2));
    }

    @Test
    public void cancelLeavesTextsUnchanged() {
        TextData d = addText("Keep");
        click(R.id.text_overlay_apply);
        Bitmap applied = drawPip();

        addText("More");
        // Reopening shows the applied text again alongside "More".
        TextData shown = layer().textDataList.get(0);
        touch(MotionEvent.ACTION_DOWN, center(shown), 0, 0);
        touch(MotionEvent.ACTION_MOVE, center(shown), 0, 50);
        touch(MotionEvent.ACTION_UP, center(shown), 0, 50);
        assertEquals(2, layer().textDataList.size());
        click(R.id.text_overlay_cancel);

        assertNull(layer());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pip_header).getVisibility());
        assertTrue(applied.sameAs(drawPip()));
        // The layer holds a different TextData than the applied one, so dragging it and cancelling
        // leaves the applied picture unchanged.
        assertFalse(d == shown);
    }

    @Test
    public void backClosesFontFragmentThenTextLayer() {
        activity.findViewById(R.id.button_pip_text).performClick();
        idle();
        // The first back closes only the font panel; the second closes the layer without finishing
        // the activity.
        activity.onBackPressed();
        idle();
        assertNull(font());
        assertNotNull(layer());

        activity.onBackPressed();
        idle();
        assertNull(layer());
        assertFalse(activity.isFinishing());
        assertTrue(activity.findViewById(R.id.pip_header).isShown());
        assertTrue(activity.findViewById(R.id.pip_footer).isShown());
    }

    @Test
    public void textsSurviveRecreationThroughSerialization() {
        Bitmap before = drawPip();
        addText("Saved");
        click(R.id.text_overlay_apply);
        Bitmap applied = drawPip();

        Bundle saved = new Bundle();
        // State is saved before pause here; the next test saves it after stop.
        controller.saveInstanceState(saved).pause().stop().destroy();
        restoreFrom(saved);

        // Guards against a trivial pass: applying must have changed PipView.
        assertFalse(before.sameAs(applied));
        assertTrue(applied.sameAs(drawPip()));
    }

    // recreate() hands the same Bundle over; parcelling it makes the texts really serialized
    void restoreFrom(Bundle saved) {
        Parcel parcel = Parcel.obtain();
        saved.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // The test's class loader lets the serialized text data be read back when the Bundle is
        // unparcelled.
        Bundle restored = parcel.readBundle(getClass().getClassLoader());
        parcel.recycle();
        // setup(Bundle) hands the restored state to the new activity's create and restore steps.
        activity = Robolectric.buildActivity(FrameActivity.class, intent).setup(restored).get();
        idle();
    }

    @Test
    public void leavingWithFontPanelOpenKeepsAppliedTextsDrawnAfterRecreation() {
        addText("Saved");
        click(R.id.text_overlay_apply);
        Bitmap applied = drawPip();
        activity.findViewById(R.id.button_pip_text).performClick();
        idle();
        assertTrue(font().isVisible());

        // Home with targetSdk 34: the state is saved after onStop
        Bundle saved = new Bundle();
        controller.pause().stop().saveInstanceState(saved).destroy();
        restoreFrom(saved);

        // After recreation the open panel and the layer are gone, but the applied text is still
        // drawn.
        assertNull(font());
        assertNull(layer());
        assertTrue(applied.sameAs(drawPip()));
    }

    @Test
    public void okWithEmptyTextAddsNothing() {
        activity.findViewById(R.id.button_pip_text).performClick();
        idle();
        assertNull(type("", 0));
        assertNull(font());
        assertEquals(0, layer().textDataList.size());
        // The layer holds a single child and no text entries.
        assertEquals(1, layer().getChildCount());
    }
}
