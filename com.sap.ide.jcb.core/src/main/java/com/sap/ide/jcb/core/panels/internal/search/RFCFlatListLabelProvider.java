package com.sap.ide.jcb.core.panels.internal.search;

import com.sap.ide.jcb.core.SAPJavaConnectivityBuilderCorePlugin;
import com.sap.ide.jcb.core.util.LogHandler;
import com.sap.mdi.MetaDataAccessException;
import com.sap.mdi.Rfm;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Label provider for the rfc list table on the flat list panel
 */
public class RFCFlatListLabelProvider extends LabelProvider implements ITableLabelProvider {
	
	private Image mReleasedImage = null;
	private Image mUnreleasedImage = null; 
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnImage(java.lang.Object, int)
	 */
	public Image getColumnImage(Object element, int columnIndex) {
		// Only column 0 shows the release-status icon. Every other column, and any element that is
		// not an Rfm, gets the default label provider image.
		if (columnIndex == 0 &&
			element instanceof Rfm) {
			return getRfmImage((Rfm) element);
		} else {
			return super.getImage(element);
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnText(java.lang.Object, int)
	 */
	public String getColumnText(Object element, int columnIndex) {
		// Column 0 and any index outside 1 to 3 keep this empty text. The same empty text is
		// returned when the module metadata cannot be read.
		String columnText = "";

		if (element instanceof Rfm) {
			Rfm TheRFCModule = null;
	
			try {		
				TheRFCModule = (Rfm) element;
				
				// The column order is: 0 is the icon, 1 is the name, 2 is the description, and 3
				// is the group.
				switch (columnIndex) {
					case 1: {
						columnText = TheRFCModule.getName();
						break;
					}
					case 2: {
						columnText = TheRFCModule.getDescription();
						break;
					}
					case 3: {
						columnText = TheRFCModule.getGroupName();
						break;
					}
				}
			} catch (MetaDataAccessException e) {
                LogHandler.logException(e);
			}
		}
		
		return columnText;
	}	
			
	/**
	 * Get the image based the status of the rfc
	 */
	private Image getRfmImage(Rfm RFCModule) {
		try {
			// A released status of 2 means the same thing as in RFCFlatListFilter, so the two
			// checks must stay in sync.
			if (RFCModule.getReleased() == 2) {
				return getReleasedImage();
			} else {
				return getUnreleasedImage();
			}
		} catch (MetaDataAccessException e) {
            LogHandler.logException(e);
			// When the status cannot be read, no image is shown in that cell.
			return null;
		}
	}
	
	/**
	 * @return the image for released modules, created on first use
	 */
	public Image getReleasedImage() {
		// The image is created once and cached for all later rows. If creation returns null, it is
		// retried on the next call.
		if (mReleasedImage == null) {
			// The backslash path separators are resolved against the install URL.
			mReleasedImage = SAPJavaConnectivityBuilderCorePlugin.createImage("resources\\icons\\released.gif");
		}
		return mReleasedImage;
	}

	/**
	 * @return the image for unreleased modules, created on first use
	 */
	public Image getUnreleasedImage() {
		if (mUnreleasedImage == null) {
			mUnreleasedImage = SAPJavaConnectivityBuilderCorePlugin.createImage("resources\\icons\\unreleased.gif");
		}
		return mUnreleasedImage;
	}

}
