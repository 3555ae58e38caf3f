// Stand-in for the maker's com.welvotor.dictionarylibrary (not published anywhere): clickable words in a TextView.
package com.welvotor.dictionarylibrary;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns every word of a TextView into a link that hands the word to a TranslateWordListenner.
 */
public final class CustomSpanWordUtils {

    private static final Pattern WORD = Pattern.compile("\\p{L}+('\\p{L}+)*");

    private CustomSpanWordUtils() {
    }

    public static void init(TextView textView, final TranslateWordListenner listener) {
        // Built on the current text, so spans it already has (e.g. from Html.fromHtml) stay.
        SpannableString text = new SpannableString(textView.getText());
        Matcher m = WORD.matcher(text);
        while (m.find()) {
            final String word = m.group();
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    listener.translateWord(word);
                }
            }, m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(text, TextView.BufferType.SPANNABLE);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
