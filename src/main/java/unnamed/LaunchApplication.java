/*
 * Application subclass that exposes a stored launch Intent through a getter.
 */
package unnamed;

import android.app.Application;
import android.content.Intent;

public class LaunchApplication extends Application {

	private Intent launchIntent;
	 
    public Intent getLaunchIntent() {
		return launchIntent;
	}


}
