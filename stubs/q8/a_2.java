/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.ui.holder.MultiViewHolder name (nothing builds those kinds): Crashlytics' app settings.
 */
package q8;

public final class a_2 {
}
