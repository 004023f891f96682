package com.lannero.screenfilterlibrary.util;

import app.filter.FilterNotifier;

import java.util.Observer;

/** The old library's event bus, on the app's (FilterNotifier): its observers hear every post, each a model.FilterData. */
public final class EventBus {
    private static EventBus instance;

    private EventBus() {
    }

    public static synchronized EventBus getInstance() {
        if (instance == null) {
            instance = new EventBus();
        }
        return instance;
    }

    /** Drops this handle only; the app's bus and its other observers stay. */
    public static synchronized void clearInstance() {
        instance = null;
    }

    public void addObserver(Observer observer) {
        FilterNotifier.getInstance().addObserver(observer);
    }

    public void deleteObserver(Observer observer) {
        FilterNotifier.getInstance().deleteObserver(observer);
    }

    public void post(String action) {
        FilterNotifier.getInstance().postEvent(action);
    }
}
