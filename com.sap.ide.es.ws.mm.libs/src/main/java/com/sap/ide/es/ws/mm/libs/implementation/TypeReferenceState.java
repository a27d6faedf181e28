/*
 * Base state for type references. It declares no fields and adds only the mapping of the "name"
 * property onto setName. Its tree operations are empty because there are no child states to visit,
 * and refactor only applies a pending clipboard rename.
 */
package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

abstract class TypeReferenceState extends DevelopmentObjectState {

	/**
	* Compare this instance with the given instance for equality of their attributes and children.
	*/
	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
		if (!super.isEqualTo(object, isRootObject))
			return false;

		return true;

	}

	/**
	 * Records no differences and does not call the inherited compareTo either.
	 */
	public void compareTo(DevelopmentObject sourceObject,
	                      DevelopmentObjectState object,
	                      CompareService compareService,
	                      boolean isRootObject) {
  }

  public Object clone() throws CloneNotSupportedException {
    TypeReferenceState lState = (TypeReferenceState) super.clone();
    return lState;
  }


  public void removeExternalReferences(ArrayList innerObjectKeys) {
  }
  
  /**
   * Takes the clipboard's new name for the pending proxy reference, then clears the reference so
   * later calls keep that name. Without a pending reference nothing changes, and no inherited
   * refactor runs.
   */
  public void refactor(ClipboardService clipboardService) {
    if (mProxyRef != null) {
      setName(clipboardService.getNewName(mProxyRef));
      mProxyRef = null;
    }
  }


  public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
  }


  public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
    return false;
  }

  public void refactorReferences(RefactoringService refactoringService) {
  }


  /**
   * Only "name" is handled here, and its value must then be a String or the cast throws. Every
   * other property goes to DevelopmentObjectState.
   */
  public void setProperty(String propertyName, Object value) {
    if (propertyName.equals("name"))
      setName((String) value);
    else
      super.setProperty(propertyName, value);
  }

  /**
   * Unrecognized data is set aside under its role, and everything else goes to the base class.
   */
  public void addData(String roleName, Object data) {
    if (data instanceof UnrecognizedState)
      addUnrecognizedData(roleName, data);
    else
      super.addData(roleName, data);
  }
}
