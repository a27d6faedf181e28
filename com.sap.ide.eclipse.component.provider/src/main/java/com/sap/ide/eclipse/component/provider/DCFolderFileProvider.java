/*
 * Supplies the children of a model entity as unique names. For a DC node, it lists the repository
 * root folder when one is available, registering the plugin's VFS listener on that folder's
 * manager; otherwise it lists the local component root directory. A VFS folder lists its items,
 * and a file lists its directory entries. Each child is built through ComponentMetaDataUtil with
 * the parent's state. A wait cursor is shown on the plugin shell during the lookup and cleared on
 * both the normal and the failing path.
 */
package com.sap.ide.eclipse.component.provider;

import com.sap.ide.eclipse.component.provider.listener.VfsListener;
import com.sap.ide.eclipse.component.provider.objects.ObjectUtil;
import com.sap.tc.devconf.IDevelopmentComponentNode;
import com.tssap.dtr.client.lib.vfs.IVersionedFileSystemManager;
import com.tssap.dtr.client.lib.vfs.IVfsFolder;
import com.tssap.dtr.client.lib.vfs.IVfsFolderItem;
import com.tssap.dtr.client.lib.vfs.IVfsGenericFolder;
import com.tssap.dtr.client.lib.vfs.VfsException;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.enum_.UniqueNameEnumeration;
import com.tssap.selena.model.extension.ChildrenProvider;
import com.tssap.selena.model.util.EnumerationConverter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Shell;

/**
 *
 * Used to return objects in dependency with initial called Element.
 */
  
public class DCFolderFileProvider  extends AbstractComponentProvider implements ChildrenProvider{

	/**
	 * Applies to every parent; children decides by the kind of the parent's component object.
	 */
	public boolean isChildrenProviderApplicable(Entity parent) {
		return true;
	}

	/**
	 * Any exception during the lookup makes this return null instead of an enumeration.
	 */
	public UniqueNameEnumeration children(Entity parent) {
		UpdateUtil.refreshElement(parent);
		List children = new ArrayList();
		IVfsFolder vfsRootFolder = null;
		IDevelopmentComponentNode dcNode = null;
		String state = ComponentUtil.getEntityState(parent);
		ComponentProviderPlugin plugin = ComponentProviderPlugin.getPlugin();
		Shell shell = plugin.getMyShell();
		shell.setCursor(shell.getDisplay().getSystemCursor(SWT.CURSOR_WAIT));
		Object obj = ObjectUtil.getComponentObject(parent);
		try {
			// The repository folder takes precedence. The local directory is used only when
			// getVfsComponentRootFolder returns null, for example when the server is offline or
			// the compartment is local.
			if(obj instanceof IDevelopmentComponentNode){
				vfsRootFolder = ComponentUtil.getVfsComponentRootFolder(parent);
				if(vfsRootFolder != null){
					addDcListeners(vfsRootFolder);
				}
				else{
					dcNode = (IDevelopmentComponentNode)obj;
					String compFolder = dcNode.getComponentRootFolder();
					File folder = new File(compFolder);
					children = addFolderItems(children,folder,state, parent);
				}
			}
			else if(obj instanceof IVfsFolder){
				vfsRootFolder = (IVfsFolder)obj;
			}
			else if(obj instanceof File){
				children = addFolderItems(children,(File)obj,state, parent);
			}
			// Reached both from the DC branch with a repository folder and from the VFS folder
			// branch, so both share one listing path.
			if(vfsRootFolder != null){
				children = addVfsFolderItems(children,vfsRootFolder,state, parent);
			}
		} catch (Exception e) {
			shell.setCursor(null);
			return null;
		}
		shell.setCursor(null);
		return EnumerationConverter.toUniqueNameEnumeration(children.iterator());
	}
	
	/**
	 * The folder is cast to IVfsGenericFolder to list its items. A VfsException is rethrown to
	 * children, which turns it into a null result.
	 */
	private List addVfsFolderItems(List children, IVfsFolder vfsFolder,  String state, Entity parent) throws VfsException {
		try {
			IVfsFolderItem[] items = ((IVfsGenericFolder)vfsFolder).getFolderItems();
			for(int i = 0; i < items.length; i++){
				children.add(ComponentMetaDataUtil.createVfsFolderItem(parent,items[i], state));
			}
		} catch (VfsException e) {
			throw e;
		}
		return children;
	}
	
	/**
	 * A non-directory adds nothing. Entries are added in the order listFiles returns them.
	 */
	private List addFolderItems(List children, File folderItem, String state, Entity parent){
		if(folderItem.isDirectory()){	
			File[] files =folderItem.listFiles();
			for(int i = 0; i < files.length; i++){
				children.add(ComponentMetaDataUtil.createFileItem(parent,files[i], state));	
			}
		}
		return children;
	}
	
    /**
     * The same plugin-wide listener is registered for both folder-item events and version events
     * on the folder's file system manager.
     */
    private static void addDcListeners(IVfsFolder vfsRootFolder) {
			if(vfsRootFolder != null){
				VfsListener vfsListener = ComponentProviderPlugin.getPlugin().getMyVfsListener();
			    IVersionedFileSystemManager manager = ((IVfsFolderItem)vfsRootFolder).getVersionedFileSystemManager();
			    manager.addFolderItemListener(vfsListener);
			    manager.addVersionListener(vfsListener);
			}
    }  
    

}
