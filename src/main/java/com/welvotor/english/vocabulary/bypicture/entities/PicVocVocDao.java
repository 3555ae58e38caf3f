/*
 * Maps PicVocVoc to the SQLite table "vocabularies" for the greenDAO base class: it creates and
 * drops the table, binds an entity's fields into insert and update statements, reads cursor rows
 * back into entities, and reads and writes the Long id key. One column order is used in three
 * places that must stay aligned: the Properties ordinals, the statement parameter indexes (ordinal
 * plus one, since SQL parameters count from 1) and the cursor offsets (offset plus ordinal).
 * Entities passing through attachEntity receive this DAO's session so their speaking tests can be
 * loaded.
 */
package com.welvotor.english.vocabulary.bypicture.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "vocabularies".
 */
public class PicVocVocDao extends AbstractDao<PicVocVoc, Long> {

    public static final String TABLENAME = "vocabularies";

    /**
     * Properties of entity PicVocVoc.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name; the
         * ordinal must equal the column's place in the CREATE TABLE statement and in readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property En_us = new Property(1, String.class, "en_us", false, "en_us");
        public final static Property En_us_pr = new Property(2, String.class, "en_us_pr", false, "en_us_pr");
        public final static Property En_us_mean = new Property(3, String.class, "en_us_mean", false, "en_us_mean");
        public final static Property En_us_type = new Property(4, String.class, "en_us_type", false, "en_us_type");
        public final static Property En_us_ex = new Property(5, String.class, "en_us_ex", false, "en_us_ex");
        public final static Property En_us_audio = new Property(6, String.class, "en_us_audio", false, "en_us_audio");
        public final static Property Image = new Property(7, String.class, "image", false, "image");
        public final static Property Note = new Property(8, String.class, "note", false, "note");
        /**
         * int.class rather than Integer.class matches the NOT NULL column and the primitive field;
         * the same holds for Sync and Numb_vote.
         */
        public final static Property Like = new Property(9, int.class, "like", false, "like");
        public final static Property Learn = new Property(10, Integer.class, "learn", false, "learn");
        public final static Property Sync = new Property(11, int.class, "sync", false, "sync");
        public final static Property Numb_vote = new Property(12, int.class, "numb_vote", false, "numb_vote");
        public final static Property Is_pro = new Property(13, Integer.class, "is_pro", false, "is_pro");
        public final static Property Tested = new Property(14, Integer.class, "tested", false, "tested");
        public final static Property Status = new Property(15, Integer.class, "status", false, "status");
        public final static Property Updated = new Property(16, String.class, "updated", false, "updated");
    }

    /**
     * Only the two-argument constructor sets this; with the one-argument constructor attachEntity
     * hands entities a null session and their getVoices throws.
     */
    private DaoSession daoSession;


    public PicVocVocDao(DaoConfig config) {
        super(config);
    }
    
    public PicVocVocDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // For ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS "vocabularies"; the
        // trailing space in the literal keeps the words apart.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes id SQLite's row id, so a row inserted with id left NULL gets a
        // new one; like, sync and numb_vote are NOT NULL to match their primitive fields.
        db.execSQL("CREATE TABLE " + constraint + "\"vocabularies\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"en_us\" TEXT," + // 1: en_us
                "\"en_us_pr\" TEXT," + // 2: en_us_pr
                "\"en_us_mean\" TEXT," + // 3: en_us_mean
                "\"en_us_type\" TEXT," + // 4: en_us_type
                "\"en_us_ex\" TEXT," + // 5: en_us_ex
                "\"en_us_audio\" TEXT," + // 6: en_us_audio
                "\"image\" TEXT," + // 7: image
                "\"note\" TEXT," + // 8: note
                "\"like\" INTEGER NOT NULL ," + // 9: like
                "\"learn\" INTEGER," + // 10: learn
                "\"sync\" INTEGER NOT NULL ," + // 11: sync
                "\"numb_vote\" INTEGER NOT NULL ," + // 12: numb_vote
                "\"is_pro\" INTEGER," + // 13: is_pro
                "\"tested\" INTEGER," + // 14: tested
                "\"status\" INTEGER," + // 15: status
                "\"updated\" TEXT);"); // 16: updated
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For ifExists true this runs DROP TABLE IF EXISTS "vocabularies", which does nothing when
        // the table is absent instead of failing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"vocabularies\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PicVocVoc entity) {
        // Statements are reused across entities, and a null field is skipped rather than bound;
        // clearing first makes every skipped parameter NULL instead of the previous entity's
        // value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Parameter index is ordinal plus one: id, ordinal 0, goes to parameter 1; leaving it
            // unbound when null lets SQLite choose the id on insert.
            stmt.bindLong(1, id);
        }
 
        String en_us = entity.getEn_us();
        if (en_us != null) {
            stmt.bindString(2, en_us);
        }
 
        String en_us_pr = entity.getEn_us_pr();
        if (en_us_pr != null) {
            stmt.bindString(3, en_us_pr);
        }
 
        String en_us_mean = entity.getEn_us_mean();
        if (en_us_mean != null) {
            stmt.bindString(4, en_us_mean);
        }
 
        String en_us_type = entity.getEn_us_type();
        if (en_us_type != null) {
            stmt.bindString(5, en_us_type);
        }
 
        String en_us_ex = entity.getEn_us_ex();
        if (en_us_ex != null) {
            stmt.bindString(6, en_us_ex);
        }
 
        String en_us_audio = entity.getEn_us_audio();
        if (en_us_audio != null) {
            stmt.bindString(7, en_us_audio);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(8, image);
        }
 
        String note = entity.getNote();
        if (note != null) {
            stmt.bindString(9, note);
        }
        // Primitive fields are bound unconditionally; like, ordinal 9, goes to parameter 10.
        stmt.bindLong(10, entity.getLike());
 
        Integer learn = entity.getLearn();
        if (learn != null) {
            // The Integer is unboxed and widened to long, since the statement binds integers only
            // as long.
            stmt.bindLong(11, learn);
        }
        stmt.bindLong(12, entity.getSync());
        stmt.bindLong(13, entity.getNumb_vote());
 
        Integer is_pro = entity.getIs_pro();
        if (is_pro != null) {
            stmt.bindLong(14, is_pro);
        }
 
        Integer tested = entity.getTested();
        if (tested != null) {
            stmt.bindLong(15, tested);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(16, status);
        }
 
        String updated = entity.getUpdated();
        if (updated != null) {
            stmt.bindString(17, updated);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for Android's SQLiteStatement; a change to
     * one must be made to the other or the two paths would write different rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PicVocVoc entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String en_us = entity.getEn_us();
        if (en_us != null) {
            stmt.bindString(2, en_us);
        }
 
        String en_us_pr = entity.getEn_us_pr();
        if (en_us_pr != null) {
            stmt.bindString(3, en_us_pr);
        }
 
        String en_us_mean = entity.getEn_us_mean();
        if (en_us_mean != null) {
            stmt.bindString(4, en_us_mean);
        }
 
        String en_us_type = entity.getEn_us_type();
        if (en_us_type != null) {
            stmt.bindString(5, en_us_type);
        }
 
        String en_us_ex = entity.getEn_us_ex();
        if (en_us_ex != null) {
            stmt.bindString(6, en_us_ex);
        }
 
        String en_us_audio = entity.getEn_us_audio();
        if (en_us_audio != null) {
            stmt.bindString(7, en_us_audio);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(8, image);
        }
 
        String note = entity.getNote();
        if (note != null) {
            stmt.bindString(9, note);
        }
        stmt.bindLong(10, entity.getLike());
 
        Integer learn = entity.getLearn();
        if (learn != null) {
            stmt.bindLong(11, learn);
        }
        stmt.bindLong(12, entity.getSync());
        stmt.bindLong(13, entity.getNumb_vote());
 
        Integer is_pro = entity.getIs_pro();
        if (is_pro != null) {
            stmt.bindLong(14, is_pro);
        }
 
        Integer tested = entity.getTested();
        if (tested != null) {
            stmt.bindLong(15, tested);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(16, status);
        }
 
        String updated = entity.getUpdated();
        if (updated != null) {
            stmt.bindString(17, updated);
        }
    }

    @Override
    protected final void attachEntity(PicVocVoc entity) {
        // The base class's handling runs first; then the entity gets this DAO's session, which
        // getVoices needs.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, so it is read at offset plus 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PicVocVoc readEntity(Cursor cursor, int offset) {
        // Offset is where this table's columns start in the cursor row, so with offset 0 like is
        // column 9 and with offset 17 it is column 26. NOT NULL columns are read without an isNull
        // check; nullable ones become null when the cursor holds NULL.
        PicVocVoc entity = new PicVocVoc( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // en_us
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // en_us_pr
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // en_us_mean
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // en_us_type
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // en_us_ex
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // en_us_audio
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // image
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // note
            cursor.getInt(offset + 9), // like
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // learn
            cursor.getInt(offset + 11), // sync
            cursor.getInt(offset + 12), // numb_vote
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // is_pro
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // tested
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // status
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16) // updated
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PicVocVoc entity, int offset) {
        // Overwrites every column field of an existing instance in place; the cached voices list
        // and the session are left as they were.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEn_us(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEn_us_pr(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEn_us_mean(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEn_us_type(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEn_us_ex(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEn_us_audio(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setImage(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setNote(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLike(cursor.getInt(offset + 9));
        entity.setLearn(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setSync(cursor.getInt(offset + 11));
        entity.setNumb_vote(cursor.getInt(offset + 12));
        entity.setIs_pro(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setTested(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setStatus(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setUpdated(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PicVocVoc entity, long rowId) {
        // rowId is what SQLite assigned on insert; storing it makes hasKey true and lets the
        // entity be updated or deleted by key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PicVocVoc entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PicVocVoc entity) {
        // True once an id is set, whether before insert or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the base class that entities of this table may be changed and written back with
        // update.
        return true;
    }
    
}
