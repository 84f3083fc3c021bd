package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import telrevik.computerexlorer.MainActivity;

/**
 * Turns the system's package added and removed broadcasts into the actions that MainActivity's
 * app list reloads on.
 */
public class PackageChangeReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		boolean added = Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction());
		context.sendBroadcast(new Intent(added ? MainActivity.installAction : MainActivity.uninstallAction));
	}
}
