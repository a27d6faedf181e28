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
 * MSSQL extension - inner class; represents one SQL text of a view;
 * (state class)
 */
class DtMssqViewPropertyState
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
	  // A false result from the base comparison stops here, before the cast, so the cast below
	  // only runs once the base class has accepted the other state.
	  return false;
	}
	// cast to correct class type
	DtMssqViewPropertyState object =
	  (DtMssqViewPropertyState) objectParam;
	// String.valueOf turns a null text into the four-letter string "null", so two unset texts
	// count as equal, and an unset text also equals a stored text that literally reads "null".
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
    DtMssqViewPropertyState object = (DtMssqViewPropertyState)targetObject;
    // Same null-to-"null" mapping as in isEqualTo; a delta is reported only when the rendered
    // strings differ, and it carries the target's raw value, which may be null.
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
    DtMssqViewPropertyState clone = (DtMssqViewPropertyState)super.clone();
    // The text fields are copied by the inherited clone; String is immutable, so sharing the
    // reference between the copies is harmless.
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
      // The proxy reference must be resolved to its new name before super.refactor runs, because
      // the base step rebuilds the owner aggregation key from the name.
      setName(clipboardService.getNewName(mProxyRef));
      // Clearing the reference makes a repeated refactor call skip the rename step.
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
    // This class adds no references of its own, so the answer is always the base-class result.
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
   * mHasText records whether a text was set; it is true exactly when mText is non-null, because
   * setText and unsetText change the two fields together.
   */
  private /*unsynchronized*/ boolean mHasText = false;

    /**
     * SQL text of an MSSQL view
     *
     */
  /*package*/ void setText(String text)
  {
    // A null argument goes through unsetText, so mText and mHasText never disagree.
    if(text == null) {
      unsetText();
    }
    else {
      mText = text;
      mHasText = true;
    }
  }

  /**
   * Returns the SQL text of an MSSQL view
   *
   * @return the SQL text of an MSSQL view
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
            // "name" is handled here rather than in the base setProperty so the state's own
            // setName is used during clipboard import.
            setName((String)value);
        }
        else if (propertyName.equals("text")) {
            // The value must be a String or null; any other type throws ClassCastException.
            setText((String)value);
        }
        // if property name was not recognized, call base class
        else {
            // Any other property name, including an unknown one, is passed to the base class.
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
      // Unknown clipboard content is kept as unrecognized data so it survives the import;
      // everything else goes to the base handling for child roles.
      if(data instanceof UnrecognizedState) {
          // add the unrecognized data if any
          addUnrecognizedData(roleName, data);
      }
      else {
          super.addData(roleName, data);
      }
  }

}
