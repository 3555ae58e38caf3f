package com.welvotor.english.listening.speaking.practice;

/**
 * Build flags. This is the free build: ads and promotions run, and the pro check stays in force.
 */
public class AppConfig {
    public static final boolean IS_PRO = false;
}
