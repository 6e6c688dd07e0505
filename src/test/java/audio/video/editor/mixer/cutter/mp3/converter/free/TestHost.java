package audio.video.editor.mixer.cutter.mp3.converter.free;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentProviderClient;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.view.SurfaceView;

import com.google.common.base.Supplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** What a device does around the app in tests: its media scanner, decoder and display. */
final class TestHost {
	/**
	 * These are the media store's media_type values: MediaStore.Files.FileColumns gives audio 2
	 * and video 3.
	 */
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
		// date_added is in seconds and datetaken in milliseconds, so 5 becomes 5000.
		row.put("datetaken", dateAdded * 1000);
		row.put("duration", durationMs);
		row.put("_size", size);
		// Any type other than AUDIO is marked video/mp4.
		row.put("mime_type", mediaType == AUDIO ? "audio/mpeg" : "video/mp4");
		// The row is written straight to the provider's database and never goes through its
		// insert().
		db().insert("files", null, row);
	}

	/** Drops a path's media store rows, as the scanner does for a file that is gone. */
	static void removeMedia(String path) {
		db().delete("files", "_data=?", new String[] { path });
	}

	/**
	 * Robolectric's media store deletes only by row id; from here on a delete takes the rows that
	 * its selection names, as the device's media store does. Other calls go on to Robolectric's.
	 */
	static void deleteBySelection() {
		final SQLiteDatabase db = db();
		final ContentProvider media = provider();
		ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
			public boolean onCreate() {
				return true;
			}

			public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
				return media.query(uri, projection, selection, args, order);
			}

			public String getType(Uri uri) {
				return media.getType(uri);
			}

			public Uri insert(Uri uri, ContentValues values) {
				return media.insert(uri, values);
			}

			public int delete(Uri uri, String selection, String[] args) {
				// The uri is ignored, so every media uri deletes from the one files table.
				return db.delete("files", selection, args);
			}

			public int update(Uri uri, ContentValues values, String selection, String[] args) {
				return media.update(uri, values, selection, args);
			}
		});
	}

	private static ContentProvider provider() {
		try (ContentProviderClient client = RuntimeEnvironment.getApplication().getContentResolver()
				.acquireContentProviderClient("media")) {
			return client.getLocalContentProvider();
		}
	}

	private static SQLiteDatabase db() {
		// The supplier is read by field name, so this breaks if Robolectric renames dbSupplier.
		Supplier<SQLiteDatabase> db = ReflectionHelpers.getField(provider(), "dbSupplier");
		return db.get();
	}

	/** Creates the player's surface as the display would and lets the file it prepare on its surface. */
	static VideoPlayerControls play(Activity player) {
		VideoPlayerControls view = (VideoPlayerControls) player.findViewById(R.id.videoview);
		SurfaceView surface = ReflectionHelpers.getField(view, "surfaceView");
		// No display creates the surface in tests, so the callback is called by hand. idle() then
		// runs what it posted.
		view.surfaceCreated(surface.getHolder());
		idle();
		return view;
	}

	/** Tells the decoder the file's length, as a device's decoder would read it from the file. */
	static void describe(String path, int durationMs) {
		// Robolectric's player needs this info for a source before it can prepare it. The 0 means
		// no preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(durationMs, 0));
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
