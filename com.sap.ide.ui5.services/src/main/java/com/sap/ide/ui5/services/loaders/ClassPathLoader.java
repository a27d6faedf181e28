/*
 * Scans the library entries of a project's resolved classpath, whether jar files or folders, for
 * UI5 descriptor files ending in .control, .type and .library, and loads each one through EMF into
 * Control, SimpleType or Library model objects. Each public getter builds an XMLMap that binds
 * model features to XML elements or attributes in the library namespace. It passes that map under
 * the "XML_MAP" option down through loadArtefact, which picks a folder walk or a jar scan, and
 * then to loadSingleUI5Artefact, which parses a single stream. Controls and simple types are
 * prefixed with the name of the first library file found in the same entry and then deduplicated
 * by name, keeping the first occurrence.
 */
package com.sap.ide.ui5.services.loaders;

import com.sap.ide.ui5.common.logging.ErrorLoggingService;
import com.sap.ide.ui5.common.logging.LoggerUtils;
import com.sap.ide.ui5.ctrl.metamodel.library.Control;
import com.sap.ide.ui5.ctrl.metamodel.library.Library;
import com.sap.ide.ui5.ctrl.metamodel.library.LibraryPackage;
import com.sap.ide.ui5.ctrl.metamodel.library.SimpleType;
import com.sap.ide.ui5.ctrl.metamodel.library.util.LibraryXMLResourceImpl;
import com.sap.ide.ui5.services.UI5ServicesPlugin;
import com.sap.ide.ui5.services.project.ClassPathHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.XMLResource.XMLInfo;
import org.eclipse.emf.ecore.xmi.XMLResource.XMLMap;
import org.eclipse.emf.ecore.xmi.impl.XMLInfoImpl;
import org.eclipse.emf.ecore.xmi.impl.XMLMapImpl;
import org.eclipse.jdt.core.IClasspathEntry;

/**
 * Class that reads the classpath and loads all controls, libraries and simple types from the classpath. 
 */
public class ClassPathLoader {

	/**
	 * Joins a library name and a control name, so library "lib.a" and control "Button" become
	 * "lib.a/Button".
	 */
	private static final String CONTROL_SEPARATOR = "/";
	/**
	 * Joins a library name and a simple type name in the same way as for controls.
	 */
	private static final String SIMPLETYPE_SEPARATOR = "/";

	/**
	 * Returns all controls from the class path
	 * @param project Project
	 * @return List of Controls
	 */
	public List<Control> getControlsFromClassPath(IProject project, boolean ignoreParseErrors) {
		// Filled in classpath entry order, and that order matters because filterDuplicateControls
		// keeps the first control seen for each name.
		List<Control> controls = new ArrayList<Control>();

		ClassPathHelper classPathHelper = new ClassPathHelper();
		// Only entries of kind CPE_LIBRARY are scanned below, so source, project and other entry
		// kinds are skipped.
		IClasspathEntry[] classPathEntries = classPathHelper.getResolvedClassPathEntries(project);

		// Library and control files need different maps because each XMLMap binds its own root
		// element; "XML_MAP" is the key EMF's XMLResource reads its XMLMap option from.
		XMLMap libraryXMLMap = createLibraryLoadOptions();
		Map<String, Object> libraryLoadingOptions = new HashMap<String, Object>();
		libraryLoadingOptions.put("XML_MAP", libraryXMLMap);

		XMLMap controlXMLMap = createControlLoadOptions();
		Map<String, Object> controlLoadingOptions = new HashMap<String, Object>();
		controlLoadingOptions.put("XML_MAP", controlXMLMap);

		for (IClasspathEntry classpathEntry : classPathEntries) {
			// Reset for every entry so that a library found in one jar or folder never prefixes
			// controls from another.
			Library library = null;

			if (classpathEntry.getEntryKind() == IClasspathEntry.CPE_LIBRARY) {
				IPath path = classpathEntry.getPath();

				try {
					List<Control> controlsInJar = loadControls(controlLoadingOptions, path, ignoreParseErrors);

					// The entry is scanned a second time for a .library file only when it held at
					// least one control.
					if (controlsInJar.size() > 0) {

						// The library argument is always null here and loadLibrary does not read
						// it; the result is the first parsed .library artefact, or null.
						library = loadLibrary(libraryLoadingOptions, library, path, ignoreParseErrors);

						for (Control control : controlsInJar) {

							// Without a library file, or with one that has no name, the control
							// keeps its bare name, and it is then deduplicated against that bare
							// name.
							if (library != null) {
								String libraryName = library.getName();
								if (libraryName != null) {
									String controlName = control.getName();
									control.setName(libraryName + CONTROL_SEPARATOR
											+ controlName);
								}
							}

							controls.add(control);
						}
					}
				}
				catch (IOException e) {
					// Only this entry is skipped, for example a jar that cannot be opened;
					// controls from earlier entries stay in the list and the loop continues.
					ErrorLoggingService.logError(ClassPathLoader.class, "getControlsFromClassPath", e.getMessage(), e, UI5ServicesPlugin.getDefault());
				}
			}
		}

		// Runs after all entries are read, so a control name met in a later jar is dropped in
		// favour of the earlier one.
		filterDuplicateControls(controls);

		return controls;
	}
	
