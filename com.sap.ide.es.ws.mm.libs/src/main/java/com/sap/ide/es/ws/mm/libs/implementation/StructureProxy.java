package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.es.ws.mm.libs.WebServicesDevelopmentObjectEnum;
import com.sap.ide.es.ws.mm.libs.WebServicesVisitor;
import com.sap.ide.es.ws.mm.libs.soapextensions.SoapExtensionStructure;
import com.sap.ide.es.ws.mm.libs.types.Field;
import com.sap.ide.es.ws.mm.libs.types.Structure;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedAggregationCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedStateCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.MetamodelOrderedCollection;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.general.exception.IllegalObjectException;
import com.sap.ide.metamodel.general.exception.ObjectRequiredException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

class StructureProxy extends TypeProxy implements Structure {


	/**
	 * Used together with the inherited logging categories for error and validation messages.
	 */
	private final static Location 								sLocation	 		 = Location.getLocation("com.sap.ide.es.ws.mm.libs.implementation.StructureProxy");

	/**
	 * Meta class with information for all meta attributes of this Development Object.
	 * Lazily initialized via a private static holder class.
	 */
	private static class MetaClassHolder {

		static WebServicesMetaClass metaClass = null;

		static {
			String[][] lProperties = new String[0][];

			String[][] lOverriddenDefaultValues = new String[0][];

			// Declares two outgoing aggregations: "Fields", which holds many Field objects, and
			// "SoapExtensionStructure", which holds at most one.
			String[][] lOutgoingAggregations = {
				{"Fields","Field", "multiple", "Field", "true", "Structure", "normal", ""}
,				{"SoapExtensionStructure","SoapExtensionStructure", "single", "SoapExtensionStructure", "false", "Structure", "normal", ""}
			};

			String[][] lIncomingAggregations = new String[0][];

			String[][] lAssociations = new String[0][];

			String[][] lIncomingAssociations = new String[0][];

			String[] lSubClasses = new String[0];

			//create the metaclass
			metaClass = new WebServicesMetaClass("com.sap.ide.es.ws.mm.libs.types.Structure", "Type", lSubClasses, false, false,	lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "", "");
		}

	}

// ------------------------------------------------------------
// Instance variables
// ------------------------------------------------------------

	private OrderedAggregationCollectionImpl mFields = null;

	private SoapExtensionStructureProxy mSoapExtensionStructure = null;

// ------------------------------------------------------------
// Relations
// ------------------------------------------------------------

	/**
	 * Returns the mega object (not extension object) associated with the specified relation. 
	 * 
	 * @param relation the relation from which the value is retrieved. Must not be <code>null</code>.
	 * @return the object which may be <code>null</code> if no or no valid value is defined.
	 */
	@Override
	public DevelopmentObjectProxy getRelationVariable(Relation relation) {
		// Relations declared by the supertype are resolved first; only the single extension
		// relation is handled here.
		DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);
		if (lProxy != null) {
			return lProxy;
		}

		if (relation.getName().equals("SoapExtensionStructure")) {
			return mSoapExtensionStructure;
		}

		return null;
	}

	/**
	 * Returns a copy of the collection associated with the specified relation. 
	 * 
	 * @param relation the relation from which the value is retrieved. Must not be <code>null</code>.
	 * @return the collection which may be <code>null</code> if no or no valid value is defined.
	 */
	@Override
	public MetamodelCollection getRelationCollection(Relation relation) {
		MetamodelCollection lProxyCollection = super.getRelationCollection(relation);
		if (lProxyCollection != null) {
			return lProxyCollection;
		}

		MetamodelCollection lStateCollection = null;

		if (relation.getName().equals("Fields") && mFields != null) {
			try {
				// Callers get a clone, so changes to the returned collection do not affect this
				// object's fields.
				return (MetamodelCollection)mFields.clone();
			}

			catch(CloneNotSupportedException ex) {
			}

		}

		return lProxyCollection;
	}

// ------------------------------------------------------------
// Constructors
// ------------------------------------------------------------

	protected StructureProxy() {
	}

	/**
	 * Creates a hollow proxy for the named structure below the given parent.
	 */
	public StructureProxy(RootImpl root, String structureName, DevelopmentObjectProxy parent) {
		_initialize(root);
		_mName = structureName;
		_mParent = parent;
		_mAggregationKey = com.sap.ide.metamodel.core.collection.AggregationCollectionImpl.getKey(this);
		// The proxy starts HOLLOW; its state is loaded or created on first access.
		_setDataState(DataState.HOLLOW);
	}

