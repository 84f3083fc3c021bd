package unnamed;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's AppCompat screens: the theme's action bar carries their options menu.
 */
public class BaseActivity extends AppCompatActivity {
}
