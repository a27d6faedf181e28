/*
 * Static helpers for J2EE projects. Module models are the project-nature objects, looked up
 * through nature and firstNature by the IDs in BasicConstants. Nature lists, build specs and raw
 * class paths are all changed the same way: the current array is read, filtered or extended, and
 * written back only when something changed. Facet install actions combine a facet ID, a version
 * string built from a two-digit number, and a data model holding folder settings. The XML helpers
 * parse a file into a DOM, match elements by attribute value, and write the document back with
 * indentation.
 */
package com.sap.ide.j2ee.util.project;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetProjectCreationDataModelProperties;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.datamodel.FacetInstallDataModelProvider;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualReference;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.sap.ide.j2ee.adapter.client.IAppClientProject;
import com.sap.ide.j2ee.adapter.core.IJ2EEProject;
import com.sap.ide.j2ee.adapter.core.J2EECorePlugin;
import com.sap.ide.j2ee.adapter.ear.IEarProject;
import com.sap.ide.j2ee.adapter.ejb.IEjbProject;
import com.sap.ide.j2ee.adapter.ext.cmpejb.ISapEjbCmpProject;
import com.sap.ide.j2ee.adapter.ext.core.archive.IArchiveProject;
import com.sap.ide.j2ee.adapter.ext.ear.ISapEarProject;
import com.sap.ide.j2ee.adapter.ext.ejb.ISapEjbProject;
import com.sap.ide.j2ee.adapter.ext.web.ISapWebProject;
import com.sap.ide.j2ee.adapter.ra.IConnectorProject;
import com.sap.ide.j2ee.adapter.web.IJspServlet;
import com.sap.ide.j2ee.adapter.web.IServlet;
import com.sap.ide.j2ee.adapter.web.ISourceServlet;
import com.sap.ide.j2ee.adapter.web.IWebApp;
import com.sap.ide.j2ee.adapter.web.IWebProject;
import com.sap.ide.j2ee.util.core.BasicConstants;

/**
 * Helpers on J2EE projects: their model (given by the project natures of the module kinds),
 * natures, builders, class path and descriptor files.
 */
public class ProjectUtil {

	/**
	 * Plug-in ID placed on every Status this class creates.
	 */
	private static final String ID = "com.sap.ide.j2ee.util";

	/**
	 * Gives null instead of throwing when the project is closed, missing, or lacks the nature;
	 * isAccessible is checked first because hasNature throws on a project that is not open.
	 */
	private static Object nature(IProject project, String natureId) throws CoreException {
		return project.isAccessible() && project.hasNature(natureId) ? project.getNature(natureId) : null;
	}

	/**
	 * Each typed getter casts the nature object, and a null from nature passes through the cast as
	 * null.
	 */
	public static IEarProject getEarProject(IProject project) throws CoreException {
		return (IEarProject) nature(project, BasicConstants.NATURE.EAR);
	}

	public static IEjbProject getEjbProject(IProject project) throws CoreException {
		return (IEjbProject) nature(project, BasicConstants.NATURE.EJB);
	}

	public static IWebProject getWebProject(IProject project) throws CoreException {
		return (IWebProject) nature(project, BasicConstants.NATURE.WEB);
	}

	public static IAppClientProject getAppClientProject(IProject project) throws CoreException {
		return (IAppClientProject) nature(project, BasicConstants.NATURE.CLIENT);
	}

	public static IConnectorProject getConnectorProject(IProject project) throws CoreException {
		return (IConnectorProject) nature(project, BasicConstants.NATURE.RA);
	}

	public static ISapEarProject getSapEarProject(IProject project) throws CoreException {
		return (ISapEarProject) nature(project, BasicConstants.NATURE.EAR_EXT);
	}

	/**
	 * Goes through the underlying project, so an EAR model whose project lacks the extension
	 * nature gives null.
	 */
	public static ISapEarProject getSapEarProject(IEarProject earProject) throws CoreException {
		return getSapEarProject(earProject.getProject());
	}

