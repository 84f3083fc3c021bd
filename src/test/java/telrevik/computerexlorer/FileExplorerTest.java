/*
 * Robolectric tests drive MainActivity's explorer through real clicks on a folder tree that setUp
 * builds under /sdcard/Documents/explorer-test. They also check FileDeleteTask and FileComparator
 * directly. AsyncTask work is run inline and idle() drains the main looper, so results show up
 * right after each action. The helpers build on one another: openTestFolder walks from the start
 * menu to the test folder, select mimics a long press plus taps, and act clicks a button and then
 * idles.
 */
package telrevik.computerexlorer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import unnamed.FileComparator;
import unnamed.FileDeleteTask;
import unnamed.FileItem;
import unnamed.FileUtils;
import unnamed.ResultCallback;

@RunWith(RobolectricTestRunner.class)
public class FileExplorerTest {
    /**
     * Placed under Documents so that the Documents tile of the This PC grid leads to it.
     */
    private static final File ROOT = new File("/sdcard/Documents/explorer-test");
    private MainActivity main;

    @Before
    public void setUp() throws IOException {
        // Background work runs on the calling thread. Results posted to the main looper still need
        // idle() before they land.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Clears any tree that an earlier run left behind, so the listings start the same each
        // time.
        FileUtils.delete(ROOT);
        // mkdirs also creates "a". The resulting tree is a holding deep/x.txt, one.txt and
        // two.txt, plus the empty folders b and c.
        new File(ROOT, "a/deep").mkdirs();
        new File(ROOT, "b").mkdirs();
        new File(ROOT, "c").mkdirs();
        write(new File(ROOT, "a/one.txt"), "hello");
        write(new File(ROOT, "a/two.txt"), "world");
        write(new File(ROOT, "a/deep/x.txt"), "x");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    @After
    public void tearDown() {
        FileUtils.delete(ROOT);
    }

    private static void write(File file, String text) throws IOException {
        try (FileWriter out = new FileWriter(file)) {
            out.write(text);
        }
    }

    private static void idle() {
        // Runs the tasks posted on the main looper and those delayed by up to 400 ms, such as
        // dialog and refresh work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** Opens the explorer from the start menu and the Documents tile, then the test folder. */
    private void openTestFolder() {
        // Opens the explorer in its This PC mode, so the grid shows until a tile is tapped.
        main.findViewById(R.id.start).performClick();
        main.findViewById(R.id.file_explorer).performClick();
        idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.this_pc_layout).getVisibility());
        assertEquals("This PC", text(R.id.folder_title));
        GridView tiles = main.findViewById(R.id.this_pc_grid);
        // Tile 3 is Documents, because the fragment adds Downloads, Pictures, Videos and Documents
        // in that order.
        tiles.getAdapter().getView(3, null, tiles).performClick();
        assertEquals("Documents", text(R.id.folder_title));
        assertEquals("/sdcard/Documents", text(R.id.folder_path));
        assertEquals(View.GONE, main.findViewById(R.id.this_pc_layout).getVisibility());
        open("explorer-test");
    }

    private List<String> rows() {
        List<String> names = new ArrayList<>();
        // Reads the adapter's rows in sorted order, which is also their position in the ListView.
        for (FileItem item : main.fileFragment.adapter.items) {
            names.add(item.getName());
        }
        return names;
    }

    private void open(String name) {
        ListView list = main.findViewById(R.id.file_list);
        // rows().indexOf gives the list position, so the named entry must be shown.
        shadowOf(list).performItemClick(rows().indexOf(name));
    }

    private void select(String... names) {
        ListView list = main.findViewById(R.id.file_list);
        // Calls the long-click listener directly with a null row view, which the fragment's
        // handler never reads. Later names are toggled with taps, since selection mode is on by
        // then.
        list.getOnItemLongClickListener().onItemLongClick(list, null, rows().indexOf(names[0]), 0);
        for (int i = 1; i < names.length; i++) {
            open(names[i]);
        }
    }

    private void act(int id) {
        main.findViewById(id).performClick();
        idle();
    }

