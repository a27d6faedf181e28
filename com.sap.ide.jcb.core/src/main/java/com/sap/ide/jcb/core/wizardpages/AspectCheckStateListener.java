package com.sap.ide.jcb.core.wizardpages;

import com.sap.tc.col.client.metadata.api.IAspectDescriptor;
import com.sap.tc.col.client.metadata.api.IQueryDescriptor;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ICheckStateListener;

/**
 * Listens to a check state change of an aspect and ensures there is constistency between the selected aspects and the queries.
 * When an aspect used by checked queries is unchecked, the user is asked whether to deselect those queries;
 * otherwise the aspect is checked again.
 */
class AspectCheckStateListener
        implements ICheckStateListener
{
    //~ Instance/static variables --------------------------------------------------------------------------------------

    final private CoolSelectionPage.QueryAspectPane queryAspectPane;

    //~ Constructors ---------------------------------------------------------------------------------------------------

    /**
     * Constructor.
     * @param queryAspectPane pane to dispatch accesses to members in.
     */
    AspectCheckStateListener(CoolSelectionPage.QueryAspectPane queryAspectPane)
    {
        this.queryAspectPane = queryAspectPane;
    }

    //~ Methods --------------------------------------------------------------------------------------------------------

    /**
     * Event occurred.
     */
    public void checkStateChanged(CheckStateChangedEvent TheEvent)
    {
        // Bulk check changes made during loading are ignored so that no confirmation dialog pops
        // up for them.
        if (!queryAspectPane.mProcessSelection)
        {
            return;
        }

        // Only unchecking an aspect needs handling; checking one can never leave a checked query
        // without its result aspect.
        if (TheEvent.getElement() instanceof IAspectDescriptor && !TheEvent.getChecked())
        {
            // The candidate queries come from the root service module, not from the query table.
            IAspectDescriptor TheAspectDescriptor = (IAspectDescriptor)TheEvent.getElement();

            //Collect all selected queries that are based on this aspect descriptor
            IQueryDescriptor[] TheQueryDescriptors = queryAspectPane.mRootServiceModuleDescriptor.getQueryDescriptors();
            // Matches are collected first and changed only after the dialog, so answering no
            // leaves every query checked.
            List QueryDescriptorsToUncheck = new ArrayList();

            for (int i = 0; i < TheQueryDescriptors.length; i++)
            {
                // Queries are matched to the aspect with equals on their result aspect descriptor,
                // so a query with a null result aspect would throw here.
                if (TheQueryDescriptors[i].getResultAspectDescriptor().equals(TheAspectDescriptor))
                {
                    // Only queries checked in the table count; unchecked ones using the aspect are
                    // left alone.
                    if (((CheckboxTableViewer)queryAspectPane.mQueryTableViewer).getChecked(TheQueryDescriptors[i]))
                    {
                        QueryDescriptorsToUncheck.add(TheQueryDescriptors[i]);
                    }
                }
            }

            // With no checked query depending on the aspect, the aspect is simply left unchecked
            // with no dialog.
            if (QueryDescriptorsToUncheck.size() > 0)
            {
                // Falls back to "\n" when the property is unset.
                String lineDelimiter = System.getProperty("line.separator", "\n");
                // Blocks until answered and returns true only for yes; no checks the aspect again
                // so the checked queries keep it.
                if (MessageDialog.openQuestion(queryAspectPane.page.getControl().getShell(),
                                               "Confirm Deselection",
                                               "The Aspect " + TheAspectDescriptor.getName()
                			                   + " is being used in the following Queries : "
                                               + queryAspectPane.getQueryNameString(QueryDescriptorsToUncheck)
                                               + lineDelimiter +
                                               " Proceeding with the operation will deselect them. "
                                               + " Do you want to proceed with the operation?"))
                {
                    // Unchecking the queries fires only query listeners, which do nothing on an
                    // uncheck, so this cannot loop back into this method.
                    for (int i = 0; i < QueryDescriptorsToUncheck.size(); i++)
                    {
                        ((CheckboxTableViewer)queryAspectPane.mQueryTableViewer).setChecked(QueryDescriptorsToUncheck.get(i),false);
                    }
                }
                else
                {
                    ((CheckboxTableViewer)queryAspectPane.mAspectTableViewer).setChecked(TheEvent.getElement(),true);
                }
            }
        }
    }
}
