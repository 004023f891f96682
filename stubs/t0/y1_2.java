/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.ui.holder.MultiViewHolder and app.core.Adapter name (nothing builds those kinds): WindowInsetsCompat.
 */
package t0;

public class y1_2 {
    public v1 a;

    public int d() {
        return 0;
    }
}
