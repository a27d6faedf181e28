package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

// ----------------------------------------------------------------------------
/**
 *    class CheckBoxState
 *    ---------------------------------------------------------------------------
 *    State class for MDO-class 'CheckBox'
 *    ---------------------------------------------------------------------------
 */
class CheckBoxState extends SelectionControlState {
  // Service-methods
  // ----------------------------------------------------------------------------
  public boolean isEqualTo(DevelopmentObjectState pObject, boolean pCompareProperties) {
    // CheckBox adds no fields, so equality is decided entirely by SelectionControlState.
    if (!super.isEqualTo(pObject, pCompareProperties))
      return false;

    return true;
  } // end of isEqualTo(DevelopmentObjectState, boolean)

  public void compareTo(DevelopmentObject pParent, DevelopmentObjectState pObject, CompareService pCompareService,
    boolean pCompareProperties) {

    super.compareTo(pParent, pObject, pCompareService, pCompareProperties);

    return;
  } // end of compareTo(DevelopmentObject, DevelopmentObjectState, CompareService, boolean)

  // ----------------------------------------------------------------------------
  // Methods for deep cloning
  // ----------------------------------------------------------------------------
  public Object clone() throws CloneNotSupportedException {
    // super.clone() does the deep copy; there are no CheckBox-only inner states to clone here.
    CheckBoxState lObject = (CheckBoxState)super.clone();

    return lObject;
  } // end of clone()

  // ----------------------------------------------------------------------------
  // Methods for removing references to external objects
  // ----------------------------------------------------------------------------
  public void removeExternalReferences(ArrayList pOuterObjectKeys) {
    super.removeExternalReferences(pOuterObjectKeys);

    return;
  } // end of removeExternalReferences(ArrayList)

  // ----------------------------------------------------------------------------
  // Methods for refactoring
  // ----------------------------------------------------------------------------
  public void refactor(ClipboardService pClipboardService) {
    // If this object has a proxy-reference then set the refactored name
    if (mProxyRef != null) {
      // The new name is taken before mProxyRef is cleared; the reference is used only once.
      setName(pClipboardService.getNewName(mProxyRef));
      // Clearing the reference makes a second refactor call keep the name it has already been
      // given.
      mProxyRef = null;
    }

    // The name is set first, then the super-class refactors its own parts.
    super.refactor(pClipboardService);

    return;
  } // end of refactor(ClipboardService)

  public void refactorInnerReferences(ArrayList pValidInnerKeys, ClipboardService pClipboardService) {
    super.refactorInnerReferences(pValidInnerKeys, pClipboardService);
    return;
  } // end of refactorInnerReferences(ArrayList, ClipboardService)

  public boolean _hasReferencesToRefactor(ReferenceManager.Reference pOldRef) {
    if (super._hasReferencesToRefactor(pOldRef))
      return true;

    return false;
  } // end of _hasReferencesToRefactor(Reference)

  public void refactorReferences(RefactoringService pRefactoringService) {
    super.refactorReferences(pRefactoringService);

    return;
  } // end of refactorReferences(RefactoringService)

  // ----------------------------------------------------------------------------
  // Deep data-access methods
  // ----------------------------------------------------------------------------
  // Modification-methods
  public void setProperty(String pPropertyName, Object pNewValue) {
    super.setProperty(pPropertyName, pNewValue);

    return;
  } // end of setProperty(String, Object)

  public void addData(String pRoleName, Object pObject) {
    // Unrecognized states are kept aside whatever their role, so data that cannot be read is
    // preserved rather than passed to the super-class.
    if (pObject instanceof UnrecognizedState)
      addUnrecognizedData(pRoleName, pObject);
    else
      super.addData(pRoleName, pObject);

    return;
  } // end of addData(String, Object)

} // end of class CheckBoxState
