/*
 * Adapts a list of filters for a spinner and restyles each row in a light sans-serif face: 28 sp
 * with the theme's secondary text colour in the closed view, 20 sp in the drop-down. Whether a row
 * is enabled is recomputed on every call. The check uses preference and FilterManager singletons
 * fetched once in the constructor, so a purchase takes effect on the next redraw.
 */
package app.intro;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.filter.AppPreferences;
import app.filter.FilterManager;
import app.filter.FilterUtils;

import com.lannero.eyeshield.R;

import app.model.Filter;

import java.util.ArrayList;

/**
 * Spinner of filter names. Premium filters are disabled unless the user has premium. Enabling is
 * decided by looking up scheduleStore.secondary at the row's position, not the adapter's own list.
 * That list must therefore be in the same order and no longer than filters.
 */
public final class ScheduleSpinnerAdapter extends ArrayAdapter {
    public final FilterManager scheduleStore;
    public final AppPreferences settings;

    public ScheduleSpinnerAdapter(Context context, ArrayList filters) {
        super(context, android.R.layout.simple_spinner_item, filters);
        settings = AppPreferences.getInstance(context);
        scheduleStore = FilterManager.getSingleton(context);
    }

    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = super.getDropDownView(position, convertView, parent);
        TextView textView = (TextView) view;
        textView.setTextSize(20);
        textView.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
        // setEnabled only changes how the row looks; isEnabled below is what makes a locked row
        // unselectable in the drop-down.
        view.setEnabled((settings.isProPurchased()) || !((Filter) ((ArrayList) scheduleStore.secondary).get(position)).isLocked());
        return view;
    }

    @Override
    public final boolean isEnabled(int position) {
        // When premium is purchased the lookup is short-circuited. Otherwise the position indexes
        // secondary directly, and a position past its end makes ArrayList.get throw
        // IndexOutOfBoundsException.
        return (settings.isProPurchased()) || !((Filter) ((ArrayList) scheduleStore.secondary).get(position)).isLocked();
    }

    @Override
    public final View getView(int location, View convertView, ViewGroup parent) {
        View view = super.getView(location, convertView, parent);
        TextView textView = (TextView) view;
        textView.setTextSize(28);
        textView.setTextColor(FilterUtils.resolveThemeAttribute(view.getContext(), R.attr.text_color_secondary));
        textView.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
        view.setEnabled((settings.isProPurchased()) || !((Filter) ((ArrayList) scheduleStore.secondary).get(location)).isLocked());
        return view;
    }
}
