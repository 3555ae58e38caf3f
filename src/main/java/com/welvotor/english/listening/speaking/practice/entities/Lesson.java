/*
 * Holds one lesson record: its id, level, duration, two mp3 strings, title, order, favourite flag,
 * and one text field per translation language named with Language's prefixes. As a greenDAO entity
 * it stays detached until __setDaoSession gives it a session. After that, getSentences loads the
 * lesson's sentences through SentenceDao and caches them, resetSentences drops that cache, and
 * delete, refresh and update forward to the LessonDao. Neither constructor attaches a session, so
 * on a detached lesson those calls throw DaoException.
 */
package com.welvotor.english.listening.speaking.practice.entities;

import java.util.List;

import org.greenrobot.greendao.DaoException;

public class Lesson {

    /**
     * Boxed Long, so it can be null; getSentences passes it to the sentence query as it is.
     */
    private Long id;
    /**
     * Favourite flag, read and written through getFav and setFav near the end of the class.
     */
    private boolean fav;
    private int level;
    private int duration;
    private String mp3;
    private String mp3_org;
    private String title;
    private int order;
    /**
     * One field per language, from vi_ down to en_, each named by a Language data prefix;
     * Language.getTranslate chooses among them. With the no-argument constructor every one of them
     * stays null until it is set.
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
     * English text; both getTranslate switches return it for English and in their default branch.
     */
    private String en_;

