/*
 * Builds model UniqueName keys for the component tree and registers the matching component object
 * under each key. The tree covers development configurations, compartments and their active and
 * inactive views, DCs and their metadata folders, public parts, entities, references,
 * dependencies, grants, and source and package folders. Most kinds come as a pair: a public
 * create...Name method that only computes the name, and a create... method that computes it and
 * passes parent, name and backing object to a ComponentModelObjectMap add method. Child names use
 * the parent's unique name as location text, with each ':' replaced by '#', so a child key embeds
 * its parent's. The state string is put into the last, array argument of most names, so one object
 * gets a separate key per state. Configuration models are created and registered directly, and the
 * shared DevConfListener is attached to the configuration.
 */
package com.sap.ide.eclipse.component.provider;

import com.sap.ide.eclipse.component.core.Util;
import com.sap.ide.eclipse.component.provider.listener.DevConfListener;
import com.sap.ide.eclipse.component.provider.objects.ComponentModelObjectMap;
import com.sap.ide.eclipse.component.provider.objects.PackageObject;
import com.sap.lcr.namealloc.api.AllocationState;
import com.sap.tc.complib.Compartment;
import com.sap.tc.complib.ComponentReference;
import com.sap.tc.complib.DCReference;
import com.sap.tc.complib.Dependency;
import com.sap.tc.complib.DevelopmentComponent;
import com.sap.tc.complib.EntityReference;
import com.sap.tc.complib.PublicPart;
import com.sap.tc.devconf.ICompartmentNode;
import com.sap.tc.devconf.IDevelopmentComponentNode;
import com.sap.tc.devconf.IDevelopmentConfiguration;
import com.tssap.dtr.client.lib.vfs.IVersionedFileSystemManager;
import com.tssap.dtr.client.lib.vfs.IVfsFile;
import com.tssap.dtr.client.lib.vfs.IVfsFolder;
import com.tssap.dtr.client.lib.vfs.IVfsFolderItem;
import com.tssap.dtr.client.lib.vfs.VfsException;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.elements.Model;
import com.tssap.selena.model.elements.ModelAccess;
import com.tssap.selena.model.elements.UniqueName;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import java.io.File;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IPackageFragment;

/** Utilities for assigning model uniquenames to DC model objects
 */
public class ComponentMetaDataUtil extends ComponentModelObjectMap {
	
	/**
	 * Tracer passed to Util.logExceptionMessage at level 3 when a VFS lookup or a folder-name
	 * builder below catches an exception, so those failures are logged instead of thrown.
	 */
	private static TracerI theTracer = TracingManager.getTracer(ComponentMetaDataUtil.class);
	
	/**
	 * Create and register a model.
	 */
	public static Model createAndRegisterModel(UniqueName uin, Object object) {
		// The model is created first and then handed to ComponentModelObjectMap.addModel together
		// with the backing object; createDevConf and createDevConfLocal reach this only after
		// attaching their listener.
		Model model =  ModelAccess.createModel(uin);
		ComponentModelObjectMap.addModel(model, object);
		return model; 
	} 
	
