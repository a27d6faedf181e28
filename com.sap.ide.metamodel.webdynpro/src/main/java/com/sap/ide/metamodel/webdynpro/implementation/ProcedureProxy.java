/*
 * Proxy for a procedure in the Web Dynpro metamodel. It keeps a codeBody text, a visibility value,
 * an optional aggregated native-type child and a ReturnType association, all stored in the
 * ProcedureState behind _mState, with the child's proxy cached in mNativeType. Public reads and
 * writes lock on _mMetamodel and call _prepareForRead or _prepareForModify first. Writes then mark
 * the object MODIFIED and, when the root has eventing enabled, send change notifications. State
 * injection, clipboard paste and the add/remove child hooks keep mNativeType in step with the
 * state, and the compare methods add the child and return type to the superclass checks.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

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
import com.sap.ide.metamodel.webdynpro.base.Procedure;
import com.sap.ide.metamodel.webdynpro.enums.VisibilityEnum;
import com.sap.ide.metamodel.webdynpro.type.JavaNativeType;
import com.sap.ide.metamodel.webdynpro.type.NativeType;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

abstract class ProcedureProxy extends ParameterizedFeatureProxy implements Procedure {
	private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.ProcedureProxy");
	/**
	 * Holder idiom: the static initializer runs on the first call to _getMetaClass, so the meta
	 * class is built once per class loader. It declares the codeBody and visibility properties
	 * (visibility defaulting to "public"), a single NativeType aggregation and a single ReturnType
	 * association to Type.
	 */
	private static class MetaClassHolder {
		static WebDynproMetaClass metaClass = null;
		static {
			String[][] lProperties = {{"codeBody", "Text", "String", "", "255", "false"}, {"visibility", "VisibilityEnum", "com.sap.ide.metamodel.webdynpro.enums.VisibilityEnum", "public", "255", "false"}};
			String[][] lOverriddenDefaultValues = {};
			String[][] lOutgoingAggregations = {{"NativeType", "NativeType", "single", "NativeType", "false", "", "normal", ""}};
			String[][] lIncomingAggregations = {};
			String[][] lAssociations = {{"ReturnType", "ReturnType", "single", "Type", "false", "normal", "", "true"}};
			String[][] lIncomingAssociations = {};
			String[] lSubClasses = {"CalculatedAttributeMethod", "ErrorHandler", "EventHandler", "Method", "SupplyFunction", "Validator"};
			metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.base.Procedure", "ParameterizedFeature", lSubClasses, true, false, lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "", "");
		}
	}

	/**
	 * Child proxy for the NativeType aggregation, or null if there is none. The create, add,
	 * remove and paste paths set it together with the native type in the procedure state.
	 */
	private NativeTypeProxy mNativeType = null;

/**
 * Gives the superclass the first chance to resolve the relation. For "NativeType" it returns the
 * child, for "ReturnType" the resolved target or an UnresolvableObjectProxy, and for any other
 * name null.
 */
public DevelopmentObjectProxy getRelationVariable(Relation relation) {
	DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);
	if (lProxy != null) {
		return lProxy;
	}
	if (relation.getName().equals("NativeType")) {
		return mNativeType;
	}
	if (relation.getName().equals("ReturnType")) {
		// getReturnType runs before the stored reference is read because it may rewrite that
		// reference between resolvable and unresolvable forms, so the check below sees its
		// outcome.
		DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy) this.getReturnType();
		ReferenceManager.Reference lReference = this.getProcedureState().getReturnType();
		if (lReference != null && lReference instanceof ReferenceManager.UnresolvableReference) {
			return new UnresolvableObjectProxy(lReference);
		}
		return lAssociatedObject;
	}
	return null;
}

/**
 * Lists the superclass children first and then the native-type child when present; includeMDOs
 * only affects the superclass part.
 */
public Vector _getAllChildren(boolean includeMDOs) {
	Vector lResult = new Vector();
	lResult.addAll(super._getAllChildren(includeMDOs));
	if (mNativeType != null) {
		lResult.add(mNativeType);
	}
	return lResult;
}

/**
 * The role "NativeType{1}" is the same string that _addChildObject and _removeChildObject test
 * for. An empty string means the child is not aggregated here or in the superclass.
 */
public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
	String lRole = super._getAggregatedViaRole(child);
	if (!lRole.equals("")) {
		return lRole;
	}
	if (mNativeType == child) {
		return "NativeType{1}";
	}
	return "";
}

/**
 * Re-syncs the child with new state after the superclass injection. An existing proxy whose name
 * matches the state's native type is reused. A mismatching one is deleted and either replaced or
 * set to null. With no proxy, one is built only if the state has a native type. Child path
 * example: parentPath "a/b" gives "a/b/NativeType", and null gives "NativeType".
 */