	public static ISapEjbProject getSapEjbProject(IProject project) throws CoreException {
		return (ISapEjbProject) nature(project, BasicConstants.NATURE.EJB_EXT);
	}

	public static ISapEjbCmpProject getSapCmpEjbProject(IProject project) throws CoreException {
		return (ISapEjbCmpProject) nature(project, BasicConstants.NATURE.EJB_CMP_EXT);
	}

	public static ISapWebProject getSapWebProject(IProject project) throws CoreException {
		return (ISapWebProject) nature(project, BasicConstants.NATURE.WEB_EXT);
	}

	/**
	 * The J2EE model of the project, whatever its module kind, or null.
	 */
	public static IJ2EEProject getJEEProject(IProject project) throws CoreException {
		// The natures are tried in this order and the first that yields an IJ2EEProject wins, so a
		// project carrying both the EAR and EJB natures reports its EAR model.
		return (IJ2EEProject) firstNature(project, new String[] { BasicConstants.NATURE.EAR, BasicConstants.NATURE.EJB,
				BasicConstants.NATURE.WEB, BasicConstants.NATURE.CLIENT, BasicConstants.NATURE.RA }, IJ2EEProject.class);
	}

	/**
	 * The J2EE model of the Java project, or null (also when its natures cannot be read).
	 */
	public static IJ2EEProject getJEEProject(IJavaProject project) {
		try {
			// Any CoreException raised while reading the natures becomes null here instead of
			// propagating.
			return getJEEProject(project.getProject());
		} catch (CoreException e) {
			return null;
		}
	}

	/**
	 * The archive settings (name, extension, location) of the project, kept by the extension
	 * nature of its module kind, or null.
	 */
	public static IArchiveProject getArchiveProject(IProject project) throws CoreException {
		// Only the extension natures are asked, so a project that has just the base nature of its
		// kind gives null.
		return (IArchiveProject) firstNature(project, new String[] { BasicConstants.NATURE.EAR_EXT, BasicConstants.NATURE.EJB_EXT,
				BasicConstants.NATURE.WEB_EXT, BasicConstants.NATURE.CLIENT_EXT, BasicConstants.NATURE.RA_EXT }, IArchiveProject.class);
	}

	/**
	 * The model of the first of the natures that the project has and that is of the type.
	 */
	private static Object firstNature(IProject project, String[] natureIds, Class type) throws CoreException {
		for (int i = 0; i < natureIds.length; i++) {
			Object model = nature(project, natureIds[i]);
			// isInstance is false for null, so a missing nature moves on to the next ID, and a
			// nature object of the wrong type is skipped rather than cast.
			if (type.isInstance(model)) {
				return model;
			}
		}
		return null;
	}

	public static IArchiveProject getArchiveProject(IJ2EEProject project) throws CoreException {
		return getArchiveProject(project.getProject());
	}

	/**
	 * JavaCore.create only makes a handle; the project need not have the Java nature.
	 */
	public static IJavaProject getJavaProject(IProject project) {
		return JavaCore.create(project);
	}

	public static IJavaProject getJavaProject(IJ2EEProject project) {
		return JavaCore.create(project.getProject());
	}

	public static IJavaProject getJavaProject(IWebApp webApp) {
		return JavaCore.create(webApp.getWebProject().getProject());
	}

	public static IJavaProject[] getJavaProjects() throws JavaModelException {
		return JavaCore.create(ResourcesPlugin.getWorkspace().getRoot()).getJavaProjects();
	}

