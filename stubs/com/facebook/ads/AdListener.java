// Stand-in for the Facebook Audience Network SDK (the real one needs the network and a placement id): the ad event listener.
package com.facebook.ads;

/**
 * Receives the events of an Audience Network ad.
 */
public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
