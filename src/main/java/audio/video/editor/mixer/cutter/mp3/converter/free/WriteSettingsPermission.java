package audio.video.editor.mixer.cutter.mp3.converter.free;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

public class WriteSettingsPermission {

	/**
	 * Whether the app may write system settings. Where it may not, the system screen that allows
	 * it for this package is opened.
	 */
	public static boolean isWRITE_SettingdGranted(Activity activity) {
		// canWrite exists only from M on, so the version test must come first; below M the right
		// is granted at install.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(activity)) {
			return true;
		}
		activity.startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
				Uri.parse("package:" + activity.getPackageName())));
		return false;
	}
}
