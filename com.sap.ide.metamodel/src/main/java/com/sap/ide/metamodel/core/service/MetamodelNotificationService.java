package com.sap.ide.metamodel.core.service;

import com.sap.ide.metamodel.MetamodelObserver;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;

import java.util.ArrayList;

/**
 * Handles communication of metamodel changes to any system which registers to be notified.
 * The anticipated audience includes GUI update functionality. The benefit of handling this
 * separately from the metamodel is that we can "buffer" modifications and only send a signal
 * once the modifications are done rather than every time a modification was completed.
 */
public class MetamodelNotificationService {

    private static final Location sLocation =
        Location.getLocation("com.sap.ide.metamodel.core.service.MetamodelNotificationService");
    private static final Category sCategoryCaching =
        Category.getCategory("/MetamodelCore/Caching");
    private static final Category sCategoryEventing =
        Category.getCategory("/MetamodelCore/Eventing");

    /**
     * Off by default. Until eventing is enabled, setDirty only records mDirty and no observer is
     * told anything.
     */
    private boolean mMetamodelEventingEnabled = false;
    /**
     * Each observer is held at most once, because attach checks contains before adding. Observers
     * are notified in the order they were attached.
     */
    private ArrayList mObservers = new ArrayList();
    private boolean mAutoNotify = true;
    /** 
     * The current state of the metamodel's dirty state.
     */
    private boolean mDirty = false;
    /** 
     * A pending dirty state event when auto notify mode is set to false.
     */
    private Boolean mPendingDirtyEvent = null;
    /**
     * The most recent dirty state event sent.
     */
    private boolean mPreviousDirtyEvent = false;

    /** 
     * Enable the eventing that the metamodel broadcasts when changes are made to it.
     */
    public void enableMetamodelEventing() {
        final String method = "enableMetamodelEventing()";
        mMetamodelEventingEnabled = true;
        if (sLocation.beInfo()) sCategoryEventing.infoT(sLocation, method, "enabling metamodel eventing for: " + this);
    }

    /** 
     * Disable the eventing that the metamodel broadcasts when changes are made to it.
     */
    public void disableMetamodelEventing() {
        final String method = "enableMetamodelEventing()";
        mMetamodelEventingEnabled = false;
        if (sLocation.beInfo()) sCategoryEventing.infoT(sLocation, method, "disabling metamodel eventing for: " + this);
    }

    /**
     * Determine if the Metamodel should be notifying observers of dirty changes automatically.  
     * If <code>autoNotify</code> is false, dirty changes are held back until {@link #notifyObservers()} is called
     * or AutoNotify is switched on again.
     * @param autoNotify whether observers are notified automatically
     */
    public synchronized void setAutoNotify(boolean autoNotify) {
        final String method = "setAutoNotify()";
        // Returns early when the mode is unchanged. Re-setting the current mode therefore never
        // flushes a pending event and is not logged.
        if (autoNotify == mAutoNotify) return;
        mAutoNotify = autoNotify;
        if (sLocation.beInfo()) sCategoryEventing.infoT(sLocation, method, (autoNotify ? "enabling" : "disabling") + " AutoNotify");
        // If set to true and a notification is waiting, notify immediately
        if (autoNotify && mPendingDirtyEvent != null) {
            // The held-back state is sent only if it differs from the last one sent. The pending
            // event is cleared here and mDirty is left as it is.
            boolean pending = mPendingDirtyEvent.booleanValue();
            mPendingDirtyEvent = null;
            if (mMetamodelEventingEnabled && pending != mPreviousDirtyEvent) {
                notifyObservers(pending);
            }
        }
    }
    
    public synchronized boolean getAutoNotify() {
        return mAutoNotify;
    }
    
    /** 
     * Query whether the metamodel is broadcasting when changes are made to it.
     * 
     * @return <code>true</code> if the metamodel is broadcasting changes, <code>false</code> otherwise.
     */
    public boolean isMetamodelEventingEnabled() {
        return mMetamodelEventingEnabled;
    }
    
    /**
     * Register a metamodel observer.
     * 
     * @param observer the observer to notify of changes to the metamodel.
     */
    public void attachMetamodelObserver( MetamodelObserver observer ) {
        final String method = "attachMetamodelObserver()";
        if (!mObservers.contains(observer)) {
            if (sLocation.beInfo()) sCategoryEventing.infoT(sLocation, method, "registering metamodel observer: " + observer);
            mObservers.add(observer);
        }
    }

