/*
 * Implements the metamodel proxy for an abstract model setting definition: a development object
 * with a default value, a translatable label, obsolete, readonly and translatable flags, and a
 * single Type association. The plain properties and the Type reference live in the inherited state
 * object, reached through getAbstractModelSettingDefinitionState. The label lives in the text pool
 * of the owning main object, under a key built from this object's path. Accessors lock on the
 * shared metamodel and call the prepare-for-read or prepare-for-modify hook before touching state.
 * getType also repairs the stored reference, which makes it the one entry point that hasType,
 * getRelationVariable, the comparisons and setType rely on.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnresolvableObjectProxy;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.TextData;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.i18n.TranslatableText;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.webdynpro.framework.AbstractModelSettingDefinition;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * Abstract, so only the subclasses named in the meta class table are created; each of them must
 * keep an AbstractModelSettingDefinitionState in _mState.
 */
abstract class AbstractModelSettingDefinitionProxy extends CommonDevelopmentObjectProxy implements AbstractModelSettingDefinition {
  /*
   * Location for logging and tracing.
   */
  private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.AbstractModelSettingDefinitionProxy");

  /**
   * MetaClassHolder for lazy initialization of metaClass for object: AbstractModelSettingDefinition
   */
  private static class MetaClassHolder {
    /**
     * Assigned once in the static block below, which the JVM runs the first time _getMetaClass
     * reads this holder, so the meta class is built lazily without explicit locking.
     */
    static WebDynproMetaClass metaClass = null;

    static {
      // Properties: String propertyName, String propertyDataType, String propertyModificationType, String propertyDefaultValue, String propertyMaxLength, String isKeyAttribute
      String[][] lProperties = {{"defaultValue", "String", "String", "", "255", "false"}, {"label", "TranslatableText", "String", "", "255", "false"}, {"obsolete", "Boolean", "boolean", "false", "255", "false"}, {"readonly", "Boolean", "boolean", "true", "255", "false"}, {"translatable", "Boolean", "boolean", "false", "255", "false"}}; // properties of the development object
      // Empty: this class overrides no default values of its parent meta class.
      String[][] lOverriddenDefaultValues = {}; // overridden default values
      // No outgoing aggregations, so this class adds no child roles of its own; child handling
      // below just defers to the superclass.
      String[][] lOutgoingAggregations = {}; // outgoing AggregationList
      String[][] lIncomingAggregations = {}; // incoming AggregationList
      // The single association row: role Type, single cardinality, with DtScalarType as the
      // target; setType checks new targets against matching role parameters.
      String[][] lAssociations = {{"Type", "Type", "single", "DtScalarType", "false", "normal", "", "true"}}; // outgoing AssociationList
      String[][] lIncomingAssociations = {}; // incoming AssociationList
      // Concrete subclasses registered with the meta class; they inherit the properties and the
      // Type association declared here.
      String[] lSubClasses = {"ModelClassMethodSettingDefinition", "ModelClassPropertySettingDefintion", "ModelClassSettingDefinition", "ModelRelationRoleSettingDefinition", "ModelRelationSettingDefinition", "ModelSettingDefinition"};
      // The parent meta class is CommonDevelopmentObject, which matches the Java superclass of
      // this proxy.
      metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.framework.AbstractModelSettingDefinition", "CommonDevelopmentObject", lSubClasses, true, false, lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "", "");
    }
  }

  /**
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#getRelationVariable(com.sap.ide.metamodel.general.metainfo.Relation)
   */
  public DevelopmentObjectProxy getRelationVariable(Relation relation) {
    // step up the inheritance tree
    DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);
    // A relation the superclass can answer wins, so only relations unknown to it reach the checks
    // below.
    if (lProxy != null) {
      return lProxy;
    }

