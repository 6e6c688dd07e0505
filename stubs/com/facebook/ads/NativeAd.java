// Stand-in for the ad service's SDK: no ad server is reached; it has only what this app calls.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * Stand-in: loadAd() tells the listener at once that the ad loaded, with empty texts and no call
 * to action, since there is no ad server; the other calls change nothing.
 */
public class NativeAd implements Ad {
	private NativeAdListener listener;

	public NativeAd(Context context, String placementId) {
	}

	public void setAdListener(NativeAdListener listener) {
		this.listener = listener;
	}

	/**
	 * Success is reported at once, on the caller's thread. The real ad loads in the background and
	 * may call onError.
	 */
	public void loadAd() {
		if (listener != null) {
			listener.onAdLoaded(this);
		}
	}

	public void unregisterView() {
	}

	public void registerViewForInteraction(View view, MediaView mediaView, AdIconView iconView, List<View> clickableViews) {
	}

	/**
	 * The texts are empty here. The real ad returns the texts it loaded.
	 */
	public String getAdvertiserName() {
		return "";
	}

	public String getAdBodyText() {
		return "";
	}

	public String getAdSocialContext() {
		return "";
	}

	public boolean hasCallToAction() {
		return false;
	}

	public String getAdCallToAction() {
		return "";
	}

	public String getSponsoredTranslation() {
		return "";
	}
}
