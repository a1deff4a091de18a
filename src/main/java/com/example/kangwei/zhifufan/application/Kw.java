/*
 * Application subclass that keeps process-wide static state: the application context, the Kw
 * instance and a list of live activities. onCreate fills these and registers Weixin credentials
 * with the share SDK. addActivity, removeActivity and killProcess work only after onCreate has
 * created the list. killProcess finishes each tracked activity and then kills the app's own
 * process.
 */
package com.example.kangwei.zhifufan.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;

public class Kw extends Application{
    private final String TAG = "tag";
    public static Context applicationContext;
    private static Kw instance;
    private static ArrayList<Activity> activities;

    @Override
    public void onCreate() {
        super.onCreate();
        applicationContext = this;
        activities = new ArrayList<>();
        instance = this;
        UMShareAPI.get(this);
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID","YOUR_WEIXIN_APP_SECRET");
    }
    /**
     * get instance of Kw
     */
    public synchronized static Kw getAllInstance() {
        // Returns the instance stored by onCreate, and constructs a new Kw only if none has been
        // stored yet.
        if (instance == null) {
            instance = new Kw();
        }
        return instance;
    }

    /**
     * add Activity
     */
    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * remove Activity, once it is destroyed
     */
    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 遍历所有Activity并finish
     */
    public static void killProcess() {
        for (Activity activity : activities) {
            if (activity != null)
                activity.finish();
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }
    public static Kw getInstance(){
        return instance;
    }

}
