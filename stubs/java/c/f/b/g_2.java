/* Stand-in for the app-services library's default app: the holder of its components (here the remote config). */
package c.f.b;

import android.content.Context;

import c.f.b.x.q;

/**
 * The app of the current application process; made anew when the application changes.
 */
public class g_2 {
    private static g_2 instance;

    /** The app's components. */
    public final Components d;
    private final Context application;

    private g_2(Context application) {
        this.application = application;
        this.d = new Components(new q(application));
    }

    /** The app of the current application. */
    public static synchronized g_2 b() {
        Context application = currentApplication();
        if (instance == null || instance.application != application) {
            instance = new g_2(application);
        }
        return instance;
    }

    /** Checks the app is usable; it always is. */
    public void a() {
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
    public static class Components {
        private final q remoteConfig;

        Components(q remoteConfig) {
            this.remoteConfig = remoteConfig;
        }

        /** The component of {@code type}, or null when the app has none. */
        public <T> T a(Class<T> type) {
            return type == q.class ? type.cast(remoteConfig) : null;
        }
    }
}
