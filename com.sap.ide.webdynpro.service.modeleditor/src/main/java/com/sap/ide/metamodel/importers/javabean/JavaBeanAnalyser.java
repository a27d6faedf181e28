/*
 * Builds JavaBeanModelClass objects from JavaBean classes by java.beans introspection. For an
 * Eclipse IType it rejects names that any model of the WebDynproRoot already holds, builds a class
 * path with the type's output folder or archive first, loads the class in a fresh URLClassLoader
 * and introspects it. initializeBeanInfo sorts descriptors into dictionary-typed properties and
 * relations, and eliminateDuplicates strips from a subtype what it inherits from another type of
 * the same hierarchy. The jar methods open the jar named by the first class path URL, pick classes
 * from manifest sections or .class entries, and flag existing model classes instead of failing.
 */
package com.sap.ide.metamodel.importers.javabean;

import com.sap.ide.metamodel.core.services.ServicesEclipse;
import com.sap.ide.metamodel.dictionary.DtDictionaryRoot;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.webdynpro.service.core.MetamodelServices;
import com.sap.ide.webdynpro.service.modeleditor.ServiceModelEditorPlugin;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.JarURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

/*
 * This Class is used as an Utility Class by other JavaBean Importer Classes
 * 
 */
public class JavaBeanAnalyser {

	/**
	 * Shared zero-length result that both initializeJBModelClasses methods return when the root or
	 * the type is null; since it holds no elements it can be handed out repeatedly.
	 */
	private static JavaBeanModelClass[] EMPTY_ARRAY = new JavaBeanModelClass[0];

	/**
	 * Package passed to the dictionary's getSimpleType in isAProperty; every plain property's type
	 * is looked up in this package.
	 */
	public static final String DICTIONARY_PACKAGE = "com.sap.dictionary";
	public static final String MODELTYPE_PACKAGE = "com.sap.ide.webdynpro.modeltypes";
	public static final String MODELTYPE_NAME = "JavaBean";

	public static final int READ_ONLY = 0;
	public static final int READ_WRITE = 1;

	/**
	 * Class objects for java.util.Collection and java.util.Map; both stay null until isACollection
	 * or isJavaType first needs them, and then they are resolved once through classForName and
	 * reused.
	 */
	static Class collectionClass;
	static Class mapClass;

	/**
	 * Loads the IType's class and builds one model class with its properties and relations, using
	 * hList to decide which non-dictionary types become relations (see the four-argument
	 * initializeBeanInfo). Returns null when the root or the type is null, and throws when a model
	 * class of the same package and simple name already exists, when the output location cannot be
	 * read, or when the class cannot be loaded or introspected.
	 */
	public static JavaBeanModelClass createJavaBeanModelClass(WebDynproRoot webDynproRoot,IType pType, JavaBeanModelClass[] hList) throws Exception {
		
		JavaBeanModelClass jbModelClass = null;

		if (webDynproRoot == null || pType == null) {
			return jbModelClass;
		}

		jbModelClass = new JavaBeanModelClass();

		// Check whether model class with same package name and class name already exists
		
		Model[] models = webDynproRoot.getModels();
		// Each model of the root is asked by package name and simple name, so a bean a.b.Person
		// clashes with an existing model class Person in package a.b; the first clash aborts the
		// import.
		for (int j = 0; j < models.length; j++) {
			if (models[j].hasModelClass(pType.getPackageFragment()
					.getElementName(), pType.getElementName())) {

                throw new Exception("Invalid Class - "
						+ pType.getFullyQualifiedName() + " as Model Class already exists");
            }		
		}

		URL[] urls = null;
		URL url = null;
		IProject project = null;
		IPath oOutputLocn = null;
		int matchCount = -1;
		IPath fullOutPutDirPath = null;

		// A path without a device is workspace-relative, as for a type in a source folder of the
		// project, so its classes are found in the project's output folder; a path with a device,
		// such as an external archive, is turned directly into a file URL.
		if (((IJavaElement) pType).getPath().getDevice() == null) {
			project = ((IJavaElement) pType).getJavaProject().getProject();

			try {
				oOutputLocn = ((IJavaElement) pType).getJavaProject()
						.getOutputLocation();

			} catch (JavaModelException e) {
				throw new Exception("Invalid Class - JavaBean not available for import");
			}

			//get the project relative path of the output folder

			matchCount = oOutputLocn
					.matchingFirstSegments(((IJavaElement) ((IJavaElement) pType)
							.getJavaProject()).getPath());

			// The output location is workspace-relative and starts with the project name: for
			// output /MyProj/bin and project path /MyProj, matchingFirstSegments gives 1, removing
			// one segment leaves bin, and the next line appends that to the project's file-system
			// location.
			oOutputLocn = oOutputLocn.removeFirstSegments(matchCount);

			fullOutPutDirPath = project.getLocation().append(oOutputLocn);
			try {
				// File.toURL ends the URL with a slash when the folder exists, which makes
				// URLClassLoader read it as a class directory rather than as a jar. getURLs puts
				// this URL first, ahead of the project's resolved classpath entries.
				url = fullOutPutDirPath.toFile().toURL();
				urls = getURLs(((IJavaElement) pType).getJavaProject(), url);

			} catch (MalformedURLException exc) {
				throw new Exception("Invalid Class - JavaBean not available for import");
			}
		} else {
			try {
				// For a device path such as C:/libs/beans.jar the string becomes
				// file:/C:/libs/beans.jar.
				url = new URL("file:/" + ((IJavaElement) pType).getPath()
						.toString());
				urls = getURLs(((IJavaElement) pType).getJavaProject(), url);
			} catch (MalformedURLException exc) {
				throw new Exception("Invalid Class - JavaBean not available for import");
			}
		}

		// getClass returns null when getURLs gave null, which happens when the project's classpath
		// could not be resolved before any URL was stored.
		Class jbClass = getClass(pType.getFullyQualifiedName(), urls);

		jbModelClass.setTypeClass(jbClass);

		BeanInfo jbBeanInfo = null;
		try {
			// IGNORE_ALL_BEANINFO makes the Introspector ignore any explicit BeanInfo classes, so
			// properties come only from getter and setter methods found by reflection, inherited
			// ones included.
			jbBeanInfo = Introspector.getBeanInfo(jbClass, Introspector.IGNORE_ALL_BEANINFO);

		} catch (java.lang.NoClassDefFoundError err) {
			throw new Exception("Invalid Class - JavaBean not available for import");

		} catch (java.beans.IntrospectionException e) {
			throw new Exception("Invalid Class - JavaBean behaviour is not known");

		}
		/* Initialize Bean Info */
		initializeBeanInfo(webDynproRoot, jbModelClass, jbBeanInfo,hList );

		return jbModelClass;

	}
	/**
	 * Same existence check and class loading as the three-argument form, but no introspection: the
	 * returned model class only carries its type class and gets no properties or relations from
	 * this method.
	 */
	public static JavaBeanModelClass createJavaBeanModelClass(WebDynproRoot webDynproRoot,IType pType) throws Exception {
		
		JavaBeanModelClass jbModelClass = null;

		if (webDynproRoot == null || pType == null) {
			return jbModelClass;
		}

		jbModelClass = new JavaBeanModelClass();

		// Check whether model class with same package name and class name already exists
		
		Model[] models = webDynproRoot.getModels();
		for (int j = 0; j < models.length; j++) {
			if (models[j].hasModelClass(pType.getPackageFragment()
					.getElementName(), pType.getElementName())) {

                throw new Exception("Invalid Class - "
						+ pType.getFullyQualifiedName() + " as Model Class already exists");
            }		
		}

		URL[] urls = null;
		URL url = null;
		IProject project = null;
		IPath oOutputLocn = null;
		int matchCount = -1;
		IPath fullOutPutDirPath = null;

		if (((IJavaElement) pType).getPath().getDevice() == null) {
			project = ((IJavaElement) pType).getJavaProject().getProject();

			try {
				oOutputLocn = ((IJavaElement) pType).getJavaProject()
						.getOutputLocation();

			} catch (JavaModelException e) {
				throw new Exception("Invalid Class - JavaBean not available for import");
			}

			//get the project relative path of the output folder

			matchCount = oOutputLocn
					.matchingFirstSegments(((IJavaElement) ((IJavaElement) pType)
							.getJavaProject()).getPath());

			oOutputLocn = oOutputLocn.removeFirstSegments(matchCount);

			fullOutPutDirPath = project.getLocation().append(oOutputLocn);
			try {
				url = fullOutPutDirPath.toFile().toURL();
				urls = getURLs(((IJavaElement) pType).getJavaProject(), url);

			} catch (MalformedURLException exc) {
				throw new Exception("Invalid Class - JavaBean not available for import");
			}
		} else {
			try {
				url = new URL("file:/" + ((IJavaElement) pType).getPath()
						.toString());
				urls = getURLs(((IJavaElement) pType).getJavaProject(), url);
			} catch (MalformedURLException exc) {
				throw new Exception("Invalid Class - JavaBean not available for import");
			}
		}

		Class jbClass = getClass(pType.getFullyQualifiedName(), urls);

		jbModelClass.setTypeClass(jbClass);

		BeanInfo jbBeanInfo = null;
		
		
		return jbModelClass;

	}

