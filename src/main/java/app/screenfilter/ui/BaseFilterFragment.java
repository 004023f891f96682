package app.screenfilter.ui;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.filter.AppPreferences;
import app.filter.FilterManager;
import app.filter.FilterNotifier;
import app.intro.FilterAdapter;

import layout.i_2;

import com.lannero.eyeshield.R;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Observer;

import m1.q_2;
import app.model.Filter;

/**
 * Subclasses supply setupAdapter. v calls it only after settings and filterManager are set.
 * Observer registration in D is always paired with removal in E.
 */
public abstract class BaseFilterFragment extends q_2 implements Observer {

    public FilterAdapter adapter;
    public FilterManager filterManager;
    public AppPreferences settings;
    public FilterNotifier filterEvents;

    @Override
    public void D() {
        a0_3 = true;

        filterEvents = FilterNotifier.getInstance();
        // The shared notifier holds a strong reference to each observer, so this registration must
        // be undone in E.
        filterEvents.addObserver(this);
    }

    @Override
    public void E() {
        filterEvents.deleteObserver(this);

        a0_3 = true;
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
        i_2 itemAnimator = (i_2) recyclerView.getItemAnimator();
        // requireNonNull throws if the RecyclerView has no item animator, and the cast requires it
        // to be an i_2.
        Objects.requireNonNull(itemAnimator).g = false;

        // The layout manager must be set before the scroll call below. If the current filter is
        // not in the list, indexOf returns -1 and the position is clamped to 0.
        recyclerView.setLayoutManager(new GridLayoutManager(l().getInteger(R.integer.num_columns)));

        // Scroll recycler to position
        recyclerView.getLayoutManager().C0(recyclerView,
                Math.max(((ArrayList) filterManager.secondary).indexOf((Filter) filterManager.current), 0));

        // The adapter comes from setupAdapter in v, so v must have run before this.
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void v(Context context) {
        super.v(context);

        settings = AppPreferences.getInstance(context);
        filterManager = FilterManager.getSingleton(context);
        setupAdapter();
    }

}
