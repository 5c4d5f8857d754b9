/* Stand-in for Firebase's FirebaseRemoteConfig of one namespace. No server here: a fetch brings nothing, so values come from the defaults. */
package com.google.firebase.remoteconfig;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;

import java.util.concurrent.Executor;
import java.util.regex.Pattern;

/**
 * The config values of one namespace: with no server, its defaults.
 */
public class FirebaseRemoteConfig {
    private static final Pattern TRUE = Pattern.compile("1|true|t|yes|y|on", Pattern.CASE_INSENSITIVE);

    /** The application context. */
    public final Context context;
    /** Runs the config's work (here on the calling thread). */
    public final Executor executor = Runnable::run;
    /** The defaults. */
    public final ConfigCacheClient defaultConfigsCache = new ConfigCacheClient();
    volatile FirebaseRemoteConfigSettings settings;

    FirebaseRemoteConfig(Context context) {
        this.context = context;
    }

    /** The value of {@code key} as a boolean: nothing is ever fetched, so the default, else false. */
    public boolean getBoolean(String key) {
        // Firebase looks first in the activated configs and only then in the defaults; this stub
        // reads only the defaults.
        String value = defaultConfigsCache.get(key);
        return value != null && TRUE.matcher(value).matches();
    }

    /** Fetches and activates; with no server nothing is fetched, so nothing new is activated (false). */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }
}