	/**
	 * Adds the natures that the project lacks.
	 */
	public static void updateProjectNatures(IProject project, String[] natureIds, IProgressMonitor monitor) throws CoreException {
		IProjectDescription description = project.getDescription();
		// LinkedHashSet keeps the existing order and drops duplicates, and addAll returns true
		// only if a new ID went in, so an unchanged description is never written. Example: {a,b}
		// plus {b,c} gives {a,b,c}.
		Set natures = new LinkedHashSet(Arrays.asList(description.getNatureIds()));
		if (natures.addAll(Arrays.asList(natureIds))) {
			description.setNatureIds((String[]) natures.toArray(new String[natures.size()]));
			project.setDescription(description, monitor);
		}
	}

	public static void updateProjectNatures(IProject project, String natureId, IProgressMonitor monitor) throws CoreException {
		updateProjectNatures(project, new String[] { natureId }, monitor);
	}

	public static void removeNature(IProject project, String natureId) throws CoreException {
		IProjectDescription description = project.getDescription();
		List natures = new ArrayList(Arrays.asList(description.getNatureIds()));
		// remove drops the first occurrence and reports whether anything changed, so nothing is
		// written when the nature was absent; unlike updateProjectNatures, no monitor is passed.
		if (natures.remove(natureId)) {
			description.setNatureIds((String[]) natures.toArray(new String[natures.size()]));
			project.setDescription(description, null);
		}
	}

	/**
	 * Adds the builder to the project's build specification unless it is there.
	 */
	public static void addBuilderToProject(String builderId, IProject project) throws CoreException {
		IProjectDescription description = project.getDescription();
		ICommand[] commands = description.getBuildSpec();
		// Builder names are compared for equality, so a builder is never added twice; a new
		// builder goes last in the build spec and therefore runs after the existing ones.
		for (int i = 0; i < commands.length; i++) {
			if (builderId.equals(commands[i].getBuilderName())) {
				return;
			}
		}
		ICommand command = description.newCommand();
		command.setBuilderName(builderId);
		ICommand[] newCommands = new ICommand[commands.length + 1];
		System.arraycopy(commands, 0, newCommands, 0, commands.length);
		newCommands[commands.length] = command;
		description.setBuildSpec(newCommands);
		project.setDescription(description, null);
	}

	/**
	 * The marker is placed on the project itself; severity takes one of the IMarker.SEVERITY
	 * values.
	 */
	public static IMarker createMarker(IProject project, String type, String message, int severity) throws CoreException {
		IMarker marker = project.createMarker(type);
		marker.setAttribute(IMarker.MESSAGE, message);
		marker.setAttribute(IMarker.SEVERITY, severity);
		return marker;
	}

	/**
	 * Removes the class path entries of that kind and path.
	 */
	public static void removeClassPathEntry(IProject project, int kind, IPath path) throws JavaModelException {
		IJavaProject javaProject = JavaCore.create(project);
		IClasspathEntry[] entries = javaProject.getRawClasspath();
		List kept = new ArrayList();
		for (int i = 0; i < entries.length; i++) {
			// An entry is dropped only when both its kind and its path match; the class path is
			// written only if at least one entry was removed.
			if (entries[i].getEntryKind() != kind || !entries[i].getPath().equals(path)) {
				kept.add(entries[i]);
			}
		}
		if (kept.size() != entries.length) {
			javaProject.setRawClasspath((IClasspathEntry[]) kept.toArray(new IClasspathEntry[kept.size()]), null);
		}
	}

	/**
	 * The jars and class folders that the project's class path names directly (libraries and
	 * variables, not containers).
	 */
	public static File[] getReferencedLibsForBuild(IJavaProject project) {
		try {
			List entries = new ArrayList();
			IClasspathEntry[] raw = project.getRawClasspath();
			for (int i = 0; i < raw.length; i++) {
				// Library and variable entries are resolved one at a time, so a variable becomes
				// its library entry, and containers are left out; a variable that cannot be
				// resolved gives null, which the collector skips.
				if (raw[i].getEntryKind() == IClasspathEntry.CPE_LIBRARY || raw[i].getEntryKind() == IClasspathEntry.CPE_VARIABLE) {
					entries.add(JavaCore.getResolvedClasspathEntry(raw[i]));
				}
			}
			return collectReferencedLibsFromClasspath(project, (IClasspathEntry[]) entries.toArray(new IClasspathEntry[entries.size()]));
		} catch (JavaModelException e) {
			// A class path that cannot be read gives an empty array, not an error.
			return new File[0];
		}
	}

