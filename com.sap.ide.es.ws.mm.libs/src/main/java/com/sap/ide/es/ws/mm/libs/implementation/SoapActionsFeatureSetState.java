/*
 * State holder for a SoapActionsFeatureSet that declares no fields of its own. Equality,
 * comparison, cloning, reference handling and property setting all pass straight to
 * FeatureSetState. Only refactor and addData add a step before the superclass.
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

class SoapActionsFeatureSetState
  extends FeatureSetState
{

    public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
        if (!super.isEqualTo(object, isRootObject)) return false;
        
  			return true;
    }

    public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
        super.compareTo(sourceObject, object, compareService, isRootObject);
    }

  /**
   * This class declares no fields, so nothing is copied beyond what the superclass clone produces.
   */
  public Object clone() throws CloneNotSupportedException {

		SoapActionsFeatureSetState lState = (SoapActionsFeatureSetState) super.clone();

		return lState;
	}

    public void removeExternalReferences(ArrayList innerObjectKeys) {
    super.removeExternalReferences(innerObjectKeys);
		

  }

  /**
   * When mProxyRef is set, the name is replaced by the new name the clipboard service gives for
   * that proxy. mProxyRef is then cleared, so a repeated call does not rename again. The
   * superclass refactor runs in every case.
   */
  public void refactor(ClipboardService clipboardService){
    if (mProxyRef != null) {
      setName(clipboardService.getNewName(mProxyRef));
      mProxyRef = null;
    }

    super.refactor(clipboardService);
  }

  public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService){
		super.refactorInnerReferences(innerObjectKeys, clipboardService);

  }

    public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
    
		if (super._hasReferencesToRefactor(oldReference)) return true;

		return false;
	}

  public void refactorReferences(RefactoringService refactoringService){
		super.refactorReferences(refactoringService);

  }


  public void setProperty(String propertyName, Object value) {
        super.setProperty(propertyName, value);
    }

  /**
   * UnrecognizedState data is routed to addUnrecognizedData. All other data goes to the
   * superclass.
   */
  public void addData(String roleName, Object data) {
        if (data instanceof UnrecognizedState){
            addUnrecognizedData(roleName, data);
        }
        else{
            super.addData(roleName, data);
        }
    }
}
