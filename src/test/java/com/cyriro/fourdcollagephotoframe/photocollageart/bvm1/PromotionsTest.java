/*
 * Checks how the home activity fetches, shows, caches and opens its promotions, against a stub
 * HTTP server that serves a temporary folder holding one home JSON document. setUp clears
 * UpdateUtils' shared promo lists, resets AdsConfig's counters, starts the server and sets
 * api.base.url. startHome then builds MainActivity, waits for OkHttp's calls to finish and drains
 * the main looper. The tests vary the source: server up, server stopped, or the device reported
 * offline, with or without a cached copy written to FileUtil's home-ad file. Helpers read view
 * texts, lay lists out at a fixed size and check the next VIEW intent.
 */
package com.cyriro.fourdcollagephotoframe.photocollageart.bvm1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyriro.fourdcollagephotoframe.photocollageart.bvm1.activity.AppsHubActivity;
import com.cyriro.fourdcollagephotoframe.photocollageart.bvm1.activity.FullScreenAdBasic;
import com.cyriro.fourdcollagephotoframe.photocollageart.bvm1.activity.FullScreenAdGradient;
import com.cyriro.fourdcollagephotoframe.photocollageart.bvm1.activity.FullScreenAdRoundRect;
import com.cyriro.fourdcollagephotoframe.photocollageart.bvm1.adsconfig.AdsConfig;
import com.selvinix.StickerDemo.rest.ApiClient;
import com.selvinix.StickerDemo.utils.FileUtil;
import com.selvinix.StickerDemo.utils.UpdateUtils;
import com.selvinix.galleryltb.GalleryFragment;
import com.selvinix.libltb.CollageHelper;
import com.selvinix.pipcameralib.AppConts;
import com.squareup.picasso.PicassoProvider;
import com.startapp.android.publish.ads.banner.Banner;
import com.sun.net.httpserver.HttpServer;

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
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import stubserver.StubServer;

