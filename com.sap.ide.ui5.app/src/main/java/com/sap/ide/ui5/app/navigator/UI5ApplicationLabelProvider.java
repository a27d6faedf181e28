package com.sap.ide.ui5.app.navigator;

import com.sap.ide.ui5.services.images.UI5ImageRegistry;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Label provider for Web Application projects in the Project Explorer
 *
 */
public class UI5ApplicationLabelProvider extends LabelProvider {

	private final Map<String, Image> images = new HashMap<String, Image>();

	private Image getCachedImage(String path) {
		Image image = images.get(path);
		if (image == null) {
			image = UI5ImageRegistry.getInstance().getImageDescriptor(path).createImage();
			images.put(path, image);
		}
		return image;
	}

	@Override
	public void dispose() {
		for (Image image : images.values()) {
			image.dispose();
		}
		images.clear();
		super.dispose();
	}
	
	@Override
	public Image getImage(Object element) {
		if (element instanceof IFile) {
			String fileName = ((IFile)element).getName();
			// Matching is by file-name suffix, and the order of checks matters. ".controller.js"
			// is tested before ".view.js", and a name like "a.view.js" does not end with
			// ".controller.js". Each Image is created once and kept until dispose.
			if (fileName.endsWith(".controller.js")) {
				//use the controller image for the controller view file
				return getCachedImage("icons/controller.gif");
			}else if (fileName.endsWith(".view.js")) {
				//use plain view js for all view js
				return getCachedImage("icons/viewJS.gif");
			}else if (fileName.endsWith(".view.json")) {
				//use plain view json for all view json
				return getCachedImage("icons/viewJSON.gif");
			}else if (fileName.endsWith(".view.xml")) {
				//use plain view xml for all view xml
				return getCachedImage("icons/viewXML.gif");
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
