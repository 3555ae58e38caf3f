// Stand-in for the AdMob SDK (not served on Maven Central): the global request configuration.
package com.google.android.gms.ads;

import java.util.List;

/**
 * Settings applied to every request; here only the test device ids, which are kept.
 */
public final class RequestConfiguration {

    private final List<String> testDeviceIds;

    RequestConfiguration(List<String> testDeviceIds) {
        this.testDeviceIds = testDeviceIds;
    }

    public Builder toBuilder() {
        return new Builder().setTestDeviceIds(testDeviceIds);
    }

    public static final class Builder {
        private List<String> testDeviceIds;

        Builder() {
        }

        public Builder setTestDeviceIds(List<String> testDeviceIds) {
            this.testDeviceIds = testDeviceIds;
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration(testDeviceIds);
        }
    }
}
