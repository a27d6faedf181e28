package com.sap.ide.metamodel.general.refactoring;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.Root;

/**
 * Collects refactoring tasks and the set of writable MDOs they may change, then runs them together
 * with execute().
 */
public interface RefactoringRequest
 {
 	/**
 	 * Creates an handle for the refactoring at the Metamodel.<br>
	 * <br>
	 * Note that this call simply returns <code>null</code>, if the passed object may not
	 * be refactored (i.e. is either in a non-writable session or in an archive).
	 * @param obj Object, which should be refactored
	 * @return Handle to the refactoring task
 	 */
  RefactoringTask createRefactoringTask(DevelopmentObject obj);

 	/**
 	 * Collects the refactoring tasks, defined within this refactoring request.
	 * @return Refactoring tasks
 	 */
  RefactoringTask[] getRefactoringTasks();

 	/**
 	 * Add an MDO to the RefactoringScope. Initially this scope is empty. So every
 	 * MDO, which is affected by any refactoring task must be added to the RefactoringScope
 	 * manually.<br>
	 * <br>
	 * Note that the passed MDOs must be writable, so that the refactoring services
	 * may add changes for them.
	 * @param mdo Handle to MDO, which must be editable
 	 */
  void addToRefactoringScope(MainDevelopmentObject mdo);

 	/**
 	 * Add MDOs to the RefactoringScope. This is a convenient method to add multiple
	 * MDOs directly to the refactoring scope.
 	 * @param mdos one MDO or more
 	 */
  void addToRefactoringScope(MainDevelopmentObject[] mdos);

 	/**
 	 * Add an MDO of a root to the RefactoringScope. Initially this scope is empty. So every
 	 * MDO, which is affected by any refactoring task must be added to the RefactoringScope
 	 * manually.<br>
	 * <br>
	 * Note that the passed MDOs must be writable, so that the refactoring services
	 * may add changes for them.<br>
	 * <br>
	 * In contrast to other addToRefactoringScope() methods, this method only adds MDOs, which are
	 * affected by pending refactoring tasks.
	 * @param root A root (not necessarily containing an MDO)
 	 */
  void addToRefactoringScope(Root root);

 	/**
 	 * Add MDOs of a root to the RefactoringScope. Initially this scope is empty. So every
 	 * MDO, which is affected by any refactoring task must be added to the RefactoringScope
 	 * manually.<br>
	 * <br>
	 * Note that the passed MDOs must be writable, so that the refactoring services
	 * may add changes for them.<br>
	 * <br>
	 * In contrast to other addToRefactoringScope() methods, this method only adds MDOs, which are
	 * affected by pending refactoring tasks.
	 * @param root Some roots (not necessarily containing an MDO)
 	 */
  void addToRefactoringScope(Root[] root);

 	/**
 	 * Collects the list of handles of MDOs added to the RefactoringScope.
	 * @return All added MDOs
 	 */
  MainDevelopmentObject[] getRefactoringScope();

 	/**
 	 * Minimizes the refactoring scope by reducing the editable MDOs to the affected MDOs only.
 	 */
  void minimizeRefactoringScope();

 	/**
 	 * Maximizes the refactoring scope by adding all editable MDOs to the refactoring scope.
 	 */
  void maximizeRefactoringScope();

 	/**
 	 * The a list of mdos, which are either added to the RefactoringScope or which could be
	 * affected by the addToRefactoringScope()-method of a refactoring service.
	 * @return mdos, which are editable or could be editable.
 	 */
  RefactoringItem[] getAffectedMDOs();

 	/**
 	 * Performs all refactoring tasks, registered at the refactoring request. Each of
	 * these tasks may or may not be conflicting.<br>
	 * <br>
	 * Note that no save service is performed before this service. So an initial save
	 * must be invoked manually.<br>
	 * <br>
	 * Note that there is no rollback in case of failure conditions.
 	 */
  void execute() throws com.sap.ide.metamodel.general.exception.RefactoringException;
 }
