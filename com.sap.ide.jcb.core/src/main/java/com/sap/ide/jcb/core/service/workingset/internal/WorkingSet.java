package com.sap.ide.jcb.core.service.workingset.internal;

import com.sap.ide.jcb.core.service.workingset.IWorkingSet;
import com.sap.ide.jcb.core.service.workingset.IWorkingSetObject;
import com.sap.ide.jcb.core.service.workingset.RFCInHasToBeThereWorkingSetRemoved;
import com.sap.ide.jcb.core.service.workingset.RFCModuleAddedEvent;
import com.sap.ide.jcb.core.service.workingset.RFCModuleAddedListener;
import com.sap.ide.jcb.core.service.workingset.RFCModuleRemovedEvent;
import com.sap.ide.jcb.core.service.workingset.RFCModuleRemovedListener;
import com.sap.ide.jcb.core.util.LogHandler;
import com.sap.mdi.AKHNode;
import com.sap.mdi.Rfm;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

/**
 * Objects are keyed by name in a Hashtable, so null names or objects cause a NullPointerException
 * on put or get.
 */
public class WorkingSet implements IWorkingSet {
	
	/** Map of the working set objects. Key - the RFC name, object - instance of IWorkingSetObject.*/
	Map mWorkingSet = new Hashtable();
	
	/** Array of registered RFC module added event listeners. */	
	ArrayList mRFCModuleAddedEventListeners = new ArrayList();
	
	/** Array of registered RFC module removed event listeners. */
	ArrayList mRFCModuleRemovedEventListeners = new ArrayList();
	
	private String[][] mHasToBeThereRFCs = null;
	
	/**
	 * An existing entry with the same name keeps its identity and only gets the new module, and no
	 * added event fires in that case.
	 */
	public void addRFCModule(Rfm rfcModule) {
		IWorkingSetObject workingSetObject = (IWorkingSetObject)mWorkingSet.get(rfcModule.getName());
		if (workingSetObject != null) {
			workingSetObject.setRFCModule(rfcModule);
		} else {
			addWorkingSetObject(new WorkingSetObject(rfcModule));
		}
	}
	
   /**
    * Fires a RFC module added event.
    *
    * @param workingSetObject The added object.
    */
	protected void fireRFCModuleAdded(IWorkingSetObject workingSetObject) {
		
		// Null is ignored so removing an absent name fires no event.
		if (workingSetObject == null) {return;}
        RFCModuleAddedEvent theEvent = new RFCModuleAddedEvent(this, workingSetObject);
        Iterator iter = mRFCModuleAddedEventListeners.iterator();
        RFCModuleAddedListener listener = null;
        while (iter.hasNext()) {
        	listener = (RFCModuleAddedListener)iter.next();
        	if (listener != null) {
        		listener.rfcModuleAdded(theEvent);
        	}
        }
	}
	
	/**
	 * The exception is logged here and again by no other path, then passed on to the caller.
	 */
	public void removeRFCModule(Rfm rfcModule) throws RFCInHasToBeThereWorkingSetRemoved {
		try {
			removeWorkingSetObject(rfcModule.getName());
		} catch (RFCInHasToBeThereWorkingSetRemoved exception) {   // rethrow exception
			LogHandler.logException(exception);		
			throw exception;
		}
	}	
	
   /**
    * Fires a RFC module removed event.
    *
    * @param workingSetObject The removed object.
    */
	protected void fireRFCModuleRemoved(IWorkingSetObject workingSetObject) {
		
		if (workingSetObject == null) {return;}
        RFCModuleRemovedEvent theEvent = new RFCModuleRemovedEvent(this, workingSetObject);
        Iterator iter = mRFCModuleRemovedEventListeners.iterator();
        RFCModuleRemovedListener listener = null;
        while (iter.hasNext()) {
            listener = (RFCModuleRemovedListener)iter.next();
            if (listener != null) {
                listener.rfcModuleRemoved(theEvent);
            }
        }			
	}
	
   /**
    * Notifies the RFC module removed listeners that all modules were removed.
    */
	protected void fireRemovedAll() {
	       
        Iterator iter = mRFCModuleRemovedEventListeners.iterator();
        RFCModuleRemovedListener listener = null;
        while (iter.hasNext()) {
            listener = (RFCModuleRemovedListener)iter.next();
            if (listener != null) {
                listener.removedAll();
            }
        }			
	}		
	
	public void addRFCModules(AKHNode applicationComponent) {
		throw new UnsupportedOperationException();			
	}

	public void removeRFCModules(AKHNode applicationComponent) {
		throw new UnsupportedOperationException();			
	}

   /**
    * Adds the specified RFC module added listener to receive
    * RFC module added events from this working set.
    * If rfcModuleAddedListener is null, no exception is thrown.
    *
    * @param rfcModuleAddedListener the RFC module added listener.
    * 
    * @see #removeRFCModuleAddedEventListener
    */    	
	public void addRFCModuleAddedEventListener(RFCModuleAddedListener rfcModuleAddedListener) {
		// Null entries and duplicates are accepted; fire methods skip nulls, and a duplicate is
		// notified once per registration.
		mRFCModuleAddedEventListeners.add(rfcModuleAddedListener);
	}
	