protected void _injectState(String parentPath, DevelopmentObjectState state) {
	super._injectState(parentPath, state);
	if (mNativeType != null) {
		Object lObject = this.getProcedureState().getNativeType();
		// The name match ignores case, so a proxy named "nativetype" is reused for a state named
		// "NativeType".
		if (lObject != null && ((DevelopmentObjectState) lObject).getName().equalsIgnoreCase(this.mNativeType.getName())) {
			if (lObject instanceof DevelopmentObjectState) {
				String childPath;
				if (parentPath != null) {
					childPath = parentPath + "/" + "NativeType";
				} else {
					childPath = "NativeType";
				}
				// The child is registered in the MDO cache under its path before its own state is
				// injected.
				this._getMDO().cachePut(childPath, mNativeType);
				this.mNativeType._injectState(childPath, (DevelopmentObjectState) lObject);
			}
		} else {
			// A HOLLOW proxy is dropped without _deleteInternal. Any other data state is deleted
			// first.
			if (mNativeType._getDataState() != DataState.HOLLOW) {
				mNativeType._deleteInternal();
			}
			if (lObject != null) {
				DevelopmentObjectState lState = (DevelopmentObjectState) lObject;
				// The replacement is always a JavaNativeTypeProxy, whatever the concrete state
				// class.
				mNativeType = new JavaNativeTypeProxy(this._mRoot, lState.getName(), this);
				String childPath;
				if (parentPath != null) {
					childPath = parentPath + "/" + "NativeType";
				} else {
					childPath = "NativeType";
				}
				this._getMDO().cachePut(childPath, mNativeType);
				this.mNativeType._injectState(childPath, lState);
			} else {
				mNativeType = null;
			}
		}
	} else if (this.getProcedureState().getNativeType() != null) {
		Object lObject = this.getProcedureState().getNativeType();
		DevelopmentObjectState lState = (DevelopmentObjectState) lObject;
		mNativeType = new JavaNativeTypeProxy(this._mRoot, lState.getName(), this);
		String childPath;
		if (parentPath != null) {
			childPath = parentPath + "/" + "NativeType";
		} else {
			childPath = "NativeType";
		}
		this._getMDO().cachePut(childPath, mNativeType);
		this.mNativeType._injectState(childPath, lState);
	}
}

/**
 * After the superclass, wraps the native type held in state in a new JavaNativeTypeProxy and hands
 * it the clipboard maps. No cache entry or event is produced here.
 */
protected void _injectStateFromClipboard(DevelopmentObjectState state, java.util.HashMap objectStates, java.util.HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
	super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
	if (this.getProcedureState().getNativeType() != null) {
		Object lObject = this.getProcedureState().getNativeType();
		DevelopmentObjectState lState = (DevelopmentObjectState) lObject;
		mNativeType = new JavaNativeTypeProxy(this._mRoot, lState.getName(), this);
		mNativeType._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
	}
}

/**
 * If an aggregation is given that is not one of this meta class's own, the whole paste goes to the
 * superclass. Otherwise each JavaNativeTypeState in the list becomes the native-type child, and
 * the states left over go to the superclass. The result lists the pasted children first, then
 * whatever the superclass returns.
 */
public ArrayList _clipboardPaste(AggregationImpl aggregation, java.util.HashMap targetAggregations, ArrayList objectStatesOrdered, java.util.HashMap objectStates, java.util.HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
	try {
		this._prepareForModify();
	} catch (Exception ex) {
		throw new CreateException(ex);
	}
	ArrayList lResult = new ArrayList();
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
		// Exact class match, so a subclass of JavaNativeTypeState is left for the superclass
		// paste.
		if (lState.getClass() == com.sap.ide.metamodel.webdynpro.implementation.JavaNativeTypeState.class) {
			// A second native-type state in the same paste also fails here, because the first one
			// already set mNativeType.
			if (this.hasNativeType()) {
				String lMessage = "\"NativeType\" already exists (this: " + this._getKey() + ")";
				if (sLocation.beError()) this.sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
				throw new CreateException(exceptionMessage(lMessage));
			}
			JavaNativeTypeProxy lProxy = new JavaNativeTypeProxy(this._mRoot, lState.getName(), this);
			mNativeType = lProxy;
			this.getProcedureState().setNativeType((JavaNativeTypeState) lState);
			try {
				lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
			} catch (CreateException ex) {
				lProxy._deleteInternal();
				throw ex;
			}
			// Removing the consumed state keeps the superclass paste below from handling it again.
			it.remove();
			if (this._mRoot.isEventingEnabled()) {
				this._notifySubObjectCreated("NativeType", lProxy);
				lProxy._notifyObjectCreated();
			}
			lModified = true;
			lResult.add(lProxy);
		}
	}
	// MODIFIED is set here only if a native type was pasted; the superclass handles its own
	// states.
	if (lModified) {
		this._setDataState(DataState.MODIFIED);
	}
	if (!objectStatesOrdered.isEmpty()) {
		lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
	}
	return lResult;
}

