package com.sap.ide.webdynpro.service.core.paste;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.core.plugin.MetamodelManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.general.Root;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.clipboard.ClipboardObject;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragmentRoot;

/**
 * Base for paste handlers created from the "pasteHandler" extension point; the default hooks
 * affect only the target's own MDO, run no refactoring and let the paste go ahead.
 */
public abstract class PasteHandler implements IPasteHandler, IExecutableExtension {

	protected static final MainDevelopmentObject[] EMPTY_MDO_ARRAY = new MainDevelopmentObject[] {};
	protected static final DevelopmentObject[] EMPTY_DEVELOPMENT_OBJECT_ARRAY = new DevelopmentObject[] {};
	
	private IConfigurationElement mConfigElement;

	/**
	 * A DevelopmentObject target yields its MDO as the only affected object; a Root or any other
	 * target yields an empty array, so nothing gets a writeability check.
	 */
	public MainDevelopmentObject[] getAffectedMDOs(ClipboardObject[] clipboardObjects, MetamodelObject newParent, int scope, IPasteManager pasteManager) {
		if (newParent instanceof DevelopmentObject) {
			return new MainDevelopmentObject[] {((DevelopmentObject)newParent).getMDO()};
		}
		return EMPTY_MDO_ARRAY;		
	}
	
	/**
	 * Returning true lets the paste continue; subclasses may return false or throw
	 * PasteHandlerException to stop it before execution.
	 */
	public boolean refactorBeforeExecution(ClipboardObject[] clipboardObjects, MetamodelObject newParent, int scope, IPasteManager pasteManager) throws PasteHandlerException {
		return true;
	}

	public void refactorAfterExecution(DevelopmentObject[] newObjects, MetamodelObject newParent, int scope, IPasteManager pasteManager) {
	}

	public abstract DevelopmentObjectEnum getType();

	/**
	 * Keeps the configuration element so getTypeName can read its "type" attribute later; until
	 * this runs, getTypeName returns null.
	 */
	public void setInitializationData(IConfigurationElement config, String propertyName, Object data) throws CoreException {
		mConfigElement = config;		
	}

	/**
	 * Gets the name of the project/metamodel belonging to the destination object.
	 * @param metamodelObject the destination object
	 * @return the project name
	 */
	protected String getProjectName(MetamodelObject metamodelObject) {
		// DevelopmentObject is checked before Root; any other kind of target gives null, and
		// callers must allow for that.
		if (metamodelObject instanceof DevelopmentObject) {
			return ((DevelopmentObject)metamodelObject).getRoot().getMetamodel().getName();
		}
		if (metamodelObject instanceof Root) {
			return ((Root)metamodelObject).getMetamodel().getName();
		}
		return null;
	}	
	
	/**
	 * Gets the MetamodelManager entry for a specific development object.
	 * @param newParent the destination object
	 * @return the MetamodelManager entry for the object
	 */
	protected MetamodelManager getMetamodelManager(MetamodelObject newParent) {
		String projectName = getProjectName(newParent);
		// A null project name means the target is neither a DevelopmentObject nor a Root, so there
		// is no manager to look up.
		if (projectName != null) {
			return MetamodelManager.getMetamodelManager(projectName);
		}
		return null;
	}

	/**
	 * Adds the source path identifier belonging to the specified package fragment root
	 * as source path identifier information to the specified paste manager.
	 * @param pasteProcessManager a reference to the paste manager
	 * @param destinationRoot the destination package fragment root
	 * @param newParent the destination object
	 */
	protected void setPasteProcessSourcePathIdentifier(IPasteManager pasteProcessManager, IPackageFragmentRoot destinationRoot, MetamodelObject newParent) { 
		// determine source path identifier and set it
		MetamodelManager mm = getMetamodelManager(newParent);				
		// Without a manager the paste manager's identifier stays unchanged.
		if (mm != null) { 
			// The cast requires destinationRoot to be an IJavaElement, which IPackageFragmentRoot
			// is; the workspace path is made absolute before the lookup.
			IPath sourcePath = mm.makePathAbsolute(((IJavaElement)destinationRoot).getPath());
			SourcePathIdentifier selectedIdentifier = mm.getSourcePathIdentifier(sourcePath);
			pasteProcessManager.setSourcePathIdentifier(selectedIdentifier);
		}
	}

	protected Metamodel getNewMetamodel(MetamodelObject newParent) {
		// Throws NullPointerException when the target is neither Root nor DevelopmentObject,
		// because getNewRoot then returns null.
		return ((MetamodelObject)getNewRoot(newParent)).getMetamodel();
	}
	
	protected Root getNewRoot(MetamodelObject newParent) {
		if(newParent instanceof Root) {
			return (Root)newParent;
		}
		else if(newParent instanceof DevelopmentObject) {
			return ((DevelopmentObject)newParent).getRoot();
		}
		return null;
	}
	
	protected boolean isSourceRootListEnabled(SourcePathIdentifier pasteProcessSourcePathIdentifier, MetamodelObject newParent) {
		// The source root list is enabled only when the paste process has no identifier yet; once
		// one is fixed, the choice is locked.
		return (pasteProcessSourcePathIdentifier == null);
	}
	