	/*
	 * Creates a hierarchy of JavaBean classes
	 */
	public static JavaBeanModelClass[] initializeJBModelClasses(
			WebDynproRoot webDynproRoot, IType pType, JavaBeanModelClass[] hList) throws Exception{

		// Returns one model class per type of the loaded class's hierarchy, each introspected and
		// sorted by the four-argument initializeBeanInfo with hList, after the same existence
		// check and class loading as createJavaBeanModelClass; a null root or type gives the
		// shared empty array.
		JavaBeanModelClass[] modelClasses = EMPTY_ARRAY;

		if (webDynproRoot == null || pType == null)
			return modelClasses;

		// Check whether model class with same package name and class name already exists
		
		Model[] models = webDynproRoot.getModels();
		for (int j = 0; j < models.length; j++) {
			if (models[j].hasModelClass(pType.getPackageFragment()
					.getElementName(), pType.getElementName())) {

                throw new Exception("Invalid Class - "
						+ pType.getFullyQualifiedName() + " as Model Class already exists");
            }		
		}


		URL[] urls = null;
		URL url = null;
		IProject project = null;
		IPath oOutputLocn = null;
		int matchCount = -1;
		IPath fullOutPutDirPath = null;

		if (((IJavaElement) pType).getPath().getDevice() == null) {
			project = ((IJavaElement) pType).getJavaProject().getProject();

			try {
				oOutputLocn = ((IJavaElement) pType).getJavaProject()
						.getOutputLocation();

			} catch (JavaModelException e) {
				throw new Exception("Invalid Class - JavaBean not available for import");
			}

			//get the project relative path of the output folder

			matchCount = oOutputLocn
					.matchingFirstSegments(((IJavaElement) ((IJavaElement) pType)
							.getJavaProject()).getPath());

			oOutputLocn = oOutputLocn.removeFirstSegments(matchCount);

			fullOutPutDirPath = project.getLocation().append(oOutputLocn);
			try {
				url = fullOutPutDirPath.toFile().toURL();
				urls = getURLs(((IJavaElement) pType).getJavaProject(), url);

			} catch (MalformedURLException exc) {
				throw new Exception("Invalid Class - JavaBean not available for import");
			}
		} else {
			try {
				url = new URL("file:/" + ((IJavaElement) pType).getPath()
						.toString());
				urls = getURLs(((IJavaElement) pType).getJavaProject(), url);
			} catch (MalformedURLException exc) {
				throw new Exception("Invalid Class - JavaBean not available for import");
			}
		}

		// Only this root class goes through the URL loader; its superclasses and interfaces come
		// from getSuperclass and getInterfaces, so the whole hierarchy shares that loader and
		// isAssignableFrom works between its types.
		Class jbClass = getClass(pType.getFullyQualifiedName(), urls);

		// open the classHierarchy of the jbClass

		Class[] modelClassesTypes = openHierarchy(jbClass);

		//JavaBeanModelClasses

		JavaBeanModelClass jbModelClass = null;

		// Order follows openHierarchy: the loaded class first, then its superclass chain, then
		// interfaces, for example [Employee, Person, Named] for Employee extends Person implements
		// Named.
		modelClasses = new JavaBeanModelClass[modelClassesTypes.length];

		BeanInfo jbBeanInfo = null;
		// Introspecting a subclass also reports every inherited getter and setter, so at this
		// point Employee still carries Person's properties as well as its own.
		for (int i = 0; i < modelClassesTypes.length; i++) {
			modelClasses[i] = new JavaBeanModelClass();
			modelClasses[i].setTypeClass(modelClassesTypes[i]);
			try {
				jbBeanInfo = Introspector.getBeanInfo(modelClassesTypes[i],
						Introspector.IGNORE_ALL_BEANINFO);

			} catch (java.lang.NoClassDefFoundError err) {
				throw new Exception("Invalid Class - JavaBean not available for import");

			} catch (java.beans.IntrospectionException e) {
				throw new Exception("Invalid Class - JavaBean behaviour is not known");

			}
			initializeBeanInfo(webDynproRoot, modelClasses[i], jbBeanInfo, hList);
		}

		// Removes from every subtype the properties and relations of its supertypes in this array,
		// e.g. Person's name from Employee, so each one is left on the highest type in the array
		// that has it.
		eliminateDuplicates(modelClasses);

		return modelClasses;

	}


	/**
	 * Builds a model class from an already loaded Class, skipping the existence check and the
	 * class path; descriptors are sorted by the three-argument initializeBeanInfo, so every
	 * non-dictionary type whose name does not start with java becomes a relation. Returns null for
	 * a null root or class.
	 */
	public static JavaBeanModelClass createJavaBeanModelClass(WebDynproRoot webDynproRoot,
			Class javaBeanClass) throws Exception {

		if (webDynproRoot == null || javaBeanClass == null)
			return null;

		JavaBeanModelClass jbModelClass = null;

		jbModelClass = new JavaBeanModelClass();
		//analyse Bean
		jbModelClass.setTypeClass(javaBeanClass);

		BeanInfo jbBeanInfo = null;
		try {
			jbBeanInfo = Introspector.getBeanInfo(javaBeanClass,
					Introspector.IGNORE_ALL_BEANINFO);
		} catch (java.lang.NoClassDefFoundError err) {
			throw new Exception("Invalid Class - JavaBean not available for import");
		} catch (java.beans.IntrospectionException e) {
			throw new Exception("Invalid Class - JavaBean behaviour is not known");
		}

		/* Initialize Bean Info */
		initializeBeanInfo(webDynproRoot, jbModelClass, jbBeanInfo);

		return jbModelClass;
	}

	/*
	 * Creates a hierarchy of JavaBean classes
	 */
	public static JavaBeanModelClass[] initializeJBModelClasses(
			WebDynproRoot webDynproRoot, Class javaBeanClass) throws Exception {

		// Hierarchy form for an already loaded Class: no existence check, the three-argument
		// initializeBeanInfo for each type, then duplicate removal; null input gives the shared
		// empty array.
		JavaBeanModelClass[] modelClasses = EMPTY_ARRAY;

		if (webDynproRoot == null || javaBeanClass == null)
			return modelClasses;

		// open the classHierarchy of the jbClass

		Class[] modelClassesTypes = openHierarchy(javaBeanClass);

		//JavaBeanModelClasses

		JavaBeanModelClass jbModelClass = null;

		modelClasses = new JavaBeanModelClass[modelClassesTypes.length];

		BeanInfo jbBeanInfo = null;
		for (int i = 0; i < modelClassesTypes.length; i++) {
			modelClasses[i] = new JavaBeanModelClass();
			modelClasses[i].setTypeClass(modelClassesTypes[i]);
			try {
				jbBeanInfo = Introspector.getBeanInfo(modelClassesTypes[i],
						Introspector.IGNORE_ALL_BEANINFO);
			} catch (java.lang.NoClassDefFoundError err) {
				throw new Exception("Invalid Class - JavaBean not available for import");
			} catch (java.beans.IntrospectionException e) {
				throw new Exception("Invalid Class - JavaBean behaviour is not known");
			}
			initializeBeanInfo(webDynproRoot, modelClasses[i], jbBeanInfo);

		}

		// This runs after the loop, so every entry is initialized before pairs are compared.
		eliminateDuplicates(modelClasses);

		return modelClasses;
	}

	/*
	 * Finds the complete class hierarchy of a jbClass :JavaBeanClass
	 */
	public static Class[] openHierarchy(Class jbClass) {

		// Starts as an empty array so a null class returns zero elements.
		Class[] referencedClasses = new Class[0];

		if (jbClass == null)
			return referencedClasses;

		ArrayList referencedClassesList = new ArrayList();
		getClassHierarchy(jbClass, referencedClassesList);

		// getClassHierarchy collects nothing when the class's own name starts with java, e.g.
		// java.util.Date; the class is then returned alone, so a non-null class always yields at
		// least one entry.
		if (referencedClassesList.size() == 0) {
			referencedClassesList.add(jbClass);
		}

		int noOfRefs = 0;

		if ((noOfRefs = referencedClassesList.size()) > 0) {

			referencedClasses = new Class[noOfRefs];

			referencedClasses = (Class[]) referencedClassesList
					.toArray(referencedClasses);
		}

		return referencedClasses;
	}

