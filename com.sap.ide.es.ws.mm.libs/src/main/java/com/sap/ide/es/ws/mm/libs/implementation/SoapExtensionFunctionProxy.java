package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.es.ws.mm.libs.WebServicesDevelopmentObjectEnum;
import com.sap.ide.es.ws.mm.libs.WebServicesVisitor;
import com.sap.ide.es.ws.mm.libs.soapextensions.SoapExtensionFunction;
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
 * Proxy for a SoapExtensionFunction. It adds the SOAP request and response names on top of the
 * namespace data inherited from SoapExtensionNamespaceProxy.
 */
class SoapExtensionFunctionProxy extends SoapExtensionNamespaceProxy implements SoapExtensionFunction {
	// constants
	private static final Location sLocation = Location
			.getLocation("com.sap.ide.es.ws.mm.libs.implementation.SoapExtensionFunctionProxy");

	// constructor
	/**
	 * Constructor used by the framework only.
	 */
	protected SoapExtensionFunctionProxy() {
		super();

		// $JL-EXC$
	}

	/**
	 * The meta data must be initialised before the aggregation key is computed from name and
	 * parent. The object starts HOLLOW with no state.
	 */
	public SoapExtensionFunctionProxy(RootImpl root, String SoapExtensionFunctionName, DevelopmentObjectProxy parent) {
		// initialise meta data
		_initialize(root);

		_mName = SoapExtensionFunctionName;
		_mParent = parent;
		_mAggregationKey = AggregationCollectionImpl.getKey(this);
		_setDataState(DataState.HOLLOW);

	}

	// standard methods
	/** gets the development object ENUM. */
	public DevelopmentObjectEnum getDevelopmentObjectEnum() {
		return WebServicesDevelopmentObjectEnum.SOAPEXTENSIONFUNCTION;
	}

	public void accept(MetamodelVisitor visitor) {
		// Only a WebServicesVisitor is dispatched to; any other visitor is a no-op.
		if (visitor instanceof WebServicesVisitor)
			((WebServicesVisitor) visitor).visitSoapExtensionFunction(this);
	}

	// checking methods
	protected DevelopmentObjectState _createState() {
		// New state is marked NEW and takes the proxy's name so the two agree.
		_mState = new SoapExtensionFunctionState();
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
		// The state is loaded first; "" means the child is not aggregated here, since this class
		// has no own outgoing aggregations.
		_prepareForRead();

		String lRole = super._getAggregatedViaRole(child);

		if (!lRole.equals(""))
			return lRole;

		return "";
	}

	protected void _injectState(String parentPath, DevelopmentObjectState state) {
		// The state is set before the superclass injects from it, and the object becomes SYNCED
		// only at the end.
		_mState = state;

		// injecting of all own aggregations and associations, e.g.
		super._injectState(parentPath, state);

		_setDataState(DataState.SYNCED);

	}

	protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates,
			HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		// Texts for the pasted state move to the text pool exactly once: the entry is removed
		// after use. A pasted object is marked NEW.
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
	@Override
	public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations,
			ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates,
			SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		// A failure while preparing for modification surfaces as a CreateException.
		try {
			_prepareForModify();
		} catch (Exception ex) {
			throw new CreateException(ex);
		}

		ArrayList lResult = new ArrayList();
		boolean lCheckForAssociatedStates = false;
		if (aggregation != null) {
			ArrayList lAggregations = _getMetaClass()._getAggregations();
			// An aggregation outside this meta class's own list means association-based paste,
			// which is delegated whole to the superclass.
			if (!lAggregations.contains(aggregation)) {
				// pasted state is aggregated via association
				lCheckForAssociatedStates = true;
			}
		}

