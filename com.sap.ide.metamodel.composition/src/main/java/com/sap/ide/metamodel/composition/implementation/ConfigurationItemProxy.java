/*
 * Implements the proxy for a ConfigurationItem in the composition metamodel. It wraps a
 * ConfigurationItemState held in the inherited _mState and adds one single-valued association,
 * "Element", to what ElementProxy already provides. Each access first calls _prepareForRead or
 * _prepareForModify, and afterwards the data state is set: HOLLOW after construction, NEW on
 * creation or clipboard paste, SYNCED on injection, and MODIFIED after a change. The association
 * is stored only as a ReferenceManager.Reference, and getElement resolves it again on each call.
 * setElement keeps the opposite side in step through ElementProxy._addConfigItem and
 * _removeConfigItem.
 */
package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.CompositionDevelopmentObjectEnum;
import com.sap.ide.metamodel.composition.CompositionVisitor;
import com.sap.ide.metamodel.composition.composition.ConfigurationItem;
import com.sap.ide.metamodel.composition.composition.Element;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.UnresolvableObjectProxy;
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
import com.sap.ide.metamodel.general.exception.ObjectNotModifiableException;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * @see     com.sap.ide.metamodel.composition.composition.ConfigurationItem
 */
class ConfigurationItemProxy extends ElementProxy implements ConfigurationItem
{

  /**
   * Logging location; setElement uses it to report a refused association change before throwing.
   */
  private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.composition.implementation.ConfigurationItemProxy");

/* Static metaclass definition */
  private static class MetaClassHolder
  {
    /**
     * Built once, by the static initializer below, when the JVM first initializes this holder
     * class. After that, every call to _getMetaClass returns the same finished object.
     */
    static CompositionMetaClass metaClass = null;

    static
    {
      String[][] lProperties = {};
      String[][] lOverriddenDefaultValues = {};
      String[][] lOutgoingAggregations = {};
      // Each pair names a parent class and the role through which it aggregates a
      // ConfigurationItem. These are the same two parent kinds that _delete detaches from: Action
      // through AdditionalProps and Configuration through Items.
      String[][] lIncomingAggregations = {{"Action", "AdditionalProps"}, {"Configuration", "Items"}};
      // Single row describing the "Element" association, with "single" multiplicity and
      // "ConfigItems" as the role on the other side.
      String[][] lAssociations = {{"Element", "Element", "single", "Element", "false", "normal", "ConfigItems", "false"}};
      String[][] lIncomingAssociations = {{"Element", "ConfigItems"}};
      String[] lSubClasses = {"Control", "ControlProperties", "Field"};
      metaClass = new CompositionMetaClass("com.sap.ide.metamodel.composition.composition.ConfigurationItem", "Element", lSubClasses, false, false, lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "", "");
    }
  }

  /**
   * Generic relation lookup: the superclass answers first, and only the "Element" relation is
   * handled here.
   */
  public DevelopmentObjectProxy getRelationVariable(Relation relation)
  {
    // relations handled by the superclass take precedence
    DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);
    if(lProxy != null)
    {
      return lProxy;
    }
    else
    {
      if(relation.getName().equals("Element"))
      {
        DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy)getElement();
        ReferenceManager.Reference lReference = getConfigurationItemState().getElement();
        if(lReference != null && lReference instanceof ReferenceManager.UnresolvableReference)
        {
          // A dangling target is reported as an UnresolvableObjectProxy wrapping the reference,
          // rather than as null.
          return new UnresolvableObjectProxy(lReference);
        }
        else
        {
          return lAssociatedObject;
        }
      }
    }
    // Any relation name not known here or to the superclass yields null.
    return null;
  }

/* Protected constructor. */
  protected ConfigurationItemProxy() {}

/* Constructor. */
  public ConfigurationItemProxy(RootImpl root, String configurationItemName, DevelopmentObjectProxy parent)
  {
    // No state object is made here. HOLLOW marks a proxy that does not yet hold data, and
    // _createState or _injectState supplies one later.
    _initialize(root);
    _mName = configurationItemName;
    _mParent = parent;

        // Computed only after _mName and _mParent are assigned, so the key is taken from a proxy
        // whose name and parent are already set.
        _mAggregationKey = com.sap.ide.metamodel.core.collection.AggregationCollectionImpl.getKey(this);
    _setDataState(DataState.HOLLOW);
  }

  public DevelopmentObjectEnum getDevelopmentObjectEnum()
  {
    return CompositionDevelopmentObjectEnum.CONFIGURATIONITEM;
  }

  public void accept(MetamodelVisitor visitor)
  {
    // Visitors that are not CompositionVisitors are ignored without error.
    if(visitor instanceof CompositionVisitor)
    {
      ((CompositionVisitor)visitor).visitConfigurationItem(this);
    }
  }

