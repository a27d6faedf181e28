/*
 * Hides the bookkeeping files and folders of a development component in a file and folder view.
 * The backing object comes from the element, or failing that from its FileAndFolderDataSource
 * property. VFS items, java.io files and Eclipse folders and files pass. Their name is then
 * checked against a fixed list when the parent's object is a DC node.
 */
package com.sap.ide.eclipse.component.provider.ui.filter;

import com.sap.ide.eclipse.component.provider.objects.ObjectUtil;
import com.sap.tc.devconf.IDevelopmentComponentNode;
import com.tssap.dtr.client.lib.vfs.IVfsFolderItem;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.PropertyMap;
import com.tssap.selena.model.extension.filter.YesManFilter;

import org.eclipse.core.resources.IProject;

public class DCSpecialFolderFileFilter extends YesManFilter {

	@Override
	public boolean isAvailable(PropertyMap map) {
		
		boolean ret = false;
		
		if(map instanceof Element) {
			Element e = (Element)map;

			String myKey = "";

			Object co = ObjectUtil.getComponentObject(e);
			if(co == null) co = e.getObjectPropertyValue("FileAndFolderDataSource");
			if(co == null) return false;
			// Projects are rejected before the type checks, so they never reach the name list. An
			// object of any other unmatched type leaves ret false and the key empty.
			if(co instanceof IProject) return false;
			
			if(co instanceof IVfsFolderItem) { 
				IVfsFolderItem item = (IVfsFolderItem)co;
				myKey = item.getName();
				ret = true;
			}
	    	
			if(co instanceof java.io.File) { 
				java.io.File f = (java.io.File)co;
				myKey = f.getName();
				ret = true;
			}
			
			if(co instanceof org.eclipse.core.resources.IFolder) { 
				org.eclipse.core.resources.IFolder folder = (org.eclipse.core.resources.IFolder)co;
				myKey = folder.getName();
				ret = true;
			}			
			
			if(co instanceof org.eclipse.core.resources.IFile) { 
				org.eclipse.core.resources.IFile file = (org.eclipse.core.resources.IFile)co;
				myKey = file.getName();
				ret = true;
			}			
			

			// A parent is required. An element without one is rejected even when its object passed
			// above.
			Element parent = ObjectUtil.getParent(e);
			if(parent == null) return false;
			Object parentContext = ObjectUtil.getComponentObject(parent);
			// Names are hidden only directly below a DC node. For example, a ".classpath" file
			// under any other parent still passes.
			if(parentContext instanceof IDevelopmentComponentNode) {

				if(myKey.equals(".dcdef")) ret = false;
				if(myKey.equals("dcdef.wizard")) ret = false;
				if(myKey.equals("def")) ret = false;
				if(myKey.equals(".classpath")) ret = false;
				if(myKey.equals(".project")) ret = false;
				if(myKey.equals(".tssapinfo")) ret = false;
				if(myKey.equals("Model Folder")) ret = false; 

			}
			
		}

		return ret;
	}
	
}
