package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectState;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.webdynpro.enums.ContextElementMappingTypeEnum;

import java.util.ArrayList;

/**
 * State of a mapping between two context elements: a mapping type string plus references to the
 * mapped element and the own element.
 */
class ContextElementMappingState extends CommonDevelopmentObjectState {

  //members representing own properties
  private String mMappingType = "not_applicable"; //$NON-NLS-1$
  /**
   * Set only by setMappingType, so it tells an explicitly assigned type apart from the
   * "not_applicable" default.
   */
  private boolean mHasMappingType = false;

  //references to related meta data objects
  private ReferenceManager.Reference mMappedElementRef = null;
  private ReferenceManager.Reference mOwnElementRef = null;

/**
 * Compare this object's state with another one of type ContextElementMapping
 * @return true if equal
 */
public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
  if (!super.isEqualTo(object, isRootObject)) {
    return false;
  }
  ContextElementMappingState state = (ContextElementMappingState)object;
  // String.valueOf turns a null type into "null" on both sides, so two null types compare equal
  // and no NullPointerException is thrown. References are not compared here.
  if (!String.valueOf(mMappingType).equals(String.valueOf(state.mMappingType))) {
    return false;
  }
  return true;
}

public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
  super.compareTo(sourceObject,object,compareService,isRootObject);
  ContextElementMappingState state = (ContextElementMappingState)object;
  if (!String.valueOf(mMappingType).equals(String.valueOf(state.mMappingType))) {
    // The delta carries the other state's type converted to the enum, not this object's value.
    compareService.addPropertyDelta(sourceObject, "mappingType", ContextElementMappingTypeEnum.valueOf(state.mMappingType)); //$NON-NLS-1$
  }
}

public Object clone() throws CloneNotSupportedException {
  // No field is copied by hand, so the clone shares its Reference objects with the original.
  return (ContextElementMappingState)super.clone();
}

/**
 * Remove all references to objects not within the set of inner objects.
 * @param innerObjectKeys list of inner object keys
 */
public void removeExternalReferences(ArrayList innerObjectKeys){
  super.removeExternalReferences(innerObjectKeys);

    // Only the own element reference is pruned; the mapped element reference is kept even when it
    // points outside the inner objects.
    if(mOwnElementRef != null) {
      // Unresolvable references are always kept, whatever their key.
      if(!(mOwnElementRef instanceof ReferenceManager.UnresolvableReference)) {
        if(!innerObjectKeys.contains(mOwnElementRef.toReferenceString())) {
          mOwnElementRef = null;
        }
      }
    }
}

/**
 * Notify this object that it is to be assigned a new name.
 * @param clipboardService access and manipulation of clipboard objects
 */
public void refactor(ClipboardService clipboardService){
  // mProxyRef is cleared after use, so the new name is taken from the clipboard service at most
  // once per pending proxy.
  if(mProxyRef!=null){
    setName(clipboardService.getNewName(mProxyRef));
    mProxyRef = null;
  }
  super.refactor(clipboardService);
}

/**
 * refactor references to the objects that are part of the inner objects map if they point to states within the inner objects set.
 * @param innerObjectKeys list of keys of all objects to be refactored
 * @param clipboardService access and manipulation of clipboard objects
 */
public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService){
  super.refactorInnerReferences(innerObjectKeys, clipboardService);

  if (mMappedElementRef != null){
    // Exclusion is checked first: an excluded reference is dropped even when its key is among the
    // inner objects.
    if (clipboardService.isExcluded(mMappedElementRef))
      mMappedElementRef = null;
    else if (innerObjectKeys.contains(mMappedElementRef.toReferenceString()))
      mMappedElementRef = clipboardService.refactor(mMappedElementRef);
  }
  if (mOwnElementRef != null){
    if (clipboardService.isExcluded(mOwnElementRef))
      mOwnElementRef = null;
    else if (innerObjectKeys.contains(mOwnElementRef.toReferenceString()))
      mOwnElementRef = clipboardService.refactor(mOwnElementRef);
  }
}

/**
 * Actual method to check if there are references to be refactored.
 * Only checks external references!
 */
public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference){
  boolean result = super._hasReferencesToRefactor(oldReference);

  if (result)
    return true;

  // Prefix match, so a reference to an object nested below oldReference also counts as needing
  // refactoring.
  if (mMappedElementRef != null)
    if (mMappedElementRef.toReferenceString().startsWith(oldReference.toReferenceString()))
      return true;

  if (mOwnElementRef != null)
    if (mOwnElementRef.toReferenceString().startsWith(oldReference.toReferenceString()))
      return true;

  return false;
}

/**
 * Refactor all references of this state object that point to another MDO using refactoring service.
 * @param refactoringService access to refactoring functions
 */
public void refactorReferences(RefactoringService refactoringService){
  super.refactorReferences(refactoringService);

  if (mMappedElementRef!=null)
    mMappedElementRef = refactoringService.refactor(mMappedElementRef);
  if (mOwnElementRef!=null)
    mOwnElementRef = refactoringService.refactor(mOwnElementRef);
}

public void setReferenceVariable(Relation relation, ReferenceManager.Reference reference){
  String name = relation.getName();
  // The relation names must match the role names in addData and the incoming associations declared
  // on ContextElement.
  if(name.equals("MappedElement")){
    mMappedElementRef = reference;  //$JL-EXC$
  }
  else if(name.equals("OwnElement")){
    mOwnElementRef = reference;  //$JL-EXC$
  }
  else{
    super.setReferenceVariable(relation, reference);
  }
}

  void setMappingType(String value) {
    mMappingType = value;
    mHasMappingType = true; //$JL-EXC$
  }

  String getMappingType() {
    return mMappingType;
  }

  boolean hasMappingType() {
    return mHasMappingType;
  }

  ReferenceManager.Reference getMappedElement() {
    return mMappedElementRef;
  }

  void setMappedElement(ReferenceManager.Reference reference) {
    mMappedElementRef = reference;
  }

  ReferenceManager.Reference getOwnElement() {
    return mOwnElementRef;
  }

  void setOwnElement(ReferenceManager.Reference reference) {
    mOwnElementRef = reference;
  }


public void setProperty(String propertyName, Object value) {
  if(propertyName.equals("mappingType")) {
    // Values the enum does not recognise are ignored without error, and the previous type is kept.
    // A non-String value fails at the cast.
    if(ContextElementMappingTypeEnum.valueOf((String)value) != null) {
      setMappingType((String)value);
    }
  }
  else if(propertyName.equals("name")) {
    setName((String)value);
  }
  else
    super.setProperty(propertyName, value);
}

public void addData(String roleName, Object data) {
  // Unrecognized states are stored under their role before any role matching, so they never reach
  // the reference setters.
  if(data instanceof UnrecognizedState)
    addUnrecognizedData(roleName, data);
  else {
    // Any other data under these roles must be a Reference, or the cast throws ClassCastException.
    if(roleName.equals("MappedElement"))
      setMappedElement((ReferenceManager.Reference)data);
    else if(roleName.equals("OwnElement"))
      setOwnElement((ReferenceManager.Reference)data);
    else
      super.addData(roleName, data);
  }
}
}
