/*
 * Holds the rate prompt's settings as public mutable fields on one object that the static
 * singleton can keep. The fields are thresholds in days and launches, per-event counters, a debug
 * flag, dialog options and the factory for dialog managers. isOverDate is the shared day-threshold
 * test.
 */
package com.vorlonsoft.android.rate;

import android.annotation.SuppressLint;
import android.content.Context;

import java.util.Date;
import java.util.HashMap;

public final class AppRate {
    @SuppressLint("StaticFieldLeak")
    public static AppRate singleton;
    public final DialogOptions dialogOptions = new DialogOptions();
    /**
     * Day and launch thresholds are bytes, so none can exceed 127; isOverDate takes the same byte
     * type for its interval.
     */
    public byte installDate = 10;
    public byte launchTimes = 10;
    public byte remindInterval = 1;
    public final HashMap<String, Short> customEventsCounts = new HashMap<>();
    public byte remindLaunchTimes = 1;
    public boolean isDebug = false;
    public DialogManager.Factory dialogManagerFactory = new DefaultDialogManager.Factory();
    public final Context context;

    /**
     * Keeps the application context, so the static singleton never holds an Activity.
     */
    public AppRate(Context context) {
        this.context = context.getApplicationContext();
    }

    // Whether at least the given number of days has passed since lastTime.
    public static boolean isOverDate(long lastTime, byte interval) {
        // Days become milliseconds in long arithmetic, so an interval of 10 gives 864,000,000 ms.
        return new Date().getTime() - lastTime >= interval * 24L * 60 * 60 * 1000;
    }
}
