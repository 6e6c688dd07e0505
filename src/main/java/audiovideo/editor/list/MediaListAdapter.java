/*
 * Binds a list of MediaItem objects to list rows, showing title, file size and last-modified date
 * and time, and starting a background ThumbnailTask per row for the thumbnail and duration.
 * setData sorts items before passing them to the parent adapter, and getView reuses rows through a
 * ViewHolder stored as the view tag. The isFirstTime flag, changed through setFirstTime, decides
 * whether getView starts tasks or cancels every running one through cancelAll, so the task set is
 * state shared by those methods.
 */
package audiovideo.editor.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import audio.video.editor.mixer.cutter.mp3.converter.free.R;

import audiovideo.editor.constant.ThumbnailTask;
import audiovideo.editor.freeview.MediaItem;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class MediaListAdapter extends DataListAdapter<MediaItem> {
    private static final String TAG = MediaListAdapter.class.getSimpleName();
    public static String d = "v";
    private Context mContext;
    /**
     * Tasks started by getView; cancelAll cancels them and empties the set.
     */
    private Set<ThumbnailTask> tasks;
    /**
     * Starts true, so rows load thumbnails until setFirstTime(false) is called.
     */
    private boolean isFirstTime;
    public static String filePath;
    
    public MediaListAdapter (Context c) {
	    mContext = c;
	    isFirstTime = true;
	    tasks = new HashSet<ThumbnailTask> ();
    }
    
    public void setFirstTime (boolean firstTime) {
	    isFirstTime = firstTime;
    }
    
    public static class ViewHolder {
	    public int                position;
	    public MediaItem object;
	    public ImageView imgThumb;
	    public TextView  videoDuration,titles,time,date,size;
    }
    
    @Override
    @SuppressLint({"SimpleDateFormat", "InflateParams"})
    public View getView (int position, View v, ViewGroup parent) {
	    ViewHolder holder;
	    if (v == null) {
		    LayoutInflater vi = (LayoutInflater) mContext.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
		    holder = new ViewHolder ();
		    holder.position = position;
		    v = vi.inflate (R.layout.b7, null);
		    holder.imgThumb = (ImageView) v.findViewById (R.id.logo);
		    holder.videoDuration = (TextView) v.findViewById (R.id.musicdur);
		    holder.titles =(TextView) v.findViewById (R.id.musictitle);
		    holder.date = (TextView) v.findViewById (R.id.musicdate);
		    holder.size = (TextView) v.findViewById (R.id.musicsize);
		    holder.time = (TextView) v.findViewById (R.id.musictime);
	    } else
		    holder = (ViewHolder) v.getTag ();
	    // Resets to the placeholder so a recycled row does not keep the previous item's picture
	    // while the new task runs.
	    holder.imgThumb.setImageResource (R.drawable.picturedummyeditor);
	    holder.object = getItem (position);
	    v.setTag (holder);

	    holder.titles.setText(""+holder.object.getTitle());
	    // Size, date and time come from the file itself; for a missing file length is 0, which
	    // readableFileSize shows as "0".
	    File sizes = new File(holder.object.getPath());
	    holder.size.setText(readableFileSize(sizes.length()));
	    holder.time.setText(timeconvert(holder.object.getMediaTakenDateMillis()));
	    @SuppressWarnings("deprecation")
	    final Date lastModDate = new Date(sizes.lastModified());
        final String datee = new SimpleDateFormat("MMMM dd, yyyy").format(lastModDate);
	    final String timess = new SimpleDateFormat("hh:mm aaa").format(lastModDate);
	    // Replaces the text set from getMediaTakenDateMillis above, so the row ends up showing the
	    // file's last-modified time.
	    holder.time.setText(timess);
	    holder.date.setText(datee);

	    if (isFirstTime) {
		    ThumbnailTask task = new ThumbnailTask (holder.imgThumb,
				    holder.videoDuration,holder.object.getPath (), holder.object.getMediaType ());
		    if (tasks == null)
			    tasks = new HashSet<ThumbnailTask> ();
		    // Membership uses ThumbnailTask's equals and hashCode; a task is recorded only if
		    // execute did not throw.
		    if (!tasks.contains (task)) {
			    try {
				    task.execute ();
				    tasks.add (task);
			    } catch (Exception e) {
			    }
		    }
	    } else {
		    try {
			    // Runs on every row bind while isFirstTime is false, so no thumbnail task stays
			    // active in that mode.
			    cancelAll ();
		    } catch (Exception e) {
		    }
		    // Hidden because no task is started to fill it in.
		    holder.videoDuration.setVisibility (View.INVISIBLE);
	    }
	    return v;
    }
    
    @Override
    public void setData (List<MediaItem> values) {
	    // Sorts the caller's list in place by MediaItem's natural order; null is passed on
	    // unsorted.
	    if (null != values)
		    Collections.sort (values);
	    super.setData (values);
    }
    
    public void cancelAll () throws Exception {
	    // Removing through the iterator avoids a ConcurrentModificationException while clearing
	    // the set.
	    Iterator<ThumbnailTask> iterator = tasks.iterator ();
	    while (iterator.hasNext()) {
		    ThumbnailTask task = iterator.next ();
		    // true asks the task to interrupt its worker thread if it is already running.
		    task.cancel (true);
		    iterator.remove ();
	    }
    }

    public static String readableFileSize(long size) {
        if (size <= 0)
            return "0";
        final String[] units = new String[] { "B", "KB", "MB", "GB", "TB" };
        // Finds the power of 1024 below the size: for 1536, log10(1536)/log10(1024) is about 1.06,
        // truncated to 1, so the result is 1536/1024 = "1.5 KB".
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size
                / Math.pow(1024, digitGroups))
                + " "
                + units[digitGroups];
    }

    @SuppressLint({ "NewApi", "DefaultLocale" })
    public String timeconvert(final long milliseconds) {
        // Hours wrap at 24, so 3,725,000 ms gives "01:02:05" and 25 hours shows as "01".
        final int hrs = (int) TimeUnit.MILLISECONDS.toHours(milliseconds) % 24;
        final int min = (int) TimeUnit.MILLISECONDS.toMinutes(milliseconds) % 60;
        final int sec = (int) TimeUnit.MILLISECONDS.toSeconds(milliseconds) % 60;
        return String.format("%02d:%02d:%02d", hrs, min, sec);
    }
}
