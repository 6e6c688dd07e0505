/*
 * Shows an exit screen with an optional web banner and two buttons. On create it inflates layout
 * a8 and loads the banner page only when VideoEditorApp.isInternet reports a connection; otherwise
 * the web view is hidden. The yes button just finishes this activity. The no button starts
 * StartActivity in a fresh task and then finishes this one.
 */
package com.sylatra.ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import audio.video.editor.mixer.cutter.mp3.converter.free.StartActivity;
import audio.video.editor.mixer.cutter.mp3.converter.free.VideoEditorApp;
import audio.video.editor.mixer.cutter.mp3.converter.free.R;

public class ExitAdActivity extends Activity
{
  Button btnno;
  Button btnyes;
  private WebView Webviews;
  @SuppressLint("NewApi")
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // The content view must be set before the findViewById lookups below; without it they would
    // return null.
    setContentView(R.layout.a8);
    // Any exception during web view setup is swallowed, so the button wiring below still runs.
    try
    {
      this.Webviews = ((WebView)findViewById(R.id.webView));
      if (VideoEditorApp.isInternet(getApplicationContext()))
      {
        this.Webviews.getSettings().setJavaScriptEnabled(true);
        this.Webviews.getSettings().setLoadWithOverviewMode(true);
        this.Webviews.getSettings().setUseWideViewPort(true);
        // The page address is VideoEditorApp.webads followed by "Banner/MarutiBannerAds.html".
        this.Webviews.loadUrl(VideoEditorApp.webads + "Banner/" + "MarutiBannerAds.html");
        // A transparent background lets the layout behind show through the page.
        this.Webviews.setBackgroundColor(Color.TRANSPARENT);
        this.Webviews.setVisibility(View.VISIBLE);
      }
      else
      {
        // GONE rather than INVISIBLE, so the hidden banner takes no space in the layout.
        this.Webviews.setVisibility(View.GONE);
      }
    }
    catch (Exception e)
    {
    }
    this.btnyes = ((Button)findViewById(R.id.btnyes));
    this.btnno = ((Button)findViewById(R.id.btnno));
    this.btnno.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        // The "no" button leaves this screen and opens StartActivity instead, with the existing task
        // cleared.
        Intent ExitHelp = new Intent(ExitAdActivity.this, StartActivity.class);
        // FLAG_ACTIVITY_CLEAR_TASK takes effect only with FLAG_ACTIVITY_NEW_TASK.
        ExitHelp.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        ExitAdActivity.this.startActivity(ExitHelp);
        // Finishing after starting the new task keeps this screen from lingering behind it.
        ExitAdActivity.this.finish();
      }
    });
    this.btnyes.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        // Only finishes this activity, returning to the previous one in the task if there is one.
        ExitAdActivity.this.finish();
      }
    });
  }
}
