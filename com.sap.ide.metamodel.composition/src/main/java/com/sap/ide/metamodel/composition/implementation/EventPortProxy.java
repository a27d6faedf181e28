package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.CompositionDevelopmentObjectEnum;
import com.sap.ide.metamodel.composition.CompositionVisitor;
import com.sap.ide.metamodel.composition.composition.EventPort;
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
 * Proxy implementation of the interface {@link EventPort}.
 */
class EventPortProxy extends PortProxy implements EventPort {
	
	
	// ********************************************************************************
	// Static members in order to get access to the meta class
	// ********************************************************************************
	private final static Location sLocation = Location.getLocation(EventPortProxy.class.getName());
	
	/**
	 * The meta class is built on first call to _getMetaClass, since the JVM initialises this
	 * nested holder class lazily and runs the static block once.
	 */
	private static class MetaClassHolder {
		
		static CompositionMetaClass metaClass = null;
		
		static {
			// create members for meta info
			String[][] lProperties = {};
			String[][] lOverriddenDefaultValues = {};
			String[][] lOutgoingAggregations = {};
			String[][] lIncomingAggregations = {};
			String[][] lAssociations = {};
			String[][] lIncomingAssociations = {};
			// These names must match the _getClassName values of the subclass proxies,
			// "EventInport" and "EventOutport".
			String[] lSubClasses = {"EventInport", "EventOutport"};
						
			// create meta class
			metaClass = new CompositionMetaClass(
					"com.sap.ide.metamodel.composition.composition.EventPort",
					"Port",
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
	
	protected EventPortProxy(){
	}
	
	/**
	 * Proxy used for creating an EVENTPORT
	 */	
	public EventPortProxy(final RootImpl root, final String eventPortName, final DevelopmentObjectProxy parent) {
		// _initialize must run first so the root is in place before the aggregation key is derived
		// from this proxy.
		_initialize(root);
		_mName = eventPortName;
		_mParent = parent;
		// The key is computed after name and parent are set, because getKey reads them from this
		// proxy.
		_mAggregationKey = AggregationCollectionImpl.getKey(this);
		// A new proxy starts HOLLOW: no state exists until _createState or an inject method
		// supplies one.
		_setDataState(DataState.HOLLOW);		
	}									
	
	// ********************************************************************************
	// Creation in a tree of objects
	// ********************************************************************************
	
	/**
	 * Returns the development object type of this proxy.
	 */
	public DevelopmentObjectEnum getDevelopmentObjectEnum() {
		return CompositionDevelopmentObjectEnum.EVENTPORT;
	}
	
	/**
	 * Callback for visitor pattern implementation.
	 */
	public void accept(MetamodelVisitor visitor) {
		if (visitor instanceof CompositionVisitor) {
			((CompositionVisitor)visitor).visitEventPort(this);
		}
	}

	/**
	 * Subclasses override this to create their own state type; getEventPortState casts _mState to
	 * EventPortState.
	 */
	protected DevelopmentObjectState _createState() {
		_mState = new EventPortState();
		_setDataState(DataState.NEW);
		_mState.setName(_mName);
		return _mState;
	}
							
	/**
	 * @see com.sap.ide.metamodel.composition.implementation.PortProxy#_getAllChildren(boolean)
     */
    public Vector _getAllChildren(boolean includeMDOs) {
        Vector lResult = new Vector();
        lResult.addAll(super._getAllChildren(includeMDOs));
        return lResult;
	}
	
	public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
		// Loads the state before the superclass inspects it, so a HOLLOW proxy is not read empty.
		_prepareForRead();
		
		String lRole = super._getAggregatedViaRole(child);
		// Returns "" when the child is not aggregated via any role; this class declares no roles
		// itself.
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
		// _mState is set before super so the superclass sees the injected state; the result is
		// SYNCED as it came from storage.
		_mState = state;
		super._injectState(parentPath, state);
		_setDataState(DataState.SYNCED);
	}

	protected void _injectStateFromClipboard(DevelopmentObjectState state,
											 HashMap objectStates,
											 HashMap languageStates,
											 SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		_mState = state;
		// Language texts are keyed by the state object; when none exist the text pool is left
		// alone.
		LanguageState lLanguageState = (LanguageState)languageStates.get(state);
		if (lLanguageState != null) {
			((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
			// Removing the entry keeps the texts from being added twice during the same paste.
			languageStates.remove(state);
	 	}
		super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
		_setDataState(DataState.NEW);
	}

	public ArrayList _clipboardPaste(AggregationImpl aggregation,
									 HashMap targetAggregations,
									 ArrayList objectStatesOrdered,
									 HashMap objectStates,
									 HashMap languageStates,
									 SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		// make object writeable
		try {
			// Any failure making the object writeable is rethrown as CreateException, the only
			// declared type.
			_prepareForModify();
		}
		catch (Exception ex) {
			throw new CreateException(ex);
		}
		  	
		ArrayList lResult = new ArrayList();
		if (aggregation != null) {
			ArrayList lAggregations = _getMetaClass()._getAggregations();
			// With an empty aggregation list here, any non-null aggregation is delegated straight
			// to the superclass.
			if (!lAggregations.contains(aggregation)) return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
		}
		// With nothing to paste the superclass is skipped and an empty list is returned.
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
		
		EventPortProxy lProxy = (EventPortProxy) object;
		if (!_mState.isEqualTo(lProxy._mState, isRootObject)) return false;
		
		return true;
	}

	public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
		EventPortProxy lProxy = (EventPortProxy) object;
		super._compareTo(object, compareService, isRootObject);
	}

	// ********************************************************************************
	// Methods to access internal attributes
	// ********************************************************************************
	
	private EventPortState getEventPortState() {
		return (EventPortState) _mState;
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
		return MetaClassHolder.metaClass;
	}	
	public String _getClassName() {
		return "EventPort";
	}	
	
	// ********************************************************************************
	// Methods for VALIDATION
	// ********************************************************************************	
	
	public Vector _validate() {
		Vector lResult = new Vector();
		
		// Validation holds the metamodel lock so no other thread changes the object tree
		// meanwhile.
		synchronized(_mMetamodel) {
			// Now call the method of the next general class
			lResult.addAll(super._validate());
		}
		
		return lResult;
	}	

	public String _toString() {
		StringBuffer lText = new StringBuffer();
		lText.append("EventPort["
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
