/*
 * Compile-level stand-in for a library internal that only unused library residue names
 * (billing.threading.NamedThreadFactory): it lets that file compile.
 */
package z3;

public final class a_2 {
}
