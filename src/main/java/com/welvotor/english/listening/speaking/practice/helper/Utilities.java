package com.welvotor.english.listening.speaking.practice.helper;

/**
 * Time formatting for the audio player and lesson rows.
 */
public class Utilities {

    /**
     * Milliseconds to "m:ss", or "h:mm:ss" from one hour on; 95000 gives "1:35", 3725000 gives
     * "1:02:05".
     */
    public String milliSecondsToTimer(long milliseconds) {
        long totalSeconds = milliseconds / 1000;
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;

        String secondsString = seconds < 10 ? "0" + seconds : "" + seconds;
        if (hours > 0) {
            String minutesString = minutes < 10 ? "0" + minutes : "" + minutes;
            return hours + ":" + minutesString + ":" + secondsString;
        }
        return minutes + ":" + secondsString;
    }
}
