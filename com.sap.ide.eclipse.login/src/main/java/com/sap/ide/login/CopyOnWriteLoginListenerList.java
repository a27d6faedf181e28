package com.sap.ide.login;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * The login listeners of one server. Each change copies the list, so that an iteration that runs
 * while listeners are added or removed keeps going over the listeners it started with.
 */
class CopyOnWriteLoginListenerList {

    /**
     * The list is never changed in place; each change replaces it with a new list.
     */
    private List listeners;

    CopyOnWriteLoginListenerList(int capacity) {
        listeners = new ArrayList(capacity);
    }

    /**
     * index must be from 0 to size() inclusive. Otherwise ArrayList.add throws and the field keeps
     * the old list.
     */
    synchronized void add(int index, Object listener) {
        List copy = new ArrayList(listeners);
        copy.add(index, listener);
        listeners = copy;
    }

    synchronized void remove(Object listener) {
        List copy = new ArrayList(listeners);
        // Only the first equal occurrence is removed, and an absent listener leaves the contents
        // as they were.
        copy.remove(listener);
        listeners = copy;
    }

    synchronized int size() {
        return listeners.size();
    }

    synchronized Iterator iterator() {
        // The wrapper makes the iterator's remove throw instead of changing the list.
        return Collections.unmodifiableList(listeners).iterator();
    }
}
