package com.sap.ide.jcb.core.wizardpages;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;

/**
 * @see IRunnableWithProgress
 * Schedules the loading of the descriptors on the display thread.
 */
class RetrieveDescriptorsRunnable
        implements IRunnableWithProgress
{
    //~ Instance/static variables --------------------------------------------------------------------------------------

    final CoolSelectionPage.QueryAspectPane queryAspectPane;

    //~ Constructors ---------------------------------------------------------------------------------------------------

    /**
     * @param queryAspectPane pane to dispatch accesses to members in.
     */
    RetrieveDescriptorsRunnable(CoolSelectionPage.QueryAspectPane queryAspectPane)
    {
        // The field is package-visible; the pane is reached through this runnable, which is handed
        // to LoadDescriptorsRunnable.
        this.queryAspectPane = queryAspectPane;
    }

    //~ Methods --------------------------------------------------------------------------------------------------------

    public void run(IProgressMonitor TheMonitor)
    {
        // Total work is 3 but only 1 unit is reported before done, because the actual loading is
        // queued to the display thread and finishes after this method returns.
        TheMonitor.beginTask("Retrieving the Descriptors",3);
        TheMonitor.worked(1);
        // asyncExec returns at once, so the progress monitor closes before the descriptors are
        // loaded.
        queryAspectPane.page.getControl().getDisplay().asyncExec(new LoadDescriptorsRunnable(this));
        // The monitor's cancel state is never checked, and nothing thrown by the loading is
        // reported here.
        TheMonitor.done();
    }
}
