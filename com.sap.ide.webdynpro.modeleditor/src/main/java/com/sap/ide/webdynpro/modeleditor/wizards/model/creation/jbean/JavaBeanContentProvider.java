package com.sap.ide.webdynpro.modeleditor.wizards.model.creation.jbean;

import com.sap.ide.metamodel.importers.javabean.JavaBeanModelClass;
import com.sap.ide.metamodel.importers.javabean.JavaBeanModelData;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * 
 * This class provides the content for the JBean selection tree viewer in the Model wizards.
 * 
 */
public class JavaBeanContentProvider implements ITreeContentProvider
{
    /* This will refer an empty array of objects.
    */
    private static Object[] EMPTY_ARRAY = new Object[0];

    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.ITreeContentProvider#getChildren(java.lang.Object)
     */
    public Object[] getChildren(Object parentElement)
    {
        // Every element is treated as a leaf, so the tree shows a single flat level.
        return EMPTY_ARRAY;
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.ITreeContentProvider#getParent(java.lang.Object)
     */
    public Object getParent(Object element)
    {
        return null;
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.ITreeContentProvider#hasChildren(java.lang.Object)
     */
    public boolean hasChildren(Object element)
    {
        return false;
    }
    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
     */
    public Object[] getElements(Object inputElement)
    {
        Object[] children = EMPTY_ARRAY;

        // Model data gives its classes and a model class gives its properties. Any other input is
        // tried as an array of model classes.
        if (inputElement instanceof JavaBeanModelData)
            children = ((JavaBeanModelData) inputElement).getModelClasses();
        else if (inputElement instanceof JavaBeanModelClass)
            children = ((JavaBeanModelClass) inputElement).getProperties();
		else
		{
		try{
				// A failed cast is printed to the console and the empty array is returned. A null
				// input passes the cast and is returned as null.
				children = (JavaBeanModelClass[])inputElement;
		   }
		catch(ClassCastException e)
		{
		System.out.println(e.getMessage());
		}
		}
		
        return children;
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.IContentProvider#dispose()
     */
    public void dispose()
    {

    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
     */
    public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
    {

    }

}
