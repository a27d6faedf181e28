/*
 * Keeps the classpath of WD projects in step with the WD runtime bundle and with referenced
 * development components. The JDT classpath variable WD_RUNTIME is bound to the folder that
 * contains the runtime bundle, so variable entries built as WD_RUNTIME/<bundle folder>/<jar>
 * resolve into that bundle and the bundles it re-exports. updateClasspathEntries rewrites a
 * project's raw classpath. Projects without the component nature get the runtime variable entries,
 * while component projects can first have default references added to their .dcdef file and then
 * get library entries for the JARs of their used compilation paths.
 * setDefaultWebDynproSourceAndOutputPaths replaces the source folders and output folder of a new
 * project.
 */
package com.sap.ide.webdynpro.archivebuilder.project;

import com.sap.ide.eclipse.component.dcmdcommons.resources.MessageUtil;
import com.sap.ide.eclipse.component.dcmetadata.model.DevelopmentComponentFileOutputProvider;
import com.sap.ide.eclipse.dii.component.IDCExtendedProject;
import com.sap.ide.eclipse.dii.component.ProjectConsistencyManager;
import com.sap.ide.metamodel.core.repository.MMRepositoryObject;
import com.sap.ide.metamodel.core.repository.MMRepositoryObjectList;
import com.sap.ide.metamodel.core.repository.RepositoryServices;
import com.sap.ide.metamodel.core.services.ServicesEclipse;
import com.sap.ide.metamodel.core.services.ServicesUI;
import com.sap.ide.webdynpro.archivebuilder.ArchiveBuilderPlugin;
import com.sap.ide.webdynpro.archivebuilder.TextPool;
import com.sap.ide.webdynpro.generation.eclipse.GenerationEclipse;
import com.sap.ide.webdynpro.service.core.MetamodelServices;
import com.sap.tc.complib.ComponentFactory;
import com.sap.tc.complib.DCReference;
import com.sap.tc.complib.Dependency;
import com.sap.tc.complib.DevelopmentComponent;
import com.sap.tc.devconf.IDevelopmentConfiguration;
import com.tssap.dii.component.IDCProject;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.osgi.util.ManifestElement;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleException;
import org.osgi.framework.Constants;
import org.eclipse.jdt.core.ClasspathVariableInitializer;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.launching.JavaRuntime;

public class WDRuntimeVariableClasspathInitializer extends ClasspathVariableInitializer {

	/**
	 * Shared text pool, read only by the nested runnable at the end of the class.
	 */
	private static final TextPool mTextPool = TextPool.getInstance();

	/**
	 * Variable name bound by initialize(String) and used as the first segment of every variable
	 * entry built in addClasspathEntriesForPlugin.
	 */
	public static final String WD_RUNTIME_CLASSPATH_VARIABLE = "WD_RUNTIME";
	public static final String JAVA_CLASSPATH_VARIABLE = "JRE_SRC";
	public static final String SOURCE_PATH_ENTRY = "src";
	public static final String PACKAGES_PATH_ENTRY = "packages";
	public static final String DATATYPES_PATH_ENTRY = "datatypes";
	public static final String OUTPUT_PATH_ENTRY = "bin";

	/**
	 * Binds the WD_RUNTIME variable outside the JDT initializer extension, through a throwaway
	 * instance.
	 */
	public static void initialize() {
		WDRuntimeVariableClasspathInitializer initializer = new WDRuntimeVariableClasspathInitializer();
		initializer.initialize(WD_RUNTIME_CLASSPATH_VARIABLE);
	}

	/**
	 * Binds only WD_RUNTIME; any other variable name is reported as an internal error and left
	 * unbound.
	 */
	public void initialize(String variable) {
		//handle variable initializer of WD Runtime Variable
		if (variable.equals(WD_RUNTIME_CLASSPATH_VARIABLE)) {
			try {
				// The null monitor means no progress reporting; a JavaModelException is logged and
				// the variable stays as it was.
				JavaCore.setClasspathVariable(WD_RUNTIME_CLASSPATH_VARIABLE, getVariablePath(), null);
			} catch (JavaModelException e) {
				ArchiveBuilderPlugin.internalError(this.getClass(), "initialize(String)", e.getMessage(), e, false);
			}
		} else {
			ArchiveBuilderPlugin.internalError(this.getClass(), "initialize(String)", "Cannot initialize " + variable, new Exception(), false);
		}
	}

