/*
 * Proxy for an EJB endpoint reference in the web services metamodel, holding the beanName and
 * moduleName string properties and one aggregated JavaInterface child under the
 * "ServiceEndpointInterface" role. The child proxy kept in mServiceEndpointInterface is kept in
 * step with the ServiceEndpointInterface link of the EjbEndpointReferenceState in each path that
 * changes it: state injection, clipboard paste, create, add and remove. Public accessors lock
 * _mMetamodel and call _prepareForRead or _prepareForModify before touching the state. Changes
 * mark the object MODIFIED and fire events only when the root has eventing enabled. The static
 * metaclass describes these members to the framework, and validation reports a missing child.
 */
package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.es.ws.mm.libs.WebServicesDevelopmentObjectEnum;
import com.sap.ide.es.ws.mm.libs.WebServicesVisitor;
import com.sap.ide.es.ws.mm.libs.endpointreferences.EjbEndpointReference;
import com.sap.ide.es.ws.mm.libs.endpointreferences.JavaInterface;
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

class EjbEndpointReferenceProxy extends ProviderEndpointReferenceProxy implements EjbEndpointReference {
	private static final Location sLocation = Location.getLocation("com.sap.ide.es.ws.mm.libs.implementation.EjbEndpointReferenceProxy"); //$NON-NLS-1$

	/**
	 * Built when the JVM first initializes this nested class, which happens on the first
	 * _getMetaClass call.
	 */
	private static class MetaClassHolder {
		final static WebServicesMetaClass metaClass; /* metaClass */

		static {/* static blocs */
			// Both properties are Strings with an empty default and a maximum length of 255.
			final String[][] lProperties = {

					/* property: beanName */
					{"beanName", /* shortName */
					"String", /* type */
					"String", /* shortType */
					"", /* default value */
					"255", /* max string length */
					"false" /* is eliminated */
					},

					/* property: moduleName */
					{"moduleName", /* shortName */
					"String", /* type */
					"String", /* shortType */
					"", /* default value */
					"255", /* max string length */
					"false" /* is eliminated */
					} };

			final String[][] lOverriddenDefaultValues = {};

			// One aggregation, single cardinality, targeting JavaInterface and marked
			// non-transportable.
			final String[][] lOutgoingAggregations = {

					/* aggregation: ServiceEndpointInterface */
					{"ServiceEndpointInterface", /* name */
					"ServiceEndpointInterface", /* key */
					"single", /* cardinality */
					"JavaInterface", /* target object */
					"false", /* transportable */
					"", /* comment */
					"normal", /* type */
					"" /* default value */
					} };

			final String[][] lIncomingAggregations = {};

			final String[][] lAssociations = {};

			final String[][] lIncomingAssociations = {};

			final String[] lSubClasses = {/* sub classes */
			"ServerProxyEndpointReference"
			};

			metaClass = new WebServicesMetaClass("com.sap.ide.es.ws.mm.libs.endpointreferences.EjbEndpointReference" /* MetaClass name */
					, "ProviderEndpointReference" /* father MetaClass name */
					, lSubClasses /* sub classes array */
					, false /* is the object abstract */
					, false /* is the object hollow */
					, lProperties /* properties array of arrays */
					, lOverriddenDefaultValues /* overridden default properties */
					, lOutgoingAggregations /* outgoing aggregations array of arrays */
					, lIncomingAggregations /* incoming aggregations array of arrays */
					, lAssociations /* associations array of arrays */
					, lIncomingAssociations /* incoming associations array of arrays */
					, "" /* delete strategy */
					, "" /* delete strategy for mdos */
			);
		}
	}

	/**
	 * Child proxy for the single ServiceEndpointInterface aggregation; null when there is none.
	 */
	private JavaInterfaceProxy	mServiceEndpointInterface	= null;

	/*************** Constructors ***************/
	public DevelopmentObjectProxy getRelationVariable(Relation relation) {
		// Superclass relations take precedence; only when none of them matches does the
		// "ServiceEndpointInterface" name map to the child proxy, and any other name gives null.
		DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);

		if (lProxy != null) {
			return lProxy;
		}

		if (relation.getName().equals("ServiceEndpointInterface")) {
			return mServiceEndpointInterface;
		}

