package com.sap.ide.metamodel.core.service;

import com.sap.ide.metamodel.core.CoreMainDevelopmentObject;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.general.DevelopmentObjectObserver;
import com.sap.ide.metamodel.general.event.MetamodelEvent;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Dispatches metamodel events to observers registered at four levels: global, per metamodel class,
 * per main development object and per single development object. With auto-notify off, events are
 * queued and delivered in batches by notifyObservers().
 */
public class NotificationService {

	/**
	 * Per-observer bookkeeping shared by all four registration levels. refCount is the number of
	 * live registrations: 1 for a nonzero global mask, plus one per entry in each of the three
	 * mask maps. The entry is dropped from mObserverInfo when it reaches 0.
	 */
	private class ObserverInfo {
		int globalEventMask = 0;
		HashMap objectEventMasks = null;
		HashMap mdoEventMasks = null;
		HashMap classEventMasks = null;
		
		int refCount = 0;	
		
		/**
		 * Callers must update the mask field or map before calling this, because the check counts
		 * the state that is already changed.
		 */
		int incrementRefCount() {
			checkRefCountConsistency(refCount+1);
			return ++refCount;
		}
		
		int decrementRefCount() {
			checkRefCountConsistency(refCount-1);
			return --refCount;
		}
		
		/**
		 * Only logs an error on a mismatch and never corrects refCount. For example, a global mask
		 * plus two object masks and one class mask must give 4.
		 */
		void checkRefCountConsistency(int assumedNewRefCount) {
			int size = 0;
			size += (globalEventMask != 0 ? 1 : 0 );
			size += ( objectEventMasks != null ? objectEventMasks.size() : 0 );
			size += ( mdoEventMasks != null ? mdoEventMasks.size() : 0 );
			size += ( classEventMasks != null ? classEventMasks.size() : 0 );
			if ( size != assumedNewRefCount ) {
				if ( sLocation.beError() ) {
					sCategoryEventing.errorT(sLocation, "checkRefCountConsistency()", "expected value differs from real observer refCount");
				}
			}
		}
		
	}
	
	private final static Location sLocation = Location
		.getLocation("com.sap.ide.metamodel.core.service.NotificationService");

	private final static Category sCategoryEventing = Category.getCategory("/MetamodelCore/Eventing");		
	
	// stores for each development object a list of observers
	private HashMap mObservers = new HashMap();
	private HashMap mMDOObservers = new HashMap();
	
	// this list stores global observers that wish to get notified for all kind of events.
	private ArrayList mGlobalObservers = new ArrayList();
	
	// this stores observers for specific metamodel classes. 
	private HashMap mClassObservers = new HashMap();
		
	// this is used to store some information for each observer
	// e.g. the event masks which were registered for different classes of development objects
	private HashMap mObserverInfo = new HashMap();
	
	// this stores the modified objects when the autonotify feature was disabled during observer update
	private ArrayList mModifiedObjects = new ArrayList();
	private HashMap mEvents = new HashMap();
	private ArrayList mAllEvents = new ArrayList();
	
	private boolean mAutoNotify = true;
	private int mPendingEvents = 0;
	
	/**
	 *  Sets whether this notification service sends notifications synchronously (whenever an event arrives) or
	 *  asynchronously (when directly requested). 
	 */
	public void setAutoNotify(boolean pFlag) {
		String method = "setAutoNotify()";
		if( pFlag == mAutoNotify )
			return;
		
		if ( sLocation.beInfo() ) {
			sCategoryEventing.infoT(sLocation, method, (pFlag ? "enabling" : "disabling") + " AutoNotify" );
		}
			
		// The queue is flushed before the flag is set, because notifyObservers() returns at once
		// while mAutoNotify is true. Setting the flag first would leave the pending events
		// undelivered.
		if ( pFlag )
			if ( mPendingEvents > 0 )
				notifyObservers();
		mAutoNotify = pFlag;
	}

	public boolean getAutoNotify() {
		return this.mAutoNotify;
	}
	
