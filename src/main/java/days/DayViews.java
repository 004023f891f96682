package days;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.model.FilterSchedule;

import com.lannero.eyeshield.R;

import java.text.DateFormatSymbols;

/**
 * The seven weekday cells of a schedule, Monday first. prepare fills the row with them; bind
 * marks the schedule's days and, unless read only, lets a tap switch a day on or off.
 */
public final class DayViews {
    private DayViews() {
    }

    public static void prepare(LinearLayout row, boolean readOnly) {
        row.removeAllViews();
        String[] names = new DateFormatSymbols().getShortWeekdays();
        int divider = row.getResources().getDimensionPixelSize(R.dimen.days_divider_width);
        for (int i = 0; i < 7; i++) {
            TextView day = new TextView(row.getContext());
            // getShortWeekdays counts from Sunday at 1: Monday is 2 and Sunday comes last.
            day.setText(names[(i + 1) % 7 + 1]);
            day.setGravity(Gravity.CENTER);
            day.setTextSize(readOnly ? 12 : 16);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.setMarginStart(i == 0 ? 0 : divider);
            row.addView(day, params);
        }
    }

    public static void bind(View row, FilterSchedule schedule, Context context, boolean readOnly) {
        LinearLayout days = (LinearLayout) row;
        for (int i = 0; i < days.getChildCount(); i++) {
            TextView day = (TextView) days.getChildAt(i);
            boolean on = schedule.days.charAt(i) == '1';
            day.setSelected(on);
            day.setBackgroundColor(on ? context.getColor(R.color.orangeA400) : Color.TRANSPARENT);
            day.setTextColor(on ? Color.BLACK : context.getColor(R.color.day_off));
            if (!readOnly) {
                int index = i;
                day.setOnClickListener(v -> {
                    char[] flags = schedule.days.toCharArray();
                    flags[index] = flags[index] == '1' ? '0' : '1';
                    schedule.days = new String(flags);
                    bind(row, schedule, context, false);
                });
            }
        }
    }
}
