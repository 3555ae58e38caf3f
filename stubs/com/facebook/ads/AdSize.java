// Stand-in for the Facebook Audience Network SDK (the real one needs the network and a placement id): banner sizes.
package com.facebook.ads;

/**
 * Height of a full-width banner in dp.
 */
public final class AdSize {

    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);
    public static final AdSize BANNER_HEIGHT_90 = new AdSize(90);

    final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
