// Stand-in for the Facebook Audience Network SDK (the real one needs the network and a placement id): an ad.
package com.facebook.ads;

/**
 * Any Audience Network ad; the listeners receive it with each event.
 */
public interface Ad {
}
