package c.g.a.a;

/**
 * Store targets that b_2 switches on to build the rating link.
 */
public enum f_2 {
    GOOGLEPLAY,
    AMAZON,
    SAMSUNG;

    f_2() {
    }
}
