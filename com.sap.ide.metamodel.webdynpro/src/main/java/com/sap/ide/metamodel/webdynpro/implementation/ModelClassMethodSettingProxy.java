/*
 * Proxy for one setting under a model class method. It keeps a name and parent itself and reaches
 * a ModelClassMethodSettingState through _mState, which holds the single SettingDefinition
 * reference; every read resolves that reference against the metamodel again. Public reads and
 * writes lock on the shared _mMetamodel object and call _prepareForRead or _prepareForModify
 * before touching state. The data state starts HOLLOW in the constructor, becomes NEW in
 * _createState or on paste, SYNCED on injection and MODIFIED after changes. Comparison, clipboard
 * paste, deletion and validation extend the inherited setting proxy with the SettingDefinition
 * association.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.UnresolvableObjectProxy;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalObjectException;
import com.sap.ide.metamodel.general.exception.ObjectRequiredException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.framework.ModelClassMethodSettingDefinition;
import com.sap.ide.metamodel.webdynpro.model.ModelClassMethod;
import com.sap.ide.metamodel.webdynpro.model.ModelClassMethodSetting;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * MDO class ModelClassMethodSetting (proxy object).
 */
class ModelClassMethodSettingProxy extends AbstractModelSettingProxy  implements ModelClassMethodSetting  {

	/**
	 * Logging location used by _validate, which builds its info trace only when info is enabled
	 * here.
	 */
	private static final Location sLocation = Location.getLocation(ModelClassMethodSettingProxy.class.getName());

	//////////////////////////////////////////////////////////
	// inner class
	//////////////////////////////////////////////////////////
	private static class MetaClassHolder {
		/**
		 * Filled by the static block when the holder class is first loaded, that is on the first
		 * call to _getMetaClass, and then shared by every instance.
		 */
		static WebDynproMetaClass metaClass = null;
		static {
			String[][] lProperties = new String[0][];
			String[][] lOverriddenDefaultValues = new String[0][];
			String[][] lOutgoingAggregations = new String[0][];
			// One incoming aggregation entry, naming ModelClassMethod as owner and Settings as the
			// role.
			String[][] lIncomingAggregations = new String[][]{
				{
					"ModelClassMethod", "Settings"}
			};
			// One single-valued association, SettingDefinition, whose target type is
			// ModelClassMethodSettingDefinition; the remaining columns are read by
			// WebDynproMetaClass.
			String[][] lAssociations = new String[][]{
				{
					"SettingDefinition", "SettingDefinition", "single", "ModelClassMethodSettingDefinition", "false", "normal", "", "false"}
			};
			String[][] lIncomingAssociations = new String[0][];
			String[] lSubClasses = new String[0];

			metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.model.ModelClassMethodSetting", "AbstractModelSetting", lSubClasses, false, false, lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "", "");
		}
	}	

  /**
   * Gets object on other side of association.
   */
  public DevelopmentObjectProxy getRelationVariable(Relation relation) {
    // Relations the super class knows are answered there; only when it returns null is the local
    // SettingDefinition relation checked.
    DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);
    if (lProxy != null) {
      return lProxy;
    }
    
    if (relation.getName().equals("SettingDefinition")) {
      // Resolving comes first because getSettingDefinition may replace a dangling stored reference
      // with an unresolvable one, which the next lines then detect.
      DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy)getSettingDefinition();
      // If unresolved reference, than return proxy of corresponding type.
      ReferenceManager.Reference lReference = getModelClassMethodSettingState()
          .getSettingDefinition();
      // For a dangling target the caller gets a placeholder proxy that wraps the stored reference,
      // instead of the null that getSettingDefinition returned for it.
      if (lReference != null && (lReference instanceof ReferenceManager.UnresolvableReference)) {
        return new UnresolvableObjectProxy(lReference);
      }

