/*
 * Keeps the state of a marker interface object: the inherited common state plus a collection of
 * references to the interfaces it extends, created only when first needed. Loading fills that
 * collection through addData under the role "ExtendedInterfaces". It is read back through
 * getReferenceCollection and hasReference for the relation of the same name, and the clipboard and
 * refactoring passes rewrite it. Each override runs the superclass logic first and then handles
 * the extended-interface references.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectState;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.collection.ReferenceCollectionImpl;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;
import java.util.Iterator;

class MarkerInterfaceState extends CommonDevelopmentObjectState
{
  /**
   * Stays null until the first access through getExtendedInterfacesCollection or addData; a null
   * value is what hasExtendedInterface and hasReference report as having no extended interfaces.
   */
  private ReferenceCollectionImpl mExtendedInterfaceRefs = null;

  ReferenceCollectionImpl getExtendedInterfacesCollection()
  {
    if( mExtendedInterfaceRefs == null)
      mExtendedInterfaceRefs = new ReferenceCollectionImpl();
    return mExtendedInterfaceRefs;
  }

  /**
   * True once the collection exists, even if it holds no references.
   */
  boolean hasExtendedInterface()
  {
    return mExtendedInterfaceRefs != null;
  }

  void freeExtendedInterfacesCollection()
  {
    mExtendedInterfaceRefs = null;
  }

  /**
   * Extended-interface references take no part in equality; the result rests only on the
   * superclass check.
   */
  public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
  {
    if (!super.isEqualTo(object, isRootObject))
      return false;
    return true;
  }

  public void compareTo(com.sap.ide.metamodel.general.DevelopmentObject sourceObject, DevelopmentObjectState object, com.sap.ide.metamodel.core.compare.CompareService compareService, boolean isRootObject)
  {
    super.compareTo(sourceObject,object,compareService,isRootObject);
  }

  public Object clone() throws CloneNotSupportedException
  {
    MarkerInterfaceState lState = (MarkerInterfaceState)super.clone();
    // super.clone copies only the field reference, so the collection is cloned as well to keep the
    // original and the copy from sharing one list.
    if (mExtendedInterfaceRefs != null)
      lState.mExtendedInterfaceRefs = (ReferenceCollectionImpl)mExtendedInterfaceRefs.clone();
    return lState;
  }

  public void removeExternalReferences(ArrayList innerObjectKeys)
  {
    super.removeExternalReferences(innerObjectKeys);
  }

  public void refactor(ClipboardService clipboardService)
  {
    // Specific for root objects: set new name
    if (mProxyRef != null)
    {
      // A set mProxyRef marks the root object of a copy: it takes its new name from the clipboard,
      // and clearing the proxy stops a later pass from renaming it again.
      setName(clipboardService.getNewName(mProxyRef));
      mProxyRef = null;
    }
    super.refactor(clipboardService);
  }

  public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService)
  {
    super.refactorInnerReferences(innerObjectKeys, clipboardService);
    if( mExtendedInterfaceRefs != null)
    {
      // Rebuilds the list: excluded references are dropped, references whose string is in
      // innerObjectKeys are replaced by the clipboard's result, and the rest are kept as they are.
      // For example, with keys {"A"} and references A and B, the result holds refactor(A) and B.
      ReferenceCollectionImpl lCollection = new ReferenceCollectionImpl();
      Iterator it = mExtendedInterfaceRefs.iterator();
      while (it.hasNext())
      {
        ReferenceManager.Reference lReference = (ReferenceManager.Reference) it.next();
        if( clipboardService.isExcluded( lReference))
          continue;
        if( innerObjectKeys.contains( lReference.toReferenceString()))
          lReference = clipboardService.refactor( lReference);
        lCollection.add(lReference);
      }
      mExtendedInterfaceRefs = lCollection;
    }
  }

  public boolean _hasReferencesToRefactor(com.sap.ide.metamodel.core.service.ReferenceManager.Reference oldReference)
  {
    if(super._hasReferencesToRefactor(oldReference))
      return true;
    if( mExtendedInterfaceRefs != null)
    {
      Iterator it = mExtendedInterfaceRefs.iterator();
      while (it.hasNext())
      {
        ReferenceManager.Reference lReference = (ReferenceManager.Reference) it.next();
        // A prefix match, so if the old reference string is "X", a reference whose string is "X.Y"
        // also counts.
        if( lReference.toReferenceString().startsWith( oldReference.toReferenceString()))
          return true;
      }
    }
    return false;
  }

  public void refactorReferences(RefactoringService refactoringService)
  {
    super.refactorReferences(refactoringService);
    if( mExtendedInterfaceRefs != null)
    {
      // Every reference is passed through the refactoring service, and the results replace the old
      // collection.
      ReferenceCollectionImpl lCollection = new ReferenceCollectionImpl();
      Iterator it = mExtendedInterfaceRefs.iterator();
      while (it.hasNext())
      {
        lCollection.add( refactoringService.refactor((ReferenceManager.Reference) it.next()));
      }
      mExtendedInterfaceRefs = lCollection;
    }
  }

  public com.sap.ide.metamodel.general.MetamodelCollection getReferenceCollection(Relation relation)
  {
    MetamodelCollection lCollection = super.getReferenceCollection(relation);
    if (lCollection != null)
      return lCollection;
    // Consulted only when the superclass knows no collection for the relation; asking creates an
    // empty collection, after which hasReference returns true for it.
    if (relation.getName().equals("ExtendedInterfaces"))
      return getExtendedInterfacesCollection();
    return null;
  }

  public boolean hasReference(Relation relation)
  {
    boolean result = super.hasReference(relation);
    if (result) return true;
    if (relation.getName().equals("ExtendedInterfaces"))
      return mExtendedInterfaceRefs != null;
    return false;
  }

  public void setProperty(String propertyName, Object value)
  {
    if(propertyName.equals("name"))
      setName((String) value);
    else
      super.setProperty(propertyName, value);
  }

  public void addData(String roleName, Object data)
  {
    // UnrecognizedState is checked first, so unrecognized data is set aside whatever its role
    // name.
    if (data instanceof UnrecognizedState)
      addUnrecognizedData(roleName, data);
    else if (roleName.equals("ExtendedInterfaces"))
      getExtendedInterfacesCollection().add( data);
    else
      super.addData(roleName, data);
  }
}
