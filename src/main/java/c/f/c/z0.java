/*
 * Declares seven operations on values of type T; e writes a value to a p1 and may throw.
 */
package c.f.c;

public interface z0<T> {
    void a(T target, T source);

    boolean b(T value);

    boolean c(T first, T second);

    int d(T value);

    void e(T value, p1 output) throws i_2.c_2;

    void f(T value);

    int g(T value);
}