	/**
	 * Registers the passed observer as global observer. With this step the observer will be notified
	 * for all objects whose events match the passed event mask.
	 *
	 */
	public void registerGlobalObserver(DevelopmentObjectObserver pObserver, int pMask) {
		
		String method = "registerGlobalObserver()";
		
		// A repeated registration is ignored, even with a different mask, so the first mask stays
		// in force.
		if ( mGlobalObservers.contains(pObserver) ) return;
		
		// A zero mask is dropped here because filterEvent could never match it, and
		// globalEventMask == 0 means "not registered" in the ref count.
		if ( pMask == 0 ) return;
		
		mGlobalObservers.add(pObserver);
				
		// additional info for this observer?
		ObserverInfo info = (ObserverInfo) mObserverInfo.get(pObserver);
		if ( info != null ) {
			if ( info.globalEventMask != 0 && info.globalEventMask != pMask ) {
				if ( sLocation.beWarning() ) {
					sCategoryEventing.warningT(sLocation, method, "global observer " + pObserver + " overrides previously registered observer with different event mask");
				}
			}
		} else {
			info = this.new ObserverInfo();
			mObserverInfo.put(pObserver, info);
		}
		// The ref count goes up only on the change from zero to nonzero, so each observer adds at
		// most 1 for its global registration.
		if ( info.globalEventMask == 0 ) {
			info.globalEventMask = pMask;
			info.incrementRefCount();
		}
	}		
	
	public void unregisterGlobalObserver(DevelopmentObjectObserver pObserver) {
		
		if ( !mGlobalObservers.contains(pObserver) ) return;
		
		mGlobalObservers.remove(pObserver);
		
		ObserverInfo info = (ObserverInfo) mObserverInfo.get(pObserver);
		// The mask is cleared before the decrement so the consistency check sees the reduced
		// state.
		info.globalEventMask = 0;
		if ( info.decrementRefCount() == 0 ) mObserverInfo.remove(pObserver);
	}
	
	public void unregisterAllGlobalObservers() {
		
		// A copy is iterated because unregisterGlobalObserver removes from mGlobalObservers.
		ArrayList lObservers = (ArrayList) mGlobalObservers.clone();
		
		Iterator it = lObservers.iterator();
		while (it.hasNext()) {
			unregisterGlobalObserver((DevelopmentObjectObserver) it.next());
		}
	}
	
	/**
	 * Registers the given observer to be notified when instances of the given metamodel class are
	 * changed. It is possible to use an observer as filter for several metamodel classes
	 * (by registering for this object several times against several metamodel classes).
	 * 
	 * @param pClass identifies the respective metamodel class
	 * @param pObserver the observer to be registered
	 * @param pEventMask specifies the kinds of events the observer wants to see, 
	 * e.g. EVENT_ATTRIBUTE_MODIFIED
	 * @see com.sap.ide.metamodel.general.event.MetamodelEvent
	 */
	
		
	public void registerClassObserver(Class pClass, DevelopmentObjectObserver pObserver, int pEventMask) {
		
		String method = "registerClassObserver()";
		if ( pEventMask == 0 ) return;
		
		// Observers are keyed by simple class name: "a.b.Foo" becomes "Foo". Classes with the same
		// simple name in different packages therefore share one entry.
		String lClassName = pClass.getName();
		lClassName = lClassName.substring(lClassName.lastIndexOf('.') + 1);

		ArrayList lObservers = (ArrayList) mClassObservers.get(lClassName);
		
		if  (lObservers == null )  {
			lObservers = new ArrayList();
			lObservers.add(pObserver);
			mClassObservers.put(lClassName, lObservers);
		} else {
			if ( !lObservers.contains(pObserver) ) {
				lObservers.add(pObserver);
			}	
		}
		
		ObserverInfo info = (ObserverInfo) mObserverInfo.get(pObserver);
		if ( info == null )
		{
			info = this.new ObserverInfo();
			mObserverInfo.put(pObserver, info);
		}
		if (info.classEventMasks==null) info.classEventMasks=new HashMap();
		Integer oldEventMask = (Integer) info.classEventMasks.get(lClassName);	
		if (oldEventMask!=null && oldEventMask.intValue()!=pEventMask && sLocation.beWarning()) {
			sCategoryEventing.warningT(sLocation, method, "class observer "+pObserver+" overrides previously registered observer with different event mask");
		}
		
		// Re-registering replaces the mask without adding to the ref count. Only the first
		// registration for a class counts.
		info.classEventMasks.put(lClassName,new Integer(pEventMask));
		if (oldEventMask==null) info.incrementRefCount();
		}
		  
	
	public void unregisterClassObserver(Class pClass, DevelopmentObjectObserver pObserver) {

		String lClassName = pClass.getName();
		lClassName = lClassName.substring(lClassName.lastIndexOf('.') + 1);

		ArrayList lObservers = (ArrayList) mClassObservers.get(lClassName);
		if  (lObservers != null )  {
			if ( !lObservers.contains(pObserver) ) return;
			lObservers.remove(pObserver);
			ObserverInfo info = (ObserverInfo) mObserverInfo.get(pObserver);
			// The map entry is removed before the decrement so the consistency check counts the
			// smaller state.
			info.classEventMasks.remove(lClassName);
			if ( info.decrementRefCount() == 0 ) mObserverInfo.remove(pObserver);
		}
					
	}
	