public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
	super._childObjectRefactored(oldAggregationKey, childObject);
}

/**
 * The superclass runs first. Only role "NativeType{1}" clears the field and the state, but
 * MODIFIED is set for every role.
 */
public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
	_prepareForModify();
	super._removeChildObject(object, roleName);
	if (roleName.equals("NativeType{1}")) {
		mNativeType = null;
		this.getProcedureState().setNativeType(null);
	}
	_setDataState(DataState.MODIFIED);
}

/**
 * For role "NativeType{1}" the object must be a NativeTypeProxy, whose state becomes the
 * procedure's native type.
 */
public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
	_prepareForModify();
	super._addChildObject(object, roleName);
	if (roleName.equals("NativeType{1}")) {
		mNativeType = (NativeTypeProxy) object;
		this.getProcedureState().setNativeType((NativeTypeState) mNativeType._getState());
	}
	_setDataState(DataState.MODIFIED);
}

/**
 * The code body of this method.
 * 
 * @param value Value to assign to codeBody property.
 */
public void setCodeBody(String value) {
	synchronized (_mMetamodel) {
		_prepareForModify();
		String lOldValue = this.getProcedureState().getCodeBody();
		// Two nulls or two equal strings are a no-op: no MODIFIED flag and no event.
		if (lOldValue == null && value == null) {
			return;
		}
		if (lOldValue != null && value != null) {
			if (lOldValue.equals(value)) {
				return;
			}
		}
		this.getProcedureState().setCodeBody(value);
		_setDataState(DataState.MODIFIED);
		if (_mRoot.isEventingEnabled()) {
			_notifyPropertyChanged("codeBody", lOldValue, value);
		}
	}
}

/**
 * The code body of this method.
 * 
 * @return Value of codeBody property.
 */
public String getCodeBody() {
	synchronized (_mMetamodel) {
		_prepareForRead();
		return this.getProcedureState().getCodeBody();
	}
}

/**
 * Visibility of this procedure.
 * 
 * @param value Value to assign to visibility property.
 */
public void setVisibility(VisibilityEnum value) {
	synchronized (_mMetamodel) {
		_prepareForModify();
		// String.valueOf turns a null stored visibility into "null", so the comparison still
		// works. value itself must not be null, since value.toString() is called on it.
		String lOldValue = String.valueOf(this.getProcedureState().getVisibility());
		if (lOldValue.equals(value.toString())) {
			return;
		}
		this.getProcedureState().setVisibility(value.toString());
		_setDataState(DataState.MODIFIED);
		if (_mRoot.isEventingEnabled()) {
			_notifyPropertyChanged("visibility", lOldValue, String.valueOf(value));
		}
	}
}

/**
 * Visibility of this procedure.
 * 
 * @return Value of visibility property.
 */
public VisibilityEnum getVisibility() {
	synchronized (_mMetamodel) {
		_prepareForRead();
		// The stored string is turned back into the enum through VisibilityEnum.valueOf.
		return VisibilityEnum.valueOf(this.getProcedureState().getVisibility());
	}
}

/**
 * Uses the default child name "NativeType".
 */
public JavaNativeType createNativeTypeAsJavaNativeType() throws CreateException {
	return createNativeTypeAsJavaNativeType("NativeType");
}

/**
 * Checks the name, refuses a second native type, then creates the proxy together with a new state
 * and fires the creation events. A DataStateException from _prepareForModify is wrapped in a
 * CreateException.
 */
