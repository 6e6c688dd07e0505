package audio.video.editor.mixer.cutter.mp3.converter.free;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

/**
 * One row of a media-store cursor, read once into immutable fields; the cursor must already be
 * positioned on the row.
 */
public class MovieItem {
	private final String myvideotitle;
	private final String myvideoPath;
	private final String myvideomimeType;
	private final long myvideoduration;
	private final int myvideoid;
	private final long myvideosize;

	public MovieItem(Cursor c,Context context) {
		// Title and size use getColumnIndexOrThrow, so a projection missing them fails here; the
		// other columns use getColumnIndex and depend on being present in the cursor. The title is
		// the TITLE column, which both of AudioListActivity's loaders project.
		myvideotitle = c.getString(c.getColumnIndexOrThrow(MediaStore.MediaColumns.TITLE));
		myvideoPath = c.getString(c.getColumnIndex(MediaStore.MediaColumns.DATA));
		myvideomimeType = c.getString(c.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE));
		myvideoduration = c.getLong(c.getColumnIndex(MediaStore.Audio.Media.DURATION));
		myvideoid = c.getInt(c.getColumnIndex(MediaStore.MediaColumns._ID));
		myvideosize = c.getLong(c.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE));
	}

	public String getTitle() {
		return myvideotitle;
	}

	public String getMoviePath() {
		return myvideoPath;
	}

	public String getMimeType() {
		return myvideomimeType;
	}

	public long getDuration() {
		return myvideoduration;
	}
	
	public int getid() {
		return myvideoid;
	}
	
	public long getSize() {
		return myvideosize;
	}

	@Override
	public String toString() {
		return "Movie [title=" + myvideotitle + ", moviePath=" + myvideoPath
				+ ", mimeType=" + myvideomimeType + ", duration="
				+ myvideoduration + ", id=" + myvideoid +"]";
	}
}
