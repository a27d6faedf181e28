/*
 * Helpers for model classes: running the code generator, validating method names, mapping a Java
 * or metadata file back to its ModelClass, collecting relation info across a class hierarchy,
 * ordering relations, and formatting type names for display. getModelRelationInfos fills a map
 * keyed by relation name through addModelRelationInfos. That walk covers the class, its interfaces
 * recursively, and optionally its superclasses, and keeps the first info found per name. The
 * public sort first orders the relations by their natural order. It then uses the private sort to
 * group them by source class, from the top superclass down through the interfaces to the class
 * itself.
 */
package com.sap.ide.webdynpro.service.modeleditor.modelclass;

import com.sap.ide.metamodel.core.services.ServicesEclipse;
import com.sap.ide.metamodel.dictionary.datatype.DtGeneralStructure;
import com.sap.ide.metamodel.dictionary.datatype.DtSimpleType;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.webdynpro.WebDynproMDOEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.base.AppClass;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelRelationRole;
import com.sap.ide.webdynpro.generation.dependency.ModelClassDependency;
import com.sap.ide.webdynpro.generation.eclipse.GenerationEclipse;
import com.sap.ide.webdynpro.service.core.BrowseHelper;
import com.sap.ide.webdynpro.service.core.CheckServices;
import com.sap.ide.webdynpro.service.core.CoreTextPool;
import com.sap.ide.mmservices.core.general.DevelopmentObjectNameComparator;
import com.sap.ide.webdynpro.service.core.MetamodelServices;
import com.sap.ide.webdynpro.service.modeleditor.ServiceModelEditorPlugin;
import com.sap.ide.webdynpro.service.modeleditor.TextPool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.ui.IFileEditorInput;

/**
 * Contains methods for the management of a Web Dynpro model class 
 */
public final class ModelClassService {

	public static final String NAME_VOID = "void";
	
	public static final String SETTING_PROXY_CLASS_NAME = "proxyClassName";

    /**
     * Starts the code generator for the given model class and reports 
     * whether any files were generated.
     * 
     * @param modelClass model class
     * @param project project whose location is the generation target
     * @param monitor progress monitor
     * @return whether successful or not
     */
    public static boolean generateModelClass(ModelClass modelClass, IProject project,
        IProgressMonitor monitor) {
        // The generation target is the project's absolute file-system location.
        String projectPath = project.getLocation().toFile().getAbsolutePath();
        GenerationEclipse generator = new GenerationEclipse(monitor);
        generator.setTargetPath(projectPath);
        generator.setIncremental(true);
        generator.refreshConfiguration();
        String[] generatedFiles = generator.generatePersistentModelClass(modelClass, true, true, true, true);
        //cleanup for generator
        generator.cleanup();

        // Success means at least one file was generated; a null or empty result counts as failure.
        return generatedFiles != null && generatedFiles.length > 0;
    }
    
	/**
	 * Same rules as the method-name check for controllers: null means valid, otherwise a localized
	 * message. The identifier syntax is tested before existing members.
	 */
	public static String isValidMethodName(String methodName, AppClass appClass) {
		// check identifier
		if (!CheckServices.isValidIdentifier(methodName)) {
			return CoreTextPool.getInstance().getText(1, methodName);
		}
		if (methodExists(appClass, methodName)) {
			return TextPool.getInstance().getText(15, TextPool.getInstance().getText(411), methodName);
		}
		return null;
	}

	public static boolean methodExists(AppClass appClass, String name) {
		return (appClass.hasEventHandler(name) || appClass.hasErrorHandler(name)
				|| appClass.hasMethod(name) || appClass.hasValidator(name));
	}

	/**
	 * A null editor input yields false without touching any file.
	 */
	public static boolean isImplementationFile(IFileEditorInput fileEditorInput) {
		if (fileEditorInput != null) {
			return isImplementationFile(fileEditorInput.getFile());
		}
		return false;
	}
	
