/*
 * Checks under Robolectric that the manifest's launcher entry opens StartActivity and that its
 * start button opens HomeActivity. A second test checks that back on StartActivity finishes it and
 * opens ExitAdActivity. ExitAdActivity is then built twice: online, its web view shows the banner
 * page and its no button restarts StartActivity in a fresh task; offline, the web view is gone and
 * its yes button finishes it.
 */
package audio.video.editor.mixer.cutter.mp3.converter.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;

import com.sylatra.ads.ExitAdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartAndExitTest {

	/** Also the README's start command: it opens the activity that the manifest names to launch. */
	@Test
	public void launcherOpensStartScreenAndStartOpensHome() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		// Takes the first match; if the manifest declares no launcher activity, get(0) throws and
		// the test fails.
		ResolveInfo launcher = app.getPackageManager().queryIntentActivities(main, 0).get(0);
		// The class is loaded from the resolved name, so the test follows the manifest rather than
		// a hard-coded class.
		Activity start = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class)).setup().get();
		assertTrue(start instanceof StartActivity);
		View button = start.findViewById(R.id.btnstart);
		System.out.println("Started " + start.getClass().getSimpleName() + ", showing the button " + ((android.widget.Button) button).getText());

		button.performClick();
		// The shadow records started intents without running them; if none was started this
		// returns null and the chain throws.
		assertEquals(HomeActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void backOnStartOpensExitWhoseButtonsCloseOrRestart() {
		StartActivity start = Robolectric.setupActivity(StartActivity.class);
		start.onBackPressed();
		Intent exit = shadowOf(start).getNextStartedActivity();
		assertEquals(ExitAdActivity.class.getName(), exit.getComponent().getClassName());
		assertTrue(start.isFinishing());

		// Built from the recorded intent so the exit screen gets the same extras the start screen
		// sent.
		ExitAdActivity online = Robolectric.buildActivity(ExitAdActivity.class, exit).setup().get();
		WebView web = (WebView) online.findViewById(R.id.webView);
		assertEquals(View.VISIBLE, web.getVisibility());
		assertEquals(VideoEditorApp.webads + "Banner/MarutiBannerAds.html", shadowOf(web).getLastLoadedUrl());
		online.findViewById(R.id.btnno).performClick();
		Intent again = shadowOf(online).getNextStartedActivity();
		assertEquals(StartActivity.class.getName(), again.getComponent().getClassName());
		// Compared exactly, so any extra flag on the restart intent fails the test.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, again.getFlags());
		assertTrue(online.isFinishing());

		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Clears the active network after the online case, so only the activity created next sees
		// no connection.
		shadowOf(cm).setActiveNetworkInfo(null);
		ExitAdActivity offline = Robolectric.setupActivity(ExitAdActivity.class);
		assertEquals(View.GONE, offline.findViewById(R.id.webView).getVisibility());
		offline.findViewById(R.id.btnyes).performClick();
		assertTrue(offline.isFinishing());
	}
}
