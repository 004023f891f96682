package com.lannero.screenfilterlibrary.model;

/**
 * The old library's event bus payload: the action a post carries. The current payload,
 * app.model.ActionEvent, is one, so the old screen reads the current bus's posts.
 */
public class FilterData {
    public final String action;

    public FilterData(String action) {
        this.action = action;
    }
}