	/**
	 * Returns the path of the WD Runtime variable without plugin folder
	 * "com.sap.tc.webdynpro.runtime".
	 */
	private IPath getVariablePath() {
		// The bundle root is resolved to a local URL so its file part can be read as a file system
		// path.
		Bundle runtimePluginDescriptor = Platform.getBundle("com.sap.tc.webdynpro.runtime");
		URL runtimePluginUrl;
		
		try {
			runtimePluginUrl = FileLocator.resolve(runtimePluginDescriptor.getEntry("/"));
		}catch(IOException e) {
			ArchiveBuilderPlugin.internalError(this.getClass(), "getVariablePath()", e.getMessage(), e, false);
			return null;
		}
        
		// For a bundle resolved to /x/plugins/runtimeFolder/ this path is
		// /x/plugins/runtimeFolder, and removing one segment gives /x/plugins.
		// addClasspathEntriesForPlugin puts the folder name back into each entry path.
		IPath runtimePluginPath = new Path(runtimePluginUrl.getFile());

		//remove the last segment -> com.sap.tc.webdynpro.runtime
		return runtimePluginPath.removeLastSegments(1);
	}

	/**
	 * Rewrites the raw classpath of javaProject. When the project has the component nature and
	 * updateDCReferences is true, the .dcdef file is updated first so that the added references
	 * count towards the JARs collected afterwards. Every failure is reported through
	 * ArchiveBuilderPlugin.internalError and not thrown; failures before setRawClasspath leave the
	 * classpath unchanged.
	 */
	public static void updateClasspathEntries(IJavaProject javaProject, IProgressMonitor monitor, boolean updateDCReferences) {
		if(javaProject == null) {
			ArchiveBuilderPlugin.internalError(WDRuntimeVariableClasspathInitializer.class, "updateClasspathEntries(IJavaProject)", "No java project given", new Exception(), false);
			return;
		}
		IProject project = javaProject.getProject();

		/**
		 * First get the current raw CP entries
		 */
		IClasspathEntry[] classpathEntries = null;

		try {
			classpathEntries = javaProject.getRawClasspath();
		} catch (JavaModelException e) {
			ArchiveBuilderPlugin.internalError(WDRuntimeVariableClasspathInitializer.class, "updateClasspathEntries(IJavaProject)", e.getMessage(), e, false);
			return;
		}

		// Collects the entries that survive from the old classpath, with duplicates removed by
		// equals.
		ArrayList classpathEntryList = new ArrayList();

		for (int i1 = 0; i1 < classpathEntries.length; i1++) {

			/**
			 * Don't remove CP entries if the project is not a DCDef project
			 */
			if (!ServicesEclipse.projectHasComponentNature(javaProject.getProject().getName())) {
				/**Do not add Class path entries which have variable path 'WD_RUNTIME'.
				 **/
				if ((classpathEntries[i1].getEntryKind() != IClasspathEntry.CPE_VARIABLE) || classpathEntries[i1].getEntryKind()== IClasspathEntry.CPE_VARIABLE
				&& !(classpathEntries[i1].toString().startsWith(WD_RUNTIME_CLASSPATH_VARIABLE))) {
					if (!classpathEntryList.contains(classpathEntries[i1])) {
						classpathEntryList.add(classpathEntries[i1]);
					}
				}
				continue;
			}
			// Operator precedence makes this read SOURCE || (VARIABLE && JRE entry). A component
			// project therefore keeps only its source folders and the JRE variable entry, because
			// all its library entries are rebuilt from the referenced components.
			if ((classpathEntries[i1].getEntryKind() == IClasspathEntry.CPE_SOURCE) || (classpathEntries[i1].getEntryKind() == IClasspathEntry.CPE_VARIABLE) && (classpathEntries[i1].equals(JavaRuntime.getJREVariableEntry()))) {
				if (!classpathEntryList.contains(classpathEntries[i1])) {
					classpathEntryList.add(classpathEntries[i1]);
				}
			}
		}

		/**
		 * Get the CP entries for the WD Runtime variable
		 */
		ArrayList wdRuntimeClasspathEntries = getWDRuntimeClasspathEntries();
		// The list is turned into an array, but only the list itself is used further down, in the
		// non-component branch.
		IClasspathEntry[] wdRuntimeClasspathEntryArray = new IClasspathEntry[wdRuntimeClasspathEntries.size()];
		wdRuntimeClasspathEntryArray = (IClasspathEntry[]) wdRuntimeClasspathEntries.toArray(wdRuntimeClasspathEntryArray);

		/**
		 * Behave according to the project type
		 */
		if (ServicesEclipse.projectHasComponentNature(javaProject.getProject().getName())) {

			/**
			 * This is a DCDef project namely a DC -> insert the JARs from the referenced DCs
			 */

			/**
			 * Get all referenced DCs
			 */
			IDCProject dcProject = ServicesEclipse.getComponentProject(javaProject.getProject().getName());

			/**
			 * Add the default WD DC references to the .dcdef file.
			 */
			
			if (updateDCReferences) {
				try {

					// Project-relative handle; the file may not exist, in which case the calls
					// below can throw and land in the catch-all.
					IFile dcefFile = project.getFile(".dcdef");

					// check out the read-only .dcdef file from the repository
					if (dcefFile.isReadOnly()) {
						// Wraps the .dcdef file as an additional file of a repository object for
						// the project's metamodel so that it can be checked out through
						// RepositoryServices.
						MMRepositoryObject repositoryObject = new MMRepositoryObject(MetamodelServices.getMetamodel(project.getName()), "DC definition", "", false);
						IPath dcdefPath = dcefFile.getProjectRelativePath();
						repositoryObject.addAdditionalFile(dcdefPath);
						MMRepositoryObjectList repositoryObjectList = new MMRepositoryObjectList();
						repositoryObjectList.addRepositoryObject(repositoryObject);
						RepositoryServices.checkout(repositoryObjectList.getRepositoryObjects());
					}

					// Read-only is tested again after the checkout attempt. If the file is still
					// read-only, the reference update is skipped without a message and only the
					// classpath is rewritten.
					if (!dcefFile.isReadOnly()) {
						ArrayList initialDCReferences = getInitialWDDCReferences();
						IDCExtendedProject extendedDCProject = ServicesEclipse.getComponentProject(project.getName());
						IDevelopmentConfiguration config = extendedDCProject.getConfiguration();

						// The component model is read before the configuration check, so it is
						// fetched even when the configuration turns out to be null.
						DevelopmentComponent developmentComponent = extendedDCProject.getDCNode().getDCProxy().getComponent();

						if (config != null) {

							// Each default reference is added only when the component has no
							// dependency with the same name and vendor yet, so running this again
							// adds nothing new.
							Iterator initialDCReferenceNameIterator = initialDCReferences.iterator();
							DCReferenceNameStorage dcReferenceNameStorage = null;
							Object helpObject = null;

							/**
							 * Insert default WD DC Refs into the DC
							 */
							while (initialDCReferenceNameIterator.hasNext()) {
								helpObject = initialDCReferenceNameIterator.next();
								if (helpObject instanceof DCReferenceNameStorage) {
									dcReferenceNameStorage = (DCReferenceNameStorage) helpObject;
									addDCReference(developmentComponent, dcReferenceNameStorage);
								}
							}

							// Order matters: references are added to the in-memory component
							// first, then the project is synchronized with the development
							// configuration, and only then is the component written back to
							// .dcdef.
							ProjectConsistencyManager pcm = ProjectConsistencyManager.getInstance(config);

							pcm.synchronizeProject(developmentComponent, monitor);

							DevelopmentComponentFileOutputProvider outputProvider = new DevelopmentComponentFileOutputProvider(dcefFile, MessageUtil.getInstance("com.sap.ide.eclipse.component.dcmdcommons.resources.messages"));
							developmentComponent.serialize(outputProvider);
						} else {
							ArchiveBuilderPlugin.internalError(WDRuntimeVariableClasspathInitializer.class, "updateClasspathEntries(IJavaProject, IProgressMonitor, boolean)", "Could not get development configuration for project " + project.getName(), new Exception("Could not get development configuration for project " + project.getName()), true);
						}
					}
				} catch (Exception e) {
					// Any exception in the .dcdef update is reported here, and the method carries
					// on to rebuild the classpath with the references that are already in place.
					ArchiveBuilderPlugin.internalError(WDRuntimeVariableClasspathInitializer.class, "updateClasspathEntries(IJavaProject, IProgressMonitor, boolean)", "Could not update DC references for project " + project.getName(), new Exception("Could not update DC references for project " + project.getName()), true);
				}
			}

			/**
			 * Read the referenced DCs and insert all JARs from these referenced DCs into the DCDef project.
			 */

			// Read after the references above are added, so their JARs are part of this update.
			List dcRefList = dcProject.getUsedCompilationPathList();
			// Turns the used compilation paths into library entries without duplicates.
			ArrayList referencedJarsFromDCs = getJARPathsFromReferencedDCs(dcRefList);

			/**
			 * Remove the old entries (if there still are some) and add the new
			 * ones to the class path entries
			 */
			classpathEntryList.removeAll(referencedJarsFromDCs);
			// removeAll deletes every equal old entry and addAll appends each new one once. The
			// referenced JARs therefore end up after the kept source and JRE entries, without
			// duplicates.
			classpathEntryList.addAll(referencedJarsFromDCs);

		} else {
			/**
			 * Insert the complete WD Runtime content into a non-DCDef
			 * project
			 */
			classpathEntryList.removeAll(wdRuntimeClasspathEntries);
			// The same remove-then-append step places the runtime variable entries after the kept
			// entries. Those entries were filtered out in the loop above, so this rebuilds them in
			// their current form.
			classpathEntryList.addAll(wdRuntimeClasspathEntries);

		}

		/**
		 * Set new ClassPathEntries
		 */
		IClasspathEntry[] helpCpe = null;

		// The output folder is always reset to <project>/bin, whatever it was before.
		helpCpe = new IClasspathEntry[classpathEntryList.size()];
		helpCpe = (IClasspathEntry[]) classpathEntryList.toArray(helpCpe);

		try {
			javaProject.setRawClasspath(helpCpe, getOutputPath(javaProject), monitor);

		} catch (JavaModelException e) {
			ArchiveBuilderPlugin.internalError(WDRuntimeVariableClasspathInitializer.class, "updateClasspathEntries(IJavaProject)", e.getMessage(), e, false);
		}
	}

