/*
 * Runs the launch screen. It loads a reusable exit interstitial, requests runtime permissions,
 * runs a one-time first-launch task, and loads a native ad into the ad views. It also shows a grid
 * of other apps parsed from JSON kept in the PrefsManager cache, refetching that JSON when it is
 * six or more hours old or unusable. The JSON fills three static lists that the grid adapter and
 * its click listener share by index. Tapping the start image opens MainActivity with a freshly
 * loaded interstitial. Back presses either need a second press within two seconds or open
 * BackActivity with the preloaded interstitial. In onCreate, cache must be set and the grid bound
 * before refreshSplashData runs, because parsing reads both.
 */
package telrevik.computerexlorer.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.content.PermissionChecker;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.base.Appnext;
import com.appnext.core.AppnextError;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;
import com.appnext.nativeads.MediaView;
import com.appnext.nativeads.NativeAd;
import com.appnext.nativeads.NativeAdListener;
import com.appnext.nativeads.NativeAdRequest;
import com.appnext.nativeads.NativeAdView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import telrevik.computerexlorer.MainActivity;
import telrevik.computerexlorer.R;

import unnamed.AppConfig;
import unnamed.BaseActivity;
import unnamed.FirstLaunchTask;
import unnamed.InterstitialAd;
import unnamed.AdListener;
import unnamed.NetworkRequest;
import unnamed.PrefsManager;
import unnamed.AdRequest;
import unnamed.SplashAppStoreAdapter;

/**
 * Handles clicks for the start image only; menu, share, ad and grid actions are routed through
 * their own callbacks below.
 */
public class SplashActivity extends BaseActivity implements View.OnClickListener {

    private ImageView startImage;
    private LinearLayout bannerLayout;
    private BroadcastReceiver connectivityReceiver;

    private NativeAdView nativeAdView;
    private ImageView adIconView;
    private TextView adTitleView;
    private MediaView adMediaView;
    private ProgressBar loadingBar;
    private Button installButton;
    private TextView adRatingView;
    private TextView adDescriptionView;
    /**
     * Click targets handed to the native ad once it loads; bindAdViews fills it with the install
     * button and the media view.
     */
    private ArrayList<View> clickableViews;
    private NativeAd nativeAd;


    /**
     * Exit-path interstitial used by onBackPressed; loadInterstitialRequest dereferences it, so it
     * must be assigned first.
     */
    InterstitialAd mInterstitialAd;
    /**
     * Grid of other apps; parseSplashJson sets its adapter on the UI thread and replaces its item
     * click listener on every call.
     */
    GridView moreAppsGrid;
    /**
     * Holds the cached JSON under "splash1_json" and its fetch time under
     * "time_of_get_app_splash", and is read for "exit_json" on back press. It is assigned in
     * onCreate before anything reads it.
     */
    private PrefsManager cache;

    /**
     * Both set by refreshSplashData; hoursSinceFetch falls back to 0 when either timestamp cannot
     * be parsed, which selects the cached-data path.
     */
    private long timeDiffMillis = 0;
    private int hoursSinceFetch = 0;
    /**
     * fetchDone becomes true after a successful fetch, so an empty "data" array in freshly fetched
     * JSON does not trigger another fetch. hasAppData becomes true once a non-empty array is
     * parsed and steers onBackPressed.
     */
    private boolean fetchDone = false, hasAppData = false;

    /// ------------------------- exit code start

    int exitState = 0;
    /**
     * Reset to 0 by onCreate; onBackPressed opens BackActivity only while exitState is 0.
     */
    int launchCount = 0;
    int launchFlag = 0;


    ///// first run code start

    private SharedPreferences prefs;
    /**
     * Copy of the stored "gm" preference: "" means never set, "0" means the first-launch task is
     * still pending, and "1" means it has run.
     */
    private String gmFlag;
    static SharedPreferences.Editor editor;

