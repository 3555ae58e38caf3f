// Stand-in for the AdMob SDK (not served on Maven Central): banner sizes.
package com.google.android.gms.ads;

/**
 * Height of a banner in dp; a smart banner spans the width and is 50 dp high on phones.
 */
public final class AdSize {

    public static final AdSize SMART_BANNER = new AdSize(50);

    final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