	/**
	 * Collects the variable entries of the runtime bundle and, recursively, of each bundle it
	 * re-exports.
	 */
	private static ArrayList getWDRuntimeClasspathEntries() {
		Bundle runtimePluginDescriptor = Platform.getBundle("com.sap.tc.webdynpro.runtime");
		ArrayList wdRuntimeClasspathEntries = new ArrayList();

		addClasspathEntriesForPlugin(runtimePluginDescriptor, wdRuntimeClasspathEntries);

		return wdRuntimeClasspathEntries;
	}

	/**
	 * Adds the CP entries that must be added to the CP for a given plugin
	 * (and its exported prerequisites) to the given list.
	 * @param pluginDescriptor
	 * @param list
	 */
	private static void addClasspathEntriesForPlugin(Bundle pluginDescriptor, ArrayList list) {
		IPath pluginDescriptorPath = null;
		try {
		   // Takes only the last segment of the resolved bundle root, the bundle's folder name,
		   // which is relative to the path bound to WD_RUNTIME.
		   pluginDescriptorPath = new Path(new Path(FileLocator.resolve(pluginDescriptor.getEntry("/")).getFile()).lastSegment());
		}catch(IOException e) {
			ArchiveBuilderPlugin.internalError(WDRuntimeVariableClasspathInitializer.class, "addClasspathEntriesForPlugin(IPluginDescriptor, ArrayList)", e.getMessage(), e, false);
			return;
		}
		//get library jars and the plugins they re-export
		ManifestElement[] libraries;
		ManifestElement[] prerequisites;
		try {
			// Bundle-ClassPath gives the library JARs and Require-Bundle gives the prerequisites.
			// parseHeader returns null for a missing header, which the null checks below turn into
			// empty arrays.
			libraries = ManifestElement.parseHeader(Constants.BUNDLE_CLASSPATH, pluginDescriptor.getHeaders().get(Constants.BUNDLE_CLASSPATH));
			prerequisites = ManifestElement.parseHeader(Constants.REQUIRE_BUNDLE, pluginDescriptor.getHeaders().get(Constants.REQUIRE_BUNDLE));
		} catch (BundleException e) {
			ArchiveBuilderPlugin.internalError(WDRuntimeVariableClasspathInitializer.class, "addClasspathEntriesForPlugin(IPluginDescriptor, ArrayList)", e.getMessage(), e, false);
			return;
		}
		if (libraries == null) {
			libraries = new ManifestElement[0];
		}
		if (prerequisites == null) {
			prerequisites = new ManifestElement[0];
		}
		//append plugin folder name
		IPath entryPath = new Path(WD_RUNTIME_CLASSPATH_VARIABLE).append(pluginDescriptorPath);
		for (int i = 0; i < libraries.length; i++) {
			// The "." library denotes the bundle root itself, so it gets no JAR entry.
			if (!".".equals(libraries[i].getValue())) {
				IPath appendedEntryPath = entryPath.append(libraries[i].getValue());
				/*
			       param1 - jar location, param2 - source location, param3 - source root path in source location.
			    */
				IClasspathEntry classpathEntry = JavaCore.newVariableEntry(appendedEntryPath, appendedEntryPath, new Path(""));
				// Entries are appended without a duplicate check, so a bundle reached through two
				// re-export paths contributes its entries twice; updateClasspathEntries removes
				// such duplicates when it rebuilds the list.
				list.add(classpathEntry);
			}
		}

		//get plugin prerequisites
		Bundle childDescriptor;
		for (int i = 0; i < prerequisites.length; i++) {
			// Only prerequisites marked with visibility:=reexport are followed, because only their
			// classes are visible through the runtime bundle.
			if (Constants.VISIBILITY_REEXPORT.equals(prerequisites[i].getDirective(Constants.VISIBILITY_DIRECTIVE))) {
				childDescriptor = Platform.getBundle(prerequisites[i].getValue());
				addClasspathEntriesForPlugin(childDescriptor, list);
			}
		}
	}