	/*
	 * Returns a list of type <Class> which defines derived Class hierarchy from
	 * a super Class
	 */
	private static ArrayList getClassHierarchy(Class derivedClass,
			ArrayList classList) {

		// Depth-first walk that adds the class, then its superclass chain, then each interface
		// recursively; the same list is filled in place and returned.
		if (derivedClass == null)
			return classList;

		
		// Stops at platform types: the prefix test matches java.* and javax.* names, so Object and
		// interfaces such as java.io.Serializable never enter the list. No check for repeats is
		// made, so an interface reached along two paths is added twice.
		if (derivedClass.getName().startsWith("java")) {
			return classList;
		}
		
		if (classList == null)
			classList = new ArrayList();

		classList.add(derivedClass);

		//return classList to be closed recursively

		Class superClass = derivedClass.getSuperclass();

		if (superClass != null)
			getClassHierarchy(superClass, classList);

		// Interfaces are walked after the whole superclass chain, so a superclass's interfaces
		// come before the class's own ones.
		Class[] interfaces = derivedClass.getInterfaces();
		if (interfaces != null) {
			for (int k = 0; k < interfaces.length; k++) {
				getClassHierarchy(interfaces[k], classList);
			}
		}
		else
			return classList;

		

		
		return classList;
	}

	/*
	 * Creates a hierarchy of JavaBean classes which are references in the
	 * classHierarchy of a jbClass
	 */
	public static Class[] openReferences(Class jbClass) {

		// Like openHierarchy, but follows method return types instead of supertypes, and returns
		// the class alone when nothing is collected.
		Class[] referencedClasses = new Class[0];

		if (jbClass == null)
			return referencedClasses;

		ArrayList referencedClassesList = new ArrayList();
		getReferencedClass(jbClass, referencedClassesList);

		if (referencedClassesList.size() == 0) {
			referencedClassesList.add(jbClass);
		}

		int noOfRefs = 0;

		if ((noOfRefs = referencedClassesList.size()) > 0) {

			referencedClasses = new Class[noOfRefs];

			referencedClasses = (Class[]) referencedClassesList
					.toArray(referencedClasses);
		}

		return referencedClasses;
	}

	/*
	 * Collects the class and the non-java return types of the declared
	 * methods of every collected class
	 */
	private static ArrayList getReferencedClass(Class jbClass, ArrayList classList) {
		// Worklist search: the class is added, then every collected class is scanned for declared
		// methods whose return type name does not start with java, and such types are appended
		// unless already present.
		if (jbClass == null)
			return classList;
		
		if (jbClass.getName().startsWith("java")) {
			return classList;
		}
		
		if (classList == null)
			classList = new ArrayList();

		if (!classList.contains(jbClass))
			classList.add(jbClass);

		Class classDerived = null;
		Method[] oMethods = null;

		// size() is read on each pass, so types appended inside the loop are scanned too, giving
		// the transitive closure: if B has getA() returning A and A has getC() returning C, the
		// list holds B, A and C. Primitive and void return types do not match the java prefix and
		// are added as well; they declare no methods, so they add nothing further.
		for (int j = 0; j < classList.size(); j++) {
			classDerived = (Class) classList.get(j);
			oMethods = classDerived.getDeclaredMethods();

			for (int i = 0; i < oMethods.length; i++) {
				//Exclude java methods
				if (!(oMethods[i].getReturnType().getName().startsWith("java"))) {
					if (!(classList.contains(oMethods[i].getReturnType()))) {
						classList.add(oMethods[i].getReturnType());
					}
				}

			}
		}
		return classList;
	}

	/*
	 * Eliminates duplicate entries for Inherited properties and relations
	 */
	private static void eliminateDuplicates(JavaBeanModelClass[] modelClasses) {
		JavaBeanModelClass modelClass = null;
		Class jbClass = null;
		JavaBeanModelClass modelClassDr = null;
		Class jbClassDerived = null;

		if (modelClasses != null) {
			for (int i = 0; i < modelClasses.length; i++) {
				modelClass = modelClasses[i];
				jbClass = modelClass.getTypeClass();

				for (int k = 0; k < modelClasses.length; k++) {
					modelClassDr = modelClasses[k];
					jbClassDerived = modelClassDr.getTypeClass();
					// Equal names are skipped so an entry is never stripped against itself, and a
					// type listed twice by openHierarchy is not emptied by its own copy.
					if (!jbClass.getName().equals(jbClassDerived.getName())) 	{
						if(jbClass.isAssignableFrom(jbClassDerived))
									eliminateDuplicates(modelClass, modelClassDr);
					
					}
				}
			}
		}
	}

	/*
	 * Eliminates duplicate entries for Inherited properties and relations
	 */
	private static void eliminateDuplicates(JavaBeanModelClass superClass,
			JavaBeanModelClass derivedClass) {
		JavaBeanModelProperty order_derivedClassProperties[] = null;

		if (superClass == null || derivedClass == null)
			return;

		// The supertype's arrays are read and each element is handed to the subtype's
		// removeProperty or removeRelation; a null array is skipped.
		order_derivedClassProperties = superClass.getProperties();
		JavaBeanModelRelation[] order_derivedClassRelations = superClass.getRelations();

		if (order_derivedClassProperties != null) {
			for (int j = 0; j < order_derivedClassProperties.length; j++) {
				derivedClass.removeProperty(order_derivedClassProperties[j]);
			}
		}
		if (order_derivedClassRelations != null) {
			for (int j = 0; j < order_derivedClassRelations.length; j++) {
				derivedClass.removeRelation(order_derivedClassRelations[j]);
			}
		}
	}

	/**
	 * Builds the class path for jar imports: the dirName file first, then one URL per resolved
	 * classpath entry, then each selected file key other than dirName. For dirName /w/a.jar, two
	 * classpath entries and keys /w/a.jar and /w/b.jar the result is a.jar, entry1, entry2, b.jar.
	 * A failure prints its stack trace and returns the URLs gathered so far; a null project or
	 * dirName gives an empty array.
	 */
	public static URL[] getURLs(IJavaProject oJavaProject,String dirName, HashMap oSelectedFiles) {

		ArrayList urlList = new ArrayList();

		if (oJavaProject == null || dirName == null) {
			return (URL[]) urlList.toArray(new URL[0]);
		}

		IClasspathEntry[] oClassPathEntries = null;

		try {
			// true skips classpath entries that cannot be resolved instead of failing.
			oClassPathEntries = oJavaProject.getResolvedClasspath(true);
			IClasspathEntry resolved = null;

			if (oClassPathEntries != null) {
				// dirName must stay at index 0: the jar methods open classLoaderLibs[0] as the jar
				// to scan.
				urlList.add(new File(dirName).toURL());
				for (int i = 0; i < oClassPathEntries.length; i++) {

					resolved = JavaCore
							.getResolvedClasspathEntry(oClassPathEntries[i]);

					urlList.add(toClasspathURL(oJavaProject, resolved));
				}

				
				// Keys are file paths and the map values are not read here; skipping dirName keeps
				// the jar from being listed twice.
				Set oSelectedKeys = oSelectedFiles.keySet();
				Iterator keyItr = oSelectedKeys.iterator();
				while (keyItr.hasNext()) {
					String key =  (String) keyItr.next();
					if(!key.equals(dirName))
						urlList.add(new File(key).toURL());
				}
				
			}
		} catch (JavaModelException jme) {
			jme.printStackTrace();
		} catch (MalformedURLException mue) {
			mue.printStackTrace();
		}

		return (URL[]) urlList.toArray(new URL[0]);

	}

