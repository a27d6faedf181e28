/*
 * Holds the state of a configuration property: the inherited state plus one reference for the
 * "ConfigModelProperty" association. The reference is set from the proxy, through the generic
 * setReferenceVariable, or through addData during loading. Clipboard and refactoring passes may
 * clear it or replace it. The "name" property is routed to setName, and everything else goes to
 * the superclass.
 */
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

import java.util.ArrayList;

abstract class ConfigPropertyState extends CommonDevelopmentObjectState {
  private ReferenceManager.Reference mConfigModelPropertyRef = null;

  public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
    if (!super.isEqualTo(object, isRootObject)) {
      return false;
    }
    return true;
  }

  public void compareTo(
    DevelopmentObject sourceObject,
    DevelopmentObjectState object,
    CompareService compareService,
    boolean isRootObject) {
    super.compareTo(sourceObject, object, compareService, isRootObject);
  }

  public Object clone() throws CloneNotSupportedException {
    // Adds no copying of its own, so the reference field ends up exactly as super.clone leaves it.
    return (ConfigPropertyState) super.clone();
  }

  public void removeExternalReferences(ArrayList innerObjectKeys) {
    super.removeExternalReferences(innerObjectKeys);
  }

  public void refactor(ClipboardService clipboardService) {
    // The new name is applied once, while mProxyRef is set, before the superclass pass.
    if (mProxyRef != null) {
      setName(clipboardService.getNewName(mProxyRef));
      mProxyRef = null;
    }
    super.refactor(clipboardService);
  }

  public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
    super.refactorInnerReferences(innerObjectKeys, clipboardService);
    // An excluded reference is cleared. Otherwise it is swapped for the clipboard service's result
    // only when its string is in innerObjectKeys; any other reference is kept.
    if (mConfigModelPropertyRef != null)
       if (clipboardService.isExcluded(mConfigModelPropertyRef))
          mConfigModelPropertyRef = null;
      else {
          if (innerObjectKeys.contains(mConfigModelPropertyRef.toReferenceString())) {
             ReferenceManager.Reference newReference = clipboardService.refactor(mConfigModelPropertyRef);
             mConfigModelPropertyRef = newReference;
          }
       }
  }

  public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference){
    if (super._hasReferencesToRefactor(oldReference))
       return true;
    if (mConfigModelPropertyRef != null)
        if (mConfigModelPropertyRef.toReferenceString().startsWith(oldReference.toReferenceString()))
              return true;
    return false;
  }
  
 
  
  public void refactorReferences(RefactoringService refactoringService) {
    super.refactorReferences(refactoringService);
    if (mConfigModelPropertyRef != null) {
      // The stored reference is replaced by whatever the refactoring service returns.
      mConfigModelPropertyRef = refactoringService.refactor(mConfigModelPropertyRef);
    }
   }

  public void setReferenceVariable(Relation relation, ReferenceManager.Reference reference) {
    // Only the "ConfigModelProperty" relation is stored here; every other relation goes to the
    // superclass.
    if (relation.getName().equals("ConfigModelProperty")) {
      mConfigModelPropertyRef = reference;
    }
    else
    super.setReferenceVariable(relation, reference);
  }
  
  ReferenceManager.Reference getConfigModelProperty() {
    return mConfigModelPropertyRef;
  }
  
  void setConfigModelProperty(ReferenceManager.Reference reference) {
    mConfigModelPropertyRef = reference;
  }

  public void setProperty(String propertyName, Object value) {
    // Only "name" is handled here, through setName.
    if (propertyName.equals("name")) {
      setName((String)value);
    }
    else
      super.setProperty(propertyName, value);
  }

  public void addData(String roleName, Object data) {
    // Unrecognized data is checked before the role. For "ConfigModelProperty" the data must be a
    // Reference or the cast fails, and a later call for the same role overwrites the earlier value
    // instead of adding to it.
    if (data instanceof UnrecognizedState)
        addUnrecognizedData(roleName, data);
    else if (roleName.equals("ConfigModelProperty"))
       setConfigModelProperty((ReferenceManager.Reference) data);
    else
       super.addData(roleName, data);
  }

}
