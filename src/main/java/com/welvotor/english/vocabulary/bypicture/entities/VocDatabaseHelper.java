package com.welvotor.english.vocabulary.bypicture.entities;

import org.greenrobot.greendao.query.WhereCondition;

import java.util.List;

/**
 * Reads the words of one category through the greenDAO session; a word belongs to a category
 * by a row of table "voc_cat".
 */
public class VocDatabaseHelper {
    private DaoSession daoSession;
    private Long catId;

    public VocDatabaseHelper(DaoSession daoSession, Long catId) {
        this.daoSession = daoSession;
        this.catId = catId;
    }

    /**
     * Published words (status 1) of the category, in id order. The list is a fresh, modifiable
     * list.
     */
    public List<PicVocVoc> getPublishedVocs() {
        return daoSession.getPicVocVocDao().queryBuilder()
                .where(PicVocVocDao.Properties.Status.eq(1))
                .where(new WhereCondition.StringCondition(
                        "T.\"id\" IN (SELECT \"voc_id\" FROM \"voc_cat\" WHERE \"cat_id\" = ?)", catId))
                .orderAsc(PicVocVocDao.Properties.Id)
                .list();
    }
}