/** The home screen's promotions from the app's start, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class PromotionsTest {
    /**
     * The app's package. It names the JSON file the stub serves for the home request, and the rate
     * and share targets are built from it.
     */
    private static final String PKG = "com.cyriro.fourdcollagephotoframe.photocollageart.bvm1";
    /**
     * Prefix put in front of a bare package name from appLink. Full URLs in appLink are opened
     * unchanged, as the grid and full-screen checks show.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private HttpServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity home;

    /**
     * One promo entry. The icon path is relative to the server root, and the link is either a bare
     * package name or a full URL.
     */
    private static String app(String name, String link) {
        return "{\"appIcon\":\"icons/" + name + ".png\",\"appName\":\"" + name + "\",\"appLink\":\"" + link + "\"}";
    }

    /**
     * Three grid entries, three circle entries and one full-screen entry. Every name is prefixed
     * with p, so a test can tell a cached copy ("Cached...") from the server's answer. Grid2 and
     * Full1 carry full URLs; the others carry package names.
     */
    private static String homeJson(String p) {
        return "{\"advDetail\":[" + app(p + "Grid1", "com.example.grid1") + "," + app(p + "Grid2", "https://example.org/grid2")
                + "," + app(p + "Grid3", "com.example.grid3") + "],\"advDetailCircleAds\":[" + app(p + "Circle1", "com.example.circle1")
                + "," + app(p + "Circle2", "com.example.circle2") + "," + app(p + "Circle3", "com.example.circle3")
                + "],\"fullAdsSubList\":[" + app(p + "Full1", "https://example.org/full1") + "]}";
    }

    @Before
    public void setUp() throws Exception {
        // These static fields are reset before each test, so a previous test's promos or ad
        // counters cannot change what MainActivity shows.
        UpdateUtils.homeAdsData = null;
        UpdateUtils.fullAdData = null;
        AdsConfig.amfbstqct = 0;
        AdsConfig.fullqctAdCount = 1;
        File data = tmp.newFolder("data");
        new File(data, "home").mkdir();
        // The document goes to home/<package>.json under the served folder, next to nothing else,
        // so the home request always gets the plain homeJson("") answer.
        Files.write(new File(data, "home/" + PKG + ".json").toPath(), homeJson("").getBytes(StandardCharsets.UTF_8));
        server = StubServer.start(0, data);
        // The port is read from the server bound on port 0, so parallel or repeated runs do not
        // clash.
        System.setProperty("api.base.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        // Picasso needs its provider registered before the activity loads promo icons.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void tearDown() {
        server.stop(0);
        System.clearProperty("api.base.url");
    }

    private void startHome() throws InterruptedException {
        // setup() runs create, start and resume, so the home request is already on its way when
        // this returns.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        home = controller.get();
        // the home-ads answer is posted to the main looper once OkHttp's call is over
        Dispatcher calls = ((OkHttpClient) ApiClient.getClient().callFactory()).dispatcher();
        // Polls OkHttp's dispatcher every 20 ms, up to 250 times (about 5 s), and stops as soon as
        // no call is running.
        for (int i = 0; i < 250 && calls.runningCallsCount() > 0; i++) {
            Thread.sleep(20);
        }
        // Idling runs the answer that was posted to the main looper, so the promos are on screen
        // before any assertion.
        shadowOf(Looper.getMainLooper()).idle();
        // drop the permission request of onCreate
        while (shadowOf(home).getNextStartedActivityForResult() != null) {
            // A started-for-result intent also appears in the plain started list, so both are
            // popped in step. Otherwise assertOpens would first meet the permission request.
            shadowOf(home).getNextStartedActivity();
        }
    }

    private void writeCache(String json) throws Exception {
        // Writes straight into the file the app uses as its home-ad cache, so a start without the
        // server can fall back on it.
        Files.write(FileUtil.getHomeAdFile(RuntimeEnvironment.getApplication()).toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    private static void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline even though the stub server is still
        // running.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void assertOpens(Activity activity, String url) {
        // getNextStartedActivity removes the intent it returns, so calls in a row check launches
        // in order. A missing launch fails with a NullPointerException on the next line.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    /**
     * A RecyclerView creates view holders only after it is measured and laid out. Without this,
     * findViewHolderForAdapterPosition would return null.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private void click(int id) {
        home.findViewById(id).performClick();
        // Idling lets handlers posted by the click run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startShowsServerPromosCachesThemAndTapsOpenTheStore() throws Exception {
        startHome();

        assertEquals(View.VISIBLE, home.findViewById(R.id.layoutAdBottom).getVisibility());
        RecyclerView grid = laidOut(home.findViewById(R.id.recyclerViewAdBottom));
        assertEquals(3, grid.getAdapter().getItemCount());
        // The first circle entry is shown at once; one 4 s step later it has moved on to the
        // second.
        assertEquals("Circle1", text(home, R.id.promo_button_text));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("Circle2", text(home, R.id.promo_button_text));
        assertEquals("Full1", UpdateUtils.fullAdData.get(0).getAppName());
        // The cache must hold the server's answer byte for byte; serverDownUsesCachedCopy relies
        // on reading this file back.
        assertEquals(homeJson(""), new String(Files.readAllBytes(FileUtil.getHomeAdFile(home).toPath()), StandardCharsets.UTF_8));

        // Grid1's link is a package name, so it opens STORE plus that name; Grid2's full URL is
        // opened unchanged.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layoutAd).performClick();
        assertOpens(home, STORE + "com.example.grid1");
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.layoutAd).performClick();
        assertOpens(home, "https://example.org/grid2");
        // The promo button opens the circle entry shown now, Circle2 after the rotation above, not
        // the first one.
        home.findViewById(R.id.llPromo).performClick();
        assertOpens(home, STORE + "com.example.circle2");
    }

    @Test
    public void serverDownUsesCachedCopyAndBackAsksToExit() throws Exception {
        // The cached copy uses the "Cached" prefix, so a passing check proves it came from the
        // file and not the server.
        writeCache(homeJson("Cached"));
        // Stopping the server before startHome makes the home request fail, leaving the cache file
        // as the only source.
        server.stop(0);
        startHome();

        assertEquals("CachedCircle1", text(home, R.id.promo_button_text));
        assertEquals(3, ((RecyclerView) home.findViewById(R.id.recyclerViewAdBottom)).getAdapter().getItemCount());

        // With promos loaded, back shows an exit dialog instead of finishing. No only closes it; a
        // second back shows a new dialog whose Yes finishes the activity.
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(1, ((RecyclerView) dialog.findViewById(R.id.promoExitApps)).getAdapter().getItemCount());
        dialog.findViewById(R.id.promoExitNo).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.promoExitYes).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void noCacheAndServerDownLeavesAWorkingScreen() throws Exception {
        server.stop(0);
        startHome();

        // Without a server or a cache the shared data stays null, and the bottom promo area is
        // hidden rather than left empty.
        assertNull(UpdateUtils.homeAdsData);
        assertEquals(View.GONE, home.findViewById(R.id.layoutAdBottom).getVisibility());
        click(R.id.rlappshub);
        // The hub button then only shows a toast, and no full-screen ad is started for a result.
        assertEquals("Data Not Available !", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivityForResult());

        home.onBackPressed();
        // Back finishes at once, with no exit dialog.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(home.isFinishing());
    }

    @Test
    public void bannerIsLoadedAgainWhenTheHomeScreenComesBack() throws Exception {
        startHome();
        ViewGroup banner = home.findViewById(R.id.adView);
        // Stopping the activity empties the banner container. Restart and resume must add a Banner
        // again, checked as the last child.
        controller.pause().stop();
        assertEquals(0, banner.getChildCount());
        controller.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(banner.getChildAt(banner.getChildCount() - 1) instanceof Banner);
    }

    @Test
    public void offlineCirclePromoRotatesEvery4sOnlyWhileResumed() throws Exception {
        // A cached copy plus no network: the promos come from the file alone.
        writeCache(homeJson(""));
        goOffline();
        startHome();
        assertEquals("Circle1", text(home, R.id.promo_button_text));

        String[] expected = {"Circle2", "Circle3", "Circle1"};
        for (String name : expected) {
            // Each step advances 3900 ms and checks the text has not changed yet, then 100 ms more
            // and checks that it has, which pins the period at 4 s. The third step wraps from
            // Circle3 back to Circle1.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
            assertFalse(name.equals(text(home, R.id.promo_button_text)));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertEquals(name, text(home, R.id.promo_button_text));
        }
        // While the activity is paused, 12 s (three periods) pass with the text still Circle1, so
        // rotation really stops. After resume, one period moves it to Circle2.
        controller.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        assertEquals("Circle1", text(home, R.id.promo_button_text));
        controller.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("Circle2", text(home, R.id.promo_button_text));

        // offline: the apps hub only tells so, and back leaves without the exit dialog
        click(R.id.rlappshub);
        assertEquals(home.getString(R.string.no_internet_message), ShadowToast.getTextOfLatestToast());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void rateMoreAndShareOpenTheStoreOrShare() throws Exception {
        startHome();
        // The rate and more buttons and the matching menu items must open the same targets; share
        // sends text that contains the app's store link.
        click(R.id.pip_collage_rate);
        assertOpens(home, STORE + PKG);
        click(R.id.rlmore);
        assertOpens(home, AppConts.MORE_APPS_LINK);
        home.onOptionsItemSelected(new RoboMenuItem(R.id.action_rate));
        assertOpens(home, STORE + PKG);
        home.onOptionsItemSelected(new RoboMenuItem(R.id.action_more));
        assertOpens(home, AppConts.MORE_APPS_LINK);
        home.onOptionsItemSelected(new RoboMenuItem(R.id.action_share));
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(STORE + PKG));
    }

    /** Opens the store from the full-screen ad the home screen started, closes it and hands its result back. */
    private void closeAdAndReturn(Class<?> style, int requestCode, boolean byBack) {
        // The home screen started the ad for a result. Its class shows which ad style was chosen,
        // and its request code shows which flow continues afterwards.
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(style.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        @SuppressWarnings("unchecked")
        Activity ad = Robolectric.buildActivity((Class<? extends Activity>) style, started.intent).setup().get();
        assertEquals("Full1", text(ad, R.id.promoAdName));
        ad.findViewById(R.id.promoAdOpen).performClick();
        assertOpens(ad, "https://example.org/full1");
        if (byBack) {
            ad.onBackPressed();
        } else {
            ad.findViewById(R.id.promoAdClose).performClick();
        }
        assertTrue(ad.isFinishing());
        // The ad's result code equals the request code. receiveResult hands it to home, because
        // Robolectric does not pass results between separately built activities.
        assertEquals(requestCode, shadowOf(ad).getResultCode());
        shadowOf(home).receiveResult(started.intent, shadowOf(ad).getResultCode(), null);
        // Idling runs whatever home starts in response, so the caller can read the next launch.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void appsHubShowsTheFullScreenAdsInTurnThenListsTheApps() throws Exception {
        startHome();
        click(R.id.rlappshub);
        // Each hub tap uses request code 800, and the ad styles cycle Basic, Gradient, RoundRect,
        // then Basic again. Closing by the Close button or by back both lead on.
        closeAdAndReturn(FullScreenAdBasic.class, 800, false);

        Intent hubIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(AppsHubActivity.class.getName(), hubIntent.getComponent().getClassName());
        AppsHubActivity hub = Robolectric.buildActivity(AppsHubActivity.class, hubIntent).setup().get();
        RecyclerView list = laidOut(hub.findViewById(R.id.promoAppsList));
        assertEquals(3, list.getAdapter().getItemCount());
        // Position 2 is Grid3, whose link is a package name, so the hub opens STORE plus that
        // name.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertOpens(hub, STORE + "com.example.grid3");

        click(R.id.rlappshub);
        closeAdAndReturn(FullScreenAdGradient.class, 800, true);
        click(R.id.rlappshub);
        closeAdAndReturn(FullScreenAdRoundRect.class, 800, false);
        click(R.id.rlappshub);
        closeAdAndReturn(FullScreenAdBasic.class, 800, false);
    }

    @Test
    public void editingFlowsGoOnAfterTheFullScreenAdCloses() throws Exception {
        startHome();
        // With AdsConfig.amfbstqct at 3 before a click, that editing button starts a full-screen
        // ad before going on.
        AdsConfig.amfbstqct = 3;
        click(R.id.pip_collage_pip);
        // Request code 100 (the pip button) leads to an image picker intent and does not open the
        // gallery fragment.
        closeAdAndReturn(FullScreenAdBasic.class, 100, false);
        Intent picker = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());
        assertNull(CollageHelper.getGalleryFragment(home));

        int[] buttons = {R.id.pip_collage_scrapbook, R.id.pip_collage_collage, R.id.pip_collage_blur};
        // Scrapbook, collage and blur continue with codes 200, 300 and 400, while the styles go on
        // cycling after the pip's Basic. Each returns to a visible GalleryFragment that is in
        // scrapbook mode only for 200.
        int[] codes = {200, 300, 400};
        Class<?>[] styles = {FullScreenAdGradient.class, FullScreenAdRoundRect.class, FullScreenAdBasic.class};
        for (int i = 0; i < buttons.length; i++) {
            AdsConfig.amfbstqct = 3;
            click(buttons[i]);
            closeAdAndReturn(styles[i], codes[i], true);
            GalleryFragment gallery = CollageHelper.getGalleryFragment(home);
            assertNotNull(gallery);
            assertTrue(gallery.isVisible());
            assertEquals(codes[i] == 200, gallery.isScrapBook);
        }
    }
}
