// Stand-in for the mobile ads SDK: no ad server is reached; it has only what this app calls.
package com.google.android.gms.ads;

/** Stand-in: an ad request, which carries nothing since no server reads it. */
public class AdRequest {
	private AdRequest() {
	}

	public static class Builder {
		/**
		 * The flag is dropped here. The real builder sends it with the request.
		 */
		public Builder tagForChildDirectedTreatment(boolean childDirected) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
