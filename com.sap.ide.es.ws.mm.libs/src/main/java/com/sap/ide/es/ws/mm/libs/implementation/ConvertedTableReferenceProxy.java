/*
 * Models a table-shaped converted type reference in a web-services metamodel. It keeps an integer
 * dimension in its state object and holds at most one line-type child and at most one SOAP
 * extension table child. A proxy starts HOLLOW and gets its state either from _createState (NEW)
 * or from _injectState, which rebuilds child proxies to match a loaded state tree, caches them by
 * path and ends SYNCED. The clipboard, add/remove and create methods keep the two child fields and
 * the state's child references in step, then set MODIFIED and fire events when eventing is on. The
 * public accessors lock the shared _mMetamodel and call _prepareForRead or _prepareForModify
 * before they touch the state.
 */
package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.es.ws.mm.libs.WebServicesDevelopmentObjectEnum;
import com.sap.ide.es.ws.mm.libs.WebServicesVisitor;
import com.sap.ide.es.ws.mm.libs.soapextensions.SoapExtensionTable;
import com.sap.ide.es.ws.mm.libs.types.ConvertedTableReference;
import com.sap.ide.es.ws.mm.libs.types.ConvertedTypeReference;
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
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.general.exception.ObjectRequiredException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Proxy whose data lives in a ConvertedTableReferenceState held in _mState; the two child proxy
 * fields mirror that state's two single-valued child references.
 */
class ConvertedTableReferenceProxy extends AbstractConvertedTypeReferenceProxy implements ConvertedTableReference {

	/**
	 * Logger location for the error traces in creation and paste and the info trace in validation;
	 * each trace is guarded by beError or beInfo.
	 */
	private final static Location sLocation = Location.getLocation(ConvertedTableReferenceProxy.class.getName());


	/**
	 * Holder class, so the meta-class is built only when _getMetaClass first reads metaClass,
	 * because Java runs a nested class's static initializer on first use.
	 */
	private static class MetaClassHolder {
		static WebServicesMetaClass metaClass;

		static {
			metaClass = null;

			// One row per declared property; the dimension property is the only entry here.
			String[][] lProperties = new String[][] {
				{"dimension", "Integer", "int", "" , "255", "false"}
				,
			};

			String[][] lOverriddenDefaultValues = new String[][] {
			};

			// Two single-valued outgoing aggregations; their names match the role strings
			// "LineType{1}" and "SoapExtensionTable{1}" used by the child bookkeeping below.
			String[][] lOutgoingAggregations = new String[][] {
				{"LineType", "LineType", "single", "ConvertedTypeReference", "false", "", "normal", ""}
				,
				{"SoapExtensionTable", "SoapExtensionTable", "single", "SoapExtensionTable", "false", "", "normal", ""}
				,
			};

			String[][] lIncomingAggregations = new String[][] {
			};

			String[][] lAssociations = new String[][] {
			};

			String[][] lIncomingAssociations = new String[][] {
			};

			String[] lSubClasses = new String[] {
			};

			// Registered under the interface's full name, with the abstract reference as parent
			// meta-class and no subclasses.
			metaClass = new WebServicesMetaClass(
				"com.sap.ide.es.ws.mm.libs.types.ConvertedTableReference", "AbstractConvertedTypeReference",
				lSubClasses,
				false, false,	
				lProperties,
				lOverriddenDefaultValues,
				lOutgoingAggregations,
				lIncomingAggregations,
				lAssociations,
				lIncomingAssociations,
				"",
				""
			);
		}
	}

	/**
	 * A null field means that child is absent; create, paste, add, remove and inject each update
	 * the field and the matching state reference together.
	 */
	private ConvertedTypeReferenceProxy mLineType = null;
	private SoapExtensionTableProxy mSoapExtensionTable = null;

