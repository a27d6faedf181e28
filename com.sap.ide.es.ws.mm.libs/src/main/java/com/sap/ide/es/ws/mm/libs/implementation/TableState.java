/*
 * Keeps a table type's data on top of TypeState: an optional line type reference and an optional
 * SOAP extension table, both single children filled in by addData. Clone,
 * removeExternalReferences, refactor and refactorInnerReferences run the inherited step, then
 * apply the same step to the line type and then the extension, skipping whichever is null.
 * Equality, comparison and the reference checks pass straight to TypeState.
 */
package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;

class TableState extends TypeState {

  /**
   * Null until addData or setLineType sets it; refactor puts it back to null when the clipboard
   * service excludes it.
   */
  private TypeReferenceState mLineType = null;
  private SoapExtensionTableState mSoapExtensionTable = null;

	/**
	* Compare this instance with the given instance for equality of their attributes and children.
	*/
	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
		// Only the inherited attributes decide the result; the line type and the extension are not
		// compared here.
		if (!super.isEqualTo(object, isRootObject))
			return false;

		return true;

	}

	/**
	* Compare this instance with the given instance and store the differences in a compare service.
	*/
	public void compareTo(DevelopmentObject sourceObject,
	                      DevelopmentObjectState object,
	                      CompareService compareService,
	                      boolean isRootObject) {
		super.compareTo(sourceObject, object, compareService, isRootObject);

  }

  public Object clone() throws CloneNotSupportedException {
    // Each present child is cloned, so the copy and this state do not share the line type or the
    // extension.
    TableState lState = (TableState) super.clone();

    if (mLineType != null)
      lState.mLineType = (TypeReferenceState) mLineType.clone();
      
    if (mSoapExtensionTable != null)
      lState.mSoapExtensionTable = (SoapExtensionTableState) mSoapExtensionTable.clone();

    return lState;
  }


  public void removeExternalReferences(ArrayList innerObjectKeys) {
    super.removeExternalReferences(innerObjectKeys);

    if (mLineType != null)
      mLineType.removeExternalReferences(innerObjectKeys);

    if (mSoapExtensionTable != null)
      mSoapExtensionTable.removeExternalReferences(innerObjectKeys);
  }
  
  public void refactor(ClipboardService clipboardService) {
    // Takes the clipboard's new name for the pending proxy reference and clears the reference, so
    // a repeated call keeps the name.
    if (mProxyRef != null) {
      setName(clipboardService.getNewName(mProxyRef));
      mProxyRef = null;
    }
    super.refactor(clipboardService);

    // An excluded line type is dropped rather than refactored, which leaves the table without one;
    // the extension is treated the same way below.
    if (mLineType != null) {
      if (clipboardService.isExcluded(mLineType.getProxyReference()))
        mLineType = null;
      else
        mLineType.refactor(clipboardService);
    }

    if (mSoapExtensionTable != null) {
      if (clipboardService.isExcluded(mSoapExtensionTable.getProxyReference()))
        mSoapExtensionTable = null;
      else
        mSoapExtensionTable.refactor(clipboardService);
    }
  }


  public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
    super.refactorInnerReferences(innerObjectKeys, clipboardService);

    // The line type is handled before the extension, matching the order used in
    // removeExternalReferences and refactor.
    if (mLineType != null)
      mLineType.refactorInnerReferences(innerObjectKeys, clipboardService);

    if (mSoapExtensionTable != null)
      mSoapExtensionTable.refactorInnerReferences(innerObjectKeys, clipboardService);
  }


  public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
    if (super._hasReferencesToRefactor(oldReference))
      return true;

    return false;
  }

  public void refactorReferences(RefactoringService refactoringService) {
    super.refactorReferences(refactoringService);

  }


  public void setReferenceVariable(Relation relation, ReferenceManager.Reference reference) {
    super.setReferenceVariable(relation, reference);
  }

  /**
   * Replaces any earlier line type, and passing null clears it.
   */
  void setLineType(TypeReferenceState state) {
    mLineType = state;
  }

  TypeReferenceState getLineType() {
    return mLineType;
  }

  void setSoapExtensionTable(SoapExtensionTableState state) {
    mSoapExtensionTable = state;
  }

  SoapExtensionTableState getSoapExtensionTable() {
    return mSoapExtensionTable;
  }

  
  public void setProperty(String propertyName, Object value) {
    super.setProperty(propertyName, value);
  }

  /**
   * A "LineType" item must be a TypeReferenceState and a "SoapExtensionTable" item a
   * SoapExtensionTableState, or the cast throws ClassCastException. A second item under either
   * role replaces the first.
   */
  public void addData(String roleName, Object data) {
    if (data instanceof UnrecognizedState)
      addUnrecognizedData(roleName, data);
    else if (roleName.equals("LineType"))
      setLineType((TypeReferenceState) data);
    else if (roleName.equals("SoapExtensionTable"))
      setSoapExtensionTable((SoapExtensionTableState) data);
    else
      super.addData(roleName, data);
  }
}