	/**
	 * The files of the library entries among the given ones (a workspace path becomes the
	 * resource's location).
	 */
	public static File[] collectReferencedLibsFromClasspath(IJavaProject project, IClasspathEntry[] entries) {
		List files = new ArrayList();
		// A null array and null entries are tolerated; only library entries count, so an
		// unresolved variable entry passed in is skipped.
		for (int i = 0; entries != null && i < entries.length; i++) {
			if (entries[i] == null || entries[i].getEntryKind() != IClasspathEntry.CPE_LIBRARY) {
				continue;
			}
			IPath path = entries[i].getPath();
			IResource resource = ResourcesPlugin.getWorkspace().getRoot().findMember(path);
			// A path that names a workspace resource is mapped to that resource's file-system
			// location; any other path is taken as a file path as it is. Example: /proj/lib/a.jar
			// becomes its location on disk, while C:/libs/b.jar is used unchanged.
			File file = resource != null && resource.getLocation() != null ? resource.getLocation().toFile() : path.toFile();
			// Files that do not exist are dropped without notice.
			if (file.exists()) {
				files.add(file);
			}
		}
		return (File[]) files.toArray(new File[files.size()]);
	}

	/**
	 * Adds the Java projects that the project's class path names, and theirs in turn.
	 */
	public static void getReferencedProjectsForBuild(IJavaProject project, Set projects) {
		// Always recursive; the set both collects the results and stops cycles.
		getReferencedProjectsFromClasspath(project, projects, true);
	}

	/**
	 * Adds the Java projects that the project's class path names; with recursive also the ones
	 * that they name.
	 */
	public static void getReferencedProjectsFromClasspath(IJavaProject project, Set projects, boolean recursive) {
		try {
			IClasspathEntry[] raw = project.getRawClasspath();
			for (int i = 0; i < raw.length; i++) {
				if (raw[i].getEntryKind() == IClasspathEntry.CPE_PROJECT) {
					// The project is found by the last segment of the entry path, which is its
					// name.
					IProject referenced = ResourcesPlugin.getWorkspace().getRoot().getProject(raw[i].getPath().lastSegment());
					IJavaProject javaProject = JavaCore.create(referenced);
					// add returns false for a project that is already collected, which ends the
					// recursion on cycles such as A to B to A; inaccessible projects are neither
					// added nor followed.
					if (referenced.isAccessible() && projects.add(javaProject) && recursive) {
						getReferencedProjectsFromClasspath(javaProject, projects, true);
					}
				}
			}
		} catch (JavaModelException e) {
			// a project without class path references nothing
		}
	}

	/**
	 * The SAP facet that goes with a J2EE module facet version ("jst.ejb" 3.0 gives
	 * "jst.ext.ejb" 3.0).
	 */
	public static IProjectFacetVersion getCorrespondingSapFacetVersion(IProjectFacetVersion facetVersion) {
		// Everything after the first dot is kept: "jst.web" gives "jst.ext.web" and
		// "jst.appclient" gives "jst.ext.appclient"; an ID without a dot has indexOf -1, so
		// substring(0) keeps it whole.
		String id = facetVersion.getProjectFacet().getId();
		String sapId = "jst.ext." + id.substring(id.indexOf('.') + 1);
		// The version string is reused as it is, so the SAP facet must define that same version.
		return ProjectFacetsManager.getProjectFacet(sapId).getVersion(facetVersion.getVersionString());
	}

