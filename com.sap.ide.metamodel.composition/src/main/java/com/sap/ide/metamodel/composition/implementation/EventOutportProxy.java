package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.CompositionDevelopmentObjectEnum;
import com.sap.ide.metamodel.composition.CompositionVisitor;
import com.sap.ide.metamodel.composition.composition.EventOutport;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * Proxy implementation of the interface {@link EventOutport}.
 */
class EventOutportProxy extends EventPortProxy implements EventOutport {
	
	
	// ********************************************************************************
	// Static members in order to get access to the meta class
	// ********************************************************************************
	private final static Location sLocation = Location.getLocation(EventOutportProxy.class.getName());
	
	/**
	 * The meta class is built on first call to _getMetaClass, since the JVM initialises this
	 * nested holder class lazily; the static block runs once and its construction is thread-safe
	 * by the class-loading rules.
	 */
	private static class MetaClassHolder {
		
		/**
		 * Stays null only until the static block below finishes; every reader goes through
		 * _getMetaClass, so it never sees the null.
		 */
		static CompositionMetaClass metaClass = null;
		
		static {
			// create members for meta info
			String[][] lProperties = {};
			// All member tables are empty because EventOutport adds no properties, aggregations or
			// associations of its own; everything comes from "EventPort", the superclass named
			// below.
			String[][] lOverriddenDefaultValues = {};
			String[][] lOutgoingAggregations = {};
			String[][] lIncomingAggregations = {};
			String[][] lAssociations = {};
			String[][] lIncomingAssociations = {};
			// No subclasses: EventOutport is a leaf of the EventPort hierarchy, matching the
			// subclass list in EventPortProxy.
			String[] lSubClasses = {};
						
			// create meta class
			metaClass = new CompositionMetaClass(
					"com.sap.ide.metamodel.composition.composition.EventOutport",
					"EventPort",
					lSubClasses,
					false,
					false, 
					lProperties,
					lOverriddenDefaultValues,
					lOutgoingAggregations,
					lIncomingAggregations,
					lAssociations, 
					lIncomingAssociations,
					"",
					"");					
		}								
	}	
	// ********************************************************************************
	// End static members
	// ********************************************************************************								
	
	// ********************************************************************************
	// Constructor
	// ********************************************************************************
	
	protected EventOutportProxy(){
	}
	
	/**
	 * Proxy used for creating an EVENTOUTPORT
	 */	
	public EventOutportProxy(final RootImpl root, final String eventOutportName, final DevelopmentObjectProxy parent) {
		// _initialize must run first so the root is in place before the aggregation key is derived
		// from this proxy.
		_initialize(root);
		_mName = eventOutportName;
		_mParent = parent;
		// The key is computed after name and parent are set, because getKey reads them from this
		// proxy; reordering these lines would produce a key from null fields.
		_mAggregationKey = AggregationCollectionImpl.getKey(this);
		// A new proxy starts HOLLOW: no state object exists yet until _createState or an inject
		// method supplies one.
		_setDataState(DataState.HOLLOW);		
	}									
	
	// ********************************************************************************
	// Creation in a tree of objects
	// ********************************************************************************
	
	/**
	 * Returns the development object type of this proxy.
	 */
	public DevelopmentObjectEnum getDevelopmentObjectEnum() {
		// Overrides the EVENTPORT value of the superclass so callers can tell outports from plain
		// event ports.
		return CompositionDevelopmentObjectEnum.EVENTOUTPORT;
	}
	
	/**
	 * Callback for visitor pattern implementation.
	 */
	public void accept(MetamodelVisitor visitor) {
		// Visitors that are not CompositionVisitor are silently ignored, so a generic
		// MetamodelVisitor sees nothing for this object.
		if (visitor instanceof CompositionVisitor) {
			((CompositionVisitor)visitor).visitEventOutport(this);
		}
	}

