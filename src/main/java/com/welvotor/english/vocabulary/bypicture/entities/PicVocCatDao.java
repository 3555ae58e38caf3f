/*
 * Maps PicVocCat objects to rows of the categories table for greenDAO: the Properties ordinals,
 * the CREATE TABLE column order, the bind indexes and the cursor offsets all follow one order, id
 * at 0 through description at 6, so adding or moving a column means changing all four together.
 * Writes go through bindValues, reads through readEntity or readKey, and after an insert the
 * generated row id is written back into the entity.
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
 * DAO for table "categories".
 */
public class PicVocCatDao extends AbstractDao<PicVocCat, Long> {

    public static final String TABLENAME = "categories";

    /**
     * Properties of entity PicVocCat.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The fourth argument true marks id as the primary key; the last argument is the column
         * name used in SQL.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property Title = new Property(1, String.class, "title", false, "title");
        public final static Property Intro_img = new Property(2, String.class, "intro_img", false, "intro_img");
        public final static Property Status = new Property(3, Integer.class, "status", false, "status");
        public final static Property Lft = new Property(4, Integer.class, "lft", false, "lft");
        public final static Property Parent_id = new Property(5, Long.class, "parent_id", false, "parent_id");
        public final static Property Description = new Property(6, String.class, "description", false, "description");
    }


    public PicVocCatDao(DaoConfig config) {
        super(config);
    }
    
    public PicVocCatDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this on a file that already has the table does nothing
        // instead of raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"categories\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"title\" TEXT," + // 1: title
                "\"intro_img\" TEXT," + // 2: intro_img
                "\"status\" INTEGER," + // 3: status
                "\"lft\" INTEGER," + // 4: lft
                "\"parent_id\" INTEGER," + // 5: parent_id
                "\"description\" TEXT);"); // 6: description
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"categories\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PicVocCat entity) {
        // Clearing first matters because null fields are skipped below; without it a reused
        // statement would keep the previous entity's value at that index instead of NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes start at 1, so each one is the column ordinal plus one: id at ordinal 0
            // binds at 1, description at ordinal 6 binds at 7.
            stmt.bindLong(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String intro_img = entity.getIntro_img();
        if (intro_img != null) {
            stmt.bindString(3, intro_img);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            // Integer fields are bound through bindLong; widening to long loses nothing.
            stmt.bindLong(4, status);
        }
 
        Integer lft = entity.getLft();
        if (lft != null) {
            stmt.bindLong(5, lft);
        }
 
        Long parent_id = entity.getParent_id();
        if (parent_id != null) {
            stmt.bindLong(6, parent_id);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(7, description);
        }
    }

    /**
     * The same binding for the platform SQLiteStatement type; both overloads must change together
     * when a column changes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PicVocCat entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String intro_img = entity.getIntro_img();
        if (intro_img != null) {
            stmt.bindString(3, intro_img);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(4, status);
        }
 
        Integer lft = entity.getLft();
        if (lft != null) {
            stmt.bindLong(5, lft);
        }
 
        Long parent_id = entity.getParent_id();
        if (parent_id != null) {
            stmt.bindLong(6, parent_id);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(7, description);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so a query can place other
        // columns before them; the key is at offset plus 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PicVocCat readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first because getLong and getInt return primitives,
        // so a NULL column could not otherwise come back as null.
        PicVocCat entity = new PicVocCat( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // intro_img
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // status
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // lft
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // parent_id
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // description
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PicVocCat entity, int offset) {
        // Refills an existing object in place, using the same offsets as the constructor form
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIntro_img(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStatus(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setLft(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setParent_id(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setDescription(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PicVocCat entity, long rowId) {
        // Stores the row id SQLite assigned, so an entity inserted with a null id has its key
        // afterwards and hasKey then returns true.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PicVocCat entity) {
        // A null entity gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PicVocCat entity) {
        // A PicVocCat whose id is still null counts as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets update calls rewrite existing rows of this entity.
        return true;
    }
    
}
