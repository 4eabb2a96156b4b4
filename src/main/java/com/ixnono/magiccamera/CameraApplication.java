/*
 * The application object: keeps the application context in a static field for code that has no
 * context of its own (ImageActivity's app cache and ad calls), and starts the two ad libraries.
 */
package com.ixnono.magiccamera;

import android.app.Application;
import android.content.Context;

import as.asd.adlibrary.ban.BaLibManager;
import as.asd.adlibrary.screen.ScreenBaLibManager;

public class CameraApplication extends Application {

    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        BaLibManager.getInstance().init(this);
        ScreenBaLibManager.getInstance().init(this);
    }
}
