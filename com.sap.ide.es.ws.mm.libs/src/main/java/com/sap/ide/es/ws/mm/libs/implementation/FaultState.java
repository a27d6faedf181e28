package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

//english description for start
/**
 *
 * @see {@link com.sap.ide.es.ws.mm.libs.interfacedescription.Fault}
 */
//english description for end
class FaultState extends ComplexTypeReferenceState {

  // english description for start
  /**
   *  @see com.sap.ide.metamodel.core.DevelopmentObjectState#isEqualTo(com.sap.ide.metamodel.core.DevelopmentObjectState, boolean)
   */
  // english description for end
  public boolean isEqualTo(DevelopmentObjectState aState, boolean aIndependentChildren) {

    if (!super.isEqualTo(aState, aIndependentChildren))
      return false;
    return true;
  }

  // english description for start
  /**
   *  @see com.sap.ide.metamodel.core.DevelopmentObjectState#compareTo(com.sap.ide.metamodel.general.DevelopmentObject, com.sap.ide.metamodel.core.DevelopmentObjectState, com.sap.ide.metamodel.core.compare.CompareService, boolean)
   */
  // english description for end
  @Override
  public void compareTo(
      DevelopmentObject aSourceObject,
      DevelopmentObjectState aBaseState,
      CompareService aCompareService,
      boolean aIndependentChildren) {

    super.compareTo(aSourceObject, aBaseState, aCompareService, aIndependentChildren);
  }

  // english description for start
  /**
   *  @see java.lang.Object#clone()
   */
  // english description for end
  public Object clone() throws CloneNotSupportedException {
    // FaultState adds no fields, so the superclass clone is the complete copy.
    FaultState lState = (FaultState) super.clone();
    return lState;
  }

  // english description for start
  /**
   *  @see com.sap.ide.metamodel.core.DevelopmentObjectState#removeExternalReferences(java.util.ArrayList)
   */
  // english description for end
  @Override
  public void removeExternalReferences(ArrayList aInnerKeys) {

    super.removeExternalReferences(aInnerKeys);
  }

  // english description for start
  /**
   * Update the internal references of these data object in the clipboard.
   */
  // english description for end
   public void refactor(com.sap.ide.metamodel.core.clipboard.ClipboardService aClipboardService)  {
     if(mProxyRef != null) {
       // The clipboard may assign a new name to the copied proxy; the reference is cleared so the
       // rename is applied once.
       this.setName(aClipboardService.getNewName(mProxyRef));
       mProxyRef = null;
     }
    super.refactor(aClipboardService);
  }

  // english description for start
  /**
   *  @see com.sap.ide.metamodel.core.DevelopmentObjectState#refactorInnerReferences(java.util.ArrayList, com.sap.ide.metamodel.core.clipboard.ClipboardService)
   */
  // english description for end
  @Override
  public void refactorInnerReferences(ArrayList someInnerObjects, ClipboardService aClipboardService) {
    super.refactorInnerReferences(someInnerObjects, aClipboardService);
  }

  // english description for start
  /**
   *  @see com.sap.ide.metamodel.core.DevelopmentObjectState#_hasReferencesToRefactor(com.sap.ide.metamodel.core.service.ReferenceManager.Reference)
   */
  // english description for end
  @Override
  public boolean _hasReferencesToRefactor(ReferenceManager.Reference aReference) {
    if (super._hasReferencesToRefactor(aReference)) {
      return true;
    }

    return false;
  }

  // english description for start
  /**
   *  @see com.sap.ide.metamodel.core.DevelopmentObjectState#refactorReferences(com.sap.ide.metamodel.core.refactoring.RefactoringService)
   */
  // english description for end
  @Override
  public void refactorReferences(RefactoringService aRefactoringService) {
    super.refactorReferences(aRefactoringService);
  }

  // english description for start
  /**
   *  @see com.sap.ide.metamodel.core.DevelopmentObjectState#setProperty(java.lang.String, java.lang.Object)
   */
  // english description for end
  @Override
  public void setProperty(String aRoleName, Object aValue) {
    super.setProperty(aRoleName, aValue);
  }

  // english description for start
  /**
   *  @see com.sap.ide.metamodel.core.DevelopmentObjectState#addData(java.lang.String, java.lang.Object)
   */
  // english description for end
  @Override
  public void addData(String aRoleName, Object aData) {
    // Data this state type does not recognise is kept aside as unrecognised data instead of
    // passing to the superclass, so it is preserved without being interpreted.
    if (aData instanceof UnrecognizedState) {
      addUnrecognizedData(aRoleName, aData);
    }
    else {
      super.addData(aRoleName, aData);
    }
  }
}