	public void unregisterAllClassObservers(Class pClass) {
		
		String lClassName = pClass.getName();
		lClassName = lClassName.substring(lClassName.lastIndexOf('.') + 1);

		ArrayList lObservers = (ArrayList) mClassObservers.get(lClassName);
		
		if  (lObservers != null ) {
			// A copy is iterated because unregisterClassObserver removes from the stored list.
			lObservers = (ArrayList) lObservers.clone();
			
			Iterator it = lObservers.iterator();
			while (it.hasNext()) {
				unregisterClassObserver(pClass, (DevelopmentObjectObserver) it.next());
			}
		}
		mClassObservers.remove(lClassName);		
	}
	
	/**
	 * Registers the given Observer for the passed main development object.
	 * Notifications of the passed observer will only refer to development object
	 * proxies, which are aggregated by the main development object,
	 * and to the mdo itself.
	 * @param pMDO the main development object whose aggregated development objects
	 * 		  the given observer wants to be notified of	  
	 * @param pObserver the observer to be registered
	 * @param pEventMask specifies the kinds of events the observer wants to see, 
	 * e.g. EVENT_ATTRIBUTE_MODIFIED
	 * @see com.sap.ide.metamodel.general.event.MetamodelEvent
	 */
	public void registerMDOObserver(CoreMainDevelopmentObject pMDO, DevelopmentObjectObserver pObserver, int pEventMask) {
		// MDO registrations are serialized on the metamodel of the MDO.
		synchronized (pMDO.getMetamodel()) {
			
			String method = "registerMDOObserver()";
			// A zero mask is dropped here because filterEvent could never match it.
			if (pEventMask == 0) return;
			
			ArrayList lObservers = (ArrayList) mMDOObservers.get(pMDO);
			if (lObservers==null)  {
				lObservers = new ArrayList();
				lObservers.add(pObserver);
				mMDOObservers.put(pMDO, lObservers);
			} else {
				if (!lObservers.contains(pObserver)) lObservers.add(pObserver);
			}
	
			ObserverInfo info = (ObserverInfo)mObserverInfo.get(pObserver);
			if (info==null) {
				info = this.new ObserverInfo();
				mObserverInfo.put(pObserver, info);
			}
			if (info.mdoEventMasks == null) info.mdoEventMasks = new HashMap();
			Integer oldEventMask = (Integer)info.mdoEventMasks.get(pMDO);
			if (oldEventMask!=null && oldEventMask.intValue() != pEventMask && sLocation.beWarning()) {
				sCategoryEventing.warningT(sLocation, method, "MDO observer "+pObserver+" overrides previously registered observer with different event mask");
			}
	
			info.mdoEventMasks.put(pMDO, new Integer(pEventMask));
			if (oldEventMask==null) info.incrementRefCount();
		}
	}


	public void unregisterMDOObserver(CoreMainDevelopmentObject pMDO, DevelopmentObjectObserver pObserver) {
		synchronized (pMDO.getMetamodel()) {
			ArrayList lObservers = (ArrayList) mMDOObservers.get(pMDO);
			if (lObservers != null) {
				if (!lObservers.contains(pObserver)) return;
				lObservers.remove(pObserver);
				ObserverInfo info = (ObserverInfo) mObserverInfo.get(pObserver);
				info.mdoEventMasks.remove(pMDO);
				if (info.decrementRefCount() == 0) mObserverInfo.remove(pObserver);
			}
		}
	}

