/*
 * Proxy for a Web Dynpro property development object whose persistent data lives in a
 * PropertyState held in _mState; it exposes readonly, visibility, one aggregated NativeType child
 * and one Type association. Public reads and writes synchronize on _mMetamodel and call
 * _prepareForRead or _prepareForModify first; writes mark the data state MODIFIED and fire change
 * events when eventing is enabled on the root. The NativeType child is kept both as the
 * mNativeType proxy and as the nested state inside PropertyState, and state injection, clipboard
 * paste, add, remove and create keep the two in step. Type is stored as a reference that getType
 * resolves on each read, possibly swapping it between resolvable and unresolvable forms. Compare
 * methods visit child and association according to CompareService flags, and a holder class builds
 * the meta class describing this structure.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnresolvableObjectProxy;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.general.exception.IllegalObjectException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.webdynpro.base.AppClass;
import com.sap.ide.metamodel.webdynpro.base.Property;
import com.sap.ide.metamodel.webdynpro.enums.VisibilityEnum;
import com.sap.ide.metamodel.webdynpro.type.JavaNativeType;
import com.sap.ide.metamodel.webdynpro.type.NativeType;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Abstract; its meta class lists ControllerProperty and ModelClassProperty as subclasses, and
 * these inherit all NativeType and Type handling below.
 */
abstract class PropertyProxy extends CommonDevelopmentObjectProxy implements Property {

	/**
	 * Proxy of the single aggregated NativeType child, or null when there is none; it is meant to
	 * match getPropertyState().getNativeType() after every state change in this class.
	 */
	private NativeTypeProxy mNativeType = null;

	//
	// Relation variables methods
	//

	/**
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#getRelationVariable(Relation)
	 */
	public DevelopmentObjectProxy getRelationVariable(Relation relation) {
		// Relations known to the superclass take precedence; only when it returns null are this
		// class's own relations "NativeType" and "Type" handled.
		DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);
		if (lProxy != null) {
			return lProxy;
		}

		if (relation.getName().equals("NativeType")) {
			return mNativeType;
		} else if (relation.getName().equals("Type")) {
			// getType is called before the reference is read because it may rewrite the stored
			// reference to its unresolvable form; the reference read next therefore reflects that,
			// so an unresolved target is returned as an UnresolvableObjectProxy instead of null.
			DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy) getType();

