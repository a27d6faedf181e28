package com.sap.ide.metamodel.core.service;

import com.sap.ide.metamodel.general.MDOAccessProblem;
import com.sap.ide.metamodel.general.OperationResult;

import java.util.ArrayList;

/**
 * Base result whose success means only that no obstacles were recorded.
 */
public abstract class OperationResultImpl implements OperationResult {

    protected ArrayList mObstacles;

    /**
     * Constructor for <code>OperationResultImpl</code> class.
     * 
     * @param obstacles the obstacles
     */
    public OperationResultImpl(ArrayList obstacles) {
        // The given list is kept rather than copied, so later changes to it show through.
        mObstacles = obstacles;
    }

    /**
     * Constructor for <code>OperationResultImpl</code> class with empty <code>ArrayList</code> of obstacles.
     */
    public OperationResultImpl() {
        mObstacles = new ArrayList();
    }

    public boolean hasSucceeded() {
        return mObstacles.isEmpty();
    }

    public MDOAccessProblem[] getObstacles() {
        return (MDOAccessProblem[]) mObstacles.toArray(new MDOAccessProblem[0]);
    }

}
