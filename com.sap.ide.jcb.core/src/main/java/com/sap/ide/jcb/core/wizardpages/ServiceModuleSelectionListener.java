package com.sap.ide.jcb.core.wizardpages;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Listener to the service module list.
 * Passes the selected service module to the query/aspect pane.
 */
class ServiceModuleSelectionListener extends SelectionAdapter
{
    //~ Instance/static variables --------------------------------------------------------------------------------------

    private final CoolSelectionPage page;

    //~ Constructors ---------------------------------------------------------------------------------------------------

    ServiceModuleSelectionListener(CoolSelectionPage Page)
    {
        // Only the page is kept; the list, the pane and the hide flag are read from it anew at
        // each event.
        page = Page;
    }

    //~ Methods --------------------------------------------------------------------------------------------------------

    /**
     * Sent when the selection in the service module list changes.
     *
     * @param TheEvent an event containing information about the selection
     */
    public void widgetSelected(SelectionEvent TheEvent)
    {
        // A selection index of -1 means nothing is selected, so the pane keeps its current root
        // module.
        int SelectionIndex = page.mServiceModuleList.getSelectionIndex();
        // mHideQueryAspectPane is read at each event, so showing the pane again takes effect on
        // the next selection.
        if (SelectionIndex >= 0 && !page.mHideQueryAspectPane)
        {
            // The pane receives the item text of the selected entry, and only when the
            // query/aspect pane is shown; while it is hidden, selection changes are not passed on.
            page.mQueryAspectPane.setRootServiceModuleDescriptor(page.mServiceModuleList.getItem(SelectionIndex));
        }
    }
}