	/**
	 * Maps a classpath entry to the folder or archive holding its classes. A source entry uses its
	 * own output location, else the project's default; a project entry uses the referenced
	 * project's output folder if that project exists; other entries keep their path. A device-less
	 * path is looked up in the workspace and replaced by its file-system location, e.g.
	 * /MyProj/bin becomes that folder's absolute location.
	 */
	private static URL toClasspathURL(IJavaProject oJavaProject, IClasspathEntry entry)
			throws JavaModelException, MalformedURLException {
		IPath path = entry.getPath();
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		if (entry.getEntryKind() == IClasspathEntry.CPE_SOURCE) {
			path = entry.getOutputLocation() != null ? entry.getOutputLocation() : oJavaProject.getOutputLocation();
		} else if (entry.getEntryKind() == IClasspathEntry.CPE_PROJECT) {
			IJavaProject refProject = JavaCore.create(root.getProject(path.segment(0)));
			if (refProject.exists())
				path = refProject.getOutputLocation();
		}
		// findMember returns null when the workspace has no such resource, in which case the raw
		// path is turned into a file URL as it is.
		IResource resource = (path.getDevice() == null) ? root.findMember(path) : null;
		if (resource != null && resource.getLocation() != null)
			return resource.getLocation().toFile().toURL();
		return path.toFile().toURL();
	}

	/* Get URLs for loading JavaBean Classes from Jar and Class Files */

	private static URL[] getURLs(IJavaProject oJavaProject, URL dirURL) {

		URL[] urls = null;

		if (oJavaProject == null || dirURL == null) {
			return urls;
		}

		IClasspathEntry[] oClassPathEntries = null;

		try {
			oClassPathEntries = oJavaProject.getResolvedClasspath(true);
			IClasspathEntry resolved = null;

			if (oClassPathEntries != null) {
				urls = new URL[oClassPathEntries.length + 1];
				urls[0] = dirURL;
				for (int i = 0; i < oClassPathEntries.length; i++) {

					resolved = JavaCore
							.getResolvedClasspathEntry(oClassPathEntries[i]);

					urls[i + 1] = toClasspathURL(oJavaProject, resolved);
				}
				return urls;
			}
		} catch (JavaModelException jme) {
            ((CoreException) jme).printStackTrace();
        } catch (MalformedURLException mue) {
			mue.printStackTrace();
		}

		return urls;

	}

	/* 
	 * Get Class for aJarFile or a single class file
	 */
	private static Class getClass(String jarPath, String className, URL urlLib)
	throws Exception {

		Class cls = null;

		if (jarPath == null || className == null) {
			return cls;
		}

		// url for libs and classpath
		URL[] classLoaderUrls = null;

		String mReleaseJarPath = null;

		// The plugin's loader becomes the parent, so by parent-first delegation any class it can
		// see is taken from it rather than from urlLib.
		ServiceModelEditorPlugin desc = ServiceModelEditorPlugin.getDefault();
		// use the plugin class loader as parent
		ClassLoader mLoader = desc.getClass().getClassLoader();

		classLoaderUrls = new URL[]{urlLib};

		URLClassLoader oLoader = new URLClassLoader(classLoaderUrls, mLoader);

		try {
			cls = oLoader.loadClass(className);

		} catch (java.lang.NoClassDefFoundError err) {
			throw new Exception("Invalid Class - JavaBean not available for import");

		} catch (java.lang.ClassNotFoundException exc) {
			throw new Exception("Invalid Class - JavaBean not available for import");

		}

		return cls;

	}

	/**
	 * Same loading with a full URL array; a null className or urls gives null. Each call creates a
	 * new loader, so loading the same name twice gives two distinct Class objects that
	 * isAssignableFrom does not relate, unless the parent loader supplies the class.
	 */
	private static Class getClass(String className, URL[] urls) throws Exception {

		Class cls = null;

		if (className == null || urls == null) {
			return cls;
		}

		// url for libs and classpath
		URL[] classLoaderUrls = null;

		String mReleaseJarPath = null;

		ServiceModelEditorPlugin desc = ServiceModelEditorPlugin.getDefault();
		// use the plugin class loader as parent
		ClassLoader mLoader = desc.getClass().getClassLoader();

		// Parent-first delegation: classes the plugin's loader can see are taken from it, and only
		// the rest are read from urls in array order.
		URLClassLoader oLoader = new URLClassLoader(urls, mLoader);

		try {
			cls = oLoader.loadClass(className);

		} catch (java.lang.NoClassDefFoundError err) {
			throw new Exception("Invalid Class - JavaBean not available for import");

		} catch (java.lang.ClassNotFoundException exc) {
			throw new Exception("Invalid Class - JavaBean not available for import");

		}

		return cls;

	}

	/**
	 * Sorts every property descriptor of a bean into modelClass's properties or relations.
	 * Descriptors whose relation signature matches a property of an interface in the hierarchy are
	 * skipped, as are arrays. Collection and Map types always become relations; other types
	 * without a dictionary simple type become relations unless their name starts with java, in
	 * which case they are dropped; dictionary types become properties. A null root, class or bean
	 * info leaves modelClass untouched.
	 */
	public static void initializeBeanInfo(WebDynproRoot wRoot, JavaBeanModelClass modelClass,
			BeanInfo jbBeanInfo) throws Exception {
		JavaBeanModelProperty modelProperty = null;
		JavaBeanModelProperty modelProperties[] = null;
		JavaBeanModelRelation modelRelations[] = null;

		if (wRoot == null || modelClass == null || jbBeanInfo == null)
			return;

		ArrayList propList = null;
		ArrayList relList = null;

		//find out which properties should be excluded
		ArrayList interfacePropList = getHierarchyInformation(modelClass
				.getTypeClass());

		propList = new ArrayList();
		relList = new ArrayList();
		modelProperty = null;
		JavaBeanModelRelation modelRelation = null;
		PropertyDescriptor[] jbPropertyDescriptors = jbBeanInfo
				.getPropertyDescriptors();
		String name = null;

		String methodSignature = null;

		if (jbPropertyDescriptors != null) {
			name = null;

			for (int i = 0; i < jbPropertyDescriptors.length; i++) {
				/*
				 * Filter out inherited properties from interfaces.
				 */
				methodSignature = getMethodSignature(jbPropertyDescriptors[i],
						true);

				// An interface-declared property, e.g. getName() from an interface Named, has the
				// same relation signature in the implementing class, so it is dropped here and
				// kept only on the interface's own model class when the hierarchy is imported.
				if (interfacePropList != null) {
					if (interfacePropList.contains(methodSignature))
						continue;
				}

				// Indexed-only descriptors have no property type and are skipped.
				if ((jbPropertyDescriptors[i].getPropertyType() != null)) {

					name = jbPropertyDescriptors[i].getName();

					modelProperty = new JavaBeanModelProperty();

					if (name != null) {

						modelProperty.setName(name);
						modelProperty.setPropertyClass(jbPropertyDescriptors[i]
								.getPropertyType());
						//set the readOnly flag
						if (jbPropertyDescriptors[i].getWriteMethod() == null)
							modelProperty.setReadOnly(true);

						// Arrays are skipped after the name, class and read-only flag were already
						// set; the property object is simply discarded, so array properties appear
						// neither as properties nor as relations.
						if ((jbPropertyDescriptors[i].getPropertyType()).isArray()) {
							continue;

						}
						// find out if property is a collection type
						if (isACollection(jbPropertyDescriptors[i].getPropertyType())) {
							// isAProperty is only reached for non-collections; besides answering,
							// it stores the dictionary type on the property, so a plain property
							// always carries its dictionary type. When the dictionary has no type
							// for a getter's return type, such as java.lang.Object, the property
							// is marked a relation.
							modelProperty.setCollection(true);
						} else if (!isAProperty(modelProperty, wRoot)) {
							modelProperty.setRelation(true);
						}
						//for collections and relations use the relation signature
						methodSignature = getMethodSignature(
								jbPropertyDescriptors[i],
								(modelProperty.isCollection() || modelProperty
										.isRelation()) ? true : false);

						// Collections and relations keep the Relation: form, while plain
						// properties get the Read-only: or Read-Write: form, e.g. Read-Write:
						// int/void get/set(age) for getAge and setAge.
						modelProperty.setMethodSignature(methodSignature);

						if (modelProperty.isCollection()
								|| modelProperty.isRelation()
								|| modelProperty.isArray()) {
							// isJavaType drops relations to non-collection java types, such as a
							// getter returning java.lang.Object that found no dictionary type;
							// collection types such as java.util.List always pass this test and
							// become relations.
							if (!isJavaType(jbPropertyDescriptors[i]
									.getPropertyType())) {
								modelRelation = new JavaBeanModelRelation(
										modelClass, modelProperty);
								modelRelation.setParent(modelClass);
								relList.add(modelRelation);

								// Set once any relation is created for this class; classes with
								// plain properties only leave the flag as it was.
								modelClass.setNeedToResolveRelations(true);
							}
						} else
							propList.add(modelProperty);
					}

				}
			}
		}

		if (propList.size() < 0)
			throw new Exception("Invalid JavaBean - No Properties/Relations to import");

		// Properties are always replaced, with an empty array when none qualified, while relations
		// are set only when at least one was found, so this pass leaves whatever relations the
		// model class already had when it finds none.
		modelProperties = new JavaBeanModelProperty[propList.size()];
		modelProperties = (JavaBeanModelProperty[]) propList
				.toArray(modelProperties);
		modelClass.setProperties(modelProperties);

		if (relList.size() > 0) {
			modelRelations = new JavaBeanModelRelation[relList.size()];
			modelRelations = (JavaBeanModelRelation[]) relList
					.toArray(modelRelations);
			modelClass.setRelations(modelRelations);
		}

	}

