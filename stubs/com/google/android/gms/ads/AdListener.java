// Stand-in for the AdMob SDK (not served on Maven Central): the ad event listener of the old API.
package com.google.android.gms.ads;

/**
 * Receives the events of an AdView or InterstitialAd; every event does nothing unless overridden.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdImpression() {
    }
}
