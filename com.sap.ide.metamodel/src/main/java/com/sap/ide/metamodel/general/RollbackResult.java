package com.sap.ide.metamodel.general;

import com.sap.ide.metamodel.general.refactoring.RefactoredMDO;

/**
 * Result of a rollback. Beyond the transaction data, it reports only the refactored MDOs that were
 * reverted.
 */
public interface RollbackResult extends TransactionResult
{
    public RefactoredMDO[] getRefactoredMDOs();

    /**
     * Merge this RollbackResult with the given one and return the result as a new object.
     * The both objects won't be changed by contrast.
     * @param otherRollbackResult the other rollback result
     * @return the resulting RollbackResult object.
     */
    public RollbackResult merge(RollbackResult otherRollbackResult);
}
