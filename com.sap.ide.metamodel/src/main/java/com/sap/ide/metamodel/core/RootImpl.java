/*
 * Base for a metamodel root: it holds protected service fields (archive, XML parsing, locator,
 * references, XML marshaller) that this class reads but never assigns, plus a validity flag, an
 * eventing flag and a notification service created at construction. The eventing, observer, rescan
 * and reflection entry points first call _prepareForAccess, which throws ObjectInvalidException
 * once _invalidate has run. Observer and auto-notify calls lock on _mMetamodel and pass the work
 * to the notification service, while the eventing flag methods lock on the root itself. compareTo
 * gathers both roots' children via _getAllChildren, pairs them by key through getObjectFromKey on
 * the other root, and turns unmatched children into aggregation deltas.
 */
package com.sap.ide.metamodel.core;

import com.sap.ide.metamodel.core.compare.AggregationNegativeDeltaImpl;
import com.sap.ide.metamodel.core.compare.AggregationPositiveDeltaImpl;
import com.sap.ide.metamodel.core.compare.CompareResultImpl;
import com.sap.ide.metamodel.core.marshalling.ModelXMLMarshaller;
import com.sap.ide.metamodel.core.marshalling.StateFactory;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.core.service.ArchiveManager;
import com.sap.ide.metamodel.core.service.NotificationService;
import com.sap.ide.metamodel.core.service.ObjectCacheManager;
import com.sap.ide.metamodel.core.service.PersistenceService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.core.service.XMLParsingService;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectObserver;
import com.sap.ide.metamodel.general.MDOEnum;
import com.sap.ide.metamodel.general.MDOLocator;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelIterator;
import com.sap.ide.metamodel.general.Root;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.TraverseModeEnum;
import com.sap.ide.metamodel.general.compare.CompareResult;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.general.exception.ObjectInvalidException;
import com.sap.ide.metamodel.general.exception.ReflectionException;
import com.sap.ide.metamodel.general.marshalling.Marshaller;
import com.sap.ide.metamodel.general.marshalling.Unmarshaller;
import com.sap.ide.metamodel.general.metainfo.Aggregation;
import com.sap.tc.logging.Location;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;

public abstract class RootImpl extends MetamodelObjectImpl implements Root {

	/**
	 * Logging location shared by all roots; the beInfo and beError checks below skip building log
	 * strings when that severity is off.
	 */
	private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.core.RootImpl");

	/**
	 * @see com.sap.ide.metamodel.general.Root
	 */
	protected RootImpl() {
	    // Created here so observer registration and auto-notify work on a new root from the start;
	    // clear() empties it but keeps this same instance.
	    _mNotificationService = new NotificationService();
	}
	
	/**
	 * Looks up a child by reference key; compareTo calls it on the other root and treats null as
	 * having no counterpart, which yields a negative delta.
	 */
	public abstract DevelopmentObject getObjectFromKey(ReferenceManager.Reference key);

	/**
	 * internal
	 */
	public abstract MDOEnum _getMDOEnum(String pMetamodelClassName);
	public abstract ArrayList _getMDOEnums();

	/**
	 * Called by rescanRootMDOs after the validity check; any LoadException passes straight to that
	 * method's caller.
	 */
	public abstract void _reload() throws LoadException;

	public abstract boolean _isPasteAllowed(HashSet paReferences);
	public abstract ArrayList _clipboardPaste(HashMap paObjectsToPaste, HashMap languageStates, SourcePathIdentifier paPasteContext) throws CreateException;
	public abstract void _childObjectRefactored(DevelopmentObjectProxy paObject);
	
	/**
	 * Source of the children compared in compareTo; each element must be both a
	 * MainDevelopmentObject and a DevelopmentObjectProxy, because compareTo casts to each.
	 */
	public abstract Vector _getAllChildren();

	public abstract StateFactory getStateFactory();
	
	/**
	 * Starts false, so eventing is off until enableEventing runs; it is read and written only
	 * under this root's own monitor.
	 */
	private boolean mEventingEnabled = false;
	/**
	 * Cleared by _invalidate; no code in this class sets it back to true, so after that every
	 * guarded call throws.
	 */
	private boolean mIsValid = true;

