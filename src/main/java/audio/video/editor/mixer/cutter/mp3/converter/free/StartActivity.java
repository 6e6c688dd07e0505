/*
 * Entry screen: Start opens HomeActivity on top of it, while back opens the exit screen.
 */
package audio.video.editor.mixer.cutter.mp3.converter.free;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.sylatra.ads.ExitAdActivity;

/**
 * The start screen: Start opens the home screen, and back opens the exit screen.
 */
public class StartActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start);
		findViewById(R.id.btnstart).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(StartActivity.this, HomeActivity.class));
			}
		});
	}

	@Override
	public void onBackPressed() {
		startActivity(new Intent(this, ExitAdActivity.class));
		// Finishing removes this screen, so back from the exit screen does not return here.
		finish();
	}
}
