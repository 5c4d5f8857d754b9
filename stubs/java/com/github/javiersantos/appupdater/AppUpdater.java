/* Stand-in for the app-update library's AppUpdater: its settings and its running check. */
package com.github.javiersantos.appupdater;

import android.content.Context;

import com.github.javiersantos.appupdater.enums.Display;
import com.github.javiersantos.appupdater.enums.UpdateFrom;

/**
 * An update check's settings.
 */
public class AppUpdater {
    /** The context the check runs for. */
    public final Context context;
    /** How a newer version is made known. */
    public Display display;
    /** The store looked up. */
    public UpdateFrom updateFrom;
    /** The running check. */
    public UtilsAsync.LatestAppVersion latestAppVersion;

    public AppUpdater(Context context) {
        this.context = context;
    }
}
