package com.welvotor.english.vocabulary.bypicture.view;

/**
 * Called by SpeakingTestItemView when the user deletes a recording; the message is the file name
 * of the deleted recording.
 */
public interface SpeakingTestDeleteListener {
    void callback(String fileName);
}