	/**
	 * Variant that uses hList, the model classes imported together, to decide ownership. A
	 * non-dictionary, non-collection type becomes a relation only when its simple class name
	 * equals the name of an entry of hList; otherwise it is kept as a plain property. A
	 * dictionary-typed property is kept only when declared by this class or by a class outside
	 * hList. hList must be non-null whenever these checks are reached.
	 */
	public static void initializeBeanInfo(WebDynproRoot wRoot,
			JavaBeanModelClass modelClass, BeanInfo jbBeanInfo, JavaBeanModelClass[] hList) throws Exception{
		JavaBeanModelProperty modelProperty = null;
		JavaBeanModelProperty modelProperties[] = null;
		JavaBeanModelRelation modelRelations[] = null;

		if (wRoot == null || modelClass == null || jbBeanInfo == null)
			return;

		ArrayList propList = null;
		ArrayList relList = null;

		//find out which properties should be excluded
		ArrayList interfacePropList = getHierarchyInformation(modelClass
				.getTypeClass());

		propList = new ArrayList();
		relList = new ArrayList();
		modelProperty = null;
		JavaBeanModelRelation modelRelation = null;
		PropertyDescriptor[] jbPropertyDescriptors = jbBeanInfo
				.getPropertyDescriptors();
		String name = null;
		boolean notAPropertyFlag = false;
		boolean readOnlyFlag = false;
		String methodSignature = null;
		String returnParameterName = null;
		String classReadMethodNameTemp = null;
		boolean  interfaceRedefinedFlag = false;

		if (jbPropertyDescriptors != null) {
			name = null;

			for (int i = 0; i < jbPropertyDescriptors.length; i++) {
				notAPropertyFlag = false;
				interfaceRedefinedFlag = false;

				// indexed-only properties have no property type
				if (jbPropertyDescriptors[i].getPropertyType() == null)
					continue;
				
				// Simple name of the property type: java.util.Date gives Date, and a primitive
				// such as int stays int; it is compared with hList names and with Class.
				returnParameterName = jbPropertyDescriptors[i]
						.getPropertyType().getName();

				if (returnParameterName.lastIndexOf('.') != -1) {
					returnParameterName = returnParameterName
							.substring(returnParameterName.lastIndexOf('.') + 1);
				}
				// write-only properties have no read method
				Method accessor = jbPropertyDescriptors[i].getReadMethod();
				if (accessor == null)
					accessor = jbPropertyDescriptors[i].getWriteMethod();
				// Simple name of the class that declares the accessor, e.g. Person for getName
				// inherited by Employee; the dictionary branch uses it to find which class owns
				// the property.
				classReadMethodNameTemp = accessor.getDeclaringClass()
						.getName();
				
				if (classReadMethodNameTemp.lastIndexOf('.') != -1) {
					classReadMethodNameTemp = classReadMethodNameTemp
							.substring(classReadMethodNameTemp
									.lastIndexOf('.') + 1);
				}
				/*
				 * Filter out inherited properties from interfaces.
				 */
				methodSignature = getMethodSignature(jbPropertyDescriptors[i],
						true);

				if (interfacePropList != null) {
					if (interfacePropList.contains(methodSignature))
						continue;
				}

				if ((jbPropertyDescriptors[i].getPropertyType() != null)) {

					name = jbPropertyDescriptors[i].getName();

					modelProperty = new JavaBeanModelProperty();

					if (name != null) {

						modelProperty.setName(name);
						modelProperty.setPropertyClass(jbPropertyDescriptors[i]
								.getPropertyType());
						//set the readOnly flag
						if (jbPropertyDescriptors[i].getWriteMethod() == null)
							modelProperty.setReadOnly(true);

						if ((jbPropertyDescriptors[i].getPropertyType()).isArray()) {
							continue;

						}
						// find out if property is a collection type
						if (isACollection(jbPropertyDescriptors[i].getPropertyType())) {
							modelProperty.setCollection(true);
						} else if (!isAProperty(modelProperty, wRoot)) {
							// The flag is set when the property type's simple name equals any
							// hList entry's name, so an Address getter counts as a relation only
							// if Address is being imported too.
							for(int index = 0; index < hList.length;index++ ){
								if(returnParameterName.equals(hList[index].getName())){
									notAPropertyFlag = true;									
								}
							}
							
							modelProperty.setRelation(true);
						} else if(isAProperty(modelProperty, wRoot)){
							// Decides ownership of a dictionary property: interfaceRedefinedFlag
							// becomes true when the declaring class is this model class or another
							// class in hList, and stays false when it is some other class, such as
							// a base class outside the import.
							if(!modelClass.getName().equals(classReadMethodNameTemp)) {
								for (int index = 0; index < hList.length; index++) 
								{
									if (classReadMethodNameTemp.equals(hList[index]
											.getName() 
											)) 
									{
										interfaceRedefinedFlag =  true;
									}
	
								}
							}
							else
								interfaceRedefinedFlag = true;
						}
						
						//for collections and relations use the relation signature
						methodSignature = getMethodSignature(
								jbPropertyDescriptors[i],
								(modelProperty.isCollection() || modelProperty
										.isRelation()) ? true : false);

						modelProperty.setMethodSignature(methodSignature);

						// A collection always becomes a relation candidate, a non-dictionary type
						// only when its type is in hList; everything else goes to the property
						// branch below.
						if (modelProperty.isCollection()
								|| (modelProperty.isRelation() && notAPropertyFlag)
								|| modelProperty.isArray()) 
						{
							if (!isJavaType(jbPropertyDescriptors[i]
									.getPropertyType())) 
							{
								modelRelation = new JavaBeanModelRelation(
										modelClass, modelProperty);
								modelRelation.setParent(modelClass);
								relList.add(modelRelation);

								modelClass.setNeedToResolveRelations(true);
							}
							
						}
						else 
						{
							// getClass() yields a property named class of type java.lang.Class,
							// whose simple name is Class; this name test also excludes any other
							// property type whose simple name is Class.
							if(!returnParameterName.equals("Class")){	// check added to exclude getClass( ) from ModelProperty list

								// First case: a non-dictionary type not found in hList, e.g. a
								// getter returning com.x.Helper, is kept as a plain property with
								// its relation flag still set. Second case: a dictionary property
								// is kept if this class declares it or its declaring class is
								// outside hList; with hList Person and Employee, Employee extends
								// Person and modelClass.getName() giving Employee, Person's name
								// is dropped from Employee but Employee's salary is kept.
								if(!notAPropertyFlag && !isAProperty(modelProperty, wRoot))
									propList.add(modelProperty);
								else if((modelClass.getName().equals(classReadMethodNameTemp) || !interfaceRedefinedFlag)  && 
										isAProperty(modelProperty, wRoot))
									propList.add(modelProperty);
							}	
						}
							
					}
				}
			}
		}
		if (propList.size() < 0)
		{
			throw new Exception("Invalid JavaBean - No Properties/Relations to import");
		}
		modelProperties = new JavaBeanModelProperty[propList.size()];
		modelProperties = (JavaBeanModelProperty[]) propList
				.toArray(modelProperties);
		modelClass.setProperties(modelProperties);

		if (relList.size() > 0) {
			modelRelations = new JavaBeanModelRelation[relList.size()];
			modelRelations = (JavaBeanModelRelation[]) relList
					.toArray(modelRelations);
			modelClass.setRelations(modelRelations);
		}

	}

