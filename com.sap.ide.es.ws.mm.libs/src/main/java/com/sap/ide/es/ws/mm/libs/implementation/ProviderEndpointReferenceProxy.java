package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.es.ws.mm.libs.WebServicesDevelopmentObjectEnum;
import com.sap.ide.es.ws.mm.libs.WebServicesVisitor;
import com.sap.ide.es.ws.mm.libs.endpointreferences.ProviderEndpointReference;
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
 * This class is managing the data for ProviderEndpointReference objects in the
 * development system.
 */
class ProviderEndpointReferenceProxy extends EndpointReferenceProxy implements ProviderEndpointReference {
	
	private static final Location sLocation = Location
			.getLocation("com.sap.ide.es.ws.mm.libs.implementation.ProviderEndpointReferenceProxy");

	/*
	 * necessary for runtime object creation by using newInstance
	 */
	protected ProviderEndpointReferenceProxy() {
		// The no-argument constructor leaves name, parent, root and data state unset; the caller
		// creating the instance reflectively must supply them before use.
		super();
	}

	/**
	 * Creates a new ProviderEndpointReferenceProxy instance.
	 * 
	 * @param root
	 *            root of the destination metamodel
	 * @param providerEndpointReferenceName
	 *            name of the new object
	 * @param parent
	 *            parent object
	 */
	public ProviderEndpointReferenceProxy(final RootImpl root, final String providerEndpointReferenceName,
			final DevelopmentObjectProxy parent) {
		super();
		// Initialize against the root first so the later fields and the aggregation key are set on
		// a proxy that already belongs to a metamodel.
		this._initialize(root);
		_mName = providerEndpointReferenceName;
		_mParent = parent;
		// The aggregation key is derived from this proxy, so name and parent must be assigned
		// before this call; setting them afterwards would leave a stale key.
		_mAggregationKey = AggregationCollectionImpl.getKey(this);
		// new proxies are HOLLOW until their data is requested 
		_setDataState(DataState.HOLLOW);
	}

	// ***************************************************************************
	// PUBLIC INTERFACE
	// ***************************************************************************

	/**
	 * Returns the development object enum of ProviderEndpointReference.
	 */
	public DevelopmentObjectEnum getDevelopmentObjectEnum() {
		return WebServicesDevelopmentObjectEnum.PROVIDERENDPOINTREFERENCE;
	}

	/**
	 * @see MDO#accept(MetamodelVisitor)
	 */
	public void accept(MetamodelVisitor visitor) {
		if (visitor instanceof WebServicesVisitor) {
			((WebServicesVisitor) visitor).visitProviderEndpointReference(this);
		}
	}

	/**
	 * Creates an empty state in the proxy and returns the new
	 * ProviderEndpointReferenceState.
	 */
	protected DevelopmentObjectState _createState() {
		// Replaces any existing state with an empty one and marks the proxy NEW, so the data
		// counts as unsaved rather than loaded.
		_mState = new ProviderEndpointReferenceState();
		_setDataState(DataState.NEW);
		// The fresh state carries no name of its own; copy the proxy's name so the two agree.
		_mState.setName(_mName);
		return _mState;
	}

	/**
	 * Concrete implementation.
	 */
	public Vector _getAllChildren(boolean includeMDOs) {
		Vector lResult = new Vector();
		lResult.addAll(super._getAllChildren(includeMDOs));
		return lResult;
	}

	/**
	 * Concrete implementation.
	 */
	public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
		_prepareForRead();
		String lRole = super._getAggregatedViaRole(child);
		// An empty role from super means the child is not aggregated in any inherited role; this
		// class declares no outgoing aggregations, so empty is returned as well.
		if (!lRole.equals(""))
			return lRole;

