/*
 * Holds the obstacles, cancelled entries and refactored MDOs of a rollback, and combines two such
 * results into a new one.
 */
package com.sap.ide.metamodel.core.service;

import com.sap.ide.metamodel.general.RollbackResult;
import com.sap.ide.metamodel.general.refactoring.RefactoredMDO;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Result of a rollback operation.
 */
class RollbackResultImpl extends TransactionResultImpl implements RollbackResult {
    private ArrayList mRefactored;

    /**
     * The lists are kept, not copied.
     */
    RollbackResultImpl(ArrayList obstacles, ArrayList cancelled, ArrayList refactored) {
        super(obstacles, cancelled);
        mRefactored = refactored;
    }

    public RefactoredMDO[] getRefactoredMDOs() {
        // Copies the list into a new array on each call.
        return (RefactoredMDO[]) mRefactored.toArray(new RefactoredMDO[0]);
    }

    /**
     * Merges the RollbackResult with a given RollbackResult.
     * @see com.sap.ide.metamodel.general.RollbackResult#merge(com.sap.ide.metamodel.general.RollbackResult)
     */
    public RollbackResult merge(RollbackResult resultToMerge) {
        // Only another RollbackResultImpl can be merged; any other RollbackResult implementation
        // throws ClassCastException here.
        RollbackResultImpl otherResult = (RollbackResultImpl) resultToMerge;

        // Each list is copied, this result's entries first, so neither input changes; e.g. 2
        // obstacles merged with 1 gives 3 in that order.
        ArrayList obstacles = new ArrayList(mObstacles);
        Iterator it = otherResult.mObstacles.iterator();
        while (it.hasNext()) {
            obstacles.add(it.next());
        }
        ArrayList cancelled = new ArrayList(mCancelled);
        cancelled.addAll(otherResult.mCancelled);

        ArrayList refactored = new ArrayList(mRefactored);
        refactored.addAll(otherResult.mRefactored);
        return new RollbackResultImpl(obstacles, cancelled, refactored);
    }
}
