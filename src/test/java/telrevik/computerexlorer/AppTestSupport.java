package telrevik.computerexlorer;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import unnamed.AppConfig;

/**
 * Test helpers: the backend stand-in on 127.0.0.1 with AppConfig pointed at it, AsyncTasks run
 * in place, and waiting for work that the app does on its own threads.
 */
public final class AppTestSupport {

    public static BackendServer startBackend() throws IOException {
        BackendServer server = new BackendServer(0, new File("stubs/catalog"));
        AppConfig.baseUrl = server.url();
        AppConfig.gcmUrl = server.url() + "storeGCM/sample_developer";
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        return server;
    }

    /** Runs the main looper until condition holds, for at most ten seconds. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