		if (lCheckForAssociatedStates) {
			return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates,
					languageStates, sourcePathIdentifier);
		} else {
			// For an empty list the superclass is not called and an empty result is returned.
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
		// A child change needs _prepareForModify first and always leaves the object MODIFIED.
		_prepareForModify();

		super._removeChildObject(object, roleName);

		_setDataState(DataState.MODIFIED);
	}

	/**
	 * The given child object is added to the collection of the given role. This
	 * method has not to be used to add associations
	 */
	public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
		_prepareForModify();

		super._addChildObject(object, roleName);

		_setDataState(DataState.MODIFIED);
	}

	// convenience methods to access attributes
	/**
	 * The SOAPRequestName is the name given to SOAP message wrapping the
	 * request. Editor Relevance - OK
	 */
	public void setSOAPRequestName(String value) {
		synchronized (_mMetamodel) {
			_prepareForModify();

			// Two nulls, or two equal strings, count as no change: the method returns with no
			// MODIFIED state and no event. A change between null and a value always goes through.
			String lOldValue = getSoapExtensionFunctionState().getSOAPRequestName();
			if (lOldValue == null && value == null)
				return;
			if (lOldValue != null && value != null) {
				if (lOldValue.equals(value))
					return;
			}

			// uses the value of the calling state to set SOAPRequestName
			getSoapExtensionFunctionState().setSOAPRequestName(value);

			_setDataState(DataState.MODIFIED);

			if (_mRoot.isEventingEnabled())
				_notifyPropertyChanged("SOAPRequestName", lOldValue, value);
		}
	}

	/**
	 * Editor Relevance - OK
	 */
	public String getSOAPRequestName() {
		synchronized (_mMetamodel) {
			_prepareForRead();

			// uses the value of the calling state
			return getSoapExtensionFunctionState().getSOAPRequestName();
		}
	}

	/**
	 * Name of the serialized SOAP message wrapping the response. Editor
	 * Relevance - OK
	 */
	public void setSOAPResponseName(String value) {
		synchronized (_mMetamodel) {
			_prepareForModify();

			// This uses the same null-aware no-change check as setSOAPRequestName.
			String lOldValue = getSoapExtensionFunctionState().getSOAPResponseName();
			if (lOldValue == null && value == null)
				return;
			if (lOldValue != null && value != null) {
				if (lOldValue.equals(value))
					return;
			}

			// uses the value of the calling state to set SOAPResponseName
			getSoapExtensionFunctionState().setSOAPResponseName(value);

			_setDataState(DataState.MODIFIED);

			if (_mRoot.isEventingEnabled())
				_notifyPropertyChanged("SOAPResponseName", lOldValue, value);
		}
	}

	/**
	 * Editor Relevance - OK
	 */
	public String getSOAPResponseName() {
		synchronized (_mMetamodel) {
			_prepareForRead();

			// uses the value of the calling state
			return getSoapExtensionFunctionState().getSOAPResponseName();
		}
	}

	// If this MDO is registered at a Parent it deletes its entry there

	public void _delete(boolean unsetAssociations) throws DeleteException {
		// After the superclass delete, a FunctionProxy parent is told to drop its own reference to
		// this object.
		super._delete(unsetAssociations);

		// Delete Parents SoapExtensionRef

		if (_mParent != null && (_mParent instanceof FunctionProxy)) {
			((FunctionProxy) _mParent)._removeSoapExtensionFunction(this);
		}
	}

	// comparing method
	public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
		if (!super._isEqualTo(object, compareService, isRootObject))
			return false;

		// The cast relies on super._isEqualTo having rejected objects of another type.
		SoapExtensionFunctionProxy lProxy = (SoapExtensionFunctionProxy) object;

		// check all attributes of this object
		if (!_mState.isEqualTo(lProxy._mState, isRootObject))
			return false;

		// additional objects are not checked as they are checked by their
		// parent

		return true;
	}

	public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
		SoapExtensionFunctionProxy lProxy = (SoapExtensionFunctionProxy) object;

		// Unlike _isEqualTo, this does not call _mState.compareTo, so no property deltas for
		// SOAPRequestName or SOAPResponseName are reported here.
		super._compareTo(object, compareService, isRootObject);

	}

	// helper methods
	private SoapExtensionFunctionState getSoapExtensionFunctionState() {
		return (SoapExtensionFunctionState) _mState;
	}

	@Override
	public MetaClass getMetaClass() {
		return _getMetaClass();
	}

	public static MetaClassImpl _getMetaClass() {
		// The meta class is created when MetaClassHolder is first loaded and is shared by all
		// instances.
		return SoapExtensionFunctionProxy.MetaClassHolder.metaClass;
	}

	/**
	 * Should return the name of the actual class, e.g. "WSDLDocument". To be
	 * used in serializing methods.
	 * 
	 * @return the name of the actual class
	 */
	public String _getClassName() {
		return "SoapExtensionFunction";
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

		// The getters used below take the metamodel lock and load the state if needed.
		lText.append("SoapExtensionFunction[" + _getDataState() + "]:" + " Key=" + _getKey()
				+ System.getProperty("line.separator"));

		lText.append(" ->SOAPRequestName: " + getSOAPRequestName() + System.getProperty("line.separator"));
		lText.append(" ->SOAPResponseName: " + getSOAPResponseName() + System.getProperty("line.separator"));
		lText.append(" ->localname: " + getLocalname() + System.getProperty("line.separator"));
		lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
		lText.append(" ->namespace: " + getNamespace() + System.getProperty("line.separator"));

		return lText.toString();
	}

	// helper class for meta data
	private static class MetaClassHolder {
		static WebServicesMetaClass metaClass = null;
		static {
			// meta data for inheritance hierarchy and relationships
			String[][] lProperties = new String[][] {
					{ "SOAPRequestName", "String", "String", "", "255", "false" },
					{ "SOAPResponseName", "String", "String", "", "255", "false" }, };

			String[][] lOverriddenDefaultValues = new String[][] {

			};
			String[][] lOutgoingAggregations = new String[][] {

			};
			String[][] lIncomingAggregations = new String[][] {
					// { role name, role type }
					{ "Function", "SoapExtensionFunction" }, };
			String[][] lAssociations = new String[][] {

			};
			String[][] lIncomingAssociations = new String[][] {

			};
			String[] lSubClasses = new String[] {};

			metaClass = new WebServicesMetaClass("com.sap.ide.es.ws.mm.libs.soapextensions.SoapExtensionFunction",
					"SoapExtensionNamespace", lSubClasses, false, // abstract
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