   /**
    * Adds the specified RFC module removed listener to receive
    * RFC module removed events from this working set.
    * If rfcModuleRemovedListener is null, no exception is thrown.
    *
    * @param rfcModuleRemovedListener the RFC module removed listener.
    * 
    * @see #removeRFCModuleRemovedEventListener    
    */  		
	public void addRFCModuleRemovedEventListener(RFCModuleRemovedListener rfcModuleRemovedListener) {
		mRFCModuleRemovedEventListeners.add(rfcModuleRemovedListener);
	}
	
   /**
    * Removes the specified RFC module added listener so that it no longer
    * receives RFC module added events from this working set.
    * This method performs no function, nor does it throw an
    * exception, if the listener specified by the argument was not
    * previously added to this working set.  If rfcModuleAddedListener is null,
    * no exception is thrown.
    *
    * @param   rfcModuleAddedListener     the RFC module added listener.
    * 
    * @see #addRFCModuleAddedEventListener    
    */
	public void removeRFCModuleAddedEventListener(RFCModuleAddedListener rfcModuleAddedListener) {
		// Removes only the first matching registration.
		mRFCModuleAddedEventListeners.remove(rfcModuleAddedListener);
	}
	
   /**
    * Removes the specified RFC module removed listener so that it no longer
    * receives RFC module removed events from this working set.
    * This method performs no function, nor does it throw an
    * exception, if the listener specified by the argument was not
    * previously added to this working set.  If rfcModuleRemovedListener is null,
    * no exception is thrown.
    *
    * @param   rfcModuleRemovedListener     the RFC module removed listener.
    * 
    * @see #addRFCModuleRemovedEventListener    
    */    
	public void removeRFCModuleRemovedEventListener(RFCModuleRemovedListener rfcModuleRemovedListener) {
		mRFCModuleRemovedEventListeners.remove(rfcModuleRemovedListener);
	}	   

   /**
    * Returns an iterator of this working set elements.
    *
    * @return iterator on working set elements
    */	
	public Iterator getIterator() {
		// Iterates the live map values, so changing the set while iterating is not supported.
		return mWorkingSet.values().iterator();
	}
	
	
	/**
	 * Returns working set size.
	 *
	 * @return working set size
	 */
	public int getSize() {
		return mWorkingSet.size();
	}

	
   /**
    * Returns an array of the working set elements.
    *
    * @return an array of the working set elements
    */
	public Object[] toArray() {
		return mWorkingSet.values().toArray();
	}
	
	public void addWorkingSetObject(IWorkingSetObject workingSetObject) {
		// A second object with the same name is ignored without an event.
		if (null == mWorkingSet.get(workingSetObject.getName())) {
			mWorkingSet.put(workingSetObject.getName(), workingSetObject);
			fireRFCModuleAdded(workingSetObject);
		}
	}
	
	public void addWorkingSetObject(String name, String description) {
		addWorkingSetObject(new WorkingSetObject(name, description));
	}

	public void removeWorkingSetObject(IWorkingSetObject workingSetObject) throws RFCInHasToBeThereWorkingSetRemoved {
		try {
			removeWorkingSetObject(workingSetObject.getName());
		} catch (RFCInHasToBeThereWorkingSetRemoved exception) {   // rethrow exception
			LogHandler.logException(exception);		
			throw exception;
		}
	}
	
	public void removeWorkingSetObject(String name) throws RFCInHasToBeThereWorkingSetRemoved {
		// The removal and event happen before the has-to-be-there check, so the name is gone even
		// when the exception is thrown.
		IWorkingSetObject workingSetObject = (IWorkingSetObject)mWorkingSet.remove(name);
		fireRFCModuleRemoved(workingSetObject);
		if (isRFCHasToBeThere(name)) {
			throw new RFCInHasToBeThereWorkingSetRemoved(this, name);
		}

	}
	
   /**
    * Removes all objects from this working set. Note that this method does not
    * throw those exceptions, which will be thrown at try to remove of a single
    * object.
    */
	public void removeAll() {
		
		// Works on a copy so removing from mWorkingSet does not disturb this iteration.
		Map tmpWorkingSet = new Hashtable(mWorkingSet);
		
		// The outer loop repeats the full pass once per entry; after the first pass later removals
		// find nothing and fire no events.
		for (int i = 0; i < tmpWorkingSet.size(); i++) {
			Iterator iterator = tmpWorkingSet.values().iterator();
			while (iterator.hasNext()) {
				// Assumes every entry is a WorkingSetObject; any other IWorkingSetObject causes a
				// ClassCastException.
				String name = ((WorkingSetObject)iterator.next()).getName();
				// Has-to-be-there exceptions are swallowed so every entry still gets removed.
				try {
					removeWorkingSetObject(name);
				} catch (Exception exception) {
					// stop removing this object, do the next remove
				}
			}			
		}
		// Fired once after all per-object events.
		fireRemovedAll();
	}
	
	public void setHasToBeThereRFCs(String[][] hasToBeThereRFCs) {
		mHasToBeThereRFCs = hasToBeThereRFCs;
	}
	
	public boolean isRFCHasToBeThere(String rfcName) {
		if (null == mHasToBeThereRFCs) {
			return false;
		}
		for (int i = 0; i < mHasToBeThereRFCs.length; i++) {
			// Compares against column zero only; a null rfcName throws here, while a null row
			// throws as well.
			if (rfcName.equals(mHasToBeThereRFCs[i][0])) {
				return true;
			}
		}
		return false;
	}
}
