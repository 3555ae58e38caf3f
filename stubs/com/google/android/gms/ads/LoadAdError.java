// Stand-in for the AdMob SDK (not served on Maven Central): an error of an ad load.
package com.google.android.gms.ads;

/**
 * Why an ad could not be loaded. The stand-in's loads always succeed.
 */
public final class LoadAdError extends AdError {

    LoadAdError(String message) {
        super(message);
    }
}
