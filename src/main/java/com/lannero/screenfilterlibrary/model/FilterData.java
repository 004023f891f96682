package com.lannero.screenfilterlibrary.model;

/**
 * The old library's event bus payload: the action a post carries and its extra (an id, a colour
 * or null). The current payload, app.model.ActionEvent, is one, with its data as the extra, so the
 * old screens read the current bus's posts.
 */
public class FilterData {
    public final String action;
    public final Object extra;

    public FilterData(String action, Object extra) {
        this.action = action;
        this.extra = extra;
    }
}
