package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.composition.Link;
import com.sap.ide.metamodel.composition.composition.Plug;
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
import com.sap.tc.logging.Location;

import java.util.Vector;

/**
 * Proxy class: com.sap.ide.metamodel.composition.composition.Link
 */
abstract class LinkProxy extends ElementProxy implements Link {
  /**
   * Logging location for this proxy; used only by _validate() to emit info traces when a required
   * association is unset.
   */
  private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.composition.implementation.LinkProxy");
 /**
  * Holder class for the 'MetaClass' object of this class
  */
 private static class MetaClassHolder {
  /**
   * Built once, lazily, when the holder class is first touched through _getMetaClass(); later
   * calls share this instance.
   */
  static CompositionMetaClass metaClass=null;

  static
  {
    String[][] lProperties = {};
    String[][] lOverriddenDefaultValues = {};
    String[][] lOutgoingAggregations = {};
    String[][] lIncomingAggregations = {};
    // Each row describes one association: Source and Target are both single-valued references to a
    // Plug, so a link holds at most one of each.
    String[][] lAssociations = {{"Source", "Source", "single", "Plug", "false", "normal", "", "false"},
                     {"Target", "Target", "single", "Plug", "false", "normal", "", "false"}};
    String[][] lIncomingAssociations = {};
    // Link itself is abstract (the true flag); concrete links are these two subclasses.
    String[] lSubClasses = {"BindLink", "EventLink"};
    metaClass= new CompositionMetaClass("com.sap.ide.metamodel.composition.composition.Link", "Element", lSubClasses, true, false, lProperties, lOverriddenDefaultValues,
                   lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "", "");
  }
 }

 public DevelopmentObjectProxy getRelationVariable(Relation relation)
 {
  // The base class gets the first chance to resolve the relation; only a null result falls through
  // to Link's own associations.
  DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);

  if (lProxy != null)
  {
   return lProxy;
  }

  //##################
  // ASSOCIATION: Source
  //##################
  if (relation.getName().equals("Source"))
  {
   // getSource() must run before the state is read: it may rewrite the stored reference into an
   // unresolvable one, which the next line then sees.
   DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy)this.getSource();

   ReferenceManager.Reference lReference = this.getLinkState().getSource();

