// Stand-in for the Facebook SDK share part (the real one needs a Facebook app id and the network): the sharer types.
package com.facebook.share;

/**
 * Holds the result type of a share.
 */
public interface Sharer {

    /**
     * The outcome of a successful share.
     */
    final class Result {
    }
}
