/*
 * Checks the saved-audio screen: which media-store rows it lists, in what order and format, how it
 * asks for read access, tapping into the player, back navigation, the more-apps button, reloading
 * on return, the ad area and renameImageFile. setUp makes background tasks run inline and seeds
 * four audio rows, two of which the screen is expected to leave out. open() grants read access
 * before the activity is built, so the screen loads without asking, then drains pending work with
 * TestHost.idle so assertions see the loaded list.
 */
package audio.video.editor.mixer.cutter.mp3.converter.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AudioListActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final String newer = VideoEditorApp.SaveAudio + "newer.mp3";

	@Before
	public void setUp() {
		// Runnable::run runs each AsyncTask body on the calling thread as soon as it executes, so
		// results are ready without waiting.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// The field is static and the tap test expects the tapped path in it, so each test starts
		// from null.
		VideoEditorApp.videofilepathAudio = null;
		// 3L << 30 is 3 × 2^30 bytes, expected as "3 GB". Only older and newer are expected in the
		// list: elsewhere lies outside SaveAudio, and ring has false as its fourth argument.
		TestHost.addMedia(VideoEditorApp.SaveAudio + "older.mp3", "older", TestHost.AUDIO, true, 100, 65000, 3L << 30);
		TestHost.addMedia(newer, "newer", TestHost.AUDIO, true, 200, 3725000, 2048);
		TestHost.addMedia("/storage/Music/elsewhere.mp3", "elsewhere", TestHost.AUDIO, true, 300, 1000, 1);
		TestHost.addMedia(VideoEditorApp.SaveAudio + "ring.mp3", "ring", TestHost.AUDIO, false, 400, 1000, 1);
	}

	private ActivityController<AudioListActivity> open() {
		shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
		ActivityController<AudioListActivity> controller = Robolectric.buildActivity(AudioListActivity.class).setup();
		TestHost.idle();
		return controller;
	}

	private static ListView list(AudioListActivity activity) {
		return (ListView) activity.findViewById(R.id.listdatas);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void listsSavedMusicNewestFirst() {
		ListView list = list(open().get());
		// Two of the four seeded rows remain.
		assertEquals(2, list.getAdapter().getCount());
		// A null convert view makes the adapter build a fresh row, so the check does not depend on
		// layout.
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("newer", text(row, R.id.musictitle));
		// 3725000 ms is 3725 s, which is 1 h 2 min 5 s, shown as "01:02:05"; 2048 bytes shows as
		// "2 KB".
		assertEquals("01:02:05", text(row, R.id.musicdur));
		assertEquals("2 KB", text(row, R.id.musicsize));
		View older = list.getAdapter().getView(1, null, list);
		assertEquals("older", text(older, R.id.musictitle));
		assertEquals("3 GB", text(older, R.id.musicsize));
	}

	@Test
	public void asksForReadPermissionThenLoadsOrCloses() {
		// Built without a grant, so setup is expected to request access with code 100.
		AudioListActivity granted = Robolectric.setupActivity(AudioListActivity.class);
		assertEquals(100, shadowOf(granted).getLastRequestedPermission().requestCode);
		granted.onRequestPermissionsResult(100, new String[] { Manifest.permission.READ_EXTERNAL_STORAGE },
				new int[] { PackageManager.PERMISSION_GRANTED });
		TestHost.idle();
		assertEquals(2, list(granted).getAdapter().getCount());

		// Unlike the home screen, which stays empty, a refusal is expected to finish this screen.
		AudioListActivity refused = Robolectric.setupActivity(AudioListActivity.class);
		refused.onRequestPermissionsResult(100, new String[] { Manifest.permission.READ_EXTERNAL_STORAGE },
				new int[] { PackageManager.PERMISSION_DENIED });
		assertTrue(refused.isFinishing());
	}

	@Test
	public void tapOpensPlayerOnThatFile() {
		AudioListActivity activity = open().get();
		ListView list = list(activity);
		// The click goes to the row's own view, not through the list's item click.
		list.getAdapter().getView(0, null, list).findViewById(R.id.maniaudioitem).performClick();
		assertEquals(newer, VideoEditorApp.videofilepathAudio);
		Intent player = shadowOf(activity).getNextStartedActivity();
		assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());

		// Gives the file a 3725000 ms length so the player can prepare it.
		TestHost.describe(newer, 3725000);
		VideoPlayerControls view = TestHost.play(Robolectric.buildActivity(PlayerActivity.class, player).setup().get());
		// PlayerActivity copies videofilepathAudio into videofilepath when isvideoAudioCreation is
		// set, so the tapped file is the one that plays.
		assertEquals(newer, VideoEditorApp.videofilepath);
		assertTrue(view.isPlaying());
	}

	@Test
	public void backArrowAndBackPressOpenHomeWithPushUp() {
		AudioListActivity arrow = open().get();
		arrow.findViewById(R.id.backevents).performClick();
		AudioListActivity back = open().get();
		back.onBackPressed();
		// Both the arrow and back press must meet the same three expectations.
		for (AudioListActivity activity : new AudioListActivity[] { arrow, back }) {
			assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
			assertEquals(R.anim.push_up_in, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
			assertTrue(activity.isFinishing());
		}
	}

	@Test
	public void moreAppsOpensDeveloperLinkOrSaysNoAppTakesIt() {
		AudioListActivity activity = open().get();
		activity.findViewById(R.id.funcmoreapp).performClick();
		assertEquals(Uri.parse(VideoEditorApp.strdeveloperlink), shadowOf(activity).getNextStartedActivity().getData());

		// With activity checking on, startActivity fails when no app resolves the intent, which
		// reaches the toast branch.
		shadowOf(app).checkActivities(true);
		activity.findViewById(R.id.funcmoreapp).performClick();
		assertEquals("You don't have Google Play installed OR Internet connection", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void comingBackReloadsAddedAndRemovedFiles() {
		ActivityController<AudioListActivity> controller = open();
		TestHost.removeMedia(newer);
		TestHost.addMedia(VideoEditorApp.SaveAudio + "newest.mp3", "newest", TestHost.AUDIO, true, 500, 1000, 1);
		// A full stop and restart cycle; the list is expected to pick up the removal and the
		// addition.
		controller.pause().stop().restart().start().resume();
		TestHost.idle();
		ListView list = list(controller.get());
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("newest", text(list.getAdapter().getView(0, null, list), R.id.musictitle));
		assertEquals("older", text(list.getAdapter().getView(1, null, list), R.id.musictitle));
	}

	@Test
	public void nativeAdFillsContainerOnlineAndAreaIsFlatOffline() {
		AudioListActivity online = open().get();
		assertEquals(1, ((LinearLayout) online.findViewById(R.id.native_ad_container)).getChildCount());

		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network means offline.
		shadowOf(cm).setActiveNetworkInfo(null);
		AudioListActivity offline = open().get();
		// Offline, the ad area is expected to collapse to zero height.
		assertEquals(0, offline.findViewById(R.id.scrollads).getLayoutParams().height);
	}

	@Test
	public void renameMovesFileAndItsMediaRowOnlyWhenItSucceeds() throws Exception {
		File dir = app.getCacheDir();
		File from = new File(dir, "a.mp3");
		File to = new File(dir, "b.mp3");
		TestHost.addMedia(from.getAbsolutePath(), "a", TestHost.AUDIO, true, 1, 1, 1);
		TestHost.deleteBySelection();
		// from does not exist on disk yet, so the rename fails; its media row stays and no scan
		// broadcast is sent.
		assertFalse(AudioListActivity.renameImageFile(app, from, to));
		assertEquals(1, rows(from));
		assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());

		// Once the file exists the rename succeeds, the row for the old path goes and a scan
		// broadcast names the new file.
		assertTrue(from.createNewFile());
		assertTrue(AudioListActivity.renameImageFile(app, from, to));
		assertTrue(to.exists());
		assertEquals(0, rows(from));
		Intent scan = shadowOf(app).getBroadcastIntents().get(0);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
		assertEquals(Uri.fromFile(to), scan.getData());
	}

	private int rows(File file) {
		// Counts audio rows whose _data column equals the path; try-with-resources closes the
		// cursor.
		try (Cursor c = app.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, "_data=?",
				new String[] { file.getAbsolutePath() }, null)) {
			return c.getCount();
		}
	}
}
