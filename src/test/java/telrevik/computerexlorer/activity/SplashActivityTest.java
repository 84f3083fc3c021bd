/*
 * Tests SplashActivity, WebActivity and BackActivity under Robolectric against a local backend
 * server started for each test. The splash catalog comes either from the JSON and timestamp cached
 * through PrefsManager or from the backend, and fills the static lists appNames, appLinks and
 * iconUrls on SplashActivity. These statics outlive any activity, so setUp clears them, and tests
 * clear appNames before a relaunch to see it refilled. AppConfig.appCode selects the catalog the
 * backend serves. Results arrive asynchronously, so tests wait with AppTestSupport.await on the
 * grid adapter or the list size.
 */
package telrevik.computerexlorer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.webkit.WebView;
import android.widget.GridView;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import telrevik.computerexlorer.AppTestSupport;
import telrevik.computerexlorer.MainActivity;
import telrevik.computerexlorer.R;
import unnamed.AppConfig;
import unnamed.NetworkRequest;
import unnamed.PrefsManager;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * A one-app catalog in the cached shape: a data array of objects with application_name,
     * application_link and icon.
     */
    private static final String CACHED = "{\"data\":[{\"application_name\":\"Cached App\","
            + "\"application_link\":\"https://example.com/cached\",\"icon\":\"c.png\"}]}";
    /**
     * Local server; its registrations list records each registration request body.
     */
    private BackendServer backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        backend = AppTestSupport.startBackend();
        app = RuntimeEnvironment.getApplication();
        // appCode is static and one test sets it to "nosuchapp", so every test starts from the
        // served code.
        AppConfig.appCode = "computerexlorer";
        // Clears the catalog lists left by any earlier test.
        SplashActivity.appNames.clear();
        SplashActivity.appLinks.clear();
        SplashActivity.iconUrls.clear();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private SplashActivity launch() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private SplashActivity launchWithCatalog() {
        SplashActivity splash = launch();
        GridView grid = splash.findViewById(R.id.gvMoreApps);
        // Waits until the catalog has reached the grid.
        AppTestSupport.await(() -> grid.getAdapter() != null);
        return splash;
    }

    private void cache(String json, long hoursAgo) {
        PrefsManager prefs = PrefsManager.getInstance(app);
        prefs.writePref("splash1_json", json);
        // The timestamp is hoursAgo hours before now, in dd-MM-yyyy HH:mm:ss. For example, 6 gives
        // now minus 21,600,000 ms, and a negative value puts it in the future.
        prefs.writePref("time_of_get_app_splash", new SimpleDateFormat("dd-MM-yyyy HH:mm:ss")
                .format(new Date(System.currentTimeMillis() - hoursAgo * 3600 * 1000)));
    }

    private void goOffline() {
        // A null active network makes the app see itself offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void firstLaunchFillsTheGridCachesTheCatalogAndRegistersOnce() {
        SplashActivity splash = launchWithCatalog();
        GridView grid = splash.findViewById(R.id.gvMoreApps);
        // The backend serves four apps for this app code.
        assertEquals(4, grid.getAdapter().getCount());
        PrefsManager prefs = PrefsManager.getInstance(app);
        // The fetched JSON, with its "Word Puzzle" entry, is now cached along with a fetch time.
        assertTrue(prefs.readPref("splash1_json").contains("Word Puzzle"));
        assertFalse(prefs.readPref("time_of_get_app_splash").isEmpty());
        assertEquals(1, backend.registrations.size());
        // The body is form-encoded, so the space in the app name travels as +.
        assertTrue(backend.registrations.get(0).contains("app_name=Computer+Explorer"));
        // The "gm" entry in the package-named preferences is set to "1" after that registration.
        assertEquals("1", app.getSharedPreferences(app.getPackageName(), 0).getString("gm", ""));

        // A tap opens the app's link, or toasts when nothing handles it.
        shadowOf(grid).performItemClick(1);
        Intent opened = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(SplashActivity.appLinks.get(1), opened.getDataString());
        // With checks on, the link's view intent resolves to nothing, so the tap falls back to a
        // toast.
        shadowOf(app).checkActivities(true);
        shadowOf(grid).performItemClick(1);
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
        shadowOf(app).checkActivities(false);

        // A later launch within six hours reads the cache and registers no more.
        backend.stop();
        // Cleared so a count of four must come from the new load.
        SplashActivity.appNames.clear();
        GridView again = launch().findViewById(R.id.gvMoreApps);
        assertEquals(4, again.getAdapter().getCount());
        assertEquals(1, backend.registrations.size());
    }

    @Test
    public void theCacheIsReadForFiveHoursAndFetchedAgainFromSixOrWhenTheClockWentBack() {
        // At 0 and 5 hours the cached one-app catalog is used; the boundary lies between 5 and 6
        // hours.
        for (long hours : new long[] {0, 5}) {
            cache(CACHED, hours);
            GridView grid = launch().findViewById(R.id.gvMoreApps);
            assertEquals(1, grid.getAdapter().getCount());
            assertEquals("Cached App", SplashActivity.appNames.get(0));
        }
        // At 6 hours, and with a timestamp an hour ahead, the catalog is fetched again and
        // replaces the cache, which then holds "Photo Notes".
        for (long hours : new long[] {6, -1}) {
            cache(CACHED, hours);
            // Cleared so the await below waits for the fresh fetch, not the old names.
            SplashActivity.appNames.clear();
            launch();
            AppTestSupport.await(() -> SplashActivity.appNames.size() == 4);
            assertTrue(PrefsManager.getInstance(app).readPref("splash1_json").contains("Photo Notes"));
        }
    }

    @Test
    public void aCatalogWithoutDataKeepsTheGridEmptyAndAnEmptyOneIsFetched() {
        // A cache without a data array leaves the grid without an adapter, though its privacy_link
        // is still read into AppConfig.
        cache("{\"privacy_link\":\"https://policy.example/p\"}", 0);
        GridView grid = launch().findViewById(R.id.gvMoreApps);
        assertNull(grid.getAdapter());
        assertEquals("https://policy.example/p", AppConfig.privacyLink);

        // An empty data array counts as no cache and triggers a fetch of the four apps.
        cache("{\"data\":[]}", 0);
        launch();
        AppTestSupport.await(() -> SplashActivity.appNames.size() == 4);
    }

    @Test
    public void aFailedRequestReportsItsStatusAndLeavesTheCacheEmpty() throws Exception {
        List<String> answers = new ArrayList<>();
        // Records each outcome as text, so the order and statuses can be compared at once.
        NetworkRequest.Callback callback = new NetworkRequest.Callback() {
            @Override
            public void onSuccess(int statusCode, String data) {
                answers.add("ok " + statusCode);
            }

            @Override
            public void onFailure(int statusCode, String data) {
                answers.add("failed " + statusCode);
            }
        };
        // The list is checked right after the third call, so request must call back before
        // returning.
        NetworkRequest.request("", "splash_3/computerexlorer", false, callback);
        NetworkRequest.request("", "splash_3/nosuchapp", false, callback);
        backend.stop();
        // With the server stopped there is no HTTP status, and the failure reports 0.
        NetworkRequest.request("", "splash_3/computerexlorer", false, callback);
        assertEquals(List.of("ok 200", "failed 404", "failed 0"), answers);

        SplashActivity splash = launch();
        // Gives the failing fetch time to finish; the idle then runs whatever it posted to the
        // main looper.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(((GridView) splash.findViewById(R.id.gvMoreApps)).getAdapter());
        // The failed fetch writes nothing, so the cache stays empty.
        assertEquals("", PrefsManager.getInstance(app).readPref("splash1_json"));
    }

    @Test
    public void theMenuRatesOpensThePolicyAndMoreAppsAndSharesTheBanner() {
        SplashActivity splash = launchWithCatalog();
        shadowOf(splash).clickMenuItem(R.id.rate);
        // Rate opens the app's own link.
        assertEquals(AppConfig.appLink, shadowOf(splash).getNextStartedActivity().getDataString());

        shadowOf(splash).clickMenuItem(R.id.more);
        // More opens the developer page, with the space URL-encoded as %20.
        assertEquals("https://play.google.com/store/apps/developer?id=Sample%20Developer",
                shadowOf(splash).getNextStartedActivity().getDataString());

        shadowOf(splash).clickMenuItem(R.id.privacy_policy);
        Intent policy = shadowOf(splash).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), policy.getComponent().getClassName());
        // The policy link comes from the served catalog, and the web screen loads it.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, policy).setup().get();
        WebView view = web.findViewById(R.id.wvPrivacyPolicy);
        assertEquals("http://blog.sampledeveloper.example/privacy", shadowOf(view).getLastLoadedUrl());

        // Share first asks for storage access, then sends the banner through a chooser.
        shadowOf(splash).clickMenuItem(R.id.share);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE,
                shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);
        // The permission request uses code 3.
        assertEquals(3, shadowOf(splash).getLastRequestedPermission().requestCode);
        // Clears older started intents so the next read is the chooser.
        shadowOf(app).clearNextStartedActivities();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The host has no media store: the inserted image is written to a stream here.
        ShadowContentResolver media = shadowOf(app.getContentResolver());
        Uri banner = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1);
        ByteArrayOutputStream image = new ByteArrayOutputStream();
        // Maps the expected image URI to the stream, so the banner the app inserts and writes
        // through the resolver lands in image.
        media.registerOutputStream(banner, image);
        shadowOf(splash).clickMenuItem(R.id.share);
        Intent chooser = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the share text, then " Created By :", then the app link.
        assertEquals(AppConfig.shareText + " Created By :" + AppConfig.appLink, share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(banner, share.getParcelableExtra(Intent.EXTRA_STREAM));
        // The banner was really written, not just referenced.
        assertTrue(image.size() > 0);

        goOffline();
        // Offline, the policy item toasts instead of opening the web screen.
        shadowOf(splash).clickMenuItem(R.id.privacy_policy);
        assertEquals("No Internet Connection..", ShadowToast.getTextOfLatestToast());
        shadowOf(splash).clickMenuItem(R.id.more);
        // Offline, More starts nothing.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void theStartImageOpensTheDesktop() {
        SplashActivity splash = launch();
        splash.findViewById(R.id.llstart).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backWithoutCatalogDataExitsOnASecondPressWithinTwoSeconds() {
        // The backend answers 404 for this code, so no catalog loads.
        AppConfig.appCode = "nosuchapp";
        SplashActivity splash = launch();
        splash.onBackPressed();
        // 2.1 s passes, longer than the two-second window, so the next press counts as a first
        // press again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        splash.onBackPressed();
        // A first press within the window only arms the exit.
        assertFalse(splash.isFinishing());
        splash.onBackPressed();
        // A press within two seconds of the previous one finishes.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backWithCatalogDataOpensTheExitScreenWhoseYesAndNoClose() {
        SplashActivity splash = launchWithCatalog();
        splash.onBackPressed();
        // With a catalog, back opens the exit screen instead of finishing.
        Intent exit = shadowOf(splash).getNextStartedActivity();
        assertEquals(BackActivity.class.getName(), exit.getComponent().getClassName());
        assertFalse(splash.isFinishing());

        BackActivity back = Robolectric.buildActivity(BackActivity.class, exit).setup().get();
        GridView apps = back.findViewById(R.id.gvExitApps);
        // The exit screen shows the four catalog apps from the shared static lists.
        assertEquals(4, apps.getAdapter().getCount());
        shadowOf(apps).performItemClick(2);
        // A tap opens that app's link.
        assertEquals(SplashActivity.appLinks.get(2), shadowOf(back).getNextStartedActivity().getDataString());
        back.findViewById(R.id.exit_no).performClick();
        assertTrue(back.isFinishing());

        // A second exit screen from the same intent tests the other button.
        BackActivity again = Robolectric.buildActivity(BackActivity.class, exit).setup().get();
        again.findViewById(R.id.exit_yes).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void theWebPageHandsOtherLinksToTheSystemAndBackClosesIt() {
        WebActivity web = Robolectric.buildActivity(WebActivity.class).setup().get();
        WebView view = web.findViewById(R.id.wvPrivacyPolicy);
        // Started with no intent, the screen loads AppConfig.privacyLink.
        assertEquals(AppConfig.privacyLink, shadowOf(view).getLastLoadedUrl());
        // Web links stay in the WebView (false); other schemes go to the system as a view intent
        // (true).
        assertFalse(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://example.com/"));
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "mailto:team@example.com"));
        assertEquals("mailto:team@example.com", shadowOf(web).getNextStartedActivity().getDataString());
        // A scheme that no installed app handles leaves the page as it is.
        shadowOf(web.getApplication()).checkActivities(true);
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "market://details?id=x"));
        // Back closes the web screen.
        web.onBackPressed();
        assertTrue(web.isFinishing());
    }
}
