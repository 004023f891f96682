/*
 * Compile-level stand-in for appcompat's ListPopupWindow internals, which only the unused kind 1
 * of app.screenfilter.ui.SpinnerSelectionListener names; nothing constructs that kind.
 */
package p;

public class y1_2 {
    public o1_2 z;
}