	/**
	 * True only when the file resolves to a model class, so every check in
	 * getModelClassFromImplementationFile applies here as well.
	 */
	public static boolean isImplementationFile(IFile file) {
		ModelClass modelClass = getModelClassFromImplementationFile(file);
		return (modelClass != null);
	}
	
	public static ModelClass getModelClassFromImplementationFile(IFileEditorInput fileEditorInput) {
		
		if (fileEditorInput != null) {				
			return getModelClassFromImplementationFile(fileEditorInput.getFile());
		}
		return null;
	}
		
	/**
	 * Only existing .java files are looked up. The package name comes from the Java project, the
	 * candidate models from the project's WebDynproRoot, and ModelClassDependency matches package,
	 * base name and extension against them. Java-model and load failures are logged and give null.
	 */
	public static ModelClass getModelClassFromImplementationFile(IFile file) {

		ModelClass modelClass = null;

		if (file != null && file.exists() && file.getName().endsWith(".java")) {
			/*
			 * Get the java reference for the file
			 */
				try {
					String packageName = BrowseHelper.getPackageName(file, ServicesEclipse.getJavaProject(file.getProject().getName()));
					WebDynproRoot webDynproRoot = MetamodelServices.getWebDynproRoot(file.getProject().getName());
					Model[] models = webDynproRoot.getModels();
					// The base name drops everything after the last dot, so "Order.java" gives
					// "Order" with extension "java".
					modelClass = ModelClassDependency.getModelClassFromModelClassFile(packageName, file.getName().substring(0, file.getName().lastIndexOf(".")), file.getFileExtension(), models);
				} catch (JavaModelException e) {
					ServiceModelEditorPlugin.internalError(ModelClassService.class, 
		                    "getModelClassFromImplementationFile", "Failed to read the package name of the java class", e, false); //$NON-NLS-1$
					return modelClass;
				} catch (LoadException e) {
					ServiceModelEditorPlugin.internalError(ModelClassService.class, 
		                    "getModelClassFromImplementationFile", "Failed to read components from metamodel", e, false); //$NON-NLS-1$
					return modelClass;
				}
				return modelClass;
		}
		else {
			return modelClass;
		}
	}
	
	/**
	 * Java files give null. For other files, the package is taken from the folder's package
	 * fragment, and the class is looked up in each model of the project. Only files whose
	 * extension equals the model-class file extension can resolve. Any other extension gives null.
	 */
	public static ModelClass getModelClassFromMetadataFile(IFileEditorInput fileEditorInput) throws LoadException {
		
		IFile file = null;
		if (fileEditorInput != null) {				
			file = fileEditorInput.getFile();
			if (file != null && file.exists() && file.getName().endsWith(".java")) {
				/*
				 * This is the incorrect navigation. For a model class we don't have a single file but a group of files. If one of 
				 * them is opened we can not decide which is the correct one
				 */
				return null;
			}
		}
		
		IJavaProject javaProject = ServicesEclipse.getJavaProject(file.getProject().getName());
		if (javaProject == null) {
			ServiceModelEditorPlugin.internalError(ModelClassService.class, 
                "getModelClassFromMetadataFile", "Failed to retrieve java project reference for project name " + file.getProject().getName(), null, false); //$NON-NLS-1$
            return null;
		}
		
		String packageName = null;
		try {
			// The package name is that of the package fragment found for the parent folder's path.
			packageName = javaProject.findPackageFragment(file.getParent().getFullPath()).getElementName();
		} catch (JavaModelException e) {
			ServiceModelEditorPlugin.internalError(ModelClassService.class, 
                "getModelClassFromMetadataFile", "Failed to read package name from model class implementation file, project: " + file.getProject().getName(), null, false); //$NON-NLS-1$
            return null;
		}
		
		String modelClassName = file.getName();
		modelClassName = modelClassName.substring(0, modelClassName.lastIndexOf("."));
		String extension = file.getFileExtension();	
		if (extension.equals(WebDynproMDOEnum.MODELCLASS.getFileExtension())) {
			WebDynproRoot root = MetamodelServices.getWebDynproRoot(file.getProject().getName());
			Model[] models = root.getModels();
			// Models are searched in array order, and the first model that holds the package and
			// name supplies the result.
			for (int i = 0; i < models.length; i++) {
				if (models[i].hasModelClass(packageName, modelClassName)) {
					return models[i].getModelClass(packageName, modelClassName);
				}
			}
		}
		return null;
	}

