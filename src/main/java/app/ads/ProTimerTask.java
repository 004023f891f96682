/*
 * Runs on the Timer's background thread and hands its work to the main thread. Kinds 0 and 1 post
 * a PagerAdvanceTask for the target pager; other kinds post a DeferredAction of kind 2 for a
 * ProUpgradeActivity. The main-looper Handler keeps the view changes on the UI thread.
 */
package app.ads;

import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

import androidx.viewpager.widget.ViewPager;

import actions.DeferredAction;

import com.lannero.nightshift.activity.ProUpgradeActivity;

import java.util.TimerTask;

public final class ProTimerTask extends TimerTask {
    public final int kind;
    public final KeyEvent.Callback target;

    /**
     * callback must be a ViewPager for kinds 0 and 1 and a ProUpgradeActivity otherwise, or the
     * cast in run throws ClassCastException.
     */
    public ProTimerTask(KeyEvent.Callback callback, int kind) {
        this.kind = kind;
        this.target = callback;
    }

    @Override
    public final void run() {
        Handler handler;
        switch (kind) {
            case 0:
                handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new PagerAdvanceTask((ViewPager) target, 0), 0);
                return;
            case 1:
                handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new PagerAdvanceTask((ViewPager) target, 1), 0);
                return;
            default:
                handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new DeferredAction(2, (ProUpgradeActivity) target), 0);
                return;
        }
    }
}
