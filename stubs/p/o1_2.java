/*
 * Compile-level stand-in for appcompat's DropDownListView, which only the unused kind 1 of
 * app.screenfilter.ui.SpinnerSelectionListener names.
 */
package p;

public class o1_2 {
    public void setListSelectionHidden(boolean hidden) {
    }
}
