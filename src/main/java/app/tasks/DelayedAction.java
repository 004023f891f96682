package app.tasks;

import com.lannero.nightshift.service.OverlayService;

/**
 * Work an OverlayService posts for later. Kind 18 removes the faded-out overlay view.
 */
public final class DelayedAction implements Runnable {
    private final int kind;
    private final OverlayService service;

    public DelayedAction(int kind, OverlayService service) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public void run() {
        if (kind == 18 && service.isOverlayShown()) {
            service.removeOverlay();
        }
    }
}
