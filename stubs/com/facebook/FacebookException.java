// Stand-in for the Facebook SDK share part (the real one needs a Facebook app id and the network): an SDK error.
package com.facebook;

/**
 * Why a dialog failed.
 */
public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
