/*
 * Maps GPAData objects to rows of table GPADATA for greenDAO. Column positions must agree across
 * Properties, createTable, bindValues and readEntity: id, name, score, gre and desc are 0 to 4,
 * and statement bindings are one higher because SQLite bind indexes start at 1. After an insert,
 * greenDAO passes the new row id to updateKeyAfterInsert, which stores it in the entity.
 */
package multi.function.scientific.math.calculate.calculator.app.model.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import multi.function.scientific.math.calculate.calculator.app.model.pojo.GPAData;

/**
 * DAO for table "GPADATA", in the form of greenDAO's generated code (written by hand).
 */
public class GPADataDao extends AbstractDao<GPAData, Long> {

    public static final String TABLENAME = "GPADATA";

    /**
     * Properties of entity GPAData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column index that readEntity adds to the cursor offset; true
         * marks the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Score = new Property(2, double.class, "score", false, "SCORE");
        public final static Property Gre = new Property(3, double.class, "gre", false, "GRE");
        public final static Property Desc = new Property(4, String.class, "desc", false, "DESC");
    }

    public GPADataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // score and gre are NOT NULL and map to primitive doubles; name and desc may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"GPADATA\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"SCORE\" REAL NOT NULL ," + // 2: score
                "\"GRE\" REAL NOT NULL ," + // 3: gre
                "\"DESC\" TEXT);"); // 4: desc
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GPADATA\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GPAData entity) {
        // Clearing first matters because a reused statement would otherwise keep an earlier
        // entity's values in the slots skipped below for nulls.
        stmt.clearBindings();
        if (entity.getId() != null) {
            // A null id stays unbound, so SQLite inserts NULL into the AUTOINCREMENT key and picks
            // the next row id.
            stmt.bindLong(1, entity.getId());
        }
        if (entity.getName() != null) {
            stmt.bindString(2, entity.getName());
        }
        stmt.bindDouble(3, entity.getScore());
        stmt.bindDouble(4, entity.getGre());
        if (entity.getDesc() != null) {
            stmt.bindString(5, entity.getDesc());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GPAData entity) {
        // Wraps the raw statement so both overloads share the one binding order above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public GPAData readEntity(Cursor cursor, int offset) {
        GPAData entity = new GPAData();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GPAData entity, int offset) {
        // Only the nullable columns are checked with isNull; score and gre are read directly.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.name = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.score = cursor.getDouble(offset + 2);
        entity.gre = cursor.getDouble(offset + 3);
        entity.desc = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
    }

    @Override
    protected final Long updateKeyAfterInsert(GPAData entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GPAData entity) {
        // A null entity yields no key instead of failing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(GPAData entity) {
        // greenDAO treats an entity with a non-null id as already stored, so save updates it
        // rather than inserting.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