      return lAssociatedObject;
    }
    // Any other relation name is unknown to this class.
    return null;
  }

	//////////////////////////////////////////////////////////

	/**
	* Constructor only for API internal purpose.
	*/
	protected ModelClassMethodSettingProxy() {
		// do nothing
	}

	/**
	 * Creates a proxy with no state yet: the aggregation key is taken only after _mName and
	 * _mParent are assigned, and the object stays HOLLOW until state is created or injected.
	 */
	public ModelClassMethodSettingProxy(RootImpl root, String modelClassMethodSettingName, DevelopmentObjectProxy parent) {
		_initialize(root);
		_mName = modelClassMethodSettingName;
		_mParent = parent;
		_mAggregationKey = AggregationCollectionImpl.getKey(this);
		_setDataState(DataState.HOLLOW);
	}
  
	public DevelopmentObjectEnum getDevelopmentObjectEnum() { return WebDynproDevelopmentObjectEnum.MODELCLASSMETHODSETTING; }

	/**
	 * Visitors that are not WebDynproVisitor are ignored without error.
	 */
	public void accept(MetamodelVisitor visitor) {
		if (visitor instanceof WebDynproVisitor) {
			((WebDynproVisitor) visitor).visitModelClassMethodSetting(this);
		}
	}

	/**
	 * Fresh state for an object being created: it is marked NEW and given the proxy's name so
	 * state and proxy agree.
	 */
	protected DevelopmentObjectState _createState() {
		_mState = new ModelClassMethodSettingState();
		_setDataState(DataState.NEW);
		_mState.setName(_mName);
		return _mState;
	}

	/**
	 * Adds no children beyond the super class; the caller receives a new Vector it may change.
	 */
	public Vector _getAllChildren(boolean includeMDOs) {
		Vector lResult = new Vector();
		lResult.addAll(super._getAllChildren(includeMDOs));
		return lResult;
	}

	public ModelClassMethod getModelClassMethod() {
		synchronized(_mMetamodel) {
		  _prepareForRead();
		  // The parent is returned only when it reports aggregating this proxy under the role
		  // "Setting"; a null parent or any other role gives null.
		  if (_mParent != null && _mParent._getAggregatedViaRole(this).equals("Setting")) {
			  return (ModelClassMethod)_mParent;
		  }
		  return null;
		}
	}

	public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
		_prepareForRead();

		// The empty string means no role and is passed through unchanged.
		String lRole = super._getAggregatedViaRole(child);
		if (!lRole.equals("")) {
			return lRole;
		}
		return "";
	}

	protected void _injectState(String parentPath, DevelopmentObjectState state) {
		// State is assigned before super._injectState runs, so the inherited code works on the
		// injected state; afterwards the object counts as SYNCED.
		_mState = state;
		super._injectState(parentPath, state);
		_setDataState(DataState.SYNCED);
	}
	
	protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		_mState = state;
		// extract language state for this MDO
		LanguageState lLanguageState = (LanguageState)languageStates.get(state);
		if (lLanguageState != null) {
			((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
			languageStates.remove(state);
		}
		super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
		// Pasted content counts as NEW, unlike _injectState, which marks SYNCED.
		_setDataState(DataState.NEW);
	}

	public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		try {
			// Any failure while preparing for modification is rethrown as CreateException, the
			// only checked exception this method declares.
			_prepareForModify();
		} catch(Exception ex) {
			throw new CreateException(ex);
		}


		ArrayList lResult = new ArrayList();
		// A given aggregation that this class's metaclass does not list is handed whole to the
		// super class, and its result is returned directly.
		if (aggregation != null) {
			ArrayList lAggregations = _getMetaClass()._getAggregations();
			if (!lAggregations.contains(aggregation)) {
				// aggregation not owned by this class: let the super class paste
				return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
			}
		}
		// With nothing to paste, an empty list is returned without calling the super class.
		if (!objectStatesOrdered.isEmpty()) {
			lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
		}
		return lResult;
	}

	public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
		super._childObjectRefactored(oldAggregationKey, childObject);
	}

	public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
		// Child changes need modify preparation first and leave this object MODIFIED.
		_prepareForModify();
		super._removeChildObject(object, roleName);
		_setDataState(DataState.MODIFIED);
	}

	public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
		_prepareForModify();
		super._addChildObject(object, roleName);
		_setDataState(DataState.MODIFIED);
	}

	public boolean hasSettingDefinition() {
		synchronized(_mMetamodel) {
			// Resolves the reference, so a dangling target counts as missing and may be rewritten
			// to an unresolvable reference as a side effect.
			boolean lHasSettingDefinition = null != getSettingDefinition();
			
			return lHasSettingDefinition;
		}
	}

	public void setSettingDefinition(ModelClassMethodSettingDefinition object) {
		synchronized(_mMetamodel) {
			_prepareForModify();
			
			// The old target is read before the state changes, both for the no-op check and for
			// the old key sent in the event.
			ModelClassMethodSettingDefinitionProxy lOldProxy = (ModelClassMethodSettingDefinitionProxy) getSettingDefinition();
			// No-op when clearing while no reference is stored, or when setting the object already
			// resolved. A stored dangling reference is still cleared by null, because the stored
			// reference, not the resolved proxy, decides.
			if ( object == null && getModelClassMethodSettingState().getSettingDefinition() == null ||
				 object != null && object == lOldProxy ) {
				return;
			}
			
			// Any implementation other than ModelClassMethodSettingDefinitionProxy fails here with
			// ClassCastException.
			ModelClassMethodSettingDefinitionProxy lNewProxy = (ModelClassMethodSettingDefinitionProxy) object;
			if (lNewProxy != null) {
				// is same metamodel?
				if (lNewProxy.getMetamodel() != getMetamodel()) {
					// A target from another metamodel instance is refused before the state
					// changes.
					throw new IllegalObjectException("Object belongs to different address space!");
				}
				// Only the target's reference is stored, not the proxy; later reads resolve it
				// again.
				getModelClassMethodSettingState().setSettingDefinition(lNewProxy._getReference());
			} else {
				getModelClassMethodSettingState().setSettingDefinition(null);
			}
			_setDataState(DataState.MODIFIED);
			
			// eventing
			if (_mRoot.isEventingEnabled()) {
				// The event carries the old target's key, or null when none resolved, and the new
				// proxy, which is null when cleared.
				DevelopmentObjectKey lKey = null;
				if (lOldProxy != null) {
					lKey = lOldProxy._getKey();
				}
				_notifyReferencedObjectChanged("SettingDefinition", lKey, lNewProxy);
			}
		}
	}

	public ModelClassMethodSettingDefinition getSettingDefinition() {
		final String method = "getSettingDefinition()";
		synchronized(_mMetamodel) {
			_prepareForRead();
			ModelClassMethodSettingDefinitionProxy lResult = null;
			
			// Example: the state holds reference R to a deleted definition; objectExists fails,
			// lResult stays null, and R is replaced by an unresolvable reference with the same
			// package, name, type and path, so later reads and getRelationVariable see it as
			// unresolvable.
			if (getModelClassMethodSettingState().getSettingDefinition() != null) {
				ReferenceManager.Reference lReference = getModelClassMethodSettingState().getSettingDefinition();
				// Existence is checked before getObjectFromKey, so the lookup runs only for
				// objects that exist.
				if (_mMetamodel.objectExists(lReference)) {
					lResult = (ModelClassMethodSettingDefinitionProxy) _mMetamodel.getObjectFromKey(lReference);
				}
				if (lResult == null) {
					// Seems to be a deleted object --> create unresolvable reference
          if( !( lReference instanceof ReferenceManager.UnresolvableReference ) ) {
            ReferenceManager.UnresolvableReference forceMdoCheck = _mReferenceManager.getUnresolvableReference(
                                                                           lReference.getMDOPackage(),
                                                                           lReference.getMDOName(),
                                                                           lReference.getMDOType(),
                                                                           lReference.getPath() );
            // set ReferenceManager.UnresolvableReference
            getModelClassMethodSettingState().setSettingDefinition(forceMdoCheck);
          }
				} else {
					// Reaching this branch means the object was found; if the stored reference was
					// unresolvable, the target exists again and the typed reference replaces it.
					if( lResult != null && lReference instanceof ReferenceManager.UnresolvableReference ) {
            // The object with given key exists again
            // --> Replace the reference with the correct, typed value.
            getModelClassMethodSettingState().setSettingDefinition(lResult._getReference());
          }
				}
			}
			
			return lResult;
		}
	}

	public void _delete(boolean unsetAssociations) throws DeleteException {
		// The super class deletes first; then a ModelClassMethodProxy parent drops this proxy from
		// its settings, while other parent types are left alone.
		super._delete(unsetAssociations);
		
		if (_mParent != null && _mParent instanceof ModelClassMethodProxy) {
			((ModelClassMethodProxy)_mParent)._removeSetting(this);
		}
	}

	public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
		if (!super._isEqualTo(object, compareService, isRootObject)) {
			return false;
		}
		// Once the super check passes, the other object is cast to this proxy type; any other type
		// throws ClassCastException.
		ModelClassMethodSettingProxy lProxy = (ModelClassMethodSettingProxy)object;
		// State equality is checked before associations, which are compared only when the compare
		// service includes them.
		if (!_mState.isEqualTo(lProxy._mState, isRootObject)) { return false; }

		// compare Associations
		if (compareService.getIncludeAssociations()) {
			// compare single associations
			if (getMetamodel() == lProxy.getMetamodel()) {
				// associations in same address space can directly be compared
				DevelopmentObjectProxy object1 = (DevelopmentObjectProxy)getSettingDefinition();
				DevelopmentObjectProxy object2 = (DevelopmentObjectProxy)lProxy.getSettingDefinition();
				// Targets inside the compared trees are matched through the compare service;
				// targets outside must be the very same proxy, so two nulls count as equal.
				if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) {
					// associate the objects
					if (!compareService.associateSameInnerObject(object1, object2)) {
						return false;
					}
				} else if (object1 != object2) {
					return false;
				}
			} else {
				// in different metamodel objects can only be compared by key
				DevelopmentObjectProxy object1 = (DevelopmentObjectProxy)getSettingDefinition();
				DevelopmentObjectProxy object2 = (DevelopmentObjectProxy)lProxy.getSettingDefinition();
				// Across metamodels, targets outside the compared trees are compared by key: both
				// null passes, exactly one null fails.
				if (object1 != null || object2 != null) {
					if ((object1==null) ^ (object2==null)) {
						return false;
					}
					if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) {
						// associate the objects
						if (!compareService.associateSameInnerObject(object1, object2)) {
							return false;
						}
					} else if (!object1._getKey().equals(object2._getKey())) {
						return false;
					}
				}
			}
		}
		return true;
	}

	public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
		ModelClassMethodSettingProxy lProxy = (ModelClassMethodSettingProxy)object;
		
		super._compareTo(object, compareService, isRootObject);
		// State differences come first, then the association delta, which receives both resolved
		// proxies and both stored references.
		_mState.compareTo(this, lProxy._mState, compareService, isRootObject);
		
		// single associations
		if (compareService.getIncludeAssociations()) {
			compareService.computeDeltaForSingleAssociation(this,
			  "SettingDefinition",
			  (DevelopmentObjectProxy)getSettingDefinition(),
			  (DevelopmentObjectProxy)lProxy.getSettingDefinition(),
			  getModelClassMethodSettingState().getSettingDefinition(),
			  lProxy.getModelClassMethodSettingState().getSettingDefinition());
		}
	}

	/**
	 * Casts the shared state field; a state of another type in _mState throws ClassCastException.
	 */
	private ModelClassMethodSettingState getModelClassMethodSettingState() {
		return (ModelClassMethodSettingState) _mState;
	}
	
	/**
	 * Get class specific meta information from this MDO object.
	 */
	public MetaClass getMetaClass() { return _getMetaClass(); }

	/**
	 * Gets class specific MetaClass.
	 */
	public static MetaClassImpl _getMetaClass() { return MetaClassHolder.metaClass; }

  /**
   * Get class name: "ModelClassMethodSetting".
   */
  public String _getClassName() {
    return "ModelClassMethodSetting";
  }

	/**
	 * Problems are collected rather than thrown: super results first, then one
	 * ObjectRequiredException when SettingDefinition does not resolve, a dangling reference
	 * counting as missing.
	 */
	public Vector _validate() {
		Vector lResult = new Vector();
		synchronized(_mMetamodel) {
			lResult.addAll(super._validate());
			// check 1: a minimum of 1 object(s) is required for "SettingDefinition"
			if (!hasSettingDefinition()) {
				// The message is built only when info logging is enabled.
				if (sLocation.beInfo()) {
					sCategoryValidation.infoT(sLocation, "_validate()", "a minimum of 1 object(s) is required for \"SettingDefinition\", object: " + getKey());
				}
				lResult.add(new ObjectRequiredException(this, "ModelClassMethodSetting", "SettingDefinition", "1"));
			}
		}
		return lResult;
	}

	public String _toString() {
		// Multi-line dump with data state and key, then name, translatable value and value, each
		// line ended by the platform line separator.
		StringBuffer lText = new StringBuffer();
		lText.append("ModelClassMethodSetting[" + _getDataState() + "]:"
			 + " Key=" + _getKey() + System.getProperty("line.separator"));

		lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
		lText.append(" ->translatableValue: " + getTranslatableValue() + System.getProperty("line.separator"));
		lText.append(" ->value: " + getValue() + System.getProperty("line.separator"));
	    return lText.toString();
	}	
}
