/*
 * Adds the cancelled MDOs of a transaction to the obstacle list held by the superclass.
 */
package com.sap.ide.metamodel.core.service;

import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.TransactionResult;

import java.util.ArrayList;

/**
 * Abstract implementation of the TransactionResult interface.
 */
abstract class TransactionResultImpl extends OperationResultImpl implements TransactionResult
{
    protected ArrayList mCancelled;

    TransactionResultImpl(ArrayList obstacles, ArrayList cancelled)
    {
         super(obstacles);
         // The caller's list is kept by reference, so later changes to it show in
         // getCancelledMDOs, which copies it into a new array on each call.
         mCancelled = cancelled;
    }

    public MainDevelopmentObject[] getCancelledMDOs()
    {
        return (MainDevelopmentObject[])mCancelled.toArray(new MainDevelopmentObject[0]);
    }

}