	/**
	 * Not assigned in this class; it must be set before setUseXMLIndentation is called, because
	 * that method dereferences it.
	 */
	protected ModelXMLMarshaller mModelXMLMarshaller;
	protected ArchiveManager _mArchiveManager;
	protected XMLParsingService _mXMLParsingService;
	protected MDOLocator _mMDOLocator;
	protected ReferenceManager _mReferenceManager;

	/**
	 * @see com.sap.ide.metamodel.general.Root
	 */
	public ObjectCacheManager _getObjectCacheManager() {
		return _mObjectCacheManager;
	}

	/**
	 * @see com.sap.ide.metamodel.general.Root
	 */
	public ArchiveManager _getArchiveManager() {
		return _mArchiveManager;
	}

	/**
	 * @see com.sap.ide.metamodel.general.Root
	 */
	public XMLParsingService _getXMLParsingService() {
		return _mXMLParsingService;
	}

	/**
	 * @see com.sap.ide.metamodel.general.Root
	 */
	public ReferenceManager _getReferenceManager() {
		return _mReferenceManager;
	}

	/**
	 * @see com.sap.ide.metamodel.general.Root
	 */
	public MDOLocator _getMDOLocator() {
		return _mMDOLocator;
	}

	/**
	 * @see com.sap.ide.metamodel.general.Root
	 */
	public synchronized void enableEventing() {
		// Runs before the flag changes, so an invalidated root throws ObjectInvalidException and
		// keeps its old eventing state.
		_prepareForAccess();
		final String method = "enableEventing()";
		
		mEventingEnabled = true;

		if (sLocation.beInfo()) {
		   sCategoryEventing.infoT( sLocation,
		                            method,
		                            "{" + _mName + "} " + "enabling eventing");
		}
		
	}

	/**
	 * @see com.sap.ide.metamodel.general.Root
	 */
	public synchronized void disableEventing() {
		_prepareForAccess();
		final String method = "disableEventing()";
		
		mEventingEnabled = false;

		if (sLocation.beInfo()) {
		   sCategoryEventing.infoT( sLocation,
		                            method,
		                            "{" + _mName + "} " + "disabling eventing");
		}
	}

	/**
	 * @see com.sap.ide.metamodel.general.Root
	 */
	public synchronized boolean isEventingEnabled() {
		_prepareForAccess();
		return mEventingEnabled;
	}

	/**
	 * @see com.sap.ide.metamodel.general.Root
	 */
	public void enableAutoNotify() {
		// Locks on the shared metamodel rather than on this root, unlike the eventing methods, so
		// auto-notify and observer changes are serialised with everything else that locks
		// _mMetamodel.
		synchronized (_mMetamodel) {
			_prepareForAccess();
			final String method = "enableAutoNotify()";

			if (sLocation.beInfo()) {
			   sCategoryEventing.infoT( sLocation,
			                            method,
			                            "{" + _mName + "} " + "enabling auto-notify");
			}
			
			// auto notify enabled
			_mNotificationService.setAutoNotify( true );
		}
	}

	/**
	 * @see com.sap.ide.metamodel.general.Root
	 */
	public void disableAutoNotify() {
		synchronized (_mMetamodel) {
			_prepareForAccess();
			final String method = "disableAutoNotify()";

			if (sLocation.beInfo()) {
			   sCategoryEventing.infoT( sLocation,
			                            method,
			                            "{" + _mName + "} " + "disabling auto-notify");
			}
			
			// auto notify disabled
			_mNotificationService.setAutoNotify( false );
		}
	}

	/**
	 * @see com.sap.ide.metamodel.general.Root
	 */
	public boolean isAutoNotifyEnabled() {
		synchronized (_mMetamodel) {
			_prepareForAccess();
			return _mNotificationService.getAutoNotify();
		}
	}

	/**
	 * @see com.sap.ide.metamodel.general.Root
	 */
	public void attachGlobalObserver(DevelopmentObjectObserver paObserver) {
		synchronized (_mMetamodel) {
			_prepareForAccess();
			// 65535: observe all events
			_mNotificationService.registerGlobalObserver( paObserver,
			                                              65535 );
		}
	}