/* state creation */
  protected DevelopmentObjectState _createState()
  {
    // A newly created item starts with an empty state marked NEW, and only the proxy's name is
    // copied into it.
    _mState = new ConfigurationItemState();
    _setDataState(DataState.NEW);
    _mState.setName(_mName);
    return _mState;
  }

  public Vector _getAllChildren(boolean includeMDOs)
  {
    // This class adds no children of its own, so the result is a fresh Vector holding just the
    // superclass's children.
    Vector lResult = new Vector();
    lResult.addAll(super._getAllChildren(includeMDOs));
    return lResult;
  }

  public String _getAggregatedViaRole(DevelopmentObjectProxy child)
  {
    _prepareForRead();
    String lRole = super._getAggregatedViaRole(child);
    if(!lRole.equals(""))
    {
      return lRole;
    }
    // Returns an empty string when the superclass knows no role for the child.
    return "";
  }
/* state injection */
  protected void _injectState(String parentPath, DevelopmentObjectState state)
  {
    // The state is assigned before the superclass injection runs, and the proxy ends up SYNCED.
    _mState = state;
    super._injectState(parentPath, state);
    _setDataState(DataState.SYNCED);
  }

/* state injection from clipboard */
  protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
  {
    _mState = state;
    // Language texts are keyed by the state object. A match is added to the MDO's text pool and
    // then removed from the map, so the same texts are not added again later in the paste.
    LanguageState lLanguageState = (LanguageState)languageStates.get(state);
    if(lLanguageState != null)
    {
      ((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
      languageStates.remove(state);
    }
    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
    // A pasted object is marked NEW, not SYNCED, even though its state was injected.
    _setDataState(DataState.NEW);
  }

  public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
  {
    try
    {
        // Any failure while preparing for modification is wrapped, because this method can only
        // declare CreateException.
        _prepareForModify();
    }
    catch(Exception ex)
    {
        throw new CreateException(ex);
    }

    ArrayList lResult = new ArrayList();
    if(aggregation != null)
    {
      ArrayList lAggregations = _getMetaClass()._getAggregations();
      // When the target aggregation is not one this metaclass lists, the whole paste is left to
      // the superclass.
      if(!lAggregations.contains(aggregation))
      {
        return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
      }
    }
    // Otherwise the superclass runs only when there are states to paste, and an empty ordered list
    // gives an empty result.
    if(!objectStatesOrdered.isEmpty())
    {
      lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
    }
    return lResult;
  }

  public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
  {
    super._childObjectRefactored(oldAggregationKey, childObject);
  }

  public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
  {
    // Removing a child and adding one (below) both follow the same order: prepare, delegate, then
    // mark MODIFIED.
    _prepareForModify();
    super._removeChildObject(object, roleName);
    _setDataState(DataState.MODIFIED);
  }

  public void _addChildObject(DevelopmentObjectProxy object, String roleName)
  {
    _prepareForModify();
        super._addChildObject(object, roleName);
    _setDataState(DataState.MODIFIED);
  }

/* Association methods */
  public boolean hasElement()
  {
    synchronized(_mMetamodel)
    {
      // Goes through getElement, so this is true only when the stored reference currently resolves
      // to an existing object; an unresolvable reference counts as no element.
      return getElement() != null;
    }
  }

  public void setElement(Element object)
  {
    String method = "setElement()";

    // Order: check the root, return if nothing changes, check permission, update this side, then
    // add the reverse link on the new target. The old target's reverse link is removed inside
    // _setElement.
    synchronized(_mMetamodel)
    {
      if(object != null && object.getRoot() != _mRoot) throw new IllegalObjectException("Object belongs to different address space!");
      // Setting the current element again changes nothing and fires no event.
      if(getElement() == object) return;

    if(!canSetElement(object))
    {
      // The target key is used only in the error text, and it is null when the caller is clearing
      // the association.
      DevelopmentObjectKey lTargetKey = object == null ? null : ((DevelopmentObjectProxy)object)._getKey();
      if(sLocation.beError())
      {
        sCategoryObjectAccess.errorT(sLocation,method,"attempt to set bidirectional relation without necessary write permissions from: "+_getKey()+" to: "+        lTargetKey);
      }
      throw new ObjectNotModifiableException(this,"Attempt to set bidirectional relation without necessary write permissions from: "+_getKey()+" to: "+        lTargetKey);
    }

      // Update this side first; only then register this item on the new target.
      _setElement((ElementProxy)object);
      if(object != null)
      {
        ((ElementProxy)object)._addConfigItem(this);
      }
    } // synchronized
  }

  public boolean canSetElement(Element object)
  {
    synchronized(_mMetamodel)
    {
      // A target from another root can never be set.
      if(object != null  && object.getRoot() != _mRoot)
      {
        return false;
      }
      Element lElement = getElement();
      if(lElement == object)
      {
        // Keeping the current value is always allowed, even when this object is read-only.
        return true;
      }
      // A real change needs this object to be writable, and also the current element if there is
      // one, because its reverse link changes too. Example: this item writable and its current
      // element read-only gives false.
      return !isReadOnly() && (lElement == null || ! lElement.isReadOnly());
    }
  }

  void _setElement(ElementProxy object)
  {
    // Package-level setter with no permission checks. It drops the reverse link on the old target
    // but does not add one on the new target, which is left to the caller, as setElement does.
    ElementProxy lOldProxy = (ElementProxy)getElement();
    if(object == lOldProxy) return;

    _prepareForModify();
    if(lOldProxy != null)
    {
      lOldProxy._removeConfigItem(this);
    }
    if(object != null)
    {
      // Only the target's reference is stored, never the proxy itself.
      getConfigurationItemState().setElement((object)._getReference());
    }
    else
    {
      getConfigurationItemState().setElement(null);
    }
    _setDataState(DataState.MODIFIED);
    // Listeners receive the old target's key, or null if there was none, together with the new
    // proxy.
    if (_mRoot.isEventingEnabled()) {
      DevelopmentObjectKey lKey = null;
      if(lOldProxy != null)
      {
        lKey = lOldProxy._getKey();
      }
      _notifyReferencedObjectChanged("Element",lKey,object);
    }
  }

  /**
   * Removes the association without any checks.
   */
  void _unsetElement()
  {
    // Unlike _setElement, this leaves the old target's reverse link alone, and it marks the item
    // MODIFIED even when no element was set.
    _prepareForModify();
    ElementProxy lOldProxy = (ElementProxy)getElement();
    getConfigurationItemState().setElement(null);
    _setDataState(DataState.MODIFIED);
    if (_mRoot.isEventingEnabled()) {
      DevelopmentObjectKey lKey = null;
      if(lOldProxy != null)
      {
        lKey = lOldProxy._getKey();
      }
      _notifyReferencedObjectChanged("Element",lKey,null);
    }
}

  public Element getElement()
  {
    String method = "getElement()";

    synchronized(_mMetamodel)
    {
      // Resolution runs on every call. Example: the stored reference is normal but its target no
      // longer exists. lResult stays null, and the reference is replaced by an unresolvable one
      // built from the same package, name, type and path. If the target reappears later, the
      // unresolvable reference is swapped back for the target's own reference. These swaps change
      // the state without marking the item MODIFIED.
      _prepareForRead();

      ElementProxy lResult = null;

      if(getConfigurationItemState().getElement() != null)
      {
        ReferenceManager.Reference lReference = getConfigurationItemState().getElement();
        if(_mMetamodel.objectExists(lReference))
        {
          lResult = (ElementProxy)_mMetamodel.getObjectFromKey(lReference);
        }
        if(lResult == null && !(lReference instanceof ReferenceManager.UnresolvableReference))
        {
          ReferenceManager.UnresolvableReference unresolvableRef =
          _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), lReference.getPath());
          getConfigurationItemState().setElement((unresolvableRef));

        }
        else if(lResult != null && (lReference instanceof ReferenceManager.UnresolvableReference))
        {
          getConfigurationItemState().setElement((lResult._getReference()));
        }
      }
      return lResult;

    } // synchronized
  }