	/**
	 * Returns all libraries from the project
	 * @param project Project
	 * @return List of Libraries
	 */
	public List<Library> getLibrariesFromClassPath(IProject project, boolean ignoreParseErrors) {
		// Adds at most one Library per entry, because loadLibrary stops at the first .library file
		// it can parse.
		List<Library> librariesList = new ArrayList<Library>();

		ClassPathHelper classPathHelper = new ClassPathHelper();
		IClasspathEntry[] classPathEntries = classPathHelper.getResolvedClassPathEntries(project);

		XMLMap libraryXMLMap = createLibraryLoadOptions();
		Map<String, Object> libraryLoadingOptions = new HashMap<String, Object>();
		libraryLoadingOptions.put("XML_MAP", libraryXMLMap);

		for (IClasspathEntry classpathEntry : classPathEntries) {
			Library library = null;

			if (classpathEntry.getEntryKind() == IClasspathEntry.CPE_LIBRARY) {
				IPath path = classpathEntry.getPath();

				try {
					// Entries without a .library file give null and add nothing to the list.
					library = loadLibrary(libraryLoadingOptions, library, path, ignoreParseErrors);

					if (library != null) {
						librariesList.add(library);
					}
				}
				catch (IOException e) {
					ErrorLoggingService.logError(ClassPathLoader.class, "getLibrariesFromClassPath", e.getMessage(), e, UI5ServicesPlugin.getDefault());
				}
			}
		}

		return librariesList;
	}
	
	/**
	 * Retrieves all simple types from the class path
	 * @param project
	 * @return All simple types from the class path
	 */
	public List<SimpleType> getSimpleTypesFromClassPath(IProject project, boolean ignoreParseErrors) {
		// Follows the same steps as getControlsFromClassPath, but uses .type files and a map for
		// simple types.
		List<SimpleType> simpleTypes = new ArrayList<SimpleType>();

		ClassPathHelper classPathHelper = new ClassPathHelper();
		IClasspathEntry[] classPathEntries = classPathHelper.getResolvedClassPathEntries(project);

		XMLMap libraryXMLMap = createLibraryLoadOptions();
		Map<String, Object> libraryLoadingOptions = new HashMap<String, Object>();
		libraryLoadingOptions.put("XML_MAP", libraryXMLMap);

		XMLMap simpleTypeXMLMap = createSimpleTypesLoadOptions();
		Map<String, Object> simpleTypeLoadingOptions = new HashMap<String, Object>();
		simpleTypeLoadingOptions.put("XML_MAP", simpleTypeXMLMap);

		for (IClasspathEntry classpathEntry : classPathEntries) {
			Library library = null;

			if (classpathEntry.getEntryKind() == IClasspathEntry.CPE_LIBRARY) {
				IPath path = classpathEntry.getPath();

				LoggerUtils loggerUtils = new LoggerUtils();
				// Logs each library entry path at info level before it is scanned.
				loggerUtils.logInfoMessage(getClass(), "getSimpleTypesFromClassPath", path.toOSString(), UI5ServicesPlugin.getDefault(), null);

				try {
					List<SimpleType> simpleTypesInJar = loadSimpleTypes(simpleTypeLoadingOptions, path, ignoreParseErrors);

					if (simpleTypesInJar.size() > 0) {

						// Parse errors are always tolerated here, unlike in
						// getControlsFromClassPath, so a partly parsed library file can still
						// supply the name prefix.
						library = loadLibrary(libraryLoadingOptions, library, path, true);

						for (SimpleType simpleType : simpleTypesInJar) {

							if (library != null) {
								String libraryName = library.getName();
								if (libraryName != null) {
									String simpleTypeName = simpleType.getName();
									simpleType.setName(libraryName
											+ SIMPLETYPE_SEPARATOR + simpleTypeName);
								}
							}
							simpleTypes.add(simpleType);
						}
					}
				}
				catch (IOException e) {

					ErrorLoggingService.logError(ClassPathLoader.class, "getSimpleTypesFromClassPath", e.getMessage(), e, UI5ServicesPlugin.getDefault());
				}
			}
		}

		// Removes later simple types whose prefixed name was already seen, in place.
		filterDuplicateSimpleTypes(simpleTypes);

		return simpleTypes;
	}

