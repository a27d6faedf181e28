/*
 * Caches loaded EMF resources for workspace files, one entry per file, together with one project
 * resource set per project that creates and loads them. Lookups go through
 * getEMFResourceForEFSResource, which reuses a loaded cached entry or builds and loads a new
 * resource through the file's project resource set. As a workspace change listener, the singleton
 * drops entries whose files are removed and, before a project is closed or deleted, every entry of
 * that project and its resource set. The first saveResource variant writes a new resource and puts
 * it in the cache in place of any entry for its file.
 */
package com.sap.ide.ui5.services.mm;

import com.sap.ide.ui5.common.logging.ErrorLoggingService;
import com.sap.ide.ui5.ctrl.metamodel.library.Control;
import com.sap.ide.ui5.ctrl.metamodel.library.Library;
import com.sap.ide.ui5.ctrl.metamodel.library.SimpleType;
import com.sap.ide.ui5.ctrl.metamodel.library.util.LibraryResourceFactoryImpl;
import com.sap.ide.ui5.services.UI5ServicesPlugin;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jem.internal.util.emf.workbench.ProjectResourceSetImpl;
import org.eclipse.jem.util.emf.workbench.ProjectResourceSet;
import org.eclipse.wst.common.internal.emfworkbench.integration.ResourceSetWorkbenchEditSynchronizer;

public class UI5MetamodelCache implements IResourceChangeListener
{
	/**
	 * Built eagerly when the class initializes, which registers the listener with the workspace at
	 * that point.
	 */
	public final static UI5MetamodelCache INSTANCE = new UI5MetamodelCache();

	/**
	 * Maps each workspace file to its EMF resource; entries leave through
	 * removeFromESFTOEMFResourceMap so the resource also leaves its resource set.
	 */
	private final Map<IFile, Resource> mESFTOEMFResouceMap = Collections.synchronizedMap(new HashMap<IFile, Resource>());

	/**
	 * One factory instance, shared by every project resource set for all three extensions.
	 */
	private final LibraryResourceFactoryImpl mResourceFactory = new LibraryResourceFactoryImpl();

	/**
	 * One resource set per project, created on first use by getProjectResourceSet and dropped when
	 * its project is closed or deleted.
	 */
	private Map<IProject, ProjectResourceSet> mIProjectToProjectResouceMap = Collections.synchronizedMap(new HashMap<IProject, ProjectResourceSet>());

	private UI5MetamodelCache()
	{
		// Listens to all workspace resource changes.
		ResourcesPlugin.getWorkspace().addResourceChangeListener(this);
		initResourceSetMap();
	}

	private void initResourceSetMap()
	{
		mIProjectToProjectResouceMap = Collections.synchronizedMap(new HashMap<IProject, ProjectResourceSet>());
	}

	@SuppressWarnings("nls")
	public Resource getEMFResourceForEFS(IFile efsFile)
	{
		// getFileExtension gives the extension without the dot; a file with none, or any other
		// extension such as "Control" since the match is case-sensitive, yields null.
		String fileExtension = efsFile.getFileExtension();
		Resource resourceForEFS = null;

		if ("control".equals(fileExtension))
		{
			resourceForEFS = getEMFResourceForEFSControl(efsFile);
		}
		else if ("type".equals(fileExtension))
		{
			resourceForEFS = getEMFResourceForEFSSimpleType(efsFile);
		}
		else if ("library".equals(fileExtension))
		{
			resourceForEFS = getEMFResourceForEFSLibrary(efsFile);
		}

		return resourceForEFS;
	}

	/**
	 * The three typed getters do no extension check and all delegate to the same cached lookup.
	 */
	public Resource getEMFResourceForEFSLibrary(IFile libraryEFSFile)
	{
		return getEMFResourceForEFSResource(libraryEFSFile);
	}

	public Resource getEMFResourceForEFSControl(IFile controlEFSFile)
	{
		return getEMFResourceForEFSResource(controlEFSFile);
	}

	public Resource getEMFResourceForEFSSimpleType(IFile simpleTypeEFSFile)
	{
		return getEMFResourceForEFSResource(simpleTypeEFSFile);
	}

	public Resource getEMFResourceForEFSResource(IFile file)
	{
		// Locks on the class object, the same lock used by saveResource; resourceChanged, which runs
		// under the workspace lock, takes only the maps' own locks, and getProjectResourceSet takes
		// no lock.
		synchronized (this.getClass())
		{
			// A file no longer in the workspace loses its entry first, so its old resource is not
			// returned.
			if (!file.exists())
				removeFromESFTOEMFResourceMap(file);
			Resource cachedResource = this.mESFTOEMFResouceMap.get(file);
			// An entry that is missing, or present but not loaded, such as one created for an
			// inaccessible file, is replaced, so such a file is tried again on every call.
			if (cachedResource == null || !cachedResource.isLoaded())
			{
				removeFromESFTOEMFResourceMap(file);
				cachedResource = loadResource(file);
				if (cachedResource != null)
				{
					// Any stale entry was removed above, so the new resource is mapped for
					// this key.
					addToESFTOEMFResourceMap(file, cachedResource);
				}
			}
			return cachedResource;
		}
	}

