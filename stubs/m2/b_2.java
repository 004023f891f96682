/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.core.Adapter name (nothing builds those kinds): a storage factory.
 */
package m2;

public interface b_2 {
    a_2 a(String fileName);
}
