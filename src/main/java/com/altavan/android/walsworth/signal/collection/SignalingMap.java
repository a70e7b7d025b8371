package com.altavan.android.walsworth.signal.collection;

import com.altavan.android.walsworth.signal.Signal;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An insertion-ordered map that dispatches the values put into it and removed from it.
 */
public class SignalingMap<K, V> {
    private final Map<K, V> _map = Collections.synchronizedMap(new LinkedHashMap<K, V>());
    private final Signal<List<V>> _addSignal = new Signal<List<V>>();
    private final Signal<List<V>> _removeSignal = new Signal<List<V>>();

    public Signal<List<V>> getAddSignal() {
        return _addSignal;
    }

    public Signal<List<V>> getRemoveSignal() {
        return _removeSignal;
    }

    /**
     * A value that replaces another under the same key is reported as a removal, then an addition.
     */
    public V put(K key, V value) {
        V old = _map.put(key, value);
        if (old != null) {
            _removeSignal.dispatch(Collections.singletonList(old));
        }
        _addSignal.dispatch(Collections.singletonList(value));
        return old;
    }

    public V remove(K key) {
        V old = _map.remove(key);
        if (old != null) {
            _removeSignal.dispatch(Collections.singletonList(old));
        }
        return old;
    }

    public V get(K key) {
        return _map.get(key);
    }

    public Collection<V> values() {
        return clone().values();
    }

    /**
     * A snapshot that later changes to this map do not reach.
     */
    @Override
    public Map<K, V> clone() {
        synchronized (_map) {
            return new LinkedHashMap<K, V>(_map);
        }
    }
}
