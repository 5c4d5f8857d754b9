package c.g.a.a;

/**
 * Defaults: a starts true and the store target is Google Play.
 */
public final class d_2 {
    public boolean a = true;
    public f_2 b = f_2.GOOGLEPLAY;
}
