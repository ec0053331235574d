/*
 * Persists the signed-in Customer as a row of the user table and reads it back, with its location
 * coordinates stored as text. replaceUser leaves a single row by deleting all rows before
 * inserting, while getUser reads only the first row. As in LocationDao, every method opens a
 * database into a shared static field and closes it before returning, and init must run first.
 */
package com.dralenex.cm4restaurant.b;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dralenex.cm4restaurant.db.DatabaseHelper;
import com.dralenex.cm4restaurant.model.Customer;
import com.dralenex.cm4restaurant.model.Location;

/**
 * The Dao class to store/retrieve User
 * 
 */

public class UserDao {
    
    private static DatabaseHelper dbHelper;
    
    private static SQLiteDatabase database;
    
    public static void init(Context context) {
        dbHelper=new DatabaseHelper(context);
    }
    
    
    /**
     * Appends a row without removing earlier ones; user.location must be non-null, since its
     * fields are read here.
     */
    public static void saveUser(Customer user) {
        database=dbHelper.getWritableDatabase();
        ContentValues values=new ContentValues();
        values.put("phone",user.phone);
        values.put("password",user.password);
        values.put("shop_name",user.name);
        values.put("user_name",user.contactName);
        values.put("mail",user.email);
        values.put("address",user.address);
        values.put("img",user.avatarUrl);
        values.put("latitude",""+user.location.latitude);
        values.put("lontitude",""+user.location.longitude);
        values.put("location_name",user.location.name);
        database.insert("user",null,values);
        database.close();
        
    }
    
    /**
     * Order matters here: clearing after saving would delete the new row too.
     */
    public static void replaceUser(Customer user) {
        clearUsers();
        saveUser(user);
    }
    
    public static void clearUsers() {
        database=dbHelper.getWritableDatabase();
        database.execSQL("delete from user");
        database.close();
    }
    
    public static Customer getUser() {
        Customer user=null;
        database=dbHelper.getReadableDatabase();
        Cursor cursor=database.query("user",null,null,null,null,null,null);
        String phone;
        String password;
        String shopName;
        String userName;
        String mail;
        String address;
        String imgPath;
        String latitude;
        String lontitude;
        String location_name;
        // A fresh cursor reports after-last only when the result is empty, so this branch runs
        // when at least one row exists, and only the first row is read.
        if(!cursor.isAfterLast()){
            cursor.moveToFirst();
            phone=cursor.getString(cursor.getColumnIndex("phone"));
            password=cursor.getString(cursor.getColumnIndex("password"));
            shopName=cursor.getString(cursor.getColumnIndex("shop_name"));
            userName=cursor.getString(cursor.getColumnIndex("user_name"));
            mail=cursor.getString(cursor.getColumnIndex("mail"));
            address=cursor.getString(cursor.getColumnIndex("address"));
            imgPath=cursor.getString(cursor.getColumnIndex("img"));
            latitude=cursor.getString(cursor.getColumnIndex("latitude"));
            lontitude=cursor.getString(cursor.getColumnIndex("lontitude"));
            location_name=cursor.getString(cursor.getColumnIndex("location_name"));
            // Coordinates are parsed back from their stored text, for example "31.2" to 31.2; a
            // null or non-numeric value throws here.
            user=new Customer(phone,password,shopName,userName,mail,address,
                    new Location(Double.parseDouble(latitude),Double.parseDouble(lontitude),location_name),imgPath);
            cursor.close();
            database.close();
        }else {
            cursor.close();
            database.close();
        }
        // Null when the table is empty.
        return user;
    }
}
