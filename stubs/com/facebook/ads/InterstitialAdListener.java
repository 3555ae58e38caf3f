// Stand-in for the Facebook Audience Network SDK (the real one needs the network and a placement id): the interstitial listener.
package com.facebook.ads;

/**
 * Adds the display and dismiss events of an interstitial.
 */
public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
