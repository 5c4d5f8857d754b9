/* Stand-in for the services library's enum; only its name() is used. */
package c.f.a.b.e.c;

/**
 * An enum whose constant name is logged.
 */
public enum l0 {
    a
}