	/**
	 * Get preselected package for a given clipboard object. This method is provided in order to get some kind of default value
	 * for the selection dialogs.
	 * Details see {@link PasteHandler#getPreselectedPackage(ClipboardObject, MetamodelObject, DevelopmentObject)}.
	 *    
	 * @param currentObject the clipboard object
	 * @param newParent the destination parent
	 * @return the preselected package
	 */
	protected String getPreselectedPackage(ClipboardObject currentObject, MetamodelObject newParent) {
		return getPreselectedPackage(currentObject, newParent, null);
	}
	
	/**
	 * Get preselected package for a given clipboard object. This method is provided in order to get some kind of default value
	 * for the selection dialogs.
	 *    
	 * @param currentObject the clipboard object
	 * @param newParent the destination parent
	 * @param originalObject the object to check the package of (<code>null</code> allowed)
	 * @return the preselected package
	 */
	protected String getPreselectedPackage(ClipboardObject currentObject, MetamodelObject newParent, DevelopmentObject originalObject) {
		String preselectedPackage = null;
		if(currentObject != null) {
			// default: the new package of the clipboard object itself
			preselectedPackage = currentObject.getNewPackage();
			
			// Precedence: parent clipboard object's package, then the package of an existing MDO
			// target, then the original object's MDO package for a Root target, otherwise the
			// object's own new package.
			if(currentObject.getParent() != null) { // nested case: take parent's package
				preselectedPackage = currentObject.getParent().getNewPackage();
			} 
			else if(newParent instanceof MainDevelopmentObject) { // case: paste in existing DO - get package from existing DO 
				preselectedPackage = ((MainDevelopmentObject)newParent).getPackage(); 
			} else if(newParent instanceof Root && originalObject != null) {
				// Only reached for a Root target with an original object given; getMDO must not
				// return null here.
				preselectedPackage = originalObject.getMDO().getPackage();
			}
		} // else: without a ClipboardObject preselectedPackage is still null.
		return preselectedPackage;
	}

	/**
	 * Calls {@link PasteHandler#addToClipboardObjectsHistory(ClipboardObject[], IPasteManager, boolean, boolean)} with 
	 * boolean addChildrenToo = false;
	 * boolean onlyAddMDOs = true
	 * @param clipboardObjects the clipboard objects
	 * @param pasteManager a reference to the paste manager
	 */
	protected void addToClipboardObjectsHistory(ClipboardObject[] clipboardObjects, IPasteManager pasteManager) {
		addToClipboardObjectsHistory(clipboardObjects, pasteManager, false, true);	
	}
	
	/**
	 * Adds the specified clipboard objects to the paste history. Excluded objects are skipped.
	 * @param clipboardObjects the clipboard objects
	 * @param pasteManager a reference to the paste manager
	 * @param addChildrenToo whether the children of added objects are added as well
	 * @param onlyAddMDOs whether only clipboard objects representing MDOs are added
	 */
	protected void addToClipboardObjectsHistory(ClipboardObject[] clipboardObjects, IPasteManager pasteManager, boolean addChildrenToo, boolean onlyAddMDOs) {
		// A null array or null manager adds nothing; null entries inside the array are not checked
		// and would throw.
		if (clipboardObjects != null && pasteManager != null) {
			for (int i = 0; i < clipboardObjects.length; i++) {
				ClipboardObject clipboardObject = clipboardObjects[i];
				// When onlyAddMDOs is false every non-excluded object is added; an excluded
				// object's children are skipped even if addChildrenToo is set.
				if ((!onlyAddMDOs || (onlyAddMDOs && clipboardObject.isMDO())) && !clipboardObject.getExcluded()) {
					pasteManager.addToClipboardObjectsHistory(clipboardObject);
					if (addChildrenToo) {
						// Recursion passes true so the whole subtree is added, with the same MDO
						// filter at every level.
						addToClipboardObjectsHistory(clipboardObject.getChildren(), pasteManager, true, onlyAddMDOs);
					}
				}
			}
		}
	}
	
	/**
	 * Converts the specified "old" development object reference to a new development object reference which has
	 * the same key (<code>DevelopmentObject</code> interface). The new reference is looked up in the specified
	 * target metamodel. If the metamodel is invalid or the specified element is <code>null</code>,
	 * <code>null</code> is returned.
	 * @param newMetamodel the target metamodel
	 * @param oldElement the old development object reference
	 * @return the new development object reference or <code>null</code>
	 */
	protected DevelopmentObject convertOldToNewReference(Metamodel newMetamodel, DevelopmentObject oldElement) {
		// An invalid metamodel or null element gives null; a key not found in the target also
		// gives whatever getObjectFromKey returns for it.
		if (newMetamodel != null && newMetamodel.isValid() && oldElement != null) {
			return newMetamodel.getObjectFromKey(oldElement.getKey());
		}
		return null;
	}
	
	/**
	 * Get the (current) type of this paste handler.
	 * @return the type of this paste handler or null if no corresponding configuration element exists
	 */
	protected String getTypeName() {
		if (mConfigElement == null) {
			return null;
		}
		return mConfigElement.getAttribute("type");
	}	
}
