/*
 * Supplies the icon and text for each cell of a three-column working-set table. Column 0 shows one
 * shared method icon, and columns 1 and 2 show an element's name and description.
 */
package com.sap.ide.jcb.core.panels.internal.workingset;

import com.sap.ide.jcb.core.SAPJavaConnectivityBuilderCorePlugin;
import com.sap.ide.jcb.core.service.workingset.IWorkingSetObject;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * contains the texts and the images for labels of TableViewer in WorkingSet
 */
public class WorkingSetLabelProvider extends LabelProvider implements ITableLabelProvider {

	/**
	 * Loaded lazily by getMethodImage and then reused for every row.
	 */
	private Image mMethodImage = null;

	public Image getColumnImage(Object element, int columnIndex) {
		Image image = null;
		if ( columnIndex == 0 ) {
			image = getMethodImage();
		} else {
			// The base LabelProvider returns no image, so columns 1 and 2 show text only.
			image = super.getImage(element);
		}
        return image;
	}

	public String getColumnText(Object element, int columnIndex) {
		String columnText =  "";
		// Elements of other types, and column 0, get an empty string.
		if ( element instanceof IWorkingSetObject ) {
            IWorkingSetObject workingSetObject = (IWorkingSetObject) element;
            switch( columnIndex ) {
                case 1:
                    columnText = workingSetObject.getName();
                    break;
                case 2:
                    columnText = workingSetObject.getDescription();
                    break;
                default:
            }
		}
		return columnText;
	}

	public Image getMethodImage() {
		// The image is created once, on the first call.
		if ( mMethodImage == null ) {
			mMethodImage =
				SAPJavaConnectivityBuilderCorePlugin.createImage("resources\\icons\\IconMethod.gif");
		}
		return mMethodImage;
	}

}
