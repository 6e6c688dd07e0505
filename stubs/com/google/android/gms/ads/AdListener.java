// Stand-in for the mobile ads SDK: no ad server is reached; it has only what this app calls.
package com.google.android.gms.ads;

/** Stand-in: what an InterstitialAd reports. */
public abstract class AdListener {
	/**
	 * The real class also offers onAdLoaded, onAdFailedToLoad and onAdOpened.
	 */
	public void onAdClosed() {
	}
}
