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
 * Data of a DB2 UDB OS/390 table property. It adds no attributes of its own, so everything beyond
 * the name is delegated to CommonDevelopmentObjectState.
 */
class DtDb2UdbOs390TablePropertyState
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
    DtDb2UdbOs390TablePropertyState lState = (DtDb2UdbOs390TablePropertyState)object;

    // The state has no own attributes, so equality depends only on the super class. The cast still
    // fails for a state of another type.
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

    DtDb2UdbOs390TablePropertyState lState = (DtDb2UdbOs390TablePropertyState)object;

  }

  public Object clone()
    throws CloneNotSupportedException
  {
    // The super clone is enough because this class has no fields of its own.
    DtDb2UdbOs390TablePropertyState lState = (DtDb2UdbOs390TablePropertyState)super.clone();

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
    // After a paste the name is taken from the clipboard's new name for the referenced proxy. The
    // reference is cleared so the rename happens only once.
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
    // Only the "name" property is handled here; the cast expects a String. Any other name goes to
    // the super class.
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
    // Data that was not recognised is kept apart instead of being passed to the super class.
    if (data instanceof UnrecognizedState)
    {
      addUnrecognizedData( roleName, data );
    }
    else
    {
      super.addData( roleName, data );
    }
  }

}// End of class DtDb2UdbOs390TablePropertyState