	/**
	 * Removes the enterprise application's component reference to the module project.
	 */
	public static void removeProjectReference(IEarProject earProject, IProject module, IProgressMonitor monitor) {
		IVirtualComponent ear = ComponentCore.createComponent(earProject.getProject());
		IVirtualReference[] references = ear.getReferences();
		List kept = new ArrayList();
		for (int i = 0; i < references.length; i++) {
			// Every reference to a component of that project is dropped, whatever its archive
			// name; the references are rewritten only if one was removed.
			if (!module.equals(references[i].getReferencedComponent().getProject())) {
				kept.add(references[i]);
			}
		}
		if (kept.size() != references.length) {
			ear.setReferences((IVirtualReference[]) kept.toArray(new IVirtualReference[kept.size()]));
		}
	}

	/**
	 * Writes the XML file transformed by the style sheet into result.
	 */
	public static void transformXMLs(File xml, File result, File xsl) throws TransformerException {
		// A new factory and transformer are made on every call, so the style sheet is compiled
		// each time.
		TransformerFactory.newInstance().newTransformer(new StreamSource(xsl)).transform(new StreamSource(xml), new StreamResult(result));
	}

	/** The facet version string of a version number (25 gives "2.5", 50 gives "5.0"). */
	private static String version(int version) {
		// Integer division and remainder split the two digits: 14 gives "1.4" and 30 gives "3.0".
		// A three-digit number such as 100 gives "10.0", so the input is expected to have two
		// digits.
		return version / 10 + "." + version % 10;
	}

	/**
	 * The facet version is looked up by its string; config may be null, as it is for the SAP
	 * extension facets below.
	 */
	private static IFacetedProject.Action install(String facetId, String version, IDataModel config) {
		return new IFacetedProject.Action(IFacetedProject.Action.Type.INSTALL,
				ProjectFacetsManager.getProjectFacet(facetId).getVersion(version), config);
	}

	/** The action that installs a J2EE module facet with its content in the folder. */
	private static IFacetedProject.Action installModule(String facetId, String folder, int version) {
		String facetVersion = version(version);
		// The provider is told which property names it carries, and the folder is then set under
		// that same CONFIG_FOLDER key.
		IDataModel config = DataModelFactory.createDataModel(new FacetInstallDataModelProvider(facetId, facetVersion, CONFIG_FOLDER));
		config.setStringProperty(CONFIG_FOLDER, folder);
		return install(facetId, facetVersion, config);
	}

	/**
	 * Declared after its first use, which works because a static final String initialized by a
	 * literal is a compile-time constant.
	 */
	private static final String CONFIG_FOLDER = "IJ2EEModuleFacetInstallDataModelProperties.CONFIG_FOLDER";

	/** The action that installs the Java facet (its default version) with the source folder. */
	public static IFacetedProject.Action setupJavaInstallAction(String sourceFolder) {
		String source = "IJavaFacetInstallDataModelProperties.SOURCE_FOLDER_NAME";
		// Takes the Java facet's default version instead of a version given by the caller.
		String facetVersion = ProjectFacetsManager.getProjectFacet("java").getDefaultVersion().getVersionString();
		IDataModel config = DataModelFactory.createDataModel(new FacetInstallDataModelProvider("java", facetVersion, source));
		config.setStringProperty(source, sourceFolder);
		return install("java", facetVersion, config);
	}

	public static IFacetedProject.Action setupWebInstallAction(String contentFolder, int version) {
		return installModule("jst.web", contentFolder, version);
	}

	public static IFacetedProject.Action setupEjbInstallAction(String contentFolder, int version) {
		return installModule("jst.ejb", contentFolder, version);
	}

	public static IFacetedProject.Action setupAppClientInstallAction(String contentFolder, int version) {
		return installModule("jst.appclient", contentFolder, version);
	}

