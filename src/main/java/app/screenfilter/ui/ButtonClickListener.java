package app.screenfilter.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import app.filter.AppPreferences;
import app.filter.FilterManager;
import app.filter.FilterNotifier;
import app.model.Filter;

import com.lannero.eyeshield.R;

import java.util.Arrays;

/**
 * The app's click listener for buttons whose action needs only their owner; kind picks the
 * action. Kinds 1 and 2 close their owner dialog; kind 4 saves the edited filter and kind 5 the
 * edited schedule; kind 6 makes a new filter and opens it in the editor; kind 7 asks MainActivity
 * for a new schedule; kind 10 sets the edited filter's mode from its preset button (a locked one
 * asks for pro instead).
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public ButtonClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1:
            case 2:
                ((DialogFragment) owner).dismiss();
                break;
            case 4:
                ((EditFilterFragment) owner).saveFilter();
                break;
            case 5:
                ((EditScheduleFragment) owner).saveSchedule();
                break;
            case 6: {
                Context context = view.getContext();
                FilterManager manager = FilterManager.getSingleton(context);
                SharedPreferences prefs = ((AppPreferences) manager.primary).preferences;
                long id = prefs.getLong("lastId", 0L) + 1;
                prefs.edit().putLong("lastId", id).apply();
                // Not saved yet: it joins the list when the editor saves it.
                manager.selectFilter(new Filter(id, id, false, false, context.getString(R.string.new_filter_name, id),
                        0, 4, 83, 0, 0));
                manager.setStrength(4);
                FilterNotifier.getInstance().sendFilterEvent(manager.getFilterColor(), context,
                        "com.lannero.screenfilterlibrary.util.FILTER_CREATED");
                break;
            }
            case 10: {
                LinearLayout[] buttons = (LinearLayout[]) owner;
                int mode = Arrays.asList(buttons).indexOf(view);
                FilterManager manager = FilterManager.getSingleton(view.getContext());
                if (mode != 0 && buttons[mode].getChildAt(0).getVisibility() == View.VISIBLE) {
                    FilterNotifier.getInstance().postEvent("com.lannero.screenfilterlibrary.util.GET_PRO_PRESSED", "modes");
                } else if (manager.isFilterReady()) {
                    manager.keepOriginal();
                    ((Filter) manager.current).mode = mode;
                    manager.setStrength(((Filter) manager.current).strength);
                    FilterNotifier.getInstance().sendFilterEvent(manager.getFilterColor(), view.getContext(),
                            "com.lannero.screenfilterlibrary.util.CONTROLS_MODE_CHANGED");
                }
                break;
            }
            case 7:
                FilterNotifier.getInstance().postEvent("com.lannero.screenfilterlibrary.util.ADD_SCHEDULE_PRESSED", -1);
                break;
        }
    }
}
