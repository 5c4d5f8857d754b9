package c.g.a.a;

/**
 * Type of the rate prompt's field i; b_2.d_2 implements it.
 */
public interface c_2 {
}
