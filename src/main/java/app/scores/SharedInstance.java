package app.scores;

import c.f.a.b.g.d_2;

public final class SharedInstance implements d_2 {
    /**
     * Single shared instance; the class has no fields, so one object serves all callers.
     */
    public static final SharedInstance INSTANCE = new SharedInstance();
}
