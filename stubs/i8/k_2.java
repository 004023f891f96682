/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.ui.holder.MultiViewHolder name (nothing builds those kinds): an R8-merged Crashlytics task.
 */
package i8;

public final class k_2 {
    public m_2 e;
}
