package telrevik.computerexlorer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;
import telrevik.computerexlorer.AppTestSupport;
import telrevik.computerexlorer.R;
import unnamed.PrefsManager;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = AppTestSupport.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void firstLaunchFillsTheGridFromTheBackendAndCachesIt() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        GridView grid = splash.findViewById(R.id.gvMoreApps);
        AppTestSupport.await(() -> grid.getAdapter() != null);
        assertEquals(4, grid.getAdapter().getCount());
        assertEquals("Photo Notes", SplashActivity.appNames.get(0));
        assertTrue(PrefsManager.getInstance(splash).readPref("splash1_json").contains("Word Puzzle"));
        assertEquals(1, backend.registrations.size());
    }
}
