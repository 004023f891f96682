/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.ui.holder.MultiViewHolder name (nothing builds those kinds): WorkManager's set of constraint trackers.
 */
package n4;

public final class d_2 {
    public Object y;
    public Object z;
    public Object A;
    public Object B;
    public Object C;
}
