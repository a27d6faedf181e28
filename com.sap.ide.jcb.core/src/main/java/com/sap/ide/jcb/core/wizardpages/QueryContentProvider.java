/*
 * Supplies the rows of the query table. When the viewer's input is a service module descriptor, it
 * returns that module's query descriptors. For null or any other input, it returns an empty array.
 * The input is set by LoadDescriptorsRunnable, which passes the root service module descriptor, or
 * null, to the query viewer.
 */
package com.sap.ide.jcb.core.wizardpages;

import com.sap.tc.col.client.metadata.api.IQueryDescriptor;
import com.sap.tc.col.client.metadata.api.IServiceModuleDescriptor;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Provides the query descriptors for the root service module.
 */
class QueryContentProvider
        implements IStructuredContentProvider
{
    //~ Instance/static variables --------------------------------------------------------------------------------------

    final private CoolSelectionPage.QueryAspectPane queryAspectPane;
    /**
     * One zero-length array per provider, reused for every null or unsupported input, so the
     * viewer always receives a non-null array.
     */
    private Object[] EMPTY_ARRAY;

    //~ Constructors ---------------------------------------------------------------------------------------------------

    /**
     * @param queryAspectPane pane to dispatch accesses to members in.
     */
    QueryContentProvider(CoolSelectionPage.QueryAspectPane queryAspectPane)
    {
        this.queryAspectPane = queryAspectPane;
        EMPTY_ARRAY = new Object[0];
    }

    //~ Methods --------------------------------------------------------------------------------------------------------

    public void dispose()
    {
    }

    public Object[] getElements(Object inputElement)
    {
        // Null input occurs when no root service module name is set; the table is then empty.
        if (inputElement == null)
        {
            return EMPTY_ARRAY;
        }

        if (inputElement instanceof IServiceModuleDescriptor)
        {
            IServiceModuleDescriptor TheDescriptor = (IServiceModuleDescriptor)inputElement;
            IQueryDescriptor[] TheQueryDescriptors = TheDescriptor.getQueryDescriptors();
            // The queries are copied into a plain Object array of the same length and order; for
            // example, 4 query descriptors become a 4-element array holding those same descriptor
            // objects.
            Object[] TheElements = new Object[TheQueryDescriptors.length];
            System.arraycopy(TheQueryDescriptors,0,TheElements,0,TheQueryDescriptors.length);

            return TheElements;
        }

        // Any input that is not a service module descriptor shows no rows.
        return EMPTY_ARRAY;
    }

    public void inputChanged(Viewer viewer,Object oldInput,Object newInput)
    {
    }
}
