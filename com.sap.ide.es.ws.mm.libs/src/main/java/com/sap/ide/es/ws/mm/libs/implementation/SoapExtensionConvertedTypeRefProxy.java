package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.es.ws.mm.libs.WebServicesDevelopmentObjectEnum;
import com.sap.ide.es.ws.mm.libs.WebServicesVisitor;
import com.sap.ide.es.ws.mm.libs.soapextensions.SoapExtensionConvertedTypeRef;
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
 * Proxy for a SoapExtensionConvertedTypeRef object; it holds the name, parent and data state, and
 * reads and writes its one own property, isAttribute, through a
 * SoapExtensionConvertedTypeRefState.
 */
class SoapExtensionConvertedTypeRefProxy extends AbstractExtensionProxy
		implements SoapExtensionConvertedTypeRef {
	// constants
	private static final Location sLocation = Location
			.getLocation("com.sap.ide.es.ws.mm.libs.implementation.SoapExtensionConvertedTypeRefProxy");

	// constructor
	/**
	 * Constructor used by the framework only.
	 */
	protected SoapExtensionConvertedTypeRefProxy() {
		super();

		// $JL-EXC$
	}

	/**
	 * The meta data must be initialised before the aggregation key is computed, because the key is
	 * derived from this proxy's name and parent. The object starts HOLLOW, so no state exists
	 * until one is created or injected.
	 */
	public SoapExtensionConvertedTypeRefProxy(RootImpl root, String SoapExtensionConvertedTypeRefName,
			DevelopmentObjectProxy parent) {
		// initialise meta data
		_initialize(root);

		_mName = SoapExtensionConvertedTypeRefName;
		_mParent = parent;
		_mAggregationKey = AggregationCollectionImpl.getKey(this);
		_setDataState(DataState.HOLLOW);

	}

	// standard methods
	public DevelopmentObjectEnum getDevelopmentObjectEnum() {
		// This value must match the visitor method used in accept and the meta class built below;
		// otherwise enum-based dispatch and visiting reach different handlers.
		return WebServicesDevelopmentObjectEnum.SOAPEXTENSIONCONVERTEDTYPEREF;
	}

	public void accept(MetamodelVisitor visitor) {
		// Visitors that are not WebServicesVisitor are silently ignored, because only that
		// interface has a visit method for this type.
		if (visitor instanceof WebServicesVisitor)
			((WebServicesVisitor) visitor).visitSoapExtensionConvertedTypeRef(this);
	}

	// checking methods
	protected DevelopmentObjectState _createState() {
		// A fresh state is marked NEW. Its name is copied from the proxy so that state and proxy
		// agree before any property is set.
		_mState = new SoapExtensionConvertedTypeRefState();
		_setDataState(DataState.NEW);
		_mState.setName(_mName); // same name as in MDO

		return _mState;
	}

	/**
	 * Returns all children of this object.
	 * 
	 * @param includeMDOs
	 *            if <code>true</code> all children aggregated in this MDO are
	 *            added even if they are not aggregated in a session, otherwise
	 *            only those children are returned already aggregated in this
	 *            session
	 */
	public Vector _getAllChildren(boolean includeMDOs) {
		Vector lResult = new Vector();

		lResult.addAll(super._getAllChildren(includeMDOs));

		return lResult;
	}

	/**
	 * Find the role by which the given child object is aggregated by this
	 * object. Returns the empty string if the child is not a child of this
	 * object.
	 */
	public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
		// The state is loaded first so the superclass can resolve roles from current data. This
		// class has no own outgoing aggregations, so any role comes from the superclass, and ""
		// means the child is not aggregated here.
		_prepareForRead();

		String lRole = super._getAggregatedViaRole(child);

		if (!lRole.equals(""))
			return lRole;

		return "";
	}

	protected void _injectState(String parentPath, DevelopmentObjectState state) {
		// The state must be assigned before the superclass injects aggregations, since that code
		// works on _mState. The object is marked SYNCED only afterwards, once everything has been
		// injected.
		_mState = state;

		// injecting of all own aggregations and associations, e.g.
		super._injectState(parentPath, state);

		_setDataState(DataState.SYNCED);

	}

	protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates,
			HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		// A pasted object counts as NEW rather than SYNCED. Its texts are handed to the text pool,
		// and the entry is removed from languageStates so the same texts are not added twice.
		_mState = state;

		// get LanguageState from languageStates and set it
		LanguageState lLanguageState = (LanguageState) languageStates.get(state);
		if (lLanguageState != null) {
			TextPoolProxy lTextPoolMDO = (TextPoolProxy) _getMDO().getTextPool();
			lTextPoolMDO.addTextsOnClipboardPaste(lLanguageState);
			languageStates.remove(state);
		}

		// injecting of all own aggregations and associations, e.g.
		super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

		_setDataState(DataState.NEW);

	}

	/**
	 * Paste the given state into the aggregations of the MDO. <br>
	 * 
	 * @param aggregation
	 *            the aggregation which aggregates the root state of the list
	 *            <code>objectStatesOrdered</code>.<br>
	 *            Is <code>null</code> only if there is no root state in
	 *            <code>objectStatesOrdered</code>, i.e. if all states in
	 *            <code>objectStatesOrdered</code> are members of the target
	 *            environment
	 * @param targetAggregations
	 *            all aggregations which aggregate the roots of the lists
	 *            <code>objectStatesOrdered</code> as <code>HashMap</code> with
	 *            key = aggregation key as <code>String</code> and value =
	 *            aggregation
	 * @param objectStatesOrdered
	 *            ordered list of states to be pasted. The root is always the
	 *            first element
	 * @param objectStates
	 *            all the states to be pasted as <code>HashMap</code> with key =
	 *            absolute path and value = state
	 * @param languageStates
	 *            all <code>LanguageState</code>s to be pasted as
	 *            <code>HashMap</code> with key = state and value =
	 *            <code>LanguageState</code> of this state.
	 * @return if all states have been pasted into aggregations, an empty list
	 *         is returned, otherwise the list of states that have not been
	 *         pasted. These are all children of states that have not been
	 *         pasted.
	 * @exception CreateException
	 *                if a state could not be created.
	 */
	public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations,
			ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates,
			SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		// Any failure while preparing for modification is wrapped, so callers only ever see a
		// CreateException.
		try {
			_prepareForModify();
		} catch (Exception ex) {
			throw new CreateException(ex);
		}

		ArrayList lResult = new ArrayList();
		boolean lCheckForAssociatedStates = false;
		if (aggregation != null) {
			ArrayList lAggregations = _getMetaClass()._getAggregations();
			// An aggregation that is not among this meta class's own aggregations means the state
			// arrives through an association; that case passes straight through with the
			// superclass result.
			if (!lAggregations.contains(aggregation)) {
				// pasted state is aggregated via association
				lCheckForAssociatedStates = true;
			}
		}

		if (lCheckForAssociatedStates) {
			return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates,
					languageStates, sourcePathIdentifier);
		} else {
			// An empty list skips the superclass and returns an empty result, which by the
			// contract above means nothing is left unpasted.
			if (!objectStatesOrdered.isEmpty()) {
				// aggregation delivered from the root state as the pasted
				// children are all own aggregations
				lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered,
						objectStates, languageStates, sourcePathIdentifier));
			}
			return lResult;
		}
	}

	/**
	 * A child is moved from one aggregation to another one. <br>
	 * The method will be overwritten in the MDOs of the aggregating objects (=
	 * parents)
	 */
	public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {

		super._childObjectRefactored(oldAggregationKey, childObject);
	}

	/**
	 * The given child object is removed from the collection of the given role.
	 * This method has not be used to remove associations
	 */
	public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
		// Every structural change is made after _prepareForModify and is followed by a MODIFIED
		// data state, so the object is picked up as changed.
		_prepareForModify();

		super._removeChildObject(object, roleName);

		_setDataState(DataState.MODIFIED);
	}

	/**
	 * The given child object is added to the collection of the given role.
	 */
	public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
		_prepareForModify();

		super._addChildObject(object, roleName);

		_setDataState(DataState.MODIFIED);
	}

	// convenience methods to access attributes
	/**
	 * Editor Relevance - OK
	 */
	public void setIsAttribute(boolean value) {
		// Reading, comparing and writing all happen under the metamodel lock, so concurrent
		// setters cannot interleave. Values are compared as strings, so setting the current value
		// returns early with no state change and no event.
		synchronized (_mMetamodel) {
			_prepareForModify();

			String lOldValue = String.valueOf(getSoapExtensionConvertedTypeRefState().getIsAttribute());
			if (lOldValue.equals(String.valueOf(value)))
				return;

			// uses the value of the calling state to set isAttribute
			getSoapExtensionConvertedTypeRefState().setIsAttribute(value);

			_setDataState(DataState.MODIFIED);

			if (_mRoot.isEventingEnabled())
				_notifyPropertyChanged("isAttribute", lOldValue, String.valueOf(value));
		}
	}

	/**
	 * Editor Relevance - OK
	 */
	public boolean getIsAttribute() {
		// The lock and _prepareForRead ensure the state is loaded before it is read.
		synchronized (_mMetamodel) {
			_prepareForRead();

			// uses the value of the calling state
			return getSoapExtensionConvertedTypeRefState().getIsAttribute();
		}
	}

	// If this MDO is registered at a Parent ConvertedTypeReference it has to be
	// actively deleted

	public void _delete(boolean unsetAssociations) throws DeleteException {
		// The superclass delete runs first. Afterwards, a ConvertedTypeReferenceProxy parent is
		// told explicitly to drop this object, because it keeps its own reference to it.
		super._delete(unsetAssociations);

		// Delete Parents SoapExtensionRef

		if (_mParent != null && (_mParent instanceof ConvertedTypeReferenceProxy)) {
			((ConvertedTypeReferenceProxy) _mParent)._removeSoapExtensionConvertedTypeRef(this);
		}
	}

	// comparing method
	public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
		if (!super._isEqualTo(object, compareService, isRootObject))
			return false;

		// The cast assumes that super._isEqualTo already returned false for objects of another
		// type.
		SoapExtensionConvertedTypeRefProxy lProxy = (SoapExtensionConvertedTypeRefProxy) object;

		// check all attributes of this object
		if (!_mState.isEqualTo(lProxy._mState, isRootObject))
			return false;

		// additional objects are not checked as they are checked by their
		// parent

		return true;
	}

	public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
		SoapExtensionConvertedTypeRefProxy lProxy = (SoapExtensionConvertedTypeRefProxy) object;

		super._compareTo(object, compareService, isRootObject);

		// compare all attributes of this object
		_mState.compareTo(this, lProxy._mState, compareService, isRootObject);

		// additional objects are not checked as they are checked by their
		// parent

	}

	// helper methods
	private SoapExtensionConvertedTypeRefState getSoapExtensionConvertedTypeRefState() {
		return (SoapExtensionConvertedTypeRefState) _mState;
	}

	public MetaClass getMetaClass() {
		return _getMetaClass();
	}

	public static MetaClassImpl _getMetaClass() {
		// The meta class is built lazily, the first time MetaClassHolder is loaded, and the same
		// instance is shared by all proxies.
		return SoapExtensionConvertedTypeRefProxy.MetaClassHolder.metaClass;
	}

	/**
	 * Should return the name of the actual class, e.g. "WSDLDocument". To be
	 * used in serializing methods.
	 * 
	 * @return the name of the actual class
	 */
	public String _getClassName() {
		// This name is used in serialization and must match the meta class name's last segment.
		return "SoapExtensionConvertedTypeRef";
	}

	public Vector _validate() {
		Vector lResult = new Vector();

		synchronized (_mMetamodel) {
			lResult.addAll(super._validate());
		}
		return lResult;
	}

	/**
	 * Returns the technical content of this object.
	 * 
	 * @return the technical content as string object
	 */
	public String _toString() {
		StringBuffer lText = new StringBuffer();

		lText.append("SoapExtensionConvertedTypeRef[" + _getDataState() + "]:" + " Key=" + _getKey()
				+ System.getProperty("line.separator"));

		// These calls go through the synchronized getters, so _toString loads the state if needed.
		lText.append(" ->isAttribute: " + getIsAttribute() + System.getProperty("line.separator"));
		lText.append(" ->name: " + getName() + System.getProperty("line.separator"));

		return lText.toString();
	}

	// helper class for meta data
	private static class MetaClassHolder {
		static WebServicesMetaClass metaClass = null;
		static {
			// meta data for inheritance hierarchy and relationships
			String[][] lProperties = new String[][] {
					{ "isAttribute", "Boolean", "boolean", "false", "255", "false" }, };

			String[][] lOverriddenDefaultValues = new String[][] {

			};
			String[][] lOutgoingAggregations = new String[][] {

			};
			String[][] lIncomingAggregations = new String[][] {
					// { role name, role type }
					{ "ConvertedTypeReference", "SoapExtensionConvertedTypeRef" }, };
			String[][] lAssociations = new String[][] {

			};
			String[][] lIncomingAssociations = new String[][] {

			};
			String[] lSubClasses = new String[] {};

			metaClass = new WebServicesMetaClass("com.sap.ide.es.ws.mm.libs.soapextensions.SoapExtensionConvertedTypeRef",
					"AbstractExtension", lSubClasses, false, // abstract
					false, // singleton
					lProperties, lOverriddenDefaultValues, lOutgoingAggregations, // aggregations
																					// and
																					// holes
																					// information
																					// (names)
					lIncomingAggregations, lAssociations, lIncomingAssociations, "", "");

		}
	}

}