	/** The action that installs the EAR facet with its content in the folder and the modules it references. */
	public static IFacetedProject.Action setupEarInstallAction(String contentFolder, int version, List modules) {
		String modulesProperty = "IEarFacetInstallDataModelProperties.J2EE_PROJECTS_LIST";
		IDataModel config = DataModelFactory.createDataModel(new FacetInstallDataModelProvider("jst.ear", version(version), CONFIG_FOLDER, modulesProperty));
		config.setStringProperty(CONFIG_FOLDER, contentFolder);
		// The module list is stored as an object property, exactly as given.
		config.setProperty(modulesProperty, modules);
		return install("jst.ear", version(version), config);
	}

	public static IFacetedProject.Action setupSAPWebInstallAction(int version) {
		// The SAP extension facets get no configuration, only a version.
		return install("jst.ext.web", version(version), null);
	}

	public static IFacetedProject.Action setupSAPEjbInstallAction(int version) {
		return install("jst.ext.ejb", version(version), null);
	}

	public static IFacetedProject.Action setupSAPEarInstallAction(int version) {
		return install("jst.ext.ear", version(version), null);
	}

	public static IFacetedProject.Action setupSAPAppClientInstallAction(int version) {
		return install("jst.ext.appclient", version(version), null);
	}

	/**
	 * Removes the class path containers of J2EE 1.4 modules (web application libraries, module
	 * dependencies); the facets of the new version bring their own.
	 */
	public static void removeOld14ClassPathEntries(IProject project) throws JavaModelException {
		// Both containers are removed by exact path; a project without them is left untouched,
		// since removeClassPathEntry writes only when something changes.
		removeClassPathEntry(project, IClasspathEntry.CPE_CONTAINER, new Path("org.eclipse.jst.j2ee.internal.web.container"));
		removeClassPathEntry(project, IClasspathEntry.CPE_CONTAINER, new Path("org.eclipse.jst.j2ee.internal.module.container"));
	}

	/**
	 * Removes the class path containers and variables that no longer resolve.
	 */
	public static void removeOldClassPathEntries(IProject project) throws JavaModelException {
		IJavaProject javaProject = JavaCore.create(project);
		IClasspathEntry[] entries = javaProject.getRawClasspath();
		List kept = new ArrayList();
		for (int i = 0; i < entries.length; i++) {
			int kind = entries[i].getEntryKind();
			// A container counts as unresolved when no container is found for its path in this
			// project, and a variable when its path has no resolved value; library, source and
			// project entries are always kept.
			boolean unresolved = kind == IClasspathEntry.CPE_CONTAINER && JavaCore.getClasspathContainer(entries[i].getPath(), javaProject) == null
					|| kind == IClasspathEntry.CPE_VARIABLE && JavaCore.getResolvedVariablePath(entries[i].getPath()) == null;
			if (!unresolved) {
				kept.add(entries[i]);
			}
		}
		if (kept.size() != entries.length) {
			javaProject.setRawClasspath((IClasspathEntry[]) kept.toArray(new IClasspathEntry[kept.size()]), null);
		}
	}

	/**
	 * Deletes the project's record of its installed facets.
	 */
	public static void deleteFacetsMetadata(IProject project, IProgressMonitor monitor) throws CoreException {
		// This is the settings file in which the faceted-project framework records the installed
		// facets.
		IFile facets = project.getFile(".settings/org.eclipse.wst.common.project.facet.core.xml");
		if (facets.exists()) {
			facets.delete(true, monitor);
		}
	}

	/**
	 * The action that installs the JSF facet of that version.
	 */
	public static IFacetedProject.Action setupJsfInstallAction(String version) {
		// Unlike the module helpers, this takes the version as a string and sets no properties.
		IDataModel config = DataModelFactory.createDataModel(new FacetInstallDataModelProvider("jst.jsf", version));
		return new IFacetedProject.Action(IFacetedProject.Action.Type.INSTALL,
				ProjectFacetsManager.getProjectFacet("jst.jsf").getVersion(version), config);
	}