    /////// first run code end ............................


    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // The ad must exist before loadInterstitialRequest, which dereferences it without a
        // null check.
        mInterstitialAd = createInterstitial();
        loadInterstitialRequest();

        // Hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // On API 23 and above, all five permissions are requested together with request code 10 as
        // soon as any one of them is not granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Marshmallow+ Permission APIs
            if (PermissionChecker.checkSelfPermission(this.getApplicationContext(), android.Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED ||
                    PermissionChecker.checkSelfPermission(this.getApplicationContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED ||
                    PermissionChecker.checkSelfPermission(this.getApplicationContext(), "android.permission.Cemera")
                            != PackageManager.PERMISSION_GRANTED ||
                    PermissionChecker.checkSelfPermission(this.getApplicationContext(), android.Manifest.permission.CALL_PHONE)
                            != PackageManager.PERMISSION_GRANTED ||
                    PermissionChecker.checkSelfPermission(this.getApplicationContext(), android.Manifest.permission.ACCESS_COARSE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE,
                                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                "android.permission.Cemera",
                                android.Manifest.permission.CALL_PHONE,
                                android.Manifest.permission.ACCESS_COARSE_LOCATION}, 10);
            }
        }

        // These lists are static and outlive the activity, so this one is emptied on each create.
        pendingNames.clear();

        exitState = 0;
        // Must come before runFirstLaunchTask's callers and refreshSplashData, because parsing,
        // caching and onBackPressed all read this field.
        cache = PrefsManager.getInstance(SplashActivity.this);

        runFirstLaunchTask(getString(R.string.app_name));

        // Must run before refreshSplashData, since parseSplashJson sets a listener on moreAppsGrid
        // and would fail on a null grid.
        bindMainViews();
        refreshSplashData();

