// Stand-in for the ad service's SDK: no ad server is reached; it has only what this app calls.
package com.facebook.ads;

/** Stand-in: an ad request's failure, handed to NativeAdListener.onError. */
public class AdError {
}
