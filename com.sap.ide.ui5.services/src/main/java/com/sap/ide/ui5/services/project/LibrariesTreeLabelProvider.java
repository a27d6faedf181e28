/*
 * Labels a tree of UI5 library groups and libraries. Both kinds share one jar icon; groups show
 * their name and libraries show their path.
 */
package com.sap.ide.ui5.services.project;

import com.sap.ide.ui5.services.images.UI5ImageRegistry;
import com.sap.ide.ui5.services.preferences.UI5Library;
import com.sap.ide.ui5.services.preferences.UI5LibraryGroup;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class LibrariesTreeLabelProvider extends LabelProvider 
{

	@Override
	public Image getImage(Object element) {
		if (element instanceof UI5LibraryGroup) {
			return UI5ImageRegistry.getInstance().getImage("icons/LibraryJar.gif");  // $NON-NLS-1$
		} else if (element instanceof UI5Library) {
			return UI5ImageRegistry.getInstance().getImage("icons/LibraryJar.gif");  // $NON-NLS-1$
		}
		// Other element types get no image; getText likewise returns no text for them.
		return null;
	}
	
	@Override
	public String getText(Object element) {
		if (element instanceof UI5LibraryGroup) {
			return ((UI5LibraryGroup)element).getLibraryGroupName();
		} else if (element instanceof UI5Library){
			// toOSString uses the platform's separator, for example backslashes on Windows.
			return ((UI5Library)element).getLibraryPath().toOSString();
		}
		return null;
	}

}
