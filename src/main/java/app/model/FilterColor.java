package app.model;

import android.graphics.Color;

/**
 * The filter's overlay colour, one channel per field (0 to 255).
 */
public class FilterColor {
    public int alpha;
    public int red;
    public int green;
    public int blue;

    public FilterColor(int alpha, int red, int green, int blue) {
        this.alpha = alpha;
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    /** The packed ARGB int that the overlay draws. */
    public int getColor() {
        return Color.argb(alpha, red, green, blue);
    }

    public void setColor(int argb) {
        alpha = Color.alpha(argb);
        red = Color.red(argb);
        green = Color.green(argb);
        blue = Color.blue(argb);
    }
}