/* Lifecycle methods. */
  public void _delete(boolean unsetAssociations) throws DeleteException
  {
    // The superclass deletion runs first. Then, if requested, the element's reverse link is
    // dropped, and the item is always removed from its Action or Configuration parent.
    super._delete(unsetAssociations);

    if(unsetAssociations)
    {
      ElementProxy lOldProxy = (ElementProxy)getElement();
      if(lOldProxy != null)
      {
        lOldProxy._removeConfigItem(this);
      }
    }

    if(_mParent != null)
    {
      // The two parent kinds match the incoming aggregations in the metaclass. Any other parent is
      // left untouched.
      if(_mParent instanceof ActionProxy)
      {
        ((ActionProxy)_mParent)._removeAdditionalProp(this);
      }
      if(_mParent instanceof ConfigurationProxy)
      {
        ((ConfigurationProxy)_mParent)._removeItem(this);
      }
    }
  }
/* Compare method. */
  public boolean _isEqualTo(DevelopmentObject object, com.sap.ide.metamodel.core.compare.CompareService compareService, boolean isRootObject)
  {
    // Equality needs the superclass check, then equal states, and then, only when the compare
    // service includes associations, matching "Element" targets.
    if(!super._isEqualTo(object, compareService, isRootObject)) return false;
    ConfigurationItemProxy lProxy = (ConfigurationItemProxy)object;
    if(!_mState.isEqualTo(lProxy._mState, isRootObject)) return false;
    if(compareService.getIncludeAssociations())
    {
      // associated
      if(getMetamodel() == lProxy.getMetamodel())
      {
        DevelopmentObjectProxy object1 = (DevelopmentObjectProxy) getElement();
        DevelopmentObjectProxy object2 = (DevelopmentObjectProxy) lProxy.getElement();
        // When the compare service reports both targets as inner objects of the compared sides,
        // they are matched through the service instead of by identity.
        if(compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2))
        {
          if(!compareService.associateSameInnerObject(object1, object2))
          {
            return false;
          }
        }
        else
        {
          // Within one metamodel, the targets must be the same proxy instance, or both null.
          if(object1 != object2)
          {
            return false;
          }
        }
      }
      else
      {
        DevelopmentObjectProxy object1 = (DevelopmentObjectProxy) getElement();
        DevelopmentObjectProxy object2 = (DevelopmentObjectProxy) lProxy.getElement();
        // Across metamodels, two null targets are equal and exactly one null target is unequal.
        // Otherwise the targets are matched through the service when both are inner objects, and
        // by key when they are not.
        if((object1 != null) || (object2 != null))
        {
          if(object1 == null ^ object2 == null)
          {
            return false;
          }
          else
          {
            if(compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2))
            {
              if(!compareService.associateSameInnerObject(object1, object2))
              {
                return false;
              }
            }
            else
            {
              if(! object1._getKey().equals(object2._getKey()))
              {
                return false;
              }
            }
          }
        }
      }
    }
    return true;
  }

  /* Delta computation */
  public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject)
  {
    ConfigurationItemProxy lProxy = (ConfigurationItemProxy)object;
    super._compareTo(object, compareService, isRootObject);
    // The delta for "Element" receives both resolved proxies and both stored references.
    if(compareService.getIncludeAssociations()) compareService.computeDeltaForSingleAssociation(this, "Element", (DevelopmentObjectProxy)getElement(),(DevelopmentObjectProxy)lProxy.getElement(),getConfigurationItemState().getElement(), lProxy.getConfigurationItemState().getElement());
  } /* Typed get methods. */
  private ConfigurationItemState getConfigurationItemState()
  {
    // Assumes _mState holds a ConfigurationItemState, and throws ClassCastException otherwise.
    // _injectState accepts any DevelopmentObjectState.
    return (ConfigurationItemState)_mState;
  }