	/**
	 * Returns the source path for a given Java project
	 */
	private static IClasspathEntry getSourcePath(IJavaProject javaProject) {
		// Builds the source entry for <project location>/src/packages, mapped back to the
		// workspace path /<project>/src/packages.
		IResource projectResource = javaProject.getProject();
		IPath sourcePath = projectResource.getLocation().append(SOURCE_PATH_ENTRY).append(PACKAGES_PATH_ENTRY);
		IContainer generationContainer = ResourcesPlugin.getWorkspace().getRoot().getContainerForLocation(sourcePath);
		return JavaCore.newSourceEntry(generationContainer.getFullPath());
	}
	
	/**
	 * Returns the classpath entry for the generation output
	 */
	public static IClasspathEntry getWebDynproGenSourcePath(IJavaProject javaProject){
		// Marks the generation output folder as derived, then returns a source entry for its
		// packages subfolder.
		IResource projectResource = javaProject.getProject();
		IPath sourcePath = projectResource.getLocation().append(GenerationEclipse.getGenerationOutputPathInfix());
		IContainer generationContainer = ResourcesPlugin.getWorkspace().getRoot().getContainerForLocation(sourcePath);

		try {
			// If the folder cannot be marked as derived, only a warning is logged and the source
			// entry is still returned.
			generationContainer.setDerived(true);
		} catch (CoreException e) {
			ArchiveBuilderPlugin.internalWarning(
				WDRuntimeVariableClasspathInitializer.class,
				"getWebDynproGenSourcePath(IJavaProject)",
				e.getMessage(), e);
		}
				
		// The entry points to the packages subfolder, while the derived flag was set on its parent
		// folder.
		sourcePath = sourcePath.append(PACKAGES_PATH_ENTRY);
		generationContainer = ResourcesPlugin.getWorkspace().getRoot().getContainerForLocation(sourcePath);
		IClasspathEntry sourceClassPathEntry = JavaCore.newSourceEntry(generationContainer.getFullPath());
		                                                                                                                                      
		return sourceClassPathEntry;
	}