	/**
	 * The action that installs the JPA facet of that version, telling it whether to create an
	 * orm.xml and whether to find the annotated classes itself.
	 */
	public static IFacetedProject.Action setupJpaInstallAction(String version, boolean createOrmXml, boolean discoverAnnotatedClasses) {
		String orm = "JpaFacetDataModelProperties.CREATE_ORM_XML";
		String discover = "JpaFacetInstallDataModelProperties.DISCOVER_ANNOTATED_CLASSES";
		// Both booleans are registered as properties of the provider and then set right away.
		IDataModel config = DataModelFactory.createDataModel(new FacetInstallDataModelProvider("jpt.jpa", version, orm, discover));
		config.setBooleanProperty(orm, createOrmXml);
		config.setBooleanProperty(discover, discoverAnnotatedClasses);
		return new IFacetedProject.Action(IFacetedProject.Action.Type.INSTALL,
				ProjectFacetsManager.getProjectFacet("jpt.jpa").getVersion(version), config);
	}

	/**
	 * Whether the XML file holds an element of that name whose attribute has the value.
	 */
	public static boolean hasXmlEntry(String value, File xml, String element, String attribute) throws CoreException {
		// The whole file is parsed on every call; an unreadable file raises a CoreException
		// instead of giving false.
		return !entries(read(xml), value, element, attribute).isEmpty();
	}

	/**
	 * Removes the elements of that name whose attribute has the value from the XML file.
	 */
	public static void removeXmlEntry(String value, File xml, String element, String attribute) throws CoreException {
		Document doc = read(xml);
		List found = entries(doc, value, element, attribute);
		// Matches are collected into a list first, because getElementsByTagName returns a live
		// list that would shift while elements are being removed.
		for (int i = 0; i < found.size(); i++) {
			Element e = (Element) found.get(i);
			e.getParentNode().removeChild(e);
		}
		// The file is rewritten only when something was removed, so a call that matches nothing
		// leaves its formatting untouched.
		if (!found.isEmpty()) {
			write(doc, xml);
		}
	}

	private static List entries(Document doc, String value, String element, String attribute) {
		List found = new ArrayList();
		// Matches elements at any depth by their tag name, ignoring namespaces.
		NodeList list = doc.getElementsByTagName(element);
		for (int i = 0; i < list.getLength(); i++) {
			// The attribute value is compared exactly, case included, and value must not be null.
			if (value.equals(((Element) list.item(i)).getAttribute(attribute))) {
				found.add(list.item(i));
			}
		}
		return found;
	}

	private static Document read(File xml) throws CoreException {
		try {
			// The parser is not namespace-aware, so element names are matched with their prefixes
			// as written in the file.
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(xml);
		} catch (Exception e) {
			throw new CoreException(new Status(IStatus.ERROR, ID, "Cannot read " + xml, e));
		}
	}

	private static void write(Document doc, File xml) throws CoreException {
		try {
			Transformer t = TransformerFactory.newInstance().newTransformer();
			// Indented output replaces the whole content of the file.
			t.setOutputProperty(OutputKeys.INDENT, "yes");
			t.transform(new DOMSource(doc), new StreamResult(xml));
		} catch (Exception e) {
			throw new CoreException(new Status(IStatus.ERROR, ID, "Cannot write " + xml, e));
		}
	}

