package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.es.ws.mm.libs.WebServicesDevelopmentObjectEnum;
import com.sap.ide.es.ws.mm.libs.WebServicesVisitor;
import com.sap.ide.es.ws.mm.libs.types.ComplexTypeReference;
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
 * Proxy for a complex type reference; holds no children of its own and delegates most structure
 * handling to TypeReferenceProxy.
 */
class ComplexTypeReferenceProxy extends TypeReferenceProxy implements ComplexTypeReference {

	private static final Location sLocation = Location
			.getLocation("com.sap.ide.es.ws.mm.libs.implementation.ComplexTypeReferenceProxy");

	/**
	 * ComplexTypeReferenceProxy protected constructor for subclasses.
	 */
	protected ComplexTypeReferenceProxy() {
		// for subclasses
	}

	/**
	 * ComplexTypeReferenceProxy constructor as the default implementation to
	 * create an ComplexTypeReferenceProxy.
	 * 
	 * @param root
	 *            the root module provides MetamodelService for all modules and
	 *            the RootService of this module.
	 * @param complexTypeReferenceName
	 *            the name of this development object.
	 * @param parent
	 *            the parent which owns this object within the object model.
	 */
	public ComplexTypeReferenceProxy(RootImpl root, String complexTypeReferenceName, DevelopmentObjectProxy parent) {
		// The proxy starts HOLLOW: its state is loaded or created later, not in the constructor.
		_initialize(root);
		_mName = complexTypeReferenceName;
		_mParent = parent;
		// The aggregation key is derived after name and parent are set, since both must already be
		// assigned when it is computed.
		_mAggregationKey = AggregationCollectionImpl.getKey(this);
		_setDataState(DataState.HOLLOW);
	}

	// instead of instanceof
	public DevelopmentObjectEnum getDevelopmentObjectEnum() {
		return WebServicesDevelopmentObjectEnum.COMPLEXTYPEREFERENCE;
	}

	// MetamodelVisitor pattern
	public void accept(MetamodelVisitor visitor) {
		if (visitor instanceof WebServicesVisitor) {
			((WebServicesVisitor) visitor).visitComplexTypeReference(this);
		}
	}

	// instantiates a MDO-specific state.
	protected DevelopmentObjectState _createState() {
		// A freshly created state is NEW and takes over the proxy's name, which until now lived
		// only in _mName.
		_mState = new ComplexTypeReferenceState();
		_setDataState(DataState.NEW);
		_mState.setName(_mName);
		return _mState;
	}

	public Vector _getAllChildren(boolean isRootOfProxyGroup) {
		Vector lResult = new Vector();

		lResult.addAll(super._getAllChildren(isRootOfProxyGroup));

		return lResult;
	}