	/**
	 * Lets the superclass resolve inherited relations first, then matches only the two local
	 * relation names; any other name yields null.
	 */
	public DevelopmentObjectProxy getRelationVariable(Relation relation) {
		DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);
		if (lProxy != null) {
			return lProxy;
		}
		if (relation.getName().equals("LineType")) {
			return mLineType;
		}
		if (relation.getName().equals("SoapExtensionTable")) {
			return mSoapExtensionTable;
		}

		return null;
	}


	/**
	 * Leaves name, parent, root and state unset.
	 */
	protected ConvertedTableReferenceProxy() {
	}


	/**
	 * Name and parent are assigned before the aggregation key is computed from this proxy; HOLLOW
	 * marks that no state is attached yet.
	 */
	public ConvertedTableReferenceProxy(RootImpl root, String convertedTableReferenceName, DevelopmentObjectProxy parent) {
		_initialize(root);
		_mName = convertedTableReferenceName;
		_mParent = parent;
		_mAggregationKey = AggregationCollectionImpl.getKey(this);
		_setDataState(DataState.HOLLOW);
	}


	public DevelopmentObjectEnum getDevelopmentObjectEnum() {
		return WebServicesDevelopmentObjectEnum.CONVERTEDTABLEREFERENCE;
	}


	/**
	 * A visitor that is not a WebServicesVisitor gets no callback.
	 */
	public void accept(MetamodelVisitor visitor) {
		if (visitor instanceof WebServicesVisitor) {
			((WebServicesVisitor)visitor).visitConvertedTableReference(this);
		}
	}


	/**
	 * Fresh state for a newly created object: NEW, and the state carries the proxy's name so both
	 * agree.
	 */
	protected DevelopmentObjectState _createState() {
		_mState = new ConvertedTableReferenceState();

		_setDataState(DataState.NEW);
		_mState.setName(_mName);

		return _mState;
	}


	/**
	 * Inherited children come first, then LineType, then SoapExtensionTable; null slots are
	 * skipped, so this adds zero to two entries to the superclass list.
	 */
	public Vector _getAllChildren(boolean includeMDOs) {
		Vector lResult = new Vector();
		lResult.addAll(super._getAllChildren(includeMDOs));

		if (mLineType != null) {
			lResult.add(mLineType);
		}
		if (mSoapExtensionTable != null) {
			lResult.add(mSoapExtensionTable);
		}

		return lResult;
	}


	/**
	 * The returned role names carry the "{1}" cardinality suffix that _addChildObject and
	 * _removeChildObject compare against; an empty string means the child is not aggregated here.
	 */
	public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
		_prepareForRead();

		String lRole = super._getAggregatedViaRole(child);
		if (!lRole.equals("")) {
			return lRole;
		}

		if (mLineType == child) {
			return "LineType{1}";
		}
		if (mSoapExtensionTable == child) {
			return "SoapExtensionTable{1}";
		}


		return "";
	}


	/**
	 * Reconciles the child proxies with a newly loaded state tree: an existing proxy is reused
	 * when the state child has the same name, ignoring case, and is otherwise replaced or dropped.
	 */
	protected void _injectState(String parentPath, DevelopmentObjectState state) {
		_mState = state;

		// _mState is assigned before the superclass call so that inherited members and this class
		// read the same state object.
		super._injectState(parentPath, state);

		// Example: a proxy named "LineType" and a state child named "linetype" count as the same
		// object, so the proxy keeps its identity and only receives the new state.
		if (mLineType != null) {
			Object lObject = getConvertedTableReferenceState().getLineType();
			if (lObject != null && ((DevelopmentObjectState)lObject).getName().equalsIgnoreCase(mLineType.getName())) {
				// same object
				if (lObject instanceof DevelopmentObjectState) {
					// A parentPath of "Root/Table" yields "Root/Table/LineType"; a null parentPath
					// yields just "LineType". The same path is passed on as the prefix for the
					// child's own children.
					String path = (parentPath != null) ? parentPath + "/LineType" : "LineType";
					_getMDO().cachePut(path, mLineType);
					mLineType._injectState(path, (DevelopmentObjectState)lObject);
				}
			} else {
				// remove/delete/reload
				if (mLineType._getDataState() != DataState.HOLLOW) {
					// Only a proxy that already holds data is torn down; a HOLLOW one has no state
					// to release and is simply replaced.
					mLineType._deleteInternal();
				}

				if (lObject != null) {
					DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
					mLineType = new ConvertedTypeReferenceProxy(_mRoot, lState.getName(), this);
					String path = (parentPath != null) ? parentPath + "/LineType" : "LineType";
					_getMDO().cachePut(path, mLineType);
					mLineType._injectState(path, lState);
				} else {
					mLineType = null;
				}
			}
		}
		else {
			// No proxy yet, so one is created only when the loaded state contains a line-type
			// child.
			if (getConvertedTableReferenceState().getLineType() != null) {
					Object lObject = getConvertedTableReferenceState().getLineType();
					DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
					mLineType = new ConvertedTypeReferenceProxy(_mRoot, lState.getName(), this);
					String path = (parentPath != null) ? parentPath + "/LineType" : "LineType";
					_getMDO().cachePut(path, mLineType);
					mLineType._injectState(path, lState);
			}
		}

		// Same reconciliation for the SOAP extension table slot, with its own path segment.
		if (mSoapExtensionTable != null) {
			Object lObject = getConvertedTableReferenceState().getSoapExtensionTable();
			if (lObject != null && ((DevelopmentObjectState)lObject).getName().equalsIgnoreCase(mSoapExtensionTable.getName())) {
				// same object
				if (lObject instanceof DevelopmentObjectState) {
					String path = (parentPath != null) ? parentPath + "/SoapExtensionTable" : "SoapExtensionTable";
					_getMDO().cachePut(path, mSoapExtensionTable);
					mSoapExtensionTable._injectState(path, (DevelopmentObjectState)lObject);
				}
			} else {
				// remove/delete/reload
				if (mSoapExtensionTable._getDataState() != DataState.HOLLOW) {
					mSoapExtensionTable._deleteInternal();
				}

				if (lObject != null) {
					DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
					mSoapExtensionTable = new SoapExtensionTableProxy(_mRoot, lState.getName(), this);
					String path = (parentPath != null) ? parentPath + "/SoapExtensionTable" : "SoapExtensionTable";
					_getMDO().cachePut(path, mSoapExtensionTable);
					mSoapExtensionTable._injectState(path, lState);
				} else {
					mSoapExtensionTable = null;
				}
			}
		}
		else {
			if (getConvertedTableReferenceState().getSoapExtensionTable() != null) {
					Object lObject = getConvertedTableReferenceState().getSoapExtensionTable();
					DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
					mSoapExtensionTable = new SoapExtensionTableProxy(_mRoot, lState.getName(), this);
					String path = (parentPath != null) ? parentPath + "/SoapExtensionTable" : "SoapExtensionTable";
					_getMDO().cachePut(path, mSoapExtensionTable);
					mSoapExtensionTable._injectState(path, lState);
			}
		}

        // SYNCED is set only after both child slots have been reconciled, so this object matches
        // the injected tree.
        _setDataState(DataState.SYNCED);
	}


	/**
	 * Builds this proxy and its children from copied states during a paste. It always ends in NEW,
	 * because the pasted object has not been stored yet.
	 */
	protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		_mState = state;

		// inject language state
		LanguageState lLanguageState = (LanguageState)languageStates.get(state);
		// Language states are keyed by object state; a match is added to the text pool and then
		// removed from the map, so the same texts are not added again.
		if (lLanguageState != null) {
			((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
			languageStates.remove(state);
		}

		// The superclass injects inherited data before the child slots are rebuilt from this
		// state's references.
		super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

		if (getConvertedTableReferenceState().getLineType() != null) {
			Object lObject = getConvertedTableReferenceState().getLineType();
			DevelopmentObjectState lState = (DevelopmentObjectState)lObject;

			mLineType = new ConvertedTypeReferenceProxy(_mRoot, lState.getName(), this);

			mLineType._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
		}
		if (getConvertedTableReferenceState().getSoapExtensionTable() != null) {
			Object lObject = getConvertedTableReferenceState().getSoapExtensionTable();
			DevelopmentObjectState lState = (DevelopmentObjectState)lObject;

			mSoapExtensionTable = new SoapExtensionTableProxy(_mRoot, lState.getName(), this);

			mSoapExtensionTable._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
		}

		_setDataState(DataState.NEW);
	}


	/**
	 * Creates the pasted children that belong in this object's two slots and returns the new
	 * proxies. It consumes the matching states from objectStatesOrdered and passes any leftovers
	 * to the superclass.
	 */
	public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		try {
			// A failure to enter modify mode is reported as a CreateException, the only checked
			// exception this method declares.
			_prepareForModify();
		} catch (Exception ex) {
			throw new CreateException(ex);
		}

		ArrayList lResult = new ArrayList();

		// A target aggregation that is not declared on this meta-class belongs to an inherited
		// level, so the whole paste is handed to the superclass.
		if (aggregation != null) {
			ArrayList lAggregations = _getMetaClass()._getAggregations();
			if (!lAggregations.contains(aggregation)) {
				return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
			}
		}

		boolean lModified = false;
		Iterator it = objectStatesOrdered.iterator();
		while (it.hasNext()) {
			DevelopmentObjectState lState = (DevelopmentObjectState)it.next();

			// Exact class comparison: a subclass of ConvertedTypeReferenceState does not match
			// this branch.
			if (lState.getClass() == ConvertedTypeReferenceState.class) {
				// A slot holds one child, so a line type that exists already, or a second one in
				// the same paste, aborts the paste with a CreateException.
				if (hasLineType()) {
					String lMessage = "\"LineType\" already exists (this: " + _getKey() + ")";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}

				ConvertedTypeReferenceProxy lProxy = new ConvertedTypeReferenceProxy(_mRoot, lState.getName(), this);
				// The field and the state reference are set before injection; if injection fails,
				// the new proxy is deleted internally and the exception is passed on.
				mLineType = lProxy;
				getConvertedTableReferenceState().setLineType((ConvertedTypeReferenceState)lState);

				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}

				// remove from ArrayList!
				it.remove();
				// The state was already removed from the list, so the superclass never sees it;
				// events fire only after injection has succeeded.
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("LineType", lProxy);
					lProxy._notifyObjectCreated();
				}

				lModified = true;

				lResult.add(lProxy);
				continue;
			}
			// Same handling for the SOAP extension table slot, again matched by exact class.
			if (lState.getClass() == SoapExtensionTableState.class) {
				if (hasSoapExtensionTable()) {
					String lMessage = "\"SoapExtensionTable\" already exists (this: " + _getKey() + ")";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}

				SoapExtensionTableProxy lProxy = new SoapExtensionTableProxy(_mRoot, lState.getName(), this);
				mSoapExtensionTable = lProxy;
				getConvertedTableReferenceState().setSoapExtensionTable((SoapExtensionTableState)lState);

				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}

				// remove from ArrayList!
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("SoapExtensionTable", lProxy);
					lProxy._notifyObjectCreated();
				}

				lModified = true;

				lResult.add(lProxy);
				continue;
			}
		}

		// The data state changes only if at least one child was pasted here.
		if (lModified) {
			_setDataState(DataState.MODIFIED);
		}

		// States not consumed by the two slots go to the superclass; the combined list is
		// returned.
		if (! objectStatesOrdered.isEmpty()) {
			lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
		}

		return lResult;
	}

    /**
     * Adds no local behaviour; refactoring of the children is handled entirely by the superclass.
     */
    public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
        super._childObjectRefactored(oldAggregationKey, childObject);
    }

	/**
	 * Role strings are the "{1}"-suffixed names from _getAggregatedViaRole. An unknown role
	 * reaches only the superclass, but this object is still marked MODIFIED.
	 */
	public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
		_prepareForModify();

		super._removeChildObject(object, roleName);
		if (roleName.equals("LineType{1}")) {
			mLineType = null;
			getConvertedTableReferenceState().setLineType(null);
		} else if (roleName.equals("SoapExtensionTable{1}")) {
			mSoapExtensionTable = null;
			getConvertedTableReferenceState().setSoapExtensionTable(null);
		}

		_setDataState(DataState.MODIFIED);
	}

	/**
	 * The object is cast to the slot's proxy type, and the state takes the child's state, so the
	 * object must already have one.
	 */
	public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
		_prepareForModify();

		super._addChildObject(object, roleName);
		if (roleName.equals("LineType{1}")) {
			mLineType = (ConvertedTypeReferenceProxy)object;
			getConvertedTableReferenceState().setLineType((ConvertedTypeReferenceState)mLineType._getState());
		} else if (roleName.equals("SoapExtensionTable{1}")) {
			mSoapExtensionTable = (SoapExtensionTableProxy)object;
			getConvertedTableReferenceState().setSoapExtensionTable((SoapExtensionTableState)mSoapExtensionTable._getState());
		}

		_setDataState(DataState.MODIFIED);
	}


	/**
	 * Old and new values are compared as strings. Setting 3 over 3 returns with no change and no
	 * event; setting 5 over 3 stores 5, sets MODIFIED and fires a change from "3" to "5".
	 */
	public void setDimension(int value) {
	synchronized (_mMetamodel) {
		_prepareForModify();

		String lOldValue = String.valueOf(getConvertedTableReferenceState().getDimension());

		if (lOldValue.equals(String.valueOf(value))) {
			return;
		}

		getConvertedTableReferenceState().setDimension(value);

		
		_setDataState(DataState.MODIFIED);

		if (_mRoot.isEventingEnabled()) {
			_notifyPropertyChanged("dimension", lOldValue, String.valueOf(value));
		}
	}
	}

	/**
	 * Reads through the state after _prepareForRead, under the metamodel lock.
	 */
	public int getDimension() {
	synchronized (_mMetamodel) {
		_prepareForRead();

		return getConvertedTableReferenceState().getDimension();
	}
	}


	/**
	 * Uses the default child name "LineType".
	 */
	public ConvertedTypeReference createLineType() throws CreateException {
		return createLineType("LineType");
	}

	/**
	 * Runs under the metamodel lock in a fixed order: enter modify mode, validate the name, reject
	 * a second line type, then create the proxy and state and fire events. A DataStateException
	 * from any step is rethrown as a CreateException.
	 */
	public ConvertedTypeReference createLineType(String convertedTypeReferenceName) throws CreateException {
		final String method = "createLineType()";

	try {
	synchronized (_mMetamodel) {
		_prepareForModify();

		try {
			sNamingService.checkDevelopmentObjectName(convertedTypeReferenceName);
		} catch (IllegalNamingException ex) {
			String lMessage = "ConvertedTypeReference name \""
				             + convertedTypeReferenceName
				             + "\" is empty or contains illegal characters";

			if (sLocation.beError()) {
				sCategoryMisc.errorT(sLocation, "createLineType()", lMessage);
			}
			throw new CreateException(lMessage, ex);
		}
		if (hasLineType()) {
			String lMessage = "\"LineType\" already exists (this: " + _getKey() + ")";
			if (sLocation.beError()) {
				sCategoryMisc.errorT(sLocation, "createLineType()", lMessage);
			}
			throw new CreateException(lMessage);
		}
		mLineType = new ConvertedTypeReferenceProxy(_mRoot, convertedTypeReferenceName, this);

		// _createState makes the child NEW and returns its fresh state, which becomes this state's
		// line-type reference.
		getConvertedTableReferenceState().setLineType((ConvertedTypeReferenceState)mLineType._createState());
		if (_mRoot.isEventingEnabled()) {
			_notifySubObjectCreated("LineType", mLineType);

			mLineType._notifyObjectCreated();
		}

		return mLineType;
	}
	} catch (DataStateException ex) {
		throw new CreateException(ex);
	}
	}

	/**
	 * Uses the default child name "SoapExtensionTable".
	 */
	public SoapExtensionTable createSoapExtensionTable() throws CreateException {
		return createSoapExtensionTable("SoapExtensionTable");
	}

	/**
	 * Same sequence as createLineType, for the SOAP extension table slot.
	 */
	public SoapExtensionTable createSoapExtensionTable(String soapExtensionTableName) throws CreateException {
		final String method = "createSoapExtensionTable()";

	try {
	synchronized (_mMetamodel) {
		_prepareForModify();

		try {
			sNamingService.checkDevelopmentObjectName(soapExtensionTableName);
		} catch (IllegalNamingException ex) {
			String lMessage = "SoapExtensionTable name \""
				             + soapExtensionTableName
				             + "\" is empty or contains illegal characters";

			if (sLocation.beError()) {
				sCategoryMisc.errorT(sLocation, "createSoapExtensionTable()", lMessage);
			}
			throw new CreateException(lMessage, ex);
		}
		if (hasSoapExtensionTable()) {
			String lMessage = "\"SoapExtensionTable\" already exists (this: " + _getKey() + ")";
			if (sLocation.beError()) {
				sCategoryMisc.errorT(sLocation, "createSoapExtensionTable()", lMessage);
			}
			throw new CreateException(lMessage);
		}
		mSoapExtensionTable = new SoapExtensionTableProxy(_mRoot, soapExtensionTableName, this);

		getConvertedTableReferenceState().setSoapExtensionTable((SoapExtensionTableState)mSoapExtensionTable._createState());
		if (_mRoot.isEventingEnabled()) {
			_notifySubObjectCreated("SoapExtensionTable", mSoapExtensionTable);

			mSoapExtensionTable._notifyObjectCreated();
		}

		return mSoapExtensionTable;
	}
	} catch (DataStateException ex) {
		throw new CreateException(ex);
	}
	}


	/**
	 * Returns the proxy field rather than reading the state; the two are kept in step by the
	 * methods above.
	 */
	public ConvertedTypeReference getLineType() {
	synchronized (_mMetamodel) {
		_prepareForRead();

		return mLineType;
	}
	}

	public SoapExtensionTable getSoapExtensionTable() {
	synchronized (_mMetamodel) {
		_prepareForRead();

		return mSoapExtensionTable;
	}
	}

	/**
	 * Calls the synchronized getter inside this synchronized block; this works because Java
	 * monitors are re-entrant.
	 */
	public boolean hasLineType() {
	synchronized (_mMetamodel) {
		_prepareForRead();

		return getLineType() != null;
	}
	}
	public boolean hasSoapExtensionTable() {
	synchronized (_mMetamodel) {
		_prepareForRead();

		return getSoapExtensionTable() != null;
	}
	}

	/**
	 * Adds nothing of its own; deletion is handled by the superclass.
	 */
	public void _delete(boolean unsetAssociations) throws DeleteException {
		super._delete(unsetAssociations);
	}

	/**
	 * Acts only when the given proxy is the current line type. Any other instance leaves state,
	 * data state and events untouched.
	 */
	void _removeLineType(ConvertedTypeReferenceProxy child) {
		_prepareForModify();

		if (mLineType == child) {
			getConvertedTableReferenceState().setLineType(null);
			mLineType = null;
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled()) {
				_notifySubObjectDeleted("LineType", child);
			}
		}
	}
	/**
	 * Same identity check for the SOAP extension table slot.
	 */
	void _removeSoapExtensionTable(SoapExtensionTableProxy child) {
		_prepareForModify();

		if (mSoapExtensionTable == child) {
			getConvertedTableReferenceState().setSoapExtensionTable(null);
			mSoapExtensionTable = null;
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled()) {
				_notifySubObjectDeleted("SoapExtensionTable", child);
			}
		}
	}

	/**
	 * Checks the superclass first, then the state fields, then, if the compare service includes
	 * children, each child slot in turn.
	 */
	public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {

		if (!super._isEqualTo(object, compareService, isRootObject)) {
			return false;
		}

		// The cast relies on the superclass check having passed for the given object.
		ConvertedTableReferenceProxy lProxy = (ConvertedTableReferenceProxy)object;

		// check state params
		if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
			return false;
		}

		// A slot matches when both sides are null, or when this side is non-null and equal to the
		// other side; e.g. null against a proxy returns false.
		if (compareService.getIncludeChildren()) {
			// check sub-objects
			if ((mLineType != null || (lProxy).mLineType != null) &&
			    (mLineType == null || !mLineType._isEqualTo((lProxy).mLineType, compareService, false))) {
				return false;
			}
			if ((mSoapExtensionTable != null || (lProxy).mSoapExtensionTable != null) &&
			    (mSoapExtensionTable == null || !mSoapExtensionTable._isEqualTo((lProxy).mSoapExtensionTable, compareService, false))) {
				return false;
			}
		}

		return true;
	}


	/**
	 * Records differences in the compare service rather than returning a result: inherited data
	 * first, then state fields, then one delta per child slot when children are included.
	 */
	public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
		ConvertedTableReferenceProxy lProxy = (ConvertedTableReferenceProxy)object;

		super._compareTo(object, compareService, isRootObject);

		// check state params
		_mState.compareTo(this, lProxy._mState, compareService, isRootObject);

		if (compareService.getIncludeChildren()) {
			// check sub-objects
			compareService.computeDeltaForSingleNonMDOAggregation(this, "LineType", mLineType, lProxy.mLineType);
			compareService.computeDeltaForSingleNonMDOAggregation(this, "SoapExtensionTable", mSoapExtensionTable, lProxy.mSoapExtensionTable);
		}
	}


	/**
	 * Typed view of _mState; this class installs only ConvertedTableReferenceState through
	 * _createState, and through paste for its children.
	 */
	private ConvertedTableReferenceState getConvertedTableReferenceState() {
		return (ConvertedTableReferenceState)_mState;
	}


	public MetaClass getMetaClass() {
		return _getMetaClass();
	}


	/**
	 * Static, so the meta-class is available without an instance; the first call triggers
	 * MetaClassHolder initialization.
	 */
	public static MetaClassImpl _getMetaClass() {
		return MetaClassHolder.metaClass;
	}


	public String _getClassName() {
		return "ConvertedTableReference";
	}


	/**
	 * Adds an ObjectRequiredException with minimum "1" when the line type is missing; the SOAP
	 * extension table is optional and is not checked.
	 */
	public Vector _validate() {
		Vector lResult = new Vector();

		synchronized (_mMetamodel) {
			lResult.addAll(super._validate());

			if (mLineType == null) {
				if (sLocation.beInfo()) {
					sCategoryValidation.infoT(sLocation, "_validate()", "a minimum of 1 object(s) is required for \"LineType\", object: " + getKey());
				}
				lResult.add(new ObjectRequiredException(this, "ConvertedTableReference", "LineType", "1"));
			}
		}

		return lResult;
	}


	/**
	 * The dimension is read through getDimension, so building this text takes the metamodel lock
	 * and prepares the object for reading.
	 */
	public String _toString() {
		StringBuffer lText = new StringBuffer();

		lText.append("ConvertedTableReference[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));

		lText.append(" ->dimension: " + getDimension() + System.getProperty("line.separator"));
		lText.append(" ->name: " + getName() + System.getProperty("line.separator"));

		return lText.toString();
	}
}
