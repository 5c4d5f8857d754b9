/* Stand-in for Firebase's FirebaseApp: the holder of its components (here the remote config). */
package com.google.firebase;

import android.content.Context;

import com.google.firebase.remoteconfig.RemoteConfigComponent;

/**
 * The app of the current application process; made anew when the application changes.
 */
public class FirebaseApp {
    private static FirebaseApp instance;

    /** The app's components. */
    public final ComponentRuntime componentRuntime;
    private final Context application;

    private FirebaseApp(Context application) {
        this.application = application;
        this.componentRuntime = new ComponentRuntime(new RemoteConfigComponent(application));
    }

    /** The app of the current application. */
    public static synchronized FirebaseApp getInstance() {
        Context application = currentApplication();
        // Unlike Firebase, whose getInstance throws IllegalStateException when no default app was
        // initialized, this stub makes an app on the first call and again whenever the current
        // application differs.
        if (instance == null || instance.application != application) {
            instance = new FirebaseApp(application);
        }
        return instance;
    }

    /** Checks the app is usable; it always is. */
    public void checkNotDeleted() {
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Gives a component by its class. */
    public static class ComponentRuntime {
        private final RemoteConfigComponent remoteConfig;

        ComponentRuntime(RemoteConfigComponent remoteConfig) {
            this.remoteConfig = remoteConfig;
        }

        /** The component of {@code type}, or null when the app has none. */
        public <T> T get(Class<T> type) {
            return type == RemoteConfigComponent.class ? type.cast(remoteConfig) : null;
        }
    }
}
