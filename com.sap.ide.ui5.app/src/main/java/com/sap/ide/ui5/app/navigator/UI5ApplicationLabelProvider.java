package com.sap.ide.ui5.app.navigator;

import com.sap.ide.ui5.services.images.UI5ImageRegistry;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Label provider for Web Application projects in the Project Explorer
 *
 */
public class UI5ApplicationLabelProvider extends LabelProvider {
	
	@Override
	public Image getImage(Object element) {
		if (element instanceof IFile) {
			String fileName = ((IFile)element).getName();
			// Matching is by file-name suffix, and the order of checks matters. ".controller.js"
			// is tested before ".view.js", and a name like "a.view.js" does not end with
			// ".controller.js". Each Image is created once and kept by the image registry.
			if (fileName.endsWith(".controller.js")) {
				//use the controller image for the controller view file
				return UI5ImageRegistry.getInstance().getImage("icons/controller.gif");
			}else if (fileName.endsWith(".view.js")) {
				//use plain view js for all view js
				return UI5ImageRegistry.getInstance().getImage("icons/viewJS.gif");
			}else if (fileName.endsWith(".view.json")) {
				//use plain view json for all view json
				return UI5ImageRegistry.getInstance().getImage("icons/viewJSON.gif");
			}else if (fileName.endsWith(".view.xml")) {
				//use plain view xml for all view xml
				return UI5ImageRegistry.getInstance().getImage("icons/viewXML.gif");
			}
				
		}
		// Files with other suffixes, and anything that is not a file, fall back to the default
		// image.
		return super.getImage(element);
	}

	@Override
	public String getText(Object element) {
		return null; //null means use default label
	}
}
