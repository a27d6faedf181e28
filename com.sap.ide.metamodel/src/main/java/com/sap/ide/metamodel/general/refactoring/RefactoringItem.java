package com.sap.ide.metamodel.general.refactoring;

import com.sap.ide.metamodel.general.MainDevelopmentObject;

/**
 * One candidate MDO in the refactoring scope. An item marked as mandatory cannot be excluded.
 */
public interface RefactoringItem
 {
 	/**
 	 * Returns the handle of an MDO, which should be refactored.
 	 * @return Handle to an MDO
 	 */
  MainDevelopmentObject getMDO();

  /**
   * Defines whether or not the MDO needs to be refactored or if the refactoring
   * might happen without that MDO.
   * @return an item's refactoring mandatory status
   */
  boolean isRefactoringMandatory();

 	/**
 	 * Sets whether or not an MDO should be excluded from the refactoring scope
 	 * or not.<br>
 	 * <br>
 	 * Note that an MDO cannot be excluded from the refactoring scope if it is marked
	 * as 'refactoring mandatory'.
 	 * @param excluded - <code>true</code> means excluded, <code>false</code> means included
 	 * (if not refactoring mandatory)
 	 */
  void setExcluded(boolean excluded);

 	/**
 	 * Returns whether or not the corresponding MDO is excluded from the refactoring scope.
 	 * @return <code>true</code> means excluded, <code>false</code> means included
 	 */
  boolean isExcluded();
 }
