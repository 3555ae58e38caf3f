/*
 * Enumerates the translation languages, giving each a short code, a string resource for its name,
 * an icon resource and a data prefix. getTranslate maps a constant to the matching per-language
 * text getter of a Sentence or a Lesson, so code that holds a Language never has to choose a field
 * itself. Both switches cover all forty constants, and each switch also has a default branch that
 * returns the English text.
 */
package com.welvotor.english.listening.speaking.practice.entities;

import com.welvotor.english.listening.speaking.practice.R;

public enum Language {
    /**
     * Arguments are the code, the name string resource, the icon resource and the data prefix.
     * Every prefix here is the code followed by an underscore, which matches the getter names in
     * Sentence and Lesson: ja gives ja_ and getJa_.
     */
    Japanese("ja",R.string.language_ja, R.drawable.ic_ja, "ja_"),
    Chinese("zh",R.string.language_zh_CH, R.drawable.ic_zh_cn, "zh_"),
    Korean("ko",R.string.language_ko, R.drawable.ic_ko, "ko_"),
    Spanish("es",R.string.language_es, R.drawable.ic_es, "es_"),
    Russian("ru",R.string.language_ru, R.drawable.ic_ru, "ru_"),
    Portuguese("pt",R.string.language_pt, R.drawable.ic_pt , "pt_"),
    French("fr",R.string.language_fr, R.drawable.ic_fr, "fr_"),
    German("de",R.string.language_de, R.drawable.ic_de, "de_"),
    Italian("it",R.string.language_it, R.drawable.ic_it , "it_"),
    Polish("pl",R.string.language_pl, R.drawable.ic_pl, "pl_"),
    Croatian("hr",R.string.language_hr, R.drawable.ic_hr, "hr_"),
    Dutch("nl",R.string.language_nl, R.drawable.ic_nl, "nl_"),
    Greek("el",R.string.language_el, R.drawable.ic_el, "el_"),
    Swedish("sv",R.string.language_sv, R.drawable.ic_sv, "sv_"),
    Czech("cs",R.string.language_cs, R.drawable.ic_cs, "cs_"),
    Danish("da",R.string.language_da, R.drawable.ic_da, "da_"),
    Slovenian("sl",R.string.language_sl, R.drawable.ic_sl, "sl_"),
    Finnish("fi",R.string.language_fi, R.drawable.ic_fi, "fi_"),
    Norway("no",R.string.language_no, R.drawable.ic_no, "no_"),
    Hungarian("hu",R.string.language_hu, R.drawable.ic_hu, "hu_"),
    Romanian("ro",R.string.language_ro, R.drawable.ic_ro, "ro_"),
    Bulgarian("bg",R.string.language_bg, R.drawable.ic_bg, "bg_"),
    Ukraine("uk",R.string.language_uk, R.drawable.ic_uk, "uk_"),
    Turkish("tr",R.string.language_tr, R.drawable.ic_tr, "tr_"),
    Hindi("hi",R.string.language_hi, R.drawable.ic_hi, "hi_"),
    Arabic("ar",R.string.language_ar, R.drawable.ic_ar, "ar_"),
    Iran("fa",R.string.language_fa, R.drawable.ic_fa, "fa_"),
    Bangladesh("bn",R.string.language_bn, R.drawable.ic_bn, "bn_"),
    Ethiopia("am",R.string.language_am, R.drawable.ic_am, "am_"),
    SriLanka("si",R.string.language_si, R.drawable.ic_si, "si_"),
    SouthAfrica("zu",R.string.language_zu, R.drawable.ic_zu, "zu_"),
    Kenya("sw",R.string.language_sw, R.drawable.ic_sw, "sw_"),
    /**
     * The icon resource ic_id does not follow the code in, but the code and prefix still match the
     * getIn_ getters.
     */
    Indonesian("in",R.string.language_in, R.drawable.ic_id, "in_"),
    Malay("ms",R.string.language_ms, R.drawable.ic_ms, "ms_"),
    Thai("th",R.string.language_th, R.drawable.ic_th, "th_"),
    Vietnamese("vi",R.string.language_vi, R.drawable.ic_vi, "vi_"),
    Philippines("tl",R.string.language_tl, R.drawable.ic_tl, "tl_"),
    Lao("lo",R.string.language_lo, R.drawable.ic_lo, "lo_"),
    Cambodia("km",R.string.language_km, R.drawable.ic_km, "km_"),
    /**
     * English has no icon of its own and uses ic_other.
     */
    English("en",R.string.language_en, R.drawable.ic_other, "en_");

    /**
     * Holds a string resource id for the language name, so it must be resolved through a Context
     * or Resources before it is displayed.
     */
    private final int language;
    /**
     * Drawable resource id of the icon.
     */
    private final int icon;
    /**
     * Short code such as ja or zh, given first in each constant.
     */
    private final String code;
    /**
     * Prefix equal to the code plus an underscore; Lesson's fields and the Sentence getters carry
     * these names, for example vi_.
     */
    private final String data;

    Language(String code, int language, int icon, String data) {
        this.code = code;
        this.language = language;
        this.icon = icon;
        this.data = data;
    }

    public final String getCode(){
        return this.code;
    }