	// coding is independant of MDO
	public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
		_prepareForRead();
		String lRole = super._getAggregatedViaRole(child);
		// Whatever the superclass returns, the result is the same value; "" means the child is not
		// aggregated by this object.
		if (!lRole.equals("")) {
			return lRole;
		}
		return "";
	}

	// coding is independant of MDO
	protected void _injectState(String graphCode, DevelopmentObjectState state) {
		// attach the new state
		_mState = state;
		// let the children set their states
		super._injectState(graphCode, state);
		// set datastate of this object to synced.
		_setDataState(DataState.SYNCED);

	}

	// coding is independatn of MDO
	protected void _injectStateFromClipboard(DevelopmentObjectState newState, HashMap dictionary,
			HashMap languageStates, SourcePathIdentifier sourcePathidentifier) throws CreateException {
		// attach the new state
		_mState = newState;
		// attach the new LanguageState
		LanguageState lLanguageState = (LanguageState) languageStates.get(newState);
		// Clipboard texts for this state are moved into the text pool once, then removed from the
		// map so they are not added twice.
		if (lLanguageState != null) {
			TextPoolProxy textPool = (TextPoolProxy) this._getMDO().getTextPool();
			textPool.addTextsOnClipboardPaste(lLanguageState);
			languageStates.remove(newState);
		}

		super._injectStateFromClipboard(newState, dictionary, languageStates, sourcePathidentifier);
		// set datastate of this object to NEW.
		_setDataState(DataState.NEW);
	}

	public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap dictionary,
			ArrayList sortedListOfMDOStates, HashMap objectStates, HashMap languageStates,
			SourcePathIdentifier sourcePathIdentifier) throws CreateException {

		try {
			// Any failure while preparing for modification is reported as a CreateException, the
			// only checked exception paste declares.
			this._prepareForModify();
		} catch (Exception e) {
			throw new CreateException(e);
		}

		ArrayList result = new ArrayList();

		// perform paste for each child (affected by aggregation).
		if (aggregation != null) {
			// check role of the aggregation
			ArrayList lAggregations = _getMetaClass()._getAggregations();
			// find whether this role is a compositional-owned relation
			if (!lAggregations.contains(aggregation)) {
				// not our business, since complexTypeReference has no children with
				// composite-ownedRelation
				return super._clipboardPaste(aggregation, dictionary, sortedListOfMDOStates, objectStates,
						languageStates, sourcePathIdentifier);
			}
		}

		// The list may be empty in a partial copy where only some contents are selected; the
		// result is then an empty list.
		if (!sortedListOfMDOStates.isEmpty()) {// can be empty in partial copy, if
			// some of contents is selected.
			result.addAll(super._clipboardPaste(aggregation, dictionary, sortedListOfMDOStates, objectStates,
					languageStates, sourcePathIdentifier));
		}

		return result;
	}

	public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
		super._childObjectRefactored(oldAggregationKey, childObject);
	}

	public void _removeChildObject(DevelopmentObjectProxy object, String role) {
		_prepareForModify();
		// delete the passed state from the MDO-specific state
		super._removeChildObject(object, role);
		// and set the datastate to modify.
		_setDataState(DataState.MODIFIED);
	}

	public void _addChildObject(DevelopmentObjectProxy object, String propertyName) {
		_prepareForModify();

		super._addChildObject(object, propertyName);

		// add the state to the MDO-specific state and set the datastate to
		// modify.
		_setDataState(DataState.MODIFIED);
	}

	public void _delete(boolean unsetAssociations) throws DeleteException {
		super._delete(unsetAssociations);
		// When deleted beneath a Type, the parent also drops this object as its "Original" (see
		// the incoming aggregation below).
		if (_mParent != null && _mParent instanceof TypeProxy) {
			((TypeProxy) _mParent)._removeOriginal(this);
		}
	}

	public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
		if (!super._isEqualTo(object, compareService, isRootObject)) {
			return false;
		}

		ComplexTypeReferenceProxy lProxy = (ComplexTypeReferenceProxy) object;

		// compare the MDO-specific state
		if (!this._mState.isEqualTo(lProxy._mState, isRootObject)) {
			return false;
		}

		return true;
	}

	public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
		ComplexTypeReferenceProxy lProxy = (ComplexTypeReferenceProxy) object;

		super._compareTo(object, compareService, isRootObject);

		// compare the MDO-specific state
		_mState.compareTo(this, lProxy._mState, compareService, isRootObject);
	}

	// convenient
	private ComplexTypeReferenceState getComplexTypeReferenceState() {
		return (ComplexTypeReferenceState) _mState;
	}

	// MetaInfo
	public MetaClass getMetaClass() {
		return _getMetaClass();
	}

	public static MetaClassImpl _getMetaClass() {
		return MetaClassHolder.metaClass;
	}

	public String _getClassName() {
		return "ComplexTypeReference";
	}

	public Vector _validate() {
		Vector errors = new Vector();
		// Validation runs while holding the metamodel lock, so it does not overlap other work
		// synchronized on it.
		synchronized (_mMetamodel) {
			errors.addAll(super._validate());
		}
		return errors;
	}

	public String _toString() {
		StringBuffer text = new StringBuffer();

		text.append("ComplexTypeReference" + "[" + this._getDataState() + "]:" + " Key=" + this._getKey()
				+ System.getProperty("line.separator"));

		text.append(" ->name: " + this.getName() + System.getProperty("line.separator"));

		return text.toString();
	}

	/**
	 * The meta class is created only when this holder class is first loaded, on the first
	 * _getMetaClass() call.
	 */
	private static class MetaClassHolder {
		static WebServicesMetaClass metaClass = null;
		static {
			String[][] lProperties = new String[][] {// none so far.
				};

			String[][] lOverriddenDefaultValues = new String[][] {};

			String[][] lOutgoingAggregations = new String[][] {};

			// The only owner relation: a Type aggregates this object through the role "Original".
			String[][] lIncomingAggregations = new String[][] { { "Type", "Original" } };

			String[][] lAssociations = new String[][] {};

			String[][] lIncomingAssociations = new String[][] {};

			// Fault is registered as a subclass of ComplexTypeReference.
			String[] lSubClasses = new String[] { "Fault" };

			metaClass = new WebServicesMetaClass("com.sap.ide.es.ws.mm.libs.types.ComplexTypeReference", "TypeReference",
					lSubClasses, false, false, lProperties, lOverriddenDefaultValues, lOutgoingAggregations,
					lIncomingAggregations, lAssociations, lIncomingAssociations,
					"", "");
		}
	}

}