public JavaNativeType createNativeTypeAsJavaNativeType(String javaNativeTypeName) throws CreateException {
	String method = "createNativeTypeAsJavaNativeType()";
	synchronized (_mMetamodel) {
		try {
			_prepareForModify();
			try {
				sNamingService.checkDevelopmentObjectName(javaNativeTypeName);
			} catch (IllegalNamingException ex) {
				String lMessage = "JavaNativeType name \"" + javaNativeTypeName + "\" is empty or contains illegal characters";
				if (sLocation.beError()) this.sCategoryMisc.errorT(sLocation, "createNativeTypeAsJavaNativeType()", lMessage);
				throw new CreateException(lMessage, ex);
			}
			if (hasNativeType()) {
				String lMessage = "\"NativeType\" already exists (this: " + this._getKey() + ")";
				if (sLocation.beError()) this.sCategoryMisc.errorT(sLocation, "createNativeTypeAsJavaNativeType()", lMessage);
				throw new CreateException(lMessage);
			}
			mNativeType = new JavaNativeTypeProxy(_mRoot, javaNativeTypeName, this);
			this.getProcedureState().setNativeType((JavaNativeTypeState) ((JavaNativeTypeProxy) mNativeType)._createState());
			if (_mRoot.isEventingEnabled()) {
				_notifySubObjectCreated("NativeType", mNativeType);
				mNativeType._notifyObjectCreated();
			}
			return (JavaNativeType) mNativeType;
		} catch (DataStateException ex) {
			throw new CreateException(ex);
		}
	}
}

public NativeType getNativeType() {
	synchronized (_mMetamodel) {
		this._prepareForRead();
		return mNativeType;
	}
}

/**
 * getNativeType takes the same lock again; Java monitors are reentrant, so this does not block.
 */
public boolean hasNativeType() {
	synchronized (_mMetamodel) {
		this._prepareForRead();
		return (this.getNativeType() != null);
	}
}

/**
 * Return type for functions.
 * 
 * @return true if a return type is set.
 */
public boolean hasReturnType() {
	// Has no _prepareForRead of its own; getReturnType does it and may rewrite the stored
	// reference as a side effect.
	synchronized (_mMetamodel) {
		return (this.getReturnType() != null);
	}
}

/**
 * Return type for functions.
 * 
 * @param object Type object.
 */
public void setReturnType(DevelopmentObject object) {
	synchronized (_mMetamodel) {
		_prepareForModify();
		DevelopmentObjectProxy lOldProxy = (DevelopmentObjectProxy) this.getReturnType();
		// No-op when both old and new are null, or when the same proxy is set again. If the stored
		// reference is unresolvable, lOldProxy is null but the stored reference is not, so passing
		// null still clears it.
		if ((object == null && this.getProcedureState().getReturnType() == null) || (object != null && object == lOldProxy)) {
			return;
		}
		DevelopmentObjectProxy lNewProxy = (DevelopmentObjectProxy) object;
		if (lNewProxy == null) {
			this.getProcedureState().setReturnType(null);
		} else if (lNewProxy instanceof TypeProxy) {
			if (lNewProxy.getMetamodel() != this.getMetamodel()) {
				throw new IllegalObjectException("Object belongs to different address space!");
			}
			this.getProcedureState().setReturnType(lNewProxy._getReference());
		} else {
			_checkForeignObject(lNewProxy, new String[][] {{"DtDictionary","DtScalarType"}});
			this.getProcedureState().setReturnType(lNewProxy._getReference());
		}
		_setDataState(DataState.MODIFIED);
		if (_mRoot.isEventingEnabled()) {
			// The event carries the old target's key, or null if the previous reference did not
			// resolve.
			DevelopmentObjectKey lKey = null;
			if (lOldProxy != null) {
				lKey = lOldProxy._getKey();
			}
			_notifyReferencedObjectChanged("ReturnType", lKey, lNewProxy);
		}
	}
}

/**
 * Return type for functions.
 * 
 * @return Type object.
 */
public DevelopmentObject getReturnType() {
	// Resolves the stored reference. A model name other than "WebDynpro" is looked up as a foreign
	// object; otherwise the object is fetched only if it exists. Example: if the target type is
	// deleted, the lookup yields null and the reference is stored as unresolvable with the same
	// package, name, type and path. When the target exists again, the next call restores a
	// resolvable reference and returns it.
	String method = "getReturnType()";
	synchronized (_mMetamodel) {
		this._prepareForRead();
		DevelopmentObjectProxy lResult = null;
		ReferenceManager.Reference lReference = this.getProcedureState().getReturnType();
		if (lReference != null) {
			if (!lReference.getModelName().equals("WebDynpro")) {
				lResult = this._retrieveForeignObject(lReference);
			} else if (_mMetamodel.objectExists(lReference)) {
				lResult = (DevelopmentObjectProxy) _mMetamodel.getObjectFromKey(lReference);
			}
			// keep the stored reference in line with whether the target currently resolves
			if (lResult == null && !(lReference instanceof ReferenceManager.UnresolvableReference)) {
				this.getProcedureState().setReturnType(_mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), lReference.getPath()));
			} else if (lResult != null && lReference instanceof ReferenceManager.UnresolvableReference) {
				this.getProcedureState().setReturnType(lResult._getReference());
			}
		}
		return lResult;
	}
}