    /**
     * Returns the classpath entry for the generation output, based on the dictionary source generation.
     */
    public static IClasspathEntry getDictionaryGenSourcePath(IJavaProject javaProject){
        // Same steps as getWebDynproGenSourcePath, but for the dictionary generator's output
        // folder and its datatypes subfolder.
        IResource projectResource = javaProject.getProject();
        IPath sourcePath = projectResource.getLocation().append(com.sap.dictionary.tools.generation.eclipse.GenerationEclipse.getGenerationOutputPathInfix());
        IContainer generationContainer = ResourcesPlugin.getWorkspace().getRoot().getContainerForLocation(sourcePath);

        try {
            generationContainer.setDerived(true);
        } catch (CoreException e) {
            ArchiveBuilderPlugin.internalWarning(
                    WDRuntimeVariableClasspathInitializer.class,
                    "getDictionaryGenSourcePath(IJavaProject)",
                    e.getMessage(), e);
        }
                    
        // Marks the generator folder as derived, while the entry points at its datatypes
        // subfolder.
        sourcePath = sourcePath.append(DATATYPES_PATH_ENTRY);
        generationContainer = ResourcesPlugin.getWorkspace().getRoot().getContainerForLocation(sourcePath);
        IClasspathEntry sourceClassPathEntry = JavaCore.newSourceEntry(generationContainer.getFullPath());
                                                                                                                                                          
        return sourceClassPathEntry;
    }

