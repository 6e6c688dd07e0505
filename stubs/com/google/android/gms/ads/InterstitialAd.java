// Stand-in for the mobile ads SDK: no ad server is reached; it has only what this app calls.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in: loadAd() marks the ad loaded; show() shows nothing, uses the ad up and reports
 * onAdClosed at once.
 */
public class InterstitialAd {
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void loadAd(AdRequest request) {
		// The ad loads at once here. The real ad loads in the background.
		loaded = true;
	}

	public void show() {
		loaded = false;
		if (listener != null) {
			// The real ad calls this only once the user dismisses it.
			listener.onAdClosed();
		}
	}
}
