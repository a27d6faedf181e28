package com.sap.ide.webdynpro.modeleditor.wizards.model.creation.jbean;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * This viewer is used for displaying a flat list of jar files. Two columns will
 * be displayed: a) the name and path of the file b) the dependency of the file
 *  
 */
public class JarFlatListLabelProvider extends LabelProvider implements ITableLabelProvider
{
    /* The images to use */
    private Image mReleasedImage = null;

    private Image mUnreleasedImage = null;

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnText(java.lang.Object, int)
     */
    public String getColumnText(Object element, int columnIndex)
    {
        String columnText = "";
        if (element instanceof JarDetails)
        {
            JarDetails mJarDetails = (JarDetails) element;

            switch (columnIndex)
            {
                // Columns are counted from 1 here, so column 0 and any unknown index show an empty
                // string.
                case 1:
                    // Shows "name - path". A jar built without a name shows "null - path".
                    columnText = mJarDetails.getJarName() + " - " + mJarDetails.getJarPath();
                    break;
                case 2:
                    columnText = mJarDetails.getJarDependency();
                    break;
                default:
                    break;
            }
        }
        return columnText;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnImage(java.lang.Object, int)
     */
    public Image getColumnImage(Object element, int columnIndex)
    {
        // No images are returned for any column, so the image fields are never used.
        return null;
    }
}
