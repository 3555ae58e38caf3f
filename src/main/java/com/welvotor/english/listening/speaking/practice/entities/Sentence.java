/*
 * Holds one sentence record as plain mutable state: the Long values id and lesson, a character
 * string, an int start and end, the sentence text, a phonetic string, and forty String fields
 * named by a two-letter suffix with a trailing underscore. Values enter through the 47-argument
 * constructor or through the setters, and leave through the matching getters. Nothing is computed,
 * checked or shared between fields. Any rule, such as start not exceeding end, must be kept by
 * whoever fills the object.
 */
package com.welvotor.english.listening.speaking.practice.entities;

/**
 * There are no equals, hashCode or toString overrides, so two instances holding the same values
 * are unequal under equals and print as an identity string.
 */
public class Sentence {
    /**
     * Boxed, so it can stay null; after the no-argument constructor, getId returns null until
     * setId is called.
     */
    private Long id;
    /**
     * Also a boxed Long and null when unset; the class only stores it and never looks anything up
     * with it.
     */
    private Long lesson;
    private String character;
    /**
     * Primitive int that stays 0 when built through the no-argument constructor; no unit or range
     * is enforced, and a start larger than end is stored as given.
     */
    private int start;
    /**
     * Paired with start; the same 0 default applies and there is no check against start.
     */
    private int end;
    /**
     * Stored apart from en_; the class never copies one into the other.
     */
    private String sentence;
    private String phonetic;
    /**
     * First of forty suffixed String fields that follow one pattern: each is null until set, has
     * its own getter and setter, and never depends on another.
     */
    private String vi_;
    private String ja_;
    private String zh_;
    private String fr_;
    private String de_;
    private String hi_;
    private String in_;
    private String it_;
    private String ko_;
    private String ms_;
    private String es_;
    private String ru_;
    private String pt_;
    private String pl_;
    private String hr_;
    private String nl_;
    private String el_;
    private String sv_;
    private String cs_;
    private String da_;
    private String sl_;
    private String fi_;
    private String no_;
    private String hu_;
    private String ro_;
    private String bg_;
    private String uk_;
    private String tr_;
    private String ar_;
    private String fa_;
    private String bn_;
    private String am_;
    private String si_;
    private String zu_;
    private String sw_;
    private String th_;
    private String tl_;
    private String lo_;
    private String km_;
    /**
     * Last suffixed field and last constructor parameter; it can differ from the sentence field.
     */
    private String en_;

    /**
     * Assigns each argument to the field of the same name, in declaration order. Of the 47
     * parameters, 43 are String, so swapping two String arguments still compiles but stores each
     * value in the wrong field. Null is accepted for every reference parameter.
     */
    public Sentence(Long id, Long lesson, String character, int start, int end, String sentence, String phonetic, String vi_, String ja_, String zh_, String fr_, String de_, String hi_, String in_, String it_, String ko_, String ms_, String es_, String ru_, String pt_, String pl_, String hr_, String nl_, String el_, String sv_, String cs_, String da_, String sl_, String fi_, String no_, String hu_, String ro_, String bg_, String uk_, String tr_, String ar_, String fa_, String bn_, String am_, String si_, String zu_, String sw_, String th_, String tl_, String lo_, String km_, String en_) {
        this.id = id;
        this.lesson = lesson;
        this.character = character;
        this.start = start;
        this.end = end;
        this.sentence = sentence;
        this.phonetic = phonetic;
        this.vi_ = vi_;
        this.ja_ = ja_;
        this.zh_ = zh_;
        this.fr_ = fr_;
        this.de_ = de_;
        this.hi_ = hi_;
        this.in_ = in_;
        this.it_ = it_;
        this.ko_ = ko_;
        this.ms_ = ms_;
        this.es_ = es_;
        this.ru_ = ru_;
        this.pt_ = pt_;
        this.pl_ = pl_;
        this.hr_ = hr_;
        this.nl_ = nl_;
        this.el_ = el_;
        this.sv_ = sv_;
        this.cs_ = cs_;
        this.da_ = da_;
        this.sl_ = sl_;
        this.fi_ = fi_;
        this.no_ = no_;
        this.hu_ = hu_;
        this.ro_ = ro_;
        this.bg_ = bg_;
        this.uk_ = uk_;
        this.tr_ = tr_;
        this.ar_ = ar_;
        this.fa_ = fa_;
        this.bn_ = bn_;
        this.am_ = am_;
        this.si_ = si_;
        this.zu_ = zu_;
        this.sw_ = sw_;
        this.th_ = th_;
        this.tl_ = tl_;
        this.lo_ = lo_;
        this.km_ = km_;
        this.en_ = en_;
    }

    /**
     * Leaves every reference field null and start and end at 0, ready to be filled through the
     * setters.
     */
    public Sentence() {
    }

    public Long getId() {
        return this.id;
    }