	/**
	 * Sets up load options for ui5 libraries.
	 */
	public XMLMap createLibraryLoadOptions() {
		XMLInfo elementInfo = new XMLInfoImpl();
		elementInfo.setXMLRepresentation(XMLInfo.ELEMENT);
		elementInfo.setTargetNamespace("http://www.sap.com/sap.ui.library.xsd");

		// Attribute representation, used only for a dependency's library name, which is read from
		// an attribute of the dependency element.
		XMLInfo attributeInfo = new XMLInfoImpl();
		attributeInfo.setXMLRepresentation(XMLInfo.ATTRIBUTE);
		attributeInfo.setTargetNamespace("http://www.sap.com/sap.ui.library.xsd");

		// Binds the Library class to the root element named "library"; registered below through
		// LibraryPackage.Literals.LIBRARY.
		XMLInfo libraryInfo = new XMLInfoImpl();
		libraryInfo.setXMLRepresentation(XMLInfo.ELEMENT);
		libraryInfo.setTargetNamespace("http://www.sap.com/sap.ui.library.xsd");
		libraryInfo.setName("library");

		XMLInfo dependencyInfo = new XMLInfoImpl();
		dependencyInfo.setXMLRepresentation(XMLInfo.ELEMENT);
		dependencyInfo.setTargetNamespace("http://www.sap.com/sap.ui.library.xsd");
		dependencyInfo.setName("dependency");

		XMLInfo infoForDependency = new XMLInfoImpl();
		infoForDependency.setXMLRepresentation(XMLInfo.ELEMENT);

		// Configure the load options
		XMLMap xmlMap = new XMLMapImpl();
		xmlMap.add(LibraryPackage.eINSTANCE.getLibrary_Name(), elementInfo);
		xmlMap.add(LibraryPackage.eINSTANCE.getLibrary_Vendor(), elementInfo);
		xmlMap.add(LibraryPackage.eINSTANCE.getLibrary_Copyright(), elementInfo);
		xmlMap.add(LibraryPackage.eINSTANCE.getLibrary_Documentation(), elementInfo);
		xmlMap.add(LibraryPackage.eINSTANCE.getDependency(), dependencyInfo);
		xmlMap.add(LibraryPackage.eINSTANCE.getDependency_LibraryName(), attributeInfo);

		xmlMap.add(LibraryPackage.Literals.LIBRARY, libraryInfo);

		// Elements with no namespace are resolved against LibraryPackage, so files written without
		// the library namespace still load.
		xmlMap.setNoNamespacePackage(LibraryPackage.eINSTANCE);
		return xmlMap;
	}