		return "";
	}

	/**
	 * @see DevelopmentObjectProxy#_injectState(String, DevelopmentObjectState)
	 */
	protected void _injectState(String parentPath, DevelopmentObjectState state) {
		// Assign the state before calling super so any logic in super that reads _mState sees the
		// injected state, then mark it SYNCED as freshly loaded data.
		_mState = state;
		super._injectState(parentPath, state);
		_setDataState(DataState.SYNCED);
	}

	/**
	 * @see DevelopmentObjectProxy#_injectStateFromClipboard(DevelopmentObjectState,
	 *      HashMap, HashMap, SourcePathIdentifier)
	 */
	protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates,
			SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		_mState = state;

		// Language states are keyed by the object state; a missing entry means no texts were
		// copied for this object.
		LanguageState lLanguageState = (LanguageState) languageStates.get(state);

		if (lLanguageState != null) {
			((TextPoolProxy) _getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
			// remove the language state from the language states container
			languageStates.remove(state);
		}

		super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
		// Pasted data is marked NEW, not SYNCED, because it has not yet been stored.
		_setDataState(DataState.NEW);
	}

	/**
	 * Handles pasting child objects from the ClipboardBuffer. Aggregations not
	 * belonging to this meta class are delegated directly to
	 * super._clipboardPaste.
	 * 
	 * @param aggregation
	 *            the aggregation to add the child objects via
	 * @param objectStatesOrdered
	 *            the ordered list of object states to paste
	 */
	public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations,
			ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates,
			SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		try {
			// Any failure preparing for modification is rethrown as a CreateException, the only
			// checked type this method declares.
			_prepareForModify();
		} catch (Exception e) {
			throw new CreateException(e);
		}

		ArrayList lResult = new ArrayList();

		if (aggregation != null) {
			ArrayList lAggregations = _getMetaClass()._getAggregations();
			// An aggregation not owned by this meta class is handed straight to super and its
			// result returned unchanged.
			if (!lAggregations.contains(aggregation)) {
				return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates,
						languageStates, sourcePathIdentifier);
			}
		}
		// With nothing to paste the result stays an empty list and super is not called; a null
		// aggregation skips the ownership check and reaches this point.
		if (!objectStatesOrdered.isEmpty()) {
			lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates,
					languageStates, sourcePathIdentifier));
		}
		return lResult;
	}

	/**
	 * Specialization of
	 * <code>DevelopmentObjectProxy._childObjectRefactored()</code>. Delegates
	 * to super.
	 * 
	 * @param oldAggregationKey
	 *            aggregation key before refactoring
	 * @param childObject
	 *            child object which was refactored
	 */
	public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
		super._childObjectRefactored(oldAggregationKey, childObject);
	}

	/**
	 * Removes a child object from a role aggregation.
	 * 
	 * @param object
	 *            object to remove from the child collection
	 * @param roleName
	 *            role from which to remove the child object
	 */
	public void _removeChildObject(DevelopmentObjectProxy object, String roleName ) {
		_prepareForModify();
		super._removeChildObject(object, roleName);
		// The state is marked MODIFIED only after super succeeds; if removal throws, the data
		// state stays as it was.
		_setDataState(DataState.MODIFIED);
	}

	/**
	 * Adds a new child object.
	 * 
	 * @param object
	 *            new child object to add
	 * @param roleName
	 *            role by which to add the child object
	 */
	public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
		_prepareForModify();
		super._addChildObject(object, roleName);
		_setDataState(DataState.MODIFIED);
	}

	/**
	 * Deletes this object from the development system. Concrete implementation which
	 * does nothing but delegates down to super.
	 * 
	 * @param unsetAssociations
	 *            whether associations are to be unset
	 */
	public void _delete(boolean unsetAssociations) throws DeleteException {
		super._delete(unsetAssociations);
	}

	/**
	 * Compares equality of two ProviderEndpointReferenceProxy objects. Concrete
	 * implementation.
	 * 
	 * @param object
	 *            object to compare with
	 * @param compareService
	 *            the compare service
	 * @param isRootObject
	 *            whether the compared object is the root object
	 * @return true, if objects are equal, otherwise false
	 */
	public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
		if (!super._isEqualTo(object, compareService, isRootObject))
			return false;

		// Assumes super already rejected objects of another type; a non-matching object reaching
		// this cast would throw ClassCastException.
		ProviderEndpointReferenceProxy lProxy = (ProviderEndpointReferenceProxy) object;
		// Both states must already be loaded; _mState is read directly without _prepareForRead.
		if (!this._mState.isEqualTo(lProxy._mState, isRootObject))
			return false;

		return true;
	}

	/**
	 * Compares this proxy with another proxy using the given compare service.
	 * 
	 * @param otherProxy
	 *            the other proxy to compare with
	 * @param compareService
	 *            the compare service
	 * @param isRootObject
	 *            whether the compared object is the root object
	 */
	public void _compareTo(DevelopmentObjectProxy otherProxy, CompareService compareService, boolean isRootObject) {
		// The cast comes before super so a proxy of the wrong type fails before any comparison
		// results are recorded.
		ProviderEndpointReferenceProxy lProxy = (ProviderEndpointReferenceProxy) otherProxy;
		super._compareTo(otherProxy, compareService, isRootObject);

		_mState.compareTo(this, lProxy._mState, compareService, isRootObject);
	}

	/**
	 * Retrieves the ProviderEndpointReferenceState object associated with this MDO.
	 * 
	 * @return the associated ProviderEndpointReferenceState
	 */
	private ProviderEndpointReferenceState getProviderEndpointReferenceState() {
		return (ProviderEndpointReferenceState) this._mState;
	}

	/**
	 * Returns the meta model class of ProviderEndpointReference. This method is a
	 * helper to reduce the access to get the meta model of any development object.
	 *
	 * @return MetaClass which describes ProviderEndpointReference
	 */
	public MetaClass getMetaClass() {
		return _getMetaClass();
	}

	// ***************************************************************************
	// META CLASS
	// ***************************************************************************

	private static class MetaClassHolder {
		/**
		 * Built once, lazily, on first access to _getMetaClass, by the holder class initializer.
		 */
		static WebServicesMetaClass metaClass = null;
		static {
			// create property list
			String[][] lProperties = new String[][] {

			};

			// create overridden properties list (used to override default
			// values from super class properties)
			String[][] lOverriddenDefaultValues = new String[][] {

			};

			// create role list
			String[][] lOutgoingAggregations = new String[][] {

			};

			// create incoming role list
			String[][] lIncomingAggregations = new String[][] {

			};

			// create association list
			String[][] lAssociations = new String[][] {

			};

			// create incoming association list
			String[][] lIncomingAssociations = new String[][] {

			};

			// create subclass info list
			String[] lSubClasses = new String[] { "AbapFunctionModuleReference", "ClassEndpointReference",
					"EjbEndpointReference", "ParEndpointReference" };

			// All property, role and association lists are empty: this type adds no data of its
			// own beyond EndpointReference and exists to group the four listed subclasses.
			metaClass = new WebServicesMetaClass("com.sap.ide.es.ws.mm.libs.endpointreferences.ProviderEndpointReference",
					"EndpointReference", lSubClasses, false, false, lProperties, lOverriddenDefaultValues,
					lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "", // unique
																											// XML
																											// representation
																											// of
																											// the
																											// object
																											// type.
					""); // default icon for the MDOs of the object type.
		}
	}

	/**
	 * Retrieves MetaClass.
	 *
	 * @return the MetaClass for ProviderEndpointReference
	 */
	public static MetaClassImpl _getMetaClass() {
		return MetaClassHolder.metaClass;
	}

	/**
	 * Returns the class name of this object.
	 * 
	 * @return class name of this object
	 */
	public String _getClassName() {
		return "ProviderEndpointReference";
	}

	/**
	 * Validates this object.
	 * 
	 * @return Vector of errors found during validation.
	 */
	public Vector _validate() {
		Vector lResult = new Vector();

		// Validation runs while holding the metamodel lock so the data cannot change mid-check.
		synchronized (_mMetamodel) {
			lResult.addAll(super._validate());
		}

		return lResult;
	}

	/**
	 * Returns a string representation of this object.
	 * 
	 * @return Detailed structured string representation of this object for
	 *         debugging.
	 */
	public String _toString() {
		StringBuffer lText = new StringBuffer();

		// Uses the platform line separator, so output differs between operating systems.
		lText.append("ProviderEndpointReference[" + _getDataState() + "]:" + " Key=" + _getKey()
				+ System.getProperty("line.separator"));
		lText.append(" ->name: " + getName() + System.getProperty("line.separator"));

		return lText.toString();
	}

}
