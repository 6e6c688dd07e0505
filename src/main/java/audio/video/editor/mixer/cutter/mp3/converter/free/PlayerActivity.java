package audio.video.editor.mixer.cutter.mp3.converter.free;

import android.app.Activity;
import android.os.Bundle;

/**
 * The player screen: plays the chosen saved audio file, or else the chosen video, once it is
 * prepared.
 */
public class PlayerActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.player);
		// Share and properties read videofilepath, so it names the file that plays.
		if (VideoEditorApp.isvideoAudioCreation) {
			VideoEditorApp.videofilepath = VideoEditorApp.videofilepathAudio;
		}
		VideoPlayerControls videoview = (VideoPlayerControls) findViewById(R.id.videoview);
		videoview.setShouldAutoplay(true);
		// An exception from setVideoPath is printed and otherwise ignored, so the screen still
		// opens without playback.
		try {
			videoview.setVideoPath(VideoEditorApp.videofilepath);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