	// collects the signatures of the properties declared by interfaces
	// in the class hierarchy
	private static ArrayList getHierarchyInformation(Class jbClass)throws Exception {
		// For each interface in the hierarchy other than jbClass itself, introspects the interface
		// and adds the Relation: signature of every property, e.g. Relation: java.lang.String
		// getName() for an interface with getName(). When jbClass is itself an interface its own
		// properties are therefore not excluded. An IntrospectionException propagates to the
		// caller.
		ArrayList arrList = new ArrayList();
		Class[] classHierarchy = null;

		BeanInfo jbInterfaceInfo = null;
		PropertyDescriptor[] interfaceInfo = null;

		if (jbClass == null)
			return arrList;

		//get the class Hierarchy
		classHierarchy = JavaBeanAnalyser.openHierarchy(jbClass);

		if (classHierarchy != null) {
			for (int i = 0; i < classHierarchy.length; i++) {
				if (classHierarchy[i].isInterface()
						&& !(classHierarchy[i].getName().equals(jbClass
								.getName()))) {
					// The class's descriptors get the same signature form, so a class getter
					// implementing the interface method matches on return type name and method
					// name alone.
					jbInterfaceInfo = Introspector.getBeanInfo(
							classHierarchy[i],
							Introspector.IGNORE_ALL_BEANINFO);
					interfaceInfo = jbInterfaceInfo.getPropertyDescriptors();

					if (interfaceInfo != null) {
						for (int j = 0; j < interfaceInfo.length; j++) {
							arrList.add(getMethodSignature(
									interfaceInfo[j], true));
						}

					}
				}
			}

		}
		return arrList;

	}

	
	/**
	 * Imports the beans a jar marks in its manifest. release is the jar path; the class path from
	 * getURLs has it at index 0, followed by the project's classpath and the other selected files.
	 * Each manifest section whose Java-Bean attribute is true, in any letter case, is loaded,
	 * introspected and sorted by the three-argument initializeBeanInfo; a bean that already exists
	 * as a model class is kept but flagged. Without a manifest or sections the result is an empty
	 * array.
	 */
	public static JavaBeanModelClass[] initializeBeansFromJar(WebDynproRoot wRoot, String release,HashMap oSelectedFiles)throws Exception{

		JavaBeanModelClass[] jbModelClasses = new JavaBeanModelClass[0];

		if (wRoot == null || release == null)
			return jbModelClasses;

		ServiceModelEditorPlugin.getDefault().getBundle();

		ClassLoader defaultLoader = ClassLoader.getSystemClassLoader();

		URL fileReleaseURL = null;

		URLClassLoader oLoader = null;

		// url of Jar File being released
		URL jarURL = null;

		// Jar 
		JarURLConnection urlConnection = null;
		JarFile jarFile = null;;

		URL[] classLoaderLibs = null; // url for libs and classpath
	
		
		Manifest oManifest = null;



		try {

			// The Java project is looked up by the name of the root's metamodel, so the root must
			// be a MetamodelObject.
			IJavaProject currProject = ServicesEclipse
					.getJavaProject(((MetamodelObject) wRoot).getMetamodel()
							.getName());

			final String mReleaseJarPath = release;

			fileReleaseURL = new URL("file:/" + release);
			
			classLoaderLibs = getURLs(currProject, mReleaseJarPath,oSelectedFiles);
			
			oLoader = new URLClassLoader(classLoaderLibs, defaultLoader);

			//opens the jar
			jarURL = new URL("jar", "", classLoaderLibs[0] + "!/");

			// classLoaderLibs[0] is the release jar, so the URL built above reads
			// jar:file:/w/a.jar!/ for file:/w/a.jar, and its connection exposes the JarFile and
			// its manifest.
			urlConnection = (JarURLConnection) jarURL.openConnection();
			// With caching turned off the connection opens its own JarFile instead of a shared
			// cached one, so the jar's current contents are read.
			urlConnection.setUseCaches(false);
			jarFile = urlConnection.getJarFile();
			oManifest = null;
		

		} catch (MalformedURLException exc) {
			throw new Exception( "Invalid Class - JavaBean not available for import\n" +
					"Class :"+exc.getMessage() + 
					"\nJar :"+ release);
		}

	
		try {

			// A manifest that cannot be read is treated like a missing one, and no beans are
			// imported.
			oManifest = jarFile.getManifest();
		} catch (IOException exc) {
		}

		if (oManifest != null) {
			// getEntries returns only the per-entry sections, keyed by entry name such as
			// com/x/Person.class; the main attributes are not considered.
			Map entries = oManifest.getEntries();
			if (entries != null) {
				Set keys = entries.keySet();

				Iterator it = keys.iterator();

				String entryKey = null;
				Attributes value = null;
				String isJavaBean = null;

				String beanClassName = null;
				String className = null;
				Class cls = null;

				BeanInfo jbBeansInfo = null;
				JavaBeanModelClass jbModelClass = null;

				// analyse Bean
				ArrayList jbModelClassList = new ArrayList();

				while (it.hasNext()) {
					entryKey = (String) it.next();
					value = (Attributes) entries.get(entryKey);
					if (value == null)
						continue;

					isJavaBean = value.getValue("Java-Bean");
					if (isJavaBean == null
							|| !isJavaBean.equalsIgnoreCase("true"))
						continue;
					// Drops the extension and, after the replace below, turns the path into a
					// class name: com/x/Person.class becomes com.x.Person.
					beanClassName = entryKey.substring(0, entryKey
							.lastIndexOf("."));
					if (beanClassName == null)
						continue;

					try {

						beanClassName = beanClassName.replace('/', '.');

						cls = getClass(beanClassName, classLoaderLibs);

						// className keeps the text after the last dot, Person in the example, for
						// the model class existence check.
						if (beanClassName.indexOf('.') != -1) {
							className = beanClassName.substring(beanClassName
									.lastIndexOf('.') + 1);
						}
						if (className == null)
							className = beanClassName;

						jbBeansInfo = Introspector.getBeanInfo(cls,
								Introspector.IGNORE_ALL_BEANINFO);

						jbModelClass = new JavaBeanModelClass();
						jbModelClass.setTypeClass(cls);
						try {
							// hasModelClass signals a clash by throwing; the catch turns that into
							// the modelClassExisting flag so the bean is still listed.
							hasModelClass(wRoot,cls.getPackage().getName(),className);
						}
						catch(Exception e)
						{
							jbModelClass.setModelClassExisting(true);
						}
						/* Initialize Bean Info */
						initializeBeanInfo(wRoot, jbModelClass, jbBeansInfo);

						// Only fully initialized beans are collected. A class getClass cannot load
						// arrives as a plain Exception and falls to the last, empty catch, so that
						// entry is left out, while NoClassDefFoundError and IntrospectionException
						// abort the whole import with the class and jar in the message.
						jbModelClassList.add(jbModelClass);

					} catch (java.lang.NoClassDefFoundError err) {
						throw new Exception( "Invalid Class - JavaBean not available for import\n" +
								"Class :"+err.getMessage() + 
								"\nJar :"+ release);
					} catch (java.beans.IntrospectionException e) {
						throw new Exception( "Invalid Class - JavaBean behaviour is not known\n" +
								"Class :"+e.getMessage()+ 
								"\nJar :"+ release);
					}
					
					catch (java.lang.ClassNotFoundException ce) {
						throw new Exception( "Invalid Class - JavaBean not available for import\n" +
								"Class :"+ce.getMessage() + 
								"\nJar :"+ release);					}
					catch (Exception ie) {
						
					}

				}
				if (jbModelClassList.size() > 0) {
					jbModelClasses = new JavaBeanModelClass[jbModelClassList
							.size()];
					jbModelClasses = (JavaBeanModelClass[])
						jbModelClassList.toArray(jbModelClasses);
				}

				return jbModelClasses;
			}

		}
		return jbModelClasses;

	}
	
	/*
	 * This function identifies the classes of a jar that are not marked as
	 * JavaBeans in its manifest
	 *   */