	/**
	 * @see com.sap.ide.metamodel.general.Root
	 */
	public void attachGlobalObserver( DevelopmentObjectObserver paObserver,
                                      int paObservedEventsMask ) {
		synchronized (_mMetamodel) {
			_prepareForAccess();
			// Passes the caller's mask unchanged; the one-argument overload makes the same call
			// with 65535, which has the low sixteen bits all set.
			_mNotificationService.registerGlobalObserver( paObserver,
			                                              paObservedEventsMask );
		}
	}

	/**
	 * @see com.sap.ide.metamodel.general.Root
	 */
	public void detachGlobalObserver(DevelopmentObjectObserver paObserver) {
		synchronized (_mMetamodel) {
			_prepareForAccess();
			_mNotificationService.unregisterGlobalObserver( paObserver );
		}
	}

	/**
	 * @see com.sap.ide.metamodel.general.Root
	 */
	public void detachAllGlobalObservers() {
		synchronized (_mMetamodel) {
			_prepareForAccess();
			_mNotificationService.unregisterAllGlobalObservers();
		}
	}

	/**
	 * @see com.sap.ide.metamodel.general.Root
	 */
	public void attachClassObserver( Class paMetaClass,
                                     DevelopmentObjectObserver paObserver ) {
		synchronized (_mMetamodel) {
			_prepareForAccess();
			// 65535: observe all events
			_mNotificationService.registerClassObserver( paMetaClass,
			                                             paObserver,
			                                             65535 );
		}
	}

	/**
	 * @see com.sap.ide.metamodel.general.Root
	 */
	public void attachClassObserver( Class paMetaClass,
                                     DevelopmentObjectObserver paObserver,
                                     int paObservedEventsMask ) {
		synchronized (_mMetamodel) {
			_prepareForAccess();
			_mNotificationService.registerClassObserver( paMetaClass,
			                                             paObserver,
			                                             paObservedEventsMask );
		}
	}

	/**
	 * @see com.sap.ide.metamodel.general.Root
	 */
	public void detachClassObserver( Class paMetaClass,
                                     DevelopmentObjectObserver paObserver ) {
		synchronized (_mMetamodel) {
			_prepareForAccess();
			_mNotificationService.unregisterClassObserver( paMetaClass,
			                                               paObserver );
		}
	}

	/**
	 * @see com.sap.ide.metamodel.general.Root
	 */
	public void detachAllClassObservers(Class paMetaClass) {
		synchronized (_mMetamodel) {
			_prepareForAccess();
			_mNotificationService.unregisterAllClassObservers( paMetaClass );
		}
	}

	/**
	 * @see com.sap.ide.metamodel.general.Root
	 */
	public void notifyObservers() {
		synchronized (_mMetamodel) {
			_prepareForAccess();
			// The notification service is called while the metamodel lock is still held.
			_mNotificationService.notifyObservers();
		}
	}

	/**
	 * @see com.sap.ide.metamodel.general.Root
	 */
	public void rescanRootMDOs() throws LoadException {
		// Only the validity check is done here; the rescan itself is the subclass's _reload, and
		// unlike the observer methods no lock is taken.
		_prepareForAccess();
		
		final String method = "rescanRootMDOs()";

		if (sLocation.beInfo()) {
		   sCategoryMDOLocating.infoT( sLocation,
		                               method,
		                               "rescanning filesystem and archives for root MDOs...");
		}

		_reload();

	}

	/**
	 * @see com.sap.ide.metamodel.general.Root
	 */
	public NotificationService _getNotificationService() {
		return _mNotificationService;
	}

	/**
	 * @see com.sap.ide.metamodel.general.Root
	 */
	public void _invalidate() {
		// One-way switch with no locking; after it, every method that calls _prepareForAccess
		// throws.
		mIsValid = false;
	}

	/**
	 * @see com.sap.ide.metamodel.general.Root
	 */
	public boolean isValid() {
		return mIsValid;
	}

