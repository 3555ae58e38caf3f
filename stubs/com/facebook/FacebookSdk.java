// Stand-in for the Facebook SDK share part (the real one needs a Facebook app id and the network): SDK start-up.
package com.facebook;

import android.content.Context;

/**
 * Nothing to start: the stand-in share dialog needs no account or network.
 */
public final class FacebookSdk {

    private FacebookSdk() {
    }

    public static void sdkInitialize(Context applicationContext) {
    }
}
