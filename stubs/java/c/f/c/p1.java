/* Stand-in for the serialization library's output writer; only named as a parameter type. */
package c.f.c;

/**
 * Where serialized values are written.
 */
public interface p1 {
}
