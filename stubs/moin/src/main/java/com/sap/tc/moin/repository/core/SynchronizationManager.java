// Stand-in for the metamodel repository runtime (MOIN): an in-memory store of model elements and links.
package com.sap.tc.moin.repository.core;

import java.util.concurrent.locks.ReentrantReadWriteLock;

/** Serializes access to one session's model: shared reads, one writer at a time. */
public final class SynchronizationManager {

    private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

    private final Object prohibitWriteSyncObject = new Object();

    public void acquireReadLock() {
        lock.readLock().lock();
    }

    public void releaseReadLock() {
        lock.readLock().unlock();
    }

    public Object getProhibitWriteSyncObject() {
        return prohibitWriteSyncObject;
    }
}
