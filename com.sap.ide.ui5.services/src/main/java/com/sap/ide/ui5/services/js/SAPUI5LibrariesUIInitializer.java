/*
 * Supplies the icon shown for the UI5 library container in the JavaScript include path UI.
 */
package com.sap.ide.ui5.services.js;

import com.sap.ide.ui5.services.images.UI5ImageRegistry;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.wst.jsdt.core.IJavaScriptProject;
import org.eclipse.wst.jsdt.internal.ui.IJsGlobalScopeContainerInitializerExtension;

public class SAPUI5LibrariesUIInitializer implements IJsGlobalScopeContainerInitializerExtension {

	/**
	 * Returns null when the container path is null or the label has a js extension in any case,
	 * such as core.JS. In every other case it returns the registry's UI5_LIB descriptor.
	 */
	public ImageDescriptor getImage(IPath containerPath,
			String containerLabelWithoutAttributes,
			IJavaScriptProject javaScriptProject) {
		if(containerPath==null) {
			return null;
		}
		
		Path path = new Path(containerLabelWithoutAttributes);
		String requestedContainerPath = path.getFileExtension();	
		if((requestedContainerPath!=null) && requestedContainerPath.equalsIgnoreCase("js")) 
		{
			return null;
		}
		return UI5ImageRegistry.getInstance().getImageDescriptor(UI5ImageRegistry.UI5_LIB);
	}
	
}