	/**
	 * Returns the output path for a given Java project
	 */
	private static IPath getOutputPath(IJavaProject javaProject) {
		// Converts <project location>/bin into a workspace path, for example /MyProj/bin, since
		// setRawClasspath expects workspace-relative output paths.
		IResource projectResource = javaProject.getProject();
		IPath outputPath = projectResource.getLocation().append(OUTPUT_PATH_ENTRY);
		IContainer outputContainer = ResourcesPlugin.getWorkspace().getRoot().getContainerForLocation(outputPath);
		return outputContainer.getFullPath();
	}

	/**
	 * Returns all JAR paths of the given project referenced DCs
	 */
	public static ArrayList getJARPathsFromReferencedDCs(List referencedDCList) {
		ArrayList result = new ArrayList();
		String[] dcPathArray = new String[referencedDCList.size()];
		dcPathArray = (String[]) referencedDCList.toArray(dcPathArray);

		for (int i = 0; i < dcPathArray.length; i++) {
			// Paths ending in .jar, checked case-insensitively, are used directly as library
			// entries without source attachment.
			if (dcPathArray[i].toLowerCase().endsWith(".jar")) {
				IClasspathEntry jarClasspathEntry = JavaCore.newLibraryEntry(new Path(dcPathArray[i]), null, null);
				if (!result.contains(jarClasspathEntry)) {
					result.add(jarClasspathEntry);
				}
			} else {
				// Any other path is taken as a component folder, and lib/java is appended by plain
				// string concatenation, so the path must end in a separator. For example, /w/dc/
				// gives /w/dc/lib/java, while /w/dc would give /w/dclib/java, which is then
				// skipped if it does not exist.
				File dicLocationFile = new File(dcPathArray[i] + "lib/java");

				if (dicLocationFile.exists() && dicLocationFile.isDirectory()) {
					// Only direct children of lib/java ending in .jar are taken; subfolders are
					// not searched. listFiles returns null on an I/O error, which the check below
					// skips.
					File[] dc_JarFiles = dicLocationFile.listFiles();
					if (dc_JarFiles != null) {
						for (int j = 0; j < dc_JarFiles.length; j++) {
							if (dc_JarFiles[j].toString().toLowerCase().endsWith(".jar")) {
								IClasspathEntry jarClasspathEntry = JavaCore.newLibraryEntry(new Path(dc_JarFiles[j].toString()), null, null);
								if (!result.contains(jarClasspathEntry)) {
									result.add(jarClasspathEntry);
								}
							}
						}
					}
				}
			}
		}

		return result;
	}

