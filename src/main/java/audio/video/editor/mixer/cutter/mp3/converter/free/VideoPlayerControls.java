/*
 * Adds an on-screen control layer on top of ZoomVideoView: a bottom bar with a seek bar, elapsed
 * and total times and play and share buttons, a top bar of volume, brightness, lock, audio, zoom
 * and properties buttons, and a lock panel that takes the place of both bars. init inflates the
 * three layouts, wires their listeners and picks the locked or unlocked layout from the static
 * VideoEditorApp.isvideolocked flag, which the lock buttons, tryToPrepare and showControls also
 * read. The player lifecycle overrides (start, pause, stop, reset, completion, error) start or
 * stop a 200 ms progress loop on a shared Handler and refresh the play icon through
 * updateControls. The dialogs read or write shared VideoEditorApp fields such as videofilepath,
 * videoduration and zoomvideo.
 */
package audio.video.editor.mixer.cutter.mp3.converter.free;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.concurrent.TimeUnit;

public class VideoPlayerControls extends ZoomVideoView implements View.OnClickListener, SeekBar.OnSeekBarChangeListener,
        MediaPlayer.OnPreparedListener, View.OnTouchListener {

    /**
     * Kept apart from the inherited context because the brightness button casts it to Activity and
     * VideoShare passes it to the media scanner, so the view must be built with an Activity
     * context.
     */
    Context mycontext;
    /**
     * Static, so every instance posts its progress loop to this one Handler; the no-argument
     * constructor binds it to the Looper of the thread that first loads the class.
     */
    protected final static Handler TIME_THREAD = new Handler();
    protected TextView video_txt_elapsed,video_txt_total;
    protected ImageButton video_fullscreen;
    /**
     * Static, so it holds the play button of whichever instance ran init last; the static
     * Playpause works through it.
     */
    protected static ImageButton playvideo;
    protected SeekBar seek;
    /**
     * LockingVeiw is the unlock panel and topcontrolview the top button bar; both stay null until
     * init runs, so callers before init must check for null.
     */
    protected View Trackcontrols,LockingVeiw,topcontrolview;
    AlertDialog Dialogvolume,Dialogbrithness;
    private AudioManager audioManager;
    Button videovolume,videobrightness,videolock,videoaudiotrack,videozoom,videoproperty;
    LayoutInflater inflaters;
    View view;
    /**
     * Remembered indexes of the last choice in the audio track and zoom dialogs, used to pre-check
     * that row the next time each dialog opens; both start at row 0.
     */
    int postion,zoominoutpostion = 0;
    Cursor videocursor;
    AlertDialog lDialog;
    RelativeLayout relmyvideocontrols;

    public VideoPlayerControls(Context context) {
        super(context);
        this.mycontext = context;
    }

    public VideoPlayerControls(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mycontext = context;
    }

    public VideoPlayerControls(Context context, AttributeSet attrs,
                               int defStyle) {
        super(context, attrs, defStyle);
        this.mycontext = context;
    }

    @SuppressLint({"ClickableViewAccessibility", "InflateParams"})
    @Override
    protected void init() {
        // The superclass init runs first, so this layer's views are added after and drawn over the
        // video surface.
        super.init();
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        //..................................bottom.............................................

        Trackcontrols = inflater.inflate(R.layout.b18, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The bottom bar is pinned to the parent's bottom edge at full width and its own height.
        addView(Trackcontrols, params);
        relmyvideocontrols = (RelativeLayout) findViewById(R.id.relmyvideocontrols);
        seek = (SeekBar) Trackcontrols.findViewById(R.id.video_seekbar);
        video_fullscreen = (ImageButton) Trackcontrols.findViewById(R.id.video_fullscreen);
        playvideo = (ImageButton) Trackcontrols.findViewById(R.id.playvideo);
        video_txt_total = (TextView) Trackcontrols.findViewById(R.id.video_txt_total);
        video_txt_elapsed = (TextView) Trackcontrols.findViewById(R.id.video_txt_elapsed);
        // Goes to the superclass directly, because this class overrides setOnTouchListener to only
        // store an outside listener; this view's own onTouch therefore always receives the events
        // and forwards them.
        super.setOnTouchListener(this);
        playvideo.setOnClickListener(this);
        video_fullscreen.setOnClickListener(this);
        seek.setOnSeekBarChangeListener(this);

        //..................................................top..................

        topcontrolview = inflater.inflate(R.layout.b16, null);
        RelativeLayout.LayoutParams paramstops = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        paramstops.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        addView(topcontrolview, paramstops);
        videovolume = (Button) topcontrolview.findViewById(R.id.videovolume);
        videobrightness = (Button) topcontrolview.findViewById(R.id.videobrightness);
        videolock = (Button) topcontrolview.findViewById(R.id.videolock);
        videoaudiotrack = (Button) topcontrolview.findViewById(R.id.videoaudiotrack);
        videozoom = (Button) topcontrolview.findViewById(R.id.videozoom);
        videoproperty = (Button) topcontrolview.findViewById(R.id.videoproperty);

        videovolume.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // The dialog is rebuilt on each click, so the slider always starts at the current
                // stream volume.
                inflaters = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflaters.inflate(R.layout.b19, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setView(view);
                SeekBar videoseekBarvolume = (SeekBar) view.findViewById(R.id.videoseekBarvolume);
                audioManager = (AudioManager) context
                        .getSystemService(Context.AUDIO_SERVICE);
                // The slider runs from 0 to the device's maximum music volume, so each step is one
                // volume step, applied at once with no flags and so no system volume panel.
                videoseekBarvolume.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
                videoseekBarvolume.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
                videoseekBarvolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                    }

                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    public void onStopTrackingTouch(final SeekBar seekBar) {
                        // Dialogvolume is assigned right after the listener is created and before
                        // the dialog is shown, so it is set by the time any drag ends; releasing
                        // the thumb closes the dialog.
                        Dialogvolume.dismiss();
                    }
                });
                Dialogvolume = builder.create();
                Dialogvolume.show();
            }
        });

        videobrightness.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Both branches build the same dialog; they differ only in whether the brightness
                // write at release time is checked against Settings.System.canWrite.
                if (WriteSettingsPermission.isWRITE_SettingdGranted((Activity) mycontext)) {
                    inflaters = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    view = inflaters.inflate(R.layout.b15, null);
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setView(view);
                    SeekBar videoseekBarbrightness = (SeekBar) view.findViewById(R.id.videoseekBarbrightness);
                    int brightness = 0;
                    try {
                        // If the system has no brightness value stored, the slider starts at 0.
                        brightness = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
                    } catch (Settings.SettingNotFoundException e) {
                        e.printStackTrace();
                    }
                    videoseekBarbrightness.setProgress(brightness);
                    videoseekBarbrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                        // Tracks the latest slider value so the system setting is written once
                        // when the drag ends, not on every step.
                        int progress = 0;

                        public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
                            progress = progresValue;
                        }

                        public void onStartTrackingTouch(SeekBar seekBar) {
                        }

                        public void onStopTrackingTouch(SeekBar seekBar) {
                            // No canWrite check here because this branch only runs once the
                            // permission helper has reported the right as granted.
                            Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, progress);
                            Dialogbrithness.dismiss();
                        }
                    });
                    Dialogbrithness = builder.create();
                    Dialogbrithness.show();
                } else {
                    inflaters = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    view = inflaters.inflate(R.layout.b15, null);
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setView(view);
                    SeekBar videoseekBarbrightness = (SeekBar) view.findViewById(R.id.videoseekBarbrightness);
                    int brightness = 0;
                    try {
                        brightness = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
                    } catch (Settings.SettingNotFoundException e) {
                        e.printStackTrace();
                    }
                    videoseekBarbrightness.setProgress(brightness);
                    videoseekBarbrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                        int progress = 0;

                        public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
                            progress = progresValue;
                        }

                        public void onStartTrackingTouch(SeekBar seekBar) {
                        }

                        // Written only once the user has allowed it; without that right the
                        // write throws.
                        public void onStopTrackingTouch(SeekBar seekBar) {
                            if (Settings.System.canWrite(context)) {
                                Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, progress);
                            }
                            Dialogbrithness.dismiss();
                        }
                    });
                    Dialogbrithness = builder.create();
                    Dialogbrithness.show();
                }
            }
        });

        videolock.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // The flag is static, so the locked state also survives a rebuild of this view and
                // blocks showControls until the unlock button clears it.
                VideoEditorApp.isvideolocked = true;
                Trackcontrols.setVisibility(View.INVISIBLE);
                topcontrolview.setVisibility(View.INVISIBLE);
                LockingVeiw.setVisibility(View.VISIBLE);

            }
        });

        videoaudiotrack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                // Only two rows exist: the first unmutes the music stream and the second mutes it;
                // neither switches tracks in the media player.
                final CharSequence[] audioTracks = {"Audio track #1 -English","Disable"};
                AlertDialog.Builder audioaleat = new AlertDialog.Builder(context);
                audioaleat.setTitle("Select audio track");
                audioaleat.setSingleChoiceItems(audioTracks, -1, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (audioTracks[which].equals("Audio track #1 -English")) {
                            // The chosen row index is saved so the dialog reopens with it checked;
                            // with no earlier choice, row 0 is checked.
                            postion = which;
                            AudioManager amanager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
                            amanager.setStreamMute(AudioManager.STREAM_MUSIC, false);
                            dialog.dismiss();
                        } else {
                            postion = which;
                            AudioManager amanager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
                            amanager.setStreamMute(AudioManager.STREAM_MUSIC, true);
                            dialog.dismiss();
                        }
                    }
                });
                AlertDialog dialog = audioaleat.create();
                dialog.show();
                // The list has no checked row when built (-1), so the saved row is checked after
                // show, once the dialog's list view exists.
                dialog.getListView().setItemChecked(postion, true);
            }
        });


        videozoom.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                // Row index and zoom value move together: row 0 is 100 percent and rows 1 to 6 are
                // the listed percentages, so choosing "150%" stores row 4 and sets zoomvideo to
                // 150 before resize runs.
                final CharSequence[] sizes = {"Orignal","25%","50%","75%","150%","200%","250%"};
                AlertDialog.Builder audioaleat = new AlertDialog.Builder(context);
                audioaleat.setTitle("Select Screen Size");
                audioaleat.setSingleChoiceItems(sizes, -1, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int positions) {
                        if (sizes[positions] == "Orignal") {
                            zoominoutpostion = 0;
                            VideoEditorApp.zoomvideo = 100;
                            resize();
                            // lDialog is the field set when this dialog was created below, so it
                            // closes the dialog that raised this click.
                            lDialog.dismiss();
                        } else if (sizes[positions] == "25%") {
                            zoominoutpostion = 1;
                            VideoEditorApp.zoomvideo = 25;
                            resize();
                            lDialog.dismiss();
                        } else if (sizes[positions] == "50%") {
                            zoominoutpostion = 2;
                            VideoEditorApp.zoomvideo = 50;
                            resize();
                            lDialog.dismiss();
                        } else if (sizes[positions] == "75%") {
                            zoominoutpostion = 3;
                            VideoEditorApp.zoomvideo = 75;
                            resize();
                            lDialog.dismiss();
                        } else if (sizes[positions] == "150%") {
                            zoominoutpostion = 4;
                            VideoEditorApp.zoomvideo = 150;
                            resize();
                            lDialog.dismiss();
                        } else if (sizes[positions] == "200%") {
                            zoominoutpostion = 5;
                            VideoEditorApp.zoomvideo = 200;
                            resize();
                            lDialog.dismiss();
                        } else if (sizes[positions] == "250%") {
                            zoominoutpostion = 6;
                            VideoEditorApp.zoomvideo = 250;
                            resize();
                            lDialog.dismiss();
                        }

                    }
                });
                lDialog = audioaleat.create();
                lDialog.show();
                // Re-checks the last chosen size, 0 (Orignal) the first time.
                lDialog.getListView().setItemChecked(zoominoutpostion, true);

            }

        });


        videoproperty.setOnClickListener(new View.OnClickListener() {
            @SuppressLint({ "SimpleDateFormat", "DefaultLocale", "NewApi" })
            @Override
            public void onClick(View v) {
                // Formats the file's last-modified time in the device's default time zone as
                // month/day/year and 24-hour time.
                SimpleDateFormat dateformates = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
                AlertDialog.Builder simpleBuilder1 = new AlertDialog.Builder(context);
                simpleBuilder1.setTitle("Properties");
                final LinearLayout linview = new LinearLayout(context);
                linview.setOrientation(LinearLayout.VERTICAL);
                TextView text = new TextView(context);
                text.setText("File");
                text.setTextSize(20);
                linview.addView(text);
                TextView textviewsimple = new TextView(context);
                File file = new File(VideoEditorApp.videofilepath);
                // Integer division by 1048576 (2^20) gives whole megabytes rounded down, so a
                // 1,500,000-byte file shows 1 MB and anything under 1,048,576 bytes shows 0 MB.
                long megabytes = file.length()/1048576;
                textviewsimple.setText("\t\tFile\t\t\t\t\t" + file.getName() + "\n" + "\t\tLocation\t\t\t" + file.getParent() + "\n" + "\t\tSize\t\t\t\t\t" + megabytes + " MB" + "\n" + "\t\tDate\t\t\t\t\t" + dateformates.format(file.lastModified()));
                textviewsimple.setTextSize(15);
                linview.addView(textviewsimple);
                TextView sipmetext1 = new TextView(context);
                sipmetext1.setText("Media");
                sipmetext1.setTextSize(20);
                linview.addView(sipmetext1);
                TextView simpletext2 = new TextView(context);
                // Splits the duration in milliseconds into whole minutes and leftover seconds:
                // 125000 ms gives 2 minutes and 125 - 120 = 5 seconds, shown as "2 min, 5 sec";
                // partial seconds are dropped.
                @SuppressLint("DefaultLocale") String lenth = String.format("%d min, %d sec",
                        TimeUnit.MILLISECONDS.toMinutes(VideoEditorApp.videoduration),
                        TimeUnit.MILLISECONDS.toSeconds(VideoEditorApp.videoduration)
                                - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(VideoEditorApp.videoduration))
                );
                // Width and height come from shared VideoEditorApp fields, not from the file
                // itself.
                simpletext2.setText("\t\tResolution\t\t" + VideoEditorApp.videoscreenwidth + "*" + VideoEditorApp.videoScreenheight + "\n" + "\t\tLength\t\t\t\t" + lenth);
                simpletext2.setTextSize(15);
                linview.addView(simpletext2);
                // Not cancelable, so the dialog closes only through its Ok button.
                simpleBuilder1
                        .setView(linview)
                        .setCancelable(false)
                        .setNegativeButton("Ok",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int id) {
                                        dialog.cancel();
                                    }
                                });
                AlertDialog simpaldailog = simpleBuilder1.create();
                simpaldailog.show();
            }
        });

        //................................Unlock...............................................

        LockingVeiw = inflater.inflate(R.layout.b17, null);
        RelativeLayout.LayoutParams rel_lock = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rel_lock.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        addView(LockingVeiw, rel_lock);
        // The unlock panel shares the bottom edge with the track bar and starts hidden; the lock
        // check at the end of init sets the final visibility.
        LockingVeiw.setVisibility(View.INVISIBLE);
        ImageButton video_onlyLock = (ImageButton) LockingVeiw.findViewById(R.id.video_onlyLock);

        video_onlyLock.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Undoes the lock: hides this panel, brings back both bars and clears the shared
                // flag so later taps can show the controls again.
                LockingVeiw.setVisibility(View.INVISIBLE);
                Trackcontrols.setVisibility(View.VISIBLE);
                topcontrolview.setVisibility(View.VISIBLE);
                VideoEditorApp.isvideolocked = false;
            }
        });

        //............................Video Share..................................................

        video_fullscreen.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // This listener replaces the one set earlier in init, so a tap on this button
                // shares the current file instead of going through onClick.
                VideoShare("HD Video Player", VideoEditorApp.videofilepath);
            }
        });

        // The lock flag is static in VideoEditorApp, so a rebuilt view starts in the same locked or
        // unlocked layout.
        if (VideoEditorApp.isvideolocked) {
            Trackcontrols.setVisibility(View.INVISIBLE);
            topcontrolview.setVisibility(View.INVISIBLE);
            LockingVeiw.setVisibility(View.VISIBLE);
        }
        else {
            Trackcontrols.setVisibility(View.VISIBLE);
            topcontrolview.setVisibility(View.VISIBLE);
            LockingVeiw.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Reposts itself every 200 ms, so once started it keeps running until stopCounter removes it
     * from TIME_THREAD.
     */
    protected Runnable updateTimeRunnable = new Runnable() {
        public void run() {
            updateCounter();
            TIME_THREAD.postDelayed(this, 200);
        }
    };

    protected void startCounter() {
        // The first update comes 200 ms after the call, not at once.
        TIME_THREAD.postDelayed(updateTimeRunnable, 200);
    }

    protected void stopCounter() {
        // Removes every pending post of the runnable from the shared handler, which ends the loop
        // even if it was started more than once.
        TIME_THREAD.removeCallbacks(updateTimeRunnable);
    }

    protected void updateCounter() {
        int elapsed = getCurrentPosition();
        // Updates only while the position lies strictly between 0 and the duration, so a position
        // of 0 or one at or past the end leaves the seek bar and text as they were.
        if (elapsed > 0 && elapsed < getDuration()) {
            seek.setProgress(elapsed);
            // Positions are in milliseconds; rounding to seconds then splitting gives, for 3725400
            // ms, 3725 s, so s = 5, m = 62 % 60 = 2 and h = 1, shown as "1:02:05"; without hours
            // it is "mm:ss". Hours wrap at 24.
            elapsed = Math.round(elapsed / 1000f);
            long s = elapsed % 60;
            long m = (elapsed / 60) % 60;
            long h = (elapsed / (60 * 60)) % 24;
            if (h > 0) {
                video_txt_elapsed.setText(String.format("%d:%02d:%02d", h, m, s));
            } else {
                video_txt_elapsed.setText(String.format("%02d:%02d", m, s));
            }
        }

    }
    protected OnTouchListener touchListener;

    @Override
    public void setOnTouchListener(OnTouchListener l) {
        // Stores the listener instead of installing it, because this view must stay its own touch
        // listener; onTouch hands each event on to the stored one.
        touchListener = l;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        super.onCompletion(mp);
        // The loop is stopped first, then one last update runs and the icon is switched back to
        // play.
        stopCounter();
        updateCounter();
        updateControls();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // The superclass result is returned unchanged, so error handling is still decided there;
        // this only stops the loop and resets the icon.
        boolean result = super.onError(mp, what, extra);
        stopCounter();
        updateControls();
        return result;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The loop is stopped only when the player has reached END; in any other state it keeps
        // posting on the shared handler after detachment.
        if (getCurrentState() == ZoomVideoView.State.END) {
            stopCounter();
        }
    }

    @Override
    protected void tryToPrepare() {
        super.tryToPrepare();
        // Only a prepared or started player reports a usable duration, so the bar and times are
        // set only in those states.
        if (getCurrentState() == ZoomVideoView.State.PREPARED
                || getCurrentState() == ZoomVideoView.State.STARTED) {
            int total = getDuration();
            if (total > 0) {
                // The seek bar's range is the duration in milliseconds, so its progress can go
                // straight to seekTo; for 95000 ms the total shows as 95 s = "01:35" and elapsed
                // resets to "00:00".
                seek.setMax(total);
                seek.setProgress(0);
                total = total / 1000;
                long s, m, h;
                s = total % 60;
                m = (total / 60) % 60;
                h = (total / (60 * 60)) % 24;
                if (h > 0) {
                    video_txt_elapsed.setText("00:00:00");
                    video_txt_total.setText(String.format("%d:%02d:%02d", h, m, s));
                } else {
                    video_txt_elapsed.setText("00:00");
                    video_txt_total.setText(String.format("%02d:%02d", m, s));
                }
            }
            // Re-applies the shared lock state, since preparing may follow a rebuild of the view.
            if(VideoEditorApp.isvideolocked) {
                Trackcontrols.setVisibility(View.INVISIBLE);
                topcontrolview.setVisibility(View.INVISIBLE);
                LockingVeiw.setVisibility(View.VISIBLE);
            }
            else {
                Trackcontrols.setVisibility(View.VISIBLE);
                topcontrolview.setVisibility(View.VISIBLE);
                LockingVeiw.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void start() throws IllegalStateException {
        // Calling start while already playing does nothing, so the loop is never posted twice by
        // this path.
        if (!isPlaying()) {
            super.start();
            startCounter();
            updateControls();
        }
    }

    @Override
    public void pause() throws IllegalStateException {
        if (isPlaying()) {
            // The loop is stopped before pausing so no update runs against a paused player.
            stopCounter();
            super.pause();
            updateControls();
        }
    }

    @Override
    public void reset() {
        super.reset();
        stopCounter();
        updateControls();
    }

    @Override
    public void stop() throws IllegalStateException {
        super.stop();
        stopCounter();
        updateControls();
    }

    protected void updateControls() {
        Drawable png;
        // Shows the pause icon only in the STARTED state; every other state shows the play icon.
        if (getCurrentState() == ZoomVideoView.State.STARTED) {
            png = context.getResources().getDrawable(
                    R.drawable.pauseeditor);
        } else {
            png = context.getResources().getDrawable(
                    R.drawable.playeditor);
        }
        playvideo.setBackgroundDrawable(png);
    }
    /**
     * Static so other code can reset the play icon without holding an instance; it acts on the
     * button of the last initialized instance.
     */
    public static void Playpause() {
        Drawable png = context.getResources().getDrawable(
                R.drawable.playeditor);
        playvideo.setBackgroundDrawable(png);
    }

    public void hideControls() {
        // Checking the bottom bar stands in for both bars, as init creates the top bar in the same
        // call.
        if(Trackcontrols != null){
            Trackcontrols.setVisibility(View.INVISIBLE);
            topcontrolview.setVisibility(View.INVISIBLE);
        }

    }

    public void showControls() {
        // While the player is locked, taps never bring the bars back; only the unlock button does.
        if(!VideoEditorApp.isvideolocked) {
            if (Trackcontrols != null) {
                Trackcontrols.setVisibility(View.VISIBLE);
                topcontrolview.setVisibility(View.VISIBLE);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the finger-down event toggles the bars, using the bottom bar's visibility as the
        // current state; moves and lifts just pass through.
        if (event.getAction() == MotionEvent.ACTION_DOWN){
            if(Trackcontrols != null) {
                if (Trackcontrols.getVisibility() == View.VISIBLE) {
                    hideControls();
                } else {
                    showControls();
                }
            }
        }
        // Without a stored listener the event is reported as not consumed.
        return touchListener != null ? touchListener.onTouch(this, event) : false;
    }

    @Override
    public void onClick(View v) {
        // The play button toggles playback; any other view that reaches this handler switches to
        // full screen.
        if (v.getId() == R.id.playvideo) {
            if (isPlaying()) {
                pause();
            } else {
                start();
            }
        }else{
            if (isPlaying()){
                pause();
                fullscreen();
                // start is posted rather than called directly, so it runs after this click
                // handling has returned and fullscreen has done its work in this call.
                new Handler().post(new Runnable() {

                    @Override
                    public void run() {
                        start();
                    }
                });
            }else {
                fullscreen();
            }
        }
    }

    @SuppressLint("DefaultLocale")
    public static String humanReadableByteCount(long bytes, boolean si) {
        // Picks decimal (1000) or binary (1024) units, and the exponent is the power of the unit
        // that fits: for 1536 bytes binary, exp = 1, prefix "Ki", giving "1.5 KiB"; for 1500 bytes
        // decimal it gives "1.5 kB".
        int unit = si ? 1000 : 1024;
        // Values below one unit, including 0 and negative values, are returned as plain bytes with
        // no prefix.
        if (bytes < unit) return bytes + " B";
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i");
        return String.format("%.1f %sB", bytes / Math.pow(unit, exp), pre);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {}

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stops the loop while the user drags, so the 200 ms updates do not move the thumb under
        // the finger.
        stopCounter();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Progress is in milliseconds, matching the range set in tryToPrepare, so it goes straight
        // to seekTo.
        seekTo(seekBar.getProgress());
    }

    public void VideoShare(final String title, String path) {

        // Scans the file first so the share uses the content Uri that the media scanner returns
        // for it rather than a raw file path.
        MediaScannerConnection.scanFile(mycontext, new String[]{path},
                null, new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("video/*");
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
                        shareIntent.putExtra(Intent.EXTRA_TITLE, title);
                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        // Set so the share activity is cleared if the task is reset.
                        shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                        // Wrapped in a chooser, so the user picks the target app each time.
                        context.startActivity(Intent.createChooser(shareIntent, "Share video to"));
                    }
                });
    }
}
