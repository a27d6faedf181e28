/*
 * Presents a refactoring history entry as a main development object that always reports itself as
 * deleted. Its key, name and package all come from the entry's key.
 */
package com.sap.ide.metamodel.core.generation;

import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.refactoring.RefactoringHistoryEntry;
import com.sap.ide.metamodel.util.MainDevelopmentObjectImpl;
import com.sap.tc.logging.Location;

public class MainDevRefactoringHistoryObject extends MainDevelopmentObjectImpl {

  private static final Location TRACE_LOCATION =
    Location.getLocation(MainDevRefactoringHistoryObject.class.getName());

  private RefactoringHistoryEntry mRefactoringHistoryEntry = null;
  
  /**
   * The entry must not be null, because every getter dereferences it.
   */
  public MainDevRefactoringHistoryObject(RefactoringHistoryEntry pRefactoringHistoryEntry) {
    setRefactoringHistoryEntry(pRefactoringHistoryEntry);
  }
  public String getName() {
    return getRefactoringHistoryEntry().getKey().getMDOName();
	}

	/**
	 * Gets the package of a development object.
	 */
	public String getPackage() {
		return getRefactoringHistoryEntry().getKey().getMDOPackage();
	}
  
  /**
   * Constant, whatever the entry holds, so consumers always treat this object as deleted.
   */
  public boolean isDeleted() {
    return true;
  }
  
  public DevelopmentObjectKey getKey() {
    return getRefactoringHistoryEntry().getKey();
  }
  
  private RefactoringHistoryEntry getRefactoringHistoryEntry() {
    return mRefactoringHistoryEntry;
  }
  
  private void setRefactoringHistoryEntry(RefactoringHistoryEntry pRefactoringHistoryEntry) {
    this.mRefactoringHistoryEntry = pRefactoringHistoryEntry;
  }
}
