package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;

// ----------------------------------------------------------------------------
/**
 *    class ComponentState
 *    ---------------------------------------------------------------------------
 *    State class for MDO-class 'Component'
 *    ---------------------------------------------------------------------------
 */
abstract class ComponentState extends UnitState {
  // Service-methods
  // ----------------------------------------------------------------------------
  public boolean isEqualTo(DevelopmentObjectState pObject, boolean pCompareProperties) {
    if (!super.isEqualTo(pObject, pCompareProperties))
      return false;

    return true;
  } // end of isEqualTo(DevelopmentObjectState, boolean)

  public void compareTo(DevelopmentObject pParent, DevelopmentObjectState pObject, CompareService pCompareService,
    boolean pCompareProperties) {
    super.compareTo(pParent, pObject, pCompareService, pCompareProperties);

    return;
  } // end of compareTo(DevelopmentObject, DevelopmentObjectState, CompareService, boolean)

  // ----------------------------------------------------------------------------
  // Methods for deep cloning
  // ----------------------------------------------------------------------------
  public Object clone() throws CloneNotSupportedException {
    // super.clone() copies mConfiguration only as a reference; it is replaced below with its own
    // copy so the clones do not share a ConfigurationState.
    ComponentState lObject = (ComponentState)super.clone();

    // clone all inner objects
    if (mConfiguration != null)
      lObject.mConfiguration = (ConfigurationState)mConfiguration.clone();

    return lObject;
  } // end of clone()

  // ----------------------------------------------------------------------------
  // Methods for removing references to external objects
  // ----------------------------------------------------------------------------
  public void removeExternalReferences(ArrayList pOuterObjectKeys) {
    super.removeExternalReferences(pOuterObjectKeys);

    // A null configuration is allowed and skipped throughout this class.
    if (mConfiguration != null)
      mConfiguration.removeExternalReferences(pOuterObjectKeys);

    return;
  } // end of removeExternalReferences(ArrayList)

  // ----------------------------------------------------------------------------
  // Methods for refactoring
  // ----------------------------------------------------------------------------
  public void refactor(ClipboardService pClipboardService) {
    // If this object has a proxy-reference then set the refactored name
    if (mProxyRef != null) {
      setName(pClipboardService.getNewName(mProxyRef));
      mProxyRef = null;
    }

    // The super call runs before the configuration is handled, matching the order of setting the
    // name first.
    super.refactor(pClipboardService);

    // Inner objects which have been excluded are removed.
    if (mConfiguration != null) {
      // An excluded configuration is dropped instead of refactored, so a pasted component can end
      // up with no configuration.
      if (pClipboardService.isExcluded(mConfiguration.getProxyReference()))
        mConfiguration = null;
      else
        mConfiguration.refactor(pClipboardService);
    }

    return;
  } // end of refactor(ClipboardService)

  public void refactorInnerReferences(ArrayList pValidInnerKeys, ClipboardService pClipboardService) {
    super.refactorInnerReferences(pValidInnerKeys, pClipboardService);

    if (mConfiguration != null)
      mConfiguration.refactorInnerReferences(pValidInnerKeys, pClipboardService);

    return;
  } // end of refactorInnerReferences(ArrayList, ClipboardService)

  public boolean _hasReferencesToRefactor(ReferenceManager.Reference pOldRef) {
    if (super._hasReferencesToRefactor(pOldRef))
      return true;

    return false;
  } // end of _hasReferencesToRefactor(Reference)

  public void refactorReferences(RefactoringService pRefactoringService) {
    super.refactorReferences(pRefactoringService);

    return;
  } // end of refactorReferences(RefactoringService)

  public void setReferenceVariable(Relation pMetaRole, ReferenceManager.Reference pReference) {
    super.setReferenceVariable(pMetaRole, pReference);

    return;
  } // end of setReferenceVariable(Relation, Reference)

  // ----------------------------------------------------------------------------
  // Deep data-access methods
  // ----------------------------------------------------------------------------
  // Modification-methods
  public void setProperty(String pPropertyName, Object pNewValue) {
    super.setProperty(pPropertyName, pNewValue);

    return;
  } // end of setProperty(String, Object)

  void setConfiguration(ConfigurationState pObject) {
    // Replaces any earlier configuration; a null value is allowed and means none.
    mConfiguration = pObject;

    return;
  } // end of setConfiguration(ConfigurationState)

  ConfigurationState getConfiguration() {
    return mConfiguration;
  } // end of getConfiguration()

  /**
   * The "Configuration" role is stored in this class and never passed up; the role name must match
   * exactly, including case.
   */
  public void addData(String pRoleName, Object pObject) {
    if (pObject instanceof UnrecognizedState)
      addUnrecognizedData(pRoleName, pObject);
    else if (pRoleName.equals("Configuration"))
      setConfiguration((ConfigurationState)pObject);
    else
      super.addData(pRoleName, pObject);

    return;
  } // end of addData(String, Object)

  /**
   * Null until data for the "Configuration" role is added or set.
   */
  private ConfigurationState mConfiguration = null;

} // end of class ComponentState