	/**
	 * Produces one info per role, in the same order. Each info pairs the role's relation with the
	 * model class that the role itself reports.
	 */
	public static ModelRelationInfo[] convertToModelRelationInfos(ModelRelationRole[] sourceRoles, ModelClass modelClass) {
        ModelRelationInfo[] infoObjects = new ModelRelationInfo[sourceRoles.length];
        for (int i = 0; i < sourceRoles.length; i++) {
        	ModelRelationRole sourceRole = sourceRoles[i];
            infoObjects[i] = new ModelRelationInfo(sourceRole.getModelRelation(), sourceRole.getModelClass());
        }
        return infoObjects;		
	}
	
	/**
	 * At most one info per relation name is returned. Their order follows the HashMap's values and
	 * is not defined, so callers needing an order can pass the result to sort.
	 */
	public static ModelRelationInfo[] getModelRelationInfos(ModelClass modelClass, boolean querySuperClass) {
		Map modelRelations = new HashMap();
		addModelRelationInfos(modelClass, querySuperClass, modelRelations);
		return (ModelRelationInfo[])modelRelations.values().toArray(new ModelRelationInfo[modelRelations.size()]);
	}

	/**
	 * Removal happens only when the interface is present, so asking to remove an absent interface
	 * changes nothing.
	 */
	public static void removeInterface(ModelClass modelClass, ModelClass interfaceToRemove) {
		if (modelClass.hasInterface(interfaceToRemove)) {
			modelClass.removeInterface(interfaceToRemove);
		}
	}
	
	/**
	 * Rearranges relations in place. Entries are grouped by source class, superclasses before
	 * interfaces before the class itself, and each group keeps the natural order set here.
	 */
	public static void sort(ModelClass modelClass, ModelRelationInfo[] relations) {
		List sortedMembers = new ArrayList(relations.length);
    	DevelopmentObjectNameComparator comparator = new DevelopmentObjectNameComparator();
    	// This natural ordering decides the order inside each source-class group, because the
    	// grouping pass scans the array front to back.
    	Arrays.sort(relations);
        // The recursive pass moves each matched entry into sortedMembers and nulls its array slot.
        sort(modelClass, relations, sortedMembers, comparator);
        // Entries whose source class was never reached in the hierarchy are still non-null here.
        // They are appended after the grouped ones, in their sorted order.
        for (int i = 0; i < relations.length; i++) {
        	if (relations[i] != null) {
        		sortedMembers.add(relations[i]);
        	}
        }
        // Writing back into relations works because each entry lands in the list exactly once, so
        // the list fits the array.
        sortedMembers.toArray(relations);
	}
	
	/**
	 * Formats a type for display. Simple types from package "com.sap.dictionary" show just their
	 * name. Other simple types and general structures show the name, five spaces and the package
	 * in parentheses. Any other type is split at the last dot of its name, so "java.lang.String"
	 * becomes "String    (java.lang)".
	 */
	public static String getTypeName(DevelopmentObject type) {
		if (type instanceof DtSimpleType) {
			if ("com.sap.dictionary".equals(((DtSimpleType)type).getPackage())) {
				return ((MetamodelObject)type).getName();
			}
			return new StringBuffer(((MetamodelObject)type).getName())
						.append("     (")    
						.append(((DtSimpleType)type).getPackage())
						.append(')').toString();
		}
		if (type instanceof DtGeneralStructure) {
			return  new StringBuffer(((MetamodelObject)type).getName())
						.append("     (") 
						.append(((DtGeneralStructure)type).getPackage())
						.append(')').toString();
		}
		
		String name = ((MetamodelObject)type).getName();
		int packageLen = name.lastIndexOf('.');
		// A name with no dot, or whose only dot is at index 0, is returned unchanged.
		if (packageLen > 0) {
			String packageName = name.substring(0, packageLen);
			name = new StringBuffer(name.substring(packageLen + 1))
				.append("    (")
				.append(packageName)
				.append(")").toString();
		}
		return name;
	}
		
