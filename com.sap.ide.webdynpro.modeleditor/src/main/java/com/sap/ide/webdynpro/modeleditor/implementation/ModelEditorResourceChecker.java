/*
 * Makes the model class editor the default editor for files that ModelClassService recognizes as
 * implementation files of model classes. One lazily created instance plays two roles. As a
 * resource visitor it marks every file of a project; at startup the plugin walks each open Web
 * Dynpro project this way. As a post-change listener it walks each resource delta, prunes
 * inaccessible projects, checks the Web Dynpro nature per file, and handles only added or changed
 * files. Both paths end in setEditor, which marks a file only when its model class exists and
 * supports an implementation.
 */
package com.sap.ide.webdynpro.modeleditor.implementation;

import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.core.services.ServicesEclipse;
import com.sap.ide.webdynpro.service.core.MetamodelServices;
import com.sap.ide.webdynpro.service.modeleditor.ServiceModelEditorPlugin;
import com.sap.ide.webdynpro.service.modeleditor.modelclass.ModelClassService;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.ui.ide.IDE;

/**
 * Registers the model class editor as default editor for implementation
 * files of model classes.
 */
public class ModelEditorResourceChecker implements IResourceChangeListener, IResourceDeltaVisitor, IResourceVisitor {

	/**
	 * Created on the first getInstance call; the public constructor still allows further
	 * instances.
	 */
	private static ModelEditorResourceChecker mInstance = null;
	
	/**
	 * Returns the shared instance.
	 */	
	public static ModelEditorResourceChecker getInstance() {
		if (mInstance == null) {
			mInstance = new ModelEditorResourceChecker();
		} 
		return mInstance;
	}

	/**
	 * Constructor
	 */	
	public ModelEditorResourceChecker() {}
	
	/**
	 * @see IResourceChangeListener#resourceChanged(IResourceChangeEvent)
	 */
	public void resourceChanged(IResourceChangeEvent event) {
		IResourceDelta delta;
		try {
			delta = event.getDelta();
			// accept walks the delta tree recursively, calling visit(IResourceDelta) on each node
			// and descending only below nodes where it returns true.
			delta.accept(this);
		} catch (CoreException e) {
			// A CoreException from the walk is passed to internalError with logOnly set to false.
			ServiceModelEditorPlugin.internalError(getClass(), "resourceChanged(IResourceChangeEvent)", e.getMessage(), e, false);
		}
	}
	
	/**
	 * @see IResourceDeltaVisitor#visit(IResourceDelta)
	 */
	public boolean visit(IResourceDelta delta) throws CoreException {
		IResource resource = delta.getResource();
		IProject project;
		// Only the workspace root has no project; returning true descends into the projects.
		if ((project = resource.getProject()) == null) {
			return true;
		}
		// A closed or otherwise inaccessible project is skipped together with its whole subtree.
		if (!project.isAccessible()) {
			return false;
		}
		// Projects and folders are descended into but are not marked themselves.
		if (!(delta.getResource() instanceof IFile)) {
			return true;
		}
		// The nature is checked for every file, not once per project; a file in a project without
		// the Web Dynpro nature is left unmarked.
		if (!ServicesEclipse.projectHasWebDynproNature(project.getName())) {
			return false;
		}
		
		// Removed files, and any other delta kind, are ignored.
		if (delta.getKind() == IResourceDelta.ADDED || delta.getKind() == IResourceDelta.CHANGED) {
    		IFile file = (IFile) delta.getResource();
    		setEditor(file);
    	}
		
		return true;
	}
	
	/**
	 * @see IResourceVisitor#visit(IResource)
	 */	
	public boolean visit(IResource resource) throws CoreException {
		// No nature or kind filter here; the caller chooses the projects, and the walk descends
		// everywhere.
		setEditor(resource);
		return true;
	}
	
	private void setEditor(IResource resource) {
    	if (resource instanceof IFile) {
    		IFile file = (IFile) resource;
    		ModelClass modelClass = ModelClassService.getModelClassFromImplementationFile(file);
    		// A null model class means the file is not an implementation file, so nothing is set.
    		if (modelClass != null && MetamodelServices.supportsImplementation(modelClass)) {
				IDE.setDefaultEditor(file, "com.sap.ide.webdynpro.editors.ModelClass");
    		}
		}	
	}

}