   // Is the Reference an UnresolvableReference?
   if ( lReference != null && lReference instanceof ReferenceManager.UnresolvableReference )
   {
    // we have a unresolvable object return it
    return new UnresolvableObjectProxy(lReference);
   }
   else
   {
    // Either the resolved plug or null when no source is set.
    return lAssociatedObject;
   }
  }

  //##################
  // ASSOCIATION: Target
  //##################
  if (relation.getName().equals("Target"))
  {
   // Same order as for Source: getTarget() may swap the stored reference before it is read.
   DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy)this.getTarget();

   ReferenceManager.Reference lReference = this.getLinkState().getTarget();

   // Is the Reference an UnresolvableReference?
   if ( lReference != null && lReference instanceof ReferenceManager.UnresolvableReference )
   {
    // we have a unresolvable object return it
    return new UnresolvableObjectProxy(lReference);
   }
   else
   {
    return lAssociatedObject;
   }
  }

  // No matching association found
  return null;
 }

 public java.util.Vector _getAllChildren(boolean includeMDOs)
 {
  java.util.Vector lResult = new java.util.Vector();

  // Add children of base class
  lResult.addAll(super._getAllChildren(includeMDOs));

  return lResult;
 }

 public String _getAggregatedViaRole(DevelopmentObjectProxy child)
 {
  // Test if in this class there is a child as aggregated object
  String lRole = super._getAggregatedViaRole(child);
  // The base class signals "not aggregated" with an empty string, not null; Link adds no
  // aggregations of its own, so the same result goes back.
  if (!lRole.equals(""))
  {
   return lRole;
  }

  // Not found
  return "";
 }

 protected void _injectState(String parentPath, DevelopmentObjectState state)
 {
  super._injectState(parentPath, state);
 }

 protected void _injectStateFromClipboard(DevelopmentObjectState state, java.util.HashMap objectStates, java.util.HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
 {
  super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
 }

 public java.util.ArrayList _clipboardPaste(AggregationImpl aggregation, java.util.HashMap targetAggregations, java.util.ArrayList objectStatesOrdered, java.util.HashMap objectStates, java.util.HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
 {
  try
  {
   // Do read-only check
   _prepareForModify();
  }
  catch (Exception ex)
  {
   throw new CreateException(ex);
  }

  java.util.ArrayList lResult = new java.util.ArrayList();

  // Test if own role is the given paste meta role
  if (aggregation != null)
  {
   // Check if in this class the paste meta role is available. If not, then search in base class, else in this class
   java.util.ArrayList lAggregations = _getMetaClass()._getAggregations();
   // An aggregation not declared on Link belongs to a base class, which then does the whole paste;
   // Link declares none, so every non-null aggregation goes this way.
   if (!lAggregations.contains(aggregation))
   {
    return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
   }
  }

  // Paste objects into this class
  // -----------------------------
  if (!objectStatesOrdered.isEmpty())
  {
   lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
  }

  return lResult;
 }

 public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
 {
  // Call super class
  super._childObjectRefactored(oldAggregationKey, childObject);
 }

 public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
 {
  // Checked before the base call so a read-only object is not partly changed.
  _prepareForModify();

  super._removeChildObject(object, roleName);

  // Set ourself to modified
  _setDataState(DataState.MODIFIED);
 }

 public void _addChildObject(DevelopmentObjectProxy object, String roleName)
 {
  // Same order as removal: check first, change, then mark modified.
  _prepareForModify();

  super._addChildObject(object, roleName);

  // Set ourself to modified
  _setDataState(DataState.MODIFIED);
 }

 //##########################################
 // Generic Association Handlers: Source
 //##########################################
 public boolean hasSource()
 {
  boolean result;
  // Reads under the metamodel lock because getSource() may rewrite the stored reference.
  synchronized(_mMetamodel)
  {
   result = (getSource() != null);
  }
  return result;
 }

 public void setSource(Plug object)
 {
  synchronized(_mMetamodel)
  {
   // Do read-only check
   _prepareForModify();

   // Resolving the old value may itself turn a dangling reference into an unresolvable one before
   // the no-change test runs.
   PlugProxy lOldProxy = (PlugProxy)getSource();

   // No-op cases: clearing an already empty reference, or setting the plug already resolved. A
   // stored but unresolvable reference with object null still gets cleared.
   if ((object == null && getLinkState().getSource() == null) ||
       (object != null && object == lOldProxy))
   {
    return;
   }

   PlugProxy lNewProxy = (PlugProxy)object;

   if (lNewProxy != null)
   {
    // Plugs from another metamodel instance cannot be referenced; only a reference, not the proxy,
    // is stored.
    if (lNewProxy.getMetamodel() != this.getMetamodel())
    {
     throw new IllegalObjectException("Object belongs to different address space!");
    }

    getLinkState().setSource(lNewProxy._getReference());
   }
   else
   {
    getLinkState().setSource(null);
   }

   // Write back action needed
   _setDataState(DataState.MODIFIED);

   // The old key is taken from the proxy resolved before the change, so it is null when the
   // previous reference was unresolvable or unset.
   if (_mRoot.isEventingEnabled())
   {
    // Get key for object which was set before setting a new one
    DevelopmentObjectKey lKey = null;
    if (lOldProxy != null)
    {
     lKey = lOldProxy._getKey();
    }

    _notifyReferencedObjectChanged("Source", lKey, lNewProxy);
   }

  }
 }

 //##########################################
 // Generic Association Handlers: Target
 //##########################################
 public boolean hasTarget()
 {
  boolean result;
  // Locked for the same reason as hasSource(): getTarget() may change state.
  synchronized(_mMetamodel)
  {
   result = (getTarget() != null);
  }
  return result;
 }

 public void setTarget(Plug object)
 {
  synchronized(_mMetamodel)
  {
   // Do read-only check
   _prepareForModify();

   // Resolved before the no-change test, possibly replacing a dangling stored reference first.
   PlugProxy lOldProxy = (PlugProxy)getTarget();

   // Same no-op rules as setSource: nothing stored and null given, or the same plug given again.
   if ((object == null && getLinkState().getTarget() == null) ||
       (object != null && object == lOldProxy))
   {
    return;
   }

   PlugProxy lNewProxy = (PlugProxy)object;

   if (lNewProxy != null)
   {
    // Rejects a plug from a different metamodel instance before any state is touched.
    if (lNewProxy.getMetamodel() != this.getMetamodel())
    {
     throw new IllegalObjectException("Object belongs to different address space!");
    }

    getLinkState().setTarget(lNewProxy._getReference());
   }
   else
   {
    getLinkState().setTarget(null);
   }

   // Write back action needed
   _setDataState(DataState.MODIFIED);

   // Listeners get the key of the plug resolved before the change, or null if none resolved.
   if (_mRoot.isEventingEnabled())
   {
    // Get key for object which was set before setting a new one
    DevelopmentObjectKey lKey = null;
    if (lOldProxy != null)
    {
     lKey = lOldProxy._getKey();
    }

    _notifyReferencedObjectChanged("Target", lKey, lNewProxy);
   }

  }
 }

 /**
  * Despite being a getter this may write state: a reference whose object is gone is replaced by an
  * unresolvable one, and an unresolvable one whose object reappears is replaced by the live
  * reference. Returns null while unresolved.
  */
 public Plug getSource()
 {
  final String method = "getSource()";
  synchronized(_mMetamodel)
  {
   // Do read-only check
   _prepareForRead();

   PlugProxy lResult = null;

   // Is referenced object set
   if ( this.getLinkState().getSource() != null )
   {
    // get the reference
    ReferenceManager.Reference lReference = this.getLinkState().getSource();

    // test if we can resolve the reference
    if (_mMetamodel.objectExists(lReference))
    {
     // return the referenced object
     lResult = (PlugProxy)_mMetamodel.getObjectFromKey(lReference);
    }

    // Object is not available: replace the reference by an unresolvable one
    if (lResult == null && ! (lReference instanceof ReferenceManager.UnresolvableReference))
    {
     // get the enhanced reference
     ReferenceManager.UnresolvableReference unresolvableRef = _mReferenceManager.getUnresolvableReference( lReference.getMDOPackage(),
                           lReference.getMDOName(),
                           lReference.getMDOType(),
                           lReference.getPath());
     // Keeps package, name, type and path of the lost object so it can be matched again later.
     this.getLinkState().setSource(unresolvableRef);
    }
    // or it was unresolvable and is now available again
    else if (lResult != null && lReference instanceof ReferenceManager.UnresolvableReference)
    {
     this.getLinkState().setSource(lResult._getReference());
    }
    // it was available and is still available -> no action needed
   }
   return lResult;
  }
 }

 /**
  * Same self-healing lookup as getSource(), applied to the Target reference.
  */
 public Plug getTarget()
 {
  final String method = "getTarget()";
  synchronized(_mMetamodel)
  {
   // Do read-only check
   _prepareForRead();

   PlugProxy lResult = null;

   // Is referenced object set
   if ( this.getLinkState().getTarget() != null )
   {
    // get the reference
    ReferenceManager.Reference lReference = this.getLinkState().getTarget();

    // test if we can resolve the reference
    if (_mMetamodel.objectExists(lReference))
    {
     // return the referenced object
     lResult = (PlugProxy)_mMetamodel.getObjectFromKey(lReference);
    }

    // Object is not available: replace the reference by an unresolvable one
    if (lResult == null && ! (lReference instanceof ReferenceManager.UnresolvableReference))
    {
     // get the enhanced reference
     ReferenceManager.UnresolvableReference unresolvableRef = _mReferenceManager.getUnresolvableReference( lReference.getMDOPackage(),
                           lReference.getMDOName(),
                           lReference.getMDOType(),
                           lReference.getPath());
     // Marks the target reference unresolvable so later reads keep its identity.
     this.getLinkState().setTarget(unresolvableRef);
    }
    // or it was unresolvable and is now available again
    else if (lResult != null && lReference instanceof ReferenceManager.UnresolvableReference)
    {
     // The object is back, so the unresolvable marker is swapped for its current reference.
     this.getLinkState().setTarget(lResult._getReference());
    }
    // it was available and is still available -> no action needed
   }
   return lResult;
  }
 }

 public void _delete(boolean unsetAssociations) throws DeleteException
 {
  super._delete(unsetAssociations);
 }

 public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject)
 {
  if (!super._isEqualTo(object, compareService, isRootObject)) return false;

  else
  {
   // The base comparison is assumed to have already rejected objects of another class, so this
   // cast does not fail.
   LinkProxy lProxy = (LinkProxy)object;

   // Compare state
   if (!_mState.isEqualTo(lProxy._mState, isRootObject)) return false;

   // Associations count only when the compare service asks for them; otherwise state equality
   // decides.
   if (compareService.getIncludeAssociations())
   {
    // Compare referenced objects (External references have to be compared separately)
    if (this.getMetamodel() == lProxy.getMetamodel())
    {
     DevelopmentObjectProxy object1 = null;
     DevelopmentObjectProxy object2 = null;

     object1 = (DevelopmentObjectProxy)this.getSource();
     object2 = (DevelopmentObjectProxy)lProxy.getSource();

     // Compare two objects with internal mapping
     if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2))
     {
      // Compare with internal mapping
      if (!compareService.associateSameInnerObject(object1,object2)) return false;
     }
     else
     {
      // Identity comparison; two unset references (both null) count as equal.
      if (object1 != object2) return false;
     }

     object1 = null;
     object2 = null;
     object1 = (DevelopmentObjectProxy)this.getTarget();
     object2 = (DevelopmentObjectProxy)lProxy.getTarget();

     // Compare two objects with internal mapping
     if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2))
     {
      // Compare with internal mapping
      if (!compareService.associateSameInnerObject(object1,object2)) return false;
     }
     else
     {
      if (object1 != object2) return false;
     }
    }
    else
    {
     // Compare of two objects from different address spaces have to be compared with keys
     DevelopmentObjectProxy object1 = null;
     DevelopmentObjectProxy object2 = null;

     object1 = (DevelopmentObjectProxy)this.getSource();
     object2 = (DevelopmentObjectProxy)lProxy.getSource();

     // Test if one of the objects is null
     if ((object1 != null) || (object2 != null))
     {
      // Exactly one side set means unequal; after this check both are non-null, so the key calls
      // below cannot see null.
      if (object1 == null ^ object2 == null)
      {
       return false;
      }

      // Compare two objects with internal mapping
      if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2))
      {
       // Compare with internal mapping
       if (!compareService.associateSameInnerObject(object1,object2)) return false;
      }
      else
      {
       // Compare of two objects from different or same address spaces have to be compared with keys
       if (!object1._getKey().equals(object2._getKey())) return false;
      }
     }

     object1 = null;
     object2 = null;
     object1 = (DevelopmentObjectProxy)this.getTarget();
     object2 = (DevelopmentObjectProxy)lProxy.getTarget();

     // Test if one of the objects is null
     if ((object1 != null) || (object2 != null))
     {
      // Same null rule as for Source before keys are compared.
      if (object1 == null ^ object2 == null)
      {
       return false;
      }

      // Compare two objects with internal mapping
      if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2))
      {
       // Compare with internal mapping
       if (!compareService.associateSameInnerObject(object1,object2)) return false;
      }
      else
      {
       // Compare of two objects from different or same address spaces have to be compared with keys
       if (!object1._getKey().equals(object2._getKey())) return false;
      }
     }
    }
   }
  }
  return true;
 }

 public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject)
 {
  LinkProxy lProxy = (LinkProxy)object;
  super._compareTo(object, compareService, isRootObject);

  if (compareService.getIncludeAssociations())
  {
   // The raw stored references are passed too, so unresolvable references can be compared even
   // when the getters return null.
   compareService.computeDeltaForSingleAssociation(this, "Source", (DevelopmentObjectProxy)this.getSource(),
                             (DevelopmentObjectProxy)lProxy.getSource(),
                             getLinkState().getSource(),
                             lProxy.getLinkState().getSource());
   compareService.computeDeltaForSingleAssociation(this, "Target", (DevelopmentObjectProxy)this.getTarget(),
                             (DevelopmentObjectProxy)lProxy.getTarget(),
                             getLinkState().getTarget(),
                             lProxy.getLinkState().getTarget());
  }
 }

 private LinkState getLinkState()
 {
  // Every Link proxy's state is a LinkState; this cast relies on that pairing.
  return (LinkState)this._mState;
 }

 /**
 * Gets the meta class of this development object as a DevelopmentObject itself
 * @return the meta class
 */
 public MetaClass getMetaClass()
 {
  return _getMetaClass();
 }

 /**
 * Gets the meta class of this development object as a MetaClassImpl
 * @return the meta class
 */
 public static MetaClassImpl _getMetaClass()
 {
  return LinkProxy.MetaClassHolder.metaClass;
 }

 /** Gets the classname of the development object.
 */
 public String _getClassName()
 {
  return "Link";
 }

 /**
  * Both associations are mandatory with a minimum of one; a missing or unresolvable reference adds
  * an ObjectRequiredException instead of failing.
  */
 public Vector _validate()
 {
  Vector lResult = new Vector();

  // Lock metamodel
  synchronized(_mMetamodel)
  {
   // first check base class
   lResult.addAll(super._validate());

   if (!hasSource())
   {
    if (sLocation.beInfo()) sCategoryValidation.infoT(sLocation, "_validate()", "a minimum of 1 object(s) is required for \"Source\", object: " + this.getKey());
    lResult.add(new ObjectRequiredException(this, "Link", "Source", "1"));
   }

   if (!hasTarget())
   {
    if (sLocation.beInfo()) sCategoryValidation.infoT(sLocation, "_validate()", "a minimum of 1 object(s) is required for \"Target\", object: " + this.getKey());
    lResult.add(new ObjectRequiredException(this, "Link", "Target", "1"));
   }

  }
  return lResult;
 }

 //Own _toString method
 public String _toString()
 {
  StringBuffer lText = new StringBuffer();

  // One line per inherited attribute; the associations are not listed.
  lText.append("Link[" + _getDataState() + "]:" + " Key=" + this._getKey() + System.getProperty("line.separator"));

  lText.append(" ->gmlRealClass: " + this.getGmlRealClass() + System.getProperty("line.separator"));
  lText.append(" ->id: " + this.getId() + System.getProperty("line.separator"));
  lText.append(" ->name: " + this.getName() + System.getProperty("line.separator"));
  lText.append(" ->notes: " + this.getNotes() + System.getProperty("line.separator"));
  lText.append(" ->roleName: " + this.getRoleName() + System.getProperty("line.separator"));
  lText.append(" ->tags: " + this.getTags() + System.getProperty("line.separator"));
  return lText.toString();
 }
}
