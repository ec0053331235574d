/*
 * Stores and lists places in the location_history table, keeping coordinates as text and parsing
 * them back to doubles on read. Each method opens a database from the helper, keeps it in a shared
 * static field and closes it before returning. init must run before any call, or the helper is
 * null.
 */
package com.dralenex.cm4restaurant.b;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dralenex.cm4restaurant.db.DatabaseHelper;
import com.dralenex.cm4restaurant.model.Location;

import java.util.ArrayList;
import java.util.List;

/**
 * 存储、读取程序运行后新地址
 * 
 */
public class LocationDao {
    
    private static DatabaseHelper dbHelper;
    
    private static SQLiteDatabase database;
    
    public static void init(Context context) {
        dbHelper=new DatabaseHelper(context);
    }
    
    public static void saveLocation(Location location) {
        // Names already present are skipped, so saving the same place name twice keeps only the
        // first coordinates.
        if(!isLocationSaved(location.name)){
            database=dbHelper.getWritableDatabase();
            ContentValues values=new ContentValues();
            values.put("latitude",""+location.latitude);
            values.put("lontitude",""+location.longitude);
            values.put("location_name",location.name);
            database.insert("location_history",null,values);
            database.close();
        }
    }
    
    public static boolean isLocationSaved(String location) {
        database=dbHelper.getReadableDatabase();
        String sql="location_name=?";
        Cursor cursor=database.query("location_history",null,sql,new String[]{location},null,null,null);
        // On an empty result moveToFirst fails and the cursor sits after the last row, so isSaved
        // is false.
        cursor.moveToFirst();
        boolean isSaved = !cursor.isAfterLast();
        cursor.close();
        database.close();
        return isSaved;
    }
    
    public static void clearLocations() {
        database=dbHelper.getWritableDatabase();
        database.execSQL("delete from location_history");
        database.close();
    }
    
    public static List<Location> getLocations() {
        List<Location> data=new ArrayList<>();
        database=dbHelper.getReadableDatabase();
        Cursor cursor=database.query("location_history",null,null,null,null,null,null);
        // On a fresh cursor this leaves the position before the first row, so the loop below reads
        // every row starting from the first.
        cursor.moveToPrevious();
        while(cursor.moveToNext()){
            String latitude=cursor.getString(cursor.getColumnIndex("latitude"));
            String lontitude=cursor.getString(cursor.getColumnIndex("lontitude"));
            String location_name=cursor.getString(cursor.getColumnIndex("location_name"));
            data.add(new Location(Double.parseDouble(latitude),Double.parseDouble(lontitude),location_name));
        }
        cursor.close();
        database.close();
        return data;
    }
}
