/*
 * Stand-in for LitePal's DataSupport (org.litepal, not served by the registry here): a small ORM over
 * SQLite with the calls the app makes. A class is a table of its own name, its instance fields of
 * plain types are columns (created when first used), and "id" is the row id.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePalApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DataSupport {

    private static SQLiteDatabase database;

    private long baseObjId;

    protected long getBaseObjId() {
        return baseObjId;
    }

    public boolean save() {
        // Each call inserts a new row and keeps its row id, even for a model that was saved
        // before; LitePal's own save() updates the existing row of such a model instead.
        baseObjId = db(getClass()).insert(table(getClass()), null, values(this));
        return baseObjId > 0;
    }

    public int update(long id) {
        // Every mapped field is written, nulls and default values included, here and in updateAll;
        // LitePal's update and updateAll leave fields at their default value untouched unless
        // setToDefault named them.
        return db(getClass()).update(table(getClass()), values(this), "id=?", new String[]{String.valueOf(id)});
    }

    /** conditions: a where clause with ? placeholders, then its arguments. */
    public int updateAll(String... conditions) {
        return db(getClass()).update(table(getClass()), values(this), clause(conditions), arguments(conditions));
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return db(modelClass).delete(table(modelClass), clause(conditions), arguments(conditions));
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return query(modelClass, null, null, null);
    }

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    public static class ClusterQuery {
        private final String[] conditions;

        ClusterQuery(String[] conditions) {
            this.conditions = conditions;
        }

        public <T> T findFirst(Class<T> modelClass) {
            List<T> list = query(modelClass, clause(conditions), arguments(conditions), "1");
            return list.isEmpty() ? null : list.get(0);
        }
    }

    private static <T> List<T> query(Class<T> modelClass, String where, String[] args, String limit) {
        List<T> list = new ArrayList<>();
        Cursor cursor = db(modelClass).query(table(modelClass), null, where, args, null, null, "id", limit);
        try {
            while (cursor.moveToNext()) {
                T model = modelClass.newInstance();
                for (Field field : columns(modelClass)) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (index < 0 || cursor.isNull(index)) continue;
                    Class<?> type = field.getType();
                    if (type == String.class) field.set(model, cursor.getString(index));
                    else if (type == int.class || type == Integer.class) field.set(model, cursor.getInt(index));
                    else if (type == long.class || type == Long.class) field.set(model, cursor.getLong(index));
                    else if (type == boolean.class || type == Boolean.class) field.set(model, cursor.getInt(index) != 0);
                    else if (type == float.class || type == Float.class) field.set(model, cursor.getFloat(index));
                    else if (type == double.class || type == Double.class) field.set(model, cursor.getDouble(index));
                }
                ((DataSupport) model).baseObjId = cursor.getLong(cursor.getColumnIndex("id"));
                list.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return list;
    }

    private static ContentValues values(DataSupport model) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(model.getClass())) {
                Object value = field.get(model);
                if (value == null) values.putNull(field.getName());
                else if (value instanceof Boolean) values.put(field.getName(), (Boolean) value ? 1 : 0);
                else values.put(field.getName(), value.toString());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != DataSupport.class && c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || sqlType(field.getType()) == null) continue;
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) return "TEXT";
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) return "REAL";
        if (type.isPrimitive() || Number.class.isAssignableFrom(type) || type == Boolean.class) return "INTEGER";
        return null;
    }

    private static String table(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase();
    }

    private static String clause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    private static String[] arguments(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    /** Opens litepal.db and creates the class's table, and any column it lacks. */
    private static synchronized SQLiteDatabase db(Class<?> modelClass) {
        if (database == null) {
            database = LitePalApplication.getContext().openOrCreateDatabase("litepal.db", 0, null);
        }
        String table = table(modelClass);
        // Tables, and columns a class gains later, are made here when the class is first used;
        // LitePal builds its tables from the classes listed in litepal.xml.
        database.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT)");
        List<String> existing = new ArrayList<>();
        Cursor cursor = database.rawQuery("PRAGMA table_info(" + table + ")", null);
        while (cursor.moveToNext()) existing.add(cursor.getString(cursor.getColumnIndex("name")));
        cursor.close();
        for (Field field : columns(modelClass)) {
            if (!existing.contains(field.getName())) {
                database.execSQL("ALTER TABLE " + table + " ADD COLUMN " + field.getName() + " " + sqlType(field.getType()));
            }
        }
        return database;
    }
}
