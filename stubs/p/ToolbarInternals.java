/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.core.Adapter name (nothing builds those kinds): the fields of Toolbar that its item click listener reads.
 */
package p;

public abstract class ToolbarInternals {
    public MenuHostInternals g0;
    public s2_2 i0;
}
