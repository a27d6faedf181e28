/*
 * Keeps the aspect table consistent with the query table. When the user checks a query, the aspect
 * descriptor its result is based on is checked as well. AspectCheckStateListener covers the
 * opposite direction, where an aspect is unchecked.
 */
package com.sap.ide.jcb.core.wizardpages;

import com.sap.tc.col.client.metadata.api.IAspectDescriptor;
import com.sap.tc.col.client.metadata.api.IQueryDescriptor;

import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ICheckStateListener;

/**
 * Listens to a checking of a query.
 * Checks the result aspect of the checked query.
 */
class QueryCheckStateListener
        implements ICheckStateListener
{
    //~ Instance/static variables --------------------------------------------------------------------------------------

    final private CoolSelectionPage.QueryAspectPane queryAspectPane;

    //~ Constructors ---------------------------------------------------------------------------------------------------

    /**
     * @param queryAspectPane pane to dispatch accesses to members in.
     */
    QueryCheckStateListener(CoolSelectionPage.QueryAspectPane queryAspectPane)
    {
        this.queryAspectPane = queryAspectPane;
    }

    //~ Methods --------------------------------------------------------------------------------------------------------

    public void checkStateChanged(CheckStateChangedEvent TheEvent)
    {
        // The flag is false while LoadDescriptorsRunnable fills and checks the tables, so events
        // during that phase are ignored.
        if (!queryAspectPane.mProcessSelection)
        {
            return;
        }

        if (TheEvent.getElement() instanceof IQueryDescriptor)
        {
            // Only a newly checked query acts here; unchecking a query leaves the aspect table
            // unchanged.
            if (TheEvent.getChecked())
            {
                IQueryDescriptor TheQueryDescriptor = (IQueryDescriptor)TheEvent.getElement();
                // The result aspect is checked whether or not it was checked before, so an already
                // checked aspect simply stays checked.
                IAspectDescriptor TheResultDescriptor = TheQueryDescriptor.getResultAspectDescriptor();
                ((CheckboxTableViewer)queryAspectPane.mAspectTableViewer).setChecked(TheResultDescriptor,true);
            }
        }
    }
}
