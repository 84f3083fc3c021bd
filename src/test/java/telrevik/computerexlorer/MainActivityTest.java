/*
 * Exercises MainActivity under Robolectric. Each test builds the activity with launch(), clicks
 * views or calls its methods, then reads visibility, drawables, started intents, dialogs, toasts
 * and popups through Robolectric shadows. install() makes an app exist by registering a launcher
 * activity with the shadow package manager. A test can therefore press a tile once to see the
 * install dialog, which installDialogFor checks, then install the app and press again to see it
 * launch. The helpers share app, pm and main, and main is set only by launch(), so every view
 * helper must run after it.
 */
package telrevik.computerexlorer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.File;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import telrevik.computerexlorer.activity.BackActivity;
import unnamed.GridItem;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The test application; its shadow controls started-activity checks, popups, permissions and
     * broadcasts.
     */
    private Application app;
    /**
     * Package manager whose shadow install() and the all-apps test add launcher activities to or
     * remove them from.
     */
    private PackageManager pm;
    /**
     * Activity under test; each launch() replaces it, so a test that launches again works only on
     * the newest instance.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        pm = app.getPackageManager();
        // Makes sure /sdcard exists before any test or launch touches paths under it.
        new File("/sdcard").mkdirs();
    }

    @After
    public void tearDown() {
        // Empties the recycle bin folder so a file left by one test, such as old.txt, cannot make
        // the bin icon show as filled in the next. Only plain files go, since File.delete fails on
        // a non-empty directory.
        for (File f : new File("/sdcard/Recycle Bin").listFiles()) {
            f.delete();
        }
    }

    private MainActivity launch() {
        // setup() drives the activity through create, start and resume to a visible window.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets delayed main-looper work posted during startup run before the test inspects views.
        idle(200);
        return main;
    }

    private static void idle(long millis) {
        // Advances the paused main looper's clock by the given time and runs every task due in it,
        // so delayed posts and animations finish without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void install(String packageName, String label) {
        // For example, install("com.example.notes", "Notes") adds
        // com.example.notes/com.example.notes.Main. addActivityIfNotPresent keeps a second call
        // for the same package from adding a duplicate.
        ComponentName component = new ComponentName(packageName, packageName + ".Main");
        ActivityInfo info = shadowOf(pm).addActivityIfNotPresent(component);
        // nonLocalizedLabel is the label the all-apps list shows for the row.
        info.nonLocalizedLabel = label;
        // The MAIN/LAUNCHER filter lets both launcher queries and launch-intent lookups find the
        // activity.
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(pm).addIntentFilterForActivity(component, filter);
    }

    private void click(int id) {
        main.findViewById(id).performClick();
    }

    private String startedPackage() {
        // Takes the oldest queued started intent off the queue, so each call sees the next launch.
        // It throws if nothing was started.
        return shadowOf(main).getNextStartedActivity().getComponent().getPackageName();
    }

    /** The install dialog that the last click offered, for packageName: its Install starts the store. */
    private Dialog installDialogFor(String packageName) {
        // getLatestDialog returns the last dialog ever shown, so the caller must have just
        // triggered a new one. A stale, dismissed dialog fails the isShowing check.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dialog_ok).performClick();
        assertEquals("market://details?id=" + packageName, shadowOf(main).getNextStartedActivity().getDataString());
        assertFalse(dialog.isShowing());
        return dialog;
    }

    private View gridCell(String title) {
        GridView grid = main.findViewById(R.id.gridView1);
        // Returns the first position whose title matches, so an empty title would find the first
        // blank cell.
        for (int i = 0; i < main.gridItems.size(); i++) {
            if (main.gridItems.get(i).title.equals(title)) {
                // Asks the adapter for a fresh, detached view with no recycled convertView. Clicks
                // on it work even while the grid itself is gone.
                return grid.getAdapter().getView(i, null, grid);
            }
        }
        throw new AssertionError(title);
    }

    @Test
    public void theDesktopGridHoldsFourRowsWithTheIconsDownTheFirstColumn() throws Exception {
        // Puts a file in the bin so the desktop must show the filled bin icon.
        new File("/sdcard/Recycle Bin/old.txt").createNewFile();
        launch();
        List<String> titles = new ArrayList<>();
        for (GridItem item : main.gridItems) {
            titles.add(item.title);
        }
        // Sixteen cells in four rows of four, listed row by row. The icons sit at positions 0, 4,
        // 8 and 12, down the first column, plus one at position 1; every other cell is blank.
        assertEquals(List.of("User", "Youtube", "", "", "This PC", "", "", "", "Recycle Bin", "", "", "",
                "Whatsapp", "", "", ""), titles);
        ImageView bin = gridCell("Recycle Bin").findViewById(R.id.imageView1);
        // getCreatedFromResId reports which drawable resource the image was inflated from.
        assertEquals(R.drawable.recycle_bin_filled, shadowOf(bin.getDrawable()).getCreatedFromResId());
        // The taskbar date uses day/month/year with two-digit day and month.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date()),
                ((TextView) main.findViewById(R.id.date)).getText().toString());
    }

    @Test
    public void desktopIconsOpenTheExplorerInTheirModeOrLaunchTheirApp() {
        launch();
        // Pairs of cell title and the folder title the explorer then shows; the User cell opens
        // "sdcard".
        String[][] modes = { {"User", "sdcard"}, {"This PC", "This PC"}, {"Recycle Bin", "Recycle Bin"} };
        for (String[] mode : modes) {
            // The cell views are detached, so each later click works although the grid is gone
            // after the first.
            gridCell(mode[0]).performClick();
            // Gives the explorer's fragment time to be shown before the visibility checks.
            idle(10);
            assertEquals(View.VISIBLE, main.fragmentLayout.getVisibility());
            assertEquals(View.GONE, main.gridLayout.getVisibility());
            assertEquals(View.VISIBLE, main.folderButton.getVisibility());
            assertEquals(mode[1], ((TextView) main.findViewById(R.id.folder_title)).getText().toString());
        }
        // With no such package installed, the cell offers the install dialog instead of launching.
        gridCell("Whatsapp").performClick();
        installDialogFor("com.whatsapp");
        install("com.google.android.youtube", "YouTube");
        gridCell("Youtube").performClick();
        assertEquals("com.google.android.youtube", startedPackage());
    }

    @Test
    public void theStartMenuOpensClosesAndLaunchesTilesAndMostUsedApps() {
        launch();
        View menu = main.findViewById(R.id.startMenu);
        click(R.id.start);
        // Opening is immediate, but closing only reaches GONE after main-looper time passes, hence
        // the 400 ms idle.
        assertEquals(View.VISIBLE, menu.getVisibility());
        click(R.id.start);
        idle(400);
        assertEquals(View.GONE, menu.getVisibility());

        // Parallel arrays: tile i belongs to package i.
        int[] tiles = { R.id.browser, R.id.gmail, R.id.music, R.id.skype, R.id.photos, R.id.maps,
                R.id.facebook, R.id.calculator };
        String[] packages = { "com.android.chrome", "com.google.android.gm", "com.google.android.music",
                "com.skype.raider", "com.google.android.apps.photos", "com.google.android.apps.maps",
                "com.facebook.katana", "com.candl.athena" };
        for (int i = 0; i < tiles.length; i++) {
            click(tiles[i]);
            // First press with the package missing: the install dialog.
            installDialogFor(packages[i]);
            // The label is set to the package name because no label is checked here.
            install(packages[i], packages[i]);
            // Reopens the menu before the second press; the launch then hides it again, as the
            // GONE check after 400 ms confirms.
            click(R.id.start);
            click(tiles[i]);
            assertEquals(packages[i], startedPackage());
            idle(400);
            assertEquals(View.GONE, menu.getVisibility());
        }
        click(R.id.camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(main).getNextStartedActivity().getAction());
        click(R.id.store);
        // The store tile starts no activity in this environment.
        assertNull(shadowOf(main).getNextStartedActivity());

        ListView mostUsed = main.findViewById(R.id.most_used);
        // Four fixed rows; row 2 is the store entry.
        assertEquals(4, mostUsed.getAdapter().getCount());
        View row = mostUsed.getAdapter().getView(2, null, mostUsed);
        assertEquals("Play Store", ((TextView) row.findViewById(R.id.app_name)).getText().toString());
        assertEquals("com.android.vending", ((TextView) row.findViewById(R.id.app_pkg_name)).getText().toString());
        // No store package is registered, so its row offers the install dialog.
        shadowOf(mostUsed).performItemClick(2);
        installDialogFor("com.android.vending");
        shadowOf(mostUsed).performItemClick(0);
        // Row 0 now launches, because the loop above installed its package.
        assertEquals("com.android.chrome", startedPackage());
    }

    @Test
    public void allAppsListsFiltersByPrefixLaunchesAndUninstalls() {
        // Installed before launch so the list built at startup includes them.
        install("com.whatsapp", "WhatsApp");
        install("com.example.weather", "Weather");
        install("com.example.notes", "Notes");
        launch();
        click(R.id.all_apps);
        assertEquals(View.VISIBLE, main.findViewById(R.id.gone_start_menu_list).getVisibility());
        ListView apps = main.findViewById(R.id.apps_list_window);
        int all = apps.getAdapter().getCount();
        // The count matches every launcher activity the shadow package manager reports, including
        // ones it registers apart from the three above.
        assertEquals(pm.queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0).size(), all);

        EditText search = main.findViewById(R.id.search_field);
        search.setText("w");
        // Matching ignores case and looks at label prefixes: lowercase "w" keeps "Weather" and
        // "WhatsApp". The row order is not fixed, so either may be first.
        assertEquals(2, apps.getAdapter().getCount());
        View row = apps.getAdapter().getView(0, null, apps);
        String label = ((TextView) row.findViewById(R.id.item_app_label)).getText().toString();
        assertTrue(label, label.equals("Weather") || label.equals("WhatsApp"));
        assertEquals(label.equals("Weather") ? "com.example.weather" : "com.whatsapp",
                ((TextView) row.findViewById(R.id.item_app_name)).getText().toString());
        search.setText("We");
        // "We" drops "WhatsApp", whose second letter is h.
        assertEquals(1, apps.getAdapter().getCount());
        search.setText("");
        assertEquals(all, apps.getAdapter().getCount());

        search.setText("n");
        shadowOf(apps).performItemClick(0);
        assertEquals("com.example.notes", startedPackage());
        // Launching an app clears the search field.
        assertEquals("", search.getText().toString());

        // A long press asks to uninstall; only a confirmed uninstall removes the row.
        search.setText("n");
        // Calls the listener directly with a null view, which is enough to reach the uninstall
        // request.
        apps.getOnItemLongClickListener().onItemLongClick(apps, null, 0, 0);
        Intent uninstall = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, uninstall.getAction());
        assertEquals("package:com.example.notes", uninstall.getDataString());
        shadowOf(main).receiveResult(uninstall, Activity.RESULT_CANCELED, null);
        // A cancelled uninstall keeps the row.
        assertEquals(1, apps.getAdapter().getCount());
        shadowOf(main).receiveResult(uninstall, Activity.RESULT_OK, null);
        // The shadow package manager still holds the notes app, so the row goes only because of
        // the OK result.
        assertEquals(0, apps.getAdapter().getCount());

        // The system's package broadcasts reach the list through the manifest's receiver. (Robolectric
        // registers it without its "package" data scheme, so the broadcasts here carry no data.)
        click(R.id.backView);
        // backView returns from the full list to the visible start-menu list.
        assertEquals(View.VISIBLE, main.findViewById(R.id.visible_start_menu_list).getVisibility());
        search.setText("");
        install("com.example.camera", "Camera");
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED));
        idle(10);
        // The broadcast makes the list query the package manager again. It then counts all + 1,
        // because the notes app removed only from the list is back and the camera app is new.
        assertEquals(all + 1, apps.getAdapter().getCount());
        shadowOf(pm).removeActivity(new ComponentName("com.example.camera", "com.example.camera.Main"));
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED));
        idle(10);
        // Removing the camera activity and broadcasting again brings the count back to all.
        assertEquals(all, apps.getAdapter().getCount());
    }

    @Test
    public void theInstallDialogOpensTheStoreOrItsPageAndToastsOffline() {
        launch();
        // The dialog can be shown directly, with no tile click first.
        main.showInstallDialog("com.whatsapp");
        installDialogFor("com.whatsapp");

        // Without a store app the web page opens.
        shadowOf(app).checkActivities(true);
        Intent page = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.whatsapp"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = shadowOf(pm).addActivityIfNotPresent(new ComponentName("com.example.browser", "Browser"));
        // Only the web page resolves, through this made-up browser entry.
        shadowOf(pm).addResolveInfoForIntent(page, browser);
        main.showInstallDialog("com.whatsapp");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        assertEquals(page.getDataString(), shadowOf(main).getNextStartedActivity().getDataString());

        main.showInstallDialog("com.whatsapp");
        Dialog cancelled = ShadowDialog.getLatestDialog();
        cancelled.findViewById(R.id.dialog_cancel).performClick();
        // Cancel only dismisses; the test checks nothing else.
        assertFalse(cancelled.isShowing());

        // A null active network makes the app treat the device as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        main.showInstallDialog("com.whatsapp");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        assertEquals("Internet is not available", ShadowToast.getTextOfLatestToast());
        // Offline, OK toasts and starts nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void settingsRatesOpensPhoneSettingsAndPowerCloses() {
        launch();
        // Opens the start menu, which holds the settings and power buttons.
        click(R.id.start);
        click(R.id.settings);
        // Settings opens a popup window rather than an activity.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.rate_us).performClick();
        // Rating opens the store page for the app's own package and closes the popup.
        assertEquals("market://details?id=telrevik.computerexlorer", shadowOf(main).getNextStartedActivity().getDataString());
        assertFalse(popup.isShowing());
        click(R.id.settings);
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.settings_mob).performClick();
        // The phone-settings entry opens the system settings screen.
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
        click(R.id.power);
        // Power finishes the activity.
        assertTrue(main.isFinishing());
    }

    @Test
    public void theTaskbarSearchesSwitchesViewsAndOpensChrome() {
        launch();
        click(R.id.search);
        // Search first starts a web-search intent, which resolves while activity checks are off.
        assertEquals(Intent.ACTION_WEB_SEARCH, shadowOf(main).getNextStartedActivity().getAction());
        // With checks on, the web-search intent has no handler, so search offers the install
        // dialog for the search package instead.
        shadowOf(app).checkActivities(true);
        click(R.id.search);
        // Checks go off again before installDialogFor, whose OK starts a store intent that would
        // otherwise fail.
        shadowOf(app).checkActivities(false);
        installDialogFor("com.google.android.googlequicksearchbox");
        click(R.id.chrome);
        installDialogFor("com.android.chrome");
        install("com.android.chrome", "Chrome");
        click(R.id.chrome);
        assertEquals("com.android.chrome", startedPackage());

        gridCell("User").performClick();
        idle(10);
        // With the explorer open, the folder button minimizes it: the grid shows and the button
        // takes the minimized drawable.
        click(R.id.folder);
        assertEquals(View.VISIBLE, main.gridLayout.getVisibility());
        assertEquals(View.GONE, main.fragmentLayout.getVisibility());
        assertEquals(R.drawable.folder_minimize, shadowOf(main.folderButton.getBackground()).getCreatedFromResId());
        // A second press restores the explorer and the opened drawable.
        click(R.id.folder);
        assertEquals(View.VISIBLE, main.fragmentLayout.getVisibility());
        assertEquals(R.drawable.folder_opened, shadowOf(main.folderButton.getBackground()).getCreatedFromResId());
        // tabs shows the desktop grid and hides the explorer.
        click(R.id.tabs);
        assertEquals(View.VISIBLE, main.gridLayout.getVisibility());
        assertEquals(View.GONE, main.fragmentLayout.getVisibility());
    }

    @Test
    public void backLeavesSelectionOrTheFileViewThenOpensTheExitScreen() {
        launch();
        // On the bare desktop, back starts the exit screen and finishes the activity.
        main.onBackPressed();
        assertEquals(BackActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());

        // A fresh activity replaces main, so later checks ignore the finished one.
        launch();
        gridCell("User").performClick();
        idle(10);
        ListView files = main.findViewById(R.id.file_list);
        // A long press on the first file row turns on selection: the adapter becomes checkable and
        // the selection toolbar shows.
        files.getOnItemLongClickListener().onItemLongClick(files, null, 0, 0);
        assertTrue(main.fileFragment.adapter.checkable);
        assertEquals(View.VISIBLE, main.findViewById(R.id.toolbar_layout).getVisibility());
        // Back first leaves selection: it unchecks rows and swaps toolbar_layout back to
        // toolbar_layout_b, without leaving the explorer.
        main.onBackPressed();
        assertFalse(main.fileFragment.adapter.checkable);
        assertFalse(main.fileFragment.adapter.items.get(0).isChecked());
        assertEquals(View.VISIBLE, main.findViewById(R.id.toolbar_layout_b).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.toolbar_layout).getVisibility());

        launch();
        gridCell("User").performClick();
        idle(10);
        // From the explorer with no selection, one back press both returns to the grid and starts
        // the exit screen.
        main.onBackPressed();
        assertEquals(View.VISIBLE, main.gridLayout.getVisibility());
        assertEquals(View.GONE, main.fragmentLayout.getVisibility());
        assertEquals(BackActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
