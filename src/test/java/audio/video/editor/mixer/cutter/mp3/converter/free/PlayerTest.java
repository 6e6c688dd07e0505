/*
 * Checks the player screen's controls: play and pause, the elapsed time and seeking, hiding the
 * bars on tap, the volume and brightness dialogs, lock, audio track muting, zoom, properties,
 * share, and end of file and errors. setUp writes a 2048-byte file, resets the static
 * VideoEditorApp fields so no earlier test's state carries over, gives the file a 65-second length
 * and opens PlayerActivity on it. prepare() then plays the file through TestHost.play and rebinds
 * view to the playing control. Scanner takes the place of MediaScannerConnection.scanFile, so the
 * share test fires the scan-complete callback by hand. sized() makes each new MediaPlayer report a
 * 640 by 360 picture.
 */
package audio.video.editor.mixer.cutter.mp3.converter.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayerTest.Scanner.class)
public class PlayerTest {
	private PlayerActivity activity;
	private VideoPlayerControls view;
	private String path;

	/** The device's media scanner: the test calls back as it would once the file is scanned. */
	@Implements(MediaScannerConnection.class)
	public static class Scanner {
		/**
		 * Static so the test can reach the listener; each scanFile call overwrites it.
		 */
		static MediaScannerConnection.OnScanCompletedListener callback;