	public void unregisterAllMDOObservers(CoreMainDevelopmentObject pMDO) {
		synchronized (pMDO.getMetamodel()) {
			ArrayList lObservers = (ArrayList) mMDOObservers.get(pMDO);
		
			if (lObservers != null) {
				// A copy is iterated because unregisterMDOObserver removes from the stored list.
				lObservers = (ArrayList) lObservers.clone();
				Iterator it = lObservers.iterator();
				while (it.hasNext()) {
					unregisterMDOObserver(pMDO, (DevelopmentObjectObserver) it.next());
				}
			}
			this.mMDOObservers.remove(pMDO);
		}
	}
	
	/**
	 * Registers the given Observer for the passed observed object.
	 * @param pObserved the observed object
	 * @param pObserver the observer to be registered
	 * @param pEventMask specifies the kinds of events the observer wants to see, 
	 * e.g. EVENT_ATTRIBUTE_MODIFIED
	 * @see com.sap.ide.metamodel.general.event.MetamodelEvent
	 */
	public void registerObserver(DevelopmentObjectProxy pObserved, DevelopmentObjectObserver pObserver, int pEventMask) {
				 	
		String method = "registerObserver()";
				
		// Unlike the other register methods, this one does not reject a zero mask. Such an
		// observer is stored and counted, but filterEvent never passes an event to it.
		ArrayList lObservers = (ArrayList) mObservers.get(pObserved);
				
		if  (lObservers == null )  {
			lObservers = new ArrayList();
			lObservers.add(pObserver);
			mObservers.put(pObserved, lObservers);
		} else {
			if ( !lObservers.contains(pObserver) ) {
				lObservers.add(pObserver);
			} else {
				// registration already done, nothing to do here...
			}												
		}
		
		ObserverInfo info = (ObserverInfo) mObserverInfo.get(pObserver);
		if ( info == null ) {
			info = this.new ObserverInfo();
			mObserverInfo.put(pObserver, info);
		}
		if (info.objectEventMasks==null) info.objectEventMasks=new HashMap();
		Integer oldEventMask = (Integer) info.objectEventMasks.get(pObserved);
		if( oldEventMask!=null && oldEventMask.intValue()!=pEventMask && sLocation.beWarning() ) {
			sCategoryEventing.warningT(sLocation, method, "observer "+pObserver+" overrides previously registered observer with different event mask");
		}
		info.objectEventMasks.put(pObserved,new Integer(pEventMask));
		if(oldEventMask==null) info.incrementRefCount();
		 		
	}
	
	public void unregisterObserver(DevelopmentObjectProxy pObserved, DevelopmentObjectObserver pObserver) {
		
		ArrayList lObservers = (ArrayList) mObservers.get(pObserved);
		
		if  (lObservers != null )  {
			if ( !lObservers.contains(pObserver) ) return;
			lObservers.remove(pObserver);
			ObserverInfo info = (ObserverInfo) mObserverInfo.get(pObserver);
			info.objectEventMasks.remove(pObserved);
			if ( info.decrementRefCount() == 0 ) mObserverInfo.remove(pObserver);
		}
			
	}
	
	
	public void unregisterAllObservers(DevelopmentObjectProxy pObserved) {
		
		ArrayList lObservers = (ArrayList) mObservers.get(pObserved);
		
		if  (lObservers != null ) {
			// A copy is iterated because unregisterObserver removes from the stored list.
			lObservers = (ArrayList) lObservers.clone();
			
			Iterator it = lObservers.iterator();
			while (it.hasNext()) {
				unregisterObserver(pObserved, (DevelopmentObjectObserver) it.next());
			}
		}
		mObservers.remove(pObserved);		
	}
	
	/**
	 * Queues an event while auto-notify is off. mEvents keeps per-object events in arrival order,
	 * and mAllEvents keeps the overall order for the global and class passes.
	 */
	private void storeEvent(MetamodelEvent pEvent)
	{
		DevelopmentObjectProxy lDevelopmentObject = (DevelopmentObjectProxy)pEvent.getModifiedObject();
		
		// record the development object as modified in this round ...
		if (!mModifiedObjects.contains(lDevelopmentObject))
		{
			mModifiedObjects.add(lDevelopmentObject);
		}
		
		// add the current event
		ArrayList lEvents = (ArrayList)mEvents.get(lDevelopmentObject);
		
		if(lEvents == null)
		{
			lEvents = new ArrayList();
			lEvents.add(pEvent);
			mEvents.put(lDevelopmentObject, lEvents);
		}
		else lEvents.add(pEvent);
		
		// maintain a list of all events for the class-level observers
		mAllEvents.add(pEvent);
		// update the number of pending events
		mPendingEvents++;
	}
	