	/**
	 * Replaces any inherited EventPortState with an EventOutportState; getEventOutportState and
	 * _isEqualTo cast _mState and would fail on another type.
	 */
	protected DevelopmentObjectState _createState() {
		_mState = new EventOutportState();
		_setDataState(DataState.NEW);
		// The name held by the hollow proxy is copied into the fresh state so it survives the
		// switch from HOLLOW to NEW.
		_mState.setName(_mName);
		return _mState;
	}
							
	/**
	 * @see com.sap.ide.metamodel.composition.implementation.EventPortProxy#_getAllChildren(boolean)
     */
    public Vector _getAllChildren(boolean includeMDOs) {
        // A fresh Vector is returned, so callers may modify it without touching the superclass
        // result.
        Vector lResult = new Vector();
        lResult.addAll(super._getAllChildren(includeMDOs));
        return lResult;
	}
	
	/**
	 * Returns the role from the superclass, or "" when the child is not aggregated via any role;
	 * this class adds no roles of its own.
	 */
	public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
		// Loads the state before the superclass inspects it, so a HOLLOW proxy is not read empty.
		_prepareForRead();
		
		String lRole = super._getAggregatedViaRole(child);
		if (!lRole.equals("")) return lRole;		
		
		return "";
	}
			

	// ********************************************************************************
	// Methods for CLIPBOARD
	// ********************************************************************************

	/**
	 * @param state the state to inject into this proxy
	 */
	protected void _injectState(final String parentPath, final DevelopmentObjectState state) {
		// _mState is set before calling super so the superclass works on the injected state;
		// afterwards the proxy is SYNCED since the state came from storage.
		_mState = state;
		super._injectState(parentPath, state);
		_setDataState(DataState.SYNCED);
	}

	/**
	 * Pasted objects end as NEW, unlike _injectState, because they are not yet persisted.
	 */
	protected void _injectStateFromClipboard(DevelopmentObjectState state,
											 HashMap objectStates,
											 HashMap languageStates,
											 SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		_mState = state;
		// Language texts are keyed by the state object itself; a state without texts yields null
		// and the text pool is left alone.
		LanguageState lLanguageState = (LanguageState)languageStates.get(state);
		if (lLanguageState != null) {
			((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
			// Removing the entry means the texts are added to the text pool only once even if
			// later code visits the same map.
			languageStates.remove(state);
	 	}
		super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
		_setDataState(DataState.NEW);
	}

	/**
	 * Returns the pasted objects; an empty list when objectStatesOrdered is empty and the
	 * aggregation belongs to this class.
	 */
	public ArrayList _clipboardPaste(AggregationImpl aggregation,
									 HashMap targetAggregations,
									 ArrayList objectStatesOrdered,
									 HashMap objectStates,
									 HashMap languageStates,
									 SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		// make object writeable
		try {
			// Any failure making the object writeable is rethrown as CreateException so callers
			// only handle the declared type.
			_prepareForModify();
		}
		catch (Exception ex) {
			throw new CreateException(ex);
		}
		  	
		ArrayList lResult = new ArrayList();
		if (aggregation != null) {
			ArrayList lAggregations = _getMetaClass()._getAggregations();
			// An aggregation not declared by this meta class (always the case here, as its list is
			// empty) is delegated to the superclass and returned directly.
			if (!lAggregations.contains(aggregation)) return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
		}
		// With nothing to paste the superclass is skipped and the empty list is returned.
		if (!objectStatesOrdered.isEmpty()) {
			lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
		}
		
	  	return lResult;
	}

	
	// ********************************************************************************
	// Methods for REFACTORING
	// ********************************************************************************
	
	/**
	 * Method is called if a child of an object was refactored.
	 * @param oldAggregationKey aggregation key of the child before it was refactored
	 * @param childObject object that was refactored 
	 */
	public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
		super._childObjectRefactored(oldAggregationKey, childObject);	
	}

	// ********************************************************************************
	// Structural methods
	// ********************************************************************************
	
	/**
	 * Remove object from this object via role name
	 * 
	 * @param object is the object to be removed
	 * @param roleName is the role used to refer from this object to the object
	 */
	public void _removeChildObject(DevelopmentObjectProxy object, String roleName){
		
		// make object writeable
		_prepareForModify();
		
		// Now call the method of the next general class
		super._removeChildObject(object, roleName);
		// Marked MODIFIED only after the superclass succeeded; if it throws, the data state is
		// left unchanged.
		_setDataState(DataState.MODIFIED);
	}
	
	/**
	 * Add object to this object via role name
	 * 
	 * @param object is the object to be added
	 * @param roleName is the role used to refer from this object to the object
	 */
	public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
		
		// make object writeable
		_prepareForModify();
		
		// Now call the method of the next general class
		super._addChildObject(object, roleName); 
		// Marked MODIFIED only after the superclass succeeded; if it throws, the data state is
		// left unchanged.
		_setDataState(DataState.MODIFIED);
	}
	
	
	// ********************************************************************************
	// Methods for DELETION
	// ********************************************************************************
					
	public void _delete(boolean unsetAssociations) throws DeleteException {										
		// Now call the method of the next general class
		super._delete(unsetAssociations);		
	}

	// ********************************************************************************
	// Methods for COMPARISON
	// ********************************************************************************	
			
	public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
		// The superclass check runs first; the cast below assumes it has already rejected objects
		// of another type.
		if (!super._isEqualTo(object, compareService, isRootObject)) return false;
		
		EventOutportProxy lProxy = (EventOutportProxy) object;
		// State comparison is delegated to EventOutportState, which adds nothing beyond
		// EventPortState.
		if (!_mState.isEqualTo(lProxy._mState, isRootObject)) return false;
		
		return true;
	}

	public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
		EventOutportProxy lProxy = (EventOutportProxy) object;
		super._compareTo(object, compareService, isRootObject);
	}

	// ********************************************************************************
	// Methods to access internal attributes
	// ********************************************************************************
	
	private EventOutportState getEventOutportState() {
		// The cast holds because _createState and the inject methods are the only places shown
		// that set _mState here.
		return (EventOutportState) _mState;
	}
	

	// ********************************************************************************
	// Metainfo retrieval methods
	// ********************************************************************************	
	/**
	 * Access the meta information of this class.
	 */	
	public MetaClass getMetaClass() {
		return _getMetaClass();
	}
	public static MetaClassImpl _getMetaClass() {
		// Touching MetaClassHolder here triggers its one-time static initialisation.
		return MetaClassHolder.metaClass;
	}	
	public String _getClassName() {
		// Must match the simple name given to the meta class and the "EventOutport" entry in
		// EventPortProxy's subclass list.
		return "EventOutport";
	}	
	
	// ********************************************************************************
	// Methods for VALIDATION
	// ********************************************************************************	
	
	public Vector _validate() {
		Vector lResult = new Vector();
		
		// Validation holds the metamodel lock so no other thread changes the object tree while the
		// superclass validates.
		synchronized(_mMetamodel) {
			// Now call the method of the next general class
			lResult.addAll(super._validate());
		}
		
		return lResult;
	}	

	public String _toString() {
		StringBuffer lText = new StringBuffer();
		// Produces one line per attribute, each ended by the platform line separator, for debug
		// output.
		lText.append("EventOutport["
					 +_getDataState()+"]:"
					 + " Key=" + _getKey()
					 + System.getProperty("line.separator"));
		lText.append(" ->gmlRealClass: " + getGmlRealClass() + System.getProperty("line.separator"));
		lText.append(" ->id: " + getId() + System.getProperty("line.separator"));
		lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
		lText.append(" ->notes: " + getNotes() + System.getProperty("line.separator"));
		lText.append(" ->roleName: " + getRoleName() + System.getProperty("line.separator"));
		lText.append(" ->tags: " + getTags() + System.getProperty("line.separator"));
		return lText.toString();
	}				
	
}
