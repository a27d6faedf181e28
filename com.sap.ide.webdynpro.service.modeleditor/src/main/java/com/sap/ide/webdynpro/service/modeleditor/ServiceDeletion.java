/*
 * Deletes Web Dynpro models, model classes and model relations from the metamodel, along with a
 * model's logical dictionary content and its generated web service proxy files. deleteModel
 * deletes dictionary types, then handles proxy files through deleteOrListWebServiceProxies, then
 * deletes the proxy definition and finally the model itself. deleteOrListWebServiceProxies reads
 * two file names from info_1.properties through getWsdlRootName and getMappingsName. It collects
 * the proxies folder's contents into the static files list by calling findAllMembers. Failures are
 * reported through ServiceModelEditorPlugin.internalError or swallowed, not rethrown to callers.
 */
package com.sap.ide.webdynpro.service.modeleditor;

import com.sap.ide.eclipse.component.core.DCProject;
import com.sap.ide.metamodel.core.repository.MMRepositoryObject;
import com.sap.ide.metamodel.core.services.ServicesEclipse;
import com.sap.ide.metamodel.dictionary.DtDictionaryRoot;
import com.sap.ide.metamodel.dictionary.datatype.DtGeneralStructure;
import com.sap.ide.metamodel.dictionary.datatype.DtLogicalDictionary;
import com.sap.ide.metamodel.dictionary.datatype.DtSimpleType;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.webdynpro.base.AppClass;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelRelation;
import com.sap.ide.metamodel.webdynpro.model.ModelRelationRole;
import com.sap.ide.metamodel.wsproxy.PRXRoot;
import com.sap.ide.metamodel.wsproxy.ProxyDefinition;
import com.sap.ide.metamodel.wsproxy.plugin.PRXRootManager;
import com.sap.ide.mmservices.cmi.modelclass.ModelClassService;
import com.sap.ide.webdynpro.generation.eclipse.deletion.DeletionService;
import com.sap.ide.webdynpro.service.core.MetamodelServices;
import com.sap.ide.ws.core.services.dtr.WsDtrService;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.internal.resources.File;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;

public class ServiceDeletion {

	/**
	 * Shared scratch list that findAllMembers appends to. deleteOrListWebServiceProxies replaces
	 * it with a new list before each walk, so it holds only the resources of the latest walk.
	 */
	private static List files = new ArrayList();
    
