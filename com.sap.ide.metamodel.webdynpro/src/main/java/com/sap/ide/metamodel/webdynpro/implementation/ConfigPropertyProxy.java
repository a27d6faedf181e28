/*
 * Implements a configuration property as a metamodel proxy whose one association,
 * "ConfigModelProperty", points to a model class property. The association is stored as a
 * reference in ConfigPropertyState, and getConfigModelProperty resolves it through the metamodel.
 * While resolving, it swaps the stored reference between its resolvable and unresolvable forms, so
 * relation lookup, hasConfigModelProperty, comparison and validation all see one consistent
 * answer. Reads and writes lock _mMetamodel and call _prepareForRead or _prepareForModify before
 * touching state. Writes then set the data state to MODIFIED and fire an event when eventing is
 * enabled. The metaclass description is built once, in a holder class.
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
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalObjectException;
import com.sap.ide.metamodel.general.exception.ObjectRequiredException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.webdynpro.configuration.ConfigProperty;
import com.sap.ide.metamodel.webdynpro.configuration.ConfigurationObject;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

abstract class ConfigPropertyProxy extends CommonDevelopmentObjectProxy implements ConfigProperty {
  private static final Location sLocation = Location.getLocation(ConfigPropertyProxy.class.getName());

  public DevelopmentObjectProxy getRelationVariable(Relation relation) {
    // Superclass relations win; this class answers only "ConfigModelProperty".
    DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);
    if (lProxy != null)
       return lProxy;
    else if (relation.getName().equals("ConfigModelProperty")) {
      DevelopmentObjectProxy lAssociatedObject;
      ReferenceManager.Reference lReference;
      // The getter runs before the stored reference is read, because it may replace that
      // reference. A reference left unresolvable is returned wrapped in an UnresolvableObjectProxy
      // instead of as null.
      lAssociatedObject = (DevelopmentObjectProxy) getConfigModelProperty();
      lReference = getConfigPropertyState().getConfigModelProperty();
      if (lReference != null && lReference instanceof ReferenceManager.UnresolvableReference) {
        return new UnresolvableObjectProxy(lReference);
      }
      return lAssociatedObject;
    }

    return null;
  }

  /**
   * The static initializer runs only when metaClass is first read through _getMetaClass, and the
   * JVM runs class initialization once.
   */
  private static class MetaClassHolder {
    static WebDynproMetaClass metaClass = null;
    static
     {
      String[][] lProperties = new String[0][];

      String[][] lOverriddenDefaultValues = new String[0][];

      String[][] lOutgoingAggregations = new String[0][];

      // One incoming aggregation: ConfigurationObject aggregates this class under the role
      // "ConfigurationProperties".
      String[][] lIncomingAggregations = new String[1][];
      lIncomingAggregations[0] = new String[] { 
        "ConfigurationObject",
        "ConfigurationProperties"
      };

      String[][] lAssociations = new String[1][];
      // Describes the association "ConfigModelProperty" with cardinality "single" and target class
      // "ModelClassProperty"; the remaining entries are passed unchanged to WebDynproMetaClass.
      lAssociations[0] = new String[] { 
        "ConfigModelProperty",
        "ConfigModelProperty",
        "single",
        "ModelClassProperty",
        "false",
        "normal",
        "",
        "false"
      };

      String[][] lIncomingAssociations = new String[0][];

      String[] lSubClasses = new String[] {
        "SimpleConfigProperty",
        "TranslatableConfigProperty"  };

      // Registers the interface's full name with "CommonDevelopmentObject" as superclass and the
      // two listed subclasses; there are no own properties, overridden defaults or outgoing
      // aggregations.
      metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.configuration.ConfigProperty", "CommonDevelopmentObject", lSubClasses, true, false, lProperties,
        lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations,
        lAssociations, lIncomingAssociations, "", "");
    }
  }

  public Vector _getAllChildren(boolean includeMDOs) {
    // Returns a fresh Vector holding only the superclass's children; this class adds none of its
    // own.
    Vector lResult = new Vector();
    lResult.addAll(super._getAllChildren(includeMDOs));
    return lResult;
  }

  /**
   * Returns the parent configuration object, or null if this property is not aggregated by one.
   */
  public com.sap.ide.metamodel.webdynpro.configuration.ConfigurationObject getParentObject() {
    synchronized (_mMetamodel) {
      _prepareForRead();
      // The parent is returned only when it reports the role "ConfigurationProperty" for this
      // child; any other role gives null.
      if (_mParent != null && _mParent._getAggregatedViaRole(this).equals("ConfigurationProperty")) {
        return (ConfigurationObject) _mParent;
      }
      return null;
    }
  }

  public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
    String lRole = super._getAggregatedViaRole(child);
    // Passes the superclass's role through; this class adds no aggregation roles of its own.
    if (!lRole.equals(""))
       return lRole;
    return "";
  }

  protected void _injectState(String parentPath, DevelopmentObjectState state) {
    super._injectState(parentPath, state);
  }

  protected void _injectStateFromClipboard(DevelopmentObjectState state,
                                 HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier)
                                 throws CreateException {
    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
  }
  public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations,
                                      ArrayList objectStatesOrdered, HashMap objectStates,
                                      HashMap languageStates, SourcePathIdentifier sourcePathIdentifier)
                                    throws CreateException {
     // A failure while preparing for modification is rethrown as CreateException, so callers deal
     // with a single exception type.
     try {
       _prepareForModify();
     } catch (Exception ex) {
       throw new CreateException(ex);
     }
    ArrayList lResult = new ArrayList();
    // An aggregation that does not belong to this metaclass goes straight to the superclass.
    // Otherwise the superclass runs only when there are object states to paste, and an empty list
    // returns an empty result.
    if (aggregation != null) {
      ArrayList lAggregations = _getMetaClass()._getAggregations();
      if (!lAggregations.contains(aggregation)) {
        return super._clipboardPaste(aggregation, targetAggregations,
                                     objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
      }
    }
    if (!objectStatesOrdered.isEmpty()) {
      lResult.addAll(super._clipboardPaste(aggregation, targetAggregations,
        objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
    }
    return lResult;
  }

  public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
    super._childObjectRefactored(oldAggregationKey, childObject);
  }

  public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
    // The object is prepared before the superclass changes the children and is marked MODIFIED
    // afterwards; _addChildObject below follows the same order.
    _prepareForModify();
    super._removeChildObject(object, roleName);
    _setDataState(DataState.MODIFIED);
  }

  public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
    _prepareForModify();
    super._addChildObject(object, roleName);
    _setDataState(DataState.MODIFIED);
  }

  public boolean hasConfigModelProperty() {
    synchronized (_mMetamodel) {
      // Goes through the resolving getter, so a reference that cannot currently be resolved counts
      // as no property, and the call may rewrite the stored reference.
      return getConfigModelProperty() != null; 
    }
  }

  public void setConfigModelProperty(com.sap.ide.metamodel.webdynpro.model.ModelClassProperty object) {
    synchronized (_mMetamodel) {
      _prepareForModify();
      ModelClassPropertyProxy lOldProxy = (ModelClassPropertyProxy) getConfigModelProperty();
  
      // Returns early when clearing an empty association or when setting the proxy that is already
      // resolved. A stored unresolvable reference resolves to null, so set(null) does not return
      // early; it goes on to clear that reference and mark the object MODIFIED.
      if ((object == null && getConfigPropertyState().getConfigModelProperty() == null) ||
          (object != null && object == lOldProxy))
      {
        return;
      }
  
      ModelClassPropertyProxy lNewProxy = (ModelClassPropertyProxy) object;
      if (lNewProxy != null) {
        // check whether they belong to the same address space
        if (lNewProxy.getMetamodel() != getMetamodel()) {
          throw new IllegalObjectException("Object belongs to different address space!");
        }
        getConfigPropertyState().setConfigModelProperty(lNewProxy._getReference());
      } else {
        getConfigPropertyState().setConfigModelProperty(null);
      }
  
      _setDataState(DataState.MODIFIED);
  
      // The event carries the key of the previously resolved proxy, or null if none resolved,
      // together with the new proxy.
      if (_mRoot.isEventingEnabled()) {
        DevelopmentObjectKey lKey = null;
        if (lOldProxy != null) {
          lKey = lOldProxy._getKey();
        }
        _notifyReferencedObjectChanged("ConfigModelProperty", lKey, lNewProxy);
      }
    }
  }

  public com.sap.ide.metamodel.webdynpro.model.ModelClassProperty getConfigModelProperty() {
     final String method = "getConfigModelProperty()";
    
     synchronized (_mMetamodel) {
      _prepareForRead();
       ModelClassPropertyProxy lResult = null;
       if (getConfigPropertyState().getConfigModelProperty() != null) {
          ReferenceManager.Reference lReference = getConfigPropertyState().getConfigModelProperty();
          // The object is looked up only when the metamodel says it exists, so a missing target
          // leaves lResult null.
          if (_mMetamodel.objectExists(lReference)) {
              lResult = (ModelClassPropertyProxy) _mMetamodel.getObjectFromKey(lReference);
          }
    
          // keep the stored reference in sync with whether the target can currently be resolved
          if (lResult == null && !(lReference instanceof ReferenceManager.UnresolvableReference)) {
              ReferenceManager.UnresolvableReference lUnresolvableReference = _mReferenceManager.getUnresolvableReference(
                lReference.getMDOPackage(), lReference.getMDOName(), 
                lReference.getMDOType(), lReference.getPath());
             getConfigPropertyState().setConfigModelProperty(lUnresolvableReference);
         } else if ( lResult != null  && (lReference instanceof ReferenceManager.UnresolvableReference)) {
            getConfigPropertyState().setConfigModelProperty(lResult._getReference());   
         }
       }
       return lResult;
     }
  }

  
  public void _delete(boolean unsetAssociations) throws DeleteException{
    // The superclass deletion runs first; after it, a ConfigurationObjectProxy parent is asked to
    // drop this property.
    super._delete(unsetAssociations);
    if (_mParent != null && _mParent instanceof ConfigurationObjectProxy) {
      ((ConfigurationObjectProxy) _mParent)._removeConfigurationProperty(this);
    }
  }  
  
  public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
    if (!super._isEqualTo(object, compareService, isRootObject)) {
      return false;
    }
    // The cast requires the compared object to be a ConfigPropertyProxy. The superclass and state
    // checks must pass before the association is compared.
    ConfigPropertyProxy lProxy = (ConfigPropertyProxy) object;
    if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
      return false;
    }

    if (compareService.getIncludeAssociations()) {
      // Within one metamodel, associated objects that are both inner objects of the comparison are
      // matched through the compare service; any other pair must be the same proxy instance.
      if (getMetamodel() == lProxy.getMetamodel()) {
          DevelopmentObjectProxy object1, object2;

          object1 = (DevelopmentObjectProxy)getConfigModelProperty();
          object2 = (DevelopmentObjectProxy)lProxy.getConfigModelProperty();

          if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) {
              if (!compareService.associateSameInnerObject(object1, object2)) {
                 return false;
              }
          }
          else if (object1 != object2) {
              return false;
          }
      } 
      else {
          DevelopmentObjectProxy object1, object2;

          object1 = (DevelopmentObjectProxy)getConfigModelProperty();
          object2 = (DevelopmentObjectProxy)lProxy.getConfigModelProperty();

          // Both sides unset counts as equal for this association.
          if (object1 == null && object2 == null) {
          }
          else if (object1  == null ^ object2 == null) {
             return false;
          }
          else {
             if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) {
                 if (!compareService.associateSameInnerObject(object1, object2)) {
                    return false;
                 }
                 
             }
             else {
                 // Across metamodels, proxies are never identical, so objects that are not both
                 // inner objects are compared by key.
                 if (!object1._getKey().equals(object2._getKey()))
                      return false;
             }
          }  
      }
    }
    return true;
  }

  public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
    ConfigPropertyProxy lProxy = (ConfigPropertyProxy) object;
    super._compareTo(object, compareService, isRootObject);

    if (compareService.getIncludeAssociations()) {
      // The delta gets both the resolved proxies and the stored references of the two sides.
      compareService.computeDeltaForSingleAssociation(
        this,
        "ConfigModelProperty",
        (DevelopmentObjectProxy)getConfigModelProperty(),
        (DevelopmentObjectProxy)lProxy.getConfigModelProperty(),
        getConfigPropertyState().getConfigModelProperty(),
        lProxy.getConfigPropertyState().getConfigModelProperty());
    }
  }

  private ConfigPropertyState getConfigPropertyState() {
    // The state must be a ConfigPropertyState, or this cast fails.
    return (ConfigPropertyState)_mState;
  }

  public MetaClass getMetaClass() {
    return _getMetaClass();
  }

  public static MetaClassImpl _getMetaClass() {
    return MetaClassHolder.metaClass;
  }

  public String _getClassName() {
    return "ConfigProperty";
  } 

  public Vector _validate() {
    Vector lResult = new Vector();
    synchronized (_mMetamodel){
      lResult.addAll(super._validate());
      // A missing or unresolvable model property adds an ObjectRequiredException with a minimum
      // count of "1". The info log is written only when the location has info enabled.
      if (!hasConfigModelProperty()){
        if (sLocation.beInfo()) {
            sCategoryValidation.infoT(sLocation, "_validate()",
              "a minimum of 1 object(s) is required for \"ConfigModelProperty\", object: " + getKey());
        }
        lResult.add(new ObjectRequiredException(this, "ConfigProperty", "ConfigModelProperty", "1"));
      }
    }
    return lResult;
  }

  public String _toString() {
    StringBuffer lText = new StringBuffer();
    // Two lines ending with the platform line separator: class name, data state and key, then the
    // name.
    lText.append("ConfigProperty[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
    lText.append(" ->name: " + getName() + System.getProperty("line.separator"));

    return lText.toString();
  }  
}
