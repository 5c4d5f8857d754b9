/* Stand-in for the app-update library's store check. The store can't be reached here, so no newer version is ever found. */
package c.e.a.a;

import android.content.Context;
import android.os.AsyncTask;

import c.e.a.a.m.d_2;

/**
 * Looks up the newest version in a store, off the main thread, and tells the listener.
 */
public class i_2 extends AsyncTask<Void, Void, String> {
    private final a_2 listener;

    public i_2(Context context, Boolean showIfUpToDate, d_2 store, Object source, a_2 listener) {
        this.listener = listener;
    }

    /** The store can't be reached, so no version is known. */
    @Override
    protected String doInBackground(Void... unused) {
        return null;
    }

    @Override
    protected void onPostExecute(String latestVersion) {
        listener.a(latestVersion);
    }
}
