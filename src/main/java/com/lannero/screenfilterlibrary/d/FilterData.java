package com.lannero.screenfilterlibrary.d;

/**
 * The bus payload of the old library's other build: the action and its extra (an id, a colour or
 * null). The current payload, app.model.ActionEvent, is one, with its data as the extra.
 */
public class FilterData extends com.lannero.screenfilterlibrary.model.FilterData {
    public final Object extra;

    public FilterData(String action, Object extra) {
        super(action);
        this.extra = extra;
    }
}