    private void confirm() {
        // Presses OK on the most recent dialog and lets the resulting work finish.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void browsesIntoFoldersAndUp() {
        openTestFolder();
        assertEquals("/sdcard/Documents/explorer-test", text(R.id.folder_path));
        // With the default settings folders come first in name order, so "a", "b", "c" appear
        // here, and "deep" comes before the text files one level down.
        assertEquals(List.of("a", "b", "c"), rows());
        open("a");
        assertEquals(List.of("deep", "one.txt", "two.txt"), rows());
        assertEquals("a", text(R.id.folder_title));
        act(R.id.up);
        assertEquals("explorer-test", text(R.id.folder_title));
    }

    @Test
    public void copyAndCutPasteIntoAnotherFolder() throws IOException {
        openTestFolder();
        open("a");
        select("one.txt");
        assertEquals(View.VISIBLE, main.findViewById(R.id.toolbar_layout).getVisibility());
        act(R.id.copy);
        assertEquals("one.txt copied", ShadowToast.getTextOfLatestToast());
        // Copy ends with the fragment's refresh, which turns selection mode off again.
        assertFalse(main.fileFragment.adapter.checkable);
        act(R.id.up);
        open("b");
        act(R.id.paste);
        assertEquals(List.of("one.txt"), rows());
        assertEquals("hello", new String(Files.readAllBytes(new File(ROOT, "b/one.txt").toPath())));
        assertTrue(new File(ROOT, "a/one.txt").exists());

        act(R.id.up);
        open("a");
        // one.txt is the first file and deep goes on the clipboard, both as a cut.
        select("one.txt", "deep");
        act(R.id.cut);
        assertEquals("Items cut", ShadowToast.getTextOfLatestToast());
        act(R.id.up);
        open("c");
        act(R.id.paste);
        assertEquals(List.of("deep", "one.txt"), rows());
        assertTrue(new File(ROOT, "c/deep/x.txt").exists());
        assertFalse(new File(ROOT, "a/one.txt").exists());
        // The move took the folder and its contents, so nothing named deep remains in "a".
        assertFalse(new File(ROOT, "a/deep").exists());
        act(R.id.up);
        open("b");
        // A paste after a move finds the clipboard empty, so "b" gains no "Copy of one.txt".
        act(R.id.paste);
        assertEquals(List.of("one.txt"), rows());
    }

