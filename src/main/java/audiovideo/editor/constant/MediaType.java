/*
 * Lists the three kinds of media item: video, photo and audio.
 */
package audiovideo.editor.constant;

public enum MediaType {
	VIDEO,
	PHOTO,
	AUDIO;
}
