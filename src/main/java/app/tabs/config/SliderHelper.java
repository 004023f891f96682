package app.tabs.config;

import android.view.View;

import app.filter.FilterManager;
import app.model.Filter;

import widget.SliderView;

/**
 * Shows the sliders the current filter's mode uses: intensity and dim (0 and 1) for the
 * temperature and colour modes, red, green, blue and alpha (2 to 5) for the RGB mode.
 */
public final class SliderHelper {
    public final int kind;

    public SliderHelper(int kind) {
        this.kind = kind;
    }

    public void bindSlider(SliderView slider, int index) {
        Filter current = (Filter) FilterManager.getSingleton(slider.getContext()).current;
        slider.setVisibility((index < 2) == (current.mode != 2) ? View.VISIBLE : View.GONE);
    }
}
