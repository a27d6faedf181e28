/*
 * Stores the rows value of a text edit on top of the inherited input-control state, together with
 * a flag that records whether rows was ever set explicitly. Equality and comparison check rows
 * after the inherited fields. A difference found by compareTo is reported to the CompareService as
 * a "rows" property delta. setProperty accepts rows as a string, and clipboard refactoring renames
 * the state through the ClipboardService.
 */
package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

class TextEditState extends InputControlState
{ 
    /**
     * Defaults to 5. mHasRows tells an explicit 5 apart from the default.
     */
    private int mRows = 5;
    private boolean mHasRows = false;

    public boolean isEqualTo( DevelopmentObjectState object, boolean isRootObject )
    {   
      if( !super.isEqualTo( object, isRootObject ) )
      return false;
      
      TextEditState lState = ( TextEditState )object;
      
      // String comparison of two ints amounts to numeric equality.
      if( !String.valueOf(mRows).equals(String.valueOf(lState.mRows))) return false;
      
      return true;
    }

    public void compareTo( DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject )
    {
      super.compareTo(sourceObject, object, compareService, isRootObject);
      
      TextEditState lState = ( TextEditState )object;
      
      // The delta carries the other state's value: with this at 5 and the other at 8, it reports
      // rows as 8.
      if( !String.valueOf(mRows).equals(String.valueOf(lState.mRows))) compareService.addPropertyDelta(sourceObject, "rows", new Integer(lState.mRows));
    }
  
  /**
   * @return Object A clone of the object.
   * @exception CloneNotSupportedException Clone is not supported.
   */
  public Object clone()
  throws CloneNotSupportedException
  {
    return ( TextEditState )super.clone();
  }
  
	public void removeExternalReferences(ArrayList innerObjectKeys)
	{
    // remove references of ancestor methods
    super.removeExternalReferences(innerObjectKeys);
	}
   
	
	public void refactor(ClipboardService clipboardService)
	{ 
    // refactor name of mdo
    if (mProxyRef!=null)
    {
			// A non-null mProxyRef marks a pending rename; clearing it keeps a later refactor call
			// from renaming again.
			setName(clipboardService.getNewName(mProxyRef));
			mProxyRef=null;
    }
		
    // call ancestor methods
    super.refactor(clipboardService);
	}
	   
	   
	public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService)
	{ 
    // call ancestor methods
    super.refactorInnerReferences(innerObjectKeys, clipboardService);
    
	}
	   
	
  public boolean _hasReferencesToRefactor (ReferenceManager.Reference oldReference)
  {
    // call ancestor methods
    if (super._hasReferencesToRefactor(oldReference))
      return true;
    
    return false;
  }

  
  public void refactorReferences(RefactoringService refactoringService)
  {

    // call ancestor methods
    super.refactorReferences(refactoringService);
  }
  
  void setRows(int value)
  {
      mRows = value;
      // Any call, even one storing 5, marks rows as explicitly set.
      mHasRows = true;
  }
  
  int getRows()
  {
      return mRows;
  }
  
  boolean hasRows()
  {
      return mHasRows;
  }

  public void setProperty(String name, Object value)
  {
      if (name.equals("rows"))
      {
          // The value must be a String holding an integer: "12" sets rows to 12. A non-String
          // throws ClassCastException and non-numeric text throws NumberFormatException.
          setRows(new Integer((String)value));
      }
      else super.setProperty(name, value);
  }

  public void addData(String role, Object data)
  {
      if (data instanceof UnrecognizedState)
      {
          // Unrecognized data is kept under its role rather than passed to the ancestor.
          addUnrecognizedData(role, data);
      }
      else
      {
          super.addData(role, data);
      }
  }
}
