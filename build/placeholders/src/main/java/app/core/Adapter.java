package app.core;
/* Build placeholder: stands in while the real class is not in the build yet (build/excluded-sources.txt). */
public class Adapter {
    public Object delegate;
    public void updateColorPicker(androidx.cardview.widget.CardView b, android.widget.LinearLayout l, android.widget.TextView t) {}
}