	/**
	 * Configures load options for UI5 controls.
	 */
	public XMLMap createControlLoadOptions() {
		// Shared by the control-level features and by several nested ones, such as event and
		// parameter names, all read as elements.
		XMLInfo elementInfo = new XMLInfoImpl();
		elementInfo.setXMLRepresentation(XMLInfo.ELEMENT);
		elementInfo.setTargetNamespace("http://www.sap.com/sap.ui.library.xsd");

		XMLInfo controlInfo = new XMLInfoImpl();
		controlInfo.setXMLRepresentation(XMLInfo.ELEMENT);
		controlInfo.setTargetNamespace("http://www.sap.com/sap.ui.library.xsd");
		controlInfo.setName("control");

		XMLInfo propertyInfo = new XMLInfoImpl();
		propertyInfo.setXMLRepresentation(XMLInfo.ELEMENT);
		propertyInfo.setTargetNamespace("http://www.sap.com/sap.ui.library.xsd");
		propertyInfo.setName("property");

		XMLInfo interfaceInfo = new XMLInfoImpl();
		interfaceInfo.setXMLRepresentation(XMLInfo.ELEMENT);
		interfaceInfo.setTargetNamespace("http://www.sap.com/sap.ui.library.xsd");
		interfaceInfo.setName("interface");

		XMLInfo eventInfo = new XMLInfoImpl();
		eventInfo.setXMLRepresentation(XMLInfo.ELEMENT);
		eventInfo.setTargetNamespace("http://www.sap.com/sap.ui.library.xsd");
		eventInfo.setName("event");

		XMLInfo aggregationInfo = new XMLInfoImpl();
		aggregationInfo.setXMLRepresentation(XMLInfo.ELEMENT);
		aggregationInfo.setTargetNamespace("http://www.sap.com/sap.ui.library.xsd");
		aggregationInfo.setName("aggregation");

		XMLInfo parameterInfo = new XMLInfoImpl();
		parameterInfo.setXMLRepresentation(XMLInfo.ELEMENT);
		parameterInfo.setTargetNamespace("http://www.sap.com/sap.ui.library.xsd");
		parameterInfo.setName("parameter");

		XMLInfo methodInfo = new XMLInfoImpl();
		methodInfo.setXMLRepresentation(XMLInfo.ELEMENT);
		methodInfo.setTargetNamespace("http://www.sap.com/sap.ui.library.xsd");
		methodInfo.setName("method");

		XMLInfo associationInfo = new XMLInfoImpl();
		associationInfo.setXMLRepresentation(XMLInfo.ELEMENT);
		associationInfo.setTargetNamespace("http://www.sap.com/sap.ui.library.xsd");
		associationInfo.setName("association");

		XMLInfo targetConfigurationInfo = new XMLInfoImpl();
		targetConfigurationInfo.setXMLRepresentation(XMLInfo.ELEMENT);
		targetConfigurationInfo.setTargetNamespace("http://www.sap.com/sap.ui.library.xsd");
		targetConfigurationInfo.setName("targetConfiguration");

		// Despite its name this uses element representation, so property name, type, documentation
		// and default value are read from child elements, not attributes.
		XMLInfo attributeInfo = new XMLInfoImpl();
		attributeInfo.setXMLRepresentation(XMLInfo.ELEMENT);
		attributeInfo.setTargetNamespace("http://www.sap.com/sap.ui.library.xsd");

		// Configure the load options
		XMLMap xmlMap = new XMLMapImpl();
		xmlMap.add(LibraryPackage.eINSTANCE.getControl_Name(), elementInfo);
		xmlMap.add(LibraryPackage.eINSTANCE.getControl_Author(), elementInfo);
		xmlMap.add(LibraryPackage.eINSTANCE.getControl_Documentation(), elementInfo);

		xmlMap.add(LibraryPackage.eINSTANCE.getTargetConfiguration(), targetConfigurationInfo);
		xmlMap.add(LibraryPackage.eINSTANCE.getTargetConfiguration_Name(), elementInfo);
		xmlMap.add(LibraryPackage.eINSTANCE.getInterface(), interfaceInfo);
		xmlMap.add(LibraryPackage.eINSTANCE.getProperty(), propertyInfo);
		xmlMap.add(LibraryPackage.eINSTANCE.getProperty_Name(), attributeInfo);
		xmlMap.add(LibraryPackage.eINSTANCE.getProperty_Type(), attributeInfo);
		xmlMap.add(LibraryPackage.eINSTANCE.getProperty_Documentation(), attributeInfo);
		xmlMap.add(LibraryPackage.eINSTANCE.getProperty_DefaultValue(), attributeInfo);
		xmlMap.add(LibraryPackage.eINSTANCE.getEvent(), eventInfo);
		xmlMap.add(LibraryPackage.eINSTANCE.getAggregation(), aggregationInfo);
		xmlMap.add(LibraryPackage.eINSTANCE.getEvent_Name(), elementInfo);
		xmlMap.add(LibraryPackage.eINSTANCE.getEvent_Documentation(), elementInfo);
		xmlMap.add(LibraryPackage.eINSTANCE.getParameter(), parameterInfo);
		xmlMap.add(LibraryPackage.eINSTANCE.getMethod(), methodInfo);
		xmlMap.add(LibraryPackage.eINSTANCE.getAssociation(), associationInfo);
		xmlMap.add(LibraryPackage.eINSTANCE.getParameter_Name(), elementInfo);
		xmlMap.add(LibraryPackage.eINSTANCE.getParameter_Documentation(), elementInfo);

		// Binds the Control class to the root element named "control".
		xmlMap.add(LibraryPackage.Literals.CONTROL, controlInfo);

		xmlMap.setNoNamespacePackage(LibraryPackage.eINSTANCE);
		return xmlMap;
	}