    /**
     * Adds relations for the class first, then for its interfaces, then for its superclass.
     * Because an existing name is never overwritten, a class's own relation shadows same-named
     * ones from interfaces and superclasses. Interfaces are always walked with superclass queries
     * on. When querySuperClass is false, the loop still covers the given class and its interfaces
     * once.
     */
    private static void addModelRelationInfos(ModelClass modelClass, boolean querySuperClass, Map modelRelations) {
		if (modelClass != null) {
			ModelClass curClass = modelClass;
			do {
				ModelRelationInfo[] curModelRelations = getModelRelationInfos(curClass);
				for (int i = 0; i < curModelRelations.length; i++) {
					String name = curModelRelations[i].getName();
					if (modelRelations.get(name) == null) {
						modelRelations.put(name, curModelRelations[i]);
					}
				}
				if (curClass.getInterfaceCount() > 0) {
					ModelClass[] curInterfaces = curClass.getInterfaces();
					for (int i = 0; i < curInterfaces.length; i++) {
						addModelRelationInfos(curInterfaces[i], true, modelRelations);
					}
				}
				// The loop ends when the chain reaches a class with no superclass.
				curClass = (ModelClass)curClass.getSuperClass();
			} while (curClass != null && querySuperClass);				
		}
	}
    
	/**
	 * Wraps each source role that the metamodel service reports for the class, recording
	 * modelClass as the source of every info.
	 */
	private static ModelRelationInfo[] getModelRelationInfos(ModelClass modelClass) {
    	// The fully qualified name is needed because that service class has the same simple name
    	// as this one.
    	ModelRelationRole[] sourceRoles = com.sap.ide.mmservices.cmi.modelclass.ModelClassService.getSourceRoles(modelClass);
        List infos = new ArrayList(sourceRoles.length);
        for (int i = 0; i < sourceRoles.length; i++) {
            infos.add(new ModelRelationInfo(sourceRoles[i].getModelRelation(), modelClass));
        }
        return (ModelRelationInfo[])infos.toArray(new ModelRelationInfo[infos.size()]);
	}    

	/**
	 * Works depth first: the superclass chain of a non-interface comes first, then interfaces
	 * sorted by name, then the entries whose source is this class. Claimed entries are nulled, so
	 * an interface reached by two paths contributes its relations only once.
	 */
	private static void sort(ModelClass modelClass, ModelRelationInfo[] relations, List sortedMembers, DevelopmentObjectNameComparator comparator) {
        if (!modelClass.getIsInterface()) {
	        if (modelClass.getSuperClass() != null) {
	        	sort((ModelClass)modelClass.getSuperClass(), relations, sortedMembers, comparator);
	        }
        }
        if (modelClass.getInterfaceCount() > 0) {
        	ModelClass[] interfaces = modelClass.getInterfaces();
    		Arrays.sort(interfaces, comparator);
    		for (int i = 0; i < interfaces.length; i++) {
    			sort(interfaces[i], relations, sortedMembers, comparator);
    		}
        }
		for (int i = 0; i < relations.length; i++) {
			if (relations[i] != null && relations[i].getSourceModelClass().equals(modelClass)) {
				sortedMembers.add(relations[i]);
				relations[i] = null;
			}
		}
	}

}