	/**
	 * Creates the <code>UniqueName</code> of the model representing an offline development configuration
	 */
	public static UniqueName createDevConfLoginName() {
		// Every argument is a constant, so each call builds a name from identical inputs: the
		// third argument is the fixed text OFFLINE and the fourth and fifth are null.
		return ModelAccess.createUniqueName("com.sap.ide.eclipse.component.login", "com.sap.ide.eclipse.component.login.model", null, "OFFLINE", null); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Creates the model representing an offline development configuration
	 */
	public static Model createDevConfLogin() {
		UniqueName uin = createDevConfLoginName();
		// Unlike createDevConf and createDevConfLocal, this model is not passed to
		// ComponentModelObjectMap and no listener is attached to anything.
		return ModelAccess.createModel(uin);
	}

	/**
	 * Creates the <code>UniqueName</code> of the model representing a local development configuration
	 */
	public static UniqueName createDevConfLocalName(String loc, String name) {
		// Colons in both parts become '#', e.g. a root folder C:\dc\3 is passed on as C#\dc\3; a
		// null loc or name throws NullPointerException here. Only the second string argument
		// separates this name from createDevConfName.
		UniqueName uin = ModelAccess.createUniqueName("com.sap.ide.eclipse.component", //$NON-NLS-1$
				"com.sap.ide.eclipse.component.local.model", //$NON-NLS-1$
				loc.replace(':', '#'), name.replace(':', '#'), null);

		return uin;
	}

	/**
	 * Creates the <code>UniqueName</code> of the model representing a local development configuration
	 */
	public static UniqueName createDevConfLocalName(IDevelopmentConfiguration devConf) {
		// The name part is the caption plus any numeric folder suffix, so two configurations
		// captioned Main under folders .../7 and .../8 get the names Main [7] and Main [8].
		UniqueName uin = createDevConfLocalName(devConf.getConfigurationRootFolder(), getNumberedDevConfigName(devConf));

		return uin;
	}

	/**
	 * Used as the name part of both configuration names, so the folder number becomes part of
	 * their keys.
	 */
	public static String getNumberedDevConfigName(IDevelopmentConfiguration devConf) {
		String number = getConfigurationFolderNumber(devConf);
		// Example: caption Main and root folder /ws/configs/2 give Main [2]; with root folder
		// /ws/configs/main the number is null and the result is just Main.
		return devConf.getConfigurationData().getCaption() + (number != null ? (" [" + number + "]") : ""); //$NON-NLS-1$
	}

	/**
	 * Returns the root folder's last path segment when it parses as an int, otherwise null.
	 */
	private static String getConfigurationFolderNumber(IDevelopmentConfiguration devConf) {
		String number = null;

		String root = devConf.getConfigurationRootFolder();
		Path path = new Path(root);
		if (path != null) {
			// lastSegment is null for a path with no segments; Integer.parseInt(null) then also
			// throws NumberFormatException, so that case yields null as well.
			String lastSegment = path.lastSegment();
			try {
				// Parsing is only a test: the segment is kept as text, so a folder named 007
				// yields 007, not 7.
				Integer.parseInt(lastSegment);
				number = lastSegment;
			} catch (NumberFormatException nf) {
				number = null;
			}
		}

		return number;
	}
	
	/**
	 * Creates the model representing a local development configuration
	 */
	public static Model createDevConfLocal(IDevelopmentConfiguration devConf) {
		// Local configurations use the local.model domain; the shared listener from
		// DevConfListener.getDevConfListener() is registered on the configuration before the model
		// is created and registered with the configuration as backing object.
		UniqueName uin = createDevConfLocalName(devConf);
			
		// Register a listener to keep track of changes in the DevelopmentConfiguration
		devConf.registerDevConfListener(DevConfListener.getDevConfListener());

		return createAndRegisterModel(uin, devConf);
	}
	
	/**
	 * Creates the <code>UniqueName</code> of the model representing a development configuration
	 */
	public static UniqueName createDevConfName(String loc, String name) {
		// Same scheme as the local variant, with ':' replaced by '#' in both loc and name, but
		// under the component.model domain.
		UniqueName uin = ModelAccess.createUniqueName("com.sap.ide.eclipse.component", //$NON-NLS-1$
				"com.sap.ide.eclipse.component.model", //$NON-NLS-1$
				loc.replace(':', '#'), name.replace(':', '#'), null);

		return uin;
	}

	/**
	 * Creates the <code>UniqueName</code> of the model representing a development configuration
	 */
	public static UniqueName createDevConfName(IDevelopmentConfiguration devConf) {
		UniqueName uin = createDevConfName(devConf.getConfigurationRootFolder(), getNumberedDevConfigName(devConf));

		return uin;
	}


	/**
	 * Creates the model representing a development configuration
	 */
	public static Model createDevConf(IDevelopmentConfiguration config) {
		// Same sequence as createDevConfLocal but with the non-local name; each call registers the
		// listener on the given configuration again.
		UniqueName uin = createDevConfName(config);
		
		// Register a listener to keep track of changes in the DevelopmentConfiguration
		config.registerDevConfListener(DevConfListener.getDevConfListener());

		return createAndRegisterModel(uin, config);
	}

	
	/**
	 * Creates the <code>UniqueName</code> of a compartment 
	 */
	public static UniqueName createCompartmentName(Compartment compartment) {
		// Location is the SC name followed by the vendor in parentheses, and the name is the
		// caption, e.g. SC name BASE, vendor vnd and caption Base give location BASE (vnd) and
		// name Base; no ':' replacement is done here.
		return ModelAccess.createUniqueName("com.sap.ide.eclipse.component", //$NON-NLS-1$
				"com.sap.ide.eclipse.component.compartment", new //$NON-NLS-1$
				StringBuffer().append(compartment.getScName()).append(" (").append(compartment.getScVendor()).append(")").toString(), //$NON-NLS-1$ //$NON-NLS-2$
				compartment.getCaption(), null);
	}
	
	/**
	 * Creates the <code>UniqueName</code> of a compartment 
	 */
	public static UniqueName createCompartmentName(ICompartmentNode compNode) {
		Compartment compartment = compNode.getCompartment();
		return createCompartmentName(compartment);
	}
	
	/**
	 * Create the model representing a compartment
	 */
	protected static UniqueName createCompartment(Entity parent, ICompartmentNode compNode) {
		UniqueName uin = createCompartmentName(compNode);
		// The compartment node, not the bare Compartment, is stored as the object behind the name,
		// under the given parent.
		ComponentModelObjectMap.addComponentModelObject(parent, uin, compNode);
		return uin;
	}
	
	/**
	 * Creates the <code>UniqueName</code> of a compartment 
	 */
	public static UniqueName createSCActiveName(Compartment compartment) {
		// Same location and name as createCompartmentName but its own SC.active domain and the
		// single extra value active, so the active view and the compartment itself get distinct
		// names.
		return ModelAccess.createUniqueName("com.sap.ide.eclipse.component", "com.sap.ide.eclipse.component.SC.active", new StringBuffer().append(compartment.getScName()).append(" (").append(compartment.getScVendor()).append(")").toString(), compartment.getCaption(), new String[] { "active" ,}); //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}
	
	/**
	 * Registers the compartment node under the active-view name; createSCInactive does the same
	 * with the inactive name, so one node can back both entries.
	 */
	public static UniqueName createSCActive(Entity parent, ICompartmentNode compNode) {
		UniqueName uin = createSCActiveName(compNode.getCompartment());
		ComponentModelObjectMap.addComponentModelObject(parent, uin, compNode);
		return uin;
	}

	/**
	 * Creates the <code>UniqueName</code> of a compartment 
	 */
	public static UniqueName createSCInactiveName(Compartment compartment) {
		// Mirrors createSCActiveName with the SC.inactive domain and the extra value inactive.
		return ModelAccess.createUniqueName("com.sap.ide.eclipse.component", "com.sap.ide.eclipse.component.SC.inactive", new StringBuffer().append(compartment.getScName()).append(" (").append(compartment.getScVendor()).append(")").toString(), compartment.getCaption(), new String[] { "inactive" ,}); //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}
	
	public static UniqueName createSCInactive(Entity parent, ICompartmentNode compNode) {
		UniqueName uin = createSCInactiveName(compNode.getCompartment());
		ComponentModelObjectMap.addComponentModelObject(parent, uin, compNode);
		return uin;
	}
	
	/**
	 * Creates the <code>UniqueName</code> of a Development Component 
	 */
	public static UniqueName createDCName(IDevelopmentComponentNode dcNode, String state) {
		// Location is null; the last argument holds the state and the node's vendor, e.g.
		// {inactive, vnd}.
		return ModelAccess.createUniqueName("com.sap.ide.eclipse.component", "com.sap.ide.eclipse.component.DC", null, dcNode.getName(), new String[] { state, dcNode.getVendor() ,}); //$NON-NLS-2$ //$NON-NLS-3$
	}
	
	/**
	 * Creates the <code>UniqueName</code> of a Development Component 
	 */
	public static UniqueName createDCName(DevelopmentComponent dc, String state) {
		// This overload puts only the state into the last argument, with no vendor, so it is built
		// from different inputs than the node-based overload for the same DC.
		return ModelAccess.createUniqueName("com.sap.ide.eclipse.component", "com.sap.ide.eclipse.component.DC", null, dc.getName(), new String[] { state ,}); //$NON-NLS-2$ //$NON-NLS-3$
	}
	
	/**
	 * Create the model representing a Development Component
	 */
	protected static UniqueName createDC(Entity parent, ICompartmentNode compNode, IDevelopmentComponentNode dcNode, String state) {
		UniqueName projectUin = null;
		// The DC name is computed before the project entry because addDCProjectModelObject takes
		// it to tie the project to the DC.
		UniqueName dcUin = createDCName(dcNode, state);
		
		// When the node is not in the requested state, or there is no accessible project,
		// projectUin stays null and the DC is registered without a project name.
		if (ComponentUtil.isSameState(dcNode, state)) {
			// create the project model object only if the DC is in the given state
			IProject project = DCProjectUtil.getProject(dcNode);
			if (project != null && project.isAccessible()){
				// The project name alone becomes the model unique name, so it does not depend on
				// the parent or the state.
				projectUin = ModelAccess.createModelUniqueName(project.getName());
				ComponentModelObjectMap.addDCProjectModelObject(parent, projectUin, dcUin, project );
			} 
		}
		
		ComponentModelObjectMap.addDCModelObject(parent, dcUin, compNode, dcNode, projectUin);
		return dcUin;
	}
	
	/**
	 * Creates the <code>UniqueName</code> of an VFS folderItem 
	 */
	public static UniqueName createVfsFolderItemName(IVfsFolderItem folderItem, String state) {
		String vfsDomain = "com.sap.ide.eclipse.component.VfsFolder"; //$NON-NLS-1$
		// Any item that is not an IVfsFile, folders included, is named in the VfsFolder domain.
		if (folderItem instanceof IVfsFile)
			vfsDomain = "com.sap.ide.eclipse.component.VfsFile"; //$NON-NLS-1$
		String name = folderItem.getName();
		// The remote path is used as location unchanged; no ':' replacement is done here, unlike
		// the local-file names below.
		String loc = folderItem.getAbsoluteRemotePath();
		return ModelAccess.createUniqueName("com.sap.ide.eclipse.component", vfsDomain, loc, name, new String[] { state ,}); //$NON-NLS-2$
	}

	/**
	 * Create the model representing an VFS folderItem
	 */
	protected static UniqueName createVfsFolderItem(Entity parent, IVfsFolderItem folderItem, String state) {
		UniqueName folderItemName = createVfsFolderItemName(folderItem, state);
		ComponentModelObjectMap.addComponentVfsModelObject(parent, folderItemName, folderItem);
		return folderItemName;
	}
	
	/**
	 * Creates the <code>UniqueName</code> of an file item 
	 */
	public static UniqueName createFileItemName(File file, String state) {
		String fileDomain = "com.sap.ide.eclipse.component.File"; //$NON-NLS-1$
		// isDirectory is false for a path that does not exist, so such a path is named in the File
		// domain.
		if (file.isDirectory())
			fileDomain = "com.sap.ide.eclipse.component.Folder"; //$NON-NLS-1$
		String name = file.getName();
		// E.g. C:\ws\a.txt becomes location C#\ws\a.txt with name a.txt.
		String loc = file.getAbsolutePath().replace(':', '#');
		return ModelAccess.createUniqueName("com.sap.ide.eclipse.component", fileDomain, loc, name, new String[] { state ,}); //$NON-NLS-2$
		
	}	
	
	/**
	 * Create the model representing a file system item
	 */
	protected static UniqueName createFileItem(Entity parent, File file, String state) {
		UniqueName fileItemName = createFileItemName(file, state);
		ComponentModelObjectMap.addComponentModelObject(parent, fileItemName, file);
		return fileItemName;
	}

	/**
	 * Create the name of the model representing the DC meta data folder
	 */
	public static UniqueName createDCMetaDataName(Element parent, String state) {
		String name = "DC MetaData"; //$NON-NLS-1$
		// The parent's name is flattened into the location with ':' turned into '#', so the folder
		// name is unique per parent and state; the display name is the fixed text DC MetaData.
		String loc = parent.getUniqueName().toString().replace(':', '#');
		UniqueName uin = ModelAccess.createUniqueName("com.sap.ide.eclipse.component.DCMetaData", "com.sap.ide.eclipse.component.DCMetaData.Folder", loc, name, new String[] { state ,}); //$NON-NLS-2$
		
		return uin;
	}

	/**
	 * Create the model representing the DC meta data folder
	 */
	protected static UniqueName createDCMetaData(Entity parent, IDevelopmentComponentNode dcNode, String state) {	
		UniqueName uin = createDCMetaDataName(parent, state); 
		// The DC node itself backs the metadata folder.
		ComponentModelObjectMap.addComponentModelObject(parent, uin, dcNode);
		
		return uin;
	}

	public static UniqueName createDCDefinitionName(Element parent, String state){
		String name = "DC Definition"; //$NON-NLS-1$
		String loc = parent.getUniqueName().toString().replace(':','#');
		// Fixed name DC Definition; the DCDefinition domain keeps it apart from sibling folders
		// built from the same parent.
		return ModelAccess.createUniqueName("com.sap.ide.eclipse.component.DCMetaData","com.sap.ide.eclipse.component.DCMetaData.DCDefinition",loc,name,new String[]{state}); //$NON-NLS-2$	
	}
	
	protected static UniqueName createDCDefinition(Entity parent, IDevelopmentComponentNode dcNode, String state) {
	  IVfsFolderItem vfsFolderItem = null;
	  // The VFS root is found from the parent; with no root or no file system manager,
	  // vfsFolderItem stays null and the definition is still registered, just without a backing
	  // item.
	  IVfsFolder rootFolder = ComponentUtil.getVfsComponentRootFolder(parent);
	  if (rootFolder != null) {

		  IVersionedFileSystemManager vfsm = ((IVfsFolderItem) rootFolder).getVersionedFileSystemManager(); 

		  if (vfsm != null) {
			  String fileName = ".dcdef";  //$NON-NLS-1$

			  try {
				  // .dcdef is appended without a separator, so the root folder's local path has to
				  // end in one for this to point inside the folder.
				  vfsFolderItem = vfsm.getFolderItem(((IVfsFolderItem) rootFolder).getLocalPath() + fileName);	 
			  } catch (VfsException e) {
					// A lookup failure is only logged; execution continues and registers a null
					// item.
					Util.logExceptionMessage(theTracer,3,"Create Default Configuration failed", e);  //$NON-NLS-1$
			  }
		  }
	
	  }
		
		UniqueName uin = createDCDefinitionName(parent, state); 
		ComponentModelObjectMap.addComponentVfsModelObject(parent, uin, dcNode, vfsFolderItem);
		return uin;
	}

	public static UniqueName createPPFolderName(Element parent, String state){
		String name = "Public Parts"; //$NON-NLS-1$
		String loc = parent.getUniqueName().toString().replace(':','#');
		return ModelAccess.createUniqueName("com.sap.ide.eclipse.component.DCMetaData","com.sap.ide.eclipse.component.DCMetaData.PPFolder",loc,name,new String[]{state}); //$NON-NLS-2$	
	}
	
	/**
	 * The name is computed before the VFS work, and the folder is registered even when that work
	 * is skipped or its lookup fails.
	 */
	protected static UniqueName createPPFolder(Entity parent, DevelopmentComponent dc, String state) {
		UniqueName uin = createPPFolderName(parent, state);
		IVfsFolderItem vfsFolderItem = null;
		IVfsFolder rootFolder = ComponentUtil.getVfsComponentRootFolder(parent);
		if (rootFolder != null) {
			IVersionedFileSystemManager vfsm = rootFolder.getVersionedFileSystemManager(); 
			if (vfsm != null) {
				String folderName = "def"; //$NON-NLS-1$
				String rootPath = rootFolder.getLocalPath();
				// With no local root path the def directory is neither created nor looked up.
				if (rootPath != null) {
					String folderPath = rootPath + folderName; // PP Folder path = .../def
					// The def directory and any missing parents are created on disk before the VFS
					// lookup; for an existing directory this does nothing, and its boolean result
					// is not checked.
					new File(folderPath).mkdirs();
					try {
						vfsFolderItem = vfsm.getFolderItem(folderPath);
					} catch (VfsException e) {
						Util.logExceptionMessage(theTracer,
								3,
								"Create PP Folder failed", e);  //$NON-NLS-1$
					}
				}
			}
		}
		// The DC itself backs the folder, together with the looked-up item, or null when the root,
		// manager or lookup was missing or failed.
		ComponentModelObjectMap.addComponentVfsModelObject(parent, uin, dc, vfsFolderItem);
		return uin;
	}

	public static UniqueName createPPMetaDataName(UniqueName parentUN, String aPPName, String state){
		String name = aPPName;
		String loc = parentUN.toString().replace(':','#');
		// Location is the parent's name with ':' as '#'; the public part name is used as given.
		return ModelAccess.createUniqueName("com.sap.ide.eclipse.component.DCMetaData","com.sap.ide.eclipse.component.DCMetaData.PPMetaData",loc,name,new String[]{state});		 //$NON-NLS-2$	
	}
	
	protected static UniqueName createPPMetaData(Entity parent, DevelopmentComponent dc, PublicPart aPP, String state) {
		UniqueName uin = createPPMetaDataName(parent.getUniqueName(), aPP.getName(), state);
		IVfsFolderItem vfsFolderItem = null;
		IVfsFolder rootFolder = ComponentUtil.getVfsComponentRootFolder(parent);
		if (rootFolder != null) {
			IVersionedFileSystemManager vfsm = rootFolder.getVersionedFileSystemManager(); 
			if (vfsm != null) {
				// Path relative to the root: def, the platform separator, the name part of uin and
				// .pp, e.g. def/api.pp where the separator is '/'. uin has to exist before this
				// line because the path reads the name back from it.
				String fileName = "def"+File.separator+uin.getName()+".pp"; //$NON-NLS-1$ //$NON-NLS-2$
				try {
					// As with .dcdef, the root path is concatenated without an added separator.
					vfsFolderItem = vfsm.getFolderItem(rootFolder.getLocalPath() + fileName);	 
				} catch (VfsException e) {
					Util.logExceptionMessage(theTracer,
							3,
							"Create PP MetaData failed", e);  //$NON-NLS-1$
				}
			}
		}
		// The public part and its item, possibly null, are registered under the parent.
		ComponentModelObjectMap.addComponentVfsModelObject(parent, uin, aPP, vfsFolderItem);
		return uin;	
	}
	
	
	
	public static UniqueName createPackageFolderName(Element parent, String state){
		String name = "Package Names"; //$NON-NLS-1$
		String loc = parent.getUniqueName().toString().replace(':','#');
		// Package Names folder in its own PackageFolder domain, backed by the DC in
		// createPackageFolder.
		return ModelAccess.createUniqueName("com.sap.ide.eclipse.component.DCMetaData","com.sap.ide.eclipse.component.DCMetaData.PackageFolder",loc,name,new String[]{state}); //$NON-NLS-2$	
	}
	
	protected static UniqueName createPackageFolder(Entity parent, DevelopmentComponent dc, String state) {	
		UniqueName uin = createPackageFolderName(parent, state); 
		ComponentModelObjectMap.addComponentModelObject(parent, uin, dc);
		return uin;
	}
	
	public static UniqueName createDependencyFolderName(Element parent, String state){
		String name = "Used DCs"; //$NON-NLS-1$
		String loc = parent.getUniqueName().toString().replace(':','#');
		// Used DCs folder; like the other DC subfolders it stores the DevelopmentComponent as its
		// object.
		return ModelAccess.createUniqueName("com.sap.ide.eclipse.component.DCMetaData","com.sap.ide.eclipse.component.DCMetaData.DCDependencyFolder",loc,name,new String[]{state}); //$NON-NLS-2$	
	}
	
	protected static UniqueName createDependencyFolder(Entity parent, DevelopmentComponent dc, String state) {
		UniqueName uin = createDependencyFolderName(parent, state); 
		ComponentModelObjectMap.addComponentModelObject(parent, uin, dc);
		return uin;
	}
	
	protected static UniqueName createDcAccessListFolder(Entity parent, DevelopmentComponent dc, String state) {
		UniqueName uin = createDcAccessListFolderName(parent, state); 
		ComponentModelObjectMap.addComponentModelObject(parent, uin, dc);
		return uin;
	}
	
	protected static UniqueName createDcFolderFolder(Entity parent, DevelopmentComponent dc, String state) {
		UniqueName uin = createDcFolderFolderName(parent, state); 
		ComponentModelObjectMap.addComponentModelObject(parent, uin, dc);
		return uin;
	}
	
	public static UniqueName createDcFolderFolderName(Element parent, String state){
		String name = "Folders"; //$NON-NLS-1$
		String loc = parent.getUniqueName().toString().replace(':','#');
		// Display name Folders in the DCFolderFolder domain, keyed by parent and state.
		return ModelAccess.createUniqueName("com.sap.ide.eclipse.component.DCMetaData","com.sap.ide.eclipse.component.DCMetaData.DCFolderFolder",loc,name,new String[]{state}); //$NON-NLS-2$	
	}
	
	
	
	/**
	 * The PublicPart, not the DC, backs each public-part subfolder: access list, entities and
	 * entity references.
	 */
	protected static UniqueName createPPAccessListFolder(Entity parent, PublicPart pp, String state) {
		UniqueName uin = createPPAccessListFolderName(parent, state); 
		ComponentModelObjectMap.addComponentModelObject(parent, uin, pp);
		return uin;
	}
	
	protected static UniqueName createPPEntityFolder(Entity parent, PublicPart pp, String state) {
		UniqueName uin = createPPEntityFolderName(parent, state); 
		ComponentModelObjectMap.addComponentModelObject(parent, uin, pp);
		return uin;
	}

	/**
	 * Create a folder for the entity references of a PP
	 */
	protected static UniqueName createPPEntityReferenceFolder(Entity parent, PublicPart aPP, String state) {
		UniqueName uin = createPPEntityReferenceFolderName(parent, state); 
		ComponentModelObjectMap.addComponentModelObject(parent, uin, aPP);
		return uin;
	}	
	
	/**
	 * Get the name of a public part folder
	 */
	public static UniqueName createPPEntityReferenceFolderName(Element parent, String state){
		String name = "Entity References"; //$NON-NLS-1$
		String loc = parent.getUniqueName().toString().replace(':','#');
		// Same flattened-parent location as the other folders, under the PPEntityReferenceFolder
		// domain.
		return ModelAccess.createUniqueName("com.sap.ide.eclipse.component.DCMetaData","com.sap.ide.eclipse.component.DCMetaData.PPEntityReferenceFolder",loc,name,new String[]{state}); //$NON-NLS-2$	
	}
	
	/**
	 * Get the name of a public part folder
	 */
	public static UniqueName createPPEntityFolderName(Element parent, String state){
		String name = "Entities"; //$NON-NLS-1$
		String loc = parent.getUniqueName().toString().replace(':','#');
		return ModelAccess.createUniqueName("com.sap.ide.eclipse.component.DCMetaData","com.sap.ide.eclipse.component.DCMetaData.PPEntityFolder",loc,name,new String[]{state}); //$NON-NLS-2$	
	}

	/**
	 * Get the name of a public part folder
	 */
	public static UniqueName createPPAccessListFolderName(Element parent, String state){
		String name = "Access List"; //$NON-NLS-1$
		String loc = parent.getUniqueName().toString().replace(':','#');
		// This and the DC access list both use the display name Access List; only the domain,
		// PPAccessListFolder versus AccessListFolder, tells them apart when their parents match.
		return ModelAccess.createUniqueName("com.sap.ide.eclipse.component.DCMetaData","com.sap.ide.eclipse.component.DCMetaData.PPAccessListFolder",loc,name,new String[]{state}); //$NON-NLS-2$	
	}

	
	/**
	 * Get the name of a DC access list folder
	 */
	public static UniqueName createDcAccessListFolderName(Element parent, String state){
		String name = "Access List"; //$NON-NLS-1$
		String loc = parent.getUniqueName().toString().replace(':','#');
		return ModelAccess.createUniqueName("com.sap.ide.eclipse.component.DCMetaData","com.sap.ide.eclipse.component.DCMetaData.AccessListFolder",loc,name,new String[]{state}); //$NON-NLS-2$	
	}
	
	
	public static UniqueName createPPEntityName(UniqueName aParentUniqueName, com.sap.tc.complib.Entity entity, String state){
		String name = entity.getName();
		String type = entity.getType();
		String subType = entity.getSubType();
		String packageName = entity.getPackageName();
		String loc = aParentUniqueName.toString().replace(':', '#');
		// A null subtype or package name becomes an empty string, so the last argument is {state,
		// type, subtype or empty, package or empty}; type is passed as returned.
		return ModelAccess.createUniqueName("com.sap.ide.eclipse.component.DCMetaData", "com.sap.ide.eclipse.component.DCMetaData.PPEntity", loc, name, new String[] { state, type, (subType != null) ? subType : "", (packageName != null) ? packageName : "" ,}); //$NON-NLS-2$	
	}
	
	protected static UniqueName createPPEntity(Entity parent, com.sap.tc.complib.Entity entity, String state) {
		UniqueName uin = createPPEntityName(parent.getUniqueName(), entity, state);
		// The complib entity is the backing object; the parent parameter is the model Entity type,
		// a different class with the same simple name.
		ComponentModelObjectMap.addComponentModelObject(parent, uin, entity);
		return uin;	
	}

	protected static UniqueName createPPEntityReference(Entity parent, EntityReference entityRef, String state) {
		UniqueName uin = createPPEntityReferenceName(parent.getUniqueName(),entityRef, state);
		ComponentModelObjectMap.addComponentModelObject(parent, uin, entityRef);
		return uin;	
	}
	
	public static UniqueName createPPEntityReferenceName(UniqueName aParentUniqueName, EntityReference entityRef, String state){
		// The referenced public part becomes the name, and the entity's own name goes into the
		// last argument.
		String ppRef = entityRef.getPublicPart();
		String name = entityRef.getName();
		String type = entityRef.getType();
		String dcName = entityRef.getComponent().getName();
		String dcVendor = entityRef.getComponent().getVendor();
		String scAlias = entityRef.getComponent().getSCAlias();
		String loc = aParentUniqueName.toString().replace(':','#');
		// A null alias, entity name or type becomes an empty string, so the last argument is
		// {state, DC name, DC vendor, alias, entity name, type} without nulls.
		return ModelAccess.createUniqueName("com.sap.ide.eclipse.component.DCMetaData", "com.sap.ide.eclipse.component.DCMetaData.PPEntityReference", loc, ppRef,new String[]{state,dcName,dcVendor, scAlias == null ? "" : scAlias, name == null ? "" : name, type == null ? "" : type,});//$NON-NLS-2$ 		 //$NON-NLS-3$
	}
	
	public static UniqueName createDcDependencyName(UniqueName aParentUniqueName, Dependency dependency, String state){
		UniqueName uin = null;
		DCReference dcRef = dependency.getComponent();
		String aPPName = dependency.getPublicPart();
		String scAlias = dependency.getComponent().getSCAlias();
		StringBuffer name = new StringBuffer(dcRef.getName());
		// A public part that is null or only whitespace is left out of the name, e.g. DC app/core
		// with part api gives app/core (api), and with part ' ' just app/core.
		if (aPPName != null && !aPPName.trim().equals("")) //$NON-NLS-1$
			name.append(" (").append(aPPName).append(")"); //$NON-NLS-1$//$NON-NLS-2$
		
		StringBuffer flags = new StringBuffer();
		// Five flags in the fixed order build, deploy, design, run, children-only, written back to
		// back; e.g. true, false, true, true, false gives truefalsetruetruefalse, which still
		// splits uniquely because each token starts with t or f.
		flags.append(dependency.isAtBuildTime() ? "true" : "false");  //$NON-NLS-1$//$NON-NLS-2$
		flags.append(dependency.isAtDeployTime() ? "true" : "false"); //$NON-NLS-1$//$NON-NLS-2$
		flags.append(dependency.isAtDesignTime() ? "true" : "false"); //$NON-NLS-1$//$NON-NLS-2$
		flags.append(dependency.isAtRunTime() ? "true" : "false"); //$NON-NLS-1$//$NON-NLS-2$
		flags.append(dependency.isForChildrenOnly() ? "true" : "false"); //$NON-NLS-1$//$NON-NLS-2$
		
		String loc = aParentUniqueName.toString().replace(':','#');
		// The raw public part string goes into the last argument, so a whitespace-only part left
		// out of the name is still kept here; only null becomes empty. Two dependencies on the
		// same DC that differ in any flag get different names.
		uin = ModelAccess.createUniqueName("com.sap.ide.eclipse.component.DCMetaData", "com.sap.ide.eclipse.component.DCMetaData.DCDependency", loc, name.toString(), new String[]{ state, scAlias != null? scAlias : "", aPPName != null? aPPName : "", flags.toString(),}); //$NON-NLS-2$ //$NON-NLS-4$
		return uin;
	}
	
	protected static UniqueName createDcDependency(Entity parent, Dependency dependency, String state) {
		UniqueName uin = createDcDependencyName(parent.getUniqueName(), dependency, state);
		// The Dependency object backs the name.
		ComponentModelObjectMap.addComponentModelObject(parent, uin, dependency);
		return uin;
	}
	
	protected static UniqueName createDcGrant(Entity parent, ComponentReference grant, String state) {
		// Access list entries of a DC: the grant reference is stored under a name from
		// createDcGrantName.
		UniqueName uin = createDcGrantName(parent.getUniqueName(), grant, state);
		ComponentModelObjectMap.addComponentModelObject(parent, uin, grant);
		return uin;
	}
	
	protected static UniqueName createDcSourceFolder(Entity parent, String aFolder, String state) {
		UniqueName uin = createDcSourceFolderName(parent.getUniqueName(), aFolder, state);
		// The folder path string itself is the backing object; if the name builder caught an
		// exception, a null name is passed on here.
		ComponentModelObjectMap.addComponentModelObject(parent, uin, aFolder);
		return uin;
	}
	
	public static UniqueName createDcSourceFolderName(UniqueName aParentUniqueName, String aFolder, String state){
		UniqueName uin = null;
		try {
			String type = "(source) "; //$NON-NLS-1$
			// The (source) prefix keeps source folders apart from package folders, which share the
			// DCFolder domain; e.g. src/java becomes (source) src/java.
			String name = type + aFolder;
			
			String loc = aParentUniqueName.toString().replace(':','#');
			uin = ModelAccess.createUniqueName("com.sap.ide.eclipse.component.DCMetaData", "com.sap.ide.eclipse.component.DCMetaData.DCFolder", loc, name, new String[]{ state,}); //$NON-NLS-2$ 		
		} catch (Exception e) {
			Util.logExceptionMessage(theTracer, 3, "Create Src Folder failed", e); //$NON-NLS-1$
		}
		return uin;
	}
	
	protected static UniqueName createDcPackageFolder(Entity parent, String aFolder, String state) {
		UniqueName uin = createDcPackageFolderName(parent.getUniqueName(), aFolder, state);
		ComponentModelObjectMap.addComponentModelObject(parent, uin, aFolder);
		return uin;
	}
	
	public static UniqueName createDcPackageFolderName(UniqueName aParentUniqueName, String aFolder, String state){
		UniqueName uin = null;
		try {
			String type = "(package) "; //$NON-NLS-1$
			// Same as the source variant but with the (package) prefix, e.g. com/x becomes
			// (package) com/x.
			String name = type + aFolder;
			
			String loc = aParentUniqueName.toString().replace(':','#');
			uin = ModelAccess.createUniqueName("com.sap.ide.eclipse.component.DCMetaData", "com.sap.ide.eclipse.component.DCMetaData.DCFolder", loc, name, new String[]{ state,}); //$NON-NLS-2$ 		
		} catch (Exception e) {
			Util.logExceptionMessage(theTracer, 3, "Create Src Folder failed", e); //$NON-NLS-1$
		}
		return uin;
	}
	
	public static UniqueName createDcGrantName(UniqueName aParentUniqueName, ComponentReference grant, String state){
		UniqueName uin = null;
		String name = grant.getName();
		String loc = aParentUniqueName.toString().replace(':','#');
		// The last argument is {state, vendor, DC-Ref for a DCReference or SC-Ref for any other
		// reference}, so a DC grant and an SC grant with the same name and vendor get different
		// names.
		uin = ModelAccess.createUniqueName("com.sap.ide.eclipse.component.DCMetaData", "com.sap.ide.eclipse.component.DCMetaData.AccessList", loc, name,new String[]{state,grant.getVendor(),grant instanceof DCReference? "DC-Ref" : "SC-Ref",});//$NON-NLS-2$ 		//$NON-NLS-3$
		return uin;
	}
	
	protected static UniqueName createPPGrant(Entity parent, ComponentReference grant, String state) {
		UniqueName uin = createPPGrantName(parent.getUniqueName(), grant, state);
		ComponentModelObjectMap.addComponentModelObject(parent, uin, grant);
		return uin;
	}
	
	public static UniqueName createPPGrantName(UniqueName aParentUniqueName, ComponentReference grant, String state){
		UniqueName uin = null;
		String name = grant.getName();
		String loc = aParentUniqueName.toString().replace(':','#');
		// Matches createDcGrantName except for the PPAccessList domain, which keeps public-part
		// grants apart from DC grants.
		uin = ModelAccess.createUniqueName("com.sap.ide.eclipse.component.DCMetaData", "com.sap.ide.eclipse.component.DCMetaData.PPAccessList", loc, name,new String[]{state,grant.getVendor(),grant instanceof DCReference? "DC-Ref" : "SC-Ref",});//$NON-NLS-2$ 		//$NON-NLS-3$
		return uin;
	}
	
	/**
	 * Get name of model representing a DC folder containing the child DCs of a DC
	 */
	public static UniqueName createChildrenDCsFolderName(Entity parent, String state){
		String name = "Child DCs"; //$NON-NLS-1$
		String loc = parent.getUniqueName().toString().replace(':', '#');
		// Child DCs folder, keyed by parent and state like the metadata folders.
		return ModelAccess.createUniqueName("com.sap.ide.eclipse.component.DCMetaData", "com.sap.ide.eclipse.component.DCMetaData.DCChildrenFolder", loc, name, new String[] { state ,}); //$NON-NLS-2$	
	}

	/**
	 * Create a model representing a DC folder containing the child DCs of a DC
	 */
	protected static Object createChildrenDCsFolder(Entity parent, IDevelopmentComponentNode dcNode, String state){
		// The declared return type is Object, but the value returned is the UniqueName built here.
		UniqueName uin = createChildrenDCsFolderName(parent, state);
		ComponentModelObjectMap.addComponentModelObject(parent, uin, dcNode);
		return uin;	
	}

	public static UniqueName createPackageName(Entity parent, String name){
		UniqueName uin = null;
		String loc = parent.getUniqueName().toString().replace(':', '#');
		// Package names take no state and a null last argument, so a package gets one name per
		// parent whatever the state.
		uin = ModelAccess.createUniqueName("com.sap.ide.eclipse.component.DCMetaData", "com.sap.ide.eclipse.component.DCMetaData.Package", loc, name,null);//$NON-NLS-2$
		return uin;
	}
	
	protected static UniqueName createPackage(IPackageFragment fragment, Entity parent) {
		UniqueName uin = createPackageName(parent, fragment.getElementName());
		// The PackageObject is built with a null AllocationState.
		AllocationState  mState = null;
		ComponentModelObjectMap.addComponentModelObject(parent, uin, new PackageObject(fragment, mState));
		return uin;
	}
	
}