	/**
	 * Configures load options for SimpleTypes.
	 */
	public XMLMap createSimpleTypesLoadOptions() {
		// Used for the name and documentation of a simple type and of its values, and for a target
		// configuration's property.
		XMLInfo elementInfo = new XMLInfoImpl();
		elementInfo.setXMLRepresentation(XMLInfo.ELEMENT);
		elementInfo.setTargetNamespace("http://www.sap.com/sap.ui.library.xsd");

		XMLInfo simpleTypeInfo = new XMLInfoImpl();
		simpleTypeInfo.setXMLRepresentation(XMLInfo.ELEMENT);
		simpleTypeInfo.setTargetNamespace("http://www.sap.com/sap.ui.library.xsd");
		simpleTypeInfo.setName("simple-type");

		XMLInfo valueInfo = new XMLInfoImpl();
		valueInfo.setXMLRepresentation(XMLInfo.ELEMENT);
		valueInfo.setTargetNamespace("http://www.sap.com/sap.ui.library.xsd");
		valueInfo.setName("value");

		XMLInfo targetConfigurationInfo = new XMLInfoImpl();
		targetConfigurationInfo.setXMLRepresentation(XMLInfo.ELEMENT);
		targetConfigurationInfo.setTargetNamespace("http://www.sap.com/sap.ui.library.xsd");
		targetConfigurationInfo.setName("targetConfiguration");

		// Element representation as well, so a value's name and a target configuration's name are
		// read from child elements.
		XMLInfo attributeInfo = new XMLInfoImpl();
		attributeInfo.setXMLRepresentation(XMLInfo.ELEMENT);
		attributeInfo.setTargetNamespace("http://www.sap.com/sap.ui.library.xsd");

		// Configure the load options
		XMLMap xmlMap = new XMLMapImpl();
		xmlMap.add(LibraryPackage.eINSTANCE.getSimpleType_Name(), elementInfo);
		xmlMap.add(LibraryPackage.eINSTANCE.getSimpleType_Documentation(), elementInfo);

		xmlMap.add(LibraryPackage.eINSTANCE.getValue(), valueInfo);
		xmlMap.add(LibraryPackage.eINSTANCE.getValue_Name(), attributeInfo);
		xmlMap.add(LibraryPackage.eINSTANCE.getValue_Documentation(), elementInfo);

		xmlMap.add(LibraryPackage.eINSTANCE.getTargetConfiguration(), targetConfigurationInfo);
		xmlMap.add(LibraryPackage.eINSTANCE.getTargetConfiguration_Name(), attributeInfo);
		xmlMap.add(LibraryPackage.eINSTANCE.getTargetConfiguration_Property(), elementInfo);

		// Binds the SimpleType class to the root element named "simple-type".
		xmlMap.add(LibraryPackage.Literals.SIMPLE_TYPE, simpleTypeInfo);

		xmlMap.setNoNamespacePackage(LibraryPackage.eINSTANCE);
		return xmlMap;
	}

