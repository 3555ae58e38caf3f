// Stand-in for the AdMob SDK (not served on Maven Central): events of a full-screen ad being shown.
package com.google.android.gms.ads;

/**
 * Receives the show events of an app-open ad; every event does nothing unless overridden.
 */
public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
