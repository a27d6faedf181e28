/*
 * Callbacks for a generation transaction manager: one after a rollback, and one after a commit,
 * each with its result.
 */
package com.sap.ide.metamodel.core.generation;

import com.sap.ide.metamodel.general.CommitResult;
import com.sap.ide.metamodel.general.RollbackResult;

public interface IGenerationTransactionManager  {
  public void rollbackNotification(String pName, RollbackResult pRbackResult);
  public void commitNotification(String pModificator, CommitResult pCommitResult);
}
