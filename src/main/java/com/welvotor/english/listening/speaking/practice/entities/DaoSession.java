/*
 * Sets up the greenDAO session that holds one LessonDao and one SentenceDao, each working on its
 * own copy of the config from the given map with an identity scope of the requested type. Lesson
 * keeps a reference to this session so that it can reach SentenceDao when it loads its sentences.
 */
package com.welvotor.english.listening.speaking.practice.entities;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig lessonDaoConfig;
    private final DaoConfig sentenceDaoConfig;

    private final LessonDao lessonDao;
    private final SentenceDao sentenceDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives this session its own identity scope instead of sharing the map's config. A
        // missing map entry makes get return null, and clone then throws.
        lessonDaoConfig = daoConfigMap.get(LessonDao.class).clone();
        lessonDaoConfig.initIdentityScope(type);

        sentenceDaoConfig = daoConfigMap.get(SentenceDao.class).clone();
        sentenceDaoConfig.initIdentityScope(type);

        lessonDao = new LessonDao(lessonDaoConfig, this);
        sentenceDao = new SentenceDao(sentenceDaoConfig, this);

        registerDao(Lesson.class, lessonDao);
        registerDao(Sentence.class, sentenceDao);
    }
    
    /**
     * Empties both identity scopes, so later loads create new entity objects instead of returning
     * cached ones.
     */
    public void clear() {
        lessonDaoConfig.clearIdentityScope();
        sentenceDaoConfig.clearIdentityScope();
    }

    public LessonDao getLessonDao() {
        return lessonDao;
    }

    public SentenceDao getSentenceDao() {
        return sentenceDao;
    }

}