    /**
     * A null model is ignored. The order is dictionary content, proxy files, proxy definition,
     * open editors, then the model itself.
     */
    public static void deleteModel(Model model) {
        if (model != null) {
        	
        	IProject project = ServicesEclipse.getEclipseProject(model);
            model.getModelClasses();
            ModelService.getSourcePath(model);
                    
            try {
            	// Simple types and structures in the dictionary's package are deleted before the
            	// dictionary object itself. The dictionary root is looked up by the metamodel name
            	// of the model's root.
            	if (model.hasLogicalDictionary()) {
                    DtLogicalDictionary dictionary = (DtLogicalDictionary) model.getLogicalDictionary();
                    DtDictionaryRoot dme = MetamodelServices.getDictionaryRoot(
                        ((MetamodelObject) ((DevelopmentObject) model).getRoot()).getMetamodel().getName());
                    DtSimpleType[] types = dme.getSimpleTypes(((MainDevelopmentObject) dictionary).getPackage());
                    for (int i = 0; i < types.length; i++) {
                        ((DevelopmentObject) types[i]).delete();
                    }
                    DtGeneralStructure[] structures = dme.getStructures(((MainDevelopmentObject) dictionary).getPackage());
                    for (int i = 0; i < structures.length; i++) {
                        ((DevelopmentObject) structures[i]).delete();
                    }
                    ((DevelopmentObject) dictionary).delete();
                }
            	
            	IProjectDescription lDescription = null;
            	
            	try {
            	    lDescription = project.getDescription();
            	} catch (CoreException e) {
            	    e.printStackTrace();
            	}
            	
            	// The nature IDs are scanned below to decide whether the project is a DC project.
            	String[] lNatures = lDescription.getNatureIds();
            	
            	boolean isDCProject = false;
            	boolean isWebServiceProject = false;
            	DCProject dcProject = null;
            	
            	if (project != null) {
            	    try {
            	        // dcProject stays null if the project lacks this nature or the lookup
            	        // throws.
            	        dcProject = (DCProject) project.getNature("com.sap.ide.eclipse.component.provider.dcnature");
            	    } catch (CoreException ce) {
            	        ce.printStackTrace();
            	    }
            	}

            	// isDCProject is set from the declared nature IDs, independently of whether
            	// getNature above returned an object.
            	for (int i = 0; i < lNatures.length; i++) {
            	    if (lNatures[i].equals("com.sap.ide.eclipse.component.provider.dcnature")) {
            	        isDCProject = true;
            	    }
            	}
            	// A model counts as a web service model only when its type exists and is named
            	// "WebService".
            	isWebServiceProject = (model.getModelType() != null) && ((MetamodelObject) model.getModelType()).getName().equals(
        			"WebService");
            	
                if(isWebServiceProject){
                	// A local DC project or a non-DC project deletes proxy files directly. A
                	// non-local DC project only lists them and hands their paths to WsDtrService
                	// to check out and delete.
                	if (dcProject != null && dcProject.isLocal()) {
                	    ServiceDeletion.deleteOrListWebServiceProxies(model, true);
                	} else if (isDCProject == true) {
                	    List resources = ServiceDeletion.deleteOrListWebServiceProxies(model, false);
                	    // Two passes so the array is sized exactly to the file entries; folders
                	    // are left out. For example, a list of [folder, A.java, B.java] gives size
                	    // 2 and two OS paths.
                	    int size = 0;
                	    for (int i = 0; i < resources.size(); i++) {
                	        if (resources.get(i) instanceof org.eclipse.core.internal.resources.File) {
                	            size++;
                	        }
                	    }
                	    String[] proxies = new String[size];
                	    int j = 0;
                	    for (int i = 0; i < resources.size(); i++) {
                	        if (resources.get(i) instanceof org.eclipse.core.internal.resources.File) {
                	            proxies[j++] = ((org.eclipse.core.internal.resources.File) resources.get(i)).getLocation().toOSString();
                	        }
                	    }
                	    // The check-out call is skipped when no proxy files were found.
                	    if (proxies.length > 0) {
                	        WsDtrService.checkOutFilesAndDelete(proxies);
                	    }
                	} else {
                	    ServiceDeletion.deleteOrListWebServiceProxies(model, true);
                	}
                	// The proxy definition is looked up in "<model package>.proxies" under the
                	// model's name. For package com.acme.m and model Foo, that is
                	// ("com.acme.m.proxies", "Foo"). It is deleted only if canDelete allows.
                	PRXRoot root
            		    = PRXRootManager.getPRXRoot(((MetamodelObject)model).getMetamodel());
                	ProxyDefinition def = root.getProxyDefinition(
        			(((MainDevelopmentObject) model).getPackage() + ".proxies"),
        			((MetamodelObject) model).getName());
                	if(def != null && ((DevelopmentObject) def).canDelete()) {
                	    ((DevelopmentObject) def).delete();
                	}
                }
            	
                 // Editors of the model and its model classes are closed without saving before the
                 // model is deleted.
                 ServiceWithUI.closeOpenEditors(model);
                 ((DevelopmentObject) model).delete();
            } catch (DeleteException e) {
            	// The failure is logged and shown with ModelService as the reporting class;
            	// deleteModel then returns normally.
            	ServiceModelEditorPlugin.internalError(
            		ModelService.class,
            		"deleteModel",
            		"Failed to delete metadata for model " + ((MetamodelObject) model).getName(),
            		e,
            		false);
            }
            catch (LoadException e) {
            	// "<null>" is reported as the name when the model has no logical dictionary.
            	String dictionaryName = "<null>";
            	if (model.hasLogicalDictionary()) {
            		dictionaryName = ((MetamodelObject) model.getLogicalDictionary()).getName();
            	}
            	ServiceModelEditorPlugin.internalError(
            		ModelService.class,
            		"deleteModel",
            		"Failed to load dictionary types of logical dictionary " + dictionaryName,
            		e,
            		false);
            }
            
        }
    }
    
    /**
     * Walks the folder depth first and appends every member to the static files list, adding each
     * folder before its children. The result is read from files, not from the return value, and
     * the caller must reset files first.
     */
    public static List findAllMembers(IFolder pckg) throws CoreException {
        IResource[] resources = ((IContainer)pckg).members();
        for (int i = 0; i < resources.length; i++) {
            if (resources[i] instanceof IFolder) {
            files.add(resources[i]);
            ServiceDeletion.findAllMembers((IFolder)resources[i]);

            } else {
                files.add(resources[i]);
            }
        }
        return null;
     }