// ------------------------------------------------------------
// Visitors
// ------------------------------------------------------------

	public DevelopmentObjectEnum getDevelopmentObjectEnum() {
		return WebServicesDevelopmentObjectEnum.STRUCTURE;
	}

	public void accept(MetamodelVisitor visitor) {
		if (visitor instanceof WebServicesVisitor) {
			((WebServicesVisitor)visitor).visitStructure(this);
		}

	}

	protected com.sap.ide.metamodel.core.DevelopmentObjectState _createState() {
		_mState = new StructureState();
		_setDataState(DataState.NEW);
		((StructureState)_mState).setName(_mName);

		return _mState;
	}

	/**
	 * Returns the children of the mega object.
	 *
	 * @param includeMDOs whether to include 'normal' aggregated children or not
	 * @return children aggregated by the mega object.
	 */
	@Override
	public Vector _getAllChildren(boolean includeMDOs) {
		Vector lResult = new Vector();

		// get all children from parent
		lResult.addAll(super._getAllChildren(includeMDOs));

		if (mFields != null) {
			lResult.addAll(mFields);
		}

		if (mSoapExtensionStructure != null) {
			lResult.add(mSoapExtensionStructure);
		}

		return lResult;
	}

	/**
	 * Returns the role via which the given child is aggregated by this object.
	 *
	 * @param child              A child of the mega object.
	 * @return                   The role name if any. Otherwise an empty String is returned.
	 */
	@Override
	public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
		// The children are loaded before checking membership, otherwise a hollow proxy would
		// report no role at all.
		_prepareForRead();

		String lRole = super._getAggregatedViaRole(child);
		if (!lRole.equals("")) {
			return lRole;
		}	

		if (mFields != null && mFields.contains(child)) {
			return "Field";
		}	

		if (mSoapExtensionStructure == child)
		   return "SoapExtensionStructure{1}";

		return "";
	}

	/**
	 * Synchronizes the mega object and its children with the given state.
	 *
	 * @param state Representation of mega object state.
	 */
	@Override
	protected void _injectState(String parentPath, DevelopmentObjectState state) {
		// The state must be assigned before the super call and before any child lookup, because
		// getStructureState() casts _mState and every step below reads the new state through it.
		_mState = state;
		super._injectState(parentPath, state);

		MetamodelCollection stateCollection = null;

		OrderedAggregationCollectionImpl lPreviousFields	 = null;
		OrderedAggregationCollectionImpl lOrderedFields	   = null;

		if (mFields != null) {
			try {
				// The previous proxies are copied before the loop so that any proxy not matched by
				// name can be found afterwards and deleted; entries are removed from this copy as
				// they are reused.
				lPreviousFields = (OrderedAggregationCollectionImpl)mFields.clone();
			}

			catch(CloneNotSupportedException ex) {
			}

		}

		FieldProxy 			lProxy			= null;

		// Fields. If states are available and proxies were available as well,
		// synchronize the contents.
		if (getStructureState().hasField()) {
			lOrderedFields = new OrderedAggregationCollectionImpl(this, "Fields");

			try {
				// The loop walks a clone of the state collection, so the field states it iterates
				// over are not the live state collection itself.
				stateCollection = (MetamodelCollection)getStructureState().getFieldsCollection().clone();
			}

			catch(CloneNotSupportedException ex) {
			}

			Iterator it = stateCollection.iterator();
			while(it.hasNext())
			{
				FieldState lState = (FieldState)it.next();

				lProxy = null;

				// Get a proxy matching the name of the state.
				if (mFields != null) {
					// Proxies are matched to states by lower-cased name, so a field renamed only
					// in case keeps its existing proxy instead of getting a new one.
					lProxy = (FieldProxy)mFields.getWithExactCase(lState.getNameToLower());
				}

				if (lProxy == null) {
	 				lProxy = new FieldProxy(_mRoot, lState.getName(), this);
				}

				else {
					// Remove the already processed (existing) proxy.
					lPreviousFields.remove(lProxy);
				}

				// Add to internal container. Use already available state.
				lOrderedFields.add(lProxy);

				// Cache proxy
				String childPath = parentPath != null ? parentPath + "/Field:" + lState.getName() : "Field:" + lState.getName();
				// The child path is built as parentPath + "/Field:" + name, for example
				// "Root/Field:amount", or "Field:amount" when there is no parent path.
				_getMDO().cachePut(childPath, lProxy);

				// Magic! Inject the details (grand children) of the object!
				lProxy._injectState(childPath, lState);
			}

			// The rebuilt collection replaces the old one only after every state has been
			// processed, so the order of fields always follows the state order.
			mFields = lOrderedFields;
		}

		else {
			// Throw existing proxies away.
			mFields = null;
		}

		// Proxies that are still left in the copy have no matching state any more. Hollow ones are
		// skipped, since they were never loaded and hold no data to discard.
		if (lPreviousFields != null) {
			Iterator it = lPreviousFields.iterator();
			while(it.hasNext()) {
				FieldProxy proxy = (FieldProxy)it.next();
				// Hollow proxies are left untouched.
				if (proxy._getDataState() != DataState.HOLLOW) {
					proxy._deleteInternal();
				}
			}

		}

		Object lObject = null;

		// SoapExtensionStructure. If states are available and proxies were available as well,
		// synchronize the contents.
		if (mSoapExtensionStructure != null) {
			// Fetch existing or added sub state element.
			lObject = getStructureState().getSoapExtensionStructure();

			// Correct component?
			if (lObject != null && ((com.sap.ide.metamodel.core.DevelopmentObjectState)lObject).getName().equalsIgnoreCase(mSoapExtensionStructure.getName())) {
				// Update the existing extension and cache proxy.
				if (lObject instanceof DevelopmentObjectState) {
					String childPath = parentPath != null ? parentPath + "/SoapExtensionStructure" : "SoapExtensionStructure";
					_getMDO().cachePut(childPath, mSoapExtensionStructure);

					// Magic! Inject the details (grand children) of the object!
					mSoapExtensionStructure._injectState(childPath, (com.sap.ide.metamodel.core.DevelopmentObjectState)lObject);
				}

			}

			else {
				// Get rid of the existing, possibly already used extension.
				if (mSoapExtensionStructure._getDataState() != DataState.HOLLOW) {
					mSoapExtensionStructure._deleteInternal();
				}

				if (lObject != null) {
					DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
					// Create a new extension and reference it from the mega object.
					mSoapExtensionStructure = new SoapExtensionStructureProxy(_mRoot, lState.getName(), this);
					// Cache proxy
					String childPath = parentPath != null ? parentPath + "/SoapExtensionStructure" : "SoapExtensionStructure";
					_getMDO().cachePut(childPath, mSoapExtensionStructure);

					// Update the existing extension.
					// Magic! Inject the details (grand children) of the object!
					mSoapExtensionStructure._injectState(childPath, lState);
				}

				else {
					// Remove reference to the world.
					mSoapExtensionStructure = null;
				}

			}

		}

		else {
			// Try to create the extension from existing state.
			if (getStructureState().getSoapExtensionStructure() != null) {
				lObject = getStructureState().getSoapExtensionStructure();
				DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
				// Create a new extension and reference it from the mega object.
				mSoapExtensionStructure = new SoapExtensionStructureProxy(_mRoot, lState.getName(), this);
				// Cache proxy
				String childPath = parentPath != null ? parentPath + "/SoapExtensionStructure" : "SoapExtensionStructure";
				_getMDO().cachePut(childPath, mSoapExtensionStructure);

				// Update the existing extension.
				// Magic! Inject the details (grand children) of the object!
				mSoapExtensionStructure._injectState(childPath, lState);
			}

			// else: nothing to do!
		}


		// The mega object is consistent with the connected root again.
		_setDataState(DataState.SYNCED);
	}

	/**
	 * Create details from states of the mega object after loading it from clipboard.
	 *
	 * @param state Representation of mega object state.
	 * @param objectStates Already cached MO states. It contains the MO states for the entire hierarchy (sub MOs) of structure objects.
	 * @param languageStates Already cached LanguageState states. It contains the LanguageState states for the entire hierarchy (sub MOs) of structure objects.
	 * @throws CreateException
	 */
	@Override
	protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		_mState = state;

	  // Get LanguageState object for the root object of the cloned hierarchy (if currently available).
		LanguageState lLanguageState = (LanguageState)languageStates.get(state);
		// The texts are pasted only once for each state: the entry is removed so that later
		// lookups during this paste do not add the same texts again.
		if (lLanguageState != null) {
			// Inject clipboard texts.
			((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
			languageStates.remove(state);
		}

		super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

		Vector lVector = null;

		FieldProxy lProxy = null;

	  // create and inject the Fields sub MOs
		if (getStructureState().hasField()) {
			Iterator it = getStructureState().getFieldsCollection().iterator();
			while(it.hasNext())
			{
				FieldState lState = (FieldState)it.next();
 				// Unlike _injectState, no existing proxies are reused here. Every field state from
 				// the clipboard gets a fresh proxy, and the object ends up NEW rather than SYNCED.
 				lProxy = new FieldProxy(_mRoot, lState.getName(), this);
 				getFieldsCollection().add(lProxy);
				lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
			}

		}

	  // create and inject the SoapExtensionStructure sub MOs
		if (getStructureState().getSoapExtensionStructure() != null) {
			Object lObject = getStructureState().getSoapExtensionStructure();
			DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
			mSoapExtensionStructure = new SoapExtensionStructureProxy(_mRoot, lState.getName(), this);
			mSoapExtensionStructure._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
		}

		_setDataState(DataState.NEW);
	}

	/**
	 * Clipboard pastes development objects to an aggregation of the clipboard root object.
	 *
	 * @param aggregation The aggregation to which the instances from the transmitter array are added
	 * @param targetAggregations The target aggregations for the pasted sub MOs.
	 * @param objectStatesOrdered Already cached MO states in correct order. It contains the MO states for the entire hierarchy (sub MOs) of structure objects.
	 * @param objectStates Already cached MO states. It contains the MO states for the entire hierarchy (sub MOs) of structure objects.
	 * @param languageStates Already cached LanguageState states. It contains the LanguageState states for the entire hierarchy (sub MOs) of structure objects.
	 * @return the list of created proxy objects.
	 * @throws CreateException
	 */
	 @Override
	 public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		try {
			_prepareForModify();
		}
		catch(Exception ex) {
			throw new CreateException(ex);
		}

		ArrayList lResult = new ArrayList();

	  // aggregations not owned by this class are handled by the super class
		if (aggregation != null) {
			ArrayList lAggregations = _getMetaClass()._getAggregations();
			// An aggregation this meta class does not declare belongs to a superclass, so the
			// whole paste is handed to the super implementation unchanged.
			if (!lAggregations.contains(aggregation)) {
				return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
			}

		}

		boolean lModified = false;

		Iterator it = objectStatesOrdered.iterator();
		while(it.hasNext()) {
			DevelopmentObjectState lState = (DevelopmentObjectState)it.next();

			// create Field sub MOs
			if (lState.getClass() == FieldState.class) {

				// reject an already existing Field
				if (hasField(lState.getName())) {

					String lMessage = "Field \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError())sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					throw new CreateException(exceptionMessage(lMessage));
				}

				FieldProxy lProxy = new FieldProxy(_mRoot, lState.getName(), this);
				getFieldsCollection().add(lProxy);
				// The proxy and the state are both added before injection; if injection fails, the
				// proxy is deleted again before the exception is passed on.
				getStructureState().getFieldsCollection().add((FieldState)lState);

				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}

				catch(CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}

				// sub MO has been processed, remove it from the transmission array.
				it.remove();

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Fields", lProxy);
					lProxy._notifyObjectCreated();
				}

				lModified = true;
				lResult.add(lProxy);
			}

			else if (lState.getClass() == SoapExtensionStructureState.class) {

				// reject an already existing SoapExtensionStructure
				if (hasSoapExtensionStructure()) {

					String lMessage = "\"SoapExtensionStructure\" already exists (this: " + _getKey() + ")";
					if (sLocation.beError())sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					throw new CreateException(exceptionMessage(lMessage));
				}

				SoapExtensionStructureProxy lProxy = new SoapExtensionStructureProxy(_mRoot, lState.getName(), this);
				mSoapExtensionStructure = lProxy;
				getStructureState().setSoapExtensionStructure((SoapExtensionStructureState)lState);

				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}

				catch(CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}

				// sub MO has been processed, remove it from the transmission array.
				it.remove();

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("SoapExtensionStructure", lProxy);
					lProxy._notifyObjectCreated();
				}

				lModified = true;
				lResult.add(lProxy);
			}

		}

		if (lModified) {
			_setDataState(DataState.MODIFIED);
		}

		// The remaining states are handed to the super class.
		if (!objectStatesOrdered.isEmpty()) {
			lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
		}

		return lResult;
	}

	/**
	 * The method is called if an aggregated child object has been successfully refactored.
	 * This allows the object to maintain its state accordingly.
	 *
	 * @param oldAggregationKey The old aggregation key of the child object.
	 * @param childObject The refactored child object.
	 */
	@Override
	public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
		super._childObjectRefactored(oldAggregationKey, childObject);

		// When a child is renamed, its key must be updated in both the proxy collection and the
		// state collection, or name lookups would fail against the old key.
		if (mFields != null && mFields.contains(childObject)) {
			// prepare for writing
			_prepareForModify();
			// update the child container
			mFields.updateKey(childObject);
			// update the child state container
			getStructureState().getFieldsCollection().updateKey(childObject._getState());
			// the mo is now modified
			_setDataState(DataState.MODIFIED);
			return;
		}

	}