public void _delete(boolean unsetAssociations) throws DeleteException {
	super._delete(unsetAssociations);
}

/**
 * Acts only when child is the current native type; any other proxy is ignored and the state is not
 * touched.
 */
void _removeNativeType(NativeTypeProxy child) {
	this._prepareForModify();
	if (mNativeType == child) {
		this.getProcedureState().setNativeType(null);
		mNativeType = null;
		_setDataState(DataState.MODIFIED);
		if (_mRoot.isEventingEnabled()) {
			_notifySubObjectDeleted("NativeType", child);
		}
	}
}

/**
 * After the superclass check, compares the raw state, then the native-type child if children are
 * included, then the return-type target if associations are included. Within one metamodel,
 * targets must be identical or mapped inner objects; across metamodels, non-null targets are
 * matched by key.
 */
public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
	if (!super._isEqualTo(object, compareService, isRootObject)) {
		return false;
	}
	ProcedureProxy lProxy = (ProcedureProxy) object;
	if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
		return false;
	}
	if (compareService.getIncludeChildren()) {
		// Two null children pass. Example: this child is null and the other is not, so the first
		// clause is true and mNativeType == null makes the result false.
		if ((mNativeType != null || lProxy.mNativeType != null) && (mNativeType == null || !mNativeType._isEqualTo(lProxy.mNativeType, compareService, false))) {
			return false;
		}
	}
	if (compareService.getIncludeAssociations()) {
		if (this.getMetamodel() == lProxy.getMetamodel()) {
			DevelopmentObjectProxy object1 = (DevelopmentObjectProxy) this.getReturnType();
			DevelopmentObjectProxy object2 = (DevelopmentObjectProxy) lProxy.getReturnType();
			if ((compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2))) {
				if (!compareService.associateSameInnerObject(object1, object2)) {
					return false;
				}
			} else {
				if (object1 != object2) {
					return false;
				}
			}
		} else {
			DevelopmentObjectProxy object1 = (DevelopmentObjectProxy) this.getReturnType();
			DevelopmentObjectProxy object2 = (DevelopmentObjectProxy) lProxy.getReturnType();
			if (object1 != null || object2 != null) {
				// The XOR fails exactly when one side has a return type and the other does not.
				if ((object1 == null) ^ (object2 == null)) {
					return false;
				}
				if ((compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2))) {
					if (!compareService.associateSameInnerObject(object1, object2)) {
						return false;
					}
				} else {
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
 * Records deltas rather than a yes/no answer: one for the single NativeType aggregation and one
 * for the ReturnType association, which is given both resolved targets and both stored references.
 */
public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
	ProcedureProxy lProxy = (ProcedureProxy) object;
	super._compareTo(object, compareService, isRootObject);
	if (compareService.getIncludeChildren()) {
		compareService.computeDeltaForSingleNonMDOAggregation(this, "NativeType", mNativeType, lProxy.mNativeType);
	}
	if (compareService.getIncludeAssociations()) {
		compareService.computeDeltaForSingleAssociation(this, "ReturnType", (DevelopmentObjectProxy) this.getReturnType(), (DevelopmentObjectProxy) lProxy.getReturnType(), this.getProcedureState().getReturnType(), lProxy.getProcedureState().getReturnType());
	}
}

/**
 * The state object is created as a ProcedureState for this proxy family; every state access in
 * this class goes through this cast.
 */
private ProcedureState getProcedureState() {
	return (ProcedureState) this._mState;
}

public MetaClass getMetaClass() {
	return _getMetaClass();
}

public static MetaClassImpl _getMetaClass() {
	return MetaClassHolder.metaClass;
}

public String _getClassName() {
	return "Procedure";
}

/**
 * Adds no checks of its own beyond the superclass results, but collects them under the metamodel
 * lock.
 */
public Vector _validate() {
	Vector lResult = new Vector();
	synchronized (_mMetamodel) {
		lResult.addAll(super._validate());
		return lResult;
	}
}

/**
 * Each getter used here takes the lock and prepares for read, so building the text can load the
 * object's state.
 */
public String _toString() {
	StringBuffer lText = new StringBuffer();
	lText.append("Procedure[" + this._getDataState() + "]:" + " Key=" + this._getKey() + System.getProperty("line.separator"));
	lText.append(" ->codeBody: " + this.getCodeBody() + System.getProperty("line.separator"));
	lText.append(" ->name: " + this.getName() + System.getProperty("line.separator"));
	lText.append(" ->visibility: " + this.getVisibility() + System.getProperty("line.separator"));
	return lText.toString();
}
}
