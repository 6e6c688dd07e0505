// Stand-in for the ad service's SDK: no ad server is reached; it has only what this app calls.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Stand-in: an empty view that a layout can inflate where the ad's icon would show. */
public class AdIconView extends View {
	/**
	 * This shows nothing. The real view shows the ad's icon once registered.
	 */
	public AdIconView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
