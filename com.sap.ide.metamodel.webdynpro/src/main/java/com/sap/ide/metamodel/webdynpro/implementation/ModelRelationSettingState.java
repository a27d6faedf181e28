/*
 * Holds the stored data of a model relation setting: the inherited setting state plus one
 * reference for the single-valued SettingDefinition association. The reference is filled while
 * loading through addData or setReferenceVariable, and the owning proxy reads and replaces it
 * through the package-local getter and setter. During clipboard paste and refactoring the
 * reference is rewritten in place, while equality, comparison and cloning are left to the
 * superclass.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;

//-------------------------------------------------------------
/**
 * Description Of MetaClass ModelRelationSetting
 *
 */
class ModelRelationSettingState extends AbstractModelSettingState {
  // references
    
    // uni directional association 'SettingDefinition' (RoleName: SettingDefinition)
  private ReferenceManager.Reference mSettingDefinitionRef = null;
    

  /** {@inheritDoc}
   */
  public boolean isEqualTo (DevelopmentObjectState aObject, boolean aSameMetamodel) {
    if (!super.isEqualTo(aObject, aSameMetamodel)) {
      return false;
    }

    
    return true;
  }


  public void compareTo(DevelopmentObject aContainingObject, DevelopmentObjectState aObject, CompareService aCompareService, boolean aSameMetamodel) {
    super.compareTo(aContainingObject, aObject, aCompareService, aSameMetamodel);

  }
  

  /** {@inheritDoc}
   */
  public Object clone() throws CloneNotSupportedException {
    ModelRelationSettingState lState = (ModelRelationSettingState)super.clone();
  
      
    return lState;
  }

  /** {@inheritDoc}
   */
  public void removeExternalReferences(ArrayList aInnerObjectKeys) {
    super.removeExternalReferences( aInnerObjectKeys );
  }



  /** {@inheritDoc}
   */
  public void refactor(ClipboardService aClipboardService) {
    
    // The inherited mProxyRef is consumed once: the name is replaced by the clipboard's new name
    // for it, and the field is cleared so that a later call keeps that name.
    if (mProxyRef != null) {
      setName(aClipboardService.getNewName(mProxyRef));
      mProxyRef = null;
    }

    super.refactor(aClipboardService);
  }


  /** {@inheritDoc}
   */
  public void refactorInnerReferences(ArrayList aInnerObjectKeys, ClipboardService aClipboardService) {
    super.refactorInnerReferences(aInnerObjectKeys, aClipboardService);
    
      
    if (mSettingDefinitionRef != null) {
      // An excluded target drops the reference. Otherwise it is rewritten only when its reference
      // string is among the inner object keys, meaning its target was pasted along with this
      // object; references to anything else stay unchanged.
      if (aClipboardService.isExcluded(mSettingDefinitionRef)) {
        mSettingDefinitionRef = null;
      } else {
        if (aInnerObjectKeys.contains(mSettingDefinitionRef.toReferenceString())) {
          mSettingDefinitionRef = aClipboardService.refactor(mSettingDefinitionRef);
        }
      }
    }
  }


  public boolean _hasReferencesToRefactor(ReferenceManager.Reference aReference) {
    if (super._hasReferencesToRefactor(aReference)) {
      return true;
    }
    

                       
    // This is a prefix match on reference strings, so any stored reference whose string begins
    // with aReference's string counts, not just an exact match.
    if (mSettingDefinitionRef != null && mSettingDefinitionRef.toReferenceString().startsWith(aReference.toReferenceString())) {
      return true;
    }

    return false;
  }


  /** {@inheritDoc}
   */
  public void refactorReferences(RefactoringService aRefactoringService) {
    super.refactorReferences(aRefactoringService);
      
  
    if (mSettingDefinitionRef != null) {
      // A null reference stays null; a non-null one is replaced by whatever the refactoring
      // service returns for it.
      mSettingDefinitionRef = aRefactoringService.refactor(mSettingDefinitionRef);
    }
  }

  
  public void setReferenceVariable(Relation aRelation, ReferenceManager.Reference aRef) {
    // The relation name selects the field; every other relation goes to the superclass.
    if (aRelation.getName().equals("SettingDefinition")) {
      mSettingDefinitionRef = aRef;
    } else {
      super.setReferenceVariable(aRelation, aRef);
    }
  }
  
  // package local methods
  
  // getter and setter for internal use by implementation classes

  ReferenceManager.Reference getSettingDefinition () {
    // The proxy may find an UnresolvableReference here and swap it for a resolved reference, or
    // the other way round, when it reads the association.
    return mSettingDefinitionRef;
  }
  void setSettingDefinition (ReferenceManager.Reference aRef) {
    mSettingDefinitionRef = aRef;
  }
  

  public void setProperty(String aName, Object aValue) {
    super.setProperty(aName, aValue);
  }

  public void addData(String aRoleName, Object aData) {
    // UnrecognizedState is checked before the role name, so unknown data under any role, including
    // SettingDefinition, is set aside rather than cast to a Reference.
    if (aData instanceof UnrecognizedState) {
      // unknown metaattribute
      addUnrecognizedData(aRoleName, aData);
    } else if (aRoleName.equals("SettingDefinition")) {
      setSettingDefinition((ReferenceManager.Reference)aData);
    } else {
      super.addData(aRoleName, aData);
    }
  }
}
