// Stand-in for the Facebook SDK share part (the real one needs a Facebook app id and the network): the callback manager.
package com.facebook;

/**
 * Ties dialog results to their callbacks; the stand-in dialog reports to its callback directly.
 */
public interface CallbackManager {

    class Factory {
        public static CallbackManager create() {
            return new CallbackManager() {
            };
        }
    }
}
