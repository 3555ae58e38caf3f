// Stand-in for the maker's com.welvotor.dictionarylibrary (not published anywhere): the word look-up listener.
package com.welvotor.dictionarylibrary;

/**
 * Called with a word the user tapped in a text made clickable by CustomSpanWordUtils.
 */
public interface TranslateWordListenner {
    void translateWord(String word);
}
