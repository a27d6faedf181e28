package com.sap.ide.metamodel.general.refactoring;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;

/**
 * A snapshot of one object's name, key and parent. The handle from getObject() may go stale after
 * a root sync, so check it with objectExists() before use.
 */
public interface RefactoringHistoryEntry
 {
 	/**
 	 * Returns a handle to the refactored object itself.
 	 * @return refactored object
 	 */
  DevelopmentObject getObject();

 	/**
 	 * Returns the name of this object at the time this snapshot was taken.
 	 * @return Name of this object
 	 */
  java.lang.String getName();
  
 	/**
 	 * Returns the key of this object at the time this snapshot was taken.
 	 * @return Key of this object
 	 */
  DevelopmentObjectKey getKey();

 	/**
 	 * Returns the parent of this object at the time this snapshot was taken.
 	 * @return Parent of this object
 	 */
  DevelopmentObject getParent();
  
 	/**
 	 * Returns whether or not a refactored object is found under #getObject() at the time
 	 * when this method is called.<br>
 	 * Note that metamodel instances can be 'touched' by a root sync which may
 	 * replace old objects by new ones (with identical content).<br>
 	 * <br>
 	 * For this reason it is required that after getting a RefactoringHistoryEntry,
 	 * it should be tested with 'objectExists()' to ensure that the retrieved
 	 * instance is still valid for further processing.
	 * @return <b>true</b> if the refactored object exists, else <b>false</b>
 	 */
  boolean objectExists();
 }
