package screenfilter.ui;

import android.graphics.Canvas;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.filter.AppPreferences;
import app.filter.FilterNotifier;
import app.intro.FilterAdapter;

import app.viewholder.AnimatedFilterViewHolder;
import app.viewholder.ScheduleViewHolder;

import app.model.Filter;
import app.model.FilterSchedule;

import layout.i1_2;
import layout.j0;
import layout.v_2;

import com.lannero.eyeshield.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Drag-to-reorder for two lists: mode 0 handles Filter items in AnimatedFilterViewHolder rows, and
 * any other mode handles FilterSchedule items in ScheduleViewHolder rows. The casts below fail if
 * the mode does not match the list and holder types.
 */
public final class ReorderCallback extends v_2 {
	public boolean skipElevation;
	public final int mode;
	public final List items;
	public final j0 adapter;

	public ReorderCallback(ArrayList items, j0 adapter, int mode) {
		super();
		this.mode = mode;
		this.a = -1;
		this.skipElevation = false;
		this.items = items;
		this.adapter = adapter;
	}

	@Override
	public void a(RecyclerView recyclerView, i1_2 viewHolder) {
		switch (this.mode) {
			case 0:
				super.a(recyclerView, viewHolder);
				final CardView cardView = viewHolder.a.findViewById(R.id.filter_card_view);
				cardView.setTranslationZ(0.0f);
				// Setting this makes the next f call leave the card at zero instead of lifting it
				// again. That call then clears the flag, so only one redraw is skipped.
				this.skipElevation = true;
				break;
			default:
				super.a(recyclerView, viewHolder);
				viewHolder.a.setTranslationZ(0.0f);
				this.skipElevation = true;
				break;
		}

	}

	@Override
	public int d(i1_2 viewHolder) {
		// 983040: drag in all four directions, no swipe
		switch (this.mode) {
			case 0:
				return ((AnimatedFilterViewHolder) viewHolder).dragEnabled ? 983040 : 0;
			default:
				return ((ScheduleViewHolder) viewHolder).dragEnabled ? 983040 : 0;
		}
	}

	@Override
	public void f(Canvas canvas, RecyclerView recyclerView, i1_2 viewHolder, float f, float f2, int n, boolean b) {
		switch (this.mode) {
			case 0:
				super.f(canvas, recyclerView, viewHolder, f, f2, n, b);
				if (this.skipElevation) {
					this.skipElevation = false;
				} else {
					final CardView cardView = viewHolder.a.findViewById(R.id.filter_card_view);
					// 6 dp converted to pixels. For example, a density of 2.0 gives a lift of 12
					// px.
					cardView.setTranslationZ(6.0f * recyclerView.getResources().getDisplayMetrics().density);
				}
				break;
			default:
				super.f(canvas, recyclerView, viewHolder, f, f2, n, b);
				if (this.skipElevation) {
					this.skipElevation = false;
				} else {
					viewHolder.a.setTranslationZ(6.0f * recyclerView.getResources().getDisplayMetrics().density);
				}
				break;
		}

	}

	@Override
	public void g(RecyclerView recyclerView, i1_2 viewHolder, i1_2 target) {
		switch (this.mode) {
			case 0:
				final ArrayList<Filter> filters = (ArrayList<Filter>) this.items;
				// Adjacent swaps walk the item one step at a time, and every item in between
				// shifts by one. Moving from 1 to 4 swaps (1,2), (2,3), then (3,4).
				if (viewHolder.b() < target.b()) {
					for (int i = viewHolder.b(); i < target.b(); ++i) {
						Collections.swap(filters, i, i + 1);
						final AppPreferences prefs = AppPreferences.getInstance(recyclerView.getContext());
						final Filter screenFilter = (Filter) filters.get(i);
						final Filter screenFilter2 = (Filter) filters.get(i + 1);
						prefs.getClass();
						// The two sortOrder values are exchanged along with the positions. The
						// stored orders stay the same set of values and follow the new indices,
						// and both items are saved on every step.
						final long order = screenFilter.sortOrder;
						screenFilter.sortOrder = screenFilter2.sortOrder;
						screenFilter2.sortOrder = order;
						prefs.saveFilter(screenFilter);
						prefs.saveFilter(screenFilter2);
					}
				} else {
					for (int j = viewHolder.b(); j > target.b(); --j) {
						Collections.swap(filters, j, j - 1);
						final AppPreferences prefs = AppPreferences.getInstance(recyclerView.getContext());
						final Filter screenFilter3 = (Filter) filters.get(j);
						final Filter screenFilter4 = (Filter) filters.get(j - 1);
						prefs.getClass();
						final long order = screenFilter3.sortOrder;
						screenFilter3.sortOrder = screenFilter4.sortOrder;
						screenFilter4.sortOrder = order;
						prefs.saveFilter(screenFilter3);
						prefs.saveFilter(screenFilter4);
					}
				}
				final j0 adapter = this.adapter;
				final FilterAdapter filterAdapter = (FilterAdapter) adapter;
				filterAdapter.a.c(viewHolder.b(), target.b());
				// Only the filter mode sends a list-changed broadcast. The schedule mode below
				// does not.
				FilterNotifier.getInstance().postEvent("com.lannero.screenfilterlibrary.util.FILTER_LIST_CHANGED");
				break;
			default:
				int k;
				final int from = k = viewHolder.b();
				final int to = target.b();
				final List items = this.items;
				if (from < to) {
					for (int l = viewHolder.b(); l < target.b(); ++l) {
						Collections.swap(items, l, l + 1);
						final AppPreferences prefs = AppPreferences.getInstance(recyclerView.getContext());
						final FilterSchedule filterSchedule = (FilterSchedule) items.get(l);
						final FilterSchedule filterSchedule2 = (FilterSchedule) items.get(l + 1);
						prefs.getClass();
						// Here k is just a swap temporary, and its starting value is overwritten.
						// Schedule sortOrder is held in an int, while the filter's is a long.
						k = filterSchedule.sortOrder;
						filterSchedule.sortOrder = filterSchedule2.sortOrder;
						filterSchedule2.sortOrder = k;
						prefs.saveSchedule(filterSchedule);
						prefs.saveSchedule(filterSchedule2);
					}
				} else {
					for (int i2 = viewHolder.b(); i2 > target.b(); --i2) {
						Collections.swap(items, i2, i2 - 1);
						final AppPreferences prefs = AppPreferences.getInstance(recyclerView.getContext());
						final FilterSchedule filterSchedule3 = (FilterSchedule) items.get(i2);
						final FilterSchedule filterSchedule4 = (FilterSchedule) items.get(i2 - 1);
						prefs.getClass();
						k = filterSchedule3.sortOrder;
						filterSchedule3.sortOrder = filterSchedule4.sortOrder;
						filterSchedule4.sortOrder = k;
						prefs.saveSchedule(filterSchedule3);
						prefs.saveSchedule(filterSchedule4);
					}
				}
				this.adapter.a.c(viewHolder.b(), target.b());
				break;
		}

	}
}
