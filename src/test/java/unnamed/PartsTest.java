/*
 * Tests three pieces under Robolectric: TaskCompletionSource's one-time completion and listener
 * dispatch, IoUtils' quiet close and line separator together with StringBuilderWriter's writes,
 * and ExpandableAppAdapter's matching of groups to children. Each test builds its inputs in memory
 * and checks results through the public calls only.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import java.io.Closeable;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import telrevik.computerexlorer.R;

@RunWith(RobolectricTestRunner.class)
public class PartsTest {

    @Test
    public void aTaskRunsEachListenerOnceOnItsExecutorAndCompletesOnlyOnce() {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        List<String> calls = new ArrayList<>();
        List<Runnable> queued = new ArrayList<>();
        // This executor only stores the runnable, so the test decides when the executor-bound
        // listener runs and can show it has not run before then.
        Executor later = queued::add;
        source.getTask().addOnCompleteListener(task -> calls.add("direct " + task.isSuccessful()));
        source.getTask().addOnCompleteListener(later, task -> calls.add("queued"));
        assertTrue(calls.isEmpty());

        // Completing must run the plain listener at once with isSuccessful true, while the
        // executor-bound one is only handed to the executor, exactly once.
        source.setResult("done");
        assertEquals(List.of("direct true"), calls);
        assertEquals(1, queued.size());
        queued.get(0).run();
        // A listener added after completion is expected to run straight away, without any
        // executor, so "after" shows up with no further step.
        source.getTask().addOnCompleteListener(task -> calls.add("after"));
        assertEquals(List.of("direct true", "queued", "after"), calls);

        // A second setResult must throw IllegalStateException, while the try variants return false
        // and leave the first success in place.
        try {
            source.setResult("again");
            fail();
        } catch (IllegalStateException expected) {
        }
        assertFalse(source.trySetResult("again"));
        assertFalse(source.trySetException(new Exception()));
        assertTrue(source.getTask().isSuccessful());

        TaskCompletionSource<String> failing = new TaskCompletionSource<>();
        Exception cause = new Exception("broken");
        // On a fresh source trySetException returns true, and getException must give back the same
        // instance rather than a wrapper.
        assertTrue(failing.trySetException(cause));
        assertFalse(failing.getTask().isSuccessful());
        assertSame(cause, failing.getTask().getException());
    }

    @Test
    public void closeQuietlySwallowsIOExceptionsAndTheSeparatorIsPrintWritersOwn() throws IOException {
        List<String> closed = new ArrayList<>();
        // The cast selects the Closeable overload; the IOException thrown after "closed" is
        // recorded must not escape, and a null argument must do nothing.
        IoUtils.closeQuietly((Closeable) () -> {
            closed.add("closed");
            throw new IOException("ignored");
        });
        IoUtils.closeQuietly((Closeable) null);
        assertEquals(List.of("closed"), closed);

        // The expected separator is whatever PrintWriter.println writes on this platform, so the
        // check does not assume "\n".
        StringWriter expected = new StringWriter();
        new PrintWriter(expected).println();
        assertEquals(expected.toString(), IoUtils.lineSeparator);
        StringBuilderWriter writer = new StringBuilderWriter();
        writer.write("a");
        // Writing null must add nothing, and append("bc", 1, 2) adds only index 1, "c", so the
        // buffer becomes "a" + "c" + "d" = "acd".
        writer.write((String) null);
        writer.append("bc", 1, 2).append('d');
        assertEquals("acd", writer.toString());
    }

    @Test
    public void theExpandableAdapterFindsEachGroupsChildrenByItsSubtitle() {
        Context context = RuntimeEnvironment.getApplication();
        ArrayList<DrawerItem> groups = new ArrayList<>();
        groups.add(new DrawerItem("Tools", "tools", new ColorDrawable(0)));
        groups.add(new DrawerItem("Games", "games", new ColorDrawable(0)));
        // Children are keyed by the groups' lowercase subtitles, not by their titles, and group 1
        // ("games") gets two entries while "tools" gets an empty list.
        HashMap<String, ArrayList<AppEntry>> children = new HashMap<>();
        children.put("games", new ArrayList<>(List.of(new AppEntry("Chess", null), new AppEntry("Go", null))));
        children.put("tools", new ArrayList<>());
        ExpandableAppAdapter adapter = new ExpandableAppAdapter(context, groups, children);

        // Group 0 is Tools, whose list is empty, giving 0; group 1 is Games, giving 2, and its
        // child 1 is "Go".
        assertEquals(0, adapter.getChildrenCount(0));
        assertEquals(2, adapter.getChildrenCount(1));
        assertEquals("Go", adapter.getChild(1, 1));
        // With no view to reuse and no parent passed, the adapter must build fresh views; the
        // header shows the subtitle "games", not the title "Games".
        View header = adapter.getGroupView(1, false, null, null);
        assertEquals("games", ((TextView) header.findViewById(R.id.lblListHeader)).getText().toString());
        View child = adapter.getChildView(1, 0, false, null, null);
        assertEquals("Chess", ((TextView) child.findViewById(R.id.item_app_label)).getText().toString());
    }
}