	public static ArrayList identifyClassesForJar(WebDynproRoot wRoot, String release,HashMap oSelectedFiles)throws Exception{
		// Returns model classes for the top-level classes of the jar that the manifest does not
		// mark as Java-Bean, built the same way as in initializeBeansFromJar, existing-class flag
		// included. The result is a list, empty when release is null.
		ArrayList jbModelClassList = new ArrayList();

		if (release == null)
			return jbModelClassList;

		ServiceModelEditorPlugin.getDefault().getBundle();

		ClassLoader defaultLoader = ClassLoader.getSystemClassLoader();

		

		URL fileReleaseURL = null;

		URLClassLoader oLoader = null;

		// url of Jar File being released
		URL jarURL = null;

		// Jar 
		JarURLConnection urlConnection = null;
		JarFile jarFile = null;;

		URL[] classLoaderLibs = null; // url for libs and classpath
	
		
		Manifest oManifest = null;



		try {

			IJavaProject currProject = ServicesEclipse
					.getJavaProject(((MetamodelObject) wRoot).getMetamodel()
							.getName());

			final String mReleaseJarPath = release;

			fileReleaseURL = new URL("file:/" + release);
			
			classLoaderLibs = getURLs(currProject, mReleaseJarPath,oSelectedFiles);
			
			oLoader = new URLClassLoader(classLoaderLibs, defaultLoader);

			//opens the jar 
			jarURL = new URL("jar", "", classLoaderLibs[0] + "!/");

			urlConnection = (JarURLConnection) jarURL.openConnection();
			urlConnection.setUseCaches(false);
			jarFile = urlConnection.getJarFile();
			oManifest = null;
		

		} catch (MalformedURLException exc) {
			throw new Exception("Invalid Class - JavaBean not available for import");
		}

	
		try {

			oManifest = jarFile.getManifest();
		} catch (IOException exc) {
		}
		
		
		String beanClassName = null;
		String className = null;
		Class cls = null;

		BeanInfo jbBeansInfo = null;
		JavaBeanModelClass jbModelClass = null;

		 // Dotted names of the manifest's bean classes, e.g. com.x.Person; any class named here is
		 // skipped in the jar scan below.
		 ArrayList oJavaBeanClasses = new ArrayList();
		//making use of manifest to lists JavaBeans 
 
		if (oManifest != null) {
			Map oEntries = oManifest.getEntries();
			
			if (oEntries != null) {
				Set oKeys = oEntries.keySet();
				
				Iterator it = oKeys.iterator();
				
				String entryKey = null;
				Attributes value = null;
				String isJavaBean = null;
			
				while (it.hasNext()) {
					
					entryKey = (String) it.next();
					value = (Attributes) oEntries.get(entryKey);
					if (value == null)
						continue;

					isJavaBean = value.getValue("Java-Bean");
					if (isJavaBean == null
							|| !isJavaBean.equalsIgnoreCase("true"))
						continue;
					beanClassName = entryKey.substring(0, entryKey
							.lastIndexOf("."));
					if (beanClassName == null)
						continue;

					beanClassName = beanClassName.replace('/', '.');
					oJavaBeanClasses.add(beanClassName);

				}
			}
		}

		// Every jar entry is visited; names containing $, which covers inner and anonymous
		// classes, and names not ending in .class, such as folders and resources, are skipped.
		java.util.Enumeration e = jarFile.entries();
		JarEntry je = null;
		while (e.hasMoreElements() ) {
			je = (JarEntry) e.nextElement();
			beanClassName = je.getName().trim();
			
			

			if (beanClassName.indexOf('$') != -1
					|| beanClassName == null
					|| !beanClassName
					.endsWith(".class")) {
					continue;
			}
		
			beanClassName = beanClassName
				.substring(0,
					beanClassName
							.lastIndexOf("."));
			if (beanClassName == null)
				continue;
	
			beanClassName = beanClassName.replace('/','.');
	
			if (beanClassName.indexOf('.') != -1) {
				className = beanClassName
						.substring(beanClassName
								.lastIndexOf('.') + 1);
			}
			if (className == null)
				className = beanClassName;
			// Exact match on the fully qualified name, so a class with the same simple name in
			// another package is still imported.
			if(oJavaBeanClasses.contains(beanClassName))
				continue;

			try 
			{
	
				cls = getClass(beanClassName,
						classLoaderLibs);
				
				jbBeansInfo = Introspector.getBeanInfo(cls,
						Introspector.IGNORE_ALL_BEANINFO);
	
				jbModelClass = new JavaBeanModelClass();
				jbModelClass.setTypeClass(cls);
				
				try {
					hasModelClass(wRoot,cls.getPackage().getName(),className);
				}
				catch(Exception exc)
				{
					jbModelClass.setModelClassExisting(true);
				}
				/* Initialize Bean Info */
				initializeBeanInfo(wRoot, jbModelClass,
							 jbBeansInfo);


				// As in initializeBeansFromJar, a class getClass cannot load is left out without
				// notice, while NoClassDefFoundError and IntrospectionException end the scan with
				// an exception.
				jbModelClassList.add(jbModelClass);
				
			} catch (java.lang.ClassNotFoundException exc) {
				throw new Exception( "Invalid Class - JavaBean not available for import\n" +
						"Class :"+exc.getMessage() + 
						"\nJar :"+ release);
			} catch (java.lang.NoClassDefFoundError err) {
				throw new Exception( "Invalid Class - JavaBean not available for import\n" +
						"Class :"+err.getMessage() + 
						"\nJar :"+ release);
			} catch (java.beans.IntrospectionException ize) {
				throw new Exception( "Invalid Class - JavaBean behaviour is not known\n" +
						"Class :"+ize.getMessage()+ 
						"\nJar :"+ release);
			}
			catch (Exception ie) {
			}

		}
		
		return jbModelClassList;
	}
	
	
	/*
	 * This function reloads the classes of a jar whose simple names match
	 * one of the given model classes
	 * */

	public static ArrayList updateClassesForJar(WebDynproRoot wRoot, String release,JavaBeanModelClass[]modelClasses,HashMap oSelectedFiles)throws Exception{
		
		// Rebuilds model classes for the jar's top-level classes whose trimmed simple name equals
		// the trimmed name of one of modelClasses, using the four-argument initializeBeanInfo with
		// modelClasses as hList. The manifest is not read, and a class Person present in two
		// packages is rebuilt once per package. modelClasses must be non-null.
		ArrayList jbModelClassList = new ArrayList();

		if (release == null)
			return jbModelClassList;

		ServiceModelEditorPlugin.getDefault().getBundle();

		ClassLoader defaultLoader = ClassLoader.getSystemClassLoader();

		

		URL fileReleaseURL = null;

		URLClassLoader oLoader = null;

		// url of Jar File being released
		URL jarURL = null;

		// Jar 
		JarURLConnection urlConnection = null;
		JarFile jarFile = null;;

		URL[] classLoaderLibs = null; // url for libs and classpath



		try {

			IJavaProject currProject = ServicesEclipse
					.getJavaProject(((MetamodelObject) wRoot).getMetamodel()
							.getName());

			final String mReleaseJarPath = release;

			fileReleaseURL = new URL("file:/" + release);
			
			classLoaderLibs = getURLs(currProject, mReleaseJarPath,oSelectedFiles);
			
			oLoader = new URLClassLoader(classLoaderLibs, defaultLoader);

			//opens the jar 
			jarURL = new URL("jar", "", classLoaderLibs[0] + "!/");

			urlConnection = (JarURLConnection) jarURL.openConnection();
			urlConnection.setUseCaches(false);
			jarFile = urlConnection.getJarFile();
		

		} catch (MalformedURLException exc) {
			throw new Exception("Invalid Class - JavaBean not available for import");
		}


		
		
		String beanClassName = null;
		String className = null;
		Class cls = null;


		BeanInfo jbBeansInfo = null;
		JavaBeanModelClass jbModelClass = null;

		java.util.Enumeration e = jarFile.entries();
		JarEntry je = null;
		// skipFlag is reset for each entry and becomes true when the entry matches a model class;
		// only flagged entries are loaded.
		boolean skipFlag = false; 
		
		while (e.hasMoreElements() ) {
			skipFlag = false;
			je = (JarEntry) e.nextElement();
			beanClassName = je.getName().trim();

			if (beanClassName.indexOf('$') != -1
					|| beanClassName == null
					|| !beanClassName
					.endsWith(".class")) {
				continue;
		}
			beanClassName = beanClassName
					.substring(0,
						beanClassName
								.lastIndexOf("."));
			if (beanClassName == null)
				continue;
			
			
			beanClassName = beanClassName.replace('/','.');

			if (beanClassName.indexOf('.') != -1) {
				className = beanClassName
						.substring(beanClassName
								.lastIndexOf('.') + 1);
			}
			if (className == null)
				className = beanClassName;
			

			// Every model class is compared without stopping at the first match; once set, the
			// flag stays true for this entry.
			for (int i = 0; i < modelClasses.length; i++){
				if(className.trim().equals(modelClasses[i].getName().trim()))
					skipFlag = true;						
			}
			if (skipFlag) {
				try {

					cls = getClass(beanClassName,
							classLoaderLibs);
					
					jbBeansInfo = Introspector.getBeanInfo(cls,
							Introspector.IGNORE_ALL_BEANINFO);
		
					jbModelClass = new JavaBeanModelClass();
					jbModelClass.setTypeClass(cls);
					try {
						hasModelClass(wRoot,cls.getPackage().getName(),className);
					}
					catch(Exception exc)
					{
						jbModelClass.setModelClassExisting(true);
					}
					/* Initialize Bean Info */
					initializeBeanInfo(wRoot, jbModelClass,
								 jbBeansInfo,modelClasses);


					jbModelClassList.add(jbModelClass);
	
				} catch (java.lang.ClassNotFoundException exc) {
					throw new Exception( "Invalid Class - JavaBean not available for import\n" +
							"Class :"+exc.getMessage() + 
							"\nJar :"+ release);
				} catch (java.lang.NoClassDefFoundError err) {
					throw new Exception( "Invalid Class - JavaBean not available for import\n" +
							"Class :"+err.getMessage() + 
							"\nJar :"+ release);
				} catch (java.beans.IntrospectionException ize) {
					throw new Exception( "Invalid Class - JavaBean behaviour is not known\n" +
							"Class :"+ize.getMessage()+ 
							"\nJar :"+ release);
				}
				catch (Exception ie) {
				}
			}
		}
		
		return jbModelClassList;
	}
	
