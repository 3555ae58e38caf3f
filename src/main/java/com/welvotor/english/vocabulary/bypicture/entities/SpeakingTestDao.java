/*
 * Maps SpeakingTest to the SQLite table "speaking_tests" the same way PicVocVocDao maps words,
 * with column ordinals, parameter indexes (ordinal plus one) and cursor offsets kept in one order.
 * Dates are stored as INTEGER milliseconds and rebuilt as Date on reading. It also serves
 * PicVocVoc.getVoices: _queryPicVocVoc_Voices builds one parameterised query on first use, keeps
 * it in a field, and runs a per-thread copy of it for each word id.
 */
package com.welvotor.english.vocabulary.bypicture.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "speaking_tests".
 */
public class SpeakingTestDao extends AbstractDao<SpeakingTest, Long> {

    public static final String TABLENAME = "speaking_tests";

    /**
     * Properties of entity SpeakingTest.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property File_name = new Property(1, String.class, "file_name", false, "file_name");
        public final static Property Stars = new Property(2, int.class, "stars", false, "stars");
        public final static Property Read = new Property(3, String.class, "read", false, "read");
        public final static Property Text = new Property(4, String.class, "text", false, "text");
        public final static Property Vocabulary_id = new Property(5, Long.class, "vocabulary_id", false, "vocabulary_id");
        public final static Property Created = new Property(6, java.util.Date.class, "created", false, "created");
    }

    /**
     * Built once by _queryPicVocVoc_Voices under the DAO's lock and reused for every word; only
     * its parameter changes per call.
     */
    private Query<SpeakingTest> picVocVoc_VoicesQuery;

    public SpeakingTestDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Unlike PicVocVocDao this keeps no session and has no attachEntity override, so these
     * entities get no session of their own.
     */
    public SpeakingTestDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // created is an INTEGER column holding milliseconds; stars is NOT NULL to match its
        // primitive field.
        db.execSQL("CREATE TABLE " + constraint + "\"speaking_tests\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"file_name\" TEXT," + // 1: file_name
                "\"stars\" INTEGER NOT NULL ," + // 2: stars
                "\"read\" TEXT," + // 3: read
                "\"text\" TEXT," + // 4: text
                "\"vocabulary_id\" INTEGER," + // 5: vocabulary_id
                "\"created\" INTEGER);"); // 6: created
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"speaking_tests\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SpeakingTest entity) {
        // Clearing first makes every field skipped as null a NULL parameter instead of a leftover
        // value from the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String file_name = entity.getFile_name();
        if (file_name != null) {
            stmt.bindString(2, file_name);
        }
        stmt.bindLong(3, entity.getStars());
 
        String read = entity.getRead();
        if (read != null) {
            stmt.bindString(4, read);
        }
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(5, text);
        }
 
        Long vocabulary_id = entity.getVocabulary_id();
        if (vocabulary_id != null) {
            stmt.bindLong(6, vocabulary_id);
        }
 
        java.util.Date created = entity.getCreated();
        if (created != null) {
            // A Date is written as milliseconds: a Date whose getTime() is 1000 is stored as 1000.
            stmt.bindLong(7, created.getTime());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SpeakingTest entity) {
        // Same binding as the DatabaseStatement overload, for Android's SQLiteStatement; the two
        // must stay identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String file_name = entity.getFile_name();
        if (file_name != null) {
            stmt.bindString(2, file_name);
        }
        stmt.bindLong(3, entity.getStars());
 
        String read = entity.getRead();
        if (read != null) {
            stmt.bindString(4, read);
        }
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(5, text);
        }
 
        Long vocabulary_id = entity.getVocabulary_id();
        if (vocabulary_id != null) {
            stmt.bindLong(6, vocabulary_id);
        }
 
        java.util.Date created = entity.getCreated();
        if (created != null) {
            stmt.bindLong(7, created.getTime());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SpeakingTest readEntity(Cursor cursor, int offset) {
        // Offset is where this table's columns start in the row; created is read from offset plus
        // 6, and a stored 1000 becomes new Date(1000), while NULL stays null.
        SpeakingTest entity = new SpeakingTest( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // file_name
            cursor.getInt(offset + 2), // stars
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // read
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // text
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // vocabulary_id
            cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)) // created
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SpeakingTest entity, int offset) {
        // Refreshes an existing instance in place, using the same offsets as the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFile_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStars(cursor.getInt(offset + 2));
        entity.setRead(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setText(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setVocabulary_id(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setCreated(cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SpeakingTest entity, long rowId) {
        // Copies SQLite's assigned row id into the entity so hasKey becomes true.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SpeakingTest entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SpeakingTest entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "voices" to-many relationship of PicVocVoc, newest first. */
    public List<SpeakingTest> _queryPicVocVoc_Voices(Long vocabulary_id) {
        // The lock keeps two threads from building the query at the same time; building happens
        // only on the first call.
        synchronized (this) {
            if (picVocVoc_VoicesQuery == null) {
                QueryBuilder<SpeakingTest> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0; the real word id is set on each call below.
                queryBuilder.where(Properties.Vocabulary_id.eq(null));
                // Raw SQL on the table alias T sorts by stored milliseconds, largest first, so the
                // newest test leads; SQLite sorts NULL lowest, so rows without created come last.
                queryBuilder.orderRaw("T.'created' DESC");
                picVocVoc_VoicesQuery = queryBuilder.build();
            }
        }
        // greenDAO queries are bound to one thread; forCurrentThread gives this thread its own
        // instance, so setting the parameter here cannot disturb a list running on another thread.
        Query<SpeakingTest> query = picVocVoc_VoicesQuery.forCurrentThread();
        // Index 0 is the placeholder from the where clause; the result holds only tests whose
        // vocabulary_id equals this value.
        query.setParameter(0, vocabulary_id);
        return query.list();
    }

}
