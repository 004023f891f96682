/*
 * Handles a tap on one palette tile. It starts the filter if it is neither on nor starting, sets
 * the filter strength to this tile's index, and leaves only the tapped view selected. It then
 * broadcasts the new filter colour with a palette-tile-changed event.
 */
package screenfilter.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import app.filter.FilterManager;
import app.filter.FilterNotifier;

public final class PaletteTileClickListener implements View.OnClickListener {
	public final int index;
	public final LinearLayout container;

	public PaletteTileClickListener(LinearLayout container, final int index) {
		this.index = index;
		this.container = container;
	}

	@Override
	public void onClick(final View view) {
		final FilterManager filterManager = FilterManager.getSingleton(view.getContext());
		if (!filterManager.isFilterOn() && !filterManager.isFilterStarting()) {
			filterManager.startFilter(view.getContext());
		}
		filterManager.setStrength(this.index);
		// The tiles sit at the even child positions of the container
		for (int i = 0; i < 8; ++i) {
			// Index i * 2 reaches children 0, 2, ... 14, so the container needs at least 15
			// children with a CardView at each even position, or the cast or the call fails.
			final CardView cardView = (CardView) this.container.getChildAt(i * 2);
			cardView.setSelected(false);
		}
		// Clearing all tiles first and then selecting the tapped one leaves exactly one tile
		// selected.
		view.setSelected(true);
		FilterNotifier.getInstance().sendFilterEvent(filterManager.getFilterColor(), view.getContext(), "com.lannero.screenfilterlibrary.util.PALETTE_TILE_CHANGED");
	}
}