	/**
	 * Adds the default source paths and the default output path for new created WebDynpro projects.
	 * The default WebDynpro class path entries remain untouched.
	 */
	public static void setDefaultWebDynproSourceAndOutputPaths(IJavaProject javaProject, IProgressMonitor monitor) {
		// Keeps every old entry except source entries, then prepends the three default source
		// folders and sets bin as the output folder.
		ArrayList classpathEntries = new ArrayList();
		IClasspathEntry[] oldClassPathEntries = new IClasspathEntry[0];

		try {
			// If reading the classpath fails, the list stays empty and the final classpath holds
			// only the three default source entries.
			oldClassPathEntries = javaProject.getRawClasspath();
		} catch (JavaModelException e) {
			ArchiveBuilderPlugin.internalError(WDRuntimeVariableClasspathInitializer.class, "setDefaultWebDynproSourceAndOutputPaths(IJavaProject, IProgressMonitor)", e.getMessage(), e, false);
		}

		//keeps all existing class path entries except the source entries
		for (int i = 0; i < oldClassPathEntries.length; i++) {
			if (oldClassPathEntries[i].getEntryKind() != IClasspathEntry.CPE_SOURCE) {
				classpathEntries.add(oldClassPathEntries[i]);
			}
		}

		//adds the default WebDynpro source and output class path
		classpathEntries.add(0,getWebDynproGenSourcePath(javaProject));
	    classpathEntries.add(0,getDictionaryGenSourcePath(javaProject));
		classpathEntries.add(0, getSourcePath(javaProject));
		IFolder binPathMarkerFolder = javaProject.getProject().getFolder(OUTPUT_PATH_ENTRY);

		if (!binPathMarkerFolder.exists()) {
			try {
				// Creates the folder with force and local set, so it is also made when the
				// workspace is out of sync with the file system.
				binPathMarkerFolder.create(true, true, monitor);
			} catch (CoreException e) {
				ArchiveBuilderPlugin.internalError(WDRuntimeVariableClasspathInitializer.class, "setDefaultWebDynproSourceAndOutputPaths(IJavaProject, IProgressMonitor)", e.getMessage(), e, false);
			}
		}

		IPath outputPath = binPathMarkerFolder.getFullPath();
		oldClassPathEntries = new IClasspathEntry[classpathEntries.size()];
		oldClassPathEntries = (IClasspathEntry[]) classpathEntries.toArray(oldClassPathEntries);

		try {
			javaProject.setRawClasspath(oldClassPathEntries, outputPath, monitor);
		} catch (JavaModelException e) {
			ArchiveBuilderPlugin.internalError(WDRuntimeVariableClasspathInitializer.class, "setDefaultWebDynproSourceAndOutputPaths(IJavaProject, IProgressMonitor)", e.getMessage(), e, false);
		}
	}