// ------------------------------------------------------------
// Delete, clipboard paste and refactoring helper methods
// ------------------------------------------------------------

	@Override
	public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
		_prepareForModify();

		super._removeChildObject(object, roleName);

		// These role strings must match the values returned by _getAggregatedViaRole: "Field" for
		// fields and "SoapExtensionStructure{1}" for the extension.
		if (roleName.equals("Field")) {
			if(mFields != null) {
				mFields.remove(object);
				// An empty collection is set back to null in both the proxy and the state, so that
				// null always means no fields; getters and comparisons rely on this.
				if (mFields.isEmpty()) {
					mFields = null;
				}
			}
			getStructureState().getFieldsCollection().remove((FieldState)object._getState());

			if(getStructureState().getFieldsCollection().isEmpty()) {
				getStructureState().freeFieldsCollection();
			}
		}

		else if (roleName.equals("SoapExtensionStructure{1}")) {
			mSoapExtensionStructure = null;
			getStructureState().setSoapExtensionStructure(null);
		}

		_setDataState(DataState.MODIFIED);
	}

	/**
	  * Adds an aggregation child via its role name.
      * No check of permissions (modification) is performed.
	  *
	  * @param object     The added object.
	  * @param roleName   The role via which the object is aggregated.
	  */
	@Override
	public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
		_prepareForModify();

		super._addChildObject(object, roleName);

		if (roleName.equals("Field")) {
			getFieldsCollection().add(object);
			getStructureState().getFieldsCollection().add((FieldState)object._getState());
		}

		else if (roleName.equals("SoapExtensionStructure{1}")) {
			mSoapExtensionStructure = (SoapExtensionStructureProxy)object;
			getStructureState().setSoapExtensionStructure((SoapExtensionStructureState)mSoapExtensionStructure._getState());
		}

		_setDataState(DataState.MODIFIED);
	}

