/*
 * Opens a SQLite database file at schema version 1 with two tables: user rows holding login, shop
 * and contact fields plus a saved position, and location_history rows of positions; any version
 * change, up or down, drops both tables and recreates them empty.
 */
package com.dralenex.cm4restaurant.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context) {
        this(context, "dralenex.db", null, 1);
    }

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Coordinates are stored as text, and the column is spelled lontitude in both tables, so
        // queries must use that exact name.
        db.execSQL("create table if not exists user(" +
                "id integer primary key autoincrement," +
                "phone text," +
                "password text," +
                "shop_name text," +
                "user_name text," +
                "mail text,"   +
                "address text," +
                "img text," +
                "latitude text," +
                "lontitude text," +
                "location_name text)");
        db.execSQL("create table if not exists location_history(" +
                "id integer primary key autoincrement," +
                "latitude text," +
                "lontitude text," +
                "location_name text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Rows are not migrated, so every stored user and location record is lost on a version
        // change.
        db.execSQL("drop table user");
        db.execSQL("drop table location_history");

        onCreate(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("drop table user");
        db.execSQL("drop table location_history");

        onCreate(db);
    }
}