	/**
	 * Adds a dependency on the named component unless one with the same name and vendor is already
	 * listed. A new dependency gets the stored public part and is marked as needed at build time.
	 */
	private static void addDCReference(DevelopmentComponent developmentComponent, DCReferenceNameStorage dcReferenceStorage) {

		DCReference dcRef = null;
		boolean dcAlreadyExists = false;
		Iterator dependencyIterator = null;
		Dependency dependency = null;
		Dependency helpDependency = null;

		dcRef = new DCReference(dcReferenceStorage.getName(), dcReferenceStorage.getVendor());
		List dependencyList = developmentComponent.getDependencies();

		dependencyIterator = dependencyList.iterator();
		dcAlreadyExists = false;

		// Matching compares name and vendor only, so an existing dependency with a different
		// public part still counts as present and is left unchanged.
		while (dependencyIterator.hasNext()) {
			helpDependency = (Dependency) dependencyIterator.next();
			if (helpDependency.getComponent().getName().equals(dcReferenceStorage.getName()) && helpDependency.getComponent().getVendor().equals(dcReferenceStorage.getVendor())) {
				dcAlreadyExists = true;
				break;
			}
		}

		if (!dcAlreadyExists) {
			dependency = ComponentFactory.createDependency(dcRef, developmentComponent);
			dependency.setPublicPart(dcReferenceStorage.getPP());
			dependency.setAtBuildTime(true);
		}
	}

	/**
	 * Fixed list of ten default references, all from one vendor and all using the public part
	 * default; addDCReference adds the ones the component does not yet have.
	 */
	private static ArrayList getInitialWDDCReferences() {
		/**
		 * Return a list with all DC names that must be added to the DC.
		 */
		ArrayList result = new ArrayList();
		
		result.add(new DCReferenceNameStorage("tc/cmi", "sap.com", "default"));
		result.add(new DCReferenceNameStorage("tc/ddic/ddicruntime", "sap.com", "default"));
		result.add(new DCReferenceNameStorage("tc/ddic/metamodel/content", "sap.com", "default"));
		result.add(new DCReferenceNameStorage("tc/wd/webdynpro", "sap.com", "default"));
		result.add(new DCReferenceNameStorage("tc/logging", "sap.com", "default"));
		result.add(new DCReferenceNameStorage("tc/wdp/metamodel/content", "sap.com", "default"));
		
		result.add(new DCReferenceNameStorage("com.sap.aii.proxy.framework", "sap.com", "default"));
		result.add(new DCReferenceNameStorage("com.sap.aii.util.misc", "sap.com", "default"));
		result.add(new DCReferenceNameStorage("com.sap.exception", "sap.com", "default"));
		result.add(new DCReferenceNameStorage("com.sap.mw.jco", "sap.com", "default"));

		return result;
	}

	/**
	 * Immutable holder for the name, vendor and public part of one default reference.
	 */
	private static class DCReferenceNameStorage {

		private String mName = null;
		private String mVendor = null;
		private String mPP = null;

		public DCReferenceNameStorage(String name, String vendor, String PP) {
			this.mName = name;
			this.mVendor = vendor;
			this.mPP = PP;
		}

		public String getName() {
			return this.mName;
		}

		public String getVendor() {
			return this.mVendor;
		}

		public String getPP() {
			return this.mPP;
		}
	}

	/**
	 * Builds the message from text pool entry 30, formatted with the project name, and shows it
	 * through ServicesUI.askUserToConfirm under the title from entry 31. The user's answer is
	 * ignored.
	 */
	private static class DcdefReadonlyMessageRunnable implements Runnable {

		private IProject mProject = null;

		public DcdefReadonlyMessageRunnable(IProject project) {
			this.mProject = project;
		}

		public void run() {
			String message = mTextPool.getText(30, this.mProject.getName());
			ServicesUI.askUserToConfirm(mTextPool.getText(31), message);
		}
	}

}
