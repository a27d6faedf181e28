package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

/**
 * This is the State of the meta class implementation.
 */
abstract class NativeTypeState extends DataTypeState {

  /** <p>Constructor of this class.</p> */
  NativeTypeState() {
    super();
  }

  /**
   * <p>This method checks if this object is equal to the given object.</p>
   *
   * !! IF YOU CREATE ANY SUBCLASS, YOU MUST CHECK IF THIS METHOD NEEDS TO BE CHANGED
   *
   * @param oRefObj the Object to compare with, <b>not altered</b>
   * @param bIncludeLanguages true if the compared object is the root object
   * @return true if equal
   */
  public boolean isEqualTo(DevelopmentObjectState oRefObj, boolean bIncludeLanguages) {
    // This class has no fields of its own, so equality rests entirely on DataTypeState. Any field
    // added here must be compared in this method.
    if (!super.isEqualTo(oRefObj,bIncludeLanguages)) return false;

    // all comparations done ok: return TRUE -> equal
    return true;
  }

  public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState oRefObj, CompareService compareService, boolean bIncludeLanguages) {

    super.compareTo(sourceObject, oRefObj, compareService, bIncludeLanguages);
  }

  /**
   * A shallow clone is enough only because this class adds no fields. Any collection added later
   * would have to be deep-copied here, as NavigationLinkState does.
   */
  public Object clone() throws CloneNotSupportedException {
    NativeTypeState oClone =
      (NativeTypeState)super.clone();

    return oClone;
  }

  public void removeExternalReferences(ArrayList listOfLocalReferences) {
    super.removeExternalReferences(listOfLocalReferences);

  }

  public void refactor(ClipboardService oClipboard)
  {
    // rename proxy if reference available
    if (mProxyRef != null) {
      setName(oClipboard.getNewName(mProxyRef));
      mProxyRef = null;
    }
    super.refactor(oClipboard);
  }

  public void refactorInnerReferences(ArrayList listOfLocalReferences, ClipboardService oClipboard)
  {
    super.refactorInnerReferences(listOfLocalReferences, oClipboard);
  }

  public boolean _hasReferencesToRefactor(ReferenceManager.Reference oReference) {
    if (super._hasReferencesToRefactor(oReference)) return true;

    return false;
  }

  public void refactorReferences(RefactoringService oRefactoringService)
  {
    super.refactorReferences(oRefactoringService);

  }

  public void setProperty(String sName, Object oValue)
  {
    super.setProperty(sName,oValue);
  }

  public void addData(String sRole, Object oData)
  {
    // Unrecognized data is kept apart from the data the superclass knows, regardless of role, so
    // it is never misread as a known role.
    if (oData instanceof UnrecognizedState)
    {
      addUnrecognizedData(sRole,oData);
    }
    else
    {
      super.addData(sRole, oData);
    }
  }

}  // end class NativeTypeState
