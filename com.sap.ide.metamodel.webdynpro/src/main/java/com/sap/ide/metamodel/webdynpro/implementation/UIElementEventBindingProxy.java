/*
 * Implements the proxy for an event binding that a ViewElement aggregates under "EventBindings",
 * with two single-valued associations: BoundAction to an Action and UIElementEvent to a
 * FrameworkEvent. The proxy keeps both associations as references in a UIElementEventBindingState
 * and reaches that state only after _prepareForRead or _prepareForModify, while holding the
 * metamodel lock. The getters resolve the stored references through the metamodel and rewrite them
 * in place to or from unresolvable form, so other methods read references after calling a getter.
 * The setters check the target, store its reference, mark the data MODIFIED and notify listeners.
 * Comparison, validation, clipboard paste and deletion extend the superclass versions.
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
import com.sap.ide.metamodel.core.service.LoggingService;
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
import com.sap.ide.metamodel.webdynpro.component.controller.Action;
import com.sap.ide.metamodel.webdynpro.component.view.UIElementEventBinding;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElement;
import com.sap.ide.metamodel.webdynpro.customresolving.ViewResolver;
import com.sap.ide.metamodel.webdynpro.framework.FrameworkEvent;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

class UIElementEventBindingProxy extends EventBindingProxy implements UIElementEventBinding
{
  /**
   * Logging location used by the custom-resolver error path in getUIElementEvent and by the info
   * trace in _validate.
   */
  private static final Location sLocation =
    Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.UIElementEventBindingProxy");

  /**
   * Holder whose static initializer builds the metaclass once, the first time _getMetaClass reads
   * the field, relying on JVM class initialization.
   */
  private static class MetaClassHolder {
    static WebDynproMetaClass metaClass = null;
    static
    {
      String[][] lProperties = new String[0][];

      String[][] lOverriddenDefaultValues = new String[0][];

      String[][] lOutgoingAggregations = new String[0][];

      // The only incoming aggregation: this binding is aggregated by a ViewElement under the role
      // "EventBindings".
      String[][] lIncomingAggregations =
        new String[][]{ { "ViewElement","EventBindings" } };

      // Declares BoundAction (target Action) and UIElementEvent (target FrameworkEvent), both
      // marked "single"; the remaining columns are passed to WebDynproMetaClass as given.
      String[][] lAssociations =
        new String[][]{ { "BoundAction","BoundAction","single","Action",
                          "false","normal","","false" },
                        { "UIElementEvent","UIElementEvent","single","FrameworkEvent",
                          "false","normal","","false" } };

      String[][] lIncomingAssociations = new String[0][];

      String[] lSubClasses = new String[0];

      // create metaclass for this development object
      metaClass = new WebDynproMetaClass(
           "com.sap.ide.metamodel.webdynpro.component.view.UIElementEventBinding",
           "EventBinding",
           lSubClasses, false, false, lProperties, lOverriddenDefaultValues,
           lOutgoingAggregations, lIncomingAggregations, lAssociations,
           lIncomingAssociations,
           "",
           "");
    }
  } // end of MetaClassHolder

  /**
   * Retrieves the value of a relation that is contained in this association.
   * @param  relation  the relation which value shall be retrieved
   * @return the proxy that represents the variable; null, if the relation
   *         could not be found
   */
  public DevelopmentObjectProxy getRelationVariable(Relation relation)
  {
    // Relations known to the superclass take precedence; this class checks its own two
    // associations only when the superclass returns null.
    DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);
    if (lProxy != null)
      return lProxy;
    if (relation.getName().equals("BoundAction"))
    {
      // The getter runs before the stored reference is read because it may replace that reference;
      // for example, if the Action no longer exists, the getter returns null and stores an
      // UnresolvableReference, so this branch returns an UnresolvableObjectProxy rather than null.
      DevelopmentObjectProxy lAssociatedObject =
        (DevelopmentObjectProxy) getBoundAction();
      ReferenceManager.Reference lReference = getUIElementEventBindingState().getBoundAction();
      if (lReference != null && lReference instanceof ReferenceManager.UnresolvableReference)
        return new UnresolvableObjectProxy(lReference);
      else
        return lAssociatedObject;
    }
    if (relation.getName().equals("UIElementEvent"))
    {
      DevelopmentObjectProxy lAssociatedObject =
        (DevelopmentObjectProxy) getUIElementEvent();
      ReferenceManager.Reference lReference = getUIElementEventBindingState().getUIElementEvent();
      if (lReference != null && lReference instanceof ReferenceManager.UnresolvableReference)
        return new UnresolvableObjectProxy(lReference);
      else
        return lAssociatedObject;
    }
    // A relation name that matches neither association yields null.
    return null;
  }

  protected UIElementEventBindingProxy()
  {
    ;
  }

  /**
   * Creates a proxy without a state object; the HOLLOW data state changes later through
   * _createState (NEW) or _injectState (SYNCED).
   */
  public UIElementEventBindingProxy(RootImpl root, String uIElementEventBindingName, DevelopmentObjectProxy parent)
  {
    _initialize(root);
    _mName = uIElementEventBindingName;
    _mParent = parent;
    _mAggregationKey = AggregationCollectionImpl.getKey(this);
    _setDataState(DataState.HOLLOW);
  }

	public DevelopmentObjectEnum getDevelopmentObjectEnum ()
    {
        return WebDynproDevelopmentObjectEnum.UIELEMENTEVENTBINDING;
  	}

  public void accept(MetamodelVisitor visitor)
  {
    if (visitor instanceof WebDynproVisitor)
      ((WebDynproVisitor) visitor).visitUIElementEventBinding(this);
  }

  /**
   * Creates an empty state for a newly created object, marks it NEW and copies the proxy's name
   * into it.
   */
  protected DevelopmentObjectState _createState()
  {
    _mState = new UIElementEventBindingState();
    _setDataState(DataState.NEW);
    _mState.setName(_mName);
    return _mState;
  }

  /**
   * Has no aggregated children of its own, so the result is a new Vector that holds only the
   * superclass children.
   */
  public Vector _getAllChildren(boolean includeMDOs)
  {
    Vector lResult = new Vector();
    lResult.addAll(super._getAllChildren(includeMDOs));
    return lResult;
  }
  
  /**
   * Returns the parent only if the parent reports that it aggregates this proxy under the role
   * "EventBinding"; with no parent, or under any other role, the result is null.
   */
  public ViewElement getViewElement()
  {
    synchronized (_mMetamodel) {
      _prepareForRead();
      if (_mParent != null
            && _mParent._getAggregatedViaRole(this).equals("EventBinding"))
        return (ViewElement) _mParent;
      return null;
    } // end synchronized
    
  } // end getViewElement()
  
  /**
   * Adds no aggregation roles, so the result is whatever the superclass reports, or an empty
   * string.
   */
  public String _getAggregatedViaRole(DevelopmentObjectProxy child)
  {
    _prepareForRead();
    String lRole = super._getAggregatedViaRole(child);
    if (!lRole.equals(""))
      return lRole;
    return "";
  } // end _getAggregatedViaRole()

  /**
   * Takes over state that was loaded elsewhere and, after the superclass has processed it, marks
   * the proxy SYNCED.
   */
  protected void _injectState(String parentPath, DevelopmentObjectState state)
  {
    _mState = state;
    super._injectState(parentPath, state);
    _setDataState(DataState.SYNCED);
  } // end _injectState()

  /**
   * During paste, any language state recorded for this state is added to the owning MDO's text
   * pool and then removed from the map, so later processing of the same map does not add those
   * texts a second time; the pasted object ends up NEW.
   */
  protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates,
                                           HashMap languageStates, SourcePathIdentifier sourcePathIdentifier)
      throws CreateException
  {
    _mState = state;
    LanguageState lLanguageState = (LanguageState)
      languageStates.get(state);
    if (lLanguageState != null)
    {
      ((TextPoolProxy) _getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
      languageStates.remove(state);
    }
    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
    _setDataState(DataState.NEW);
  } // end _injectStateFromClipboard()

  /**
   * Any failure while preparing for modification is rethrown as a CreateException. An aggregation
   * that this metaclass does not list goes straight to the superclass. Otherwise the superclass is
   * called only if there are ordered states, so an empty list returns an empty result.
   */
  public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations,
                                   ArrayList objectStatesOrdered, HashMap objectStates,
                                   HashMap languageStates, SourcePathIdentifier sourcePathIdentifier)
       throws CreateException
  {
    try
    {
      _prepareForModify();
    }
    catch (Exception ex)
    {
      throw new CreateException(ex);
    }
    ArrayList lResult = new ArrayList();
    if (aggregation != null)
    {
      ArrayList lAggregations =
        _getMetaClass()._getAggregations();
      if (!lAggregations.contains(aggregation))
        return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates,
                                     languageStates, sourcePathIdentifier);
    }
    if (!objectStatesOrdered.isEmpty())
      lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates,
                                           languageStates, sourcePathIdentifier));
    return lResult;
  } // end _clipboardPaste()
  
  public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
  {
    super._childObjectRefactored(oldAggregationKey, childObject);
  } // end _childObjectRefactored()

  /**
   * After the superclass removes the child, the proxy is marked MODIFIED.
   */
  public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
  {
    _prepareForModify();
    super._removeChildObject(object, roleName);
    _setDataState(DataState.MODIFIED);
  }

  /**
   * After the superclass adds the child, the proxy is marked MODIFIED.
   */
  public void _addChildObject(DevelopmentObjectProxy object, String roleName)
  {
    _prepareForModify();
    super._addChildObject(object, roleName);
    _setDataState(DataState.MODIFIED);
  }

  /**
   * Resolves through getBoundAction, so a stored reference whose target is missing counts as
   * absent, and the stored reference may be rewritten as a side effect.
   */
  public boolean hasBoundAction()
  {
    synchronized (_mMetamodel) {
      return getBoundAction() != null;
    } // end synchronized
  }

  public boolean hasUIElementEvent()
  {
    synchronized (_mMetamodel) {
      return getUIElementEvent() != null;
    } // end synchronized
  }

  /**
   * Stores a reference to the given Action, which must be an ActionProxy from the same metamodel
   * or an IllegalObjectException is thrown. Passing null clears the association.
   */
  public void setBoundAction(Action object)
  {
    synchronized (_mMetamodel) {
      _prepareForModify();
      // Resolving the old value first gives the key needed for the change notification; this call
      // can itself rewrite the stored reference.
      ActionProxy lOldProxy = (ActionProxy) getBoundAction();
      // The null case tests the stored reference, not the resolved proxy, so passing null still
      // clears an unresolvable reference whose target is gone; passing the proxy that is already
      // bound changes nothing.
      if ((object == null && getUIElementEventBindingState().getBoundAction() == null)
            || (object != null && object == lOldProxy))
        return;
      ActionProxy lNewProxy = (ActionProxy) object;
      if (lNewProxy != null)
      {
        if (lNewProxy.getMetamodel() != getMetamodel())
          throw new IllegalObjectException("Object belongs to different address space!");
        getUIElementEventBindingState().setBoundAction(lNewProxy._getReference());
      }
      else
      {
        getUIElementEventBindingState().setBoundAction(null);
      }
      _setDataState(DataState.MODIFIED);
      // Listeners are told only when eventing is enabled; the old key is null when the previous
      // reference was unset or did not resolve.
      if (_mRoot.isEventingEnabled())
      {
        DevelopmentObjectKey lKey = null;
        if (lOldProxy != null)
          lKey = lOldProxy._getKey();
        _notifyReferencedObjectChanged("BoundAction", lKey, lNewProxy);
      }
    } // end synchronized
  }

  /**
   * Same logic as setBoundAction for the UIElementEvent association: the target must be a
   * FrameworkEventProxy from this metamodel, null clears the association, and a call that changes
   * nothing returns early.
   */
  public void setUIElementEvent(FrameworkEvent object)
  {
    synchronized (_mMetamodel) {
      _prepareForModify();
      FrameworkEventProxy lOldProxy = (FrameworkEventProxy) getUIElementEvent();
      if ((object == null && getUIElementEventBindingState().getUIElementEvent() == null)
            || (object != null && object == lOldProxy))
        return;
      FrameworkEventProxy lNewProxy = (FrameworkEventProxy) object;
      if (lNewProxy != null)
      {
        if (lNewProxy.getMetamodel() != getMetamodel())
          throw new IllegalObjectException("Object belongs to different address space!");
        getUIElementEventBindingState().setUIElementEvent(lNewProxy._getReference());
      }
      else
      {
        getUIElementEventBindingState().setUIElementEvent(null);
      }
      _setDataState(DataState.MODIFIED);
      if (_mRoot.isEventingEnabled())
      {
        DevelopmentObjectKey lKey = null;
        if (lOldProxy != null)
          lKey = lOldProxy._getKey();
        _notifyReferencedObjectChanged("UIElementEvent", lKey, lNewProxy);
      }
    } // end synchronized
  }

  /**
   * Resolves the stored reference through the metamodel and rewrites it to match the result. A
   * normal reference whose object is missing is replaced by an UnresolvableReference built from
   * its package, name, type and path. An unresolvable reference whose object exists again is
   * replaced by that object's current reference. Returns null when nothing is stored or the target
   * does not resolve.
   */
  public Action getBoundAction()
  {
    synchronized (_mMetamodel) {
      _prepareForRead();
      ActionProxy lResult = null;
      if (getUIElementEventBindingState().getBoundAction() != null)
      {
        ReferenceManager.Reference lReference = getUIElementEventBindingState().getBoundAction();
        if (_mMetamodel.objectExists(lReference))
            lResult = (ActionProxy) _mMetamodel.getObjectFromKey(lReference);
        if (lResult == null &&
            !(lReference instanceof ReferenceManager.UnresolvableReference))
        {
          ReferenceManager.UnresolvableReference unresolvableRef =
            _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(),
                                                        lReference.getMDOName(),
                                                        lReference.getMDOType(),
                                                        lReference.getPath());
          getUIElementEventBindingState().setBoundAction(unresolvableRef);
        }
        else if  (lResult != null &&
            lReference instanceof ReferenceManager.UnresolvableReference)
        {
          getUIElementEventBindingState().setBoundAction(lResult._getReference());
        }
      }
      return lResult;
    } // end synchronized
  }

  /**
   * Works like getBoundAction, but if the metamodel has no such object it asks ViewResolver next.
   * Anything the resolver throws is logged and treated as unresolved.
   */
  public FrameworkEvent getUIElementEvent()
  {
    synchronized (_mMetamodel) {
      _prepareForRead();
      FrameworkEventProxy lResult = null;
      if (getUIElementEventBindingState().getUIElementEvent() != null)
      {
        ReferenceManager.Reference lReference = getUIElementEventBindingState().getUIElementEvent();
        if (_mMetamodel.objectExists(lReference))
            lResult = (FrameworkEventProxy) _mMetamodel.getObjectFromKey(lReference);
        // This unbraced if covers the whole try statement, so the custom resolver runs only after
        // metamodel lookup fails.
        if (lResult == null)
          // custom resolving
          try
          {
            lResult = (FrameworkEventProxy) ViewResolver.resolveUIElementEvent(this, lReference);
          }
          catch (Throwable t)
          {
            LoggingService.
              getInstance().logException(t, sLocation, sCategoryIntegrity,
                 "getUIElementEvent()",
                 "Custom resolver 'ViewResolver' threw exception: ");
          }
        if (lResult == null &&
            !(lReference instanceof ReferenceManager.UnresolvableReference))
        {
          ReferenceManager.UnresolvableReference unresolvableRef =
            _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(),
                                                        lReference.getMDOName(),
                                                        lReference.getMDOType(),
                                                        lReference.getPath());
          getUIElementEventBindingState().setUIElementEvent(unresolvableRef);
        }
        else if  (lResult != null &&
            lReference instanceof ReferenceManager.UnresolvableReference)
        {
          getUIElementEventBindingState().setUIElementEvent(lResult._getReference());
        }
      }
      return lResult;
    } // end synchronized
  }

  /**
   * After the superclass deletes the binding, the binding is also removed from its parent when
   * that parent is a ViewElementProxy.
   */
  public void _delete(boolean unsetAssociations)
  throws DeleteException
  {
    super._delete(unsetAssociations);
    if (_mParent != null && _mParent instanceof ViewElementProxy)
      ((ViewElementProxy) _mParent)._removeEventBinding(this);
  } // end _delete()

  /**
   * Checks for structural equality (deep).
   * @param  object  object to be checked
   * @param  compareService  the compare service
   * @param  isRootObject  whether the receiver is the root object of the comparison
   * @return true, if proxies are equal; false, otherwise
   */
  public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject)
  {
    // When the superclass and the state comparison both agree, the two associations are compared
    // only if the compare service includes associations. In the same metamodel, targets must be
    // the same proxy unless both are inner objects, which the service must pair with each other.
    // Across metamodels, two null targets are equal, and otherwise the targets' keys must match,
    // with the same inner-object exception.
    if (!super._isEqualTo(object, compareService, isRootObject))
      return false;
    // both objects are equal at this level

    UIElementEventBindingProxy lProxy = (UIElementEventBindingProxy) object;

    // check the state
    if (!_mState.isEqualTo(lProxy._mState, isRootObject))
      return false;
    // The states are equal

    // check associations
    if (compareService.getIncludeAssociations())
    {
      if (getMetamodel() == lProxy.getMetamodel())
      {
        // both object in same metamodel => compare associations by reference
        DevelopmentObjectProxy object1 = (DevelopmentObjectProxy) getBoundAction();
        DevelopmentObjectProxy object2 = (DevelopmentObjectProxy) lProxy.getBoundAction();
        if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2))
        { // both values are inner objects, which must be associated
          if (!compareService.associateSameInnerObject(object1, object2))
            return false;
        }
        else
          if (object1 != object2)
            return false;
        object1 = (DevelopmentObjectProxy) getUIElementEvent();
        object2 = (DevelopmentObjectProxy) lProxy.getUIElementEvent();
        if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2))
        { // both values are inner objects, which must be associated
          if (!compareService.associateSameInnerObject(object1, object2))
            return false;
        }
        else
          if (object1 != object2)
            return false;
      }
      else
      {
        // different metamodels => compare associations by object key
        DevelopmentObjectProxy object1 = (DevelopmentObjectProxy) getBoundAction();
        DevelopmentObjectProxy object2 = (DevelopmentObjectProxy) lProxy.getBoundAction();
        // either proxy may be null
        if (object1 != null || object2 != null)
        {
          // Exactly one null target makes them unequal; for example, a null left target and a set
          // right target returns false here. Past this check both targets are non-null, so reading
          // their keys is safe.
          if ((object1 == null) ^ (object2 == null))
            return false;
          if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2))
          { // both values are inner objects, which must be associated
            if (!compareService.associateSameInnerObject(object1, object2))
              return false;
          }
          else
            if (!object1._getKey().equals(object2._getKey()))
              return false;
        }
        object1 = (DevelopmentObjectProxy) getUIElementEvent();
        object2 = (DevelopmentObjectProxy) lProxy.getUIElementEvent();
        // either proxy may be null
        if (object1 != null || object2 != null)
        {
          if ((object1 == null) ^ (object2 == null))
            return false;
          if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2))
          { // both values are inner objects, which must be associated
            if (!compareService.associateSameInnerObject(object1, object2))
              return false;
          }
          else
            if (!object1._getKey().equals(object2._getKey()))
              return false;
        }
      }
    }

    return true;
  } // end _isEqualTo()


  /**
   * Computes the delta between "this" and "object".
   * @param object
   * @param compareService
   * @param isRootObject
   */
  public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject)
  {
    // The superclass delta runs first, then the state delta, then one single-association delta
    // each for BoundAction and UIElementEvent. Java evaluates arguments left to right, so each
    // getter runs and may rewrite its reference before that reference is read from the state.
    UIElementEventBindingProxy lProxy = (UIElementEventBindingProxy) object;
    super._compareTo(object, compareService, isRootObject);

    // compute delta for properties
    _mState.compareTo(this, lProxy._mState, compareService, isRootObject);

    // compute delta for associations
    if (compareService.getIncludeAssociations())
    {
      compareService.computeDeltaForSingleAssociation
        (this,
         "BoundAction",
         (DevelopmentObjectProxy) getBoundAction(),
         (DevelopmentObjectProxy) lProxy.getBoundAction(),
         getUIElementEventBindingState().getBoundAction(),
         lProxy.getUIElementEventBindingState().getBoundAction());
      compareService.computeDeltaForSingleAssociation
        (this,
         "UIElementEvent",
         (DevelopmentObjectProxy) getUIElementEvent(),
         (DevelopmentObjectProxy) lProxy.getUIElementEvent(),
         getUIElementEventBindingState().getUIElementEvent(),
         lProxy.getUIElementEventBindingState().getUIElementEvent());
    }
  } // end _compareTo()

  /**
   * The cast holds for state created by _createState; state passed to _injectState or
   * _injectStateFromClipboard is assigned without any type check.
   */
  private UIElementEventBindingState getUIElementEventBindingState()
  {
    return (UIElementEventBindingState) _mState;
  }

  /**
   * Retrieves the MetaClass
   * @return MetaClass object
   */
  public MetaClass getMetaClass()
  {
    return _getMetaClass();
  }

  /**
   * Helper method for retrieving a MetaClassImpl object.
   * @return an instance of the class MetaClassImpl
   */
  public static MetaClassImpl _getMetaClass()
  {
    // The first call triggers MetaClassHolder initialization, which builds the metaclass.
    return MetaClassHolder.metaClass;
  }

  public String _getClassName()
  {
    return "UIElementEventBinding";
  }

  /**
   * Adds an ObjectRequiredException when BoundAction is unset or does not resolve, because
   * hasBoundAction resolves the reference; UIElementEvent is not required. The info trace is
   * written only when info level is enabled.
   */
  public Vector _validate()
  {
    Vector lResult = new Vector();
    synchronized (_mMetamodel) {
      lResult.addAll(super._validate());
      if (!hasBoundAction())
      {
        if (sLocation.beInfo())
          sCategoryValidation.infoT(
              sLocation, "_validate()", "a minimum of 1 object(s) is required for \"BoundAction\", object: " + getKey());
        lResult.add(new ObjectRequiredException(this, "UIElementEventBinding", "BoundAction", "1"));
      }
    } // end synchronized
    return lResult;
  } // end _validate()

  /**
   * Produces a two-line dump containing the data state, the key and the name.
   */
  public String _toString()
  {
    StringBuffer lText = new StringBuffer();
    lText.append("UIElementEventBinding[" + _getDataState() + "]:"
            + " Key=" + _getKey() + System.getProperty("line.separator"));
    lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
    return lText.toString();
  }
}