	/**
	 * Returns the proxy resources that exist: the contents of the package's proxies folder and two
	 * named files in the shared wsdls folder. With delete true it also removes them. Any exception
	 * ends the work silently, and the resources collected so far are returned.
	 */
	public static List deleteOrListWebServiceProxies(Model model, boolean delete) {
		List resourceList = new ArrayList();
		try {
			IProject project = ServicesEclipse.getEclipseProject(model);
			project.getLocation().toFile().getAbsolutePath();
			String mainDevObjPackage = ((MainDevelopmentObject) model).getPackage();
			// Dots become path separators, so com.acme.flights maps to
			// /src/packages/com/acme/flights/proxies.
			String modelPackage = (mainDevObjPackage.replace('.', IPath.SEPARATOR));
			// Both names are read before anything is deleted, because info_1.properties lives in
			// the proxies folder removed below.
			String wsdlRootName = ServiceDeletion.getWsdlRootName(project, mainDevObjPackage.replace(
				'.',
				IPath.SEPARATOR));
			String mappingsName = ServiceDeletion.getMappingsName(project, mainDevObjPackage.replace(
				'.',
				IPath.SEPARATOR));

			IFolder theFolder = project.getFolder("/src/packages/" + modelPackage + "/proxies");
			IFolder WSDLFolder = project.getFolder("/src/packages/wsdls/");
			IResource resource;
			IResource resource1;
			if (theFolder.exists()) {
				files = new ArrayList();
				ServiceDeletion.findAllMembers(theFolder);

				// In delete mode a subfolder is deleted with its children before they are reached.
				// The exists check then skips those children, so they are missing from the
				// returned list; in list-only mode every member is listed.
				for (int i = 0; i < files.size(); i++) {
					if (((IResource) files.get(i)).exists()) {
						resourceList.add(files.get(i));
						if (delete) {
							((IResource) files.get(i)).delete(true, new NullProgressMonitor());
						}
					}
				}
				// The now empty proxies folder is removed after its contents.
				if (delete) {
					theFolder.delete(true, new NullProgressMonitor());
				}
			}
			// Only the two named members are taken from the wsdls folder, since the folder itself
			// is not per model.
			if (WSDLFolder.exists()) {

				resource = ((IContainer) WSDLFolder).findMember(mappingsName);
				resource1 = ((IContainer) WSDLFolder).findMember(wsdlRootName);

				// findMember yields null when no such member exists, hence the null check before
				// exists.
				if (resource != null && resource.exists()) {
					resourceList.add(resource);
					if (delete) {
						resource.delete(true, new NullProgressMonitor());
					}
				}

				if (resource1 != null && resource1.exists()) {
					resourceList.add(resource1);
					if (delete) {
						resource1.delete(true, new NullProgressMonitor());
					}
				}

			}
		}

		catch (Exception e) {
		}
		return resourceList;
	}
	
    /**
     * Returns the text after the first '=' on the third line of info_1.properties, so "key=value"
     * gives "value"; a line with no '=' is returned whole. It returns an empty string if the
     * folder or file is missing. It also returns an empty string on any exception, including a
     * file with fewer than three lines, where line3 is null.
     */
    private static String getWsdlRootName(IProject project, String modelPackage) {
    	try {
	    	String wsdlrootName = "";
	    	IFolder packageFolder =
	    		project.getFolder("/src/packages/" + modelPackage + "/proxies");
	    	if (packageFolder.exists()) {
		      IFile infoFile = packageFolder.getFile("info_1.properties");
		      if (infoFile.exists()) {
                InputStream input =
                    infoFile.getContents(true);
                LineNumberReader lineReader =
                    new LineNumberReader(
                        new InputStreamReader(input));
                    lineReader.readLine();
                    lineReader.readLine();
              String line3 = lineReader.readLine();
              wsdlrootName =
                line3.substring(
                  line3.indexOf('=') + 1);
              lineReader.close();
              input.close();
              }
        	}
	    	return wsdlrootName;
    	} catch (Exception e) {
    		return "";
    	}
    } // end of method getWsdlRootName(IProject project, String modelPackage)


