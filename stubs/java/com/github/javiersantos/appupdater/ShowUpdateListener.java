/* Stand-in for the listener with which the app-update library's AppUpdater tells the user of a newer version. */
package com.github.javiersantos.appupdater;

/**
 * Told the newest version the store knows.
 */
public class ShowUpdateListener {
    public ShowUpdateListener(AppUpdater updater) {
    }

    /** {@code latestVersion} is null when none is known; then there is nothing to tell. */
    public void onSuccess(String latestVersion) {
    }
}
