/*
 * Checks the home screen's video list: order and row text, thumbnail and duration loading, how
 * scrolling pauses and resumes loading, the permission path, and the taps that open the player and
 * the audio list. setUp gives both paths a 65-second duration and a 160 by 90 frame in the
 * metadata retriever, then adds them to the media store with dates 100 and 200, so newer comes
 * first. loaded() counts a row as done when its image no longer comes from the placeholder
 * drawable and its duration text is visible.
 */
package audio.video.editor.mixer.cutter.mp3.converter.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	private final String older = "/storage/emulated/0/DCIM/older.mp4";
	private final String newer = "/storage/emulated/0/DCIM/newer.mp4";

	@Before
	public void setUp() {
		// Runs AsyncTask bodies inline, so ThumbnailTask finishes as soon as it executes.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		for (String path : new String[] { older, newer }) {
			ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "65000");
			// The frame is what ThumbnailTask scales down to its 96 by 96 thumbnail.
			ShadowMediaMetadataRetriever.addFrame(path, 1, Bitmap.createBitmap(160, 90, Bitmap.Config.ARGB_8888));
		}
		TestHost.addMedia(older, "older", TestHost.VIDEO, false, 100, 65000, 1);
		TestHost.addMedia(newer, "newer", TestHost.VIDEO, false, 200, 65000, 1);
	}

	private ListView open() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
		HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
		TestHost.idle();
		return (ListView) home.findViewById(R.id.listvideos);
	}

	private static View row(ListView list, int position) {
		// getChildAt indexes only the visible children, so the adapter position is offset by the
		// first visible one.
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	private static boolean loaded(View row) {
		// setImageBitmap replaces the placeholder with a drawable made from no resource, so the
		// ids differ once a thumbnail lands.
		int placeholder = shadowOf(((ImageView) row.findViewById(R.id.logo)).getDrawable()).getCreatedFromResId();
		return placeholder != R.drawable.picturedummyeditor
				&& row.findViewById(R.id.musicdur).getVisibility() == View.VISIBLE;
	}

	@Test
	public void listsDeviceVideosNewestFirstThenTheirThumbnailAndDuration() {
		ListView list = open();
		assertEquals(2, list.getAdapter().getCount());
		View first = row(list, 0);
		assertEquals("newer", ((TextView) first.findViewById(R.id.musictitle)).getText().toString());
		assertEquals("older", ((TextView) row(list, 1).findViewById(R.id.musictitle)).getText().toString());
		// 65000 ms divided by 1000 is 65 s, which formatElapsedTime shows as "01:05".
		assertEquals("01:05", ((TextView) first.findViewById(R.id.musicdur)).getText().toString());
		assertTrue(loaded(first));

		// A redraw binds the row again, which resets its image; its thumbnail loads again.
		((BaseAdapter) list.getAdapter()).notifyDataSetChanged();
		// Laying out again rebinds the visible rows after the change notice.
		list.layout(0, 0, list.getWidth(), list.getHeight());
		TestHost.idle();
		// The first loader has finished, and ThumbnailTask.equals matches no finished loader, so a
		// new one runs for the rebound row.
		assertTrue(loaded(row(list, 0)));
	}

	@Test
	public void withoutPermissionItAsksAndRefusedQueriesNothing() {
		HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
		assertEquals(100, shadowOf(home).getLastRequestedPermission().requestCode);
		home.onRequestPermissionsResult(100, new String[] { Manifest.permission.READ_EXTERNAL_STORAGE },
				new int[] { PackageManager.PERMISSION_DENIED });
		// After a refusal loadVideos never runs, so the adapter stays empty.
		assertEquals(0, ((ListView) home.findViewById(R.id.listvideos)).getAdapter().getCount());
	}

	@Test
	public void scrollingCancelsLoadersAndRestLoadsRowsInViewAgain() {
		ListView list = open();
		AbsListView.OnScrollListener scroll = shadowOf(list).getOnScrollListener();
		// During a fling the adapter's loading flag is off, so binding row 0 starts no loader and
		// the duration stays INVISIBLE.
		scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_FLING);
		View bound = list.getAdapter().getView(0, row(list, 0), list);
		assertEquals(View.INVISIBLE, bound.findViewById(R.id.musicdur).getVisibility());
		assertFalse(loaded(bound));

		// Going idle turns the flag on and notifies the adapter; the layout rebinds the visible
		// rows, so both load.
		scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		list.layout(0, 0, list.getWidth(), list.getHeight());
		TestHost.idle();
		assertTrue(loaded(row(list, 0)));
		assertTrue(loaded(row(list, 1)));
	}

	@Test
	public void tapOpensPlayerOnThatVideo() {
		ListView list = open();
		// Set first to show that the tap clears it.
		VideoEditorApp.isvideoAudioCreation = true;
		// Position 1 is older, since rows sort newest first.
		list.performItemClick(row(list, 1), 1, 1);
		assertEquals(older, VideoEditorApp.videofilepath);
		assertFalse(VideoEditorApp.isvideoAudioCreation);
		Intent player = shadowOf((HomeActivity) list.getContext()).getNextStartedActivity();
		assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());

		TestHost.describe(older, 65000);
		assertTrue(TestHost.play(Robolectric.buildActivity(PlayerActivity.class, player).setup().get()).isPlaying());
		// With the flag cleared, PlayerActivity leaves videofilepath as the tapped video.
		assertEquals(older, VideoEditorApp.videofilepath);
	}

	@Test
	public void buttonOpensSavedAudioList() {
		// No grant is needed; the button works whether or not the list loaded.
		HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
		home.findViewById(R.id.btnaudiolist).performClick();
		assertEquals(AudioListActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}
}