    /**
     * Same parsing as getWsdlRootName, but on the eighth line of info_1.properties, the first
     * seven being skipped.
     */
    private static String getMappingsName(IProject project, String modelPackage) {
    	try {
	    	String mappingsName = "";
	    	IFolder packageFolder =
	    		project.getFolder("/src/packages/" + modelPackage + "/proxies");
	    	if (packageFolder.exists()) {
		      IFile infoFile = packageFolder.getFile("info_1.properties");
		      if (infoFile.exists()) {
                  InputStream input =
                    infoFile.getContents(true);
                  LineNumberReader lineReader =
                    new LineNumberReader(
                      new InputStreamReader(input));
	                lineReader.readLine();
	                lineReader.readLine();
	                lineReader.readLine();
	                lineReader.readLine();
	                lineReader.readLine();
	                lineReader.readLine();
	                lineReader.readLine();
	              String line8 = lineReader.readLine();
	              mappingsName =
	                line8.substring(
	                  line8.indexOf('=') + 1);
                lineReader.close();
                input.close();
              }
        	}
	    	return mappingsName;
    	} catch (Exception e) {
    		return "";
    	}
    } // end of method getMappingsName(IProject project, String modelPackage)

    /**
     * Deletes a model class.
     * @param modelClass The model class to be deleted.
     **/
    public static void deleteModelClass(ModelClass modelClass) {
        // A null model class is ignored.
        if (modelClass != null) {
            MMRepositoryObject[] depObjects = ModelRepositoryService.getRepositoryObjectsAffectedByModelClassDeletion(modelClass);

            MainDevelopmentObject[] mdos = ModelRepositoryService.getMDOsFromRepositoryObjects(depObjects);

            for (int i = 0; i < mdos.length; i++) {
                // Every other model class affected by the deletion is detached. If the deleted
                // class is an interface it is removed from that class's interfaces; otherwise that
                // class's superclass is set to null.
                if (mdos[i] instanceof ModelClass && !mdos[i].equals(modelClass)) {
                    ModelClass mc = (ModelClass) mdos[i];

                    if (modelClass.getIsInterface()) {
                        mc.removeInterface(modelClass);
                    }
                    else {
                        ((AppClass) mc).setSuperClass(null);
                    }
                }
            }

            // delete all ModelRelations with this modelclass as source
            ModelRelationRole[] roles = ModelClassService.getSourceRoles(modelClass, false);
            // Each relation is deleted on its own; a failure is reported and the loop goes on with
            // the next role.
            for (int i = 0; i < roles.length; i++) {
                ModelRelation relation = roles[i].getModelRelation();
                if (relation != null) {
                    try {
                        ((DevelopmentObject)relation).delete();
                    }
                    catch (DeleteException e) {
            			ServiceModelEditorPlugin.internalError(
                    		ModelService.class,
                    		"deleteModelClass",
                    		"Failed to delete model relation " + ((MetamodelObject) relation).getName(),
                    		e,
                    		false);
                    }
                }
            }

            // Deleting the class itself follows its relations. If it fails, the error is reported
            // and the project's DeletionService still runs.
            try {
		        ((DevelopmentObject)modelClass).delete();
            }
            catch (DeleteException e) {
                ServiceModelEditorPlugin.internalError(
                    ModelService.class,
                    "deleteModelClass",
                    "Failed to delete model class " + ((MetamodelObject) modelClass).getName(),
                    e,
                    false);
            }

            // let the project's deletion service clean up the model class
            IProject eclipseProject = ServicesEclipse.getEclipseProject(modelClass);
            // Without an Eclipse project the DeletionService step is skipped.
            if (eclipseProject != null) {
                DeletionService service = new DeletionService(eclipseProject);
                service.deleteModelClass(modelClass, true);
            }
        }
    }

    /**
     * Deletes a model relation.
     *
     * @param modelRelation The model relation to be deleted.
     **/
    public static void deleteModelRelation(ModelRelation modelRelation) {
        // A failed deletion is reported through internalError, not rethrown.
        try {
            ((DevelopmentObject)modelRelation).delete();
        }
        catch (DeleteException e) {
            ServiceModelEditorPlugin.internalError(
                ModelService.class,
                "deleteModelRelation",
                "Failed to delete model relation " + ((MetamodelObject) modelRelation).getName(),
                e,
                false);
        }
    }

}
