// Stand-in for LitePal's DataSupport (not served by any registry here): a tiny ORM on Android's
// SQLite. One table per model class (named after the class), one column per declared non-static
// field of the model class and its superclasses below DataSupport, plus an autoincrement id.
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DataSupport {

    /**
     * The database name is fixed here, unlike LitePal, which takes it from the dbname entry in
     * litepal.xml.
     */
    private static final String DB_NAME = "litepal.db";
    private static final String ID = "id";

    private static Context sContext;
    private static SQLiteDatabase sDb;
    private static final Set<String> sCreatedTables = new HashSet<>();

    /** Row id of this object, or 0 while it is not stored. */
    private long baseObjId;

    /** Called by LitePalApplication.initialize; replaces any database opened for an older context. */
    public static synchronized void useContext(Context context) {
        if (sDb != null && sDb.isOpen()) {
            sDb.close();
        }
        sDb = null;
        sCreatedTables.clear();
        sContext = context;
    }

    /** Inserts the object when unsaved (remembering the new id), otherwise updates its row. */
    public boolean save() {
        synchronized (DataSupport.class) {
            return saveLocked();
        }
    }

    private boolean saveLocked() {
        SQLiteDatabase db = tableFor(getClass());
        ContentValues values = toValues(this);
        String table = getClass().getSimpleName();
        if (baseObjId > 0) {
            int n = db.update(table, values, ID + " = ?", new String[]{String.valueOf(baseObjId)});
            if (n > 0) {
                return true;
            }
        }
        long id = db.insert(table, null, values);
        if (id == -1) {
            return false;
        }
        baseObjId = id;
        return true;
    }

    /** Deletes this object's row; the object becomes unsaved, so a later save() inserts it again. */
    public int delete() {
        synchronized (DataSupport.class) {
            return deleteLocked();
        }
    }

    private int deleteLocked() {
        if (baseObjId <= 0) {
            return 0;
        }
        SQLiteDatabase db = tableFor(getClass());
        int n = db.delete(getClass().getSimpleName(), ID + " = ?",
                new String[]{String.valueOf(baseObjId)});
        baseObjId = 0;
        return n;
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return query(modelClass, null, null);
    }

    /** conditions[0] is the where-clause, the rest are its ? values. */
    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    /** Deletes the rows matching the conditions (all rows when none are given). */
    public static synchronized int deleteAll(Class<?> modelClass, String... conditions) {
        SQLiteDatabase db = tableFor(modelClass);
        return db.delete(modelClass.getSimpleName(), clause(conditions), args(conditions));
    }

    static synchronized <T> List<T> query(Class<T> modelClass, String where, String[] whereArgs) {
        SQLiteDatabase db = tableFor(modelClass);
        List<Field> fields = columns(modelClass);
        List<T> result = new ArrayList<>();
        Cursor c = db.query(modelClass.getSimpleName(), null, where, whereArgs, null, null, ID);
        try {
            while (c.moveToNext()) {
                T obj = modelClass.getDeclaredConstructor().newInstance();
                for (Field f : fields) {
                    int i = c.getColumnIndex(f.getName());
                    if (i >= 0 && !c.isNull(i)) {
                        f.set(obj, read(c, i, f.getType()));
                    }
                }
                ((DataSupport) obj).baseObjId = c.getLong(c.getColumnIndexOrThrow(ID));
                result.add(obj);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot build " + modelClass.getName(), e);
        } finally {
            c.close();
        }
        return result;
    }

    static synchronized int count(Class<?> modelClass, String where, String[] whereArgs) {
        SQLiteDatabase db = tableFor(modelClass);
        Cursor c = db.query(modelClass.getSimpleName(), new String[]{"count(*)"},
                where, whereArgs, null, null, null);
        try {
            return c.moveToFirst() ? c.getInt(0) : 0;
        } finally {
            c.close();
        }
    }

    static String clause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    static String[] args(String[] conditions) {
        if (conditions == null || conditions.length < 2) {
            return null;
        }
        return Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    /** Opens the database if needed and creates the model's table on first use. */
    private static SQLiteDatabase tableFor(Class<?> modelClass) {
        if (sContext == null) {
            throw new IllegalStateException("LitePalApplication.initialize(Context) was not called");
        }
        if (sDb == null || !sDb.isOpen()) {
            sDb = sContext.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
            sCreatedTables.clear();
        }
        String table = modelClass.getSimpleName();
        // Each table is created on the first use of its class with CREATE TABLE IF NOT EXISTS,
        // unlike LitePal, which builds tables from the mapping list in litepal.xml and upgrades
        // them when its version changes. Here a field added to a model later gets no column in an
        // existing table, so query() skips it and insert fails, making save() return false.
        if (!sCreatedTables.contains(table)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table
                    + " (" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : columns(modelClass)) {
                sql.append(", ").append(f.getName()).append(' ').append(sqlType(f.getType()));
            }
            sDb.execSQL(sql.append(")").toString());
            sCreatedTables.add(table);
        }
        return sDb;
    }

    /** Non-static, non-transient fields of a supported type, from the model class up to DataSupport. */
    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> k = modelClass; k != null && k != DataSupport.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()
                        || f.getName().equalsIgnoreCase(ID) || sqlType(f.getType()) == null) {
                    continue;
                }
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class || t == char.class || t == Character.class) {
            return "TEXT";
        }
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == Short.class || t == byte.class || t == Byte.class
                || t == boolean.class || t == Boolean.class) {
            return "INTEGER";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "REAL";
        }
        // java.util.Date and byte[] fields, which LitePal stores, get null here, so columns()
        // skips them and their values are never saved.
        return null;
    }

    private static ContentValues toValues(DataSupport obj) {
        ContentValues values = new ContentValues();
        try {
            for (Field f : columns(obj.getClass())) {
                String name = f.getName();
                Object v = f.get(obj);
                if (v == null) {
                    values.putNull(name);
                } else if (v instanceof Boolean) {
                    values.put(name, (Boolean) v ? 1 : 0);
                } else if (v instanceof Long || v instanceof Integer || v instanceof Short
                        || v instanceof Byte) {
                    values.put(name, ((Number) v).longValue());
                } else if (v instanceof Number) {
                    values.put(name, ((Number) v).doubleValue());
                } else {
                    values.put(name, v.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return values;
    }

    private static Object read(Cursor c, int i, Class<?> t) {
        if (t == String.class) {
            return c.getString(i);
        }
        if (t == char.class || t == Character.class) {
            String s = c.getString(i);
            return s.isEmpty() ? '\0' : s.charAt(0);
        }
        if (t == boolean.class || t == Boolean.class) {
            return c.getLong(i) != 0;
        }
        if (t == int.class || t == Integer.class) {
            return c.getInt(i);
        }
        if (t == long.class || t == Long.class) {
            return c.getLong(i);
        }
        if (t == short.class || t == Short.class) {
            return c.getShort(i);
        }
        if (t == byte.class || t == Byte.class) {
            return (byte) c.getInt(i);
        }
        if (t == float.class || t == Float.class) {
            return c.getFloat(i);
        }
        return c.getDouble(i);
    }
}
