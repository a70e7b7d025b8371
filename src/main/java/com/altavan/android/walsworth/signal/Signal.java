package com.altavan.android.walsworth.signal;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A list of handlers that each dispatched value is handed to, in the order they were added.
 */
public class Signal<T> {

    public interface Handler<T> {
        void onDispatch(T value);
    }

    private final List<Handler<T>> _handlers = new CopyOnWriteArrayList<Handler<T>>();

    public void add(Handler<T> handler) {
        _handlers.add(handler);
    }

    public void remove(Handler<T> handler) {
        _handlers.remove(handler);
    }

    public void dispatch(T value) {
        for (Handler<T> handler : _handlers) {
            handler.onDispatch(value);
        }
    }
}
