/*
 * A RecyclerView card for one deleted filter, reusing the filter card layout with edit and delete
 * hidden. bind stores the filter and paints its name and colour. Both visible buttons share
 * onClick, which moves the filter out of the deleted id set, has the filter manager reload its
 * filters and posts an event carrying the filter.
 */
package app.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.filter.AppPreferences;
import app.filter.FilterManager;
import app.filter.FilterNotifier;
import app.model.Filter;

import com.lannero.eyeshield.R;

/** A card of the deleted filters: restore it, or delete it forever. */
public final class StaticFilterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public Filter filter;

    public StaticFilterViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_filter_card, parent, false));
        itemView.findViewById(R.id.button_restore).setOnClickListener(this);
        itemView.findViewById(R.id.button_delete_forever).setOnClickListener(this);
        itemView.findViewById(R.id.button_edit).setVisibility(View.GONE);
        itemView.findViewById(R.id.button_delete).setVisibility(View.GONE);
    }

    public void bind(Filter filter) {
        // Kept for onClick, which acts on the filter bound last.
        this.filter = filter;
        ((TextView) itemView.findViewById(R.id.filter_name)).setText(filter.name);
        itemView.findViewById(R.id.filter_color).setBackgroundColor(filter.color.getColor());
    }

    /** Restore puts the filter back into the filter list; delete forever drops it for good. */
    @Override
    public void onClick(View view) {
        AppPreferences prefs = AppPreferences.getInstance(view.getContext());
        // The button id picks the target set: restore moves the filter from SetOfIdsDeleted into
        // SetOfIds, and delete forever passes null as the target.
        prefs.moveFilter(filter, "SetOfIdsDeleted", view.getId() == R.id.button_restore ? "SetOfIds" : null);
        FilterManager.getSingleton(view.getContext()).initFilters();
        FilterNotifier.getInstance().postEvent(view.getId() == R.id.button_restore
                ? "com.lannero.screenfilterlibrary.util.RESTORE_DELETED_PRESSED"
                : "com.lannero.screenfilterlibrary.util.DELETE_FOREVER_PRESSED", filter);
    }
}
