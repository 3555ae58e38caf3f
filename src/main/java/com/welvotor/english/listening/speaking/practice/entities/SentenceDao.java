/*
 * Maps Sentence objects to rows of the SQLite table "sentence" through greenDAO's AbstractDao,
 * which calls the overrides here whenever it writes or loads a row. The Properties ordinals, the
 * column order in createTable, the bind indexes in bindValues and the cursor offsets in readEntity
 * all describe the same 47-column layout and must stay in step: a column at ordinal n is read at
 * cursor offset + n and bound at statement index n + 1. Inserts write back the rowid SQLite
 * assigns as the id. _queryLesson_Sentences builds one lesson-filtered query lazily, caches it in
 * a field, and reuses it on later calls with a new parameter.
 */
package com.welvotor.english.listening.speaking.practice.entities;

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
 * DAO for table "sentence".
 */
public class SentenceDao extends AbstractDao<Sentence, Long> {

    /**
     * Used unquoted here, but the SQL below always quotes the name, so renaming means changing
     * both this constant and the literals in createTable and dropTable.
     */
    public static final String TABLENAME = "sentence";

    /**
     * Properties of entity Sentence.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary-key flag and column name; the
         * ordinal is the cursor offset that readEntity uses for this column, so it must match the
         * column's position in createTable. Only this key column uses a lowercase column name; the
         * rest are upper case.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        /**
         * Nullable Long in both the entity and the schema, and the one column that
         * _queryLesson_Sentences filters on.
         */
        public final static Property Lesson = new Property(1, Long.class, "lesson", false, "LESSON");
        public final static Property Character = new Property(2, String.class, "character", false, "CHARACTER");
        /**
         * The primitive int type matches the NOT NULL schema column, which is why bindValues binds
         * START and END unconditionally and readEntity reads them without a null check; END, just
         * below, follows the same rule.
         */
        public final static Property Start = new Property(3, int.class, "start", false, "START");
        public final static Property End = new Property(4, int.class, "end", false, "END");
        /**
         * Ordinals 5 to 46 are all nullable String columns, each written with bindString at index
         * ordinal + 1 and read back with getString only when the cursor reports a non-null value.
         */
        public final static Property Sentence = new Property(5, String.class, "sentence", false, "SENTENCE");
        public final static Property Phonetic = new Property(6, String.class, "phonetic", false, "PHONETIC");
        /**
         * Worked mapping: Vi_ has ordinal 7, so readEntity reads it from cursor column offset + 7
         * and bindValues binds it at index 8.
         */
        public final static Property Vi_ = new Property(7, String.class, "vi_", false, "VI_");
        public final static Property Ja_ = new Property(8, String.class, "ja_", false, "JA_");
        public final static Property Zh_ = new Property(9, String.class, "zh_", false, "ZH_");
        public final static Property Fr_ = new Property(10, String.class, "fr_", false, "FR_");
        public final static Property De_ = new Property(11, String.class, "de_", false, "DE_");
        public final static Property Hi_ = new Property(12, String.class, "hi_", false, "HI_");
        public final static Property In_ = new Property(13, String.class, "in_", false, "IN_");
        public final static Property It_ = new Property(14, String.class, "it_", false, "IT_");
        public final static Property Ko_ = new Property(15, String.class, "ko_", false, "KO_");
        public final static Property Ms_ = new Property(16, String.class, "ms_", false, "MS_");
        public final static Property Es_ = new Property(17, String.class, "es_", false, "ES_");
        public final static Property Ru_ = new Property(18, String.class, "ru_", false, "RU_");
        public final static Property Pt_ = new Property(19, String.class, "pt_", false, "PT_");
        public final static Property Pl_ = new Property(20, String.class, "pl_", false, "PL_");
        public final static Property Hr_ = new Property(21, String.class, "hr_", false, "HR_");
        public final static Property Nl_ = new Property(22, String.class, "nl_", false, "NL_");
        public final static Property El_ = new Property(23, String.class, "el_", false, "EL_");
        public final static Property Sv_ = new Property(24, String.class, "sv_", false, "SV_");
        public final static Property Cs_ = new Property(25, String.class, "cs_", false, "CS_");
        public final static Property Da_ = new Property(26, String.class, "da_", false, "DA_");
        public final static Property Sl_ = new Property(27, String.class, "sl_", false, "SL_");
        public final static Property Fi_ = new Property(28, String.class, "fi_", false, "FI_");
        public final static Property No_ = new Property(29, String.class, "no_", false, "NO_");
        public final static Property Hu_ = new Property(30, String.class, "hu_", false, "HU_");
        public final static Property Ro_ = new Property(31, String.class, "ro_", false, "RO_");
        public final static Property Bg_ = new Property(32, String.class, "bg_", false, "BG_");
        public final static Property Uk_ = new Property(33, String.class, "uk_", false, "UK_");
        public final static Property Tr_ = new Property(34, String.class, "tr_", false, "TR_");
        public final static Property Ar_ = new Property(35, String.class, "ar_", false, "AR_");
        public final static Property Fa_ = new Property(36, String.class, "fa_", false, "FA_");
        public final static Property Bn_ = new Property(37, String.class, "bn_", false, "BN_");
        public final static Property Am_ = new Property(38, String.class, "am_", false, "AM_");
        public final static Property Si_ = new Property(39, String.class, "si_", false, "SI_");
        public final static Property Zu_ = new Property(40, String.class, "zu_", false, "ZU_");
        public final static Property Sw_ = new Property(41, String.class, "sw_", false, "SW_");
        public final static Property Th_ = new Property(42, String.class, "th_", false, "TH_");
        public final static Property Tl_ = new Property(43, String.class, "tl_", false, "TL_");
        public final static Property Lo_ = new Property(44, String.class, "lo_", false, "LO_");
        public final static Property Km_ = new Property(45, String.class, "km_", false, "KM_");
        /**
         * The last ordinal, 46, gives 47 columns in all, which is why the highest bind index in
         * bindValues is 47.
         */
        public final static Property En_ = new Property(46, String.class, "en_", false, "EN_");
    }

    /**
     * Built on first use inside _queryLesson_Sentences and kept for the life of this DAO; null
     * until then.
     */
    private Query<Sentence> lesson_SentencesQuery;

    /**
     * Passes the table configuration to AbstractDao with no session attached.
     */
    public SentenceDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as above but also attaches the DaoSession, which AbstractDao keeps for session-level
     * features.
     */
    public SentenceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space keeps the SQL well formed: with ifNotExists true the statement starts
        // "CREATE TABLE IF NOT EXISTS "sentence" (", and with false it starts "CREATE TABLE
        // "sentence" (". Without the IF NOT EXISTS clause, running this against an existing table
        // makes SQLite raise an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring id as INTEGER PRIMARY KEY makes it the SQLite rowid, so an insert that leaves
        // it NULL gets a new id assigned. Columns must appear in the same order as the Properties
        // ordinals, because the cursor reads in readEntity go by position.
        db.execSQL("CREATE TABLE " + constraint + "\"sentence\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"LESSON\" INTEGER," + // 1: lesson
                "\"CHARACTER\" TEXT," + // 2: character
                "\"START\" INTEGER NOT NULL ," + // 3: start
                "\"END\" INTEGER NOT NULL ," + // 4: end
                "\"SENTENCE\" TEXT," + // 5: sentence
                "\"PHONETIC\" TEXT," + // 6: phonetic
                "\"VI_\" TEXT," + // 7: vietnamese
                "\"JA_\" TEXT," + // 8: japanese
                "\"ZH_\" TEXT," + // 9: chinese
                "\"FR_\" TEXT," + // 10: french
                "\"DE_\" TEXT," + // 11: german
                "\"HI_\" TEXT," + // 12: hindi
                "\"IN_\" TEXT," + // 13: indonesian
                "\"IT_\" TEXT," + // 14: italian
                "\"KO_\" TEXT," + // 15: korean
                "\"MS_\" TEXT," + // 16: malay
                "\"ES_\" TEXT," + // 17: spanish
                "\"RU_\" TEXT," + // 18: russian
                "\"PT_\" TEXT," + // 19: portuguese
                "\"PL_\" TEXT," + // 20: polish
                "\"HR_\" TEXT," + // 21: croatian
                "\"NL_\" TEXT," + // 22: dutch
                "\"EL_\" TEXT," + // 23: greek
                "\"SV_\" TEXT," + // 24: swedish
                "\"CS_\" TEXT," + // 25: czech
                "\"DA_\" TEXT," + // 26: danish
                "\"SL_\" TEXT," + // 27: slovenian
                "\"FI_\" TEXT," + // 28: finnish
                "\"NO_\" TEXT," + // 29: norwegian
                "\"HU_\" TEXT," + // 30: hungarian
                "\"RO_\" TEXT," + // 31: romanian
                "\"BG_\" TEXT," + // 32: bulgarian
                "\"UK_\" TEXT," + // 33: ukrainian
                "\"TR_\" TEXT," + // 34: turkish
                "\"AR_\" TEXT," + // 35: arabic
                "\"FA_\" TEXT," + // 36: persian
                "\"BN_\" TEXT," + // 37: bengali
                "\"AM_\" TEXT," + // 38: amharic
                "\"SI_\" TEXT," + // 39: sinhala
                "\"ZU_\" TEXT," + // 40: zulu
                "\"SW_\" TEXT," + // 41: swahili
                "\"TH_\" TEXT," + // 42: thai
                "\"TL_\" TEXT," + // 43: tagalog
                "\"LO_\" TEXT," + // 44: lao
                "\"KM_\" TEXT," + // 45: khmer
                "\"EN_\" TEXT);"); // 46: english
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false this yields DROP TABLE "sentence", which makes SQLite raise an error
        // if the table is absent; with true a missing table is ignored.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"sentence\"";
        db.execSQL(sql);
    }

    /**
     * greenDAO's own statement wrapper; the android.database.sqlite variant below binds the same
     * fields to the same indexes, so any change to a column must be made in both methods.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Sentence entity) {
        // The statement may be reused across entities, so clearing first sets every parameter to
        // NULL; each field skipped below because it is null is then written as NULL and does not
        // keep the previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves index 1 NULL, so an INSERT lets SQLite pick the rowid, which
        // updateKeyAfterInsert then stores back on the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Index 2 corresponds to ordinal 1 in Properties; every bind index here is one more than
        // the ordinal because SQLite parameters count from 1.
        Long lesson = entity.getLesson();
        if (lesson != null) {
            stmt.bindLong(2, lesson);
        }
 
        // Strings are bound only when non-null; a null field stays as the NULL left by
        // clearBindings.
        String character = entity.getCharacter();
        if (character != null) {
            stmt.bindString(3, character);
        }
        // start and end are primitives, so they are always bound; the schema marks both columns
        // NOT NULL.
        stmt.bindLong(4, entity.getStart());
        stmt.bindLong(5, entity.getEnd());
 
        // From here to the end, each nullable text field follows the same pattern, one index
        // higher per column, through index 47.
        String sentence = entity.getSentence();
        if (sentence != null) {
            stmt.bindString(6, sentence);
        }
 
        String phonetic = entity.getPhonetic();
        if (phonetic != null) {
            stmt.bindString(7, phonetic);
        }
 
        // The local variable names in this method come from the schema comments; the getter, for
        // example getVi_ here, decides which column the value is written to.
        String vietnamese = entity.getVi_();
        if (vietnamese != null) {
            stmt.bindString(8, vietnamese);
        }
 
        String japanese = entity.getJa_();
        if (japanese != null) {
            stmt.bindString(9, japanese);
        }
 
        String chinese = entity.getZh_();
        if (chinese != null) {
            stmt.bindString(10, chinese);
        }
 
        String french = entity.getFr_();
        if (french != null) {
            stmt.bindString(11, french);
        }
 
        String german = entity.getDe_();
        if (german != null) {
            stmt.bindString(12, german);
        }
 
        String hindi = entity.getHi_();
        if (hindi != null) {
            stmt.bindString(13, hindi);
        }
 
        String indonesian = entity.getIn_();
        if (indonesian != null) {
            stmt.bindString(14, indonesian);
        }
 
        String italian = entity.getIt_();
        if (italian != null) {
            stmt.bindString(15, italian);
        }
 
        String korean = entity.getKo_();
        if (korean != null) {
            stmt.bindString(16, korean);
        }
 
        String malay = entity.getMs_();
        if (malay != null) {
            stmt.bindString(17, malay);
        }
 
        String spanish = entity.getEs_();
        if (spanish != null) {
            stmt.bindString(18, spanish);
        }
 
        String russian = entity.getRu_();
        if (russian != null) {
            stmt.bindString(19, russian);
        }
 
        String portuguese = entity.getPt_();
        if (portuguese != null) {
            stmt.bindString(20, portuguese);
        }
 
        String polish = entity.getPl_();
        if (polish != null) {
            stmt.bindString(21, polish);
        }
 
        String croatian = entity.getHr_();
        if (croatian != null) {
            stmt.bindString(22, croatian);
        }
 
        String dutch = entity.getNl_();
        if (dutch != null) {
            stmt.bindString(23, dutch);
        }
 
        String greek = entity.getEl_();
        if (greek != null) {
            stmt.bindString(24, greek);
        }
 
        String swedish = entity.getSv_();
        if (swedish != null) {
            stmt.bindString(25, swedish);
        }
 
        String czech = entity.getCs_();
        if (czech != null) {
            stmt.bindString(26, czech);
        }
 
        String danish = entity.getDa_();
        if (danish != null) {
            stmt.bindString(27, danish);
        }
 
        String slovenian = entity.getSl_();
        if (slovenian != null) {
            stmt.bindString(28, slovenian);
        }
 
        String finnish = entity.getFi_();
        if (finnish != null) {
            stmt.bindString(29, finnish);
        }
 
        String norwegian = entity.getNo_();
        if (norwegian != null) {
            stmt.bindString(30, norwegian);
        }
 
        String hungarian = entity.getHu_();
        if (hungarian != null) {
            stmt.bindString(31, hungarian);
        }
 
        String romanian = entity.getRo_();
        if (romanian != null) {
            stmt.bindString(32, romanian);
        }
 
        String bulgarian = entity.getBg_();
        if (bulgarian != null) {
            stmt.bindString(33, bulgarian);
        }
 
        String ukrainian = entity.getUk_();
        if (ukrainian != null) {
            stmt.bindString(34, ukrainian);
        }
 
        String turkish = entity.getTr_();
        if (turkish != null) {
            stmt.bindString(35, turkish);
        }
 
        String arabic = entity.getAr_();
        if (arabic != null) {
            stmt.bindString(36, arabic);
        }
 
        String persian = entity.getFa_();
        if (persian != null) {
            stmt.bindString(37, persian);
        }
 
        String bengali = entity.getBn_();
        if (bengali != null) {
            stmt.bindString(38, bengali);
        }
 
        String amharic = entity.getAm_();
        if (amharic != null) {
            stmt.bindString(39, amharic);
        }
 
        String sinhala = entity.getSi_();
        if (sinhala != null) {
            stmt.bindString(40, sinhala);
        }
 
        String zulu = entity.getZu_();
        if (zulu != null) {
            stmt.bindString(41, zulu);
        }
 
        String swahili = entity.getSw_();
        if (swahili != null) {
            stmt.bindString(42, swahili);
        }
 
        String thai = entity.getTh_();
        if (thai != null) {
            stmt.bindString(43, thai);
        }
 
        String tagalog = entity.getTl_();
        if (tagalog != null) {
            stmt.bindString(44, tagalog);
        }
 
        String lao = entity.getLo_();
        if (lao != null) {
            stmt.bindString(45, lao);
        }
 
        String khmer = entity.getKm_();
        if (khmer != null) {
            stmt.bindString(46, khmer);
        }
 
        // Index 47 is the last parameter and matches ordinal 46, the final column in createTable.
        String english = entity.getEn_();
        if (english != null) {
            stmt.bindString(47, english);
        }
    }

    /**
     * Android's own statement type; it binds the same 47 fields to the same indexes as the
     * DatabaseStatement version above, and the two must match.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Sentence entity) {
        // Clearing is needed for the same reason as above: skipped nulls must end up as NULL, not
        // stale values.
        stmt.clearBindings();
 
        // A null id leaves index 1 NULL, so SQLite assigns the rowid on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long lesson = entity.getLesson();
        if (lesson != null) {
            stmt.bindLong(2, lesson);
        }
 
        String character = entity.getCharacter();
        if (character != null) {
            stmt.bindString(3, character);
        }
        // Always bound, as in the other overload, because both columns are NOT NULL ints.
        stmt.bindLong(4, entity.getStart());
        stmt.bindLong(5, entity.getEnd());
 
        String sentence = entity.getSentence();
        if (sentence != null) {
            stmt.bindString(6, sentence);
        }
 
        String phonetic = entity.getPhonetic();
        if (phonetic != null) {
            stmt.bindString(7, phonetic);
        }
 
        String vietnamese = entity.getVi_();
        if (vietnamese != null) {
            stmt.bindString(8, vietnamese);
        }
 
        String japanese = entity.getJa_();
        if (japanese != null) {
            stmt.bindString(9, japanese);
        }
 
        String chinese = entity.getZh_();
        if (chinese != null) {
            stmt.bindString(10, chinese);
        }
 
        String french = entity.getFr_();
        if (french != null) {
            stmt.bindString(11, french);
        }
 
        String german = entity.getDe_();
        if (german != null) {
            stmt.bindString(12, german);
        }
 
        String hindi = entity.getHi_();
        if (hindi != null) {
            stmt.bindString(13, hindi);
        }
 
        String indonesian = entity.getIn_();
        if (indonesian != null) {
            stmt.bindString(14, indonesian);
        }
 
        String italian = entity.getIt_();
        if (italian != null) {
            stmt.bindString(15, italian);
        }
 
        String korean = entity.getKo_();
        if (korean != null) {
            stmt.bindString(16, korean);
        }
 
        String malay = entity.getMs_();
        if (malay != null) {
            stmt.bindString(17, malay);
        }
 
        String spanish = entity.getEs_();
        if (spanish != null) {
            stmt.bindString(18, spanish);
        }
 
        String russian = entity.getRu_();
        if (russian != null) {
            stmt.bindString(19, russian);
        }
 
        String portuguese = entity.getPt_();
        if (portuguese != null) {
            stmt.bindString(20, portuguese);
        }
 
        String polish = entity.getPl_();
        if (polish != null) {
            stmt.bindString(21, polish);
        }
 
        String croatian = entity.getHr_();
        if (croatian != null) {
            stmt.bindString(22, croatian);
        }
 
        String dutch = entity.getNl_();
        if (dutch != null) {
            stmt.bindString(23, dutch);
        }
 
        String greek = entity.getEl_();
        if (greek != null) {
            stmt.bindString(24, greek);
        }
 
        String swedish = entity.getSv_();
        if (swedish != null) {
            stmt.bindString(25, swedish);
        }
 
        String czech = entity.getCs_();
        if (czech != null) {
            stmt.bindString(26, czech);
        }
 
        String danish = entity.getDa_();
        if (danish != null) {
            stmt.bindString(27, danish);
        }
 
        String slovenian = entity.getSl_();
        if (slovenian != null) {
            stmt.bindString(28, slovenian);
        }
 
        String finnish = entity.getFi_();
        if (finnish != null) {
            stmt.bindString(29, finnish);
        }
 
        String norwegian = entity.getNo_();
        if (norwegian != null) {
            stmt.bindString(30, norwegian);
        }
 
        String hungarian = entity.getHu_();
        if (hungarian != null) {
            stmt.bindString(31, hungarian);
        }
 
        String romanian = entity.getRo_();
        if (romanian != null) {
            stmt.bindString(32, romanian);
        }
 
        String bulgarian = entity.getBg_();
        if (bulgarian != null) {
            stmt.bindString(33, bulgarian);
        }
 
        String ukrainian = entity.getUk_();
        if (ukrainian != null) {
            stmt.bindString(34, ukrainian);
        }
 
        String turkish = entity.getTr_();
        if (turkish != null) {
            stmt.bindString(35, turkish);
        }
 
        String arabic = entity.getAr_();
        if (arabic != null) {
            stmt.bindString(36, arabic);
        }
 
        String persian = entity.getFa_();
        if (persian != null) {
            stmt.bindString(37, persian);
        }
 
        String bengali = entity.getBn_();
        if (bengali != null) {
            stmt.bindString(38, bengali);
        }
 
        String amharic = entity.getAm_();
        if (amharic != null) {
            stmt.bindString(39, amharic);
        }
 
        String sinhala = entity.getSi_();
        if (sinhala != null) {
            stmt.bindString(40, sinhala);
        }
 
        String zulu = entity.getZu_();
        if (zulu != null) {
            stmt.bindString(41, zulu);
        }
 
        String swahili = entity.getSw_();
        if (swahili != null) {
            stmt.bindString(42, swahili);
        }
 
        String thai = entity.getTh_();
        if (thai != null) {
            stmt.bindString(43, thai);
        }
 
        String tagalog = entity.getTl_();
        if (tagalog != null) {
            stmt.bindString(44, tagalog);
        }
 
        String lao = entity.getLo_();
        if (lao != null) {
            stmt.bindString(45, lao);
        }
 
        String khmer = entity.getKm_();
        if (khmer != null) {
            stmt.bindString(46, khmer);
        }
 
        // Final binding at index 47 for ordinal 46.
        String english = entity.getEn_();
        if (english != null) {
            stmt.bindString(47, english);
        }
    }

    /**
     * Reads only the primary key of a row, which starts at column offset, so the whole entity need
     * not be built.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL id column yields a null key rather than 0, so callers can tell a row with no key
        // from a key of zero.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Sentence readEntity(Cursor cursor, int offset) {
        // Column n of the row is read at offset + n; with offset 10, for example, id comes from
        // column 10 and the last text column from column 56. The constructor arguments must follow
        // the ordinal order exactly, since they are matched by position.
        Sentence entity = new Sentence( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // lesson
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // character
            cursor.getInt(offset + 3), // start
            cursor.getInt(offset + 4), // end
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // sentence
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // phonetic
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // vietnamese
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // japanese
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // chinese
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // french
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // german
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // hindi
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // indonesian
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // italian
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // korean
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // malay
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // spanish
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // russian
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // portuguese
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // polish
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // croatian
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // dutch
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // greek
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // swedish
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // czech
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // danish
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // slovenian
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // finnish
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // norwegian
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // hungarian
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // romanian
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // bulgarian
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // ukrainian
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // turkish
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // arabic
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // persian
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // bengali
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // amharic
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // sinhala
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // zulu
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // swahili
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // thai
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // tagalog
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // lao
            cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // khmer
            cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46) // english
        );
        // A new object is built for each row; the overload below fills an existing instance
        // instead.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Sentence entity, int offset) {
        // Overwrites every field of the given entity, including the id, with the row's values; a
        // NULL column sets the field to null rather than leaving its old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLesson(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setCharacter(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // Read without a null check because the schema declares START and END NOT NULL.
        entity.setStart(cursor.getInt(offset + 3));
        entity.setEnd(cursor.getInt(offset + 4));
        entity.setSentence(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPhonetic(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setVi_(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setJa_(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setZh_(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setFr_(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDe_(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setHi_(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setIn_(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setIt_(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setKo_(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setMs_(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setEs_(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setRu_(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setPt_(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setPl_(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setHr_(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setNl_(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setEl_(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setSv_(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setCs_(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setDa_(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setSl_(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setFi_(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setNo_(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setHu_(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setRo_(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setBg_(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setUk_(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setTr_(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setAr_(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setFa_(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setBn_(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setAm_(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setSi_(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setZu_(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setSw_(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setTh_(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setTl_(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setLo_(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setKm_(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        // Ordinal 46 is the last column, matching the layout the constructor-based readEntity
        // reads.
        entity.setEn_(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Sentence entity, long rowId) {
        // rowId is the id SQLite assigned on insert; since id is the INTEGER PRIMARY KEY it is the
        // same value, and storing it makes a later update or delete address this row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Sentence entity) {
        // Null-tolerant: a null entity gives a null key instead of failing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Sentence entity) {
        // True once an id is set, either by the caller or by updateKeyAfterInsert after an insert;
        // a fresh object whose id is null reports false.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao update and refresh existing rows of this table in place.
        return true;
    }
    
    /** Internal query for the sentences of a lesson, ordered by start. */
    public List<Sentence> _queryLesson_Sentences(Long lesson) {
        // Only the lazy construction is synchronized on this DAO, so two threads calling together
        // still build the shared query only once.
        synchronized (this) {
            // Built on the first call only; later calls skip straight to forCurrentThread below.
            if (lesson_SentencesQuery == null) {
                QueryBuilder<Sentence> queryBuilder = queryBuilder();
                // The null here is only the initial value of the single parameter at index 0; each
                // call replaces it through setParameter before running the query.
                queryBuilder.where(Properties.Lesson.eq(null));
                // T is the alias greenDAO gives the queried table, so rows come back ordered by
                // START from lowest to highest; equal START values have no set order.
                queryBuilder.orderRaw("T.'START' ASC");
                // The built query is stored so later calls reuse it and skip rebuilding.
                lesson_SentencesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a query instance for the calling thread, so setting its
        // parameter below does not change the value another thread is using on the same cached
        // query.
        Query<Sentence> query = lesson_SentencesQuery.forCurrentThread();
        // Index 0 is the single placeholder from the where clause above, so this sets the lesson
        // value the rows are filtered on for this call.
        query.setParameter(0, lesson);
        // Runs the query and loads every matching row into a list; a lesson with no sentences
        // gives an empty list.
        return query.list();
    }

}
