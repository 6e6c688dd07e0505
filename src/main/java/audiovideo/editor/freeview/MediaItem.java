/*
 * Holds one media row's title, path, date-taken millis and MediaType, fixed in the constructor.
 * compareTo puts larger millis first, so sorting gives newest first.
 */
package audiovideo.editor.freeview;

import audiovideo.editor.constant.MediaType;

/**
 * One media row; rows sort newest first.
 */
public class MediaItem implements Comparable<MediaItem> {
	private final String title;
	private final String path;
	private final long mediaTakenDateMillis;
	private final MediaType mediaType;

	public MediaItem(String title, String path, long mediaTakenDateMillis, MediaType mediaType) {
		this.title = title;
		this.path = path;
		this.mediaTakenDateMillis = mediaTakenDateMillis;
		this.mediaType = mediaType;
	}

	public String getTitle() {
		return title;
	}

	public String getPath() {
		return path;
	}

	public long getMediaTakenDateMillis() {
		return mediaTakenDateMillis;
	}

	public MediaType getMediaType() {
		return mediaType;
	}

	@Override
	public int compareTo(MediaItem other) {
		// Example: other at 200 and this at 100 give Long.compare(200, 100) > 0, so this sorts
		// after other; Long.compare avoids overflow from subtracting.
		return Long.compare(other.mediaTakenDateMillis, mediaTakenDateMillis);
	}
}
