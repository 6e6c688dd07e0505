/*
 * Holds app-wide settings and shared editing state as static fields, filled once by the static
 * initializer when the class is first initialized, so any screen can read them without a reference
 * to the application object. Remote config addresses, store link prefixes, save-folder names and
 * editing flags all live here. The storage paths are built inside the same block from the folder
 * names assigned just before them. isInternet is a separate helper that reports whether a network
 * is active.
 */
package audio.video.editor.mixer.cutter.mp3.converter.free;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import java.io.File;

public class VideoEditorApp extends Application {
    public static String link1;
    public static String link2;
    public static String link3;
    public static String link4;
    public static String link5;
    public static String appspackage;
    public static String appsname;
    public static String appslink;
    public static String appsicon;
    public static String ExitURL;
    public static String HelptodeveloperURL;
    public static String HoriZontal_URL;
    public static String GIFT_URL;
    public static String strdeveloperlink;
    public static String webads;
    /**
     * Left unset by the static block, so it stays null until other code assigns it, like the other
     * fields not named there.
     */
    public static File Video_temp;
    public static int zoomvideo;
    /**
     * Boxed flags start false in the static block; reading them in a condition unboxes them, so
     * they must not be set to null.
     */
    public static Boolean isvideolocked;
    public static Boolean isvideocreation;
    public static Boolean isvideoAudioCreation;
    public static String VideoNames;
    public static String videoname2;
    public static String videovideopath2;
    /**
     * Plain int fields default to 0 until code elsewhere assigns them.
     */
    public static int videoscreenwidth;
    public static int videoScreenheight;
    public static int videoduration;
    public static int videodur;
    public static int VideoPos;
    public static String videofilepath;
    public static String videofilepathAudio;
    public static String TicktostartURL;
    public static String TicktostartURL2;
    public static int videoRealprogresValue;
    public static int videoplayVideo;
    public static int videoAudioMixer;
    public static String CreateVideo;
    public static String CreateVideoSub;
    public static String CreateAudio;
    public static String CreateAudioSub;
    public static String SaveAudio;
    public static String SaveVideo;
    public static String ShareAppDetails ;
    public static String CreateTemp;
    public static String CrateTempVideo;




    static {
        // link1 to link4 end at an empty query value, so something has to be appended to make a
        // complete link.
        link1 = "https://play.google.com/store/apps/details?id=";
        link2 = "https://play.google.com/store/apps/details?id=";
        link3 = "https://play.google.com/store/apps/details?id=";
        link4 = "https://play.google.com/store/apps/details?id=";
        link5 = "https://play.google.com/store/apps/details?id=m";
        // Empty rather than null, so concatenating or displaying them prints nothing instead of
        // the text "null".
        appspackage = "";
        appsname = "";
        appslink = "";
        appsicon = "";
        ExitURL = "http://app-config.example/Grid/exit.xml";
        HelptodeveloperURL = "http://app-config.example/Grid/helptodev.xml";
        TicktostartURL = "http://app-config.example/Grid/ticktostart.xml";
        TicktostartURL2 = "http://app-config.example/Grid/ticktostart2.xml";
        HoriZontal_URL = "http://app-config.example/Grid/horizontalads.xml";
        GIFT_URL = "http://app-config.example/Grid/gifturl.xml";
        strdeveloperlink = "market://search?q=pub:sample+studio";
        webads = "http://web-ads.example/webads/";
        videoname2 = null;
        videovideopath2 = null;
        zoomvideo = 0;
        isvideolocked = false;
        isvideocreation = false;
        isvideoAudioCreation = false;
        videoRealprogresValue = 0;
        videoplayVideo = 0;
        videoAudioMixer = 0;
        // These folder names must be assigned before the path lines below, which read them during
        // the same static initialization.
        CreateVideo = "AudioVideoEditor";
        CreateVideoSub = "VideoEditor";
        CreateAudio = "AudioEditor";
        CreateAudioSub = "AudioVideoEditor/AudioEditor";
        CreateTemp = "TempEditor";
        ShareAppDetails = " is one of the best video editor, photo slideshow maker & Audio Video Mixer apps in Android market.\n";
        // Resolves to the external storage root followed by /AudioVideoEditor/AudioEditor/, with a
        // trailing separator so a file name can be appended directly.
        SaveAudio = Environment.getExternalStorageDirectory().getPath() + "/" + CreateVideo + "/" + CreateAudio + "/";
        SaveVideo = Environment.getExternalStorageDirectory().getPath() + "/" + CreateVideo + "/" + CreateVideoSub + "/";
        // Unlike SaveAudio and SaveVideo this path has no trailing separator, so callers add "/"
        // before a file name.
        CrateTempVideo = Environment.getExternalStorageDirectory().getPath() + "/" + CreateVideo + "/" + CreateTemp;
    }

    public static boolean isInternet(Context context) {
        NetworkInfo netInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, so the null check
        // must come before isConnectedOrConnecting; a connection still being set up also counts as
        // online.
        if (netInfo == null || !netInfo.isConnectedOrConnecting()) {
            return false;
        }
        return true;
    }
}