// --------------------------------------------------- CREATE methods

	/**
	 * Create a Field. 
	 *
	 * @param fieldName field name. Must not be <code>null</code> and of length 1 or more.
	 * @return The new <code>Field</code> object.
	 * @throws CreateException
	 */
	public Field createField(String fieldName) throws CreateException {
		String method = "createField()";

		// Prevent metamodel data from multi threads!
		synchronized (_mMetamodel) {
			try {
				// Try to get write permission (and load object if needed).
				_prepareForModify();

				// Check name pattern.
				try {
					sNamingService.checkDevelopmentObjectName(fieldName);
				}

				catch(IllegalNamingException ex) {
					String lMessage = "Field name \"" + fieldName + "\" is empty or contains illegal characters";
					if (sLocation.beError())sCategoryMisc.errorT(sLocation, "createField()", lMessage);
					throw new CreateException(lMessage, ex);
				}

				// reject an already existing Field
				if (hasField(fieldName)) {
					String lMessage = "Field \"" + fieldName + "\" already exists (ignoring case)";
					if (sLocation.beError())sCategoryMisc.errorT(sLocation, "createField()", lMessage);
					throw new CreateException(lMessage);
				}

				FieldProxy lProxy= new FieldProxy(_mRoot, fieldName, this);
				getFieldsCollection().add(lProxy);
				// _createState gives the child proxy a NEW state carrying the proxy's name; that
				// state is then appended to the parent state so both lists stay in the same order.
				getStructureState().getFieldsCollection().add((FieldState)lProxy._createState());

				// Send eventing notification about the created mega object.
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Fields", lProxy);
					lProxy._notifyObjectCreated();
				}

				return lProxy;

			}

			catch(DataStateException ex) {
				// couldn't obtain a WRITE access.
				throw new CreateException(ex);
			}

		}

	}

	/**
	 * Create a Field at the specified position. 
	 *
	 * @param fieldName field name. Must not be <code>null</code> and of length 1 or more.
	 * @param position position of the new Field.
	 * @return The new <code>Field</code> object.
	 * @throws CreateException
	 */
	public Field createField(String fieldName, int position) throws CreateException {
		String method = "createField()";

		// Prevent metamodel data from multi threads!
		synchronized (_mMetamodel) {
			try {
				// Try to get write permission (and load object if needed).
				_prepareForModify();

				// Check name pattern.
				try {
					sNamingService.checkDevelopmentObjectName(fieldName);
				}

				catch(IllegalNamingException ex) {
					String lMessage = "Field name \"" + fieldName + "\" is empty or contains illegal characters";
					if (sLocation.beError())sCategoryMisc.errorT(sLocation, "createField()", lMessage);
					throw new CreateException(lMessage, ex);
				}

				// reject an already existing Field
				if (hasField(fieldName)) {
					String lMessage = "Field \"" + fieldName + "\" already exists (ignoring case)";
					if (sLocation.beError())sCategoryMisc.errorT(sLocation, "createField()", lMessage);
					throw new CreateException(lMessage);
				}

				FieldProxy lProxy= new FieldProxy(_mRoot, fieldName, this);
				// The same position is used for the proxy list and the state list so that index i
				// refers to the same field in both; an out-of-range position fails at the first
				// add.
				getFieldsCollection().add(position, lProxy);
				getStructureState().getFieldsCollection().add(position, (FieldState)lProxy._createState());

				// Send eventing notification about the created mega object.
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Fields", lProxy);
					lProxy._notifyObjectCreated();
				}

				return lProxy;

			}

			catch(DataStateException ex) {
				// couldn't obtain a WRITE access.
				throw new CreateException(ex);
			}

		}

	}

	/**
	 * Create a SoapExtensionStructure. 
	 *
	 * @return The new <code>SoapExtensionStructure</code> object.
	 * @throws CreateException
	 */
	public SoapExtensionStructure createSoapExtensionStructure() throws CreateException {
		// The default extension name is "SoapExtensionStructure".
		return createSoapExtensionStructure("SoapExtensionStructure");
	}

	/**
	 * Create a SoapExtensionStructure with the specified name. 
	 *
	 * @param soapExtensionStructureName soapExtensionStructure name. Must not be <code>null</code> and of length 1 or more.
	 * @return The new <code>SoapExtensionStructure</code> object.
	 * @throws CreateException
	 */
	public SoapExtensionStructure createSoapExtensionStructure(String soapExtensionStructureName) throws CreateException {
		String method = "createSoapExtensionStructure()";

		// Prevent metamodel data from multi threads!
		synchronized (_mMetamodel) {
			try {
				// Try to get write permission (and load object if needed).
				_prepareForModify();

				// Check name pattern.
				try {
					sNamingService.checkDevelopmentObjectName(soapExtensionStructureName);
				}

				catch(IllegalNamingException ex) {
					String lMessage = "SoapExtensionStructure name \"" + soapExtensionStructureName + "\" is empty or contains illegal characters";
					if (sLocation.beError())sCategoryMisc.errorT(sLocation, "createSoapExtensionStructure()", lMessage);
					throw new CreateException(lMessage, ex);
				}

				// reject an already existing SoapExtensionStructure
				if (hasSoapExtensionStructure()) {
					String lMessage = "\"SoapExtensionStructure\" already exists (this: " + _getKey() + ")";
					if (sLocation.beError())sCategoryMisc.errorT(sLocation, "createSoapExtensionStructure()", lMessage);
					throw new CreateException(lMessage);
				}

				mSoapExtensionStructure = new SoapExtensionStructureProxy(_mRoot, soapExtensionStructureName, this);
				getStructureState().setSoapExtensionStructure((SoapExtensionStructureState)mSoapExtensionStructure._createState());

				// Send eventing notification about the created mega object.
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("SoapExtensionStructure", mSoapExtensionStructure);
					mSoapExtensionStructure._notifyObjectCreated();
				}

				return mSoapExtensionStructure;

			}

			catch(DataStateException ex) {
				// couldn't obtain a WRITE access.
				throw new CreateException(ex);
			}

		}

	}

