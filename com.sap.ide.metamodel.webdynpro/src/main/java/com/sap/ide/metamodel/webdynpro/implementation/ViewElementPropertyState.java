/*
 * Holds the data of a view element property: a string value with a flag recording whether it is
 * set, and the reference behind the "Definition" association. Setting the value to null unsets it,
 * clearing both fields. The other methods keep the Definition reference in step with comparison,
 * clipboard paste and refactoring, each delegating first or last to the inherited state.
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

/**
 * Holds the non inherited structural features of ViewElementProperty. Take a look
 * at {@link com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElementProperty} for a detailed description of them.
 */

class ViewElementPropertyState 
  extends AbstractViewElementPropertyState {

  public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
    ViewElementPropertyState lState;

    if(!(super.isEqualTo(object, isRootObject))) {
      return false;
    }

    lState = (ViewElementPropertyState)object;

		// Attribute "value"
		if(!(String.valueOf(mValue).equals(String.valueOf(lState.mValue)))) {
			return false;
		}

    return true;
  }

  public void compareTo(
    DevelopmentObject sourceObject,
    DevelopmentObjectState object, 
    CompareService compareService, 
    boolean isRootObject) {

    ViewElementPropertyState lState;

    super.compareTo(sourceObject, object, compareService, isRootObject);

    lState = (ViewElementPropertyState)object;

		// Attribute "value"
		if(!(String.valueOf(mValue).equals(String.valueOf(lState.mValue)))) {
			// The recorded delta carries the value from the other state.
			compareService.addPropertyDelta(sourceObject, "value",  lState.mValue);
		}
  }
  
  public Object clone() throws CloneNotSupportedException {
    ViewElementPropertyState lState;

    lState = (ViewElementPropertyState)super.clone();
		
    return lState;
  }

  public void removeExternalReferences(ArrayList innerObjectKeys) { 
    super.removeExternalReferences(innerObjectKeys);
  }

  public void refactor(ClipboardService clipboardService) {
    // mProxyRef is inherited. When it is set, the name is replaced by the clipboard's new name and
    // the field is cleared before the superclass refactors.
    if(mProxyRef != null) {
      // inner object 
      String lName = clipboardService.getNewName(mProxyRef); 
      setName(lName);
      mProxyRef = null;   
    }      
    super.refactor(clipboardService);
  }    
  
  public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
    super.refactorInnerReferences(innerObjectKeys, clipboardService);
    
    if(mDefinitionRef != null) {
      // An excluded target drops the reference. A target among the inner object keys is rewritten
      // through the clipboard. Any other reference is kept.
      if(clipboardService.isExcluded(mDefinitionRef)) {
        mDefinitionRef = null;
      }
      else if(innerObjectKeys.contains(mDefinitionRef.toReferenceString())) {
        mDefinitionRef = clipboardService.refactor(mDefinitionRef);
      }
    }
  }

  public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
    if(super._hasReferencesToRefactor(oldReference)) { 
      return true;
    }    

    // This is a prefix match: any reference whose string begins with the old reference's string
    // counts.
    if(mDefinitionRef != null && (mDefinitionRef.toReferenceString().startsWith(oldReference.toReferenceString()))) { 
      return true;
    } 
    
    return false;
  }

  public void refactorReferences(RefactoringService refactoringService) {
    super.refactorReferences(refactoringService);
    if(mDefinitionRef != null) {
      mDefinitionRef = refactoringService.refactor(mDefinitionRef);
    }
  }
  
  public void setReferenceVariable(Relation relation, ReferenceManager.Reference reference) {
    // Only the Definition relation is stored here; others go to the superclass.
    if(relation.getName().equals("Definition")) {
      mDefinitionRef = reference;
      return;
    }
    
    super.setReferenceVariable(relation, reference);
  }
   
  void setValue(java.lang.String value){
		// Handle "UNSET" case before updating in memory
		if(value == null) {
			unsetValue();
		}
		else {
			mValue = value;
			mHasValue = true;
		}
	}

	String getValue(){
		return mValue;
	}

	boolean hasValue(){
		return mHasValue;
	}

	void unsetValue(){
		mValue = null;
		mHasValue = false;
	}
  
  ReferenceManager.Reference getDefinition() {
    return mDefinitionRef; 
  } 

  void setDefinition(ReferenceManager.Reference reference) {
    mDefinitionRef = reference;  
  } 
  
  public void setProperty(String propertyName, Object value) {
    if(propertyName.equals("value")) {
      // The cast expects a String or null for "value".
      setValue((java.lang.String)value);
      return;
    }
    
    super.setProperty(propertyName, value);
  }
  
  public void addData(String roleName, Object data) {
    // Unrecognized data is kept aside whatever the role name is, before Definition is checked.
    if(data instanceof UnrecognizedState) {
      this.addUnrecognizedData(roleName, data);
      return;
    }
    
	if(roleName.equals("Definition")) {
      this.setDefinition((ReferenceManager.Reference)data);
      return;
    }
    
    super.addData(roleName, data);
  }
  
	private java.lang.String mValue = null; 
	/**
	 * Tells an explicitly set value from one never set or unset; setValue and unsetValue keep it
	 * in step with mValue.
	 */
	private boolean mHasValue = false;
  
  private ReferenceManager.Reference mDefinitionRef = null;
   

}