	public void notifyObservers(MetamodelEvent pEvent) {
				
		String method = "notifyObservers(MetamodelEvent)";
				
		if ( !mAutoNotify ) {
			storeEvent(pEvent);
		} else {
			
			DevelopmentObjectProxy event_object = (DevelopmentObjectProxy)pEvent.getModifiedObject();
			
			// The same observer may be added once per matching registration level, so it can
			// receive this event more than once.
			ArrayList lObservers = new ArrayList();

			// 1. add all observers registered as global observers...
			Iterator it = mGlobalObservers.iterator();
			while (it.hasNext()) {
				DevelopmentObjectObserver observer = (DevelopmentObjectObserver) it.next();
				ObserverInfo info = (ObserverInfo) mObserverInfo.get(observer);
				if ( filterEvent(pEvent, info.globalEventMask) )
					lObservers.add(observer);
			}
			
			
			// 2. add all observers registered for this specific metamodel class
			String class_name = event_object._getClassName();
			ArrayList class_observers = (ArrayList) mClassObservers.get(class_name);
			if (class_observers != null) {
				Iterator iter = class_observers.iterator();
				while (iter.hasNext())
				{
					DevelopmentObjectObserver observer = (DevelopmentObjectObserver) iter.next();
					ObserverInfo info = (ObserverInfo) mObserverInfo.get(observer);
					// This lookup relies on every observer in a class list having a mask for that
					// class. The register and unregister methods keep the two in step.
					if ( filterEvent(pEvent, ((Integer) info.classEventMasks.get(class_name)).intValue()) )
						lObservers.add(observer);
				}
			}
			
			// 3. add all observers for the main development object of which the event object is part
			CoreMainDevelopmentObject mdo = event_object._getMDO();
			ArrayList mdo_observers = (ArrayList) mMDOObservers.get(mdo);
			if (mdo_observers != null) {
				Iterator iter = mdo_observers.iterator();
				while (iter.hasNext())
				{
					DevelopmentObjectObserver observer = (DevelopmentObjectObserver) iter.next();
					ObserverInfo info = (ObserverInfo) mObserverInfo.get(observer);
					if ( filterEvent(pEvent, ((Integer) info.mdoEventMasks.get(mdo)).intValue()) )
						lObservers.add(observer);
				}
			}

			// 4. add all observers which are registered exactly for this development object
			ArrayList object_observers = (ArrayList) mObservers.get(event_object);
			if (object_observers != null) {			
				Iterator iter = object_observers.iterator();
				while (iter.hasNext()) {
					DevelopmentObjectObserver observer = (DevelopmentObjectObserver) iter.next();
					ObserverInfo info = (ObserverInfo) mObserverInfo.get(observer);
					if ( filterEvent(pEvent, ((Integer) info.objectEventMasks.get(event_object)).intValue()) )
						lObservers.add(observer);
				}
			}
			
			// now notify the observers
			boolean benchmark = sCategoryEventing.beDebug();
			long t0 = 0L;
			it = lObservers.iterator();
			while (it.hasNext()) {
				DevelopmentObjectObserver observer = (DevelopmentObjectObserver) it.next();
				// The observer is skipped if it was fully unregistered, for example by an earlier
				// update call in this loop.
				if (mObserverInfo.get(observer) == null) continue;
				try {
					if ( benchmark ) t0 = System.currentTimeMillis();
					
					observer.update(pEvent);
					
					if ( benchmark ) {
						t0 = System.currentTimeMillis() - t0;
						sLocation.debugT(sCategoryEventing, "call of observer "+observer+" took "+t0+" ms");
					}
				} catch (Throwable e) {
					LoggingService.getInstance().logException(e, sLocation, sCategoryEventing, method, "DevelopmentObjectObserver " + observer + " threw exception: ");	
				}
			}
		}
	}

