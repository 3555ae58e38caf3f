package com.welvotor.english.listening.speaking.practice.views;

/**
 * Playback events from PlayAudioView; onPositionChanged receives the position in milliseconds.
 */
public interface SubPlayerListener {
    public void onComplete();
    public void onPause();
    public void onPositionChanged(int position);
}
