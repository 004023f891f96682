/*
 * Drives drag-to-reorder in a RecyclerView in two modes: mode 0 for Filter items, any other mode
 * for FilterSchedule items. While an item is dragged, onChildDraw lifts it with a translationZ of
 * 6dp, and clearView drops it back to zero. Each move walks the list in adjacent swaps, swaps the
 * sortOrder of every swapped pair and saves both through AppPreferences, then tells the adapter
 * about the move. No swipe directions are enabled.
 */
package screenfilter.ui;

import android.graphics.Canvas;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.filter.AppPreferences;
import app.filter.FilterNotifier;
import app.intro.FilterAdapter;

import app.viewholder.AnimatedFilterViewHolder;
import app.viewholder.ScheduleViewHolder;
import androidx.recyclerview.widget.ItemTouchHelper;

import app.model.Filter;
import app.model.FilterSchedule;


import com.lannero.eyeshield.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ReorderCallback extends ItemTouchHelper.Callback {
	/**
	 * One-shot flag shared by both modes, set in clearView and consumed by the next onChildDraw.
	 */
	public boolean skipElevation;
	public final int mode;
	/**
	 * Reordered in place by onMove, so it must be mutable and hold Filter objects in mode 0 and
	 * FilterSchedule objects otherwise.
	 */
	public final List items;
	public final RecyclerView.Adapter adapter;

	public ReorderCallback(ArrayList items, RecyclerView.Adapter adapter, int mode) {
		super();
		this.mode = mode;
		this.skipElevation = false;
		this.items = items;
		this.adapter = adapter;
	}

	@Override
	public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
		switch (this.mode) {
			case 0:
				super.clearView(recyclerView, viewHolder);
				// Mode 0 resets elevation on the inner card with id filter_card_view, while other
				// modes reset the whole item view.
				final CardView cardView = viewHolder.itemView.findViewById(R.id.filter_card_view);
				cardView.setTranslationZ(0.0f);
				// Setting this makes the next onChildDraw call leave the card at zero instead of lifting it
				// again. That call then clears the flag, so only one redraw is skipped.
				this.skipElevation = true;
				break;
			default:
				super.clearView(recyclerView, viewHolder);
				viewHolder.itemView.setTranslationZ(0.0f);
				this.skipElevation = true;
				break;
		}

	}

	@Override
	public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
		// 983040: drag in all four directions, no swipe
		switch (this.mode) {
			case 0:
				// A holder whose dragEnabled is false returns 0 and cannot be dragged; the cast
				// requires every holder to be an AnimatedFilterViewHolder in mode 0.
				return ((AnimatedFilterViewHolder) viewHolder).dragEnabled ? 983040 : 0;
			default:
				// In other modes every holder must be a ScheduleViewHolder, or this cast fails.
				return ((ScheduleViewHolder) viewHolder).dragEnabled ? 983040 : 0;
		}
	}

	@Override
	public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
		switch (this.mode) {
			case 0:
				super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
				if (this.skipElevation) {
					this.skipElevation = false;
				} else {
					final CardView cardView = viewHolder.itemView.findViewById(R.id.filter_card_view);
					// Converts 6dp to pixels with the screen density, e.g. 6 * 2.0 = 12 px at
					// density 2.
					cardView.setTranslationZ(6.0f * recyclerView.getResources().getDisplayMetrics().density);
				}
				break;
			default:
				super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
				if (this.skipElevation) {
					this.skipElevation = false;
				} else {
					viewHolder.itemView.setTranslationZ(6.0f * recyclerView.getResources().getDisplayMetrics().density);
				}
				break;
		}

	}

	@Override
	public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
		switch (this.mode) {
			case 0:
				final ArrayList<Filter> filters = (ArrayList<Filter>) this.items;
				// Moving down is done as adjacent swaps, so every item in between shifts one
				// place: dragging 0 to 3 swaps (0,1), (1,2), (2,3) and the item ends at index 3.
				if (viewHolder.getBindingAdapterPosition() < target.getBindingAdapterPosition()) {
					for (int i = viewHolder.getBindingAdapterPosition(); i < target.getBindingAdapterPosition(); ++i) {
						Collections.swap(filters, i, i + 1);
						final AppPreferences prefs = AppPreferences.getInstance(recyclerView.getContext());
						final Filter filter = filters.get(i);
						final Filter nextFilter = filters.get(i + 1);
						prefs.getClass();
						// Swapping sortOrder along with each list swap keeps stored order matching
						// list position; both filters of the pair are saved every step.
						final long order = filter.sortOrder;
						filter.sortOrder = nextFilter.sortOrder;
						nextFilter.sortOrder = order;
						prefs.saveFilter(filter);
						prefs.saveFilter(nextFilter);
					}
				} else {
					// Moving up walks back from the source, e.g. 3 to 1 swaps (3,2), then (2,1).
					for (int j = viewHolder.getBindingAdapterPosition(); j > target.getBindingAdapterPosition(); --j) {
						Collections.swap(filters, j, j - 1);
						final AppPreferences prefs = AppPreferences.getInstance(recyclerView.getContext());
						final Filter filter = filters.get(j);
						final Filter previousFilter = filters.get(j - 1);
						prefs.getClass();
						final long order = filter.sortOrder;
						filter.sortOrder = previousFilter.sortOrder;
						previousFilter.sortOrder = order;
						prefs.saveFilter(filter);
						prefs.saveFilter(previousFilter);
					}
				}
				final FilterAdapter filterAdapter = (FilterAdapter) adapter;
				filterAdapter.notifyItemMoved(viewHolder.getBindingAdapterPosition(), target.getBindingAdapterPosition());
				// Only mode 0 posts a list-changed event after the move.
				FilterNotifier.getInstance().postEvent("com.lannero.screenfilterlibrary.util.FILTER_LIST_CHANGED");
				break;
			default:
				int order;
				final int from = order = viewHolder.getBindingAdapterPosition();
				final int to = target.getBindingAdapterPosition();
				// Same stepwise swap as mode 0, but the schedules are stored with updateSchedule.
				if (from < to) {
					for (int i = viewHolder.getBindingAdapterPosition(); i < target.getBindingAdapterPosition(); ++i) {
						Collections.swap(items, i, i + 1);
						final AppPreferences prefs = AppPreferences.getInstance(recyclerView.getContext());
						final FilterSchedule schedule = (FilterSchedule) items.get(i);
						final FilterSchedule nextSchedule = (FilterSchedule) items.get(i + 1);
						prefs.getClass();
						// Here order is just a swap temporary, and its starting value is overwritten.
						// Schedule sortOrder is held in an int, while the filter's is a long.
						order = schedule.sortOrder;
						schedule.sortOrder = nextSchedule.sortOrder;
						nextSchedule.sortOrder = order;
						prefs.updateSchedule(schedule);
						prefs.updateSchedule(nextSchedule);
					}
				} else {
					for (int j = viewHolder.getBindingAdapterPosition(); j > target.getBindingAdapterPosition(); --j) {
						Collections.swap(items, j, j - 1);
						final AppPreferences prefs = AppPreferences.getInstance(recyclerView.getContext());
						final FilterSchedule schedule = (FilterSchedule) items.get(j);
						final FilterSchedule previousSchedule = (FilterSchedule) items.get(j - 1);
						prefs.getClass();
						order = schedule.sortOrder;
						schedule.sortOrder = previousSchedule.sortOrder;
						previousSchedule.sortOrder = order;
						prefs.updateSchedule(schedule);
						prefs.updateSchedule(previousSchedule);
					}
				}
				// Notifies the adapter field directly; no event is posted in this mode.
				this.adapter.notifyItemMoved(viewHolder.getBindingAdapterPosition(), target.getBindingAdapterPosition());
				break;
		}
		// Both modes accept every move.
		return true;
	}

	/**
	 * Left empty because getMovementFlags enables no swipe directions.
	 */
	@Override
	public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
	}
}
