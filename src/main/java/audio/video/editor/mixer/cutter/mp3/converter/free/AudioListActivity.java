/*
 * Lists the audio files that MediaStore indexes under the VideoEditorApp.SaveAudio path, newest
 * first, and shows each row's title, size, last-modified date and time, and duration. Tapping a
 * row stores its path in VideoEditorApp and opens PlayerActivity. The list is loaded by
 * LoadLISTData, which builds the adapter, once read-storage permission is granted. Each onRestart
 * rescans media and runs ReloadLISTData, which swaps a fresh list into that same adapter. An AdMob
 * interstitial is preloaded and reloaded after each close, and an Audience Network native ad is
 * inflated into a header container when it loads.
 */
package audio.video.editor.mixer.cutter.mp3.converter.free;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.MediaStore.MediaColumns;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.text.DecimalFormat;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AudioListActivity extends Activity {
	public static String label = "d";
	/**
	 * Shared by both loaders and the adapter: each load's onPreExecute replaces it with a new
	 * empty list, and doInBackground fills it.
	 */
	private ArrayList<MovieItem> arraysList;
	private ListView listdatas;
	/**
	 * Built only in LoadLISTData.onPostExecute; ReloadLISTData and onBackPressed use it
	 * afterwards.
	 */
	private VideoListAdapter VListAdapter;
	private InterstitialAd mInterstitialAd;
	private NativeAd nativeAd;
	private LinearLayout nativeAdContainer;
	private LinearLayout adView;
	/**
	 * Request code for the onCreate and onRestart permission requests, so a grant from either runs
	 * LoadLISTData in onRequestPermissionsResult.
	 */
	final int SDCARD_PERMISSION_REQUEST = 100;
	/**
	 * Its size decides what Back does: empty leaves for HomeActivity, non-empty only clears it and
	 * refreshes the list.
	 */
	private ArrayList<Integer> arrayselectedFile = new ArrayList<Integer>();

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.b1);

		// Offline, the ad strip is collapsed to zero height; any exception from the lookup or the
		// native-ad setup is swallowed so the rest of onCreate still runs.
		try {
			RelativeLayout scrollads = (RelativeLayout) findViewById(R.id.scrollads);
			if (!VideoEditorApp.isInternet(getApplicationContext())) {
				scrollads.getLayoutParams().height = 0;
			}

			loadNativeAd();
		} catch (Exception e) {
		}
		mInterstitialAd = new InterstitialAd(this);
		
		mInterstitialAd.setAdUnitId(getString(R.string.ad_unit_id));

		// Reloading after each close keeps an ad ready for the next row tap.
		mInterstitialAd.setAdListener(new AdListener() {

			@Override
			public void onAdClosed() {
				requestNewInterstitial();

			}
		});

		requestNewInterstitial();

		listdatas = (ListView) findViewById(R.id.listdatas);

		// Below API 23 storage permission is granted at install, so the list loads at once;
		// otherwise it loads now only if already granted, or after the user answers the request.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			new LoadLISTData().execute();
		} else {
			if (ContextCompat.checkSelfPermission(AudioListActivity.this,
					Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

				if (ActivityCompat.shouldShowRequestPermissionRationale(
						AudioListActivity.this,
						Manifest.permission.READ_EXTERNAL_STORAGE)) {

					ActivityCompat.requestPermissions(AudioListActivity.this,
							new String[] { Manifest.permission.READ_EXTERNAL_STORAGE },
							SDCARD_PERMISSION_REQUEST);

				} else {

					ActivityCompat.requestPermissions(AudioListActivity.this,
							new String[] { Manifest.permission.READ_EXTERNAL_STORAGE },
							SDCARD_PERMISSION_REQUEST);

				}
			}else{
				new LoadLISTData().execute();
			}
		}
		ImageView funcmoreapp = (ImageView) findViewById(R.id.funcmoreapp);
		ImageView backevents = (ImageView) findViewById(R.id.backevents);

		backevents.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same exit as Back with nothing selected: go to HomeActivity, finish this screen,
				// then set the transition.
				Intent intent = new Intent(AudioListActivity.this,
						HomeActivity.class);
				startActivity(intent);
				finish();
				overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);

			}
		});
		funcmoreapp.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Opens the developer link; the toast appears only when no installed app can
				// handle the VIEW intent.
				Intent moreappintnt = new Intent(Intent.ACTION_VIEW,
						Uri.parse(VideoEditorApp.strdeveloperlink));
				try {

					startActivity(moreappintnt);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(
							AudioListActivity.this,
							"You don't have Google Play installed OR Internet connection",
							Toast.LENGTH_LONG).show();
				}

			}
		});
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String permissions[], int[] grantResults) {
		// A grant runs the initial loader even when the request came from onRestart; a denial or
		// cancel finishes the activity.
		switch (requestCode) {

		case SDCARD_PERMISSION_REQUEST: {
			// If request is cancelled, the result arrays are empty.
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				new LoadLISTData().execute();
			} else {
				finish();
			}
			return;
		}
	}
	}

	@Override
	@SuppressLint("NewApi")
	public void onBackPressed() {

		if (arrayselectedFile.size() == 0) {
			Intent intent = new Intent(AudioListActivity.this,
					HomeActivity.class);
			startActivity(intent);
			finish();
			overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
			super.onBackPressed();
		} else {
			// With a selection present, Back only clears it and redraws the rows; the menu is
			// invalidated on API 11 and up, where that call exists.
			arrayselectedFile.clear();
			VListAdapter.notifyDataSetChanged();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
				invalidateOptionsMenu();
		}
	}
	
	/**
	 * Picks the unit from the base-1024 logarithm and prints at most one decimal. Example: 1536
	 * gives log10(1536)/log10(1024) ≈ 1.06, so group 1 and 1536/1024 = "1.5 KB"; 1023 gives group
	 * 0, "1,023 B"; zero or negative returns "0".
	 */
	public static String readableFileSize(long size) {
		if (size <= 0)
		return "0";
		final String[] units = new String[] { "B", "KB", "MB", "GB", "TB" };
		int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
		return new DecimalFormat("#,##0.#").format(size
		/ Math.pow(1024, digitGroups))
		+ " " + units[digitGroups];
		}

	/**
	 * Initial load: onPreExecute shows a non-cancelable dialog on the UI thread, doInBackground
	 * runs the MediaStore query on a worker thread, and onPostExecute closes the dialog and
	 * creates the adapter.
	 */
	public class LoadLISTData extends AsyncTask<String, Void, String> {

		private ProgressDialog mDialog;

		protected void onPreExecute() {
			arraysList = new ArrayList<MovieItem>();
			try {

				mDialog = new ProgressDialog(AudioListActivity.this);
				mDialog.setMessage(getResources().getString(
						R.string.loading_videos));
				mDialog.setCancelable(false);
				mDialog.show();

			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		@Override
		protected String doInBackground(String... arg0) {
			try {
				// Newest additions first.
				String orderby = MediaStore.Audio.Media.DATE_ADDED + " DESC";
				// Only music rows whose file path starts with VideoEditorApp.SaveAudio. The prefix is
				// pasted into the SQL text, so a quote in it changes the query.
				String where = MediaStore.Audio.Media.IS_MUSIC + " !=0 AND "
						+ MediaStore.Audio.Media.DATA + " LIKE '"
						+ VideoEditorApp.SaveAudio + "%'";

				// MovieItem reads these by column name, so their order here does not matter.
				String[] mediaColumns = { MediaStore.Audio.Media._ID, // 0
						MediaStore.Audio.Media.TITLE, // 1
						MediaStore.Audio.Media.DATA, // 2
						MediaColumns.MIME_TYPE, // 3
						MediaStore.Audio.Media.DURATION, // 4
						MediaStore.Audio.Media.SIZE // 5
				};

				Cursor mediaCursor = getContentResolver().query(
						MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
						mediaColumns, where, null, orderby);

				// With assertions off, the usual case on Android, a null cursor passes here, and
				// moveToFirst then throws a NullPointerException, which the catch below swallows,
				// leaving an empty list.
				assert mediaCursor != null;
				if (mediaCursor.moveToFirst()) {
					do {
						// Each MovieItem copies the values at the cursor's current row, so it must
						// be built before moveToNext.
						arraysList.add(new MovieItem(mediaCursor, AudioListActivity.this));
					} while (mediaCursor.moveToNext());
				}
				mediaCursor.close();

			} catch (Exception e) {
				e.printStackTrace();
			}

			// The result is unused; onPostExecute reads arraysList instead.
			return null;

		}

		protected void onPostExecute(String file_url1) {

			try {
				mDialog.cancel();
				// Replaces any earlier adapter with one backed by the list just filled.
				VListAdapter = new VideoListAdapter(AudioListActivity.this,
						arraysList);
				listdatas.setAdapter(VListAdapter);

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}	
	
	/**
	 * Renames on disk, then deletes the old MediaStore row by path and asks for a scan of the new
	 * file; if the rename fails, MediaStore is left untouched and false is returned.
	 */
	public static boolean renameImageFile(Context c, File from,File to) {
		if (!from.renameTo(to)) {
		return false;
		}
		removeMedia(c, from);
		addMedia(c, to);
		return true;
		}
		/**
		 * Broadcasts a media-scanner request so the file gets indexed or re-indexed.
		 */
		public static void addMedia(Context c, File f) {
		Intent intent = new Intent(
		Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		intent.setData(Uri.fromFile(f));
		c.sendBroadcast(intent);
		}
		/**
		 * Deletes the audio rows whose DATA equals the file's absolute path, passed as a bound
		 * argument.
		 */
		private static void removeMedia(Context c, File f) {
		c.getContentResolver().delete(
		MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
		MediaStore.Audio.Media.DATA + "=?",
		new String[] { f.getAbsolutePath() });
		}
	
	/**
	 * Splits milliseconds into hours, minutes and seconds, each taken modulo its next unit.
	 * Example: 3,725,000 ms gives 1 h, 62 min % 60 = 2, 3725 s % 60 = 5, so "01:02:05". Hours wrap
	 * at 24, so 90,000,000 ms (25 h) shows "01:00:00".
	 */
	@SuppressLint({ "NewApi", "DefaultLocale" })
	public String timeconvert(long milliseconds) {

		int hrs = (int) TimeUnit.MILLISECONDS.toHours(milliseconds) % 24;
		int min = (int) TimeUnit.MILLISECONDS.toMinutes(milliseconds) % 60;
		int sec = (int) TimeUnit.MILLISECONDS.toSeconds(milliseconds) % 60;
		return String.format("%02d:%02d:%02d", hrs, min, sec);
	}

	@SuppressWarnings("deprecation")
	public class VideoListAdapter extends BaseAdapter {

		private Context context;
		/**
		 * Holds the same list object as arraysList after construction; ReloadLISTData reassigns
		 * this field directly to swap in new rows.
		 */
		private ArrayList<MovieItem> arrayvideoList;

		public VideoListAdapter(Context context, ArrayList<MovieItem> videoList) {

			this.context = context;
			this.arrayvideoList = videoList;
		}

		public int getCount() {
			return this.arrayvideoList.size();
		}

		public void clear() {
			arrayvideoList.clear();

		}

		public Object getItem(int position) {
			return this.arrayvideoList.get(position);
		}

		public long getItemId(int position) {
			// Row ids are positions, so they change when the list is reloaded.
			return position;
		}

		@SuppressLint({ "SimpleDateFormat", "InflateParams" })
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			// A view is inflated only when none is recycled; its child views are cached in a
			// ViewHolder kept in the tag, so recycled rows skip the findViewById lookups.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				LayoutInflater inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.b20, null);

				viewHolder.musictitle = (TextView) convertView
						.findViewById(R.id.musictitle);

				viewHolder.musicdur = (TextView) convertView
						.findViewById(R.id.musicdur);

				viewHolder.musicdate = (TextView) convertView
						.findViewById(R.id.musicdate);
				viewHolder.musicsize = (TextView) convertView
						.findViewById(R.id.musicsize);
				viewHolder.musictime = (TextView) convertView
						.findViewById(R.id.musictime);
				
				viewHolder.logo = (ImageView) convertView
						.findViewById(R.id.logo);

				viewHolder.maniaudioitem = (RelativeLayout) convertView
						.findViewById(R.id.maniaudioitem);

				convertView.setTag(viewHolder);

			} else {

				viewHolder = (ViewHolder) convertView.getTag();

			}

			MovieItem video = (MovieItem) getItem(position);
			
			viewHolder.musictitle.setText(video.getTitle());

			viewHolder.musictitle.setText(video.getTitle());
			
			// Date and time come from the file's own modification time, not from MediaStore;
			// File.lastModified returns 0 for a missing file, which formats as the epoch.
			Date datelastMod = new Date(new File(video.getMoviePath()).lastModified());
			String strdate = new SimpleDateFormat("MMMM dd, yyyy").format(datelastMod);
			// Twelve-hour clock with an AM/PM marker.
			Format frmt = new SimpleDateFormat("hh:mm aaa");
			String time = frmt.format(datelastMod);

			viewHolder.musicsize.setText(readableFileSize(video.getSize()));

			String strtimes = timeconvert(video.getDuration());

			viewHolder.musictitle.setText(video.getTitle());
			viewHolder.musicdate.setText(strdate);
			viewHolder.musictime.setText(time);
			viewHolder.musicdur.setText(strtimes);

			// A fresh listener per bind, so a recycled row always carries its current position.
			viewHolder.maniaudioitem.setOnClickListener(new ListClick(position));

			return convertView;
		}

		/**
		 * Keeps only the position and reads the item at click time, so after a reload the position
		 * indexes the new list.
		 */
		class ListClick implements OnClickListener {
			final int intsposition;

			ListClick(int intposition) {

				this.intsposition = intposition;
			}

			@Override
			public void onClick(View arg0) {

				// The chosen path and flag are passed through VideoEditorApp static fields, not
				// intent extras; onRestart also reads this path to rescan the file.
				VideoEditorApp.videofilepathAudio = arrayvideoList.get(intsposition)
						.getMoviePath();
				VideoEditorApp.isvideoAudioCreation = true;
				Intent i = new Intent(AudioListActivity.this, PlayerActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
				// The interstitial is shown after PlayerActivity is started; if none is loaded, a
				// new request is made instead.
				showInterstitial();
				overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
			}

		}

	}

	/**
	 * Caches one row's child views so getView can rebind without looking them up again.
	 */
	class ViewHolder {

		int id;
		TextView musictitle;
		TextView musicdur;
		TextView musicdate;
		TextView musicsize;
		TextView musictime;
		TextView format;
		RelativeLayout maniaudioitem;
		ImageView logo;

	}

	private void showInterstitial() {

		// When no ad is ready, a request is made so a later tap can show one.
		if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		} else {
			requestNewInterstitial();
		}

	}

	private void requestNewInterstitial() {

		// Loads only when nothing is loaded yet, so repeated calls do not replace a ready ad;
		// requests are tagged for child-directed treatment.
		if (!mInterstitialAd.isLoaded()) {

			AdRequest adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true).build();
			mInterstitialAd.loadAd(adRequest);
		}
	}
	@SuppressWarnings("deprecation")
	@Override
	protected void onRestart() {
		// After returning, the last chosen file is rescanned so edits made on the other screen
		// show in the query.
		// Nothing is rescanned before a row has been tapped, since no file was chosen yet.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2 && VideoEditorApp.videofilepathAudio != null) {
			sendBroadcast(new Intent(
					Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
					Uri.fromFile(new File(VideoEditorApp.videofilepathAudio))));
		}
		// Below KitKat, a media-mounted broadcast for the whole external storage triggers a full
		// rescan.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri
					.parse("file://" + Environment.getExternalStorageDirectory())));
		}
		listdatas = (ListView) findViewById(R.id.listdatas);

		// Same permission path as onCreate, but a grant here leads to LoadLISTData via
		// onRequestPermissionsResult, not ReloadLISTData.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			new ReloadLISTData().execute();
		} else {
			if (ContextCompat.checkSelfPermission(AudioListActivity.this,
					Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

				if (ActivityCompat.shouldShowRequestPermissionRationale(
						AudioListActivity.this,
						Manifest.permission.READ_EXTERNAL_STORAGE)) {

					ActivityCompat.requestPermissions(AudioListActivity.this,
							new String[] { Manifest.permission.READ_EXTERNAL_STORAGE },
							SDCARD_PERMISSION_REQUEST);

				} else {

					ActivityCompat.requestPermissions(AudioListActivity.this,
							new String[] { Manifest.permission.READ_EXTERNAL_STORAGE },
							SDCARD_PERMISSION_REQUEST);

				}
			}else{
				new ReloadLISTData().execute();
			}
		}
		// The superclass call comes last, after the rescan and reload have been started.
		super.onRestart();
	}

	/**
	 * Reload used on restart: it builds a fresh list, then hands it to the adapter already set and
	 * notifies it, instead of making a new one.
	 */
	public class ReloadLISTData extends AsyncTask<String, Void, String> {

		private ProgressDialog mDialog;

		protected void onPreExecute() {
			// This replaces the field only; the adapter keeps showing its old list until
			// onPostExecute hands it the new one.
			arraysList = new ArrayList<MovieItem>();
			try {

				mDialog = new ProgressDialog(AudioListActivity.this);
				mDialog.setMessage(getResources().getString(
						R.string.loading_videos));
				mDialog.setCancelable(false);
				mDialog.show();

			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		@Override
		protected String doInBackground(String... arg0) {
			try {
				// Same filter, order and columns as LoadLISTData, so the refreshed rows match the
				// first load.
				String orderby = MediaStore.Audio.Media.DATE_ADDED + " DESC";
				String where = MediaStore.Audio.Media.IS_MUSIC + " !=0 AND "
						+ MediaStore.Audio.Media.DATA + " LIKE '"
						+ VideoEditorApp.SaveAudio + "%'";

				String[] mediaColumns = { MediaStore.Audio.Media._ID, // 0
						MediaStore.Audio.Media.TITLE, // 1
						MediaStore.Audio.Media.DATA, // 2
						MediaColumns.MIME_TYPE, // 3
						MediaStore.Audio.Media.DURATION, // 4
						MediaStore.Audio.Media.SIZE // 5
				};

				Cursor mediaCursor = getContentResolver().query(
						MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
						mediaColumns, where, null, orderby);

				assert mediaCursor != null;
				if (mediaCursor.moveToFirst()) {
					do {
						arraysList.add(new MovieItem(mediaCursor, AudioListActivity.this));
					} while (mediaCursor.moveToNext());
				}
				mediaCursor.close();

			} catch (Exception e) {
				e.printStackTrace();
			}

			return null;

		}

		protected void onPostExecute(String file_url1) {

			try {
				mDialog.cancel();
				// Needs the adapter built by an earlier LoadLISTData; any exception here is caught
				// and only logged.
				VListAdapter.arrayvideoList = arraysList;
				((BaseAdapter) listdatas.getAdapter()).notifyDataSetChanged();

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}
	/**
	 * Creates the native ad and starts loading it; only onAdLoaded acts, by inflating the ad into
	 * the header, and errors, clicks and impressions are ignored.
	 */
	private void loadNativeAd() {
		nativeAd = new NativeAd(this, getString(R.string.FB_nativeAd));

		// Set a listener to get notified on changes or when the native ad is
		// loaded.
		nativeAd.setAdListener(new NativeAdListener() {
			@Override
			public void onAdLoaded(Ad ad) {
				// Only inflate the ad this listener was set for
				if (nativeAd == null || nativeAd != ad) {
					return;
				}
				// Inflate Native Ad into Container
				inflateAd(nativeAd);
			}

			@Override
			public void onError(Ad ad, AdError adError) {
			}

			@Override
			public void onAdClicked(Ad ad) {
			}

			@Override
			public void onLoggingImpression(Ad ad) {
			}

			@Override
			public void onMediaDownloaded(Ad ad) {

			}
		});

		// Request an ad
		nativeAd.loadAd();
	}

	private void inflateAd(NativeAd nativeAd) {

		// Detaches any views registered before, so the ad can be bound to the newly inflated
		// layout.
		nativeAd.unregisterView();

		// Add the Ad view into the ad container.
		nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);
		LayoutInflater inflater = LayoutInflater.from(this);

		// Inflated with attachToRoot false so the container's layout params apply, then added
		// explicitly.
		adView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout_150, nativeAdContainer, false);

		nativeAdContainer.addView(adView);

		// Create native UI using the ad metadata.
		LinearLayout adChoicesContainer = (LinearLayout) findViewById(R.id.ad_choices_container);
		AdChoicesView adChoicesView = new AdChoicesView(this, nativeAd, true);
		adChoicesContainer.addView(adChoicesView, 0);
		AdIconView nativeAdIcon = (AdIconView) adView.findViewById(R.id.native_ad_icon);
		TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
		MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);
		TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
		TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
		TextView sponsoredLabel = (TextView) adView.findViewById(R.id.native_ad_sponsored_label);
		Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);

		// Set the Text.
		nativeAdTitle.setText(nativeAd.getAdvertiserName());
		nativeAdBody.setText(nativeAd.getAdBodyText());
		nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
		// INVISIBLE keeps the button's space in the layout when the ad has no call to action.
		nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
		nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
		sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

		// Create a list of clickable views
		List<View> clickableViews = new ArrayList<>();
		clickableViews.add(nativeAdTitle);
		clickableViews.add(nativeAdCallToAction);

		// Register the Title and CTA button to listen for clicks.
		nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
	}
}