	/**
	 * @see com.sap.ide.metamodel.general.Root
	 */
	public MetamodelIterator iterator(TraverseModeEnum traverse) {                                                       
        // Only PREORDER selects pre-order traversal; any other value, including null, yields a
        // post-order iterator. No validity check is made here, so an invalidated root still
        // returns an iterator.
        synchronized(_mMetamodel) {
            if (traverse == TraverseModeEnum.PREORDER) {
                return new PreOrderIterator(this);
            } else { 
                return new PostOrderIterator(this);
            }
        }                                                                                  
    }

	/**
	 * @see com.sap.ide.metamodel.general.Root
	 */
	public DevelopmentObject[] getAggregatedObjects( com.sap.ide.metamodel.general.metainfo.Aggregation role, 
                                                     java.lang.String pPackage ) throws ReflectionException {
		// Validity is checked before the metamodel lock is taken.
		_prepareForAccess();
		synchronized (_mMetamodel) {
            MetaClassImpl lMyMetaClass = (MetaClassImpl) getMetaClass();
			DevelopmentObject[] lResult;
			// The meta class is fetched before this check, so a null role is rejected only after
			// getMetaClass has run.
			if (role == null) {
				throw new ReflectionException("illegal argument: null");
			}
			// The role must appear in _getAllAggregations of this root's meta class; otherwise no
			// reflection is attempted.
			if (!lMyMetaClass._getAllAggregations().contains(role)) {
			    throw new ReflectionException("illegal argument: given relation does not exist in: " + lMyMetaClass.getName());
			}
			try {
				// Resolves the getter by convention: the role's parent class is loaded with this
				// class's loader, then the public method named "get" plus the role name that takes
				// one String is invoked with pPackage. For a role named Views this calls
				// getViews(pPackage).
				Class lInterface = Class.forName(role.getParent().getName(), true, this.getClass().getClassLoader());
				Method lMethod = lInterface.getMethod("get" + role.getName(), new Class[] {String.class});
				Object lResult2 = lMethod.invoke(this, new Object[] {pPackage});
				lResult = (DevelopmentObject[]) lResult2;	
			} catch (Exception ex) {
				throw new ReflectionException(ex);
			}
			return lResult;
		}
	}

	/**
     * throw an <code>ObjectInvalidException</code> if this object is invalid.
     */
    protected void _prepareForAccess() throws ObjectInvalidException
    {
		String method = "_prepareForAccess()";

		// Throws instead of returning a flag, so the guarded methods need no check of their own.
		if ( ! mIsValid ) {
	
			String lMessage = "attempt to access invalid root object: " + this;
			if (sLocation.beError()) {
			   sCategoryObjectAccess.errorT( sLocation,
			                                 method,
			                                 lMessage );
			}
			// The message is logged as is; only the exception text goes through exceptionMessage.
			throw new ObjectInvalidException(exceptionMessage(lMessage));
		}
    }

	/**
	 * Return a capitalized message with exclamation mark.
	 * 
	 * @param message the message
	 */
	private String exceptionMessage(String message) {
		// Requires a non-empty message, since substring(0, 1) throws on an empty one. Example:
		// "attempt to access invalid root object: R" becomes "Attempt to access invalid root
		// object: R!". Locale.ENGLISH keeps the upper-casing independent of the default locale.
		String capitalized = message.substring(0, 1).toUpperCase(Locale.ENGLISH) + message.substring(1);
		return capitalized + "!";
	}

    /**
	 * @see com.sap.ide.metamodel.general.Root
	 */
	public CompareResult compareTo(Root paOtherRoot) {
        // Default comparison: children and associations included, unresolvable objects and archive
        // objects left out.
        return compareTo( paOtherRoot,
                          true,
                          true,
                          false,
                          false);
	}