	public Library getEMFLibraryForEFSLibrary(IFile libraryEFSFile)
	{
		Resource resourceForEFSLibrary = getEMFResourceForEFSLibrary(
		        libraryEFSFile);
		EList<EObject> contents = resourceForEFSLibrary.getContents();
		// Returns null if the resource failed to load and has no contents.
		if (contents.isEmpty())
		{
			return null;
		}
		EObject object = contents.get(0);
		if (object instanceof Library)
		{
			return (Library) object;
		}
		return null;
	}

	public Control getEMFControlForEFSControl(IFile controlEFSFile)
	{
		Resource resourceForEFSLibrary = getEMFResourceForEFSControl(
		        controlEFSFile);
		EList<EObject> contents = resourceForEFSLibrary.getContents();
		if (contents.isEmpty())
		{
			return null;
		}
		EObject object = contents.get(0);
		if (object instanceof Control)
		{
			return (Control) object;
		}
		return null;
	}

	public SimpleType getEMFSimpleTypeForEFSLibrary(IFile simpleTypeEFSFile)
	{
		Resource resourceForEFSLibrary = getEMFResourceForEFSSimpleType(
		        simpleTypeEFSFile);
		EList<EObject> contents = resourceForEFSLibrary.getContents();
		// Like the library and control getters, this one guards empty contents and returns null.
		if (!contents.isEmpty())
		{
			EObject object = contents.get(0);
			if (object instanceof SimpleType)
			{
				return (SimpleType) object;
			}
		}
		return null;
	}

	private Resource loadResource(IFile file)
	{
		// The file's full workspace path, starting with the project name, becomes an encoded
		// platform:/resource URI.
		String path = file.getFullPath().toOSString();
		URI uri = URI.createPlatformResourceURI(path, true);
		ProjectResourceSet projectResourceSet = getProjectResourceSet(
		        file.getProject());
		// createResource adds the new resource to the project's resource set, and
		// removeFromESFTOEMFResourceMap takes it out again.
		Resource resource = projectResourceSet.createResource(uri);
		// An inaccessible file still returns the created resource, left unloaded, so the next
		// lookup replaces it.
		if (file.isAccessible())
		{
			try
			{
				// Refreshing first syncs the workspace with the file on disk; a failed refresh is
				// logged and the load still goes ahead.
				file.refreshLocal(IResource.DEPTH_ZERO,
				        new NullProgressMonitor());
			}
			catch (CoreException ex)
			{
				ErrorLoggingService.logError(UI5MetamodelCache.class,
				        "loadResource", ex.getMessage(), ex, //$NON-NLS-1$
				        UI5ServicesPlugin.getDefault());
			}
			loadResource(resource);
		}
		return resource;
	}

	public ProjectResourceSet getProjectResourceSet(IProject project)
	{
		ProjectResourceSet projectResourceSet = mIProjectToProjectResouceMap
		        .get(project);
		if (projectResourceSet == null)
		{
			projectResourceSet = new ProjectResourceSetImpl(project);
			new ResourceSetWorkbenchEditSynchronizer(projectResourceSet,
			        project);

			// Registering the factory per extension makes createResource use it for "control",
			// "library" and "type" URIs.
			projectResourceSet.getResourceFactoryRegistry()
			        .getExtensionToFactoryMap().put("control",
			                this.mResourceFactory);
			projectResourceSet.getResourceFactoryRegistry()
			        .getExtensionToFactoryMap().put("library",
			                this.mResourceFactory);
			projectResourceSet.getResourceFactoryRegistry()
			        .getExtensionToFactoryMap().put("type",
			                this.mResourceFactory);

			this.mIProjectToProjectResouceMap.put(project, projectResourceSet);
		}

		return projectResourceSet;
	}

	private void loadResource(Resource resource)
	{
		try
		{
			// Any exception from the load, not only an IOException, is logged, and the resource is
			// still returned to the caller.
			resource.load(new HashMap());
		}
		catch (Exception ex)
		{
			ErrorLoggingService.logError(UI5MetamodelCache.class,
			        "getRawClassPathEntries", ex.getMessage(), ex, //$NON-NLS-1$
			        UI5ServicesPlugin.getDefault());
		}
	}

	private void removeFromESFTOEMFResourceMap(IFile efsFile)
	{
		if (this.mESFTOEMFResouceMap.containsKey(efsFile))
		{
			Resource removed = this.mESFTOEMFResouceMap.remove(efsFile);
			// The resource also leaves its resource set, so the next lookup of the file loads a
			// new resource.
			if (removed != null && removed.getResourceSet() != null)
			{
				removed.getResourceSet().getResources().remove(removed);
			}
		}
	}

	private void addToESFTOEMFResourceMap(IFile efsFile, Resource resource)
	{
		// Never overwrites an entry, so a caller replacing one removes it first, as saveResource
		// does.
		if (!this.mESFTOEMFResouceMap.containsKey(efsFile))
		{
			this.mESFTOEMFResouceMap.put(efsFile, resource);
		}
	}

