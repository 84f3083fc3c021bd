/*
 * Runs the app from its launcher activity through splash, desktop, start menu and file explorer,
 * idling the main looper 500 ms before each snapshot so delayed UI work is drawn. The launcher
 * class is looked up from the package's launch intent rather than named. Each next activity is
 * built from the intent the previous one started, since Robolectric does not start it. The backend
 * is stopped only after the last snapshot.
 */
package telrevik.computerexlorer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import backend.BackendServer;

/**
 * The start (README): runs the app on Robolectric as a device would, from the manifest's launcher
 * activity, with the backend stand-in on 127.0.0.1, and writes a PNG of each screen it passes
 * under target/screens/. Not part of the test run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Makes sure /sdcard exists before the explorer lists it.
        new File("/sdcard").mkdirs();
        BackendServer backend = AppTestSupport.startBackend();
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent is the app's own MAIN/LAUNCHER intent; its component names the
        // launcher class, loaded by reflection.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // Passing the launch intent gives the activity the same intent a device launcher would
        // send.
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        GridView grid = splash.findViewById(R.id.gvMoreApps);
        // The grid gets an adapter only once the catalog has arrived, so the first snapshot shows
        // it filled.
        AppTestSupport.await(() -> grid.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        snapshot(splash, "1-splash");

        splash.findViewById(R.id.llstart).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric only records the started intent; the desktop is built from it here.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        snapshot(main, "2-desktop");

        main.findViewById(R.id.start).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        snapshot(main, "3-start-menu");

        // Opening the file explorer from the start menu requires the menu opened by the step
        // before.
        main.findViewById(R.id.file_explorer).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        snapshot(main, "4-file-explorer");
        backend.stop();
    }

    private static void snapshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Under the class's w360dp-h640dp-xhdpi qualifiers (2 pixels per dp) the decor view, and
        // so the bitmap, spans 720 by 1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // NATIVE graphics mode makes this draw real pixels into the bitmap.
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        // The relative path resolves against the working directory, and its parent folders are
        // created as needed.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote " + file);
    }
}