    /**
     * Replaces the id with no check, so null or a value already used elsewhere is accepted.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public Long getLesson() {
        return this.lesson;
    }

    public void setLesson(Long lesson) {
        this.lesson = lesson;
    }

    public String getCharacter() {
        return this.character;
    }

    public void setCharacter(String character) {
        this.character = character;
    }

    /**
     * Returns 0 when never set, which cannot be told apart from a real start of 0.
     */
    public int getStart() {
        return this.start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    /**
     * Same as getStart: an unset end reads as 0.
     */
    public int getEnd() {
        return this.end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public String getSentence() {
        return this.sentence;
    }

    public void setSentence(String sentence) {
        this.sentence = sentence;
    }

    public String getPhonetic() {
        return this.phonetic;
    }

    public void setPhonetic(String phonetic) {
        this.phonetic = phonetic;
    }

    /**
     * Returns null until setVi_ or the full constructor supplies a value; every other suffixed
     * getter behaves the same way.
     */
    public String getVi_() {
        return this.vi_;
    }

    /**
     * Stores the reference as given, null included, with no trimming or check, like every other
     * setter here.
     */
    public void setVi_(String vi_) {
        this.vi_ = vi_;
    }

    public String getJa_() {
        return this.ja_;
    }

    public void setJa_(String ja_) {
        this.ja_ = ja_;
    }

    public String getZh_() {
        return this.zh_;
    }

    public void setZh_(String zh_) {
        this.zh_ = zh_;
    }

    public String getFr_() {
        return this.fr_;
    }

    public void setFr_(String fr_) {
        this.fr_ = fr_;
    }

    public String getDe_() {
        return this.de_;
    }

    public void setDe_(String de_) {
        this.de_ = de_;
    }

    public String getHi_() {
        return this.hi_;
    }

    public void setHi_(String hi_) {
        this.hi_ = hi_;
    }

    public String getIn_() {
        return this.in_;
    }

    public void setIn_(String in_) {
        this.in_ = in_;
    }

    public String getIt_() {
        return this.it_;
    }

    public void setIt_(String it_) {
        this.it_ = it_;
    }

    public String getKo_() {
        return this.ko_;
    }

    public void setKo_(String ko_) {
        this.ko_ = ko_;
    }

    public String getMs_() {
        return this.ms_;
    }

    public void setMs_(String ms_) {
        this.ms_ = ms_;
    }

    public String getEs_() {
        return this.es_;
    }

    public void setEs_(String es_) {
        this.es_ = es_;
    }

    public String getRu_() {
        return this.ru_;
    }

    public void setRu_(String ru_) {
        this.ru_ = ru_;
    }

    public String getPt_() {
        return this.pt_;
    }

    public void setPt_(String pt_) {
        this.pt_ = pt_;
    }

    public String getPl_() {
        return this.pl_;
    }

    public void setPl_(String pl_) {
        this.pl_ = pl_;
    }

    public String getHr_() {
        return this.hr_;
    }

    public void setHr_(String hr_) {
        this.hr_ = hr_;
    }

    public String getNl_() {
        return this.nl_;
    }

    public void setNl_(String nl_) {
        this.nl_ = nl_;
    }

    public String getEl_() {
        return this.el_;
    }

    public void setEl_(String el_) {
        this.el_ = el_;
    }

    public String getSv_() {
        return this.sv_;
    }

    public void setSv_(String sv_) {
        this.sv_ = sv_;
    }

    public String getCs_() {
        return this.cs_;
    }

    public void setCs_(String cs_) {
        this.cs_ = cs_;
    }

    public String getDa_() {
        return this.da_;
    }

    public void setDa_(String da_) {
        this.da_ = da_;
    }

    public String getSl_() {
        return this.sl_;
    }

    public void setSl_(String sl_) {
        this.sl_ = sl_;
    }

    public String getFi_() {
        return this.fi_;
    }

    public void setFi_(String fi_) {
        this.fi_ = fi_;
    }

    public String getNo_() {
        return this.no_;
    }

    public void setNo_(String no_) {
        this.no_ = no_;
    }

    public String getHu_() {
        return this.hu_;
    }

    public void setHu_(String hu_) {
        this.hu_ = hu_;
    }

    public String getRo_() {
        return this.ro_;
    }

    public void setRo_(String ro_) {
        this.ro_ = ro_;
    }

    public String getBg_() {
        return this.bg_;
    }

    public void setBg_(String bg_) {
        this.bg_ = bg_;
    }

    public String getUk_() {
        return this.uk_;
    }

    public void setUk_(String uk_) {
        this.uk_ = uk_;
    }

    public String getTr_() {
        return this.tr_;
    }

    public void setTr_(String tr_) {
        this.tr_ = tr_;
    }

    public String getAr_() {
        return this.ar_;
    }

    public void setAr_(String ar_) {
        this.ar_ = ar_;
    }

    public String getFa_() {
        return this.fa_;
    }

    public void setFa_(String fa_) {
        this.fa_ = fa_;
    }

    public String getBn_() {
        return this.bn_;
    }

    public void setBn_(String bn_) {
        this.bn_ = bn_;
    }

    public String getAm_() {
        return this.am_;
    }

    public void setAm_(String am_) {
        this.am_ = am_;
    }

    public String getSi_() {
        return this.si_;
    }

    public void setSi_(String si_) {
        this.si_ = si_;
    }

    public String getZu_() {
        return this.zu_;
    }

    public void setZu_(String zu_) {
        this.zu_ = zu_;
    }

    public String getSw_() {
        return this.sw_;
    }

    public void setSw_(String sw_) {
        this.sw_ = sw_;
    }

    public String getTh_() {
        return this.th_;
    }

    public void setTh_(String th_) {
        this.th_ = th_;
    }

    public String getTl_() {
        return this.tl_;
    }

    public void setTl_(String tl_) {
        this.tl_ = tl_;
    }

    public String getLo_() {
        return this.lo_;
    }

    public void setLo_(String lo_) {
        this.lo_ = lo_;
    }

    public String getKm_() {
        return this.km_;
    }

    public void setKm_(String km_) {
        this.km_ = km_;
    }

    /**
     * Independent of getSentence; the two can return different text or null separately.
     */
    public String getEn_() {
        return this.en_;
    }

    public void setEn_(String en_) {
        this.en_ = en_;
    }
}