    @Test
    public void deletesAFileSeveralAndAFolderWithItsContentsAfterConfirming() {
        openTestFolder();
        open("a");
        select("one.txt");
        act(R.id.delete);
        assertEquals("Delete one.txt?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Cancel deletes nothing, so all three rows remain.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(List.of("deep", "one.txt", "two.txt"), rows());
        select("one.txt");
        act(R.id.delete);
        confirm();
        assertEquals(List.of("deep", "two.txt"), rows());

        select("deep", "two.txt");
        act(R.id.delete);
        // Two checked rows give a single confirmation for all of them, not one per file.
        assertEquals("Delete all selected items?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        confirm();
        assertEquals(List.of(), rows());

        act(R.id.up);
        select("b");
        // "b" is an empty folder and goes after one confirmation.
        act(R.id.delete);
        confirm();
        assertEquals(List.of("a", "c"), rows());
    }

    @Test
    public void deletingAFolderThatHoldsFilesRemovesItAllAndReportsSuccess() {
        openTestFolder();
        List<String> results = new ArrayList<>();
        ResultCallback<Void> onFinish = new ResultCallback<Void>() {
            @Override
            public Void getResult() {
                results.add("done");
                return null;
            }

            @Override
            public void onError(Throwable throwable) {
                results.add("failed");
            }
        };
        // "a" holds files and a subfolder. The deletion succeeds, onPostExecute reports "done" and
        // refreshes the list to b and c.
        new FileDeleteTask(main.fileFragment, onFinish).execute(new File(ROOT, "a"));
        idle();
        assertFalse(new File(ROOT, "a").exists());
        assertEquals(List.of("b", "c"), rows());
        // A path that does not exist cannot be deleted, so the task reports it through onError as
        // "failed".
        new FileDeleteTask(main.fileFragment, onFinish).execute(new File(ROOT, "missing"));
        idle();
        assertEquals(List.of("done", "failed"), results);
    }

    @Test
    public void renamesAndShowsAnErrorForAFailedRename() {
        openTestFolder();
        open("a");
        select("two.txt");
        act(R.id.rename);
        AlertDialog rename = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(rename).getView()).setText("three.txt");
        confirm();
        assertEquals(List.of("deep", "one.txt", "three.txt"), rows());
        assertEquals("two.txt renamed to three.txt", ShadowToast.getTextOfLatestToast());

        select("one.txt");
        act(R.id.rename);
        // Confirms without changing the dialog's text. The rename fails, an error dialog follows
        // and the file stays in place.
        confirm();
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Error", shadowOf(error).getTitle().toString());
        assertEquals("Could not rename one.txt", shadowOf(error).getMessage().toString());
        assertTrue(new File(ROOT, "a/one.txt").exists());
    }

    @Test
    public void propertiesListNamePathTypeSizeAndDate() {
        openTestFolder();
        open("a");
        select("one.txt");
        act(R.id.properties);
        AlertDialog properties = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Properties of one.txt", shadowOf(properties).getTitle().toString());
        CharSequence[] items = shadowOf(properties).getItems();
        assertEquals("Name: one.txt", items[0].toString());
        assertEquals("Path: /sdcard/Documents/explorer-test/a/one.txt", items[1].toString());
        assertEquals("Type: File", items[2].toString());
        // "hello" is five bytes long, hence 5 B.
        assertEquals("Size: 5 B", items[3].toString());
        assertTrue(items[4].toString().startsWith("Modified: "));
    }

    @Test
    public void theComparatorPutsFoldersFirstAndSortsByNameTimeOrSizeInEitherDirection() throws IOException {
        File a = new File(ROOT, "a");
        File big = new File(ROOT, "Big.txt");
        File small = new File(ROOT, "small.txt");
        write(big, "a longer text");
        write(small, "s");
        // The timestamps give the order Big (1000000) < small (2000000) < a (3000000). The sizes
        // give small (1 byte) < Big (13 bytes) < a (4096).
        a.setLastModified(3000000);
        big.setLastModified(1000000);
        small.setLastModified(2000000);
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // Each row lists the mode, the direction, folders_first and the expected names. For
        // example, SIZE ascending without folders first gives small (1), Big (13), a (4096). MTIME
        // descending gives a, small, Big.
        String[][] expected = {
                {"NAME", "1", "true", "a Big.txt small.txt"},
                {"NAME", "-1", "true", "a small.txt Big.txt"},
                {"MTIME", "1", "true", "a Big.txt small.txt"},
                {"MTIME", "-1", "false", "a small.txt Big.txt"},
                {"SIZE", "1", "false", "small.txt Big.txt a"},
                {"SIZE", "-1", "true", "a Big.txt small.txt"},
        };
        for (String[] row : expected) {
            // commit writes the settings synchronously, so the comparator built below sees this
            // row's values.
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("sort_mode", row[0])
                    .putInt("sort_direction", Integer.parseInt(row[1]))
                    .putBoolean("folders_first", Boolean.parseBoolean(row[2])).commit();
            List<FileItem> items = new ArrayList<>();
            // The input order small, a, Big differs from every expected result, so each case
            // proves the sort moved something.
            for (File f : new File[] {small, a, big}) {
                FileItem item = new FileItem(f.getPath());
                // A folder's size is fixed at 4096 so that the SIZE cases do not depend on what
                // the filesystem reports for directories.
                item.setSize(f.isDirectory() ? 4096 : f.length());
                item.setModified(new Date(f.lastModified()));
                items.add(item);
            }
            Collections.sort(items, new FileComparator(activity));
            List<String> names = new ArrayList<>();
            for (FileItem item : items) {
                names.add(item.getName());
            }
            // The row itself is the failure message, so a failing case names its mode, direction
            // and folder setting.
            assertEquals(Arrays.toString(row), row[3], String.join(" ", names));
        }
    }
}