    // process only own relations
    if (relation.getName().equals("Type")) {
      // getType runs before the reference is read on the next line, because getType may have just
      // swapped an unresolved reference for an UnresolvableReference, and that swap must be
      // visible here.
      DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy) getType();
      ReferenceManager.Reference lReference = getAbstractModelSettingDefinitionState().getType();
      // The instanceof test is already false for null, so the null check is redundant but
      // harmless.
      if ((lReference != null) && (lReference instanceof ReferenceManager.UnresolvableReference)) { // if object is unresolvable ...
        // Callers get a placeholder proxy instead of null when the target cannot be found, so a
        // broken link still shows up as a relation end.
        lAssociatedObject = new UnresolvableObjectProxy(lReference); // ... create an unresolvable proxy
     }
      return lAssociatedObject;
    }

    // Any relation name other than Type that the superclass did not handle yields null.
    return null;
  }

  /* (non-Javadoc)
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_getAllChildren(boolean)
   */
  public Vector _getAllChildren(boolean includeMDOs) {
    // Returns a new Vector, so callers may change the result without touching the superclass's
    // collection; no children are added here.
    Vector lResult = new Vector();
    lResult.addAll(super._getAllChildren(includeMDOs));
    return lResult;
  }

  /* (non-Javadoc)
   * @see com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy#_getAggregatedViaRole(com.sap.ide.metamodel.core.DevelopmentObjectProxy)
   */
  public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
    // The superclass result must not be null, or equals throws a NullPointerException; with no own
    // aggregations, either branch returns the superclass role or the empty string.
    String lRole = super._getAggregatedViaRole(child);
    if (!lRole.equals("")) {
      return lRole;
    } 
    return "";
  }

  /**
   * Injects state into the development object.
   * The method is normally only used internally.
   *
   * @param parentPath the path to the object
   * @param state the state to be injected into the object
   */
  protected void _injectState(String parentPath, DevelopmentObjectState state) {
    // Only delegation: all state of this class sits in the state object, which the superclass
    // injects as a whole.
    super._injectState(parentPath, state);
  }

  /**
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_injectStateFromClipboard(com.sap.ide.metamodel.core.DevelopmentObjectState, java.util.HashMap, java.util.HashMap, com.sap.ide.metamodel.general.SourcePathIdentifier)
   */
  protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    // Only delegation: the clipboard state carries the properties and the Type reference, and the
    // label text is expected to come in through the language states the superclass handles.
    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
  }

  /* (non-Javadoc)
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_clipboardPaste(com.sap.ide.metamodel.core.metainfo.AggregationImpl, java.util.HashMap, java.util.ArrayList, java.util.HashMap, java.util.HashMap, com.sap.ide.metamodel.general.SourcePathIdentifier)
   */
  public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    try {
      // Any failure while preparing for change is wrapped, so callers only see the declared
      // CreateException.
      _prepareForModify();
    } catch(Exception ex) {
      throw new CreateException(ex);
    }

    ArrayList lResult = new ArrayList();

    if(aggregation != null) {
      // Aggregations of this meta class; the table above declares none of its own.
      ArrayList lAggregations = _getMetaClass()._getAggregations();
      if(!lAggregations.contains(aggregation)) {
        // A target aggregation this meta class does not list is left wholly to the superclass, and
        // its result is returned unchanged.
        return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
      }
    }

    // With nothing to paste the superclass is not called, and an empty list comes back.
    if(!objectStatesOrdered.isEmpty()) {
      lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
    }

    return lResult;
  }

  /* (non-Javadoc)
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_childObjectRefactored(java.lang.String, com.sap.ide.metamodel.core.DevelopmentObjectProxy)
   */
   public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
    // Only delegation: no aggregation keys of this class need updating.
    super._childObjectRefactored(oldAggregationKey, childObject);
   }

  /**
   * @see com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy#_removeChildObject(com.sap.ide.metamodel.core.DevelopmentObjectProxy, java.lang.String)
   */
   public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
    // Order matters: prepare first, change the children second, and only then mark the object
    // MODIFIED so it will be saved.
    _prepareForModify();
    super._removeChildObject(object, roleName);
    _setDataState(DataState.MODIFIED);
   }
   
  /**
   * @see com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy#_addChildObject(com.sap.ide.metamodel.core.DevelopmentObjectProxy, java.lang.String)
   */
   public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
    // Same order as removal: prepare, add through the superclass, then mark MODIFIED.
    _prepareForModify();
    super._addChildObject(object, roleName);
    _setDataState(DataState.MODIFIED);
   }

  /**
   * @see com.sap.ide.metamodel.webdynpro.framework.AbstractModelSettingDefinition#setDefaultValue(String)
   */
  public void setDefaultValue(String value) {
    // Comparison and update happen under the metamodel lock, so no other thread can change the
    // value between reading the old one and writing the new one.
    synchronized (_mMetamodel) {
      _prepareForModify();
      String lOldValue = getAbstractModelSettingDefinitionState().getDefaultValue();
      // Equality that allows nulls: old null and new null returns early; old "a" and new "a" also
      // returns early, so the object is neither marked MODIFIED nor reported as changed.
      if(lOldValue == null && value == null) {
        return;
      }
      // A null paired with a non-null, for example old null and new "", goes on to store the value
      // and fire the change.
      if(lOldValue != null && value != null) {
        if(lOldValue.equals(value)) {
          return;
        } 
      }
      getAbstractModelSettingDefinitionState().setDefaultValue(value);
      _setDataState(DataState.MODIFIED);

      // The state change and the MODIFIED mark happen whether or not events are on; only the
      // listener notification depends on the root.
      if (_mRoot.isEventingEnabled()) {
        _notifyPropertyChanged("defaultValue", lOldValue, value);
      }
    }
  }

  /**
   * @see com.sap.ide.metamodel.webdynpro.framework.AbstractModelSettingDefinition#getDefaultValue()
   */
  public String getDefaultValue() {
    synchronized (_mMetamodel) {
      _prepareForRead();
      return getAbstractModelSettingDefinitionState().getDefaultValue();
    }
  }

  /**
   * @see com.sap.ide.metamodel.webdynpro.framework.AbstractModelSettingDefinition#getLabel()
   */
  public String getLabel() {
    synchronized (_mMetamodel) {
      // Reads the text pool directly, without the prepare-for-read hook the plain properties use.
      TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
      // Key is the object path plus "@label"; a path of "A/B" gives the key "A/B@label", and every
      // label method here must build it the same way.
      String lKey = sObjectPathResolver.getPathFromObject(this) + "@" + "label";
      TextData lTextData = lTextPool.getTextData(lKey);
      if(lTextData != null) {
        return lTextData.getText();
      }
      // A missing text entry gives the empty string, not null, so callers and _isEqualTo can call
      // equals on the result directly.
      return "";
    }
  }

  /**
   * @see com.sap.ide.metamodel.webdynpro.framework.AbstractModelSettingDefinition#getLabel(String)
   */
  public String getLabel(String language) {
    synchronized (_mMetamodel) {
      TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
      String lKey = sObjectPathResolver.getPathFromObject(this) + "@" + "label";
      // Same key as getLabel, but the text is looked up for the given language.
      TextData lTextData = lTextPool.getTextData(lKey, language);
      if(lTextData != null) {
        return lTextData.getText();
      }
      return "";
    }
  }

  /**
   * @see com.sap.ide.metamodel.webdynpro.framework.AbstractModelSettingDefinition#setLabel(String)
   */
  public void setLabel(String text) {
    synchronized (_mMetamodel) {
      // Defaults used only when no text entry exists yet: a max length of "255", which matches the
      // property table, and the text type "label".
      String lMaxLength = "255";
      String lTextType = "label";
      TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
      String lKey = sObjectPathResolver.getPathFromObject(this) + "@" + "label";
      TextData lOldData = lTextPool.getTextData(lKey);
      if(lOldData != null) {
        // An existing entry keeps its stored max length and type, so setting the label does not
        // change those attributes.
        lMaxLength = lOldData.getMaxLength();
        lTextType = lOldData.getType();
      }
      lTextPool.setTextData(lKey, text, lTextType, lMaxLength);
      
      if (_mRoot.isEventingEnabled()) {
        // The old value passed to listeners is null when the label had no entry before.
        _notifyPropertyChanged("label", (lOldData != null ? lOldData.getText() : null), text);
      }
    }
  }

  /**
   * @see com.sap.ide.metamodel.webdynpro.framework.AbstractModelSettingDefinition#getLabelAsTranslatableText()
   */
  public TranslatableText getLabelAsTranslatableText() {
    synchronized (_mMetamodel) {
      TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
      // May return null; _delete checks for that before deleting the text.
      return lTextPool.getText(sObjectPathResolver.getPathFromObject(this) + "@" + "label");
    }
  }

  /**
   * @see com.sap.ide.metamodel.webdynpro.framework.AbstractModelSettingDefinition#setObsolete(boolean)
   */
  public void setObsolete(boolean value) {
    synchronized (_mMetamodel) {
      _prepareForModify();
      // Compared as strings, "true" or "false"; for example old false and new true stores true and
      // fires ("obsolete", "false", "true") when events are on.
      String lOldValue = String.valueOf(getAbstractModelSettingDefinitionState().getObsolete());
      if(lOldValue.equals(String.valueOf(value))) {
        return;
      } 
      getAbstractModelSettingDefinitionState().setObsolete(value);
      _setDataState(DataState.MODIFIED);

      if (_mRoot.isEventingEnabled()) {
        // Listeners receive string forms of the boolean values, not Boolean objects.
        _notifyPropertyChanged("obsolete", lOldValue, String.valueOf(value));
      }
    }
  }

  /**
   * @see com.sap.ide.metamodel.webdynpro.framework.AbstractModelSettingDefinition#getObsolete()
   */
  public boolean getObsolete() {
    synchronized (_mMetamodel) {
      _prepareForRead();
      return getAbstractModelSettingDefinitionState().getObsolete();
    }
  }

  /**
   * @see com.sap.ide.metamodel.webdynpro.framework.AbstractModelSettingDefinition#setReadonly(boolean)
   */
  public void setReadonly(boolean value) {
    synchronized (_mMetamodel) {
      _prepareForModify();
      // Same string-based no-change check as setObsolete; setting the current value returns
      // without marking MODIFIED.
      String lOldValue = String.valueOf(getAbstractModelSettingDefinitionState().getReadonly());
      if(lOldValue.equals(String.valueOf(value))) {
        return;
      } 
      getAbstractModelSettingDefinitionState().setReadonly(value);
      _setDataState(DataState.MODIFIED);

      if (_mRoot.isEventingEnabled()) {
        _notifyPropertyChanged("readonly", lOldValue, String.valueOf(value));
      }
    }
  }

  /**
   * @see com.sap.ide.metamodel.webdynpro.framework.AbstractModelSettingDefinition#getReadonly()
   */
  public boolean getReadonly() {
    synchronized (_mMetamodel) {
      _prepareForRead();
      return getAbstractModelSettingDefinitionState().getReadonly();
    }
  }

  /**
   * @see com.sap.ide.metamodel.webdynpro.framework.AbstractModelSettingDefinition#setTranslatable(boolean)
   */
  public void setTranslatable(boolean value) {
    synchronized (_mMetamodel) {
      _prepareForModify();
      // Same pattern as the other flag setters; only a real change marks the object MODIFIED and
      // fires an event.
      String lOldValue = String.valueOf(getAbstractModelSettingDefinitionState().getTranslatable());
      if(lOldValue.equals(String.valueOf(value))) {
        return;
      } 
      getAbstractModelSettingDefinitionState().setTranslatable(value);
      _setDataState(DataState.MODIFIED);

      if (_mRoot.isEventingEnabled()) {
        _notifyPropertyChanged("translatable", lOldValue, String.valueOf(value));
      }
    }
  }

  /**
   * @see com.sap.ide.metamodel.webdynpro.framework.AbstractModelSettingDefinition#getTranslatable()
   */
  public boolean getTranslatable() {
    synchronized (_mMetamodel) {
      _prepareForRead();
      return getAbstractModelSettingDefinitionState().getTranslatable();
    }
  }

  /**
   * @see com.sap.ide.metamodel.webdynpro.framework.AbstractModelSettingDefinition#hasType()
   */
  public boolean hasType() {
    synchronized (_mMetamodel) {
      // True only when the reference resolves to an object; a stored reference whose target cannot
      // be found counts as no type, and the check may rewrite the stored reference as a side
      // effect of getType.
      return (getType() != null);
    }
  }

  /**
   * @see com.sap.ide.metamodel.webdynpro.framework.AbstractModelSettingDefinition#setType(com.sap.ide.metamodel.general.DevelopmentObject)
   */
  public void setType(DevelopmentObject object) {
    synchronized (_mMetamodel) {
      _prepareForModify();
      DevelopmentObjectProxy lOldProxy = (DevelopmentObjectProxy) getType();
      // Clearing is skipped only when the state holds no reference at all, so clearing an
      // unresolvable reference, where getType returns null, still goes through; setting the proxy
      // that is already resolved is a no-op.
      if ((object == null && getAbstractModelSettingDefinitionState().getType() == null) || (object != null  && object == lOldProxy)) {
        return;
      }
      DevelopmentObjectProxy lNewProxy = (DevelopmentObjectProxy) object;
      if (lNewProxy == null) {
        getAbstractModelSettingDefinitionState().setType(null);
      } else {
        // Role parameters for the check: the new target is expected to be a DtScalarType from a
        // DtDictionary.
        String[][] lAssociationRoleParameters = {{"DtDictionary","DtScalarType"}};
        _checkForeignObject(lNewProxy, lAssociationRoleParameters);
        // The state stores the reference, not the proxy, so it can be resolved again later and can
        // become unresolvable.
        getAbstractModelSettingDefinitionState().setType(lNewProxy._getReference());
      }
      _setDataState(DataState.MODIFIED);
      
      if (_mRoot.isEventingEnabled()) {
        // The old key stays null when no previous target resolved, including the case of an
        // unresolvable old reference.
        DevelopmentObjectKey lKey = null;
        if (lOldProxy != null) {
          lKey = lOldProxy._getKey();
        }
        _notifyReferencedObjectChanged("Type", lKey, lNewProxy);
      }
    }
  }

  /**
   * @see com.sap.ide.metamodel.webdynpro.framework.AbstractModelSettingDefinition#getType()
   */
  public DevelopmentObject getType() {
    String method = "getType()";
    synchronized (_mMetamodel) {
      _prepareForRead();
      DevelopmentObjectProxy lResult = null;
      ReferenceManager.Reference lReference = getAbstractModelSettingDefinitionState().getType();
      if(lReference != null) {
        // References into the WebDynpro model are looked up in this metamodel, and only if the
        // object exists; any other model name goes through foreign object retrieval.
        if(lReference.getModelName().equals("WebDynpro")) {
          if(_mMetamodel.objectExists(lReference)) {
            lResult = (DevelopmentObjectProxy) _mMetamodel.getObjectFromKey(lReference);
          }
        } else { // foreign object
          lResult = _retrieveForeignObject(lReference);
        }
        // e.g. object NOT_FOUND in foreign model
        if(lResult == null && !(lReference instanceof ReferenceManager.UnresolvableReference)) {
          getAbstractModelSettingDefinitionState().setType(_mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), lReference.getPath()));
        } else if(lResult != null && lReference instanceof ReferenceManager.UnresolvableReference) { // reset reference, the object is resolvable again
          getAbstractModelSettingDefinitionState().setType(lResult._getReference());
        }
      }
      return lResult;
    }
  }

  /* (non-Javadoc)
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_delete(boolean)
   */
  public void _delete(boolean unsetAssociations) throws DeleteException {
      // The label is kept in the text pool under this object's path rather than in the state, so
      // its entry is deleted before the superclass deletes the object itself.
      TranslatableText lText = null;
      lText = getLabelAsTranslatableText();
      if(lText != null) {
        lText.delete();
      }

      super._delete(unsetAssociations);
  }

  /**
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_isEqualTo(com.sap.ide.metamodel.general.DevelopmentObject, com.sap.ide.metamodel.core.compare.CompareService, boolean)
   */
  public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
    if (!super._isEqualTo(object, compareService, isRootObject)) {
      return false;
    }

    // The cast relies on the other object being an instance of this proxy class.
    AbstractModelSettingDefinitionProxy lProxy = (AbstractModelSettingDefinitionProxy) object;
    
    // Compares the stored properties and reference as held in the state objects.
    if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
      return false;
    }
    
    // label

    if(!this.getLabel().equals(lProxy.getLabel())) {
      return false;
    }
    // type
    if(compareService.getIncludeAssociations()) {
      if(this.getMetamodel() == lProxy.getMetamodel()) { // compare two objects of the same metamodel
        DevelopmentObjectProxy object1 = (DevelopmentObjectProxy) this.getType();
        DevelopmentObjectProxy object2 = (DevelopmentObjectProxy) lProxy.getType();
        // When both targets are inner objects of the compared trees, they match only if the
        // service pairs them; otherwise the proxies must be identical, so two null types count as
        // equal.
        if(compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) { // both references are inner references
          if(!compareService.associateSameInnerObject(object1, object2)) {
            return false;
          }
        } else if(object1 != object2) {
          // Within one metamodel, different proxy instances mean different targets.
          return false;
        }
      } else { // compare two objects of different metamodels
        DevelopmentObjectProxy object1 = (DevelopmentObjectProxy) this.getType();
        DevelopmentObjectProxy object2 = (DevelopmentObjectProxy) lProxy.getType();
        if(object1 != null || object2 != null) {
          // Across metamodels, exactly one null target means the objects differ; two null targets
          // are skipped by the surrounding check.
          if(object1 == null ^ object2 == null) {
            return false;
          }
          if(compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) { // both references are inner references
            if(!compareService.associateSameInnerObject(object1, object2)) {
              return false;
            }
          } else if(!object1._getKey().equals(object2._getKey())) { // the keys define the references unambiguously
            return false;
          }
        }
      }
    }

    return true;
  }

  /**
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_compareTo(com.sap.ide.metamodel.core.DevelopmentObjectProxy, com.sap.ide.metamodel.core.compare.CompareService, boolean)
   */
  public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
    AbstractModelSettingDefinitionProxy lProxy = (AbstractModelSettingDefinitionProxy) object;

    // Superclass deltas come first; then this class adds deltas for the label and, if enabled, the
    // Type association.
    super._compareTo(object, compareService, isRootObject);
    // label
    compareService.computeDeltaForTranslatableProperty(this, lProxy, "label");
    // type
    if(compareService.getIncludeAssociations()) {
      // Both resolved proxies and raw references are passed, so a delta can be reported even when
      // a target does not resolve.
      compareService.computeDeltaForSingleAssociation(this, "Type", (DevelopmentObjectProxy) this.getType(), (DevelopmentObjectProxy) lProxy.getType(), this.getAbstractModelSettingDefinitionState().getType(), lProxy.getAbstractModelSettingDefinitionState().getType());
    }
  }

  /**
   * Returns the corresponding state as AbstractModelSettingDefinitionState.
   * The method is used internally to reduce the casting.
   *
   * @return the state of the development object
   */
	private AbstractModelSettingDefinitionState getAbstractModelSettingDefinitionState() {
		// Unchecked cast of the inherited state; it fails with ClassCastException if a subclass
		// keeps some other state type.
		return (AbstractModelSettingDefinitionState) _mState;
	}

  /**
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#getMetaClass()
   */
  public MetaClass getMetaClass() {
    return _getMetaClass();
  }

  /**
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_getMetaClass()
   */
  public static MetaClassImpl _getMetaClass() {
    // Static, so it serves the meta class without an instance; reading it triggers the holder's
    // static initialization.
    return MetaClassHolder.metaClass;
  }

  /**
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_getClassName()
   */
  public String _getClassName() {
    // Unqualified class name, matching the last part of the name given to the meta class.
    return "AbstractModelSettingDefinition";
  }

  /* (non-Javadoc)
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_validate()
   */
  public Vector _validate() {
    Vector lResult = new Vector();
    // The superclass validation runs under the metamodel lock; this class adds no rules of its
    // own.
    synchronized (_mMetamodel) {
      lResult.addAll(super._validate());
    }
    return lResult;
  }

  /**
   * @see com.sap.ide.metamodel.general.DevelopmentObject#_toString()
   */
  public String _toString() {
    StringBuffer lText = new StringBuffer();
    // Each entry ends with the platform line separator; the getters called here take the lock and
    // run their prepare hooks, so building this text may load state.
    lText.append("AbstractModelSettingDefinition[" + this._getDataState() + "]:" + " Key=" + this._getKey() + System.getProperty("line.separator"));
    lText.append(" ->" + "defaultValue" + ": " + this.getDefaultValue() + System.getProperty("line.separator"));
    lText.append(" ->" + "label" + ": " + this.getLabel() + System.getProperty("line.separator"));
    // name is not declared in this class's property table; getName comes from the superclass.
    lText.append(" ->" + "name" + ": " + this.getName() + System.getProperty("line.separator"));
    lText.append(" ->" + "obsolete" + ": " + this.getObsolete() + System.getProperty("line.separator"));
    lText.append(" ->" + "readonly" + ": " + this.getReadonly() + System.getProperty("line.separator"));
    lText.append(" ->" + "translatable" + ": " + this.getTranslatable() + System.getProperty("line.separator"));
    return lText.toString();
  }
}