    /**
     * Arguments run id, level, duration, mp3, title, order, mp3_org, fav, then the language texts
     * from vi_ to en_. This differs from the field order, so positional callers must follow this
     * list.
     */
    public Lesson(Long id, int level, int duration, String mp3, String title,
            int order, String mp3_org, boolean fav, String vi_, String ja_, String zh_,
            String fr_, String de_, String hi_, String in_, String it_, String ko_,
            String ms_, String es_, String ru_, String pt_, String pl_, String hr_,
            String nl_, String el_, String sv_, String cs_, String da_, String sl_,
            String fi_, String no_, String hu_, String ro_, String bg_, String uk_,
            String tr_, String ar_, String fa_, String bn_, String am_, String si_,
            String zu_, String sw_, String th_, String tl_, String lo_, String km_,
            String en_) {
        this.id = id;
        this.level = level;
        this.duration = duration;
        this.mp3 = mp3;
        this.title = title;
        this.order = order;
        this.mp3_org = mp3_org;
        this.fav = fav;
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
     * Leaves every field at its default: id and all strings null, the numbers 0, fav false, and no
     * session attached.
     */
    public Lesson() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getMp3() {
        return mp3;
    }

    public void setMp3(String mp3) {
        this.mp3 = mp3;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getMp3_org() {
        return mp3_org;
    }

    public void setMp3_org(String mp3_org) {
        this.mp3_org = mp3_org;
    }

    public String getVi_() {
        return vi_;
    }

    public void setVi_(String vi_) {
        this.vi_ = vi_;
    }

    public String getJa_() {
        return ja_;
    }

    public void setJa_(String ja_) {
        this.ja_ = ja_;
    }

    public String getZh_() {
        return zh_;
    }

    public void setZh_(String zh_) {
        this.zh_ = zh_;
    }

    public String getFr_() {
        return fr_;
    }

    public void setFr_(String fr_) {
        this.fr_ = fr_;
    }

    public String getDe_() {
        return de_;
    }

    public void setDe_(String de_) {
        this.de_ = de_;
    }

    public String getHi_() {
        return hi_;
    }

    public void setHi_(String hi_) {
        this.hi_ = hi_;
    }

    public String getIn_() {
        return in_;
    }

    public void setIn_(String in_) {
        this.in_ = in_;
    }

    public String getIt_() {
        return it_;
    }

    public void setIt_(String it_) {
        this.it_ = it_;
    }

    public String getKo_() {
        return ko_;
    }

    public void setKo_(String ko_) {
        this.ko_ = ko_;
    }

    public String getMs_() {
        return ms_;
    }

    public void setMs_(String ms_) {
        this.ms_ = ms_;
    }

    public String getEs_() {
        return es_;
    }

    public void setEs_(String es_) {
        this.es_ = es_;
    }

    public String getRu_() {
        return ru_;
    }

    public void setRu_(String ru_) {
        this.ru_ = ru_;
    }

    public String getPt_() {
        return pt_;
    }

    public void setPt_(String pt_) {
        this.pt_ = pt_;
    }

    public String getPl_() {
        return pl_;
    }

    public void setPl_(String pl_) {
        this.pl_ = pl_;
    }

    public String getHr_() {
        return hr_;
    }

    public void setHr_(String hr_) {
        this.hr_ = hr_;
    }

    public String getNl_() {
        return nl_;
    }

    public void setNl_(String nl_) {
        this.nl_ = nl_;
    }

    public String getEl_() {
        return el_;
    }

    public void setEl_(String el_) {
        this.el_ = el_;
    }

    public String getSv_() {
        return sv_;
    }

    public void setSv_(String sv_) {
        this.sv_ = sv_;
    }

    public String getCs_() {
        return cs_;
    }

    public void setCs_(String cs_) {
        this.cs_ = cs_;
    }

    public String getDa_() {
        return da_;
    }

    public void setDa_(String da_) {
        this.da_ = da_;
    }

    public String getSl_() {
        return sl_;
    }

    public void setSl_(String sl_) {
        this.sl_ = sl_;
    }

    public String getFi_() {
        return fi_;
    }

    public void setFi_(String fi_) {
        this.fi_ = fi_;
    }

    public String getNo_() {
        return no_;
    }

    public void setNo_(String no_) {
        this.no_ = no_;
    }

    public String getHu_() {
        return hu_;
    }

    public void setHu_(String hu_) {
        this.hu_ = hu_;
    }

    public String getRo_() {
        return ro_;
    }

    public void setRo_(String ro_) {
        this.ro_ = ro_;
    }

    public String getBg_() {
        return bg_;
    }

    public void setBg_(String bg_) {
        this.bg_ = bg_;
    }

    public String getUk_() {
        return uk_;
    }

    public void setUk_(String uk_) {
        this.uk_ = uk_;
    }

    public String getTr_() {
        return tr_;
    }

    public void setTr_(String tr_) {
        this.tr_ = tr_;
    }

    public String getAr_() {
        return ar_;
    }

    public void setAr_(String ar_) {
        this.ar_ = ar_;
    }

    public String getFa_() {
        return fa_;
    }

    public void setFa_(String fa_) {
        this.fa_ = fa_;
    }

    public String getBn_() {
        return bn_;
    }

    public void setBn_(String bn_) {
        this.bn_ = bn_;
    }

    public String getAm_() {
        return am_;
    }

    public void setAm_(String am_) {
        this.am_ = am_;
    }

    public String getSi_() {
        return si_;
    }

    public void setSi_(String si_) {
        this.si_ = si_;
    }

    public String getZu_() {
        return zu_;
    }

    public void setZu_(String zu_) {
        this.zu_ = zu_;
    }

    public String getSw_() {
        return sw_;
    }

    public void setSw_(String sw_) {
        this.sw_ = sw_;
    }

    public String getTh_() {
        return th_;
    }

    public void setTh_(String th_) {
        this.th_ = th_;
    }

    public String getTl_() {
        return tl_;
    }

    public void setTl_(String tl_) {
        this.tl_ = tl_;
    }

    public String getLo_() {
        return lo_;
    }

    public void setLo_(String lo_) {
        this.lo_ = lo_;
    }

    public String getKm_() {
        return km_;
    }

    public void setKm_(String km_) {
        this.km_ = km_;
    }

    public String getEn_() {
        return en_;
    }

    public void setEn_(String en_) {
        this.en_ = en_;
    }

    /**
     * Cached result of the to-many query; null means the list has not been loaded yet or was
     * reset.
     */
    private List<Sentence> sentences;

    /**
     * Used to resolve relations
     */
    private transient DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    private transient LessonDao myDao;

    /**
     * To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<Sentence> getSentences() {
        // The first check runs without the lock, so calls after the first load just return the
        // cached list.
        if (sentences == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                // A lesson whose __setDaoSession was never called, or was called with null, cannot
                // run the query.
                throw new DaoException("Entity is detached from DAO context");
            }
            SentenceDao targetDao = daoSession.getSentenceDao();
            // The query runs outside the lock and is keyed by this lesson's id, so two threads may
            // both run it. The second null check below keeps whichever list was stored first.
            List<Sentence> sentencesNew = targetDao._queryLesson_Sentences(id);
            synchronized (this) {
                if (sentences == null) {
                    sentences = sentencesNew;
                }
            }
        }
        // All callers share this same list instance until resetSentences clears it.
        return sentences;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetSentences() {
        // Uses the same monitor as the store in getSentences, so a reset cannot interleave with
        // that check-and-set. The next getSentences call queries again.
        sentences = null;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao is set only together with daoSession in __setDaoSession, so both are null on a
        // detached lesson.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Reloads this object's fields in place from its database row.
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Writes the current field values, including any change from setFav, back to this lesson's
        // row.
        myDao.update(this);
    }

    public boolean getFav() {
        return this.fav;
    }

    /**
     * Changes only this object; update must be called to store the new value.
     */
    public void setFav(boolean fav) {
        this.fav = fav;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches the lesson: both references clear, and the DAO calls above throw
        // again. A sentences list that was already cached is kept.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getLessonDao() : null;
    }
}
