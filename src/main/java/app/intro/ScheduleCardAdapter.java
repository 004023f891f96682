/*
 * Feeds FilterSchedule items to ScheduleViewHolder cards. onAttachedToRecyclerView builds one
 * timed icon scaled to the card height, mirrored in right-to-left locales, and hands it to every
 * holder it creates; onDetachedFromRecyclerView recycles it. Binding reads the card's
 * filterManager.secondary list. When that list has filters, the card shows the schedule's times,
 * filter name and days, and its background animates from the card's current colour to the
 * filter's. When the list is empty, the card shows a placeholder window and a transparent
 * background.
 */
package app.intro;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import anim.AnimationUpdateListener;

import app.filter.ColorAnimator;
import app.filter.FilterUtils;

import days.DayViews;

import com.lannero.eyeshield.R;

import app.model.Filter;
import app.model.FilterSchedule;


import app.viewholder.ScheduleViewHolder;

import java.util.ArrayList;
import java.util.Locale;

public final class ScheduleCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * One bitmap shared by every holder built in onCreateViewHolder; it exists only between
     * onAttachedToRecyclerView, which decodes it, and onDetachedFromRecyclerView, which recycles
     * it.
     */
    public Bitmap timedIcon;
    public final ArrayList items;

    public ScheduleCardAdapter(ArrayList schedules) {
        items = schedules;
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty, and RecyclerView binds only positions below this count, so
        // onBindViewHolder never indexes a null list.
        return items == null ? 0 : items.size();
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        Context context = recyclerView.getContext();

        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Only the artwork's width and height are read here and no pixels are allocated; these
        // sizes feed the scaled decode below.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), R.drawable.timed, bounds);
        // The width below is computed in int arithmetic before Math.round, so it truncates:
        // artwork 201×100 with a 150 px card gives 201*150/100 = 301, not 301.5 rounded up.
        int cardHeight = context.getResources().getDimensionPixelSize(R.dimen.filter_schedule_card_height);
        // Scale the artwork to the card height, keeping its aspect ratio
        timedIcon = FilterUtils.decodeScaledBitmap(context.getResources(), R.drawable.timed,
                Math.round(bounds.outWidth * cardHeight / bounds.outHeight), cardHeight);

        // In right-to-left locales the icon is replaced by a
        // horizontally mirrored copy.
        if (View.LAYOUT_DIRECTION_RTL == TextUtils.getLayoutDirectionFromLocale(Locale.getDefault())) {
            Matrix matrix = new Matrix();
            matrix.postScale(-1, 1);
            // The filter flag asks for smoothed sampling while the flipped copy is drawn; the
            // field then points at the copy.
            timedIcon = Bitmap.createBitmap(timedIcon, 0, 0, timedIcon.getWidth(), timedIcon.getHeight(), matrix, true);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every holder gets the same timedIcon reference, which relies on onAttachedToRecyclerView
        // having decoded it before any holder is created.
        return new ScheduleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_schedule, parent, false), timedIcon);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ScheduleViewHolder card = (ScheduleViewHolder) holder;
        card.filterSchedule = (FilterSchedule) items.get(position);

        // With no filters there is nothing to resolve the schedule's filterId against, so the card
        // falls back to placeholder values.
        if (!((ArrayList) card.filterManager.secondary).isEmpty()) {
            // Zero-padded to two digits: hour 7 and minute 5 render as 07:05.
            card.startTime.setText(String.format(Locale.getDefault(), "%02d:%02d", card.filterSchedule.startHour, card.filterSchedule.startMinute));
            card.endTime.setText(String.format(Locale.getDefault(), "%02d:%02d", card.filterSchedule.endHour, card.filterSchedule.endMinute));
            // The index goes straight into get below, so indexOfFilterId must return a position
            // inside secondary for this schedule's filterId.
            int filterIndex = card.filterManager.indexOfFilterId(card.filterSchedule.filterId);
            // The schedule's filterId is overwritten with the id of the filter found by indexOfFilterId.
            card.filterSchedule.filterId = ((Filter) ((ArrayList) card.filterManager.secondary).get(filterIndex)).staticId;
            card.filterName.setText(((Filter) ((ArrayList) card.filterManager.secondary).get(filterIndex)).name);

            DayViews.bind(card.daysView, card.filterSchedule, card.itemView.getContext(), true);
        }

        else {
            // Placeholder window shown while no filters exist: 20:00 to 05:00, with a dash for the
            // filter name.
            card.startTime.setText(String.format(Locale.getDefault(), "%02d:%02d", 20, 0));
            card.endTime.setText(String.format(Locale.getDefault(), "%02d:%02d", 5, 0));
            card.filterName.setText("-");
        }

        card.updateLabels();

        if (card.filterSchedule.enabled)
            card.activeIcon.setVisibility(View.VISIBLE);
        else card.activeIcon.setVisibility(View.GONE);
        card.updateIndicator();

        if (!((ArrayList) card.filterManager.secondary).isEmpty()) {
            // Looked up again with the filterId rewritten above, so both lookups land on the same
            // filter entry.
            int filterIndex = card.filterManager.indexOfFilterId(card.filterSchedule.filterId);
            int previousColor = card.currentColor;
            int newColor = ((Filter) ((ArrayList) card.filterManager.secondary).get(filterIndex)).color.getColor();

            // A zero colour is fully transparent black, so it is swapped for the other endpoint's
            // RGB at alpha 0 and the card fades rather than passing through black: a new colour
            // 0xFF336699 starts from 0x00336699.
            if (previousColor == 0)
                previousColor = Color.argb(0, Color.red(newColor), Color.green(newColor), Color.blue(newColor));

            // The same swap the other way fades out to the previous colour's RGB; if both colours
            // are 0, both endpoints stay 0.
            if (newColor == 0)
                newColor = Color.argb(0, Color.red(previousColor), Color.green(previousColor), Color.blue(previousColor));

            // A new animator starts on every bind, and each frame over the 800 ms is handed to
            // AnimationUpdateListener along with this card.
            ColorAnimator colorEvaluator = new ColorAnimator(0);
            colorEvaluator.evaluator = new ArgbEvaluator();
            ValueAnimator colorAnimator = ValueAnimator.ofObject(colorEvaluator, previousColor, newColor);
            colorAnimator.setDuration(800);
            colorAnimator.addUpdateListener(new AnimationUpdateListener(2, card));
            colorAnimator.start();
        } else card.background.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Frees the shared icon's pixels; a later reattach decodes a fresh one in
        // onAttachedToRecyclerView.
        timedIcon.recycle();
    }
}
