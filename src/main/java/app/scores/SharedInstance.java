package app.scores;

import com.google.android.gms.tasks.OnCompleteListener;

/**
 * Told when the remote config's fetch and activate completes; nothing more is done then.
 */
public final class SharedInstance implements OnCompleteListener {
    /**
     * Single shared instance; the class has no fields, so one object serves all callers.
     */
    public static final SharedInstance INSTANCE = new SharedInstance();
}
