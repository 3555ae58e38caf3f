// Stand-in for the Facebook Audience Network SDK (the real one needs the network and a placement id): an ad error.
package com.facebook.ads;

/**
 * Why an ad could not be loaded. The stand-in's loads always succeed, so none is made.
 */
public class AdError {
}
