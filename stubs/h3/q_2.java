/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.ui.holder.MultiViewHolder name (nothing builds those kinds): a WorkManager work spec.
 */
package h3;

public final class q_2 {
    public Object j_2;
}
