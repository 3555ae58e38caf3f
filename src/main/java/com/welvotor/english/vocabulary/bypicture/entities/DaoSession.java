/*
 * Builds one session's DAOs: for each of the three entity types it clones the master's config,
 * gives the clone an identity scope of the requested type, and creates the DAO on that clone, so
 * the entity cache belongs to this session. Each DAO is then registered under its entity class,
 * which lets the inherited generic session methods find the right DAO for an entity, and the
 * getters hand the same DAO instances out for the session's lifetime.
 */
package com.welvotor.english.vocabulary.bypicture.entities;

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

    private final DaoConfig picVocCatDaoConfig;
    private final DaoConfig picVocVocDaoConfig;
    private final DaoConfig speakingTestDaoConfig;

    private final PicVocCatDao picVocCatDao;
    private final PicVocVocDao picVocVocDao;
    private final SpeakingTestDao speakingTestDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope off the master's shared config object, which
        // every newSession call reads from.
        picVocCatDaoConfig = daoConfigMap.get(PicVocCatDao.class).clone();
        picVocCatDaoConfig.initIdentityScope(type);

        picVocVocDaoConfig = daoConfigMap.get(PicVocVocDao.class).clone();
        picVocVocDaoConfig.initIdentityScope(type);

        speakingTestDaoConfig = daoConfigMap.get(SpeakingTestDao.class).clone();
        speakingTestDaoConfig.initIdentityScope(type);

        picVocCatDao = new PicVocCatDao(picVocCatDaoConfig, this);
        picVocVocDao = new PicVocVocDao(picVocVocDaoConfig, this);
        speakingTestDao = new SpeakingTestDao(speakingTestDaoConfig, this);

        // The entity-to-DAO mapping is what the inherited insert, load and delete calls on the
        // session use to pick a DAO.
        registerDao(PicVocCat.class, picVocCatDao);
        registerDao(PicVocVoc.class, picVocVocDao);
        registerDao(SpeakingTest.class, speakingTestDao);
    }
    
    /**
     * Drops cached entities from every identity scope, so later loads read from the database
     * again.
     */
    public void clear() {
        picVocCatDaoConfig.clearIdentityScope();
        picVocVocDaoConfig.clearIdentityScope();
        speakingTestDaoConfig.clearIdentityScope();
    }

    public PicVocCatDao getPicVocCatDao() {
        return picVocCatDao;
    }

    public PicVocVocDao getPicVocVocDao() {
        return picVocVocDao;
    }

    public SpeakingTestDao getSpeakingTestDao() {
        return speakingTestDao;
    }

}
