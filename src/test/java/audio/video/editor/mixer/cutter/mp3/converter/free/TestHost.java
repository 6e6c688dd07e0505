package audio.video.editor.mixer.cutter.mp3.converter.free;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.SurfaceView;

import com.google.common.base.Supplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** What a device does around the app in tests: its media scanner, decoder and display. */
final class TestHost {
	static final int AUDIO = 2;
	static final int VIDEO = 3;

	/** Adds a media store row as the device's scanner would; with the columns that the app reads. */
	static void addMedia(String path, String title, int mediaType, boolean music, long dateAdded, long durationMs, long size) {
		ContentValues row = new ContentValues();
		row.put("_data", path);
		row.put("title", title);
		row.put("media_type", mediaType);
		row.put("is_music", music ? 1 : 0);
		row.put("date_added", dateAdded);
		row.put("datetaken", dateAdded * 1000);
		row.put("duration", durationMs);
		row.put("_size", size);
		row.put("mime_type", mediaType == AUDIO ? "audio/mpeg" : "video/mp4");
		Object provider = RuntimeEnvironment.getApplication().getContentResolver()
				.acquireContentProviderClient("media").getLocalContentProvider();
		Supplier<SQLiteDatabase> db = ReflectionHelpers.getField(provider, "dbSupplier");
		db.get().insert("files", null, row);
	}

	/** Creates the player's surface as the display would and lets the file it prepare on its surface. */
	static VideoPlayerControls play(Activity player) {
		VideoPlayerControls view = (VideoPlayerControls) player.findViewById(R.id.videoview);
		SurfaceView surface = ReflectionHelpers.getField(view, "surfaceView");
		view.surfaceCreated(surface.getHolder());
		idle();
		return view;
	}

	static void describe(String path, int durationMs) {
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(durationMs, 0));
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
