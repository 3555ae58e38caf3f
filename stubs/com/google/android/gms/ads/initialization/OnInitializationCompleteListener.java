// Stand-in for the AdMob SDK (not served on Maven Central): the start-up listener.
package com.google.android.gms.ads.initialization;

/**
 * Called on the main thread once MobileAds.initialize has finished.
 */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
