// Stand-in for the AdMob SDK (not served on Maven Central): an ad request.
package com.google.android.gms.ads;

/**
 * The request passed to loadAd. The stand-in loads without the network, so test devices are not
 * kept.
 */
public final class AdRequest {

    public static final class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
