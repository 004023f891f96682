package widget;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * One slider row of the filter editor: a title, the value and a SeekBar (layout view_slider, which
 * the editor inflates into it).
 */
public class SliderView extends LinearLayout {
    public int index;
    public SeekBar seekBar;
    public TextView titleText;
    public TextView progressText;
    /** The last value the listener accepted, put back when a change is refused. */
    public int lastProgress;

    public SliderView(Context context) {
        super(context);
    }

    public void setText(int title) {
        titleText.setText(title);
    }

    public void setMax(int max) {
        seekBar.setMax(max);
    }

    /** Also lets the SeekBar take touches again after a warning dialog blocked them. */
    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        seekBar.setOnTouchListener(null);
        seekBar.setOnSeekBarChangeListener(listener);
    }

    public void initProgress(int progress) {
        lastProgress = progress;
        setProgress(progress);
    }

    public void setProgress(int progress) {
        seekBar.setProgress(progress);
        showProgress(progress);
    }

    public void showProgress(int progress) {
        progressText.setText(String.valueOf(progress));
    }
}
