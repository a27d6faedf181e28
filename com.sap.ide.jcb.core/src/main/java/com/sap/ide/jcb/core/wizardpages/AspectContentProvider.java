/*
 * Supplies the rows of the aspect table. When the viewer's input is a service module descriptor,
 * it returns that module's aspect descriptors. For null or any other input, it returns an empty
 * array. The input is set by LoadDescriptorsRunnable, which passes the root service module
 * descriptor, or null, to the aspect viewer.
 */
package com.sap.ide.jcb.core.wizardpages;

import com.sap.tc.col.client.metadata.api.IAspectDescriptor;
import com.sap.tc.col.client.metadata.api.IServiceModuleDescriptor;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Provides the aspect descriptors for the root service module.
 */
class AspectContentProvider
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
     * Constructor.
     *
     * @param queryAspectPanePanel pane to dispatch accesses to members in.
     */
    AspectContentProvider(CoolSelectionPage.QueryAspectPane queryAspectPanePanel)
    {
        queryAspectPane = queryAspectPanePanel;
        EMPTY_ARRAY = new Object[0];
    }

    //~ Methods --------------------------------------------------------------------------------------------------------

    public void dispose()
    {
    }

    public Object[] getElements(Object inputElement)
    {
        if (inputElement == null)
        {
            return EMPTY_ARRAY;
        }

        if (inputElement instanceof IServiceModuleDescriptor)
        {
            IServiceModuleDescriptor TheDescriptor = (IServiceModuleDescriptor)inputElement;
            IAspectDescriptor[] TheAspectDescriptors = TheDescriptor.getAspectDescriptors();
            // The descriptors are copied into a plain Object array of the same length and order;
            // for example, a module with 3 aspects yields a 3-element array holding those same 3
            // descriptor objects.
            Object[] TheElements = new Object[TheAspectDescriptors.length];
            System.arraycopy(TheAspectDescriptors,0, TheElements,0, TheAspectDescriptors.length);

            return TheElements;
        }

        // Any input that is not a service module descriptor shows no rows rather than failing.
        return EMPTY_ARRAY;
    }

    public void inputChanged(Viewer viewer,Object oldInput,Object newInput)
    {
    }
}