// --------------------------------------------------- GET methods

	/**
	 * Get Field with the specified name. 
	 *
	 * @param fieldName name of the wanted Field.
	 * @return the <code>Field</code> object identified by fieldName
	 * 	or <code>null</code> if no such object exists. 
	 */
	public Field getField(String fieldName) {

		// Prevent metamodel data from multi threads!
		synchronized (_mMetamodel) {
			//Try to get read permission (and load object if needed).
			_prepareForRead();
			if (mFields == null) {
				return null;
			}

			// The lookup is by name through the collection; per the error messages above, names
			// are unique ignoring case.
			return (Field)mFields.get(fieldName);
		}

	}

	/**
	 * Get  Field at the specified position.
	 *
	 * @param position position of the wanted Field. Must be an integer value between 0 and obj.size()-1
	 * @exception IndexOutOfBoundsException
	 * @return the <code>Field</code> object identified by position.
	 */
	public Field getField(int position) {

		// Prevent metamodel data from multi threads!
		synchronized (_mMetamodel) {
			//Try to get read permission (and load object if needed).
			_prepareForRead();
			if (mFields == null) {
				return null;
			}

			// Returns null when no fields exist, even though the doc promises an
			// IndexOutOfBoundsException for an invalid position.
			return (Field)mFields.get(position);
		}

	}

	/**
	 * Get all Fields as array. 
	 *
	 * @return array of <code>Field</code> objects. At least an empty array, never <code>null</code>.
	 *         The order of the Fields in the array is the internal order.
	 */
	public Field[] getFields() {

		// Prevent metamodel data from multi threads!
		synchronized (_mMetamodel) {
			//Try to get read permission (and load object if needed)
			_prepareForRead();
			if (mFields == null) {
				return new Field[0];
			}

			return (Field[])mFields.toArray(new Field[0]);
		}

	}

	/**
	 * This creates the collection on demand, so callers that add fields never see null; the read
	 * methods check mFields directly so that they do not create an empty collection.
	 */
	MetamodelOrderedCollection getFieldsCollection() {
		if (mFields == null) {
			// Create an ordered collection with this object as parent and "Fields" as aggregation role
			mFields = new OrderedAggregationCollectionImpl(this, "Fields");
		}
		return mFields;
	}

	/**
	 * Returns the SoapExtensionStructure. 
	 *
	 * @return the <code>SoapExtensionStructure</code> object
	 * 	or <code>null</code> if no such object exists. 
	 */
	public SoapExtensionStructure getSoapExtensionStructure() {

		// Prevent metamodel data from multi threads!
		synchronized (_mMetamodel) {
			//Try to get read permission (and load object if needed).
			_prepareForRead();
			return mSoapExtensionStructure;
		}

	}