	/**
	 * Returns normally when no model of the root has a class with this package and simple name and
	 * throws when one has; null arguments or a null model array count as no clash. The jar methods
	 * catch the throw to set the existing flag.
	 */
	private static void hasModelClass(WebDynproRoot wRoot,String packageName, String className)throws Exception
	{
		if(wRoot == null || packageName == null || className == null)
			return;
		
		Model[] models = wRoot.getModels();
		if(models == null)
			return;
			
		for(int i = 0; i< models.length;i++)
		{
			if(models[i].hasModelClass(packageName, className))
				throw new Exception("Invalid Class - "+packageName+"."+className + " already exists as a ModelClass");
			
		}
	}

		
	/**
	 * True when the type is, implements or extends java.util.Collection or java.util.Map, e.g.
	 * List, ArrayList or HashMap; false for null, arrays and all other types.
	 */
	private static boolean isACollection(Class propertyClass){

		if(propertyClass==null)
			return false;
		
		// The conditional expressions fill the static fields on first use and reuse them
		// afterwards.
		if (!((collectionClass == null ? (collectionClass = JavaBeanAnalyser
		.classForName("java.util.Collection")) : collectionClass)
		.isAssignableFrom(propertyClass))
		&& !((mapClass == null ? (mapClass = JavaBeanAnalyser
		.classForName("java.util.Map")) : mapClass)
		.isAssignableFrom(propertyClass))) {
			return false;
		}
		
		

		return true;
	}
	/**
	 * True only for a non-null type whose name starts with java and that is neither a Collection
	 * nor a Map, e.g. java.lang.Object or java.util.Date; false for java.util.List, int and
	 * com.x.Address. initializeBeanInfo uses it to drop relations to such types.
	 */
	private static boolean isJavaType(Class propertyClass){

		
		if(propertyClass!=null)
		{
			if (!((collectionClass == null ? (collectionClass = JavaBeanAnalyser
					.classForName("java.util.Collection"))
					: collectionClass).isAssignableFrom(propertyClass) || ((mapClass == null ? (mapClass = JavaBeanAnalyser
							.classForName("java.util.Map"))
							: mapClass).isAssignableFrom(propertyClass)))) {

				if (propertyClass.getName().startsWith("java")) {		
					return true;
				}
			}	
		}	
		return false;
	}

	// We need to check whether it is a property or a relation

	private static boolean isAProperty(JavaBeanModelProperty property,
			WebDynproRoot wRoot) {

		// A null property or root counts as a property without any dictionary lookup.
		if (property == null || wRoot == null)
			return true;

		// The name comes from Class.getName(), so primitives arrive as "int", "double" and so on,
		// and a byte array arrives as "[B". The short forms such as "String" or "Date" cannot come
		// from getName for these types.
		String typeName = property.getPropertyClass().getName();

		// Maps class names to the dictionary's simple type names, e.g. java.lang.Integer to
		// integerObject and int to integer; a name with no mapping, such as com.x.Address, is
		// looked up unchanged.
		if (typeName.equals("String") || typeName.equals("java.lang.String"))
			typeName = "string";
		else if (typeName.equals("Date") || typeName.equals("java.sql.Date")||typeName.equals("java.util.Date"))
			typeName = "date";
		else if (typeName.equals("double"))
			typeName = "double";
		else if (typeName.equals("Double") || typeName.equals("java.lang.Double"))
			typeName = "doubleObject";
		else if (typeName.equals("boolean"))
			typeName = "boolean";
		else if (typeName.equals("Boolean") || typeName.equals("java.lang.Boolean"))
			typeName = "booleanObject";
		else if (typeName.equals("Time") || typeName.equals("java.sql.Time"))
			typeName = "time";
		else if (typeName.equals("Timestamp") || typeName.equals("java.sql.Timestamp"))
			typeName = "timestamp";
		else if (typeName.equals("short"))
			typeName = "short";
		else if (typeName.equals("Short") || typeName.equals("java.lang.Short"))
			typeName = "shortObject";
		else if (typeName.equals("long"))
			typeName = "long";
		else if (typeName.equals("Long") || typeName.equals("java.lang.Long"))
			typeName = "longObject";
		else if (typeName.equals("float"))
			typeName = "float";
		else if (typeName.equals("Float") || typeName.equals("java.lang.Float"))
			typeName = "floatObject";
		else if (typeName.equals("int"))
			typeName = "integer";
		else if (typeName
				.equals("Integer") || typeName.equals("java.lang.Integer"))
			typeName = "integerObject";
		else if (typeName
				.equals("BigDecimal") || typeName.equals("java.math.BigDecimal"))
			typeName = "decimal";
		else if (typeName.equals("byte[]") || typeName.equals("[B"))
			typeName = "binary";

		DevelopmentObject oDevtype = null;

		try {

			// The dictionary root is fetched by the root's metamodel name, and the type found, or
			// null, is stored on the property on every call, overwriting the previous result.
			DtDictionaryRoot oDicType = MetamodelServices.getDictionaryRoot(((MetamodelObject) wRoot).getMetamodel()
					.getName());
			oDevtype = oDicType.getSimpleType(DICTIONARY_PACKAGE, typeName);
			property.setPropertyType(oDevtype);

		} catch (LoadException e) {
		}

		// A LoadException leaves oDevtype null, so a dictionary that cannot be loaded makes this
		// property count as a relation candidate.
		return (oDevtype != null);

	}

	// Method to generate method signatures for gray-out methods

	private static String getMethodSignature(PropertyDescriptor descriptor,
			boolean readOnly) {

		// With readOnly true it gives the Relation: form from the getter, or from the setter for a
		// write-only property, e.g. Relation: java.lang.String getName(). With false it gives
		// Read-only: java.lang.String getName() when there is no setter, Read-Write:
		// java.lang.String/void get/set(name) when both exist, and an empty string for a
		// write-only property. A null descriptor gives an empty string.
		StringBuffer oStrBuf = new StringBuffer();
		Method method = null;
		if (descriptor != null) {
			if (readOnly) {
				if (descriptor.getReadMethod() != null) {
					oStrBuf.append("Relation: ");
					method = descriptor.getReadMethod();
					oStrBuf.append(method.getReturnType().getName() + " ");
					oStrBuf.append(method.getName() + "()");
				} else if (descriptor.getWriteMethod() != null) {
					oStrBuf.append("Relation: ");
					method = descriptor.getWriteMethod();
					oStrBuf.append(method.getReturnType().getName() + " ");
					oStrBuf.append(method.getName() + "()");
				}
			} else {
				if (descriptor.getWriteMethod() == null) // readOnly Method
				{
					oStrBuf.append("Read-only: ");
					method = descriptor.getReadMethod();
					oStrBuf.append(method.getReturnType().getName() + " ");
					oStrBuf.append(method.getName() + "()");
				} else if (descriptor.getReadMethod() != null) // ReadWrite
																// Method
				{
					oStrBuf.delete(0, oStrBuf.length());
					oStrBuf.append("Read-Write: ");
					method = descriptor.getReadMethod();
					oStrBuf.append(method.getReturnType().getName() + "/void ");
					oStrBuf.append("get/set(");
					oStrBuf.append(descriptor.getDisplayName() + ")");
				}

			}
		}

		return oStrBuf.toString();
	}
	/**
	 * Wraps ClassNotFoundException in the unchecked NoClassDefFoundError so the lazy field
	 * initializers can call it inside an expression without a try block.
	 */
	static Class classForName(String s) {
		try {
			return Class.forName(s);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	
	
}
