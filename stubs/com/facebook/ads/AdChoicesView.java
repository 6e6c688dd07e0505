// Stand-in for the ad service's SDK: no ad server is reached; it has only what this app calls.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** Stand-in: an empty view in place of the ad's choices icon. */
public class AdChoicesView extends View {
	/**
	 * Both ad arguments are ignored. The real view shows the ad's choices icon.
	 */
	public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
		super(context);
	}
}