// --------------------------------------------------- HAS methods

	/**
	 * Check if this object contains a Field with the specified name. 
	 *
	 * @param fieldName name of the wanted Field.
	 * @return <code>true</code> if an object is contained with fieldName,
	 *       <code>false</code>  in other cases.
	 */
	public boolean hasField(String fieldName) {

		// Prevent metamodel data from multi threads!
		synchronized (_mMetamodel) {
			//Try to get read permission (and load object if needed).
			_prepareForRead();
			return getField(fieldName) != null;
		}

	}

	/**
	 * Get the count of Fields. 
	 *
	 * @return the count of <code>Field</code> objects.
	 */
	public int getFieldCount() {

		// Prevent metamodel data from multi threads!
		synchronized (_mMetamodel) {
			//Try to get read permission (and load object if needed).
			_prepareForRead();
			if (mFields == null) {
				return 0;
			}

			return mFields.size();
		}

	}

	/**
	 * Check if this object contains a SoapExtensionStructure. 
	 *
	 * @return <code>true</code> if an object is contained,
	 *       <code>false</code>  in other cases.
	 */
	public boolean hasSoapExtensionStructure() {

		// Prevent metamodel data from multi threads!
		synchronized (_mMetamodel) {
			//Try to get read permission (and load object if needed).
			_prepareForRead();
			return getSoapExtensionStructure() != null;
		}

	}


