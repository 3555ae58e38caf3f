package com.welvotor.english.listening.speaking.practice.views;

/**
 * Playback events from PlayAudioView; onDurationChang receives the position in milliseconds.
 */
public interface SubPlayerListener {
    public void onComplete();
    public void onPause();
    public void onDurationChang(int progress);
}