			ReferenceManager.Reference lReference = getPropertyState().getType();
			if (lReference != null && (lReference instanceof ReferenceManager.UnresolvableReference)) {
				return new UnresolvableObjectProxy(lReference);
			} else {
				return lAssociatedObject;
			}
		}

		// Any other relation name yields null.
		return null;
	}

	//
	// Internal help methods
	//

	/**
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_getAllChildren(boolean)
	 */
	public Vector _getAllChildren(boolean includeMDOs) {
		// Add transient child "NativeType" (if there is one)
		Vector lResult = new Vector();
		// Children from the superclass come first; the NativeType proxy, if present, is appended
		// last.
		lResult.addAll(super._getAllChildren(includeMDOs));
		if (mNativeType != null) {
			lResult.add(mNativeType);
		}
		return lResult;
	}

	public AppClass getAppClass() {
		synchronized (_mMetamodel) {
			_prepareForRead();

			// The parent is returned only if it reports aggregating this object via role
			// "Property"; no parent or any other role gives null.
			if (_mParent != null && (_mParent._getAggregatedViaRole(this)).equals("Property")) {
				return (AppClass) _mParent;
			} else {
				return null;
			}
		}
	}

	/**
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_getAggregatedViaRole(DevelopmentObjectProxy)
	 */
	public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
		// Check super class
		String lRole = super._getAggregatedViaRole(child);
		// The superclass returns an empty string when it does not aggregate the child, so this
		// class checks its own aggregation next.
		if (!lRole.equals("")) {
			return lRole;
		}
		// Own class: If child is transient child "NativeType", return role "NativeType{1}"
		if (mNativeType == child) {
			// This role string is the one _removeChildObject and _addChildObject test for, so both
			// must keep the same spelling.
			return "NativeType{1}";
		}

		// Empty string tells callers the child is not aggregated by this object.
		return "";
	}

	/**
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_injectState(String, DevelopmentObjectState)
	 */
	protected void _injectState(String parentPath, DevelopmentObjectState state) {
		// The superclass installs the new state first, so getPropertyState below reads the
		// injected data rather than the old one.
		super._injectState(parentPath, state);

		// Three cases: an existing proxy whose name matches the new nested state is reused and
		// re-injected; an existing proxy that no longer matches is replaced or dropped; with no
		// proxy, one is created only if the new state has a native type.
		if (mNativeType != null) {
			// Recursive call for existing NativeTypeProxy object: If state isn't null and the name is equal to existing
			// object, then recursively call method "_injectState()"
			Object lObject = getPropertyState().getNativeType();
			// Names are compared ignoring case, so a state named "nativetype" reuses a proxy named
			// "NativeType".
			if ((lObject != null) && ((DevelopmentObjectState) lObject).getName().equalsIgnoreCase(mNativeType.getName())) {
				if (lObject instanceof DevelopmentObjectState) {
					// Child path example: parentPath "A/B" gives "A/B/NativeType"; a null
					// parentPath gives just "NativeType". The proxy is registered in the MDO cache
					// under that path before its own state is injected.
					String childPath = (parentPath != null) ? (parentPath + "/NativeType") : "NativeType";
					_getMDO().cachePut(childPath, mNativeType);

					mNativeType._injectState(childPath, (DevelopmentObjectState) lObject);
				}
			} else {
				// Remove (if necessary) existing child and inject a new one
				if (mNativeType._getDataState() != DataState.HOLLOW) {
					mNativeType._deleteInternal();
				}

				if (lObject != null) {
					DevelopmentObjectState lState = (DevelopmentObjectState) lObject;
					// The replacement is always a JavaNativeTypeProxy, named after the injected
					// state.
					mNativeType = new JavaNativeTypeProxy(_mRoot, lState.getName(), this);

					String childPath = (parentPath != null) ? (parentPath + "/NativeType") : "NativeType";
					_getMDO().cachePut(childPath, mNativeType);

					mNativeType._injectState(childPath, lState);
				} else {
					// The new state carries no native type, so the field is cleared to match it.
					mNativeType = null;
				}
			}
		} else {
			// Create new NativeTypeProxy object (if necessary)
			if (getPropertyState().getNativeType() != null) {
				// No proxy existed yet; create and register one for the nested state, using the
				// same path rule as above.
				Object lObject = getPropertyState().getNativeType();
				DevelopmentObjectState lState = (DevelopmentObjectState) lObject;
				mNativeType = new JavaNativeTypeProxy(_mRoot, lState.getName(), this);

				String childPath = (parentPath != null) ? (parentPath + "/NativeType") : "NativeType";
				_getMDO().cachePut(childPath, mNativeType);

				mNativeType._injectState(childPath, lState);
			}
		}
	}

	/**
	 * Rebuilds the NativeType proxy from clipboard data after the superclass has injected this
	 * object's state; unlike _injectState, no MDO cache entry is made for the child here.
	 */
	protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

		// Create aggregation NativeTypeProxy child object (if necessary)
		if (getPropertyState().getNativeType() != null) {
			Object lObject = getPropertyState().getNativeType();

			DevelopmentObjectState lState = (DevelopmentObjectState) lObject;
			mNativeType = new JavaNativeTypeProxy(_mRoot, lState.getName(), this);
			mNativeType._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
		}
	}


	public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates,
			SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		try {
			// Any failure while preparing for modification is wrapped in a CreateException.
			_prepareForModify();
		} catch (Exception ex) {
			throw new CreateException(ex);
		}

		ArrayList lResult = new ArrayList();

		// If current influencer aggregation is in list of aggregations of meta class then handle every object
		// state by itself
		if (aggregation != null) {
			ArrayList lAggregations = this._getMetaClass()._getAggregations();
			if (!lAggregations.contains(aggregation)) {
				return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
			}
		}

		boolean lModified = false;

		Iterator it = objectStatesOrdered.iterator();
		while (it.hasNext()) {
			DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
			// Only states whose class is exactly JavaNativeTypeState are consumed here; all others
			// are left in the list.
			if (lState.getClass() == JavaNativeTypeState.class) {
				// At most one NativeType may exist, so a second JavaNativeTypeState in the list,
				// or one pasted onto a property that already has a child, raises CreateException.
				if (hasNativeType()) {
					String lMessage = "\"NativeType\" already exists (this: " + _getKey() + ")";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}

				JavaNativeTypeProxy lProxy = new JavaNativeTypeProxy(_mRoot, lState.getName(), this);
				mNativeType = lProxy;
				// Field and state are set before the child injects its clipboard data; if that
				// injection fails the new proxy is deleted and the exception is rethrown.
				getPropertyState().setNativeType((JavaNativeTypeState) lState);

				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}

				// The consumed state is removed from the caller's list so the superclass paste
				// later sees only what this class did not handle.
				it.remove();

				// Notify about created sub objects
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("NativeType", lProxy);
					lProxy._notifyObjectCreated();
				}

				// Remember that the object states were modified
				lModified = true;
				//Add created objects in result
                lResult.add(lProxy);
			}
		}

		// The data state is marked MODIFIED once, after the loop, and only if at least one native
		// type was pasted.
		if (lModified) {
			_setDataState(DataState.MODIFIED);
		}

		// Remaining states go to the superclass and its results are appended; if every state was
		// consumed here, the superclass is not called.
		if (!objectStatesOrdered.isEmpty()) {
			lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
		}

		return lResult;
	}

	public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
		super._childObjectRefactored(oldAggregationKey, childObject);
	}

	/**
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_removeChildObject(DevelopmentObjectProxy, String)
	 */
	public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
		// Any role marks this object MODIFIED; only role "NativeType{1}" also clears the field and
		// the nested state.
		_prepareForModify();
		super._removeChildObject(object, roleName);

		// Aggregated object was deleted -> remove it from aggregation list
		if (roleName.equals("NativeType{1}")) {
			mNativeType = null;
			getPropertyState().setNativeType(null);
		}

		_setDataState(DataState.MODIFIED);
	}

	/**
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_addChildObject(DevelopmentObjectProxy, String)
	 */
	public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
		_prepareForModify();
		super._addChildObject(object, roleName);

		// Aggregated object was added -> add it to aggregation list
		if (roleName.equals("NativeType{1}")) {
			// The child must be a NativeTypeProxy; its current state becomes the nested state so
			// field and state stay paired.
			mNativeType = (NativeTypeProxy) object;
			getPropertyState().setNativeType((NativeTypeState) mNativeType._getState());
		}

		_setDataState(DataState.MODIFIED);
	}

	//
	// Methods related to Features
	//

	/**
	 * @see com.sap.ide.metamodel.webdynpro.base.Property#setReadonly(boolean)
	 */
	public void setReadonly(boolean value) {

		synchronized (_mMetamodel) {

			_prepareForModify();

			// Old and new values are compared as strings; e.g. stored false and value false both
			// give "false", so the method returns without marking MODIFIED or notifying.
			String lOldValue = String.valueOf(getPropertyState().getReadonly());
			if (lOldValue.equals(String.valueOf(value))) {
				return;
			}

			getPropertyState().setReadonly(value);

			_setDataState(DataState.MODIFIED);

			// Notify observers if event manager enabled
			if (_mRoot.isEventingEnabled()) {
				// Observers receive old and new values as strings, e.g. "false" and "true".
				_notifyPropertyChanged("readonly", lOldValue, String.valueOf(value));
			}

		}
	}

	/**
	 * @see com.sap.ide.metamodel.webdynpro.base.Property#getReadonly()
	 */
	public boolean getReadonly() {

		synchronized (_mMetamodel) {

			_prepareForRead();

			return getPropertyState().getReadonly();
		}
	}

	/**
	 * @see com.sap.ide.metamodel.webdynpro.base.Property#setVisibility(VisibilityEnum)
	 */
	public void setVisibility(VisibilityEnum value) {

		synchronized (_mMetamodel) {

			_prepareForModify();

			// Visibility is stored as the enum's string form; value must be non-null because its
			// toString is taken for the comparison.
			String lOldValue = String.valueOf(getPropertyState().getVisibility());
			if (lOldValue.equals(value.toString())) {
				return;
			}

			getPropertyState().setVisibility(value.toString());

			_setDataState(DataState.MODIFIED);

			// Notify observers if event manager enabled
			if (_mRoot.isEventingEnabled()) {
				_notifyPropertyChanged("visibility", lOldValue, String.valueOf(value));
			}

		}
	}

	/**
	 * @see com.sap.ide.metamodel.webdynpro.base.Property#getVisibility()
	 */
	public VisibilityEnum getVisibility() {

		synchronized (_mMetamodel) {

			_prepareForRead();

			// The stored string is converted back through VisibilityEnum.valueOf.
			return VisibilityEnum.valueOf(getPropertyState().getVisibility());
		}
	}

	/**
	 * @see com.sap.ide.metamodel.webdynpro.base.Property#createNativeTypeAsJavaNativeType()
	 */
	public JavaNativeType createNativeTypeAsJavaNativeType() throws CreateException {
		// Uses "NativeType" as the child's name.
		return this.createNativeTypeAsJavaNativeType("NativeType");
	}

	/**
	 * @see com.sap.ide.metamodel.webdynpro.base.Property#createNativeTypeAsJavaNativeType(String)
	 */
	public JavaNativeType createNativeTypeAsJavaNativeType(String javaNativeTypeName) throws CreateException {

		final String method = "createNativeTypeAsJavaNativeType()";

		synchronized (_mMetamodel) {

			try {
				_prepareForModify();

				// Check object name
				try {
					// The name is validated before anything else; an invalid name is logged and
					// rethrown as CreateException with the naming exception as cause.
					sNamingService.checkDevelopmentObjectName(javaNativeTypeName);
				} catch (IllegalNamingException ex) {
					String lMessage = "JavaNativeType name \"" + javaNativeTypeName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "createNativeTypeAsJavaNativeType()", lMessage);
					}
					throw new CreateException(lMessage, ex);
				}

				// hasNativeType synchronizes on the same _mMetamodel monitor again, which Java
				// allows because the lock is reentrant.
				if (hasNativeType()) {
					String lMessage = "\"NativeType\" already exists (this: " + _getKey() + ")";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "createNativeTypeAsJavaNativeType()", lMessage);
					}
					throw new CreateException(lMessage);
				}

				// Create and set aggregation object
				mNativeType = new JavaNativeTypeProxy(_mRoot, javaNativeTypeName, this);
				// The new proxy creates a fresh state, which becomes this property's nested
				// NativeType state.
				getPropertyState().setNativeType((JavaNativeTypeState) ((JavaNativeTypeProxy) mNativeType)._createState());

				//
				// Notify about created sub objects
				//
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("NativeType", mNativeType);
					mNativeType._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				// DataStateException from _prepareForModify is reported to callers as
				// CreateException.
				throw new CreateException(ex);
			}

			return (JavaNativeType) mNativeType;
		}
	}

	/**
	 * @see com.sap.ide.metamodel.webdynpro.base.Property#getNativeType()
	 */
	public NativeType getNativeType() {

		synchronized (_mMetamodel) {

			_prepareForRead();

			// Get aggregation object
			return this.mNativeType;
		}
	}

	/**
	 * @see com.sap.ide.metamodel.webdynpro.base.Property#hasNativeType()
	 */
	public boolean hasNativeType() {

		synchronized (_mMetamodel) {

			_prepareForRead();
			// Reads the field through getNativeType, so it takes the same lock and read
			// preparation.
			boolean result = (getNativeType() != null);

			return result;
		}
	}

	/**
	 * @see com.sap.ide.metamodel.webdynpro.base.Property#hasType()
	 */
	public boolean hasType() {
		synchronized (_mMetamodel) {
			// Goes through getType, so checking for a type may rewrite the stored reference as a
			// side effect.
			return (getType() != null);
		}
	}

	/**
	 * @see com.sap.ide.metamodel.webdynpro.base.Property#setType(DevelopmentObject)
	 */
	public void setType(DevelopmentObject object) {

		synchronized (_mMetamodel) {

			// Check whether object is locked or not
			this._prepareForModify();

			// Old proxy object
			DevelopmentObjectProxy lOldProxy = (DevelopmentObjectProxy) this.getType();

			// Set association only if new one is different from the old one
			if (((object == null) && (getPropertyState().getType() == null)) || ((object != null) && (object == lOldProxy))) {
				return;
			}

			// New proxy object
			DevelopmentObjectProxy lNewProxy = (DevelopmentObjectProxy) object;
			if (lNewProxy == null) {
				getPropertyState().setType(null);
			} else {
				// A TypeProxy must belong to this metamodel; any other object is checked by
				// _checkForeignObject against the pair DtDictionary/DtScalarType before its
				// reference is stored.
				if (lNewProxy instanceof TypeProxy) {
					if (lNewProxy.getMetamodel() != this.getMetamodel()) {
						throw new IllegalObjectException("Object belongs to different address space!");
					}
					getPropertyState().setType(lNewProxy._getReference());
				} else {
					_checkForeignObject(lNewProxy, new String[][]{{"DtDictionary", "DtScalarType"}});
					getPropertyState().setType(lNewProxy._getReference());
				}
			}

			_setDataState(DataState.MODIFIED);

			// Notify observers if event manager enabled
			if (_mRoot.isEventingEnabled()) {
				// The event's old key is null when no previous type could be resolved.
				DevelopmentObjectKey lKey = null;
				if (lOldProxy != null) {
					lKey = lOldProxy._getKey();
				}
				_notifyReferencedObjectChanged("Type", lKey, lNewProxy);
			}
		}
	}

	/**
	 * @see com.sap.ide.metamodel.webdynpro.base.Property#getType()
	 */
	public DevelopmentObject getType() {
		final String method = "getType()";

		synchronized (_mMetamodel) {

			this._prepareForRead();

			// Get proxy object
			DevelopmentObjectProxy lResult = null;
			ReferenceManager.Reference lReference = getPropertyState().getType();
			if (lReference != null) {
				// References from models other than "WebDynpro" are resolved as foreign objects;
				// WebDynpro references are looked up in this metamodel only if the object exists
				// there.
				if (!lReference.getModelName().equals("WebDynpro")) {
					lResult = _retrieveForeignObject(lReference);
				} else if (_mMetamodel.objectExists(lReference)) {
					lResult = (DevelopmentObjectProxy) _mMetamodel.getObjectFromKey(lReference);
				}

				// The stored reference is switched to match the result: an unresolved target
				// becomes an unresolvable reference with the same package, name, type and path,
				// and a resolved unresolvable reference is replaced by the target's own reference;
				// the data state is not changed here.
				if (lResult == null && !(lReference instanceof ReferenceManager.UnresolvableReference)) {
					// If the association end could not be resolved, change the object reference to "unresolvable"
					getPropertyState().setType(_mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), lReference.getMDOName(),
							lReference.getMDOType(), lReference.getPath()));
				} else if (lResult != null && (lReference instanceof ReferenceManager.UnresolvableReference)) {
					// If the association end could be resolved, change the object reference to "resolvable"
					getPropertyState().setType(lResult._getReference());
				}
			}

			return lResult;
		}
	}

	/**
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_delete(boolean)
	 */
	public void _delete(boolean unsetAssociations) throws DeleteException {

		// The superclass deletes first; afterwards an AppClassProxy parent is told to drop this
		// property.
		super._delete(unsetAssociations);

		if (_mParent != null) {
			if (_mParent instanceof AppClassProxy) {
				((AppClassProxy) _mParent)._removeProperty(this);
			}
		}
	}

	// --------------------------------------------------------------------------------------------
	//
	// Methods which should only be called by proxy itself or by aggregated object in case of
	// aggregations or associations
	//
	// --------------------------------------------------------------------------------------------

	/**
	 * Is called by aggregation object in method <code>delete()</code> in order to indicate that an aggregation
	 * was removed
	 * 
	 * @param child       Removed aggregation (only used for check purposes)
	 */
	void _removeNativeType(NativeTypeProxy child) {
		// The child is compared by identity; a different child leaves field and state untouched,
		// though _prepareForModify still runs.
		_prepareForModify();

		if (mNativeType == child) {
			getPropertyState().setNativeType(null);
			mNativeType = null;
			_setDataState(DataState.MODIFIED);

			// Notify observers if event manager enabled
			if (_mRoot.isEventingEnabled()) {
				_notifySubObjectDeleted("NativeType", child);
			}
		}

	}

	//
	// Compare methods
	//

	/**
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_isEqualTo(DevelopmentObject, CompareService, boolean)
	 */
	public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
		if (!super._isEqualTo(object, compareService, isRootObject)) {
			return false;
		}
		// The cast requires the compared object to be a PropertyProxy.
		PropertyProxy lProxy = (PropertyProxy) object;

		if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
			return false;
		}

		// Is object's aggregation object child "NativeType" equal?
		if (compareService.getIncludeChildren()) {
			// NativeType children: both missing counts as equal; if this side lacks one while the
			// other has one, the result is false; otherwise this child's _isEqualTo decides.
			if ((mNativeType != null) || (lProxy.mNativeType != null)) {
				if (mNativeType == null || !mNativeType._isEqualTo(lProxy.mNativeType, compareService, false)) {
					return false;
				}
			}
		}

		// Is association "Type" pointing the same way?
		if (compareService.getIncludeAssociations()) {
			// In one metamodel the Type targets are compared by identity, unless both are inner
			// objects of the comparison, where CompareService decides whether they correspond.
			if (this.getMetamodel() == lProxy.getMetamodel()) {
				// In same address space, compare proxy objects
				DevelopmentObjectProxy object1 = (DevelopmentObjectProxy) getType();
				DevelopmentObjectProxy object2 = (DevelopmentObjectProxy) lProxy.getType();
				if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) {
					if (!compareService.associateSameInnerObject(object1, object2)) {
						return false;
					}
				} else {
					if (object1 != object2) {
						return false;
					}
				}
			} else {
				// In different address spaces, compare keys of referenced objects
				DevelopmentObjectProxy object1 = (DevelopmentObjectProxy) getType();
				DevelopmentObjectProxy object2 = (DevelopmentObjectProxy) lProxy.getType();
				if (object1 != null || object2 != null) {
					// Exactly one side without a target means the associations differ.
					if (object1 == null ^ object2 == null) {
						return false;
					}
					if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) {
						if (!compareService.associateSameInnerObject(object1, object2)) {
							return false;
						}
					} else {
						// Targets from different metamodels are matched by key, not identity.
						if (!object1._getKey().equals(object2._getKey())) {
							return false;
						}
					}
				}
			}
		}

		return true;
	}

	/**
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_compareTo(DevelopmentObjectProxy, CompareService, boolean)
	 */
	public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
		PropertyProxy lProxy = (PropertyProxy) object;

		// The cast happens before the superclass call, so a wrong object type fails before any
		// delta is recorded.
		super._compareTo(object, compareService, isRootObject);

		if (compareService.getIncludeChildren()) {
			// Compute differences for aggregation object child "NativeType"
			compareService.computeDeltaForSingleNonMDOAggregation(this, "NativeType", mNativeType, lProxy.mNativeType);
		}

		// Both resolved targets and both raw references are passed, so unresolvable references can
		// still be compared.
		if (compareService.getIncludeAssociations()) {
			// Compute differences for association "Type" pointing to a "foreign" development object
			compareService.computeDeltaForSingleAssociation(this, "Type", (DevelopmentObjectProxy) getType(),
					(DevelopmentObjectProxy) lProxy.getType(), getPropertyState().getType(), lProxy.getPropertyState().getType());
		}
	}

	/**
	 * Helper method used to access _mState with correct casting.
	 * 
	 * @return PropertyState object
	 */
	private PropertyState getPropertyState() {
		// Casts without a check; _mState is expected to be a PropertyState for every instance of
		// this class.
		return (PropertyState) _mState;
	}

	/**
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#getMetaClass()
	 */
	public MetaClass getMetaClass() {
		return _getMetaClass();
	}

	/*
	 * MetaClass implementation for current MOF-class.
	 */
	public static MetaClassImpl _getMetaClass() {
		// The meta class is built on first access through the holder class, following Java's class
		// initialization rules.
		return MetaClassHolder.metaClass;
	}

	private static class MetaClassHolder {

		static WebDynproMetaClass metaClass = null;

		static {

			// Two property rows, matching the readonly and visibility accessors of this class.
			String[][] lProperties = {{"readonly", "Boolean", "boolean", "false", "255", "false"}, {"visibility", "VisibilityEnum", "com.sap.ide.metamodel.webdynpro.enums.VisibilityEnum", "public", "255",
							"false"}};

			String[][] lOverriddenDefaultValues = {

			};

			// One single-valued NativeType aggregation, matching the mNativeType field.
			String[][] lOutgoingAggregations = {{"NativeType", "NativeType", "single", "NativeType", "false", "", "normal", ""}};

			String[][] lIncomingAggregations = {{"AppClass", "Properties"}};

			// One single-valued Type association, matching getType and setType.
			String[][] lAssociations = {{"Type", "Type", "single", "Type", "false", "normal", "", "true"}};

			String[][] lIncomingAssociations = {{"ContextAttribute", "ReferencedProperty"}};

			String[] lSubClasses = {"ControllerProperty", "ModelClassProperty"};

			metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.base.Property", "CommonDevelopmentObject", lSubClasses, true, false, lProperties,
					lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "", "");

		}

	}

	public String _getClassName() {
		return "Property";
	}

	public Vector _validate() {
		Vector lResult = new Vector();

		synchronized (_mMetamodel) {
			lResult.addAll(super._validate());
		}

		return lResult;
	}

	/**
	 * For debugging purposes only!
	 */
	public String _toString() {
		StringBuffer lText = new StringBuffer();
		// Builds a multi-line debug text; getReadonly and getVisibility take the metamodel lock
		// and prepare for reading.
		lText.append("Property[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
		lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
		lText.append(" ->readonly: " + getReadonly() + System.getProperty("line.separator"));
		lText.append(" ->visibility: " + getVisibility() + System.getProperty("line.separator"));

		return lText.toString();
	}

	/**
	 * Logging location checked with beError before errors are written in this class.
	 */
	private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.PropertyProxy");

}
