// Stands in for ActiveAndroid (library not served): one SQLite database for all Model classes.
// initialize(Context) opens it; any later use opens it lazily from the running Application.
package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

public final class ActiveAndroid {
    private static final String DB_NAME = "Application.db";
    private static SQLiteDatabase sDatabase;
    private static Context sContext;
    private static final Set<String> sTables = new HashSet<>();

    private ActiveAndroid() {
    }

    public static synchronized void initialize(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        String path = app.getDatabasePath(DB_NAME).getPath();
        if (sDatabase == null || !sDatabase.isOpen() || !path.equals(sDatabase.getPath())) {
            if (sDatabase != null && sDatabase.isOpen()) sDatabase.close();
            sDatabase = app.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
            sDatabase.setForeignKeyConstraintsEnabled(true);
            sTables.clear();
        }
        sContext = app;
    }

    public static synchronized SQLiteDatabase getDatabase() {
        Context current = currentApplication();
        if (current != null && (current != sContext || sDatabase == null || !sDatabase.isOpen())) {
            initialize(current);
        }
        if (sDatabase == null) throw new IllegalStateException("ActiveAndroid is not initialized");
        return sDatabase;
    }

    /** The database with the table of this model created if it is not there yet. */
    static SQLiteDatabase getDatabase(TableInfo info) {
        SQLiteDatabase db = getDatabase();
        boolean known;
        synchronized (ActiveAndroid.class) {
            known = sTables.contains(info.getName());
        }
        if (!known) {
            // runs outside the lock: another thread may hold the connection in a transaction
            for (String sql : info.createSql()) db.execSQL(sql);
            synchronized (ActiveAndroid.class) {
                sTables.add(info.getName());
            }
        }
        return db;
    }

    public static void beginTransaction() {
        getDatabase().beginTransaction();
    }

    public static void setTransactionSuccessful() {
        getDatabase().setTransactionSuccessful();
    }

    public static void endTransaction() {
        getDatabase().endTransaction();
    }

    private static Context currentApplication() {
        try {
            Method m = Class.forName("android.app.ActivityThread").getMethod("currentApplication");
            return (Context) m.invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
