package app.filter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import app.model.ActionEvent;

import java.util.Observable;

/**
 * The app's event bus. Observers get an ActionEvent for each post; sendFilterEvent also hands the
 * action and its int data to OverlayService.
 */
public final class FilterNotifier extends Observable {
    public static FilterNotifier instance;

    public static synchronized FilterNotifier getInstance() {
        if (instance == null) {
            instance = new FilterNotifier();
        }
        return instance;
    }

    public void postEvent(String action) {
        postEvent(action, null);
    }

    /** The old library's name for postEvent(action). */
    public void post(String action) {
        postEvent(action);
    }

    public void postEvent(String action, Object data) {
        setChanged();
        notifyObservers(new ActionEvent(action, data));
    }

    public void sendFilterEvent(int data, Context context, String action) {
        Intent intent = new Intent().setComponent(new ComponentName(context, "com.lannero.nightshift.service.OverlayService"))
                .putExtra("com.lannero.screenfilterlibrary.service.KEY_ACTION", action)
                .putExtra("com.lannero.screenfilterlibrary.service.KEY_DATA_INT", data);
        ContextCompat.startForegroundService(context, intent);
        postEvent(action, data);
    }

    /** Brings back the notification of a filter that is not playing. */
    public void restore(Context context) {
        sendFilterEvent(0, context, "com.lannero.screenfilterlibrary.util.NOTIFICATION_PAUSE_FILTER");
    }
}
