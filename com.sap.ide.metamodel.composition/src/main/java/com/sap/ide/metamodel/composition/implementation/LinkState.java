package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.metainfo.Relation;

/** State object for development object: com.sap.ide.metamodel.composition.composition.Link
*/
abstract class LinkState extends ElementState
{
 // Associations of the object
 private ReferenceManager.Reference mSourceRef = null;
 private ReferenceManager.Reference mTargetRef = null;

 public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
 {
  // The references are not compared here; LinkProxy._isEqualTo compares them through the resolved
  // objects.
  if (!super.isEqualTo(object, isRootObject)) return false;

  return true;
 }

 public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject)
 {

  super.compareTo(sourceObject, object, compareService, isRootObject);

 }

 public Object clone() throws CloneNotSupportedException
 {
  // Reference fields are copied shallowly by the clone, so both states share the same reference
  // objects.
  LinkState lState = (LinkState)super.clone();

  return lState;
 }

 /**
  * Used for copying a subtree: a reference to an object outside the copied set is dropped, but
  * unresolvable references are kept as they are.
  */
 public void removeExternalReferences(java.util.ArrayList innerObjectKeys)
 {
  // Call super class
  super.removeExternalReferences(innerObjectKeys);

  // External references (except unresolvable references) are removed

  // ASSOCIATION: Source
  if (mSourceRef != null)
  {
   // Check if reference exists in the list of inner objects
   if (!(mSourceRef instanceof ReferenceManager.UnresolvableReference) && !innerObjectKeys.contains(mSourceRef.toReferenceString()))
   {
    mSourceRef = null;
   }
  }

  // ASSOCIATION: Target
  if (mTargetRef != null)
  {
   // Check if reference exists in the list of inner objects
   if (!(mTargetRef instanceof ReferenceManager.UnresolvableReference) && !innerObjectKeys.contains(mTargetRef.toReferenceString()))
   {
    mTargetRef = null;
   }
  }
 }

 public void refactor(ClipboardService clipboardService)
 {
  // Has proxy as description reference
  if ( mProxyRef != null )
  {
   // Get new name
   setName(clipboardService.getNewName(mProxyRef));
   // Cleared so the rename is applied only once.
   mProxyRef = null;
  }
  super.refactor(clipboardService);
 }

 /**
  * Excluded references are dropped first; references into the copied set are redirected to their
  * copies; others stay unchanged.
  */
 public void refactorInnerReferences(java.util.ArrayList innerObjectKeys, ClipboardService clipboardService)
 {
  // Call super class
  super.refactorInnerReferences(innerObjectKeys, clipboardService);

  // Check each reference variable if it has to be refactored or not

  // ASSOCIATION: Source
  if (mSourceRef != null)
  {
   // Remove excluded reference
   if ( clipboardService.isExcluded(mSourceRef) )
   {
    mSourceRef = null;
   }
   else if (innerObjectKeys.contains(mSourceRef.toReferenceString()))
   {
    // refactor reference
    mSourceRef = clipboardService.refactor(mSourceRef);
   }
  }

  // ASSOCIATION: Target
  if (mTargetRef != null)
  {
   // Remove excluded reference
   if ( clipboardService.isExcluded(mTargetRef) )
   {
    mTargetRef = null;
   }
   else if (innerObjectKeys.contains(mTargetRef.toReferenceString()))
   {
    // refactor reference
    mTargetRef = clipboardService.refactor(mTargetRef);
   }
  }

 }

 public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference)
 {
  // Check base class
  if ( super._hasReferencesToRefactor(oldReference) )
  {
   return true;
  }

  // Has the element our own references to the old reference
  if (mSourceRef != null && mSourceRef.toReferenceString().startsWith(oldReference.toReferenceString()))
  {
   return true;
  }

  if (mTargetRef != null && mTargetRef.toReferenceString().startsWith(oldReference.toReferenceString()))
  {
   return true;
  }

  return false;
 }

 public void refactorReferences(RefactoringService refactoringService)
 {
  // refactor the base class reference
  super.refactorReferences(refactoringService);

  // ASSOCIATION: Source
  if (mSourceRef != null)
  {
   // Every non-null reference is passed through; the service decides whether it changes.
   mSourceRef = refactoringService.refactor(mSourceRef);
  }

  // ASSOCIATION: Target
  if (mTargetRef != null)
  {
   mTargetRef = refactoringService.refactor(mTargetRef);
  }

 }

 /**
  * Unknown relation names fall through to the base class.
  */
 public void setReferenceVariable(Relation relation, ReferenceManager.Reference reference)
 {
  if (relation.getName().equals("Source"))
  {
   this.mSourceRef = reference;
   return;
  }

  if (relation.getName().equals("Target"))
  {
   this.mTargetRef = reference;
   return;
  }

  super.setReferenceVariable(relation, reference);
 }

 // Access methods for attributes and associations of the object

 //##################
 // ASSOCIATION: Source
 //##################
 ReferenceManager.Reference getSource()
 {
  // Return reference
  return mSourceRef;
 }

 void setSource(ReferenceManager.Reference reference)
 {
  mSourceRef = reference;
 }
 //##################
 // ASSOCIATION: Target
 //##################
 ReferenceManager.Reference getTarget()
 {
  // Return reference
  return mTargetRef;
 }

 void setTarget(ReferenceManager.Reference reference)
 {
  mTargetRef = reference;
 }

 public void setProperty(String propertyName, Object value)
 {
  super.setProperty(propertyName, value);
 }

 public void addData(String roleName, Object data)
 {
  // If data to be added is a UnrecognizedState instance -- add it to unrecognized state data
  if ( data instanceof UnrecognizedState)
  {
   addUnrecognizedData(roleName, data);
  }
  else if (roleName.equals("Source"))
  {
   // Any other data for these roles must be a Reference, otherwise the cast throws
   // ClassCastException.
   this.setSource((ReferenceManager.Reference)data);
  }
  else if (roleName.equals("Target"))
  {
   this.setTarget((ReferenceManager.Reference)data);
  }
  else super.addData(roleName, data);
 }

}
