// Part of the ActiveAndroid stand-in: table name, id column and @Column fields of a Model class,
// and the conversion between field values and SQLite values.
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class TableInfo {
    private static final Map<Class<?>, TableInfo> INFOS = new ConcurrentHashMap<>();
    /** Columns of other types (lists, nested beans) are kept as JSON text of their fields. */
    private static final ObjectMapper JSON = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .setVisibility(PropertyAccessor.ALL, JsonAutoDetect.Visibility.NONE)
            .setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY);

    private final Class<? extends Model> type;
    private final String name;
    private final String idName;
    private final Map<String, Field> columns = new LinkedHashMap<>();

    private TableInfo(Class<? extends Model> type) {
        this.type = type;
        Table table = type.getAnnotation(Table.class);
        name = table != null ? table.name() : type.getSimpleName();
        idName = table != null ? table.id() : "Id";
        List<Class<?>> chain = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Model.class; c = c.getSuperclass()) chain.add(0, c);
        for (Class<?> c : chain) {
            for (Field f : c.getDeclaredFields()) {
                Column col = f.getAnnotation(Column.class);
                if (col == null || Modifier.isStatic(f.getModifiers())) continue;
                f.setAccessible(true);
                columns.put(col.name().isEmpty() ? f.getName() : col.name(), f);
            }
        }
    }

    public static TableInfo of(Class<? extends Model> type) {
        TableInfo info = INFOS.get(type);
        if (info == null) {
            info = new TableInfo(type);
            INFOS.put(type, info);
        }
        return info;
    }

    public String getName() {
        return name;
    }

    public String getIdName() {
        return idName;
    }

    public SQLiteDatabase getDatabase() {
        return ActiveAndroid.getDatabase(this);
    }

    List<String> createSql() {
        List<String> sql = new ArrayList<>();
        StringBuilder b = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(name)
                .append("\" (\"").append(idName).append("\" INTEGER PRIMARY KEY AUTOINCREMENT");
        StringBuilder fks = new StringBuilder();
        for (Map.Entry<String, Field> e : columns.entrySet()) {
            Field f = e.getValue();
            Column col = f.getAnnotation(Column.class);
            b.append(", \"").append(e.getKey()).append("\" ").append(sqlType(f.getType()));
            if (col.unique()) b.append(" UNIQUE ON CONFLICT ").append(col.onUniqueConflict().name());
            if (Model.class.isAssignableFrom(f.getType())) {
                @SuppressWarnings("unchecked")
                TableInfo ref = of((Class<? extends Model>) f.getType());
                fks.append(", FOREIGN KEY(\"").append(e.getKey()).append("\") REFERENCES \"").append(ref.name)
                        .append("\"(\"").append(ref.idName).append("\") ON DELETE ")
                        .append(col.onDelete().name().replace('_', ' '));
                if (ref != this) ref.getDatabase();
            }
            if (col.index()) {
                sql.add("CREATE INDEX IF NOT EXISTS \"index_" + name + "_" + e.getKey() + "\" ON \"" + name
                        + "\" (\"" + e.getKey() + "\")");
            }
        }
        sql.add(0, b.append(fks).append(")").toString());
        return sql;
    }

    private static String sqlType(Class<?> t) {
        if (t == float.class || t == double.class || t == Float.class || t == Double.class) return "REAL";
        if (t == byte[].class) return "BLOB";
        if (t.isPrimitive() && t != char.class || Number.class.isAssignableFrom(t) || t == Boolean.class
                || Date.class.isAssignableFrom(t) || Model.class.isAssignableFrom(t)) {
            return "INTEGER";
        }
        return "TEXT";
    }

    ContentValues toValues(Model model) {
        ContentValues values = new ContentValues();
        try {
            for (Map.Entry<String, Field> e : columns.entrySet()) {
                put(values, e.getKey(), e.getValue().get(model));
            }
        } catch (IllegalAccessException ex) {
            throw new IllegalStateException(ex);
        }
        return values;
    }

    private static void put(ContentValues values, String key, Object v) {
        if (v == null) {
            values.putNull(key);
        } else if (v instanceof Float || v instanceof Double) {
            values.put(key, ((Number) v).doubleValue());
        } else if (v instanceof Number) {
            values.put(key, ((Number) v).longValue());
        } else if (v instanceof byte[]) {
            values.put(key, (byte[]) v);
        } else if (v instanceof String || v instanceof Character || v instanceof Enum) {
            values.put(key, v instanceof Enum ? ((Enum<?>) v).name() : v.toString());
        } else {
            Object sql = toSqlValue(v);
            if (sql instanceof Long) values.put(key, (Long) sql);
            else values.put(key, (String) sql);
        }
    }

    /** Value of a Boolean, Date or Model as stored (Long), or JSON text for other objects. */
    private static Object toSqlValue(Object v) {
        if (v instanceof Boolean) return (Boolean) v ? 1L : 0L;
        if (v instanceof Date) return ((Date) v).getTime();
        if (v instanceof Model) return ((Model) v).getId();
        try {
            return JSON.writeValueAsString(v);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A query argument as the String SQLite compares with the stored value. */
    public static String toArg(Object v) {
        if (v == null || v instanceof String) return (String) v;
        if (v instanceof Enum) return ((Enum<?>) v).name();
        if (v instanceof Boolean || v instanceof Date || v instanceof Model) return String.valueOf(toSqlValue(v));
        return v.toString();
    }

    public <T extends Model> T fromCursor(Cursor c) {
        try {
            @SuppressWarnings("unchecked")
            T model = (T) newInstance();
            model.mId = c.getLong(c.getColumnIndexOrThrow(idName));
            for (Map.Entry<String, Field> e : columns.entrySet()) {
                int i = c.getColumnIndex(e.getKey());
                if (i < 0) continue;
                Field f = e.getValue();
                Object v = c.isNull(i) ? null : read(c, i, f);
                if (v != null || !f.getType().isPrimitive()) f.set(model, v);
            }
            return model;
        } catch (Exception ex) {
            throw new IllegalStateException("cannot load " + type.getName(), ex);
        }
    }

    private Model newInstance() throws Exception {
        java.lang.reflect.Constructor<? extends Model> ctor = type.getDeclaredConstructor();
        ctor.setAccessible(true);
        return ctor.newInstance();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object read(Cursor c, int i, Field f) throws Exception {
        Class<?> t = f.getType();
        if (t == int.class || t == Integer.class) return c.getInt(i);
        if (t == long.class || t == Long.class) return c.getLong(i);
        if (t == short.class || t == Short.class) return c.getShort(i);
        if (t == byte.class || t == Byte.class) return (byte) c.getInt(i);
        if (t == boolean.class || t == Boolean.class) return c.getLong(i) != 0;
        if (t == double.class || t == Double.class) return c.getDouble(i);
        if (t == float.class || t == Float.class) return c.getFloat(i);
        if (t == String.class) return c.getString(i);
        if (t == char.class || t == Character.class) return c.getString(i).charAt(0);
        if (t == byte[].class) return c.getBlob(i);
        if (Date.class.isAssignableFrom(t)) return new Date(c.getLong(i));
        if (t.isEnum()) return Enum.valueOf((Class<Enum>) t, c.getString(i));
        if (Model.class.isAssignableFrom(t)) {
            TableInfo ref = of((Class<? extends Model>) t);
            return new Select().from(ref.type).where("\"" + ref.idName + "\" = ?", c.getLong(i)).executeSingle();
        }
        // Other field types are read back from JSON text here; ActiveAndroid itself has no JSON
        // mapping and needs a TypeSerializer for such fields.
        return JSON.readValue(c.getString(i), JSON.getTypeFactory().constructType(f.getGenericType()));
    }
}