	@Override
	public void resourceChanged(IResourceChangeEvent event)
	{
		// Holding the synchronized map's own monitor keeps other map calls from interleaving with
		// the keySet iteration below, as Collections.synchronizedMap requires for iteration.
		synchronized (this.mESFTOEMFResouceMap)
		{
			if (this.mESFTOEMFResouceMap.keySet().size() == 0)
			{
				return;
			}
			// For PRE_CLOSE and PRE_DELETE the event names the resource; other event types are
			// handled through their delta.
			if (event.getType() == IResourceChangeEvent.PRE_CLOSE
			        || event.getType() == IResourceChangeEvent.PRE_DELETE)
			{
				IResource resource = event.getResource();
				if (resource instanceof IProject)
				{
					// Keys are collected first and removed afterwards, since removing during the
					// keySet iteration would throw ConcurrentModificationException.
					List<IFile> efsFileToRemove = new ArrayList<IFile>();
					Iterator<IFile> iterator = this.mESFTOEMFResouceMap.keySet()
					        .iterator();
					while (iterator.hasNext())
					{
						IFile file = iterator.next();
						if (file.getProject().equals(resource))
						{
							efsFileToRemove.add(file);
						}
					}
					iterator = efsFileToRemove.iterator();
					while (iterator.hasNext())
					{
						IFile iFile = iterator.next();
						removeFromESFTOEMFResourceMap(iFile);
					}
					this.mIProjectToProjectResouceMap.remove(resource);
				}
			}
			else
			{
				class RemovedResourceDeltaVisitor implements IResourceDeltaVisitor
				{
					@Override
					public boolean visit(IResourceDelta delta) throws CoreException
					{
						IResource resource = delta.getResource();

						// A removed file drops its entry and returns false, as files have no
						// children; any other resource returns true so the visitor descends into
						// folders and projects.
						if (resource instanceof IFile
						        && (delta.getKind() & IResourceDelta.REMOVED) != 0)
						{
							IFile iFile = (IFile) resource;
							removeFromESFTOEMFResourceMap(iFile);
							return false;
						}
						return true;
					}
				}

				RemovedResourceDeltaVisitor visitor = new RemovedResourceDeltaVisitor();
				try
				{
					event.getDelta().accept(visitor);
				}
				catch (CoreException ex)
				{
					ErrorLoggingService.logError(UI5MetamodelCache.class,
					        "getEMFResourceForEFSResource(..)", ex.getMessage(), ex, //$NON-NLS-1$
					        UI5ServicesPlugin.getDefault());
				}
			}
		}
	}

	public void saveResource(IProject project, String fileExtension,
	        EObject emfObject, URI uri) throws IOException
	{
		// Uses the same class-object lock as the lookup, so a save and a lookup don't interleave.
		synchronized (this.getClass())
		{
			ProjectResourceSet projectResourceSet = getProjectResourceSet(
			        project);
			URI platformResourceURI = uri;
			
			// A new resource in the project's set receives the object; EMF moves the object out of
			// any resource that held it before.
			Resource res = projectResourceSet.createResource(platformResourceURI);
			res.getContents().add(emfObject);

			Map<Object, Object> saveOptions = new HashMap<Object, Object>();
			// With the memory-buffer option, EMF saves into memory first and writes the file only
			// if its bytes differ from what is on disk.
			saveOptions.put(Resource.OPTION_SAVE_ONLY_IF_CHANGED,
			        Resource.OPTION_SAVE_ONLY_IF_CHANGED_MEMORY_BUFFER);
			res.save(saveOptions);

			try
			{
				loadResource(res);
			}
			catch (Exception ex)
			{
				ErrorLoggingService.logError(UI5MetamodelCache.class,
				        "saveResource(..)", ex.getMessage(), ex, //$NON-NLS-1$
				        UI5ServicesPlugin.getDefault());
			}
			URI eUri = res.getURI();
			// Only platform:/resource URIs map to workspace files; toPlatformString(true) decodes
			// the URI to a workspace path for findMember.
			if (eUri.isPlatformResource())
			{
				String platformString = eUri.toPlatformString(true);
				IResource resource = ResourcesPlugin.getWorkspace().getRoot()
				        .findMember(platformString);
				if (resource.exists() && resource instanceof IFile)
				{
					// Removing first lets the saved resource replace any cached entry for the
					// file.
					removeFromESFTOEMFResourceMap((IFile) resource);
					addToESFTOEMFResourceMap((IFile) resource, res);
				}
			}
		}
	}

	/**
	 * Saves the given resource with the same lock and save option, leaving the cache map
	 * unchanged.
	 */
	public void saveResource(IProject project, IFile file, Resource resource)
	        throws IOException
	{
		synchronized (this.getClass())
		{
			Map<Object, Object> saveOptions = new HashMap<Object, Object>();
			saveOptions.put(Resource.OPTION_SAVE_ONLY_IF_CHANGED,
			        Resource.OPTION_SAVE_ONLY_IF_CHANGED_MEMORY_BUFFER);
			resource.save(saveOptions);
		}
	}
}
