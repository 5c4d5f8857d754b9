/* Stand-in for the app-update library's store check. The store can't be reached here, so no newer version is ever found. */
package com.github.javiersantos.appupdater;

import android.content.Context;
import android.os.AsyncTask;

import com.github.javiersantos.appupdater.enums.UpdateFrom;

public class UtilsAsync {

    /**
     * Looks up the newest version in a store, off the main thread, and tells the listener.
     */
    public static class LatestAppVersion extends AsyncTask<Void, Void, String> {
        private final ShowUpdateListener listener;

        public LatestAppVersion(Context context, Boolean fromUtils, UpdateFrom updateFrom, Object gitHub, ShowUpdateListener listener) {
            this.listener = listener;
        }

        /** The store can't be reached, so no version is known. */
        @Override
        protected String doInBackground(Void... unused) {
            // Always null here, while the library's task fetches the store page to read the latest
            // version.
            return null;
        }

        @Override
        protected void onPostExecute(String latestVersion) {
            listener.onSuccess(latestVersion);
        }
    }
}
