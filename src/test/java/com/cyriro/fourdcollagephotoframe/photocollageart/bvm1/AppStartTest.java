/*
 * Runs the app's launcher activity under Robolectric with native graphics and checks its home
 * screen, then saves a picture of it. Unless api.base.url is already set, startServer starts the
 * stub HTTP server on a free port, serving stubs/server/data, and publishes its address through
 * that system property. stopServer undoes both only when this class started the server, so a URL
 * given from outside is left in place. The test waits for the promo icon, checks the buttons, the
 * promo and the banner, and draws the decor view into target/home-screen.png.
 */
package com.cyriro.fourdcollagephotoframe.photocollageart.bvm1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;


import com.squareup.picasso.PicassoProvider;
import com.startapp.android.publish.ads.banner.Banner;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubserver.StubServer;

/**
 * Starts the app as the launcher does, against the stub server and its sample data, and leaves a
 * picture of the home screen in target/home-screen.png. The README's start command runs this test
 * with api.base.url pointing at a stub server it started itself.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    /**
     * Non-null only when startServer started the stub itself; stopServer uses this to decide
     * whether the server and the property are its own to remove.
     */
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // A property that is already set means an outside server is in use, so none is started and
        // the given URL is kept.
        if (System.getProperty("api.base.url") == null) {
            // Port 0 lets the system choose a free port, which the next line reads back from the
            // bound address.
            server = StubServer.start(0, new File("stubs/server/data"));
            System.setProperty("api.base.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        }
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
            System.clearProperty("api.base.url");
        }
    }

    @Test
    public void launcherStartsHomeScreenWithPromosAndFallbackBanner() throws Exception {
        // Registers Picasso's provider, which Robolectric does not create on its own, so Picasso
        // can load the promo icon during the test.
        Robolectric.setupContentProvider(PicassoProvider.class);
        Context context = RuntimeEnvironment.getApplication();
        // The launcher activity is resolved from the manifest instead of being named, so the test
        // starts whatever the launcher would start.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity home = Robolectric.buildActivity(launcher, launch).setup().get();
        // the home-ads answer and the promo icon arrive from other threads, the ad failures on the main looper
        for (int i = 0; i < 50 && !(((ImageView) home.findViewById(R.id.promo_button_image)).getDrawable() instanceof BitmapDrawable); i++) {
            // Each round sleeps 100 ms of real time and advances the main looper by 100 ms. With
            // 50 rounds the background work gets about 5 s, and the loop stops early once the icon
            // is a BitmapDrawable.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // A last idle runs whatever the final round posted, so the checks below see a settled
        // screen.
        shadowOf(Looper.getMainLooper()).idle();

        int[] buttons = {R.id.pip_collage_pip, R.id.pip_collage_camera, R.id.pip_collage_collage, R.id.pip_collage_scrapbook,
                R.id.pip_collage_blur, R.id.pip_collage_rate, R.id.rlappshub, R.id.rlmore};
        for (int id : buttons) {
            // isShown is true only when the view and every ancestor are visible and attached, so a
            // hidden parent layout also fails here.
            assertTrue(home.findViewById(id).isShown());
        }
        assertTrue(((TextView) home.findViewById(R.id.promo_button_text)).getText().length() > 0);
        assertTrue(((ImageView) home.findViewById(R.id.promo_button_image)).getDrawable() instanceof BitmapDrawable);
        assertEquals(View.VISIBLE, home.findViewById(R.id.layoutAdBottom).getVisibility());
        ViewGroup banner = home.findViewById(R.id.adView);
        // The last child is checked because the container may hold other views before the banner;
        // a Banner at the end shows the banner was added.
        assertTrue(banner.getChildAt(banner.getChildCount() - 1) instanceof Banner);

        View root = home.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, so the picture covers the whole window.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // mkdirs makes sure target exists on a clean checkout; its result is ignored because the
        // folder may already be there.
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/home-screen.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
