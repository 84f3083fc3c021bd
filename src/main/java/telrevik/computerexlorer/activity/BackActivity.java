/*
 * Fills a grid with the catalog apps from SplashActivity's static lists and asks whether to leave.
 * A tapped tile opens its link with ACTION_VIEW, and the yes and no buttons share one click
 * handler that closes either the whole task or only this screen.
 */
package telrevik.computerexlorer.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import telrevik.computerexlorer.R;

import unnamed.AppStoreAdapter;
import unnamed.BaseActivity;

/**
 * Exit screen: shows the catalog apps that SplashActivity read and asks whether to exit. Yes
 * closes the app, no returns to where back was pressed.
 */
public class BackActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back);

        GridView apps = findViewById(R.id.gvExitApps);
        // The grid's positions index SplashActivity.appLinks below, so that list must match the
        // order in which the adapter shows the apps.
        apps.setAdapter(new AppStoreAdapter(this, SplashActivity.appLinks, SplashActivity.iconUrls, SplashActivity.appNames));
        apps.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(SplashActivity.appLinks.get(position))));
                } catch (ActivityNotFoundException e) {
                    // startActivity throws when no installed app can open the link, so a toast is
                    // shown instead.
                    Toast.makeText(BackActivity.this, "You don't have Google Play installed",
                            Toast.LENGTH_LONG).show();
                }
            }
        });
        findViewById(R.id.exit_yes).setOnClickListener(this);
        findViewById(R.id.exit_no).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // finishAffinity closes this screen and the activities beneath it in the task. exit_no, or
        // any other view, only finishes this screen.
        if (v.getId() == R.id.exit_yes) {
            finishAffinity();
        } else {
            finish();
        }
    }
}
