/*
 * Represents a Web Dynpro validator in the metamodel as a proxy whose data lives in a separately
 * held ValidatorState. A proxy starts HOLLOW after construction. It becomes NEW when _createState
 * builds a fresh state or clipboard data is injected, SYNCED when loaded state is injected, and
 * MODIFIED after a child is added or removed. Reading and mutating methods call _prepareForRead or
 * _prepareForModify before touching state, and several of them lock on the shared metamodel.
 * Metaclass data is built once, lazily, in a nested holder class, and deletion also unlinks the
 * validator from an owning AppClassProxy.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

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
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.base.AppClass;
import com.sap.ide.metamodel.webdynpro.base.Validator;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

class ValidatorProxy extends ProcedureProxy implements Validator {
	private static final Location sLocation = Location.getLocation(ValidatorProxy.class);

	/**
	 * Leaves name, parent and aggregation key unset; the public constructor is the one that
	 * assigns them.
	 */
	protected ValidatorProxy() {
		super();
	}

	/**
	 * Constructor
	 */
	public ValidatorProxy(RootImpl root, String validatorName, DevelopmentObjectProxy parent) {
		_initialize(root);

		_mName = validatorName;
		_mParent = parent;
		// getKey receives this proxy, so name and parent are assigned before it is called.
		_mAggregationKey = AggregationCollectionImpl.getKey(this);

		// HOLLOW here means no ValidatorState has been created or injected yet.
		_setDataState(DataState.HOLLOW);
	}

	/**
	 * @return DevelopmentObjectEnum
	 */
	public DevelopmentObjectEnum getDevelopmentObjectEnum() {
		return WebDynproDevelopmentObjectEnum.VALIDATOR;
	}

	/**
	 * Dispatches to the visitor if it is a WebDynproVisitor.
	 */
	public void accept(MetamodelVisitor visitor) {
		// Other visitor types are ignored, so a plain MetamodelVisitor gets no callback for a
		// validator.
		if (visitor instanceof WebDynproVisitor) {
			((WebDynproVisitor) visitor).visitValidator(this);
		}
	}

	/**
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_createState()
	 */
	protected DevelopmentObjectState _createState() {
		// The proxy name is copied into the fresh state so that proxy and state agree from the
		// start.
		_mState = new ValidatorState();
		_setDataState(DataState.NEW);

		_mState.setName(_mName);

		return _mState;
	}


	/**
	 * Get all children of this object.
	 * @return The list of all children of this object.
	 */
	public Vector _getAllChildren(boolean includeMDOs) {
		// Returns a new Vector holding the inherited children, so callers can change the list
		// without altering the superclass result.
		Vector lResult = new Vector();
		lResult.addAll(super._getAllChildren(includeMDOs));
		return lResult;
	}

	/**
	 * Returns the app class this validator is assigned.
	 */
	public AppClass getAppClass() {
		// Locks the shared metamodel so parent and role are read consistently with other
		// synchronized accesses.
		synchronized (_mMetamodel) {
			_prepareForRead();
			if (_mParent != null) {
				// The parent is returned as AppClass only when it reports this proxy under the
				// role "Validator"; a null parent or any other role yields null.
				if (_mParent._getAggregatedViaRole(this).equals("Validator")) {
					return (AppClass) _mParent;
				}
			}
			return null;
		}
	}

	/*
	* (non-Javadoc)
	* @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_getAggregatedViaRole(com.sap.ide.metamodel.core.DevelopmentObjectProxy)
	*/
	public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
		_prepareForRead();
		String lRole = super._getAggregatedViaRole(child);
		// A non-empty inherited role is returned unchanged, and an empty one yields "", so the
		// result matches the inherited role.
		if (!lRole.equals("")) {
			return lRole;
		}
		return "";
	}

	/*
	* (non-Javadoc)
	*
	* @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_injectState(java.lang.String,
	*      com.sap.ide.metamodel.core.DevelopmentObjectState)
	*/
	protected void _injectState(String parentPath, DevelopmentObjectState state) {
		// _mState is assigned before delegating so it is already set while the superclass
		// processes the state; SYNCED is set last.
		_mState = state;
		super._injectState(parentPath, state);
		_setDataState(DataState.SYNCED);
	}

	/*
	* (non-Javadoc)
	*
	* @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_injectStateFromClipboard(com.sap.ide.metamodel.core.DevelopmentObjectState,
	*      java.util.HashMap, java.util.HashMap, com.sap.ide.metamodel.general.SourcePathIdentifier)
	*/
	protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates,
	                                         HashMap languageStates, SourcePathIdentifier sourcePathIdentifier)
			                                         throws CreateException {
		_mState = state;
		//support language state
		LanguageState lLanguageState = (LanguageState) languageStates.get(state);
		if (lLanguageState != null) {
			((TextPoolProxy) _getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
			languageStates.remove(state);
		}
		super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
		// Pasted objects end as NEW, unlike injected loaded state, which ends SYNCED.
		_setDataState(DataState.NEW);
	}

	/*
	 * (non-Javadoc)
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_clipboardPaste(com.sap.ide.metamodel.core.metainfo.
	 * AggregationImpl, java.util.HashMap, java.util.ArrayList, java.util.HashMap, java.util.HashMap,
	 * com.sap.ide.metamodel.general.SourcePathIdentifier)
	 */
	public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations,
	                                 ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates,
	                                 SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		try {
			// Any failure while preparing for modification is rethrown as CreateException, the
			// only checked exception this method declares.
			_prepareForModify();
		} catch (Exception ex) {
			throw new CreateException(ex);
		}
		ArrayList lResult = new ArrayList();
		if (aggregation != null) {
			ArrayList lAggregations = _getMetaClass()._getAggregations();
			// An aggregation not in this metaclass's list is delegated at once, skipping the
			// empty-list check below; a listed or null aggregation goes on to the common paste.
			if (lAggregations.contains(aggregation)) {
				// own aggregation: handled by the common paste below
			} else {
				return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates,
						languageStates, sourcePathIdentifier);
			}
		}
		// With no ordered states to paste, the result is an empty list and the superclass is not
		// called.
		if (!objectStatesOrdered.isEmpty()) {
			lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates,
					languageStates, sourcePathIdentifier));
		}
		return lResult;
	}

	/*
	* (non-Javadoc)
	*
	* @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_childObjectRefactored(java.lang.String,
	*      com.sap.ide.metamodel.core.DevelopmentObjectProxy)
	*/
	public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
		super._childObjectRefactored(oldAggregationKey, childObject);
	}

	/*
	* (non-Javadoc)
	*
	* @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_removeChildObject(com.sap.ide.metamodel.core.DevelopmentObjectProxy,
	*      java.lang.String)
	*/
	public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
		// _prepareForModify runs before the removal, and MODIFIED is set only after the inherited
		// removal returns.
		_prepareForModify();
		super._removeChildObject(object, roleName);
		_setDataState(DataState.MODIFIED);
	}

	/*
	* (non-Javadoc)
	*
	* @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_addChildObject(com.sap.ide.metamodel.core.DevelopmentObjectProxy,
	*      java.lang.String)
	*/
	public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
		// Same order as removal: prepare first, add through the superclass, then mark MODIFIED.
		_prepareForModify();
		super._addChildObject(object, roleName);
		_setDataState(DataState.MODIFIED);
	}

	/**
	 * Deletes this validator and removes it from its app class.
	 */
	public void _delete(boolean unsetAssociations) throws DeleteException {
		// The inherited delete runs first; only then is the validator unlinked from a parent that
		// is an AppClassProxy, and other parent types are left as they are.
		super._delete(unsetAssociations);
		if ((_mParent != null) && _mParent instanceof AppClassProxy) {
			AppClassProxy lAppClass = (AppClassProxy) _mParent;
			lAppClass._removeValidator(this);
		}
	}

	/*
	* (non-Javadoc)
	*
	* @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_isEqualTo(com.sap.ide.metamodel.general.DevelopmentObject,
	*      com.sap.ide.metamodel.core.compare.CompareService, boolean)
	*/
	public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
		//check superclass
		if (!super._isEqualTo(object, compareService, isRootObject)) {
			return false;
		}

		// Reached only after the inherited comparison passes; the cast requires object to be a
		// ValidatorProxy, and the state comparison then decides the result.
		ValidatorProxy lProxy = (ValidatorProxy) object;
		if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
			return false;
		}

		return true;
	}

	/*
	* (non-Javadoc)
	*
	* @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_compareTo(com.sap.ide.metamodel.core.DevelopmentObjectProxy,
	*      com.sap.ide.metamodel.core.compare.CompareService, boolean)
	*/
	public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
		// The cast comes before the superclass comparison, so an argument that is not a
		// ValidatorProxy fails with ClassCastException before any comparison runs.
		ValidatorProxy lProxy = (ValidatorProxy) object;

		//now compare the superclass
		super._compareTo(object, compareService, isRootObject);
		// The state is compared after the inherited part, with this proxy passed as the owning
		// object.
		_mState.compareTo(this, lProxy._mState, compareService, isRootObject);
	}

	private ValidatorState getValidatorState() {
		return (ValidatorState) _mState;
	}

	/**
	 * The JVM initializes this holder, and so builds metaClass, only on first access through
	 * _getMetaClass, and does so once.
	 */
	private static class MetaClassHolder {
		static WebDynproMetaClass metaClass = null;

		static {
			String[][] lProperties = new String[][]{};
			String[][] lOverriddenDefaultValues = new String[][]{};
			String[][] lOutgoingAggregations = new String[][]{};

			// Each row pairs a class name with a role name: a validator can be aggregated by
			// AppClass under Validators.
			String[][] lIncomingAggregations = new String[][]{
					{"AppClass", "Validators"}};

			String[][] lAssociations = new String[][]{};
			// FieldGroup may refer to a validator through its Validator role.
			String[][] lIncomingAssociations = new String[][]{
					{"FieldGroup", "Validator"}};
			String[] lSubClasses = new String[]{};

			// Registers the Validator interface with Procedure as its parent class, and with no
			// subclasses, properties or outgoing aggregations.
			metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.base.Validator", "Procedure",
					lSubClasses, false, false, lProperties, lOverriddenDefaultValues, lOutgoingAggregations,
					lIncomingAggregations, lAssociations, lIncomingAssociations, "", "");
		}
	}


	/**
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#getMetaClass()
	 */

	public MetaClass getMetaClass() {
		return _getMetaClass();
	}

	/**
	 * Gets the delegating metaclass information of a Validator
	 */
	public static MetaClassImpl _getMetaClass() {
		return ValidatorProxy.MetaClassHolder.metaClass;
	}

	public String _getClassName() {
		return "Validator";
	}


	/**
	 * Performs some validations on this DevelopmentObject and its child objects.
	 *
	 * @return The list of ValidationResult objects.
	 */
	public Vector _validate() {
		Vector lResult = new Vector();
		// Inherited validation runs under the metamodel lock; the results are copied into a new
		// Vector that is returned after the lock is released.
		synchronized (_mMetamodel) {
			lResult.addAll(super._validate());
		}
		return lResult;
	}


	/*
	* (non-Javadoc)
	*
	* @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_toString()
	*/
	public String _toString() {
		StringBuffer lText = new StringBuffer();
		// Each entry ends with the platform line separator, giving one line for the header and one
		// for each field.
		lText.append("Validator[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
		lText.append(" ->codeBody: " + getCodeBody() + System.getProperty("line.separator"));
		lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
		lText.append(" ->visibility: " + getVisibility() + System.getProperty("line.separator"));

		return lText.toString();
	}

}
