package com.sap.ide.webdynpro.modeleditor.wizards.model.creation.jbean;

import java.util.List;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/*
 * Content provider for the flat list of JARs of the public parts: the input is the list of
 * JarDetails, shown in list order.
 */
public class JarFlatListContentProvider implements IStructuredContentProvider
{
    public Object[] getElements(Object inputElement)
    {
        // Any input that is not a List, null included, shows an empty list.
        if (inputElement instanceof List)
        {
            return ((List) inputElement).toArray();
        }
        return new Object[0];
    }

    public void dispose()
    {
    }

    public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
    {
    }
}