    public final String getData(){
        return this.data;
    }

    public final int getIcon(){
        return this.icon;
    }

    /**
     * Returns the string resource id, not the name text.
     */
    public final int getLanguage(){
        return this.language;
    }


    /**
     * Returns this language's text for the sentence by calling the getter named after the prefix;
     * for example, Thai calls getTh_. The value comes back as stored, so it is null when the
     * sentence has no text in that language, because there is no per-field fallback to English. A
     * null sentence throws NullPointerException.
     */
    public final String getTranslate(Sentence sentence){
        // Each constant has its own case. A constant added to the enum without a case here and in
        // the Lesson overload gets English text from the default branch, with no error raised.
        switch (this) {
            case English:
                return sentence.getEn_();
            case Vietnamese:
                return sentence.getVi_();
            case Japanese:
                return sentence.getJa_();
            case Chinese:
                return sentence.getZh_();
            case Korean:
                return sentence.getKo_();
            case Spanish:
                return sentence.getEs_();
            case Russian:
                return sentence.getRu_();
            case Portuguese:
                return sentence.getPt_();
            case French:
                return sentence.getFr_();
            case German:
                return sentence.getDe_();
            case Italian:
                return sentence.getIt_();
            case Polish:
                return sentence.getPl_();
            case Croatian:
                return sentence.getHr_();
            case Dutch:
                return sentence.getNl_();
            case Greek:
                return sentence.getEl_();
            case Swedish:
                return sentence.getSv_();
            case Czech:
                return sentence.getCs_();
            case Danish:
                return sentence.getDa_();
            case Slovenian:
                return sentence.getSl_();
            case Finnish:
                return sentence.getFi_();
            case Norway:
                return sentence.getNo_();
            case Hungarian:
                return sentence.getHu_();
            case Romanian:
                return sentence.getRo_();
            case Bulgarian:
                return sentence.getBg_();
            case Ukraine:
                return sentence.getUk_();
            case Turkish:
                return sentence.getTr_();
            case Hindi:
                return sentence.getHi_();
            case Arabic:
                return sentence.getAr_();
            case Iran:
                return sentence.getFa_();
            case Bangladesh:
                return sentence.getBn_();
            case Ethiopia:
                return sentence.getAm_();
            case SriLanka:
                return sentence.getSi_();
            case SouthAfrica:
                return sentence.getZu_();
            case Kenya:
                return sentence.getSw_();
            case Indonesian:
                return sentence.getIn_();
            case Malay:
                return sentence.getMs_();
            case Thai:
                return sentence.getTh_();
            case Philippines:
                return sentence.getTl_();
            case Lao:
                return sentence.getLo_();
            case Cambodia:
                return sentence.getKm_();
            // No current constant reaches this branch, since each one has a case above; only a
            // constant added without its own case would land here.
            default:
                return sentence.getEn_();
        }
    }

    /**
     * Applies the same mapping as the Sentence overload to a Lesson's own per-language fields; for
     * example, Vietnamese returns lesson.getVi_(). A field that was never set comes back as null,
     * and a null lesson throws NullPointerException.
     */
    public final String getTranslate(Lesson lesson){
        switch (this) {
            case English:
                return lesson.getEn_();
            case Vietnamese:
                return lesson.getVi_();
            case Japanese:
                return lesson.getJa_();
            case Chinese:
                return lesson.getZh_();
            case Korean:
                return lesson.getKo_();
            case Spanish:
                return lesson.getEs_();
            case Russian:
                return lesson.getRu_();
            case Portuguese:
                return lesson.getPt_();
            case French:
                return lesson.getFr_();
            case German:
                return lesson.getDe_();
            case Italian:
                return lesson.getIt_();
            case Polish:
                return lesson.getPl_();
            case Croatian:
                return lesson.getHr_();
            case Dutch:
                return lesson.getNl_();
            case Greek:
                return lesson.getEl_();
            case Swedish:
                return lesson.getSv_();
            case Czech:
                return lesson.getCs_();
            case Danish:
                return lesson.getDa_();
            case Slovenian:
                return lesson.getSl_();
            case Finnish:
                return lesson.getFi_();
            case Norway:
                return lesson.getNo_();
            case Hungarian:
                return lesson.getHu_();
            case Romanian:
                return lesson.getRo_();
            case Bulgarian:
                return lesson.getBg_();
            case Ukraine:
                return lesson.getUk_();
            case Turkish:
                return lesson.getTr_();
            case Hindi:
                return lesson.getHi_();
            case Arabic:
                return lesson.getAr_();
            case Iran:
                return lesson.getFa_();
            case Bangladesh:
                return lesson.getBn_();
            case Ethiopia:
                return lesson.getAm_();
            case SriLanka:
                return lesson.getSi_();
            case SouthAfrica:
                return lesson.getZu_();
            case Kenya:
                return lesson.getSw_();
            case Indonesian:
                return lesson.getIn_();
            case Malay:
                return lesson.getMs_();
            case Thai:
                return lesson.getTh_();
            case Philippines:
                return lesson.getTl_();
            case Lao:
                return lesson.getLo_();
            case Cambodia:
                return lesson.getKm_();
            default:
                return lesson.getEn_();
        }
    }
}
