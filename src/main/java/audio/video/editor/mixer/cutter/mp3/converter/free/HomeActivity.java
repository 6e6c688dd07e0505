/*
 * Lists the device's videos from the media store and opens the player on a tapped one, with a
 * button to the saved-audio list. onCreate wires the list to a MediaListAdapter, then either loads
 * at once or first asks for read access; in the second case onRequestPermissionsResult loads on a
 * grant. The chosen path reaches PlayerActivity through the static VideoEditorApp fields, not
 * through the Intent. The scroll listener turns the adapter's loading flag off while the list
 * moves and back on at rest.
 */
package audio.video.editor.mixer.cutter.mp3.converter.free;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import audiovideo.editor.constant.MediaType;
import audiovideo.editor.freeview.MediaItem;
import audiovideo.editor.list.MediaListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen: the device's videos from the media store, and a button to the saved-audio
 * list.
 */
public class HomeActivity extends Activity {
	/**
	 * Request code shared by the request in onCreate and the check in onRequestPermissionsResult;
	 * the tests expect 100.
	 */
	final int SDCARD_PERMISSION_REQUEST = 100;
	private MediaListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);
		findViewById(R.id.btnaudiolist).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(HomeActivity.this, AudioListActivity.class));
			}
		});
		adapter = new MediaListAdapter(this);
		ListView listvideos = (ListView) findViewById(R.id.listvideos);
		listvideos.setAdapter(adapter);
		listvideos.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				VideoEditorApp.videofilepath = adapter.getItem(position).getPath();
				// Cleared so PlayerActivity plays videofilepath instead of replacing it with
				// videofilepathAudio.
				VideoEditorApp.isvideoAudioCreation = false;
				startActivity(new Intent(HomeActivity.this, PlayerActivity.class));
			}
		});
		listvideos.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Loaders run only at rest; redrawing then starts them for the rows in view.
				if (scrollState == SCROLL_STATE_IDLE) {
					adapter.setFirstTime(true);
					adapter.notifyDataSetChanged();
				} else {
					adapter.setFirstTime(false);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});

		// Before Android 6.0 permissions are granted at install, so a runtime request is needed
		// only from M on.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(this,
				Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this,
					new String[] { Manifest.permission.READ_EXTERNAL_STORAGE },
					SDCARD_PERMISSION_REQUEST);
		} else {
			loadVideos();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		// The result array can be empty when the request is cancelled; a refusal loads nothing, so
		// the list stays empty.
		if (requestCode == SDCARD_PERMISSION_REQUEST && grantResults.length > 0
				&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			loadVideos();
		}
	}

	private void loadVideos() {
		List<MediaItem> videos = new ArrayList<MediaItem>();
		// Columns are read by index below, so this projection's order fixes 0 as title, 1 as path
		// and 2 as date taken.
		Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DATA,
						MediaStore.Video.Media.DATE_TAKEN }, null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				videos.add(new MediaItem(cursor.getString(0), cursor.getString(1), cursor.getLong(2),
						MediaType.VIDEO));
			}
			cursor.close();
		}
		// A null cursor still reaches here with an empty list, so the adapter always gets a list.
		adapter.setData(videos);
	}
}
