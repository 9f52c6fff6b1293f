/*
 * Application subclass that keeps a static reference to itself so getContext works anywhere;
 * onCreate always overwrites it, while setApplicationInstance only fills it while still null.
 */
package com.garronex;

import android.app.Application;
import android.content.Context;

import com.gzyouai.publicsdk.application.PoolSDKApplication;

public class SophiaApplication extends PoolSDKApplication {
    private static Application _instance;

    public static Context getContext() {
        return _instance;
    }

    public static void setApplicationInstance(Application application) {
        if (null == _instance) {
            _instance = application;
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
        _instance = this;
    }
}
