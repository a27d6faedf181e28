package com.sap.ide.metamodel.general.refactoring;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;

/**
 * The state of an object before a refactoring, which is used to repair references to its old name,
 * parent or key.
 */
public interface RefactoredObject
 {
 	/**
 	 * Returns a handle to the refactored object itself.
 	 * @return refactored object
 	 */
  DevelopmentObject getObject();

 	/**
 	 * Returns a snapshot of the refactoring history of the refactored object.
 	 * This snapshot can be used to help repair dependencies after a refactoring has occurred.
 	 * @return Refactoring history
 	 */
  RefactoringHistoryEntry[] getRefactoringHistorySnapshot();
 
 	/**
 	 * Returns the original name of the object before the rename.
 	 * @return Old name of the object
 	 */
  java.lang.String getOriginalName();

 	/**
 	 * Returns the parent of the refactored 
 	 * object before the rename
 	 * @return parent of the object
 	 */
  DevelopmentObject getOriginalParent();

 	/**
 	 * Returns the original key of the object before the rename.
 	 * @return Old key of the object
 	 */
  DevelopmentObjectKey getOriginalKey();
 }
