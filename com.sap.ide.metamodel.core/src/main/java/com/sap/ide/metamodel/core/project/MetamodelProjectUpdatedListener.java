package com.sap.ide.metamodel.core.project;

import com.sap.ide.eclipse.dii.component.IDCExtendedProject;
import com.sap.ide.eclipse.dii.component.IProjectUpdatedListener;
import com.sap.ide.eclipse.dii.component.JavaProjectUpdatedEvent;
import com.sap.ide.eclipse.dii.component.ProjectUpdatedEvent;
import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.core.plugin.MetamodelCoreEclipsePlugin;
import com.sap.ide.metamodel.core.plugin.MetamodelManager;
import com.sap.ide.metamodel.core.services.ServicesEclipse;
import com.sap.ide.metamodel.core.services.TextPool;
import com.sap.tc.devconf.IDevelopmentConfiguration;

import java.util.HashMap;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;

/**
 * Reacts to classpath changes of a Java project and to changes of jar files listed in the
 * metamodel archives, reloading the metamodel or asking the user to reload it when it has unsaved
 * modifications.
 */
public class MetamodelProjectUpdatedListener
	implements IProjectUpdatedListener {
	
	private final static TextPool mTextPool = TextPool.getInstance();

	/**
	 * Map which stores a MetamodelProjectUpdatedListener for each IProject.
	 * The MetamodelProjectUpdatedListener can be requested via a static method
	 */
	private static HashMap mInstanceMap = new HashMap();

	private IProject mProject = null;
	private IDevelopmentConfiguration mDevelopmentConfiguration = null;
	private IResourceChangeListener mResourceChangeListener = null;
	private boolean mReloadNeccessary = false;
	
	/**
	 * Create a new MetamodelProjectUpdatedListener for a project. This constructor
	 * stores the project internally and adds a resource change listener.
	 */
	private MetamodelProjectUpdatedListener(IProject project) {
		super();

		mProject = project;

		// get development configuration
		IDCExtendedProject component = ServicesEclipse.getComponentProject(mProject.getName());
		if (component != null) {
			mDevelopmentConfiguration = component.getConfiguration();
		}

		// create and register jar listener
		mResourceChangeListener = new MetamodelJARResourceChangeListener();
		// Registered on the whole workspace, so every resource change anywhere is seen;
		// deleteInstanceForProject is the only place that removes it again.
		ResourcesPlugin.getWorkspace().addResourceChangeListener(mResourceChangeListener);

	}

	/**
	 * Get an instance of the MetamodelProjectUpdatedListener for a project. If in the static
	 * instance map a reference for the instance exists, this instance is returned. If not a
	 * new instance is generated. Because of this the listeners will be bound to one project only.
	 */
	public static MetamodelProjectUpdatedListener getInstance(IProject project) {
		
		MetamodelProjectUpdatedListener listener = null;
		
		// At most one listener per project is kept in the map, so only one workspace listener is
		// ever registered for a given project through this method.
		if(mInstanceMap.containsKey(project)) {
			// fetch part
			listener = ((MetamodelProjectUpdatedListener)mInstanceMap.get(project));
		} else {
			// generate new part
			listener = new MetamodelProjectUpdatedListener(project);
			mInstanceMap.put(project, listener);
		}
		
		return listener;
		
	}

	/**
	 * Returns if a project has a listener instance. You should only call delete
	 * on projects which have an listener.
	 */
	public static boolean projectHasListener(IProject project) {
		return mInstanceMap.containsKey(project);
	}

	/**
	 * Remove the listener for a specific project. The method does not check
	 * if a listener is registered or not. You should previously check this out
	 * with a call of projectHasListener.
	 */
	public static void deleteInstanceForProject(IProject project){

		// Calling this for a project without a listener would create and register a new instance
		// first, which is then removed again straight away.
		MetamodelProjectUpdatedListener instance = MetamodelProjectUpdatedListener.getInstance(project);

		//remove registration from project
		ResourcesPlugin.getWorkspace().removeResourceChangeListener(instance.getResourceChangeListener());
		//delete object from map
		mInstanceMap.remove(project);
	}
	
	/**
	 * @return Returns the mDevelopmentConfiguration.
	 */
	public IDevelopmentConfiguration getDevelopmentConfiguration() {
		return mDevelopmentConfiguration;
	}

	/**
	 * Handler for project updated events.
	 */
	public void projectUpdated(ProjectUpdatedEvent e) {
		
		MetamodelCoreEclipsePlugin.logMessage("Received project updated event");

		IProject project = null;

		if(e.getSource() instanceof IProject) {
			project = (IProject)e.getSource();
		} else {
			// Reported as an internal error, but execution goes on with a null project, so the
			// getName call below would then throw.
			MetamodelCoreEclipsePlugin.internalError(this.getClass(),
				"projectUpdated(ProjectUpdatedEvent)", "Source object is no project", new Exception(), true);
		}
		
		// The metamodel is looked up before the event type is checked, so it is needed even for
		// events that are not Java events.
		Metamodel metamodel = MetamodelManager.getMetamodel(project.getName());
		
		if(e instanceof JavaProjectUpdatedEvent) {

			MetamodelCoreEclipsePlugin.logMessage("Update metamodel jars for metamodel " + metamodel.getName());
			
			JavaProjectUpdatedEvent event = (JavaProjectUpdatedEvent)e;
			// From here the project of the Java event takes precedence over the event source.
			project = event.getJavaProject().getProject();
			
			JavaProjectUpdatedEvent.ClassPathDelta delta = event.getClassPathDelta();
			IClasspathEntry[] entries = delta.removed;
			IPath[] paths = new IPath[entries.length];
			boolean reload = false;
			
			for(int i=0; i<entries.length; i++) {
				// Resolving the entries does not change the decision below, which depends only on
				// how many entries were removed or added; any non-empty list triggers a reload.
				IClasspathEntry entry = JavaCore.getResolvedClasspathEntry(entries[i]);
				paths[i] = (entry != null) ? entry.getPath() : entries[i].getPath();
			}
			
			// reload if any classpath entry was removed
			if(paths.length > 0) {
				reload = true;
			}
			
			entries = delta.added;
			paths = new IPath[entries.length];
			
			for(int i=0; i<entries.length; i++) {
				IClasspathEntry entry = JavaCore.getResolvedClasspathEntry(entries[i]);
				paths[i] = (entry != null) ? entry.getPath() : entries[i].getPath();
			}
			
			// reload if any classpath entry was added
			if(paths.length > 0) {
				reload = true;
			}
			
			if(reload) {
				
				// A modified metamodel is never reloaded silently, so unsaved changes are not
				// lost; the user is asked instead.
				if(metamodel.isModified()) {
					ProjectReloadNotificator.showReloadProjectPopup(project.getName());
				} else {
					MetamodelManager.reloadMetamodel(project.getName());
				}
				
			}
			
		}

	}
	
	/**
	 * @return Returns the mResourceChangeListener.
	 */
	private IResourceChangeListener getResourceChangeListener() {
		return mResourceChangeListener;
	}
	
	private class MetamodelJARResourceChangeListener implements
		IResourceChangeListener, IResourceDeltaVisitor {

		public MetamodelJARResourceChangeListener() {
			super();
		}

		/**
		 * This method is called, if any resource of the system is changed. It examines if
		 * the resource is a jar file referenced by the metamodel. If so, the metamodel is
		 * reloaded, or the user is told to reload it if it has been modified.
		 */
		public void resourceChanged(IResourceChangeEvent event) {

			
			// Checked first, so the delta of unrelated projects is never walked.
			if(!ProjectService.isMetamodelUpdateRelevantProject(mProject)) {
				// project is not a metamodel project, exit
				return;
			}
			
			// The flag is shared between resourceChanged and visit; it is cleared before the walk
			// so a result from an earlier event cannot cause a reload.
			mReloadNeccessary = false;

			try {
				if ((event != null) && (event.getDelta() != null)){
					event.getDelta().accept(this);
				}
			} catch (CoreException e) {
				MetamodelCoreEclipsePlugin.internalError(this.getClass(),
					"resourceChanged(IResourceChangeEvent)", e.getMessage(), e, true);
			}
			
			if(mReloadNeccessary) {
				// metamodel.archives was updated, reload metamodel
				try {
					Metamodel metamodel = MetamodelManager.getMetamodel(mProject.getName());
					if(metamodel.isModified()) {
						// metamodel modified, tell the user to reload manually
						ProjectReloadNotificator.showReloadProjectPopup(mProject.getName());
					} else {
						MetamodelManager.reloadMetamodel(mProject.getName());
					}
				} catch (Exception e) {
					MetamodelCoreEclipsePlugin.internalError(this.getClass(),
						"resourceChanged(IResourceChangeEvent)", e.getMessage(), e, true);
				}
				
			}
			
			// Cleared again so the instance is left with no pending reload.
			mReloadNeccessary = false;

		}

		/**
		 * This method gets a delta for every change of a resource.
		 * If the delta is a jar which is contained in the metamodel
		 * archives, a reload is flagged and the method returns false.
		 * Other files return false, other jars and non-file resources
		 * return true.
		 */
		public boolean visit(IResourceDelta delta) throws CoreException {
			
			IProject project = null;

			// get project
			project = delta.getResource().getProject();
			if (project == null){
				return true;
			}

			// skip inaccessible projects
			if (!project.isAccessible()) {
				// Returning false stops the walk below an inaccessible project.
				return false;
			}

			// file handling
			if (delta.getResource() instanceof IFile) {
				IFile file = (IFile)delta.getResource();
				
				// check if file is a jar
				if(file.getFileExtension() == null) {
					return false;
				}
				
				if(!file.getFileExtension().equalsIgnoreCase("jar")) {
					return false;
				}
				
				// jar found
				Metamodel metamodel = MetamodelManager.getMetamodel(mProject.getName());
				// The absolute file system location is compared with the archive entries, so an
				// archive listed under another path form will not match.
				String fileName = file.getLocation().toString();
				String[] jars = metamodel.getArchives();
				
				// check if we find the jar anywhere in the archives
				if(ProjectService.isContained(jars, fileName)) {
					mReloadNeccessary = true;
					// One matching jar is enough; the walk does not go below this delta.
					return false;
				}
				
			} else {
				// Folders and projects return true so the walk continues into their children.
				return true;
			}

			return true;
		}

	}
	
}
