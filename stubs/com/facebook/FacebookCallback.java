// Stand-in for the Facebook SDK share part (the real one needs a Facebook app id and the network): a result callback.
package com.facebook;

/**
 * Receives the outcome of a dialog.
 */
public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