		return null;
	}

	protected EjbEndpointReferenceProxy() {
		super();
	}

	/**
	 * The aggregation key is computed from this proxy once name and parent are set; the HOLLOW
	 * data state means no state is loaded yet until _createState or _injectState supplies one.
	 */
	public EjbEndpointReferenceProxy(RootImpl root, String ejbEndpointReferenceName, DevelopmentObjectProxy parent) {
		this._initialize(root);

		_mName = ejbEndpointReferenceName;
		_mParent = parent;

		_mAggregationKey = AggregationCollectionImpl.getKey(this);

		_setDataState(DataState.HOLLOW);
	}

	public DevelopmentObjectEnum getDevelopmentObjectEnum() {
		return WebServicesDevelopmentObjectEnum.EJBENDPOINTREFERENCE;
	}

	public void accept(MetamodelVisitor visitor) {
		// Visitors that are not WebServicesVisitor are ignored without error.
		if (visitor instanceof WebServicesVisitor) {
			((WebServicesVisitor) visitor).visitEjbEndpointReference(this);
		}
	}

	/**
	 * A fresh state is marked NEW and given the proxy's name, so a new object starts with the name
	 * it was constructed with.
	 */
	protected DevelopmentObjectState _createState() {
		_mState = new EjbEndpointReferenceState();

		_setDataState(DataState.NEW);

		_mState.setName(_mName);
		return _mState;
	}

	/**
	 * Superclass children come first, then the child interface proxy if present; includeMDOs only
	 * affects the superclass part.
	 */
	public Vector _getAllChildren(boolean includeMDOs) {
		Vector lResult = new Vector();

		lResult.addAll(super._getAllChildren(includeMDOs));

		if (mServiceEndpointInterface != null) {
			lResult.add(mServiceEndpointInterface);
		}

		return lResult;
	}

	/**
	 * The returned "ServiceEndpointInterface{1}" is the same role string that _addChildObject and
	 * _removeChildObject test; an empty string means the object is not a child here.
	 */
	public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
		String lRole;

		_prepareForRead();

		lRole = super._getAggregatedViaRole(child);

		if (!lRole.equals("")) {
			return lRole;
		} else if (this.mServiceEndpointInterface == child) {
			return "ServiceEndpointInterface{1}";
		} else {
			return "";
		}
	}

	protected void _injectState(String parentPath, DevelopmentObjectState state) {
		// _mState is set before the superclass call because getEjbEndpointReferenceState reads it
		// below.
		_mState = state;

		super._injectState(parentPath, state);

		// An existing child proxy is reused when the state's child has the same name ignoring
		// case; otherwise it is replaced by a new proxy for the state's child, or set to null when
		// the state has none.
		if (mServiceEndpointInterface != null) {
			Object lObject = getEjbEndpointReferenceState().getServiceEndpointInterface();

			if (lObject != null && ((DevelopmentObjectState) lObject).getName().equalsIgnoreCase(mServiceEndpointInterface.getName())) {
				if (lObject instanceof DevelopmentObjectState) {
					// Example: parentPath "a/b" gives "a/b/ServiceEndpointInterface", while a null
					// parentPath gives just "ServiceEndpointInterface".
					String lReferencingPath = parentPath != null ? (parentPath + "/ServiceEndpointInterface") : "ServiceEndpointInterface";

					_getMDO().cachePut(lReferencingPath, mServiceEndpointInterface);

					mServiceEndpointInterface._injectState(lReferencingPath, (DevelopmentObjectState) lObject);
				}
			} else {
				/* else: inject new state */
				if (mServiceEndpointInterface._getDataState() != DataState.HOLLOW) {
					// A HOLLOW proxy has no loaded state, so only a non-hollow old proxy is
					// deleted before being replaced.
					mServiceEndpointInterface._deleteInternal();
				}

				if (lObject != null) {
					DevelopmentObjectState lState = (DevelopmentObjectState) lObject;
					mServiceEndpointInterface = new JavaInterfaceProxy(_mRoot, lState.getName(), this);

					String lReferencingPath = parentPath != null ? (parentPath + "/ServiceEndpointInterface") : "ServiceEndpointInterface";

					_getMDO().cachePut(lReferencingPath, mServiceEndpointInterface);

					mServiceEndpointInterface._injectState(lReferencingPath, lState);
				} else {
					mServiceEndpointInterface = null;
				}
			}
		} else if (getEjbEndpointReferenceState().getServiceEndpointInterface() != null) {
			// No proxy exists yet, so one is built for the state's child, cached under its path
			// and injected.
			Object lObject = getEjbEndpointReferenceState().getServiceEndpointInterface();

			DevelopmentObjectState lState = (DevelopmentObjectState) lObject;
			mServiceEndpointInterface = new JavaInterfaceProxy(_mRoot, lState.getName(), this);

			String lReferencingPath = parentPath != null ? (parentPath + "/ServiceEndpointInterface") : "ServiceEndpointInterface";

			_getMDO().cachePut(lReferencingPath, mServiceEndpointInterface);

			mServiceEndpointInterface._injectState(lReferencingPath, lState);
		}

		// Every branch ends in SYNCED.
		_setDataState(DataState.SYNCED);
	}

	/**
	 * Pasted texts for this state are added to the text pool and the entry is removed from
	 * languageStates once used. The superclass then injects its part, and a child interface in the
	 * state gets a new proxy that receives the same maps recursively. The object ends as NEW.
	 */
	protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates,
			SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		_mState = state;

		LanguageState lLanguageState = (LanguageState) languageStates.get(state);

		if (lLanguageState != null) {
			((TextPoolProxy) _getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);

			languageStates.remove(state);
		}

		super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

		if (getEjbEndpointReferenceState().getServiceEndpointInterface() != null) {
			Object lObject = getEjbEndpointReferenceState().getServiceEndpointInterface();

			DevelopmentObjectState lState = (DevelopmentObjectState) lObject;
			mServiceEndpointInterface = new JavaInterfaceProxy(_mRoot, lState.getName(), this);

			mServiceEndpointInterface._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
		}

		_setDataState(DataState.NEW);
	}

	/*
	 * Pastes objects based on the aggregated target role.
	 * 
	 * returns an Array with the created proxies for further usage
	 */
	public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates,
			HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		try {
			// Any failure preparing for modification is reported as a CreateException.
			_prepareForModify();
		} catch (Exception ex) {
			throw new CreateException(ex);
		}

		ArrayList lResult = new ArrayList();
		// If the aggregation is not one of this metaclass's own, the whole paste goes to the
		// superclass; a null aggregation is handled here.
		if (aggregation != null && !_getMetaClass()._getAggregations().contains(aggregation)) {
			return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
		}

		JavaInterfaceProxy lProxy;
		boolean lModified = false;

		for (Iterator it = objectStatesOrdered.iterator(); it.hasNext();) {
			DevelopmentObjectState lState = (DevelopmentObjectState) it.next();

			// Only states whose class is exactly JavaInterfaceState are taken. Since the role
			// holds one object, a second such state in the list finds the child already present
			// and throws.
			if (lState.getClass() == JavaInterfaceState.class) {
				if (hasServiceEndpointInterface()) {
					String lMessage = "\"ServiceEndpointInterface\" already exists " + "(this: " + this._getKey() + ")";

					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}

					throw new CreateException(exceptionMessage(lMessage));
				}

				/* paste object */
				lProxy = new JavaInterfaceProxy(_mRoot, lState.getName(), this);

				mServiceEndpointInterface = lProxy;

				// The state link is set before injection; if injection fails, the new proxy is
				// deleted and the exception rethrown.
				getEjbEndpointReferenceState().setServiceEndpointInterface((JavaInterfaceState) lState);

				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}

				// Consumed states are removed from the list so the superclass call below only sees
				// the leftovers, and it is skipped when none remain.
				it.remove();

				if (_mRoot.isEventingEnabled()) {

					_notifySubObjectCreated("ServiceEndpointInterface", lProxy);
					lProxy._notifyObjectCreated();
				}

				lModified = true;
				lResult.add(lProxy);
			}
		}

		// The object is marked MODIFIED only if at least one interface was pasted here.
		if (lModified) {
			_setDataState(DataState.MODIFIED);
		}

		if (!objectStatesOrdered.isEmpty()) {
			lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
		}

		return lResult;
	}

	public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
		super._childObjectRefactored(oldAggregationKey, childObject);
	}

	public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
		// Only the "ServiceEndpointInterface{1}" role clears the proxy field and the state link,
		// but the object is marked MODIFIED for any role.
		_prepareForModify();

		super._removeChildObject(object, roleName);

		if (roleName.equals("ServiceEndpointInterface{1}")) {
			mServiceEndpointInterface = null;
			getEjbEndpointReferenceState().setServiceEndpointInterface(null);
		}

		_setDataState(DataState.MODIFIED);
	}

	public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
		// Under the interface role the object must be a JavaInterfaceProxy whose state is a
		// JavaInterfaceState, or the casts fail.
		_prepareForModify();

		super._addChildObject(object, roleName);

		if (roleName.equals("ServiceEndpointInterface{1}")) {
			mServiceEndpointInterface = (JavaInterfaceProxy) object;
			getEjbEndpointReferenceState().setServiceEndpointInterface((JavaInterfaceState) mServiceEndpointInterface._getState());
		}

		_setDataState(DataState.MODIFIED);
	}

	/*************** Primitive attributes ***************/

	/*** beanName ***/

	public void setBeanName(String value) {
		// Assigning an equal value or null over null returns without marking MODIFIED or firing an
		// event; null to "" counts as a change, and "x" to "x" does not.
		synchronized (_mMetamodel) {
			_prepareForModify();

			String lOldValue = getEjbEndpointReferenceState().getBeanName();

			if ((lOldValue == null) && (value == null)) {
				return;
			}

			if ((lOldValue != null) && (value != null)) {
				if (lOldValue.equals(value)) {
					return;
				}
			}

			getEjbEndpointReferenceState().setBeanName(value);
			_setDataState(DataState.MODIFIED);

			if (_mRoot.isEventingEnabled()) {
				_notifyPropertyChanged("beanName", lOldValue, value);
			}
		}
	}

	public String getBeanName() {
		synchronized (_mMetamodel) {
			_prepareForRead();

			return getEjbEndpointReferenceState().getBeanName();
		}
	}

	/*** moduleName ***/

	public void setModuleName(String value) {
		// Follows the same no-change rule as setBeanName: equal values or both null return early.
		synchronized (_mMetamodel) {
			_prepareForModify();

			String lOldValue = getEjbEndpointReferenceState().getModuleName();

			if ((lOldValue == null) && (value == null)) {
				return;
			}

			if ((lOldValue != null) && (value != null)) {
				if (lOldValue.equals(value)) {
					return;
				}
			}

			getEjbEndpointReferenceState().setModuleName(value);
			_setDataState(DataState.MODIFIED);

			if (_mRoot.isEventingEnabled()) {
				_notifyPropertyChanged("moduleName", lOldValue, value);
			}
		}
	}

	public String getModuleName() {
		synchronized (_mMetamodel) {
			_prepareForRead();

			return getEjbEndpointReferenceState().getModuleName();
		}
	}

	/****** ServiceEndpointInterface ******/

	public JavaInterface createServiceEndpointInterface() throws CreateException {
		// Uses "ServiceEndpointInterface" as the child's name.
		return createServiceEndpointInterface("ServiceEndpointInterface");
	}

	public JavaInterface createServiceEndpointInterface(String javaInterfaceName) throws CreateException {
		String method = "createServiceEndpointInterface()";

		synchronized (_mMetamodel) {
			try {
				// The name is checked before the single-child rule, so an illegal name is reported
				// even when a child already exists.
				_prepareForModify();

				try {
					sNamingService.checkDevelopmentObjectName(javaInterfaceName);
				} catch (IllegalNamingException ex) {
					String lMessage = "JavaInterface name \"" + javaInterfaceName + "\" is empty or contains illegal characters";

					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}

				if (this.hasServiceEndpointInterface()) {
					String lMessage = "\"ServiceEndpointInterface\" already exists " + "(this: " + this._getKey() + ")";

					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}

					throw new CreateException(lMessage);
				}

				mServiceEndpointInterface = new JavaInterfaceProxy(_mRoot, javaInterfaceName, this);

				// _createState on the child marks it NEW and returns its state, which is linked
				// into this object's state.
				getEjbEndpointReferenceState().setServiceEndpointInterface((JavaInterfaceState) mServiceEndpointInterface._createState());

				if (this._mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("ServiceEndpointInterface", mServiceEndpointInterface);
					mServiceEndpointInterface._notifyObjectCreated();
				}

				return mServiceEndpointInterface;
			} catch (DataStateException ex) {
				// A DataStateException from preparation or state creation surfaces as a
				// CreateException.
				throw new CreateException(ex);
			}
		}
	}

	public JavaInterface getServiceEndpointInterface() {
		synchronized (_mMetamodel) {
			_prepareForRead();

			// Returns the cached proxy field rather than reading the state's link.
			return mServiceEndpointInterface;
		}
	}

	public boolean hasServiceEndpointInterface() {
		synchronized (_mMetamodel) {
			_prepareForRead();

			// The nested synchronized on the same monitor is reentrant, so calling
			// getServiceEndpointInterface here cannot deadlock.
			return getServiceEndpointInterface() != null;
		}
	}

	/*************** Delete and notifyDelete [AggregatedBy] ***************/

	public void _delete(boolean unsetAssociations) throws DeleteException {
		super._delete(unsetAssociations);
	}

	void _removeServiceEndpointInterface(JavaInterfaceProxy child) {
		_prepareForModify();

		// Only the current child is removed; for any other proxy nothing changes, no MODIFIED mark
		// and no event.
		if (mServiceEndpointInterface == child) {
			getEjbEndpointReferenceState().setServiceEndpointInterface(null);
			mServiceEndpointInterface = null;

			_setDataState(DataState.MODIFIED);

			if (_mRoot.isEventingEnabled()) {
				_notifySubObjectDeleted("ServiceEndpointInterface", child);
			}
		}
	}

	/*************** Compare and validate ***************/

	public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
		// The argument must be an EjbEndpointReferenceProxy; equal states are required, and with
		// children included both missing counts as equal, one missing as unequal, and otherwise
		// the children are compared recursively as non-root objects.
		if (!super._isEqualTo(object, compareService, isRootObject)) {
			return false;
		}

		EjbEndpointReferenceProxy lProxy = (EjbEndpointReferenceProxy) object;

		if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
			return false;
		}

		if (compareService.getIncludeChildren()) {
			if ((mServiceEndpointInterface != null) || (lProxy.mServiceEndpointInterface != null)) {
				if ((mServiceEndpointInterface == null) || !mServiceEndpointInterface._isEqualTo(lProxy.mServiceEndpointInterface, compareService, false)) {
					return false;
				}
			}
		}

		return true;
	}

	public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
		// The argument must be an EjbEndpointReferenceProxy; with children included, the compare
		// service works out the delta between the two single interface children.
		EjbEndpointReferenceProxy lProxy = (EjbEndpointReferenceProxy) object;

		super._compareTo(object, compareService, isRootObject);

		if (compareService.getIncludeChildren()) {
			compareService.computeDeltaForSingleNonMDOAggregation(this, "ServiceEndpointInterface", mServiceEndpointInterface,
					lProxy.mServiceEndpointInterface);
		}
	}

	/*************** Other ***************/

	private EjbEndpointReferenceState getEjbEndpointReferenceState() {
		// Valid only when _mState holds an EjbEndpointReferenceState, which _createState and the
		// injection paths assign.
		return (EjbEndpointReferenceState) _mState;
	}

	public MetaClass getMetaClass() {
		return _getMetaClass();
	}

	public static MetaClassImpl _getMetaClass() {
		return EjbEndpointReferenceProxy.MetaClassHolder.metaClass;
	}

	public String _getClassName() { /* getClassName */
		return ("EjbEndpointReference");
	}

	/**
	 * A missing interface child adds an ObjectRequiredException with minimum "1" to the returned
	 * list instead of throwing, and is logged at info level when enabled.
	 */
	public java.util.Vector _validate() {
		Vector lResult = new Vector();

		synchronized (_mMetamodel) {
			lResult.addAll(super._validate());

			/* ServiceEndpointInterface */
			if (mServiceEndpointInterface == null) {
				if (sLocation.beInfo()) {
					sCategoryValidation.infoT(sLocation, "_validate()", "a minimum of 1 object(s) is required for \"ServiceEndpointInterface\", " + "object: "
							+ this.getKey());
				}

				lResult.add(new ObjectRequiredException(this, "EjbEndpointReference", "ServiceEndpointInterface", "1"));
			}

		}
		return (lResult);
	}

	public String _toString() {
		StringBuffer lText = new StringBuffer();

		// The properties are read through the public getters, so building the text takes the
		// metamodel lock and runs _prepareForRead.
		lText.append("EjbEndpointReference" + "[" + _getDataState() + "]" + ":" + " Key=" + _getKey() + System.getProperty("line.separator"));
		lText.append(" ->beanName: " + this.getBeanName() + System.getProperty("line.separator"));
		lText.append(" ->moduleName: " + this.getModuleName() + System.getProperty("line.separator"));
		lText.append(" ->name: " + this.getName() + System.getProperty("line.separator"));

		return (lText.toString());
	}
}
