package com.sap.ide.metamodel.general.refactoring;

import com.sap.ide.metamodel.general.SourcePathIdentifier;

/**
 * A refactoring task that can also move an MDO to another package and source path, not just rename
 * it or give it a new parent.
 */
public interface MDORefactoringTask extends RefactoringTask
 {
 	/**
 	 * Sets the new package of the MDO
 	 * @param newPackage Some package
 	 */
  void setNewPackage(java.lang.String newPackage);
  
 	/**
 	 * Gets the new package of the MDO
 	 * @return New package
 	 */
  java.lang.String getNewPackage();
 
 	/**
 	 * Sets the new source path of the MDO
 	 * @param sourceId Some source path
 	 */
  void setNewSourcePathIdentifier(SourcePathIdentifier sourceId);

 	/**
 	 * Gets the new source path of the MDO
 	 * @return New source path
 	 */
  SourcePathIdentifier getNewSourcePathIdentifier();
 }
