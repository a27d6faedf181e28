package com.sap.ide.metamodel.general.refactoring;

/**
 * Records where the MDO used to be, its old package and path, which are needed to relocate its
 * files after a rename.
 */
public interface RefactoredMDO extends RefactoredObject
 {
 	/**
 	 * Returns the package of the MDO before the rename.
 	 * @return Old package of the MDO
 	 */
	java.lang.String getOriginalPackage();
	
 
 	/**
 	 * Returns the file path of the MDO before the rename.
 	 * @return Old file path of the MDO
 	 */
	java.lang.String getOriginalAbsolutePath();
 }
