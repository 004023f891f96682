/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.core.Adapter name (nothing builds those kinds): an analytics consent status.
 */
package app.tabs.config;

public enum b2_2 {
    UNINITIALIZED
}
