package app.screenfilter.ui;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.filter.AppPreferences;
import app.filter.FilterManager;
import app.filter.FilterNotifier;
import app.intro.FilterAdapter;

import androidx.recyclerview.widget.SimpleItemAnimator;

import com.lannero.eyeshield.R;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Observer;

import androidx.fragment.app.Fragment;
import app.model.Filter;

/**
 * Subclasses supply setupAdapter. onAttach calls it only after settings and filterManager are set.
 * Observer registration in onResume is always paired with removal in onPause.
 */
public abstract class BaseFilterFragment extends Fragment implements Observer {

    public FilterAdapter adapter;
    public FilterManager filterManager;
    public AppPreferences settings;
    public FilterNotifier filterEvents;

    @Override
    public void onResume() {
        super.onResume();

        filterEvents = FilterNotifier.getInstance();
        // The shared notifier holds a strong reference to each observer, so this registration must
        // be undone in onPause.
        filterEvents.addObserver(this);
    }

    @Override
    public void onPause() {
        filterEvents.deleteObserver(this);

        super.onPause();
    }

    /**
     * Filter Adapter Helper
     */
    public abstract void setupAdapter();

    /**
     * RecyclerView Helper
     */
    public final void setupRecycler(View view) {

        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);

        // Disable change animations on the item animator
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        // requireNonNull throws if the RecyclerView has no item animator, and the cast requires it
        // to be a SimpleItemAnimator.
        Objects.requireNonNull(itemAnimator).setSupportsChangeAnimations(false);

        // The layout manager must be set before the scroll call below. If the current filter is
        // not in the list, indexOf returns -1 and the position is clamped to 0.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), getResources().getInteger(R.integer.num_columns)));

        // Scroll recycler to position
        recyclerView.getLayoutManager().scrollToPosition(
                Math.max(((ArrayList) filterManager.secondary).indexOf((Filter) filterManager.current), 0));

        // The adapter comes from setupAdapter in onAttach, so onAttach must have run before this.
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        settings = AppPreferences.getInstance(context);
        filterManager = FilterManager.getSingleton(context);
        setupAdapter();
    }

}
