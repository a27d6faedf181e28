package com.sap.ide.metamodel.dictionary.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectState;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

/**
 * MSSQL extension - inner class; represents one property of an MSSQL
 * table; (state class)
 */
class DtMssqlTablePropertyState
  extends CommonDevelopmentObjectState
{


  /**
   * Checks if the current object is equal to another object.
   *
   * @param   objectParam  The object with which the current object is
   *                       compared.
   * @param   isRootObject Flag if the current object is the root object
   *                       of a comparison.
   * @return  <code>true</code> if the current object is equal to the
   *          other object.
   */
  public boolean isEqualTo(DevelopmentObjectState objectParam,
		   boolean isRootObject)
  {
		// call corresponding super class method
	if (super.isEqualTo(objectParam, isRootObject) == false) {
	  // The cast below only runs after the base class has accepted the other state.
	  return false;
	}
	// cast to correct class type
	DtMssqlTablePropertyState object =
	  (DtMssqlTablePropertyState) objectParam;
	// A null text and the literal text "null" compare as equal, because String.valueOf renders
	// both as "null".
	if (String.valueOf(mText).equals(String.valueOf(object.mText)) == false) {
	  return false;
	}
    return true;
  }


  /**
   * Compares an object to this one and reports all differences.
   *
   * @param sourceObject  The root source object of the comparison
   * @param targetObject  The target object to compare the current one with
   * @param compareService The compare service which receives all
   *                      differences found.
   */
  public void compareTo(                    DevelopmentObject      sourceObject,
                                            DevelopmentObjectState targetObject,
                                            CompareService         compareService,
                                            boolean                isRootObject)
  {
    // call super method
    super.compareTo(sourceObject, targetObject, compareService, isRootObject);
    // cast the object to be compared
    DtMssqlTablePropertyState object = (DtMssqlTablePropertyState)targetObject;
    // A delta is reported only when the rendered texts differ, and it holds the target's raw text,
    // which may be null.
    if (String.valueOf(mText).equals(String.valueOf(object.mText)) == false) {
      compareService.addPropertyDelta(sourceObject, "text", object.mText);
    }
  }



  /**
   * Creates and returns a copy of this object.
   *
   * @return  A clone of this instance.
   *
   * @exception  CloneNotSupportedException  If the object's class does
   *               not support the {@code Cloneable} interface.
   */
  public Object clone()
    throws CloneNotSupportedException
  {
    // call super method
    DtMssqlTablePropertyState clone = (DtMssqlTablePropertyState)super.clone();
    // Inherited clone copies the text fields; the strings are immutable, so the copies can share
    // them.
    return clone;
  }


  /**
   * Removes the references of the objects to external objects.
   *
   * @param innerObjects List of all inner objects.
   */
  public void removeExternalReferences(ArrayList innerObjects)
  {
    // call super method
    super.removeExternalReferences(innerObjects);
  }


  /**
   * Refactors all references to and in this object.
   *
   * @param clipboardService The clipboard service to use for the refactoring
   */
  public void refactor(ClipboardService clipboardService)
  {
    // take the new name for the proxy reference and drop the reference
    if (mProxyRef != null) {
      // The new name has to be set before super.refactor, which rebuilds the owner aggregation key
      // from it.
      setName(clipboardService.getNewName(mProxyRef));
      // Dropping the reference stops a second refactor from renaming again.
      mProxyRef = null;
    }
    // refactor the own object key for the owner aggregations
    super.refactor(clipboardService);

  }


  /**
   * Refactors the inner references after refactoring this object.<br>
   * The references are calculated from the inner references of all inner objects.
   *
   * @param innerObjects  List of all inner objects.
   * @param clipboardService The clipboard service to use for the refactoring.
   */
  public void refactorInnerReferences(ArrayList innerObjects, ClipboardService clipboardService)
  {
    // call super method
    super.refactorInnerReferences(innerObjects, clipboardService);
  }


  /**
   * Checks if the data state has references to a given reference.
   * <i>(Relevant for reference-based Refactoring services).</i>
   *
   * @param oldReference The reference to search for references to.
   * @return <code>true</code> if the data state contains a reference to <code>oldReference</code>,
   *         <code>false</code> otherwise.
   */
  public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference)
  {
    // No references of its own; the result is always the base-class answer.
    boolean hasReferences = false;
    // get references of the super class and check them
    if (super._hasReferencesToRefactor(oldReference) == true) {
      return true;
    }
    return hasReferences;
  }


  /**
   * Refactors all references (e.g. to relations) as needed when moving/copying objects around.
   * <i>(Relevant for reference-based Refactoring services).</i><br>
   *
   * The references are modified during this call as needed
   *
   * @param refactoringService The refactoring service which is used to do the refactoring
   */
  public void refactorReferences(RefactoringService refactoringService)
  {
    // refactor references of the super class
    super.refactorReferences(refactoringService);
  }



/* Text *********************************************** */

  /*** Concrete Messaging Attribute - optional *******/
  private /*unsynchronized*/ String mText = null;
  /**
   * true exactly when mText is non-null; setText and unsetText keep the two fields in step.
   */
  private /*unsynchronized*/ boolean mHasText = false;

    /**
     * Sets the text of the property
     *
     */
  /*package*/ void setText(String text)
  {
    // null clears the text through unsetText, which also resets the flag.
    if(text == null) {
      unsetText();
    }
    else {
      mText = text;
      mHasText = true;
    }
  }

  /**
   * Returns the text of the property
   *
   * @return the text of the property
   */
  /*package*/ String getText()
  {
    return mText;
  }

  /*package*/ boolean hasText()
  {
    return mHasText;
  }

  /*package*/ void unsetText()
  {
    mText = null;
    mHasText = false;
  }


  /**
   * Internal method to set a property during import from clipboard.
   * <i>(For internal use only!)</i>
   *
   * All properties of the DevelopmentObjectState must be registered here to allow the import of CLIPBOARD data.
   *
   * Child object references are set via addData
   *
   * @param propertyName  Name of the property.
   * @param value value of the property. The data types are "Java object" types.
   */
  public void setProperty(String propertyName, Object value)
  {
    // setting name as properties from the CommonDevelopmentObjcet are registered in the CommonDevelopmentObjectState
        if (propertyName.equals("name")) {
            // The state's own setName is used for "name" during clipboard import.
            setName((String)value);
        }
        else if (propertyName.equals("text")) {
            // Throws ClassCastException when the value is neither a String nor null.
            setText((String)value);
        }
        // if property name was not recognized, call base class
        else {
            // Unknown property names are left to the base class.
            super.setProperty(propertyName, value);
        }
  }



  /**
   * Internal method (only used for import from CLIPBOARD).
   *
   * Unrecognized attributes are added via this method.
   *
   * All child objects (non-properties) are added via this method.
   *
   * @param roleName name of the child role.
   * @param data data state to add.
   */
  public void addData(String roleName, Object data)
  {
      // Unrecognized clipboard data is kept rather than dropped; real child states go through the
      // base role handling.
      if(data instanceof UnrecognizedState) {
          // add the unrecognized data if any
          addUnrecognizedData(roleName, data);
      }
      else {
          super.addData(roleName, data);
      }
  }

}
