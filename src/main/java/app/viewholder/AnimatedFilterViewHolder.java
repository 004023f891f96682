/*
 * Inflates one filter card, fills it in bind and routes taps on the card and its edit and delete
 * buttons through one onClick. bind reads FilterManager and AppPreferences to mark the card of the
 * filter now playing, storing that in the filter's isAnimating; onClick selects the filter in
 * FilterManager and posts a FilterNotifier event for the chosen action.
 */
package app.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.filter.AppPreferences;
import app.filter.FilterManager;
import app.filter.FilterNotifier;
import app.model.Filter;

import com.lannero.eyeshield.R;

/**
 * A card of the filter list. Tapping it selects and plays the filter (a locked one asks for pro
 * instead); its buttons open the editor or delete the filter. The playing filter's card is marked.
 */
public final class AnimatedFilterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /** Cards can be dragged to reorder the list. */
    public boolean dragEnabled = true;
    /**
     * Set by each bind; the holder is reused, so onClick acts on whichever filter was bound last.
     */
    public Filter filter;

    public AnimatedFilterViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_filter_card, parent, false));
        itemView.findViewById(R.id.filter_card_view).setOnClickListener(this);
        itemView.findViewById(R.id.button_edit).setOnClickListener(this);
        itemView.findViewById(R.id.button_delete).setOnClickListener(this);
        // Restore and delete-forever are hidden on this card; only the card, edit and delete get
        // the listener.
        itemView.findViewById(R.id.button_restore).setVisibility(View.GONE);
        itemView.findViewById(R.id.button_delete_forever).setVisibility(View.GONE);
    }

    public void bind(Filter filter) {
        this.filter = filter;
        Context context = itemView.getContext();
        // The card is marked only when a filter is ready, its id equals this card's id and playing
        // is on; with current id 5 and playback paused, card 5 stays unmarked.
        FilterManager manager = FilterManager.getSingleton(context);
        ((TextView) itemView.findViewById(R.id.filter_name)).setText(filter.name);
        itemView.findViewById(R.id.filter_color).setBackgroundColor(filter.color.getColor());
        // The filter shown by the overlay is the current one while it plays.
        filter.isAnimating = manager.isFilterReady() && ((Filter) manager.current).id == filter.id
                && AppPreferences.getInstance(context).isFilterPlaying();
        ((CardView) itemView.findViewById(R.id.filter_card_view))
                .setCardBackgroundColor(filter.isAnimating ? 0xFFFFE0B2 : 0xFFFFFFFF);
    }

    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        FilterManager manager = FilterManager.getSingleton(context);
        AppPreferences settings = AppPreferences.getInstance(context);
        // Delete is checked before the lock, so a locked filter can be deleted without pro; every
        // other tap on a locked filter asks for pro.
        if (view.getId() == R.id.button_delete) {
            FilterNotifier.getInstance().postEvent("com.lannero.screenfilterlibrary.util.DELETE_PRESSED", filter);
        } else if (filter.locked && !settings.isProPurchased()) {
            FilterNotifier.getInstance().postEvent("com.lannero.screenfilterlibrary.util.GET_PRO_PRESSED", "filter");
        } else if (view.getId() == R.id.button_edit) {
            manager.selectFilter(filter);
            FilterNotifier.getInstance().sendFilterEvent(manager.getFilterColor(), context,
                    "com.lannero.screenfilterlibrary.util.EDIT_PRESSED");
        } else {
            // The final branch is the tap on the card itself; playing is set before the play event
            // is sent.
            manager.selectFilter(filter);
            settings.setFilterPlaying(true);
            FilterNotifier.getInstance().sendFilterEvent(manager.getFilterColor(), context,
                    "com.lannero.screenfilterlibrary.util.NOTIFICATION_PLAY_FILTER");
        }
    }
}
