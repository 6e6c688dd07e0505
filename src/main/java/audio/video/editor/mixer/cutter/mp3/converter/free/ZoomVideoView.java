package audio.video.editor.mixer.cutter.mp3.converter.free;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.github.rtoshiro.view.video.FullscreenVideoView;

/**
 * The library's video view with a static context, the zoom that VideoEditorApp.zoomvideo sets,
 * and the prepared file's duration and picture size kept in VideoEditorApp.
 */
public class ZoomVideoView extends FullscreenVideoView {
	/** The context of the view built last; the library stores its own before it calls init(). */
	protected static Context context;

	public ZoomVideoView(Context context) {
		super(context);
	}

	public ZoomVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ZoomVideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void init() {
		// Set before super.init(), so anything init() reaches through the static field already
		// sees this view's context.
		context = super.context;
		super.init();
	}

	@Override
	public synchronized void onPrepared(MediaPlayer mp) {
		// Stored before the library handles the prepared player, so everything it starts next
		// finds this file's values.
		VideoEditorApp.videoduration = mp.getDuration();
		VideoEditorApp.videoscreenwidth = mp.getVideoWidth();
		VideoEditorApp.videoScreenheight = mp.getVideoHeight();
		super.onPrepared(mp);
	}

	/**
	 * Scales the fitted picture to VideoEditorApp.zoomvideo percent; 0 and 100 keep the fitted
	 * size.
	 */
	@Override
	public void resize() {
		super.resize();
		// -1 means the picture size is not known yet; with no surface there is nothing to scale.
		if (initialMovieWidth == -1 || initialMovieHeight == -1 || surfaceView == null) {
			return;
		}
		// Posted after the library's own fitting, so it scales the size that fitting set.
		new Handler(Looper.getMainLooper()).post(new Runnable() {

			@Override
			public void run() {
				int zoom = VideoEditorApp.zoomvideo;
				// A detached view or a zoom that keeps the fitted size needs no change.
				if (getParent() == null || zoom == 0 || zoom == 100) {
					return;
				}
				ViewGroup.LayoutParams params = surfaceView.getLayoutParams();
				// Multiplying before dividing keeps precision: a fitted width of 800 at zoom 50
				// becomes 800 * 50 / 100 = 400, with the remainder dropped.
				params.width = params.width * zoom / 100;
				params.height = params.height * zoom / 100;
				surfaceView.setLayoutParams(params);
			}
		});
	}
}
