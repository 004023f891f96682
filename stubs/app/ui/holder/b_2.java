/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.ui.holder.MultiViewHolder name (nothing builds those kinds): Lottie's network file extensions.
 */
package app.ui.holder;

public enum b_2 {
    JSON(".json"),
    ZIP(".zip"),
    GZIP(".gz");

    public final String x;

    b_2(String x) {
        this.x = x;
    }
}