        //Native ad code........
        loadNativeAd();

    }

    /**
     * Initialises the ad library, binds the ad views, then requests one native ad. The listener
     * fills the views only when the ad arrives, so the layout shows the progress bar until then.
     */
    private void loadNativeAd() {
        Appnext.init(this);

        // Initialize Ad Views properly
        bindAdViews();

        // The placement id comes from a string resource.
        nativeAd = new NativeAd(this, getString(R.string.appnextnativeaddd));
        nativeAd.setPrivacyPolicyColor(0);

        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(NativeAd nativeAd) {
                super.onAdLoaded(nativeAd);

                // The progress bar is hidden on both load and error, so it never stays visible
                // after the request ends.
                loadingBar.setVisibility(View.GONE);

                // Use downloadAndDisplayImage for icon
                nativeAd.downloadAndDisplayImage(adIconView, nativeAd.getIconURL());

                adTitleView.setText(nativeAd.getAdTitle());
                nativeAd.setMediaView(adMediaView);
                adRatingView.setText(nativeAd.getStoreRating());
                adDescriptionView.setText(nativeAd.getAdDescription());

                // The clickable views and the container view are registered after the text and
                // media are filled.
                nativeAd.registerClickableViews(clickableViews);
                nativeAd.setNativeAdView(nativeAdView);
            }

            @Override
            public void onAdClicked(NativeAd nativeAd) {
                super.onAdClicked(nativeAd);
            }

            @Override
            public void onError(NativeAd nativeAd, AppnextError error) {
                super.onError(nativeAd, error);
                loadingBar.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), "Error loading ads", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void adImpression(NativeAd nativeAd) {
                super.adImpression(nativeAd);
            }
        });

        // The request caches static creatives only, accepts all creative types, and asks for
        // short, low-quality video.
        nativeAd.loadAd(new NativeAdRequest()
                .setCachingPolicy(NativeAdRequest.CachingPolicy.STATIC_ONLY)
                .setCreativeType(NativeAdRequest.CreativeType.ALL)
                .setVideoLength(NativeAdRequest.VideoLength.SHORT)
                .setVideoQuality(NativeAdRequest.VideoQuality.LOW));
    }

    /**
     * Must run before loadAd, because the listener's callbacks dereference these fields without
     * null checks.
     */
    private void bindAdViews() {
        nativeAdView = findViewById(R.id.na_view);
        adIconView = findViewById(R.id.na_icon);
        adTitleView = findViewById(R.id.na_title);
        adMediaView = findViewById(R.id.na_media);
        loadingBar = findViewById(R.id.progressBar);
        installButton = findViewById(R.id.install);
        adRatingView = findViewById(R.id.rating);
        adDescriptionView = findViewById(R.id.description);

        clickableViews = new ArrayList<>();
        clickableViews.add(installButton);
        clickableViews.add(adMediaView); // media view clickable
    }

    /**
     * On a first install, "gm" is missing, so it is written as "0". If the device is online,
     * FirstLaunchTask runs with the app name and "gm" becomes "1", so later launches skip it.
     * Offline launches leave "0" in place, and the task is retried on the next launch.
     */
    private void runFirstLaunchTask(String appName) {

        prefs = this.getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        gmFlag = prefs.getString("gm", "");

        if (launchCount == 0) {
            if (gmFlag.equals("")) {

                SharedPreferences.Editor prefsEditor = prefs.edit();
                prefsEditor.putString("gm", "0");
                prefsEditor.commit();

                // Rereads the preference so gmFlag holds the "0" just committed, rather than the
                // earlier "".
                gmFlag = prefs.getString("gm", "");
            }
        }
        if (isNetworkAvailable()) {
            try {
                if (gmFlag.equals("0")) {
                    new FirstLaunchTask(getApplicationContext()).execute(appName);

                    // Written only after execute returns, so an exception from execute is
                    // swallowed and leaves "0" stored for a retry.
                    editor = prefs.edit();
                    editor.putString("gm", "1");
                    editor.commit();

                }

            } catch (Exception e) {
            }

        }

    }

    /**
     * Binds the start image to onClick, which leads to openMainScreen.
     */
    private void bindMainViews() {

        bannerLayout = findViewById(R.id.banner_layout);
        startImage = findViewById(R.id.llstart);
        startImage.setOnClickListener(this);

        moreAppsGrid = findViewById(R.id.gvMoreApps);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each branch below is a separate if on the same id; at most one matches, and the method
        // returns true either way.
        int id = item.getItemId();

        if (id == R.id.rate) {
            openAppPage();
        }

        if (id == R.id.privacy_policy) {
            if (isNetworkAvailable()) {
                // WebActivity loads AppConfig.privacyLink, which parseSplashJson may already have
                // replaced with the "privacy_link" value from the JSON.
                Intent move = new Intent(getApplicationContext(), WebActivity.class);
                startActivity(move);
            } else {
                Toast.makeText(this, "No Internet Connection..", Toast.LENGTH_SHORT).show();
            }
        }

        if (id == R.id.more) {
            if (isNetworkAvailable()) {
                openMoreApps();
            } else {
                Toast.makeText(this, "No Internet Connection..", Toast.LENGTH_SHORT).show();
            }
        }

        if (id == R.id.share) {
            // On API 23 and above, sharing needs READ_EXTERNAL_STORAGE. Without it, the permission
            // is requested with code 3 and nothing is shared on this tap.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Marshmallow+ Permission APIs
                if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    shareImage();  // Permission Already Granted.
                } else if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 3);
                }

            } else {
                shareImage();
            }

        }

        return true;
    }

    public void openAppPage() {
        Uri uri = Uri.parse(AppConfig.appLink);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_TASK with CLEAR_TASK opens the store page in a fresh task, not on top of this one.
        goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed",
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Decodes the banner drawable and inserts it into MediaStore to get a content URI. That URI is
     * attached as EXTRA_STREAM alongside the share text and app link, then a chooser is shown.
     */
    private void shareImage() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_TEXT, AppConfig.shareText + " Created By :" + AppConfig.appLink);
        final Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(
                getContentResolver(),
                BitmapFactory.decodeResource(getResources(), R.drawable.banner),
                null, null
        ));
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(shareIntent, "Share Image using"));
    }

    private void openMoreApps() {
        // moreAppsLink may have been replaced by the "ac_link" value during parsing.
        Uri uri = Uri.parse(AppConfig.moreAppsLink);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed",
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onResume() {

        super.onResume();

    }

    @Override
    protected void onPause() {
        // Unregister since the activity is not visible
        LocalBroadcastManager.getInstance(this).unregisterReceiver(connectivityReceiver);
        super.onPause();
    }

    /**
     * Returns false when there is no active network; otherwise returns true while that network is
     * connected or connecting.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Runs the request on a new thread. On success it stores the body, stamps the fetch time and
     * reruns refreshSplashData; on failure the cached state is left as it was. Because the rerun
     * may happen off the main thread, parseSplashJson sets the adapter through runOnUiThread.
     */
    private void fetchSplashJson() {
        new Thread(new Runnable() {
            @Override
            public void run() {

                // The request path is "splash_3/" followed by the app code, for example
                // "splash_3/42" when appCode is 42.
                String appendUrl = "splash_3/" + AppConfig.appCode;
                NetworkRequest.request("", appendUrl, false, new NetworkRequest.Callback() {
                    @Override
                    public void onSuccess(int statusCode, String data) {
                        fetchDone = true;
                        System.out.println("Response-" + data);
                        System.out.println("Code-" + statusCode);
                        cache.writePref("splash1_json", data);
                        // The time is saved before the refresh, so the age computes to about 0
                        // hours and the parse branch runs instead of another fetch.
                        saveFetchTime();
                        refreshSplashData();

                    }

                    @Override
                    public void onFailure(int statusCode, String data) {

                    }
                });
            }
        }).start();
    }


    /**
     * Decides between cached and fresh data from the age of the last fetch. A fetch 3 hours ago
     * gives 3, so the cache is parsed. A fetch 7 hours ago gives 7, so it refetches when online
     * and parses the old cache when offline. Integer division truncates, so 5 h 59 m counts as 5.
     * A saved time in the future gives a negative value and also refetches.
     */
    private void refreshSplashData() {
        Calendar c = Calendar.getInstance();
        // The pattern must match saveFetchTime, which writes the value parsed here. Formatting and
        // then reparsing the current time drops its milliseconds, so both dates have whole-second
        // precision.
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String currentTime = formatter.format(c.getTime());
        String savedTime = cache.readPref("time_of_get_app_splash");
        try {
            Date date1 = formatter.parse(currentTime);
            Date date2 = formatter.parse(savedTime);
            timeDiffMillis = date1.getTime() - date2.getTime();
            hoursSinceFetch = (int) (timeDiffMillis / (1000 * 60 * 60));
        } catch (Exception e) {
            e.printStackTrace();
            hoursSinceFetch = 0;
        }
        if (hoursSinceFetch >= 0 && hoursSinceFetch < 6) {
            parseSplashJson();
        } else {
            if (isNetworkAvailable()) {
                fetchSplashJson();
            } else {
                parseSplashJson();
            }
        }
    }

    /**
     * Reads the cached JSON, applies optional link overrides, and fills the three static lists in
     * parallel, so index i in each list refers to the same app. The adapter is then set on the UI
     * thread. With no cached JSON, a fetch is started instead. An empty "data" array also starts
     * one, unless a fetch has already succeeded.
     */
    private void parseSplashJson() {
        String data = cache.readPref("splash1_json");
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject jsonObject = new JSONObject(data);

                // optString returns an empty string for a missing key, so the emptiness check
                // keeps the default link in that case.
                if (jsonObject.optString("ac_link") != null && !TextUtils.isEmpty(jsonObject.optString("ac_link"))) {
                    AppConfig.moreAppsLink = jsonObject.optString("ac_link");
                }

                if (jsonObject.optString("privacy_link") != null && !TextUtils.isEmpty(jsonObject.optString("privacy_link"))) {
                    AppConfig.privacyLink = jsonObject.optString("privacy_link");
                }

                // getJSONArray throws when "data" is absent. The catch below only logs it, so no
                // adapter is set and no fetch is started.
                JSONArray jArray = jsonObject.getJSONArray("data");
                if (jArray.length() != 0) {
                    hasAppData = true;
                    // Cleared before refilling, so repeated parses after a fetch do not duplicate
                    // entries.
                    iconUrls.clear();
                    appNames.clear();
                    appLinks.clear();
                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject app = jArray.getJSONObject(i);
                        // getString throws when a field is missing, which ends the loop early and
                        // leaves the lists partly filled with no adapter set.
                        String appName = app.getString("application_name");
                        String appLink = app.getString("application_link");
                        String appIcon = app.getString("icon");

                        System.out.println("photo_name -" + appName);
                        System.out.println("photo_link -" + appLink);
                        System.out.println("photo_icon -" + appIcon);
                        // The "icon" field holds a file name that is joined to a fixed image base
                        // path.
                        iconUrls.add("http://catalog.example/images/" + appIcon);
                        appNames.add(appName);
                        appLinks.add(appLink);

                    }
                    final SplashAppStoreAdapter adapter = new SplashAppStoreAdapter(this, appLinks, iconUrls, appNames);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            moreAppsGrid.setAdapter(adapter);
                        }
                    });
                } else {
                    if (!fetchDone) {
                        fetchSplashJson();
                    }
                }


            } catch (JSONException e) {
                e.printStackTrace();

            }

        } else {
            fetchSplashJson();
        }

        // Set on every call, including when no adapter was built, so the newest listener replaces
        // the previous one.
        moreAppsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes appLinks, which lines up with the adapter's lists because all
                // three are filled together.
                Uri uri = Uri.parse(appLinks.get(position));
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(SplashActivity.this, "You don't have Google Play installed",
                            Toast.LENGTH_LONG).show();
                }
            }
        });

    }

    /**
     * Writes the current time in the same pattern that refreshSplashData parses; changing one
     * pattern without the other makes every age parse fail and fall back to 0.
     */
    void saveFetchTime() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String currentTime = formatter.format(c.getTime());
        cache.writePref("time_of_get_app_splash", currentTime);
    }

    /**
     * Static, parallel lists filled by parseSplashJson and passed to SplashAppStoreAdapter; the
     * grid's click listener reads appLinks by position.
     */
    public static ArrayList<String> iconUrls = new ArrayList<String>();
    public static ArrayList<String> appNames = new ArrayList<String>();
    public static ArrayList<String> appLinks = new ArrayList<String>();

    public static ArrayList<String> pendingNames = new ArrayList<String>();
    public static ArrayList<String> extraNames = new ArrayList<String>();
    public static ArrayList<String> extraLinks = new ArrayList<String>();
    public static ArrayList<String> extraIcons = new ArrayList<String>();

    @Override
    public void onClick(View v) {
        // Only the start image registers this listener, so any other id falls through without
        // action.
        switch (v.getId()) {
            case R.id.llstart:
                openMainScreen();
                break;
        }
    }

    /**
     * True for 2000 ms after a back press; a second press within that window finishes the
     * activity.
     */
    boolean backPressedOnce = false;

    @Override
    public void onBackPressed() {
        // With the network up, the first part of the condition cannot hold, so the outcome depends
        // on hasAppData. Without app data, back presses use the double-press rule. With app data,
        // BackActivity opens while exitState is 0.
        if (isNetworkAvailable()) {
            if ((TextUtils.isEmpty(cache.readPref("exit_json"))
                    && !isNetworkAvailable()) || !hasAppData) {
                if (backPressedOnce) {
                    finish();
                    super.onBackPressed();
                }
                backPressedOnce = true;
                Snackbar snackbar = Snackbar
                        .make(bannerLayout, "click BACK again to exit",
                                Snackbar.LENGTH_SHORT);

                View sbView = snackbar.getView();
                // The snackbar's built-in text view is looked up so its text can be drawn in
                // white.
                TextView textView = sbView.findViewById(R.id.snackbar_text);
                textView.setTextColor(Color.WHITE);

                snackbar.show();
                Toast.makeText(this, "click BACK again to exit", Toast.LENGTH_LONG).show();

                // Clears the flag after 2000 ms, so two presses further apart than that never
                // exit.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        backPressedOnce = false;
                    }
                }, 2000);
            } else {
                if (exitState == 0) {
                    Intent move = new Intent(SplashActivity.this, BackActivity.class);
                    startActivity(move);
                    // The preloaded interstitial appears over BackActivity only if it has finished
                    // loading; otherwise BackActivity alone is shown.
                    showInterstitialIfReady();
                }
            }
        } else {
            // Offline, the same double-press rule applies regardless of cached data.
            if (backPressedOnce) {
                finish();
                super.onBackPressed();
            }

            backPressedOnce = true;
            Snackbar snackbar = Snackbar
                    .make(bannerLayout, "click BACK again to exit",
                            Snackbar.LENGTH_SHORT);

            View sbView = snackbar.getView();
            TextView textView = sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);

            snackbar.show();

            Toast.makeText(this, "click BACK again to exit", Toast.LENGTH_LONG);

            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    backPressedOnce = false;
                }
            }, 2000);
        }
    }

    /**
     * Starts MainActivity first, then builds and shows a new interstitial instead of reusing
     * mInterstitialAd.
     */
    private void openMainScreen() {
        Intent move = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(move);
        showInterstitialAd();
    }

    /**
     * Each call creates a new Interstitial with a placement id from resources. Only errors are
     * acted on, and only by logging. showAd is called right after loadAd.
     */
    private void showInterstitialAd() {
        Interstitial interstitial = new Interstitial(SplashActivity.this, getString(R.string.appnextinterstrial));
        interstitial.setOnAdLoadedCallback(new OnAdLoaded() {
            @Override
            public void adLoaded(String s) {
                // triggered when Interstitial ad is loaded
            }
        });
        interstitial.setOnAdOpenedCallback(new OnAdOpened() {
            @Override
            public void adOpened() {
                // triggered when Interstitial ad is shown to the user
            }
        });
        interstitial.setOnAdClickedCallback(new OnAdClicked() {
            @Override
            public void adClicked() {
                // triggered when Interstitial ad is clicked by the user
            }
        });
        interstitial.setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public void onAdClosed() {
                // triggered when Interstitial ad is closed/dismissed by the user
            }
        });
        interstitial.setOnAdErrorCallback(new OnAdError() {
            @Override
            public void adError(String s) {
                // Errors are matched by their exact message text; any unrecognised message is
                // logged as "other error".
                switch (s) { // handle the error
                    case "No Ads":
                        Log.v("appnext", "no ads");
                        break;
                    case "Connection Error":
                        Log.v("appnext", "connection problem");
                        break;
                    default:
                        Log.v("appnext", "other error");
                }
            }
        });

        interstitial.loadAd(); // load ad
        interstitial.showAd(); // show ad
    }

    /**
     * Builds the interstitial used on the exit path. A closed ad immediately triggers another load,
     * so one stays ready.
     */
    private InterstitialAd createInterstitial() {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailed() {

            }

            @Override
            public void onAdClosed() {
                loadInterstitialRequest();

            }
        });
        return interstitialAd;
    }

    /**
     * Builds a default request. It is called once from onCreate and again from onAdClosed, so a
     * closed ad is replaced by a new load.
     */
    private void loadInterstitialRequest() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Shows nothing while the ad is still loading or after a failed load, so callers can call this
     * at any time.
     */
    private void showInterstitialIfReady() {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
}
