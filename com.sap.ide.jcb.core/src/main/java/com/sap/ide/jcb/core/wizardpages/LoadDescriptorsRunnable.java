/*
 * Runs on the display thread after RetrieveDescriptorsRunnable schedules it with asyncExec. It
 * looks up the root service module descriptor by the pane's stored name through the page's service
 * facade and stores it in the pane. It then makes that descriptor the input of both the aspect and
 * query viewers. Before the initial check-all, it turns the pane's mProcessSelection flag off, so
 * both check-state listeners return early. The finally block turns the flag back on even if
 * loading fails.
 */
package com.sap.ide.jcb.core.wizardpages;

import com.sap.ide.jcb.core.util.LogHandler;

import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.StructuredViewer;

/**
 * Invokes the loading of the descriptor information for the querying.
 */
class LoadDescriptorsRunnable
        implements Runnable
{
    //~ Instance/static variables --------------------------------------------------------------------------------------

    private final RetrieveDescriptorsRunnable retrieveRunnable;

    //~ Constructors ---------------------------------------------------------------------------------------------------

    /**
     * @param retrieveRunnable runnable to delegate accesses to members to.
     */
    LoadDescriptorsRunnable(RetrieveDescriptorsRunnable retrieveRunnable)
    {
        this.retrieveRunnable = retrieveRunnable;
    }

    //~ Methods --------------------------------------------------------------------------------------------------------

    public void run()
    {
        try
        {
            // A null name clears the descriptor, so the viewers receive null input and their
            // content providers show empty tables.
            if (retrieveRunnable.queryAspectPane.mRootServiceModuleDescriptorName == null)
            {
                retrieveRunnable.queryAspectPane.mRootServiceModuleDescriptor = null;
            }
            else
            {
                retrieveRunnable.queryAspectPane.mRootServiceModuleDescriptor = retrieveRunnable.queryAspectPane.page.mServiceFacade.
                        getServiceModuleDescriptor(retrieveRunnable.queryAspectPane.mRootServiceModuleDescriptorName);
            }

            // The viewers are only updated if they exist; a null viewer is skipped.
            if (retrieveRunnable.queryAspectPane.mAspectTableViewer != null)
            {
                ((StructuredViewer)retrieveRunnable.queryAspectPane.mAspectTableViewer)
                        .setInput(retrieveRunnable.queryAspectPane.mRootServiceModuleDescriptor);
            }

            if (retrieveRunnable.queryAspectPane.mQueryTableViewer != null)
            {
                ((StructuredViewer)retrieveRunnable.queryAspectPane.mQueryTableViewer)
                        .setInput(retrieveRunnable.queryAspectPane.mRootServiceModuleDescriptor);
            }

            //At the beginning use everything...
            retrieveRunnable.queryAspectPane.mProcessSelection = false;
            // Only when the page allows query/aspect selection is every row in both tables
            // checked. Otherwise the rows are loaded without any check marks being set.
            if (retrieveRunnable.queryAspectPane.page.mAllowQueryAspectSelection)
            {
                ((CheckboxTableViewer)retrieveRunnable.queryAspectPane.mQueryTableViewer).setAllChecked(true);
                ((CheckboxTableViewer)retrieveRunnable.queryAspectPane.mAspectTableViewer).setAllChecked(true);
            }
        }
        catch (RuntimeException TheRuntimeException)
        {
            // Runtime failures from the lookup or the viewer updates are printed through
            // LogHandler and not rethrown.
            LogHandler.logException(TheRuntimeException);
        }
        finally
        {
            // Re-enabling selection processing here guarantees the check-state listeners resume
            // even after an exception in the try block.
            retrieveRunnable.queryAspectPane.mProcessSelection = true;
        }
    }
}