	/**
	 * Deduplicates by name in place and keeps each first occurrence; a null name counts as a name
	 * too, because ArrayList.contains handles null.
	 */
	protected void filterDuplicateControls(List<Control> controls) {
		ArrayList<String> allControlNames = new ArrayList<String>();
		// The index advances only when an item is kept, since a removal shifts later items left.
		// For example, with names [a, b, a, c]: a and b are kept, the second a is removed, and c
		// moves to index 2, where it is kept.
		for (int i = 0; i < controls.size(); ) {
			
			Control control = controls.get(i);

			if (allControlNames.contains(control.getName())) {
				controls.remove(control);
			}
			else {
				allControlNames.add(control.getName());
				i++;
			}
		}
	}

	/**
	 * Same in-place, keep-first deduplication as filterDuplicateControls, applied to simple type
	 * names.
	 */
	protected void filterDuplicateSimpleTypes(List<SimpleType> simpleTypes) {
		ArrayList<String> allSimpleTypeNames = new ArrayList<String>();
		for (int i = 0; i < simpleTypes.size(); ) {
			
			SimpleType simpleType = simpleTypes.get(i);

			if (allSimpleTypeNames.contains(simpleType.getName())) {
				simpleTypes.remove(simpleType);
			}
			else {
				allSimpleTypeNames.add(simpleType.getName());
				i++;
			}
		}
	}

	protected List<Control> loadControls(Map<String, Object> controlLoadingOptions, IPath path,
			boolean ignoreParseErrors) throws IOException {

		// Collects every parsable .control file in the entry, not just the first.
		return loadArtefact(".control", controlLoadingOptions, path, false, ignoreParseErrors);
	}

	protected List<SimpleType> loadSimpleTypes(Map<String, Object> simpleTypeLoadingOptions, IPath path,
			boolean ignoreParseErrors) throws IOException {

		return loadArtefact(".type", simpleTypeLoadingOptions, path, false, ignoreParseErrors);
	}

	protected Library loadLibrary(Map<String, Object> libraryLoadingOptions, Library library, IPath path,
			boolean ignoreParseErrors) throws IOException {
		// Asks for only the first parsable .library file, so an entry with several library files
		// yields just one, chosen by scan order.
		List<Library> libraries = loadArtefact(".library", libraryLoadingOptions, path, true, ignoreParseErrors);

		if (libraries.size() == 0) {
			return null;
		}

		return libraries.get(0);
	}

	/**
	 * Resolves a classpath path to a local file and reads it as a folder or, otherwise, as a jar.
	 */
	protected <T extends EObject> List<T> loadArtefact(String artefactFileExtension, Map<String, Object> artefactLoadingOptions,
			IPath path, boolean returnOnlyFirst, boolean ignoreParseErrors) throws IOException {

		File file = path.toFile();
		// A path that does not exist as given is looked up as a workspace member and replaced by
		// that member's file system location.
		if (!file.exists()) {
			// Workspace-relative entries are resolved to their location in the file system.
			IResource resource = ResourcesPlugin.getWorkspace().getRoot().findMember(path);
			if (resource != null && resource.getLocation() != null) {
				file = resource.getLocation().toFile();
			}
		}

		// Anything that is not a directory, including a file that still does not exist, is opened
		// as a jar, and then the IOException from JarFile reaches the public caller, which logs
		// it.
		if (file.isDirectory()) {
			return loadArtefactFromFolder(artefactFileExtension, artefactLoadingOptions, file, returnOnlyFirst, ignoreParseErrors);
		}
		return loadArtefactFromJar(artefactFileExtension, artefactLoadingOptions, file, returnOnlyFirst, ignoreParseErrors);
	}

