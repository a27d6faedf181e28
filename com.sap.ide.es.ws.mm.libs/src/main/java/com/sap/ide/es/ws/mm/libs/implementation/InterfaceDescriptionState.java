/*
 * Holds the state of an interface description: two properties, changeable and interface type, plus
 * child states for documentation, endpoint reference, functions, generation properties, service
 * variants and the SoapExtensionVI child. Parsed input enters through setProperty for attributes
 * and through addData for children, which either replaces a single child or appends to a lazily
 * created collection. clone, removeExternalReferences, refactor and refactorInnerReferences each
 * walk the same six children in the same order and pass the call to every present child. The state
 * keeps no references of its own, so the reference hooks return false or null, or do nothing.
 */
package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.es.ws.mm.libs.enumerations.servicedefinition.InterfaceType;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.collection.OrderedStateCollection;
import com.sap.ide.metamodel.core.collection.StateCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;
import java.util.Iterator;

class InterfaceDescriptionState
  extends DevelopmentObjectState
{
  /**
   * Starts true, and the interface type starts as "ejb"; the getters return these defaults while
   * the matching has flags stay false, so only the flags show whether a value was parsed.
   */
  private boolean mChangeable = true;
  private boolean mHasChangeable = false;
  
  private String mInterfaceType = "ejb";
  private boolean mHasInterfaceType = false;
  
  private DocumentationState mDocumentation = null;
  
  private EndpointReferenceState mEndpointReference = null;
  
  /**
   * Collections stay null until first requested, which keeps an absent collection apart from an
   * empty one.
   */
  private OrderedStateCollection mFunctions = null;
  
  private StateCollection mGenerationProperties = null;
  
  private StateCollection mServiceVariants = null;
  
  private SoapExtensionVIState mSoapExtensionVI = null;
  
  /**
   * Creates the collection on first call, so even a call made only to read marks the functions as
   * present.
   */
  OrderedStateCollection getFunctionsCollection()
  {
    if (mFunctions == null) mFunctions = new OrderedStateCollection();
    return mFunctions;
  }
  
  /**
   * Reports whether the collection exists, not whether it holds items: after a single
   * getFunctionsCollection call with no adds, this returns true for an empty list.
   */
  boolean hasFunction()
  {
    return mFunctions != null;
  }
  
  /**
   * Dropping the collection makes hasFunction false again, and the next get starts a fresh empty
   * one.
   */
  void freeFunctionsCollection()
  {
    mFunctions = null;
  }
  
  StateCollection getGenerationPropertiesCollection()
  {
    if (mGenerationProperties == null) mGenerationProperties = new StateCollection();
    return mGenerationProperties;
  }
  
  boolean hasGenerationProperty()
  {
    return mGenerationProperties != null;
  }
  
  void freeGenerationPropertiesCollection()
  {
    mGenerationProperties = null;
  }
  
  StateCollection getServiceVariantsCollection()
  {
    if (mServiceVariants == null) mServiceVariants = new StateCollection();
    return mServiceVariants;
  }
  
  boolean hasServiceVariant()
  {
    return mServiceVariants != null;
  }
  
  void freeServiceVariantsCollection()
  {
    mServiceVariants = null;
  }
  
  /**
   * This override adds only the two properties to the superclass check; children and has flags
   * play no part here.
   */
  public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
  {
    if (! super.isEqualTo(object, isRootObject)) return false;
    
    InterfaceDescriptionState comparedObject = (InterfaceDescriptionState)object;
    
    // Autoboxing the other boolean makes this a value comparison, and on the next check
    // String.valueOf lets two null types compare equal without a null check.
    if (! (new Boolean(mChangeable)).equals(comparedObject.mChangeable)) return false;
    
    if (! String.valueOf(mInterfaceType).equals(String.valueOf(comparedObject.mInterfaceType))) { return false;
    }
    
    return true;
  }
  
  /**
   * Unlike isEqualTo, this does not call the superclass first, and it reports deltas only for the
   * two properties, each holding the compared object's value.
   */
  public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService cs, boolean isRootObject)
  {
    InterfaceDescriptionState comparedObject = (InterfaceDescriptionState)object;
    
    if (! (new Boolean(mChangeable)).equals(comparedObject.mChangeable))
      cs.addPropertyDelta(sourceObject, "changeable", new Boolean(comparedObject.mChangeable));
    if (! String.valueOf(mInterfaceType).equals(String.valueOf(comparedObject.mInterfaceType)))
      cs.addPropertyDelta(sourceObject, "interfaceType", InterfaceType.valueOf(comparedObject.mInterfaceType));
  }
  
  public Object clone()
    throws CloneNotSupportedException
  {
    // super.clone gives a shallow copy, so every present child below is replaced by its own clone
    // and the copy shares no child state with this object.
    InterfaceDescriptionState newObject = (InterfaceDescriptionState)super.clone();
    if (mDocumentation != null) newObject.mDocumentation = ((DocumentationState)mDocumentation.clone());
    if (mEndpointReference != null) newObject.mEndpointReference = ((EndpointReferenceState)mEndpointReference.clone());
    if (mFunctions != null)
    {
      // A new collection is filled with clones in iteration order, so the copied functions keep
      // the order of the originals.
      newObject.mFunctions = new OrderedStateCollection();
      for (Iterator iterator = mFunctions.iterator(); iterator.hasNext();) newObject.mFunctions.add(((FunctionState)iterator.next()).clone());
    }
    if (mGenerationProperties != null)
    {
      newObject.mGenerationProperties = new StateCollection();
      for (Iterator iterator = mGenerationProperties.iterator(); iterator.hasNext();) newObject.mGenerationProperties.add(((PropertyItemState)iterator.next()).clone());
    }
    if (mServiceVariants != null)
    {
      newObject.mServiceVariants = new StateCollection();
      for (Iterator iterator = mServiceVariants.iterator(); iterator.hasNext();) newObject.mServiceVariants.add(((DtVariantState)iterator.next()).clone());
    }
    if (mSoapExtensionVI != null) newObject.mSoapExtensionVI = ((SoapExtensionVIState)mSoapExtensionVI.clone());
    return newObject;
  }
  
  /**
   * Passes the keys to every present child and collection element; this state holds no reference
   * of its own to remove.
   */
  public void removeExternalReferences(ArrayList externalObjectKeys)
  {
    if (mDocumentation != null) mDocumentation.removeExternalReferences(externalObjectKeys);
    if (mEndpointReference != null) mEndpointReference.removeExternalReferences(externalObjectKeys);
    if (mFunctions != null)
    {
      for (Iterator iterator = mFunctions.iterator(); iterator.hasNext();) ((DevelopmentObjectState)iterator.next()).removeExternalReferences(externalObjectKeys);
    }
    if (mGenerationProperties != null)
    {
      for (Iterator iterator = mGenerationProperties.iterator(); iterator.hasNext();) ((DevelopmentObjectState)iterator.next()).removeExternalReferences(externalObjectKeys);
    }
    if (mServiceVariants != null)
    {
      for (Iterator iterator = mServiceVariants.iterator(); iterator.hasNext();) ((DevelopmentObjectState)iterator.next()).removeExternalReferences(externalObjectKeys);
    }
    if (mSoapExtensionVI != null) mSoapExtensionVI.removeExternalReferences(externalObjectKeys);
  }
  
  /**
   * Renames from the clipboard service and clears the proxy; then each child is either dropped,
   * when the service excludes its proxy reference, or refactored recursively.
   */
  public void refactor(ClipboardService cs)
  {
    if (mProxyRef != null)
    {
      setName(cs.getNewName(mProxyRef));
      mProxyRef = null;
    }
    
    if (mDocumentation != null)
    {
      // An excluded single child is set to null, after which getDocumentation returns null and
      // clone skips it.
      if (cs.isExcluded(mDocumentation.getProxyReference())) mDocumentation = null; else {
        mDocumentation.refactor(cs);
      }
    }
    if (mEndpointReference != null)
    {
      if (cs.isExcluded(mEndpointReference.getProxyReference())) mEndpointReference = null; else {
        mEndpointReference.refactor(cs);
      }
    }
    if (mFunctions != null)
    {
      for (Iterator iterator = mFunctions.iterator(); iterator.hasNext(); )
      {
        DevelopmentObjectState childObject = (DevelopmentObjectState)iterator.next();
        // iterator.remove deletes the current element while the loop goes on to the next one, so
        // excluded functions leave the collection during this pass.
        if (cs.isExcluded(childObject.getProxyReference())) iterator.remove(); else {
          childObject.refactor(cs);
        }
      }
    }
    if (mGenerationProperties != null)
    {
      for (Iterator iterator = mGenerationProperties.iterator(); iterator.hasNext(); )
      {
        DevelopmentObjectState childObject = (DevelopmentObjectState)iterator.next();
        if (cs.isExcluded(childObject.getProxyReference())) iterator.remove(); else {
          childObject.refactor(cs);
        }
      }
    }
    if (mServiceVariants != null)
    {
      for (Iterator iterator = mServiceVariants.iterator(); iterator.hasNext(); )
      {
        DevelopmentObjectState childObject = (DevelopmentObjectState)iterator.next();
        if (cs.isExcluded(childObject.getProxyReference())) iterator.remove(); else {
          childObject.refactor(cs);
        }
      }
    }
    if (mSoapExtensionVI != null)
    {
      if (cs.isExcluded(mSoapExtensionVI.getProxyReference())) mSoapExtensionVI = null; else {
        mSoapExtensionVI.refactor(cs);
      }
    }
  }
  
  /**
   * Forwards to each present child in the same order that clone and refactor use.
   */
  public void refactorInnerReferences(ArrayList externalObjectKeys, ClipboardService cs)
  {
    if (mDocumentation != null) mDocumentation.refactorInnerReferences(externalObjectKeys, cs);
    if (mEndpointReference != null) mEndpointReference.refactorInnerReferences(externalObjectKeys, cs);
    if (mFunctions != null)
    {
      for (Iterator iterator = mFunctions.iterator(); iterator.hasNext();) ((DevelopmentObjectState)iterator.next()).refactorInnerReferences(externalObjectKeys, cs);
    }
    if (mGenerationProperties != null)
    {
      for (Iterator iterator = mGenerationProperties.iterator(); iterator.hasNext();) ((DevelopmentObjectState)iterator.next()).refactorInnerReferences(externalObjectKeys, cs);
    }
    if (mServiceVariants != null)
    {
      for (Iterator iterator = mServiceVariants.iterator(); iterator.hasNext();) ((DevelopmentObjectState)iterator.next()).refactorInnerReferences(externalObjectKeys, cs);
    }
    if (mSoapExtensionVI != null) mSoapExtensionVI.refactorInnerReferences(externalObjectKeys, cs);
  }
  
  /**
   * No reference variables are held, so there is nothing to report, set or collect.
   */
  public boolean _hasReferencesToRefactor(ReferenceManager.Reference refVar)
  {
    return false;
  }
  
  public void refactorReferences(RefactoringService rs) {}
  
  public void setReferenceVariable(Relation relation, ReferenceManager.Reference value) {}
  
  public MetamodelCollection getReferenceCollection(Relation relation)
  {
    return null;
  }
  
  public boolean hasReference(Relation relation)
  {
    return false;
  }
  
  void setChangeable(boolean value)
  {
    mChangeable = value;
    mHasChangeable = true;
  }
  
  boolean getChangeable()
  {
    return mChangeable;
  }
  
  boolean hasChangeable()
  {
    return mHasChangeable;
  }
  
  /**
   * Stores the value as given; the setProperty path is the one that checks it against
   * InterfaceType first.
   */
  void setInterfaceType(String value)
  {
    mInterfaceType = value;
    mHasInterfaceType = true;
  }
  
  String getInterfaceType()
  {
    return mInterfaceType;
  }
  
  boolean hasInterfaceType()
  {
    return mHasInterfaceType;
  }
  
  void setDocumentation(DocumentationState object)
  {
    mDocumentation = object;
  }
  
  DocumentationState getDocumentation()
  {
    return mDocumentation;
  }
  
  void setEndpointReference(EndpointReferenceState object)
  {
    mEndpointReference = object;
  }
  
  EndpointReferenceState getEndpointReference()
  {
    return mEndpointReference;
  }
  
  void setSoapExtensionVI(SoapExtensionVIState object)
  {
    mSoapExtensionVI = object;
  }
  
  SoapExtensionVIState getSoapExtensionVI()
  {
    return mSoapExtensionVI;
  }
  
  public void setProperty(String attributeName, Object value)
  {
    if (attributeName.equals("changeable"))
    {
      // new Boolean(String) yields true only for "true" in any letter case; any other text,
      // including null, yields false.
      setChangeable((new Boolean((String)value)).booleanValue());
      return;
    }
    if (attributeName.equals("interfaceType"))
    {
      // The value is stored only when InterfaceType.valueOf gives a non-null result; otherwise the
      // attribute is consumed and ignored without reaching the superclass.
      if (InterfaceType.valueOf((String)value) != null) setInterfaceType((String)value);
      return;
    }
    if (attributeName.equals("name"))
    {
      setName((String)value);
      return;
    }
    super.setProperty(attributeName, value);
  }
  
  public void addData(String attributeName, Object data)
  {
    // Unrecognized data is stored aside before any attribute name check, so it never replaces a
    // child or joins a collection.
    if ((data instanceof UnrecognizedState))
    {
      addUnrecognizedData(attributeName, data);
      return;
    }
    if (attributeName.equals("Documentation"))
    {
      setDocumentation((DocumentationState)data);
      return;
    }
    if (attributeName.equals("EndpointReference"))
    {
      setEndpointReference((EndpointReferenceState)data);
      return;
    }
    if (attributeName.equals("Functions"))
    {
      // Collection attributes append and allocate on first use, so repeated Functions entries
      // build the list in arrival order, while single-child attributes such as Documentation
      // replace any earlier value.
      getFunctionsCollection().add(data);
      return;
    }
    if (attributeName.equals("GenerationProperties"))
    {
      getGenerationPropertiesCollection().add(data);
      return;
    }
    if (attributeName.equals("ServiceVariants"))
    {
      getServiceVariantsCollection().add(data);
      return;
    }
    if (attributeName.equals("SoapExtensionVI"))
    {
      setSoapExtensionVI((SoapExtensionVIState)data);
      return;
    }
    super.addData(attributeName, data);
  }
}