	/**
	 * @see com.sap.ide.metamodel.general.Root
	 */
	public CompareResult compareTo( Root paOtherRoot,
                                    boolean paWithChildren,
                                    boolean paWithAssociations,
                                    boolean paWithUnresolvables,
                                    boolean paWithArchiveObjects ) {

	    CompareResultImpl lResult = new CompareResultImpl();

		// When paWithArchiveObjects is false, children that originate in an archive are dropped
		// from both lists, so they produce neither matches nor deltas.
		Vector mMyObjects = _getAllChildren();
		if (! paWithArchiveObjects) {
			Iterator it = mMyObjects.iterator();
		    while (it.hasNext()) {
                MainDevelopmentObject lCurrent = (MainDevelopmentObject) it.next();
   	            if (lCurrent.originatesInArchive()) {
			        it.remove();
		        }
			}
		}
		// The other root is cast to RootImpl; a Root of any other class makes this throw
		// ClassCastException.
		Vector mOtherObjectsList = ((RootImpl) paOtherRoot)._getAllChildren();
		if (! paWithArchiveObjects) {
			Iterator it = mOtherObjectsList.iterator();
		    while (it.hasNext()) {
                MainDevelopmentObject lCurrent = (MainDevelopmentObject) it.next();
   	            if (lCurrent.originatesInArchive()) {
			        it.remove();
		        }
			}
		}
        // Maps each aggregation's target class to the aggregation, so a child's meta class selects
        // the role for its delta. If two aggregations share a target class, the later one in the
        // array wins; a child whose meta class has no entry gets a null aggregation.
        HashMap lAggregationMap = new HashMap();
		Aggregation[] lAggArray = getMetaClass().getAggregations();
		for (int i = 0; i < lAggArray.length; i++) {
		   lAggregationMap.put(lAggArray[i].getTargetClass(), lAggArray[i]);
        }
		Iterator it = mMyObjects.iterator();
		while (it.hasNext()) {
		    DevelopmentObjectProxy lMyChild = (DevelopmentObjectProxy) it.next();
		    // Children are paired by key, not by position.
		    DevelopmentObjectProxy lCorresp = (DevelopmentObjectProxy) ((RootImpl) paOtherRoot).getObjectFromKey((ReferenceManager.Reference) lMyChild._getKey());
		    if (lCorresp != null) {
			    // Matched children are compared recursively, and their deltas are merged into this
			    // result.
			    CompareResult lDiff = lMyChild.compareTo( lCorresp,
                                                          paWithChildren,
                                                          paWithAssociations,
                                                          paWithUnresolvables,
                                                          true );
			    lResult.merge(lDiff);
			    // Removing the matched counterpart leaves in this list only the objects that exist
			    // in the other root alone. Example: this root has A and B, the other has B and C;
			    // B is compared, A becomes a negative delta, and C stays here for a positive
			    // delta.
			    mOtherObjectsList.remove(lCorresp);
		    } else {
			    lResult.addDelta(new AggregationNegativeDeltaImpl(this, (Aggregation) lAggregationMap.get(lMyChild.getMetaClass()), lMyChild));
		    }
    	} 
		// Every object left over has no key match in this root, so it is reported as a positive
		// delta against this root.
		for (Iterator it1 = mOtherObjectsList.iterator(); it1.hasNext();) {
			DevelopmentObjectProxy lMyChild = (DevelopmentObjectProxy) it1.next();
			lResult.addDelta(new AggregationPositiveDeltaImpl(this, (Aggregation) lAggregationMap.get(lMyChild.getMetaClass()), lMyChild));
		}
		return lResult;
	}

	public void clear() {
		// State is dropped before the observers are cleared; the same notification service
		// instance stays in place.
		_dropState();
		_mNotificationService.clear();
	}

	/**
	 * Returns the marshaller that writes the states of this root's MDOs.
	 */
	public Marshaller getMarshaller() {
		// Looks up the persistence service for this root's metamodel on every call and asks it for
		// a marshaller bound to this root; nothing is cached here.
		return PersistenceService.getInstance(_mMetamodel).getMarshaller(this);
	}

	/**
	 * Returns the unmarshaller that reads the states of this root's MDOs.
	 */
	public Unmarshaller getUnmarshaller() {
		return PersistenceService.getInstance(_mMetamodel).getUnmarshaller(this);
	}

	public ModelXMLMarshaller getModelXMLMarshaller() {
		return mModelXMLMarshaller;
	}

	public void setUseXMLIndentation(boolean useXMLIndentation) {
		mModelXMLMarshaller.setUseIndentation(useXMLIndentation);
	}

}
