/*
 * Application entry point that, once at process start, initialises the Baidu map SDK, Bmob,
 * OssManager and OssImageLoader, the two SQLite DAOs and the crash handler. It also holds
 * process-wide state: a session cookie kept in a static field and mirrored to private
 * SharedPreferences, and an in-memory map of per-product quantities changed by increment,
 * addQuantity and decrement.
 */
package com.dralenex.cm4restaurant.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import cn.bmob.v3.Bmob;

import com.baidu.mapapi.SDKInitializer;
import com.dralenex.cm4restaurant.b.LocationDao;
import com.dralenex.cm4restaurant.b.UserDao;
import com.dralenex.cm4restaurant.oss.OssImageLoader;
import com.dralenex.cm4restaurant.oss.OssManager;
import com.dralenex.cm4restaurant.model.Goods;
import com.dralenex.cm4restaurant.tools.CrashHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyApp extends Application {
    
    /**
     * Empty after onCreate; getCookie then falls back to the value stored in preferences.
     */
    public static String cookie;
    
    /**
     * Static and assigned only in onCreate, so the static cookie methods fail with a null
     * reference if they are called before the application is created.
     */
    private static SharedPreferences preferences;
    
    private static SharedPreferences.Editor preferencesEditor;
    
    /**
     * Maps a product id to its count; a missing key reads as 0 through getQuantity.
     */
    private Map<String,Float> quantities;
    
    public Map<String,List<Goods>> shopCarts;
    
    
    @Override
    public void onCreate() {
        super.onCreate();
        
        // 百度地图SDK初始化
        SDKInitializer.initialize(getApplicationContext());
        // Bmob初始化
        Bmob.initialize(this,"YOUR_BMOB_APP_ID");
        // oss初始化
        OssManager.init(getApplicationContext());
        OssImageLoader.setContext(getApplicationContext());
        
        UserDao.init(getApplicationContext());
        LocationDao.init(getApplicationContext());
        
        shopCarts=new HashMap<>();
        quantities=new HashMap<>();
        preferences=getSharedPreferences("restaurant_Cookie",Context.MODE_PRIVATE);
        preferencesEditor=preferences.edit();
        cookie="";
        CrashHandler.getInstance().init(getApplicationContext());
    }
    
    /**
     * commit writes synchronously, so the stored cookie is on disk when this returns.
     */
    public static void setCookie(String cookie) {
        MyApp.cookie=cookie;
        preferencesEditor.putString("cookie",cookie);
        preferencesEditor.commit();
    }
    
    public static String getCookie() {
        // A null or empty in-memory cookie reads the stored one instead, which defaults to an
        // empty string.
        if(cookie!=null && cookie.length()>0){
            return cookie;
        }
        return preferences.getString("cookie","");
    }
    
    /**
     * Storage is cleared whenever a cookie is held, in memory or stored.
     */
    public static void clearCookie() {
        if(!getCookie().equals("")){
            cookie="";
            preferencesEditor.putString("cookie","");
            preferencesEditor.commit();
        }
    }
    
    public float getQuantity(String productId) {
        if(quantities.containsKey(productId)){
            return quantities.get(productId);
        }
        return 0f;
    }
    
    public void increment(String productId) {
        if(quantities.containsKey(productId)){
            float count = quantities.get(productId);
            quantities.put(productId,count+1);
        }else {
            quantities.put(productId,1f);
        }
        persist();
    }
    
    /**
     * Adds amount to the current count, or stores it as is for a new product.
     */
    public void addQuantity(String productId,float amount) {
        if(quantities.containsKey(productId)){
            float oldCount = quantities.get(productId);
            quantities.put(productId,oldCount+amount);
        }else {
            quantities.put(productId,amount);
        }
        persist();
    }
    
    /**
     * Only a positive count drops by one, so 1 becomes 0 and 0 stays 0; an unknown product gets no
     * entry.
     */
    public void decrement(String productId) {
        if(quantities.containsKey(productId)){
            float count = quantities.get(productId);
            if(count>0){
                quantities.put(productId,count-1);
            }
        }
        persist();
    }
    
    /**
     * Only existing entries are set to 0; an unknown product stays absent, which getQuantity also
     * reports as 0.
     */
    public void resetQuantity(String productId) {
        if(quantities.containsKey(productId)){
            quantities.put(productId,0f);
        }
    }
    
    private void persist() {
        
    }
}
