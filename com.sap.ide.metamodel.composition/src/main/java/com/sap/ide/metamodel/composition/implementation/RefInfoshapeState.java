/*
 * Holds the data of one RefInfoshape: the unitsUsingMe string with a flag telling whether it was
 * set explicitly, and the state of the single BoInfoshape child. Equality and comparison add only
 * unitsUsingMe to the superclass checks; clone, removeExternalReferences, refactor and
 * refactorInnerReferences also carry their work into the child state. Loaders fill the object by
 * name through setProperty and addData.
 */
package com.sap.ide.metamodel.composition.implementation;

class RefInfoshapeState extends InfoshapeState
{
  /**
   * "," is both the start value and the value unsetUnitsUsingMe restores; mHasUnitsUsingMe tells
   * the two apart, e.g. setUnitsUsingMe(",") keeps the value but sets the flag.
   */
  private String mUnitsUsingMe = ","; // default value
  private boolean mHasUnitsUsingMe = false;

  private BOInfoshapeUsageState mBoInfoshape = null;

  public boolean isEqualTo(com.sap.ide.metamodel.core.DevelopmentObjectState object, boolean _sUseExactComparison)
  {
    if (!super.isEqualTo(object, _sUseExactComparison))
    {
      return false;
    }

    RefInfoshapeState other = (RefInfoshapeState) object;
    // String.valueOf lets a null value compare as "null"; the flag is not compared, so an explicit
    // "," equals the default.
    if (!String.valueOf(mUnitsUsingMe).equals(String.valueOf(other.mUnitsUsingMe)))
    {
      return false;
    }
    return true;
  }

  public void compareTo(com.sap.ide.metamodel.general.DevelopmentObject sourceObject, com.sap.ide.metamodel.core.DevelopmentObjectState refVersion, com.sap.ide.metamodel.core.compare.CompareService compareService, boolean _sUseExactComparison)
  {
    super.compareTo(sourceObject, refVersion, compareService, _sUseExactComparison);

    RefInfoshapeState other = (RefInfoshapeState) refVersion;

    if (!String.valueOf(mUnitsUsingMe).equals(String.valueOf(other.mUnitsUsingMe)))
    {
      // The delta records the reference version's value, not this object's.
      compareService.addPropertyDelta(sourceObject, "unitsUsingMe", other.mUnitsUsingMe);
    }
  }

  public Object clone()
    throws CloneNotSupportedException
  {
    RefInfoshapeState clone = (RefInfoshapeState) super.clone();

    // The child state is cloned separately so that the copy gets its own child state object.
    if (mBoInfoshape != null)
    {
      clone.mBoInfoshape = (com.sap.ide.metamodel.composition.implementation.BOInfoshapeUsageState) mBoInfoshape.clone();
    }

                

    return clone;
  }

  public void removeExternalReferences(java.util.ArrayList innerObjectKeys)
  {
    super.removeExternalReferences(innerObjectKeys);

    if (mBoInfoshape != null)
    {
      mBoInfoshape.removeExternalReferences(innerObjectKeys);
    }

                
  }

  public void refactor(com.sap.ide.metamodel.core.clipboard.ClipboardService clipboardService)
  {
    // The rename through the clipboard service happens once per proxy reference, since the
    // reference is cleared afterwards.
    if (mProxyRef != null)
    {
      setName(clipboardService.getNewName(mProxyRef));
      mProxyRef = null;
    }

    super.refactor(clipboardService);

    if (mBoInfoshape != null)
    {
      // A child excluded by the clipboard service is dropped from this state instead of being
      // refactored.
      if (clipboardService.isExcluded(mBoInfoshape.getProxyReference()))
      {
        mBoInfoshape = null;
      }
      else
      {
        mBoInfoshape.refactor(clipboardService);
      }
    }

                
  }

  public void refactorInnerReferences(java.util.ArrayList innerObjectKeys, com.sap.ide.metamodel.core.clipboard.ClipboardService clipboardService)
  {
    super.refactorInnerReferences(innerObjectKeys, clipboardService);

    if (mBoInfoshape != null)
    {
      mBoInfoshape.refactorInnerReferences(innerObjectKeys, clipboardService);
    }
  }

                    

  public boolean _hasReferencesToRefactor(com.sap.ide.metamodel.core.service.ReferenceManager.Reference oldReference)
  {
    if (super._hasReferencesToRefactor(oldReference))
    {
      return true;
    }

    return false;
  }

  public void refactorReferences(com.sap.ide.metamodel.core.refactoring.RefactoringService refactoringService)
  {
    super.refactorReferences(refactoringService);

                        
  }

  public void setReferenceVariable(com.sap.ide.metamodel.general.metainfo.Relation relation, com.sap.ide.metamodel.core.service.ReferenceManager.Reference reference)
  {
    super.setReferenceVariable(relation, reference);

                
  }

  // Property: unitsUsingMe
  void setUnitsUsingMe(String value)
  {
    // Null is treated as unsetting, so it restores "," and clears the flag.
    if (value == null)
    {
      unsetUnitsUsingMe();
      return;
    }

    mUnitsUsingMe = value;
    mHasUnitsUsingMe = true;
  }

  // Property: unitsUsingMe
  String getUnitsUsingMe()
  {
    return(mUnitsUsingMe);
  }

  // Property: unitsUsingMe
  boolean hasUnitsUsingMe()
  {
    return(mHasUnitsUsingMe);
  }

  // Property: unitsUsingMe
  void unsetUnitsUsingMe()
  {
    mUnitsUsingMe = ",";
    mHasUnitsUsingMe = false;
  }


  // Aggregation: boInfoshape
  void setBoInfoshape(com.sap.ide.metamodel.composition.implementation.BOInfoshapeUsageState value)
  {
    mBoInfoshape = value;
  }

  // Aggregation: boInfoshape
  BOInfoshapeUsageState getBoInfoshape()
  {
    return(mBoInfoshape);
  }

  public void setProperty(String name, Object value)
  {
    // Values for unitsUsingMe must be Strings or null; any other type throws ClassCastException,
    // and other names go to the superclass.
    if (name.equals("unitsUsingMe"))
    {
      setUnitsUsingMe((String) value);
    }
    else
    {
      super.setProperty(name, value);
    }
  }

  public void addData(String mRoleName, Object data)
  {
    // Unrecognized data is kept aside before the role is examined, so even under role BoInfoshape
    // it never becomes the child state.
    if (data instanceof com.sap.ide.metamodel.core.UnrecognizedState)
    {
      addUnrecognizedData(mRoleName, data);
    }
    else if (mRoleName.equals("BoInfoshape"))
    {
      setBoInfoshape((com.sap.ide.metamodel.composition.implementation.BOInfoshapeUsageState) data);
    }
    else
    {
      super.addData(mRoleName, data);
    }
  }
}