/* Meta information methods */
  public com.sap.ide.metamodel.general.metainfo.MetaClass getMetaClass()
  {
    return _getMetaClass();
  }


  public static MetaClassImpl _getMetaClass()
  {
    // Static, so the metaclass can be reached without an instance.
    return ConfigurationItemProxy.MetaClassHolder.metaClass;
  }

  /**
   * Returns the class used in the GML file
   */
  public String _getClassName()
  {
    return "ConfigurationItem";
  }


/* Validate method. */
  public Vector _validate()
  {
    // No checks are added here; the superclass validation runs while holding the metamodel lock.
    Vector lResult = new Vector();

    // validate this object
    synchronized(_mMetamodel)
    {
      lResult.addAll(super._validate());
    }
    return lResult;
  }

/* toString method(for debugging). */
  public String _toString()
  {
    // Debug dump with one line per property, each ended with the platform line separator.
    StringBuffer lText = new StringBuffer();
    // data state and object key information
    lText.append("ConfigurationItem"+"["+_getDataState()+"]:"+" Key="+_getKey()+System.getProperty("line.separator"));
    // properties
    lText.append(" ->gmlRealClass: "+getGmlRealClass()+System.getProperty("line.separator"));
    lText.append(" ->id: "+getId()+System.getProperty("line.separator"));
    lText.append(" ->name: "+getName()+System.getProperty("line.separator"));
    lText.append(" ->notes: "+getNotes()+System.getProperty("line.separator"));
    lText.append(" ->roleName: "+getRoleName()+System.getProperty("line.separator"));
    lText.append(" ->tags: "+getTags()+System.getProperty("line.separator"));

    return lText.toString();
  }

}
