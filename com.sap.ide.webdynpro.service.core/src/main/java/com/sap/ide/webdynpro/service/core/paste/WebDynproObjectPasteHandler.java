/*
 * Base paste handler for Web Dynpro objects. It maps the handler's type name to a development
 * object type and picks the source folder that is preselected for a pasted object. It also stores
 * and looks up old-to-new main development object mappings, but only through an MDOPasteManager.
 * For the source folder, a source path identifier from the paste process wins over the new parent.
 * Without one, a main development object parent supplies its own source root, and a Root parent
 * supplies the first valid source root of its target project.
 */
package com.sap.ide.webdynpro.service.core.paste;

import com.sap.ide.metamodel.core.plugin.MetamodelManager;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.general.Root;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.clipboard.ClipboardObject;
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.services.GenerationPathManager;
import com.sap.ide.metamodel.core.services.ServicesEclipse;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jdt.core.IPackageFragmentRoot;

public abstract class WebDynproObjectPasteHandler extends PasteHandler {
    
    /**
     * The type name "Context" is mapped to CONTEXTVALUENODE. Any other type name is passed
     * unchanged to valueOf.
     */
    public DevelopmentObjectEnum getType() {
        
        if("Context".equals(getTypeName())) {
            return WebDynproDevelopmentObjectEnum.CONTEXTVALUENODE;
        } else {
            return WebDynproDevelopmentObjectEnum.valueOf(getTypeName());
        }
    }
    
    /**
     * The result may be null: when there is no identifier and the parent is neither a
     * MainDevelopmentObject nor a Root, or when a Root's project has no valid source roots.
     */
    protected IPackageFragmentRoot getPreselectedSourceRoot(SourcePathIdentifier pasteProcessSourcePathIdentifier, MetamodelObject newParent) {
    		IPackageFragmentRoot preselectedSourceFolder = null;
          if ( pasteProcessSourcePathIdentifier == null ) {
		        if ( newParent instanceof MainDevelopmentObject ) {
		            MainDevelopmentObject newMDO = (MainDevelopmentObject)newParent;
		        		preselectedSourceFolder = ServicesEclipse.getMDOSourceRoot(newMDO);
		        } else if ( newParent instanceof Root ) {
		        	    // determine all available source roots in target project and take the first one
		        	    IPackageFragmentRoot[] allRoots = getSourceRootsForTarget( newParent );
		        	    if ( allRoots != null && allRoots.length > 0 ) {
		        	    		preselectedSourceFolder = allRoots[0];
		        	    }
		        }
          } else {
	            // When the paste process already carries a source path identifier, it is resolved
	            // through the metamodel manager that belongs to the new parent, and the parent's
	            // own source root is ignored.
	            MetamodelManager manager = getMetamodelManager(newParent);
	            preselectedSourceFolder = manager.findPackageFragmentRoot(pasteProcessSourcePathIdentifier);	 
          }
          return preselectedSourceFolder;
    }

    protected IPackageFragmentRoot[] getSourceRootsForTarget(MetamodelObject newParent) {
    		String projectName = getProjectName(newParent);
    		// The workspace root hands out a project handle for the name, and the valid source
    		// roots for that project come from GenerationPathManager.
    		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
    		return GenerationPathManager.getValidSourceRoots(project);
    }
    
    protected void storeMapping(ClipboardObject oldObject, String newName, String newPackage,
            IPackageFragmentRoot newRoot, IPasteManager manager) {
        // Nothing is stored unless the manager is an MDOPasteManager and the new name, package and
        // root are all non-null.
        if (manager instanceof MDOPasteManager) {
            MDOPasteManager mdoManager = (MDOPasteManager)manager;
            if ((newName != null) && (newPackage != null) && (newRoot != null)) {
                // The original object is looked up in the clipboard's source metamodel by the
                // clipboard object's original key. If that lookup gives null, no mapping is
                // stored.
                MainDevelopmentObject mdo =
                    (MainDevelopmentObject)manager.getClipboard().getSourceMetamodel().getObjectFromKey(
                        oldObject.getOriginalKey());
                if (mdo != null) {
                    mdoManager.storeMapping(mdo, newName, newPackage, newRoot);
                }
            }
        }
    }

    protected MainDevelopmentObject getOldMDO(MainDevelopmentObject newMDO, IPasteManager manager) {
        if(manager instanceof MDOPasteManager) {
            MDOPasteManager mdoManager = (MDOPasteManager)manager;
            return mdoManager.getOldMDO(newMDO);
        }
        // Any paste manager other than an MDOPasteManager has no old-to-new mapping, so the result
        // is null.
        return null;
    }

}
