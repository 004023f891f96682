package app.intro;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Filter;
import app.viewholder.AnimatedFilterViewHolder;
import app.viewholder.StaticFilterViewHolder;

import java.util.ArrayList;

/**
 * The filter cards of a list: holderClass picks the card, AnimatedFilterViewHolder for the filter
 * list and StaticFilterViewHolder for the deleted filters. The list is the caller's own, so
 * changes to it show after the matching notify call.
 */
public final class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList filters;
    public final Class holderClass;
    /** Where the last removed filter stood, so undo can put it back. */
    public int lastRemovedPosition;

    public FilterAdapter(ArrayList filters, Class holderClass) {
        this.filters = filters;
        this.holderClass = holderClass;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return holderClass == StaticFilterViewHolder.class ? new StaticFilterViewHolder(parent)
                : new AnimatedFilterViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Filter filter = (Filter) filters.get(position);
        if (holder instanceof StaticFilterViewHolder) {
            ((StaticFilterViewHolder) holder).bind(filter);
        } else {
            ((AnimatedFilterViewHolder) holder).bind(filter);
        }
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }
}
