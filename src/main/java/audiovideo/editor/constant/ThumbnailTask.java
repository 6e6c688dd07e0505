package audiovideo.editor.constant;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Loads one row's thumbnail and duration in the background. For a video it puts the thumbnail
 * into the image and the duration into the text, and shows the text.
 */
public class ThumbnailTask extends AsyncTask<Void, Void, Bitmap> {
	/**
	 * Thumbnail edge in pixels; extractThumbnail crops the frame to a 96 by 96 square.
	 */
	private static final int THUMB_SIZE = 96;
	private final ImageView imageView;
	private final TextView durationView;
	private final String path;
	private final MediaType mediaType;
	/**
	 * Written in doInBackground and read in onPostExecute, which AsyncTask runs after it.
	 */
	private String duration;

	public ThumbnailTask(ImageView imageView, TextView durationView, String path, MediaType mediaType) {
		this.imageView = imageView;
		this.durationView = durationView;
		this.path = path;
		this.mediaType = mediaType;
	}

	@Override
	protected Bitmap doInBackground(Void... params) {
		// Non-video rows get no thumbnail and no duration, so they keep their placeholder and
		// hidden duration.
		if (mediaType != MediaType.VIDEO) {
			return null;
		}
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		try {
			retriever.setDataSource(path);
			String millis = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
			if (millis != null) {
				// Milliseconds to whole seconds, e.g. "65000" gives 65, shown as "01:05"; any
				// fraction of a second is dropped.
				duration = DateUtils.formatElapsedTime(Long.parseLong(millis) / 1000);
			}
			Bitmap frame = retriever.getFrameAtTime();
			return frame == null ? null : ThumbnailUtils.extractThumbnail(frame, THUMB_SIZE, THUMB_SIZE);
		} catch (RuntimeException e) {
			return null;
		} finally {
			// A failing release is ignored, so it cannot replace the result already returned.
			try {
				retriever.release();
			} catch (Exception e) {
			}
		}
	}

	@Override
	protected void onPostExecute(Bitmap thumb) {
		if (thumb != null) {
			imageView.setImageBitmap(thumb);
		}
		if (duration != null) {
			durationView.setText(duration);
			durationView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Equal to a loader of the same image and file while both are still pending or running, so a
	 * row bound twice loads once; a finished loader equals no other, so a row bound again, whose
	 * image was reset, loads again.
	 */
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof ThumbnailTask)) {
			return false;
		}
		ThumbnailTask other = (ThumbnailTask) o;
		return other.imageView == imageView && other.path.equals(path)
				&& getStatus() != Status.FINISHED && other.getStatus() != Status.FINISHED;
	}

	/**
	 * Only the path is hashed, so loaders that are equal always share a hash.
	 */
	@Override
	public int hashCode() {
		return path.hashCode();
	}
}