	protected <T extends EObject> List<T> loadArtefactFromFolder(String artefactFileExtension,
			Map<String, Object> artefactLoadingOptions, File folder, boolean returnOnlyFirst,
			boolean ignoreParseErrors) throws IOException {
		
		List<T> artefactsInFolder = new ArrayList<T>();

		// Walks subfolders depth-first with an explicit stack, so the order of files, and the
		// single library picked when returnOnlyFirst is set, depends on listFiles order.
		Stack<File> folders = new Stack<File>();
		folders.push(folder);

		while (folders.size() > 0) {

			File currentFolder = folders.pop();

			for (File file : currentFolder.listFiles()) {
				
				if (file.isDirectory()) {
					folders.push(file);
				}
				else {

					// Only names ending with the given extension, such as ".control", are parsed;
					// other files are skipped.
					if (file.getName().endsWith(artefactFileExtension) == false) {
						continue;
					}

					// The stream is closed by loadSingleUI5Artefact's finally block; a file that
					// cannot be opened throws FileNotFoundException out of this method.
					T ui5Artefact = loadSingleUI5Artefact(artefactLoadingOptions, new FileInputStream(file),
							ignoreParseErrors);
					if (ui5Artefact != null) {
						artefactsInFolder.add(ui5Artefact);
						if (returnOnlyFirst) {
							return artefactsInFolder;
						}
					}
				}
			}
		}

		return artefactsInFolder;
	}

	protected <T extends EObject> List<T> loadArtefactFromJar(String artefactFileExtension,
			Map<String, Object> artefactLoadingOptions, File file, boolean returnOnlyFirst,
			boolean ignoreParseErrors) throws IOException {

		// Closed in the outer finally, also when returnOnlyFirst returns early.
		JarFile jarFile = new JarFile(file);
		try {
			Enumeration<JarEntry> entries = jarFile.entries();

			List<T> artefactsInJar = new ArrayList<T>();

			while (entries.hasMoreElements()) {
				JarEntry jarEntry = entries.nextElement();

				InputStream inputStream = null;

				String name = jarEntry.getName();

				// Matches entry names by suffix only, so matching files in any jar directory are
				// read.
				if (name.endsWith(artefactFileExtension)) {
					try {
						inputStream = jarFile.getInputStream(jarEntry);
						// A failure on one entry is logged by the catch below and the scan goes on
						// with the next entry.
						T ui5Artefact = loadSingleUI5Artefact(artefactLoadingOptions, inputStream, ignoreParseErrors);

						if (ui5Artefact == null) {
							// The finally block below still runs on continue, so the entry stream
							// is closed.
							continue;
						}

						artefactsInJar.add(ui5Artefact);
						if (returnOnlyFirst) {
							return artefactsInJar;
						}
					}

					catch (Exception e) {
						ErrorLoggingService.logError(ClassPathLoader.class, "loadUI5Artefact", e.getMessage(), e, UI5ServicesPlugin.getDefault());
					}
					finally {
						if (inputStream != null) {
							inputStream.close();
						}
					}
				}
			}

			return artefactsInJar;
		}
		finally {
			jarFile.close();
		}
	}

	/**
	 * Parses one XML stream with the given options and returns its first root object, or null
	 * after logging when parsing fails; parse errors are not thrown to the caller.
	 */
	protected <T extends EObject> T loadSingleUI5Artefact(
			Map<String, Object> artefactLoadingOptions, InputStream inputStream, boolean ignoreParseErrors)
			throws IOException {
		try {
			Resource artefactResource = new LibraryXMLResourceImpl();
			try {
				artefactResource.load(inputStream, artefactLoadingOptions);
				// The cast to T is unchecked and erased, so a root object of another class is not
				// caught here but only where the caller uses it as T.
				return (T) artefactResource.getContents().get(0);
			}
			catch (IOException e) {
				// With ignoreParseErrors set, the partly built root that EMF holds after the error
				// is returned instead of failing the whole file.
				if (ignoreParseErrors) {
					// When nothing was built, get(0) throws IndexOutOfBoundsException, which the
					// outer catch logs before returning null.
					T artefact = (T) artefactResource.getContents().get(0);
					if (artefact != null) {
						return artefact;
					}
				}
				
				// Rethrown only to reach the outer catch, which logs it so that the method returns
				// null.
				throw e;
			}
		}

		catch (Exception e) {
			ErrorLoggingService.logError(ClassPathLoader.class, "loadUI5Artefact", e.getMessage(), e, UI5ServicesPlugin
					.getDefault());
		}
		finally {
			// Closes the caller's stream in every case, so callers must not read from it
			// afterwards; only an IOException from this close can leave the method.
			if (inputStream != null) {
				inputStream.close();
			}
		}

		return null;
	}
}