	/**
	 * Delivers the queued events in batches. Global observers go first, then class observers,
	 * then, for each modified object, its MDO observers and its object observers. The queue is
	 * emptied afterwards.
	 */
	public void notifyObservers() {
		
		String method = "notifyObservers()";
		
		if (mAutoNotify || mPendingEvents == 0)
		{
			return;
		}
		
		boolean benchmark = sCategoryEventing.beDebug();
		long t0 = 0L;
		
		// Copies are iterated so that observers may unregister during update without disturbing
		// the loop. A null info then means the observer is gone.
		Iterator iter1 = ((List) mGlobalObservers.clone()).iterator();
		while (iter1.hasNext())	{
			DevelopmentObjectObserver observer = (DevelopmentObjectObserver) iter1.next();
			ObserverInfo info = (ObserverInfo) mObserverInfo.get(observer);
			if (info == null) continue;
			// Global observers receive the whole queue, filtered only by mask.
			MetamodelEvent[] events = filterEvents(mAllEvents, info.globalEventMask);
			if (events.length > 0) {
				try {
					if ( benchmark ) t0 = System.currentTimeMillis();
					
					observer.update(events);	
					
					if ( benchmark ) {
						t0 = System.currentTimeMillis() - t0;
						sLocation.debugT(sCategoryEventing, "call of observer "+observer+" took "+t0+" ms");
					}
				} catch (Throwable e) {
					LoggingService.getInstance().logException(e, sLocation, sCategoryEventing, method, "DevelopmentObjectObserver " + observer + " threw exception: ");
				}
			}
		}
			
		iter1 = ((Map) mClassObservers.clone()).keySet().iterator();
		while (iter1.hasNext()) {
			String lClassName = (String) iter1.next();
			// now get the observers for a class and check all events to see whether
			// they are relevant for a particular observer
			ArrayList observers = (ArrayList) mClassObservers.get(lClassName);
			if (observers == null) continue;
			Iterator iter2 = ((List) observers.clone()).iterator();
			while (iter2.hasNext())
			{
				DevelopmentObjectObserver observer = (DevelopmentObjectObserver) iter2.next();
				ObserverInfo info = (ObserverInfo) mObserverInfo.get(observer);
				if (info == null || info.classEventMasks == null || info.classEventMasks.get(lClassName) == null) continue;
				ArrayList result = new ArrayList();
				for (int i = 0; i < mAllEvents.size(); i++)
				{
					MetamodelEvent event = (MetamodelEvent) mAllEvents.get(i);
					// Class observers receive only the events whose modified object has this class
					// name, in queue order.
					if (((DevelopmentObjectProxy)event.getModifiedObject())._getClassName().equals(lClassName)
						&& filterEvent(event, ((Integer) info.classEventMasks.get(lClassName)).intValue()))
					{
						result.add(event);
					}
				}
				if (!result.isEmpty())
				{
					// This array has length zero and serves only to give the element type for
					// toArray.
					MetamodelEvent[] lArray = new MetamodelEvent[]{};
					try {
						if ( benchmark ) t0 = System.currentTimeMillis();
						
						observer.update((MetamodelEvent[]) result.toArray(lArray));
						
						if ( benchmark ) {
							t0 = System.currentTimeMillis() - t0;
							sLocation.debugT(sCategoryEventing, "call of observer "+observer+" took "+t0+" ms");
						}
					} catch (Throwable e) {
						LoggingService.getInstance().logException(e, sLocation, sCategoryEventing, method, "DevelopmentObjectObserver " + observer + " threw exception: ");
					}
				}
			}
		}
		
		// now go through the different development objects, for each development objects, first
		// go through the list of mdo observers and filter their events and then go through
		// the list of observers on the objects to filter their event
		Iterator iter = ((List) mModifiedObjects.clone()).iterator();
		while (iter.hasNext()) {
			DevelopmentObjectProxy lObject = (DevelopmentObjectProxy) iter.next();
			// events is never null here, because storeEvent adds an object to mModifiedObjects and
			// mEvents together.
			ArrayList events = (ArrayList) mEvents.get(lObject);
			CoreMainDevelopmentObject mdo = lObject._getMDO();
			ArrayList lMDOObservers = (ArrayList)mMDOObservers.get(mdo);
			if (lMDOObservers!=null) {
				Iterator iter2 = ((List) lMDOObservers.clone()).iterator();
				while (iter2.hasNext()) {
					DevelopmentObjectObserver lObserver = (DevelopmentObjectObserver)iter2.next();
					ObserverInfo info = (ObserverInfo) mObserverInfo.get(lObserver);
					if( info == null || info.mdoEventMasks == null || info.mdoEventMasks.get(mdo) == null) { continue; }
					// MDO observers receive the events of each modified object of their MDO in a
					// separate call, one per object, not in a single batch.
					MetamodelEvent[] lArray = filterEvents(events, ((Integer)info.mdoEventMasks.get(mdo)).intValue() );
					if ( lArray.length > 0 ) {
						try {
							if ( benchmark ) t0 = System.currentTimeMillis();
							
							lObserver.update(lArray);
							
							if ( benchmark ) {
								t0 = System.currentTimeMillis() - t0;
								sLocation.debugT(sCategoryEventing, "call of observer "+lObserver+" took "+t0+" ms");
							}
						} catch (Throwable e) {
							LoggingService.getInstance().logException(e, sLocation, sCategoryEventing, method, "DevelopmentObjectObserver " + lObserver + " threw exception: ");
						}
					}
				}	
			}
			ArrayList lObjectObservers = (ArrayList)mObservers.get(lObject);
			if(lObjectObservers != null)
			{
				Iterator iter2 = ((List) lObjectObservers.clone()).iterator();
				while (iter2.hasNext()) {
					DevelopmentObjectObserver lObserver = (DevelopmentObjectObserver) iter2.next();
					ObserverInfo info = (ObserverInfo) mObserverInfo.get(lObserver);
					if ( info == null || info.objectEventMasks == null || info.objectEventMasks.get(lObject) == null ) continue;
					MetamodelEvent[] lArray = filterEvents(events, ((Integer)info.objectEventMasks.get(lObject)).intValue() ); 
					if ( lArray.length > 0 ) {
						try {
							if ( benchmark ) t0 = System.currentTimeMillis();
							lObserver.update(lArray);
							if ( benchmark ) {
								t0 = System.currentTimeMillis() - t0;
								sLocation.debugT(sCategoryEventing, "call of observer "+lObserver+" took "+t0+" ms");
							}
						} catch (Throwable e) {
							LoggingService.getInstance().logException(e, sLocation, sCategoryEventing, method, "DevelopmentObjectObserver " + lObserver + " threw exception: ");
						}
					}
				}	
			}
		}
		// The queue is reset only after all deliveries, so events stored during an update here are
		// cleared without being delivered.
		mModifiedObjects.clear();
		mEvents.clear();
		mAllEvents.clear();
		mPendingEvents = 0;
	}

