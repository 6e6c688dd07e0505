package audio.video.editor.mixer.cutter.mp3.converter.free;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
