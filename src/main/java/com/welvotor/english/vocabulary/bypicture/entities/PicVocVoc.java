/*
 * Holds one row of the "vocabularies" table as a mutable bean whose fields the DAO reads when
 * binding statements and writes when loading cursor rows. Nullable columns map to boxed fields and
 * NOT NULL columns to primitives, so a loaded word never has a null like, sync or numb_vote. Once
 * the DAO attaches its session, getVoices can load the word's speaking tests by id through
 * SpeakingTestDao, and it keeps that list for every later call.
 */
package com.welvotor.english.vocabulary.bypicture.entities;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * greenDAO entity for one word of table "vocabularies": the word, its pronunciation, meaning,
 * type, example, audio and image names, the user's note, like, learn and test flags, and the
 * server like count. Its speaking tests load through the session it is attached to.
 */
public class PicVocVoc {
    /**
     * Null until the row exists: the DAO leaves a null id unbound on insert so SQLite assigns one,
     * then copies it back here in updateKeyAfterInsert.
     */
    private Long id;
    private String en_us;
    private String en_us_pr;
    private String en_us_mean;
    private String en_us_type;
    private String en_us_ex;
    private String en_us_audio;
    private String image;
    private String note;
    /**
     * Primitive because the column is NOT NULL; a new entity starts at 0 and the value is always
     * bound, never left NULL.
     */
    private int like;
    /**
     * Boxed so a NULL column comes back as null rather than 0, and a null value is written back as
     * NULL.
     */
    private Integer learn;
    private int sync;
    private int numb_vote;
    private Integer is_pro;
    private Integer tested;
    private Integer status;
    private String updated;

    /** Speaking tests of this word, newest first; null until getVoices loads them. */
    private List<SpeakingTest> voices;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    public PicVocVoc() {
    }

    /**
     * Arguments follow the column order 0 to 16 that the DAO's readEntity passes positionally;
     * reordering parameters here without changing the DAO would put values in the wrong fields,
     * silently so where two neighbours share a type.
     */
    public PicVocVoc(Long id, String en_us, String en_us_pr, String en_us_mean, String en_us_type,
            String en_us_ex, String en_us_audio, String image, String note, int like, Integer learn,
            int sync, int numb_vote, Integer is_pro, Integer tested, Integer status, String updated) {
        this.id = id;
        this.en_us = en_us;
        this.en_us_pr = en_us_pr;
        this.en_us_mean = en_us_mean;
        this.en_us_type = en_us_type;
        this.en_us_ex = en_us_ex;
        this.en_us_audio = en_us_audio;
        this.image = image;
        this.note = note;
        this.like = like;
        this.learn = learn;
        this.sync = sync;
        this.numb_vote = numb_vote;
        this.is_pro = is_pro;
        this.tested = tested;
        this.status = status;
        this.updated = updated;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getEn_us() {
        return en_us;
    }

    public void setEn_us(String en_us) {
        this.en_us = en_us;
    }

    public String getEn_us_pr() {
        return en_us_pr;
    }

    public void setEn_us_pr(String en_us_pr) {
        this.en_us_pr = en_us_pr;
    }

    public String getEn_us_mean() {
        return en_us_mean;
    }

    public void setEn_us_mean(String en_us_mean) {
        this.en_us_mean = en_us_mean;
    }

    public String getEn_us_type() {
        return en_us_type;
    }

    public void setEn_us_type(String en_us_type) {
        this.en_us_type = en_us_type;
    }

    public String getEn_us_ex() {
        return en_us_ex;
    }

    public void setEn_us_ex(String en_us_ex) {
        this.en_us_ex = en_us_ex;
    }

    public String getEn_us_audio() {
        return en_us_audio;
    }

    public void setEn_us_audio(String en_us_audio) {
        this.en_us_audio = en_us_audio;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public Integer getLearn() {
        return learn;
    }

    public void setLearn(Integer learn) {
        this.learn = learn;
    }

    public int getSync() {
        return sync;
    }

    public void setSync(int sync) {
        this.sync = sync;
    }

    public int getNumb_vote() {
        return numb_vote;
    }

    public void setNumb_vote(int numb_vote) {
        this.numb_vote = numb_vote;
    }

    public Integer getIs_pro() {
        return is_pro;
    }

    public void setIs_pro(Integer is_pro) {
        this.is_pro = is_pro;
    }

    public Integer getTested() {
        return tested;
    }

    public void setTested(Integer tested) {
        this.tested = tested;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getUpdated() {
        return updated;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }

    /**
     * To-many relationship, resolved on first access. Changes to to-many relations are not
     * persisted, make changes to the target entity.
     */
    public List<SpeakingTest> getVoices() {
        // Check first, then lock: the query runs outside the lock, so two threads may both query,
        // but only the first result is stored and both return that stored list.
        if (voices == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                // Only attachEntity sets the session, so an entity made with new and never passed
                // through the DAO's attachEntity fails here on first access.
                throw new DaoException("Entity is detached from DAO context");
            }
            SpeakingTestDao targetDao = daoSession.getSpeakingTestDao();
            // Filters speaking_tests on vocabulary_id equal to this word's id, ordered by created
            // with the newest first.
            List<SpeakingTest> voicesNew = targetDao._queryPicVocVoc_Voices(id);
            synchronized (this) {
                if (voices == null) {
                    voices = voicesNew;
                }
            }
        }
        // Once set, the cached list is returned on every call, so tests inserted afterwards do not
        // appear in it.
        return voices;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

}
