/*
 * Accepts an element when its backing object is a VFS folder item, a java.io file, or an Eclipse
 * folder or file. The object is taken from the element, or else from its FileAndFolderDataSource
 * property. Any other object, or none at all, is rejected.
 */
package com.sap.ide.eclipse.component.provider.ui.filter;

import com.sap.ide.eclipse.component.provider.objects.ObjectUtil;
import com.tssap.dtr.client.lib.vfs.IVfsFolderItem;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.PropertyMap;
import com.tssap.selena.model.extension.filter.YesManFilter;

public class FolderFileFilter extends YesManFilter {

	@Override
	public boolean isAvailable(PropertyMap map) {
		if(map instanceof Element) {
			Element e = (Element)map;
			Object co = ObjectUtil.getComponentObject(e);
			if(co == null) co = e.getObjectPropertyValue("FileAndFolderDataSource");
			if(co == null) return false;
			if(co instanceof IVfsFolderItem) return true;
			if(co instanceof java.io.File) return true;
			if(co instanceof org.eclipse.core.resources.IFolder) return true;
			if(co instanceof org.eclipse.core.resources.IFile) return true;
		}
		return false;
	}
	
}
