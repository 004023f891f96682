package app.model;

import com.lannero.screenfilterlibrary.model.FilterData;

/**
 * What FilterNotifier hands its observers: an action and its data (a packed colour, an id or
 * null). It is the old library's FilterData, its data being the extra.
 */
public class ActionEvent extends FilterData {
    public final Object data;
    /** The filter an ADD or EDIT_SCHEDULE_PRESSED event is about, if any. */
    public long filterId;

    public ActionEvent(String action, Object data) {
        super(action, data);
        this.data = data;
    }
}