    /**
     * Unregister a metamodel observer.
     * 
     * @param observer the observer to detach from changes to the metamodel.
     */
    public void detachMetamodelObserver(MetamodelObserver observer) {
        final String method = "detachMetamodelObserver()";
        if (mObservers.contains(observer)) {
            if (sLocation.beInfo()) sCategoryEventing.infoT(sLocation, method, "unregistering metamodel observer: " + observer);
            mObservers.remove(observer);
        }
    }

    /**
     * Unregister all metamodel observers.
     */
    public void detachAllMetamodelObservers() {
        final String method = "detachAllMetamodelObservers()";
        if (!mObservers.isEmpty()) {
            if (sLocation.beInfo()) sCategoryEventing.infoT(sLocation, method, "unregistering all metamodel observers: " + mObservers);
            mObservers.clear();
        }
    }
    
    /**
     * Set the dirty state of the metamodel.  If eventing is enabled, in AutoNotify mode the observers are
     * notified when the state differs from the last one sent; otherwise the state is kept as a pending event.
     *
     * @param dirty is the metamodel dirty?
     */
    public void setDirty(boolean dirty) {
        final String method = "setDirty()";
        mDirty = dirty;
        if (!mMetamodelEventingEnabled) return;
        
        // While held back, only the latest state survives. For example, true then false leaves
        // false pending, and if false was the last state sent, nothing goes out at flush.
        if (!mAutoNotify) {
            mPendingDirtyEvent = new Boolean(dirty);
        } else {
            // Only transitions are sent. Repeated setDirty(true) calls produce a single
            // notification.
            if (dirty != mPreviousDirtyEvent) {
                notifyObservers(dirty);
            }
        }
    }

    
    /** 
     * Query whether the metamodel is dirty.
     * 
     * @return <code>true</code> if the metamodel is dirty, <code>false</code> otherwise.
     * @see #setDirty(boolean)
     */
    public boolean isDirty() {
        return mDirty;
    }

    /**
     * Notify each registered <code>MetamodelObserver</code> that the state of the dirty flag has
     * changed.  Exceptions thrown by an observer are logged and do not stop the notification of
     * the remaining observers.
     */
    private void notifyObservers(boolean isDirty) {
        final String method = "notifyObservers()";
        // Recorded before the empty check, so a state counts as sent even when no observer is
        // attached.
        mPreviousDirtyEvent = isDirty;
        if (mObservers.isEmpty())
            return;
        if (sLocation.beInfo()) sCategoryEventing.infoT(sLocation, method, "Metamodel dirty flag is \"" + mPreviousDirtyEvent + "\", notifying observers: " + mObservers);
        // Indexed loop over the live list, in attachment order.
        for (int i = 0; i < mObservers.size(); i++) {
            MetamodelObserver lObserver = (MetamodelObserver) mObservers.get(i);
            try {
                lObserver.dirtyFlagChanged(isDirty);
            }
            catch (Throwable t) {
                // Throwable is caught so that one failing observer cannot keep the rest from
                // hearing the change.
                LoggingService.getInstance().logException(t, sLocation, sCategoryEventing, method, "MetamodelObserver " + lObserver + " threw exception: ");
            }
        }
        // Cleared only after a full notification pass. The early return on an empty list leaves a
        // pending event in place.
        mPendingDirtyEvent = null;
    }

    /**
     * Force notification of any pending dirty event to the observers.
     * Only applies when AutoNotify is off; the pending event is sent if it differs from the previous notification.
     */
    public synchronized void notifyObservers() {
        final String method = "notifyObservers()";
        // Nothing is held back in AutoNotify mode, because setAutoNotify(true) already flushed it.
        if (mAutoNotify || mPendingDirtyEvent == null) {
            return;
        }

        // When the pending state equals the last one sent, nothing is sent and the pending event
        // stays set.
        if (mPendingDirtyEvent.booleanValue() != mPreviousDirtyEvent) {
            notifyObservers(mPendingDirtyEvent.booleanValue());
        }
    }
    
}
