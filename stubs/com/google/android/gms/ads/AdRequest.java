// Stand-in for the AdMob SDK (not served on Maven Central): an ad request with its test devices.
package com.google.android.gms.ads;

import java.util.HashSet;
import java.util.Set;

/**
 * The request passed to loadAd. The stand-in loads without the network, so the test devices are
 * only kept.
 */
public final class AdRequest {

    private final Set<String> testDevices;

    private AdRequest(Set<String> testDevices) {
        this.testDevices = testDevices;
    }

    public static final class Builder {
        private final Set<String> testDevices = new HashSet<String>();

        public Builder addTestDevice(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(testDevices);
        }
    }
}