	/**
	 * Writes a new XML file at the project path that holds the root element the schema of that
	 * name (from the J2EE model's plug-in) declares first.
	 */
	public static IFile generateXmlOutOfXsd(IProject project, String xsd, IPath path) throws CoreException {
		// The bundle's /sapj2ee folder is searched first, and /j2ee only when the schema is not
		// found there.
		URL url = FileLocator.find(J2EECorePlugin.getDefault().getBundle(), new Path("/sapj2ee").append(xsd), null);
		if (url == null) {
			url = FileLocator.find(J2EECorePlugin.getDefault().getBundle(), new Path("/j2ee").append(xsd), null);
		}
		if (url == null) {
			throw new CoreException(new Status(IStatus.ERROR, ID, "Schema not found: " + xsd));
		}
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			InputStream in = url.openStream();
			Document schema;
			try {
				schema = factory.newDocumentBuilder().parse(in);
			} finally {
				in.close();
			}
			// Only element declarations that are direct children of the schema root count, and the
			// loop stops at the first one, so nested local declarations are ignored. Example: a
			// schema declaring web-app and then servlet at top level gives a web-app root.
			NodeList elements = schema.getDocumentElement().getElementsByTagNameNS("http://www.w3.org/2001/XMLSchema", "element");
			Element root = null;
			for (int i = 0; root == null && i < elements.getLength(); i++) {
				if (elements.item(i).getParentNode() == schema.getDocumentElement()) {
					root = (Element) elements.item(i);
				}
			}
			if (root == null) {
				throw new CoreException(new Status(IStatus.ERROR, ID, "Schema declares no element: " + xsd));
			}
			Document doc = factory.newDocumentBuilder().newDocument();
			// Only an empty root element is written, with no namespace or attributes taken from
			// the schema.
			doc.appendChild(doc.createElement(root.getAttribute("name")));
			IFile file = project.getFile(path);
			// Missing parent folders are created first, because the file is written through
			// java.io at its file-system location rather than through the workspace.
			if (file.getParent() instanceof IFolder && !file.getParent().exists()) {
				com.sap.ide.j2ee.util.file.FileUtil.mkdirs((IFolder) file.getParent());
			}
			write(doc, file.getLocation().toFile());
			// The refresh makes the workspace see the file that was written outside its API.
			file.refreshLocal(IResource.DEPTH_ZERO, null);
			return file;
		} catch (CoreException e) {
			// CoreExceptions pass through unchanged, and everything else is wrapped with the path
			// and the schema name.
			throw e;
		} catch (Exception e) {
			throw new CoreException(new Status(IStatus.ERROR, ID, "Cannot generate " + path + " from " + xsd, e));
		}
	}

	/**
	 * The data model of the facet within a faceted project's creation data model.
	 */
	public static IDataModel getNestedFacetedDataModel(IDataModel dataModel, String facetId) {
		// The creation model maps each facet ID to that facet's install model; an ID that is not
		// in the map gives null.
		Map map = (Map) dataModel.getProperty(IFacetProjectCreationDataModelProperties.FACET_DM_MAP);
		return (IDataModel) map.get(facetId);
	}

	/**
	 * The version of the facet chosen in a faceted project's creation data model.
	 */
	public static IProjectFacetVersion getJeeProjectFacetVersion(IDataModel dataModel, String facetId) {
		// The facet must be in the creation model, because the nested model is used without a null
		// check.
		return (IProjectFacetVersion) getNestedFacetedDataModel(dataModel, facetId).getProperty("IFacetDataModelProperties.FACET_VERSION");
	}

	public static ISourceServlet[] toISourceServlet(IServlet[] servlets) {
		// The order is kept and servlets of the other kind are dropped; a null array gives an
		// empty result.
		List found = select(servlets, ISourceServlet.class);
		return (ISourceServlet[]) found.toArray(new ISourceServlet[found.size()]);
	}

	public static IJspServlet[] toIJspServlet(IServlet[] servlets) {
		List found = select(servlets, IJspServlet.class);
		return (IJspServlet[]) found.toArray(new IJspServlet[found.size()]);
	}

	private static List select(IServlet[] servlets, Class type) {
		List found = new ArrayList();
		// A null array is treated as empty, and a servlet that implements both interfaces appears
		// in both results.
		for (int i = 0; servlets != null && i < servlets.length; i++) {
			if (type.isInstance(servlets[i])) {
				found.add(servlets[i]);
			}
		}
		return found;
	}
}
