package format;

import com.shawnlin.numberpicker.NumberPicker;

import java.util.Locale;

/**
 * Formatter of the time pickers; kind 8 shows two digits, so 5 reads "05".
 */
public final class ValueFormatter implements NumberPicker.Formatter {
    public final int kind;

    public ValueFormatter(int kind) {
        this.kind = kind;
    }

    @Override
    public String format(int value) {
        return String.format(Locale.getDefault(), "%02d", value);
    }
}