	/**
	 * Removes object and MDO registrations and drops the queue. Global and class observers stay
	 * registered.
	 */
	public void clear() {
		
		Iterator iter1 = ((HashMap)mObservers.clone()).keySet().iterator();
		while (iter1.hasNext()) {
			DevelopmentObjectProxy lObject = (DevelopmentObjectProxy) iter1.next();
			unregisterAllObservers(lObject);
		}
		
		iter1 = ((HashMap)mMDOObservers.clone()).keySet().iterator();
		while (iter1.hasNext()) {
			CoreMainDevelopmentObject lMDO = (CoreMainDevelopmentObject) iter1.next();
			unregisterAllMDOObservers(lMDO);
		}
		
		mModifiedObjects.clear();
		mEvents.clear();
		mAllEvents.clear();
		mPendingEvents=0;
	}	
	
	/**
	 * The event id is tested against the mask with a bitwise AND. The event passes if any bit is
	 * shared, and a zero mask never passes.
	 */
	private boolean filterEvent(MetamodelEvent pEvent, int pMask)	{
		int m = pEvent.getEventId();
		return ((pMask & m) != 0);
	}
	
	/**
	 * Returns a new array that keeps the input order. An empty input, or no matches, gives an
	 * empty array, never null.
	 */
	private MetamodelEvent[] filterEvents(ArrayList pEvents, int pMask) {
		// a mask with all 16 event bits set lets every event pass
		if ( pMask == 65535) {
			return (MetamodelEvent[])pEvents.toArray(new MetamodelEvent[]{});
		}
		ArrayList lFilteredEvents = new ArrayList();
		for(int i=0;i<pEvents.size();i++) {
			MetamodelEvent lEvent = (MetamodelEvent)pEvents.get(i);
			if ( ( pMask & lEvent.getEventId()) != 0 ) lFilteredEvents.add(lEvent);
		}
		return (MetamodelEvent[]) lFilteredEvents.toArray(new MetamodelEvent[]{});
	}
}
