package com.sap.ide.metamodel.general.refactoring;

/**
 * A history entry for a main development object, which also records its package and file path at
 * the time of the snapshot.
 */
public interface MDORefactoringHistoryEntry extends RefactoringHistoryEntry
 {
 	/**
 	 * Returns the package of the renamed MDO.
 	 * @return Package of the renamed MDO
 	 */
  java.lang.String getPackage();
	

 	/**
 	 * Returns the path of the renamed MDO.
 	 * @return File path of the renamed MDO
 	 */
  java.lang.String getAbsolutePath();
 }