// --------------------------------------------------- GET METADATA methods

	/**
	 * Get the position of a Field. 
	 *
	 * @param object The Field whose position is returned. Must not be <code>null</code> and the object must exist.
	 * @return the position of object or -1 if object does not exist.
	 */
	public int getFieldPosition(Field object) {

		// Prevent metamodel data from multi threads!
		synchronized (_mMetamodel) {
			//Try to get read permission (and load object if needed).
			_prepareForRead();

			// An invalid proxy is rejected with IllegalObjectException before the lookup, even
			// when the structure has no fields.
			if (!((DevelopmentObjectProxy)object)._isValid()) {
				throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy)object)._getKey() + " is not valid!");
			}

			if (mFields == null) {
				return -1;
			}

			return mFields.indexOf(object);
		}

	}

// --------------------------------------------------- MOVE methods

	/**
	 * Move Field from one position to another position. 
	 *
	 * @param fromPosition old position of the Field. Must be an integer value between 0 and obj.size()-1. 
	 * @param toPosition new position of the Field. Must be an integer value between 0 and obj.size()-1. 
	 * @throws IndexOutOfBoundsException
	 */
	public void moveField(int fromPosition, int toPosition) {

		// Prevent metamodel data from multi threads!
		synchronized (_mMetamodel) {
			//Try to get read permission (and load object if needed)
			_prepareForRead();
			// Check if the collection has been created
			if (mFields == null) {
				// With no fields there is nothing to move, so any positions are accepted silently.
				return;
			}

			// Check the position values
			if (fromPosition < 0 || fromPosition > mFields.size()-1) {
				throw new IndexOutOfBoundsException("fromPosition must be an integer value between" + " 0 and " + (mFields.size() - 1));
			}

			if (toPosition < 0 || toPosition > mFields.size()-1) {
				throw new IndexOutOfBoundsException("toPosition must be an integer value between" + " 0 and " + (mFields.size() - 1));
			}

			// The proxy is read before the move so that the event can report which field was
			// moved.
			DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy)mFields.get(fromPosition);

			_prepareForModify();
			// Move the element at this position
			mFields.move(fromPosition, toPosition);
			// The state collection is moved with the same indices so that proxy order and state
			// order stay aligned.
			getStructureState().getFieldsCollection().move(fromPosition, toPosition);
			// Mark the mega object modified.
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled()) {
				_notifySubObjectMoved("Fields", lProxy, fromPosition, toPosition);
			}

		}

	}


// ------------------------------------------------------------
// DELETE methods
// ------------------------------------------------------------

	 /**
	  * Deletes the object defined by this mega object.
	  */
	 @Override
	 public void _delete(boolean unsetAssociations) throws DeleteException {
		super._delete(unsetAssociations);

	}

	void _removeField(FieldProxy child) {
		// Prepare this mega object to allow modifications.
		_prepareForModify();

		// Nothing changes, not even the data state, when the child is not one of this structure's
		// fields.
		if (mFields != null && mFields.contains(child)) {
			mFields.remove(child);
			if (mFields.isEmpty()) {
				mFields = null;
			}

			getStructureState().getFieldsCollection().remove((FieldState)child._getState());
			if (getStructureState().getFieldsCollection().isEmpty()) {
				getStructureState().freeFieldsCollection();
			}

			if (_mRoot.isEventingEnabled()) {
				_notifySubObjectDeleted("Fields", child);
			}

			_setDataState(DataState.MODIFIED);
		}

	}

	void _removeSoapExtensionStructure(SoapExtensionStructureProxy child) {
		// Prepare this mega object to allow modifications.
		_prepareForModify();

		if (mSoapExtensionStructure == child) {
			getStructureState().setSoapExtensionStructure(null);
			mSoapExtensionStructure = null;
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled()) {
				_notifySubObjectDeleted("SoapExtensionStructure", child);
			}
		}

	}

