package com.sap.ide.metamodel.dictionary.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.service.ReferenceManager.Reference;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;

import java.util.ArrayList;

/**
 * State of a DB2 UDB OS/390 view property, with no own attributes beyond those of
 * CommonDevelopmentObjectState.
 */
class DtDb2UdbOs390ViewPropertyState
extends CommonDevelopmentObjectState
{

  //=== Common methods:


  /**
  * Compares this state with another state.
  * @param  object   the state object that is compared with this object
  * @param  isRootObject   a flag that indicates if the object to compare to is linked
  *                        in the metamodel and the referenced objects hierarchy
  * @return          flag which indicates whether this state have the same data as the "object" state
  * @see             com.sap.ide.metamodel.core.DevelopmentObjectState#isEqualTo
  */
  public boolean isEqualTo(DevelopmentObjectState object,
                           boolean isRootObject){

    //Super class
    if(!super.isEqualTo(object, isRootObject))
    {
      return false;
    }

    //Own attributes
    DtDb2UdbOs390ViewPropertyState lState = (DtDb2UdbOs390ViewPropertyState)object;

    // With no own attributes, the result is that of the super class; a state of another type still
    // fails the cast.
    return true;
  }

  public void compareTo(DevelopmentObjectProxy sourceObject,
                        DevelopmentObjectState object,
                        CompareService compareContext,
                        boolean isRootObject)
  {
    //Super class
    super.compareTo(sourceObject, object, compareContext, isRootObject);

    //Own attributes

    DtDb2UdbOs390ViewPropertyState lState = (DtDb2UdbOs390ViewPropertyState)object;

  }

  public Object clone()
    throws CloneNotSupportedException
  {
    // The shallow super clone suffices since this class has no fields of its own.
    DtDb2UdbOs390ViewPropertyState lState = (DtDb2UdbOs390ViewPropertyState)super.clone();

    return lState;
  }

  /**
  * This method extracts all external references from the current state
  * @param      innerObjectKeys     the keys of the objects inside the copied hierarchy
  */
  public void removeExternalReferences(ArrayList innerObjectKeys)
  {
    //Even if the implementation of the super-methods(from CommonDevelopmentObject) are empty
    // in this class the methods should be called
    //In this way problems with the possible inheritance can be avoided
    super.removeExternalReferences(innerObjectKeys);

  }

   public void refactor(ClipboardService clipboardService)
  {
    // Takes the clipboard's new name for the referenced proxy once, then clears the reference so
    // later calls skip it.
    if(mProxyRef!=null)
    {
      setName(clipboardService.getNewName(mProxyRef));
      mProxyRef =null;
    }

    super.refactor(clipboardService);

  }



  public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService )
  {
    super.refactorInnerReferences(innerObjectKeys, clipboardService);
  }


/*****************************************
*   Refactoring
******************************************/

 public boolean _hasReferencesToRefactor(Reference oldReference) {
   //External references
   if(super._hasReferencesToRefactor(oldReference))
   {
     return true;
   }

   return false;
  }// End of public boolean _hasReferencesToRefactor(Reference oldReference) {...}


  public void refactorReferences(RefactoringService refactoringService)
  {
    //Call refactoring on each property
    super.refactorReferences(refactoringService);
  }




  public void setProperty(String propertyName,
                          Object property)
  {
    // Only "name" is handled here, and its value must be a String; other properties go to the
    // super class.
    if (propertyName.equals( "name" ))
    {
      setName((String)property);
    }
    else
    {
      super.setProperty( propertyName, property );
    }
  }

  public void addData( String roleName, Object data )
  {
    // Unrecognised data is stored separately rather than passed to the super class.
    if (data instanceof UnrecognizedState)
    {
      addUnrecognizedData( roleName, data );
    }
    else
    {
      super.addData( roleName, data );
    }
  }

}// End of class DtDb2UdbOs390ViewPropertyState
