/*
 * Holds app-wide constants and a few mutable switches: server endpoints built from one base host,
 * a preference key, ad unit identifiers and the pro flag that the helper checks before showing
 * ads.
 */
package com.welvotor.english.vocabulary.bypicture.helper;

import com.welvotor.english.vocabulary.bypicture.PicVocApp;

public class PicVocAppConfig {
    public static final String PRO_PACKAGE = "com.example.photodicpropro";
    public static final String SERVER_IMAGE_CAT_FOLDER = "http://vocab-server.example/api/image/";
    public static final String SERVER_IMAGE_FOLDER = "http://api.vocab-server.example/image/picvoc/";
    public static final String SERVER_AUDIO_FOLDER = "http://api.vocab-server.example/audio/picvoc/";
    /**
     * Preference key for a millisecond timestamp; isShowPopup allows the popup only once the
     * current time reaches it, and an unset key reads as 0.
     */
    public static final String PREF_SHOWAD = "lastclickad";
    public static final String BASE_HOST = "http://vocab-server.example";
    /**
     * Endpoint that syncLike posts like requests to.
     */
    public static final String SERVER_LINK = BASE_HOST + "/apipicvoc";
    public static final String SERVER_SYNC = BASE_HOST + "/apiv1/api/picvoc/cats";
    public static final String SERVER_LINK_APIV1 = "http://apiv1.vocab-server.example/api/picvoc/";
    /**
     * The ad identifiers are not final, so they can be replaced at runtime.
     */
    public static String KEY_ADMOD_BANNER = "YOUR_ADMOB_BANNER_ID";
    public static String KEY_ADMOD_POPUP = "YOUR_ADMOB_INTERSTITIAL_ID";
    public static String KEY_ADMOB_BANNER_HOME = "YOUR_ADMOB_BANNER_HOME_ID";
    public static String KEY_FACE_POPUP_DICTIONARY = "YOUR_FACEBOOK_DICTIONARY_POPUP_PLACEMENT_ID";
    public static String KEY_FACEBOOk_POPUP = "YOUR_FACEBOOK_POPUP_PLACEMENT_ID";
    public static String KEY_FACE_BANNER = "YOUR_FACEBOOK_BANNER_PLACEMENT_ID";
    public static String KEY_FACE_POPUP_DICTIONARY_GLOSB_VOC = "YOUR_FACEBOOK_DICTIONARY_POPUP_PLACEMENT_ID";
    public static PicVocApp myApp;
    /**
     * While this is true, isShowAd and isShowPopup both return false whatever the network state.
     */
    public static Boolean isPro = true;
    public static int adratePercental = 30;
}