// ------------------------------------------------------------
// COMPARISON list of methods
// ------------------------------------------------------------

	/**
	 * Determines equality with another mega object or extension object.
	 *
	 * @return true if all literals and children are equal to the ones of object, false otherwise.
	 */
	 @Override
	 public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {

		if (!super._isEqualTo(object, compareService, isRootObject)) {
			return false;
		}

		StructureProxy lProxy = (StructureProxy)object;

		// compare states (like attribute literal values)
		if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
			return false;
		}


		// compare EqualTo for all children, if enabled
		if (compareService.getIncludeChildren()) {

			// check "Fields"
			if (mFields == null && lProxy.mFields != null || mFields != null && lProxy.mFields == null) {
				return false;
			}

			if (mFields != null && lProxy.mFields != null) {
				if (mFields.size() != lProxy.mFields.size()) {
					return false;
				}

				// Fields are compared by position, so the same fields in a different order are not
				// equal.
				for (int i=0; i < mFields.size(); i++) {
					DevelopmentObjectProxy lAggregatedProxy = (DevelopmentObjectProxy)lProxy.mFields.get(i);
					if (lAggregatedProxy == null || !((DevelopmentObjectProxy)mFields.get(i)).
						                              _isEqualTo(lAggregatedProxy, compareService,  false)) {
						return false;
					}

				}

			}

			// check "SoapExtensionStructure" (1-1)
			if (!(mSoapExtensionStructure == null && lProxy.mSoapExtensionStructure == null)) {
				if (mSoapExtensionStructure == null || !mSoapExtensionStructure._isEqualTo(lProxy.mSoapExtensionStructure,
					                                    compareService,  false)) {
					return false;
				}

			}

			return true;
		}

		return true;
	}


// ------------------------------------------------------------
// Compare methods
// ------------------------------------------------------------

	/**
	 * Compares this mega object or extension object to another object on a per state basis and logs every delta
	 * in the compare container. If enabled, the children are compared as well.
	 */
	 @Override
	 public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
		StructureProxy lProxy = (StructureProxy)object;

		// compare state details related to mega object instance in this and all sub MO object states
		super._compareTo(object, compareService, isRootObject);
		_mState.compareTo(this, lProxy._mState, compareService, isRootObject);

		// compare all subtrees and subobjects of this object if enabled 
		if (compareService.getIncludeChildren()) {

			// Fields are compared as an ordered multiple aggregation and the extension as a single
			// one; both go through the compare service so that each difference is recorded as a
			// delta rather than ending the comparison early.
			compareService.computeDeltaForMultipleNonMDOAggregation(this, "Fields", mFields, lProxy.mFields);
			compareService.computeDeltaForSingleNonMDOAggregation(this, "SoapExtensionStructure", mSoapExtensionStructure, lProxy.mSoapExtensionStructure);
			return;
		}

	}


// ------------------------------------------------------------
// Sorting
// ------------------------------------------------------------

	public void sortFields(Comparator comparator) {
		synchronized (_mMetamodel) {
			_prepareForModify();
			if(mFields == null) {
				return;
			}

			// After the proxies are sorted, the state list is rebuilt in the same order by looking
			// each state up by name, with exact case. This relies on field names being unique.
			mFields.sort(comparator);
			OrderedStateCollection osc = getStructureState().getFieldsCollection();
			HashMap map = new HashMap();
			for (Iterator it = osc.iterator(); it.hasNext();) {
				DevelopmentObjectState state = (DevelopmentObjectState)it.next();
				map.put(state.getName(), state);
			}

			osc.clear();
			for (Iterator it = mFields.iterator(); it.hasNext();) {
				DevelopmentObjectProxy proxy = (DevelopmentObjectProxy)it.next();
				osc.add(map.get(proxy.getName()));
			}

			_setDataState(DataState.MODIFIED);
		}

	}


// ------------------------------------------------------------
// Helper methods
// ------------------------------------------------------------

	/**
	* Typecast for getStructureState(). 
	*/
	private StructureState getStructureState() {
		// The cast assumes _mState is always a StructureState, which holds because the state is
		// only set through _createState and the inject methods.
		return (StructureState)_mState;
	}

	@Override
	public MetaClass getMetaClass() {
		return _getMetaClass();
	}

	public static MetaClassImpl _getMetaClass() {
		return MetaClassHolder.metaClass;
	}

	@Override
	public String _getClassName() {
		return "Structure";
	}

	/**
	* Validate local values of this mega object.
	* 
	* @return list of <code>Exception</code> objects found for this object. 
	*         At least an empty list, never <code>null</code>.
	*/
	@Override
	public Vector _validate() {
		Vector lResult = new Vector();

		synchronized (_mMetamodel) {
			// Validate super class
			lResult.addAll(super._validate());

			// Check multiplicities
			if (mFields == null || mFields.size() < 1)
			{
				// Fewer than one field is reported as an ObjectRequiredException; it is returned
				// in the result list and not thrown.
				if (sLocation.beInfo())sCategoryValidation.infoT(sLocation, "_validate()", "a minimum of 1 object(s) is required for \"Fields\", object: " + getKey());
				lResult.add(new ObjectRequiredException(this, "Structure", "Fields", "1"));
			}

		}

		return lResult;
	}


	@Override
	public String _toString() {
		StringBuffer lText = new StringBuffer();

		lText.append("Structure[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));

		lText.append(" ->isAbstract: " + getIsAbstract() + System.getProperty("line.separator"));
		lText.append(" ->isInterface: " + getIsInterface() + System.getProperty("line.separator"));
		lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
		lText.append(" ->parentTypeName: " + getParentTypeName() + System.getProperty("line.separator"));
		lText.append(" ->qualifier: " + getQualifier() + System.getProperty("line.separator"));
		return lText.toString();
	}


}
