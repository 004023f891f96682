package app.model;

/**
 * What FilterNotifier hands its observers: an action and its data (a packed colour, an id or
 * null).
 */
public class ActionEvent {
    public final String action;
    public final Object data;
    /** The filter an ADD or EDIT_SCHEDULE_PRESSED event is about, if any. */
    public long filterId;

    public ActionEvent(String action, Object data) {
        this.action = action;
        this.data = data;
    }
}