		@Implementation
		protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
				MediaScannerConnection.OnScanCompletedListener listener) {
			callback = listener;
		}
	}

	@Before
	public void setUp() throws Exception {
		File file = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// 2048 zero bytes, far under a megabyte, so the properties dialog is expected to read
			// "0 MB".
			out.write(new byte[2048]);
		}
		path = file.getAbsolutePath();
		VideoEditorApp.isvideolocked = false;
		// ZoomVideoView.resize treats 0 as no scaling, so the picture keeps its fitted size.
		VideoEditorApp.zoomvideo = 0;
		// False so PlayerActivity plays videofilepath as set here.
		VideoEditorApp.isvideoAudioCreation = false;
		VideoEditorApp.videofilepath = path;
		TestHost.describe(path, 65000);
		activity = Robolectric.setupActivity(PlayerActivity.class);
		view = (VideoPlayerControls) activity.findViewById(R.id.videoview);
	}

	private void prepare() {
		view = TestHost.play(activity);
	}

	/** Reopens the player on a file whose picture the decoder reports as 640 by 360. */
	private void sized() {
		// The listener runs for every MediaPlayer created afterwards, so the activity built next
		// reports this size through ZoomVideoView.onPrepared.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> {
			ReflectionHelpers.setField(shadow, "videoWidth", 640);
			ReflectionHelpers.setField(shadow, "videoHeight", 360);
		});
		activity = Robolectric.setupActivity(PlayerActivity.class);
	}

	private void tap() {
		// A single ACTION_DOWN at the centre is expected to toggle the bars.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, view.getWidth() / 2, view.getHeight() / 2, 0));
	}

	private <T extends View> T find(int id) {
		return (T) view.findViewById(id);
	}

	private int icon() {
		return shadowOf(find(R.id.playvideo).getBackground()).getCreatedFromResId();
	}

	private MediaPlayer player() {
		// Reads the view's private mediaPlayer field by reflection so the test can fire its
		// completion and error listeners.
		return ReflectionHelpers.getField(view, "mediaPlayer");
	}

	private static AlertDialog dialog() {
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void playsOncePreparedAndPlayButtonPausesAndResumes() {
		TestHost.describe(path, 3725000);
		activity = Robolectric.setupActivity(PlayerActivity.class);
		prepare();
		assertTrue(view.isPlaying());
		// 3725000 ms is 1 h 2 min 5 s; here the hour has no leading zero.
		assertEquals("1:02:05", ((TextView) find(R.id.video_txt_total)).getText().toString());
		assertEquals(R.drawable.pauseeditor, icon());
		find(R.id.playvideo).performClick();
		assertFalse(view.isPlaying());
		assertEquals(R.drawable.playeditor, icon());
		find(R.id.playvideo).performClick();
		assertTrue(view.isPlaying());
		assertEquals(R.drawable.pauseeditor, icon());
	}

	@Test
	public void elapsedTimeFollowsPlaybackAndDraggingSeeks() {
		prepare();
		assertEquals("01:05", ((TextView) find(R.id.video_txt_total)).getText().toString());
		// Moves the clock 10100 ms; the display shows whole seconds, "00:10".
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10100));
		assertEquals("00:10", ((TextView) find(R.id.video_txt_elapsed)).getText().toString());
		SeekBar seek = find(R.id.video_seekbar);
		view.onStartTrackingTouch(seek);
		// Progress counts milliseconds: 40000 is 40 s, and after another 1000 ms the display reads
		// "00:41".
		seek.setProgress(40000);
		view.onStopTrackingTouch(seek);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertEquals("00:41", ((TextView) find(R.id.video_txt_elapsed)).getText().toString());
	}

	@Test
	public void tapOnPictureHidesAndShowsBars() {
		View bottom = find(R.id.relmyvideocontrols);
		tap();
		assertEquals(View.INVISIBLE, bottom.getVisibility());
		assertEquals(View.INVISIBLE, ((View) find(R.id.videovolume).getParent()).getVisibility());
		tap();
		assertEquals(View.VISIBLE, bottom.getVisibility());
	}

	@Test
	public void volumeBarSetsMusicVolumeAndCloses() {
		AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		// Volume starts at 4, so the bar is expected to open at 4 with the stream's maximum as its
		// max.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 4, 0);
		find(R.id.videovolume).performClick();
		SeekBar bar = (SeekBar) dialog().findViewById(R.id.videoseekBarvolume);
		assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), bar.getMax());
		assertEquals(4, bar.getProgress());
		bar.setProgress(2);
		assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		// Ending the drag is expected to close the dialog.
		shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
		assertFalse(dialog().isShowing());
	}

	@Test
	public void brightnessBarWritesSettingOnlyWithWriteAccess() throws Exception {
		Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 100);
		// Write access is held by default, so WriteSettingsPermission returns true and no settings
		// screen opens.
		find(R.id.videobrightness).performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
		SeekBar bar = (SeekBar) dialog().findViewById(R.id.videoseekBarbrightness);
		assertEquals(100, bar.getProgress());
		bar.setProgress(200);
		shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
		assertEquals(200, Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
		assertFalse(dialog().isShowing());

		AppOpsManager appOps = (AppOpsManager) activity.getSystemService(Context.APP_OPS_SERVICE);
		// MODE_ERRORED makes Settings.System.canWrite false, so WriteSettingsPermission opens
		// ACTION_MANAGE_WRITE_SETTINGS for "package:" plus the package name.
		shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), activity.getPackageName(), AppOpsManager.MODE_ERRORED);
		find(R.id.videobrightness).performClick();
		Intent allow = shadowOf(activity).getNextStartedActivity();
		assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, allow.getAction());
		assertEquals("package:" + activity.getPackageName(), allow.getDataString());
		bar = (SeekBar) dialog().findViewById(R.id.videoseekBarbrightness);
		bar.setProgress(50);
		// On a device, writing without the right throws.
		shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
		// Without write access the 50 is not stored, so the earlier 200 stays.
		assertEquals(200, Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
		assertFalse(dialog().isShowing());
	}

	@Test
	public void lockHidesBarsUntilUnlockAndHoldsAfterPrepare() {
		// Locked before prepare, so the lock must survive onPrepared.
		find(R.id.videolock).performClick();
		prepare();
		View unlock = find(R.id.video_onlyLock);
		assertEquals(View.VISIBLE, ((View) unlock.getParent()).getVisibility());
		assertEquals(View.INVISIBLE, find(R.id.relmyvideocontrols).getVisibility());
		unlock.performClick();
		assertEquals(View.VISIBLE, find(R.id.relmyvideocontrols).getVisibility());
		assertEquals(View.VISIBLE, ((View) find(R.id.videolock).getParent()).getVisibility());
	}

	@Test
	public void audioTrackChoiceMutesOrUnmutesMusicAndIsMarked() {
		AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		find(R.id.videoaudiotrack).performClick();
		// Item 1 mutes the music stream and item 0 unmutes it; reopening marks the current choice.
		shadowOf(dialog()).clickOnItem(1);
		assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));
		find(R.id.videoaudiotrack).performClick();
		assertEquals(1, dialog().getListView().getCheckedItemPosition());
		shadowOf(dialog()).clickOnItem(0);
		assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void zoomScalesPictureAndIsMarked() {
		sized();
		prepare();
		SurfaceView surface = ReflectionHelpers.getField(view, "surfaceView");
		// The width the library's fitting set, before any zoom.
		int fitted = surface.getLayoutParams().width;
		assertTrue(fitted > 0);
		find(R.id.videozoom).performClick();
		// Item 2 sets zoomvideo to 50; resize posts its scaling to the main looper, so idle runs
		// it, and width × 50 / 100 equals fitted / 2 in integer math.
		shadowOf(dialog()).clickOnItem(2);
		TestHost.idle();
		assertEquals(50, VideoEditorApp.zoomvideo);
		assertEquals(fitted / 2, surface.getLayoutParams().width);
		find(R.id.videozoom).performClick();
		assertEquals(2, dialog().getListView().getCheckedItemPosition());
	}

	@Test
	public void propertiesShowFileAndMedia() {
		sized();
		prepare();
		find(R.id.videoproperty).performClick();
		StringBuilder shown = new StringBuilder();
		collectText(dialog().getWindow().getDecorView(), shown);
		File file = new File(path);
		// The tabs are part of each expected label.
		assertTrue(shown.toString().contains("File\t\t\t\t\t" + file.getName()));
		assertTrue(shown.toString().contains("Location\t\t\t" + file.getParent()));
		assertTrue(shown.toString().contains("Size\t\t\t\t\t0 MB"));
		assertTrue(shown.toString().contains("Resolution\t\t640*360"));
		// 65000 ms is 1 minute 5 seconds.
		assertTrue(shown.toString().contains("Length\t\t\t\t1 min, 5 sec"));
	}

	/**
	 * Walks the view tree depth first and appends every TextView's text, one per line.
	 */
	private static void collectText(View v, StringBuilder out) {
		if (v instanceof TextView) {
			out.append(((TextView) v).getText()).append('\n');
		}
		if (v instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				collectText(((android.view.ViewGroup) v).getChildAt(i), out);
			}
		}
	}

	@Test
	public void shareOffersScannedFileAsVideo() {
		// The test expects this button to scan the file and share it only once the scan returns a
		// uri.
		find(R.id.video_fullscreen).performClick();
		Uri uri = Uri.parse("content://media/external/video/media/7");
		// Stands in for the device scan finishing with this content uri.
		Scanner.callback.onScanCompleted(path, uri);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("video/*", share.getType());
		assertEquals(uri, share.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void endOfFileAndErrorStopCounterAndShowPlay() {
		prepare();
		// End of file is expected to show the play icon and remove the time runnable from
		// TIME_THREAD.
		shadowOf(player()).invokeCompletionListener();
		assertEquals(R.drawable.playeditor, icon());
		assertFalse(VideoPlayerControls.TIME_THREAD.hasCallbacks(view.updateTimeRunnable));

		// start() posts the runnable again; the error then removes it once more.
		view.start();
		assertTrue(VideoPlayerControls.TIME_THREAD.hasCallbacks(view.updateTimeRunnable));
		shadowOf(player()).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
		assertEquals(R.drawable.playeditor, icon());
		assertFalse(VideoPlayerControls.TIME_THREAD.hasCallbacks(view.updateTimeRunnable));
	}
}
