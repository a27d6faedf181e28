package com.sap.ide.j2ee.servicelayer.util;

import com.sap.ide.j2ee.adapter.client.IAppClientProject;
import com.sap.ide.j2ee.adapter.core.IDescriptorProject;
import com.sap.ide.j2ee.adapter.core.IJ2EEElement;
import com.sap.ide.j2ee.adapter.core.IJ2EEProject;
import com.sap.ide.j2ee.adapter.core.J2EEException;
import com.sap.ide.j2ee.adapter.core.impl.J2EEStatus;
import com.sap.ide.j2ee.adapter.ear.IEarProject;
import com.sap.ide.j2ee.adapter.ejb.IAccessibleBean;
import com.sap.ide.j2ee.adapter.ejb.IEjbProject;
import com.sap.ide.j2ee.adapter.ejb.IEnterpriseBean;
import com.sap.ide.j2ee.adapter.ext.cmpejb.ISapEjbCmpProject;
import com.sap.ide.j2ee.adapter.ext.ear.ISapEarProject;
import com.sap.ide.j2ee.adapter.ext.ejb.ISapEjbProject;
import com.sap.ide.j2ee.adapter.ext.web.ISapWebProject;
import com.sap.ide.j2ee.adapter.ra.IConnectorProject;
import com.sap.ide.j2ee.adapter.web.IClientWebElement;
import com.sap.ide.j2ee.adapter.web.IHtml;
import com.sap.ide.j2ee.adapter.web.IJspServlet;
import com.sap.ide.j2ee.adapter.web.IListener;
import com.sap.ide.j2ee.adapter.web.IServlet;
import com.sap.ide.j2ee.adapter.web.ISourceServlet;
import com.sap.ide.j2ee.adapter.web.ISourceWebElement;
import com.sap.ide.j2ee.adapter.web.IWebApp;
import com.sap.ide.j2ee.adapter.web.IWebArtifact;
import com.sap.ide.j2ee.adapter.web.IWebProject;
import com.sap.ide.j2ee.servicelayer.creation.project.IAppClientModuleProjectCreation;
import com.sap.ide.j2ee.servicelayer.creation.project.IEarProjectCreation;
import com.sap.ide.j2ee.servicelayer.creation.project.IEjbModuleProjectCreation;
import com.sap.ide.j2ee.servicelayer.creation.project.IWebModuleProjectCreation;
import com.sap.ide.j2ee.servicelayer.creation.project.J2eeProjectCreationFactory;
import com.sap.ide.j2ee.servicelayer.creation.project.internal.SapWebFacetProjectCreationDataModelProvider;
import com.sap.ide.j2ee.servicelayer.i18n.ServiceLayerMessages;
import com.sap.ide.j2ee.servicelayer.migration.MigrationUtils;
import com.sap.ide.j2ee.util.core.filter.IJ2eeProjectFilter;
import com.sap.ide.j2ee.util.project.ProjectUtil;
import com.tssap.util.caching.ICaching;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jst.j2ee.applicationclient.internal.creation.AppClientFacetProjectCreationDataModelProvider;
import org.eclipse.jst.j2ee.internal.ejb.project.operations.EjbFacetProjectCreationDataModelProvider;
import org.eclipse.jst.j2ee.internal.project.J2EEProjectUtilities;
import org.eclipse.jst.j2ee.internal.project.facet.EARFacetProjectCreationDataModelProvider;
import org.eclipse.jst.j2ee.internal.web.archive.operations.WebFacetProjectCreationDataModelProvider;
import org.eclipse.jst.j2ee.jca.project.facet.ConnectorFacetProjectCreationDataModelProvider;
import org.eclipse.jst.j2ee.model.IModelProvider;
import org.eclipse.jst.j2ee.model.ModelProviderManager;
import org.eclipse.jst.j2ee.project.facet.IJ2EEFacetConstants;
import org.eclipse.jst.javaee.application.Application;
import org.eclipse.jst.jee.application.ICommonApplication;
import org.eclipse.jst.jee.application.ICommonModule;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetProjectCreationDataModelProperties;
import org.eclipse.wst.common.componentcore.internal.ReferencedComponent;
import org.eclipse.wst.common.componentcore.internal.StructureEdit;
import org.eclipse.wst.common.componentcore.internal.WorkbenchComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualReference;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponent;
import org.eclipse.wst.common.project.facet.core.runtime.RuntimeManager;

public class J2eeProjectManager {

	public static final TracerI tracer = TracingManager.getTracer(J2eeProjectManager.class);
	/**
	 * Caching is on by default. When it is off, nothing is added to or removed from projectsCache,
	 * but reads still consult it.
	 */
	private static boolean caching = true;
	/**
	 * Maps an IProject to its wrapper object. It is created lazily by getProjectsCache, so always
	 * reach it through that method and never read this field directly.
	 */
	private static HashMap projectsCache = null;

	/**
	 * Disposes and removes caches.
	 */
	public static void clearCache() {

		// Each cached entry that implements ICaching is told to stop before the map is emptied.
		// Entries removed any other way would be left still caching.
		Collection valuesCollection = getProjectsCache().values();
		Iterator iter = valuesCollection.iterator();
		while (iter.hasNext()) {
			Object obj = iter.next();
			if (obj instanceof ICaching) {
				ICaching caching = (ICaching) obj;
				caching.stopCaching();
			}
		}
		getProjectsCache().clear();
	}

	/**
	 * Returns all IJ2EEProject instances in associated workspace.
	 * @return an array of IJ2EEProject objects with specifing project version
	 *         14
	 */
	public static IJ2EEProject[] getModuleProjects() {
		// The default version argument throughout this class is 14. Version 0 means "14 or 50",
		// and 50 selects version 50 only.
		return getModuleProjects(14);
	}

	/**
	 * Returns all IJ2EEProject instances in associated workspace with specifing
	 * project version.
	 * @param version specify the versions of the J2EE projects, see IJ2EEProject
	 * @return an array of IJ2EEProject objects
	 */
	public static IJ2EEProject[] getModuleProjects(int version) {

		IJ2EEProject[] ejbAssembly = getEjbModules(version);

		IJ2EEProject[] webAssembly = getWebModules(version);

		ArrayList list = new ArrayList();
		list.addAll(Arrays.asList(ejbAssembly));
		list.addAll(Arrays.asList(webAssembly));

		IJ2EEProject[] ret = new IJ2EEProject[list.size()];
		// Result order: EJB modules first, then Web modules. Application clients, connectors and
		// EARs are never included.
		return (IJ2EEProject[]) list.toArray(ret);
	}

	/**
	 * Returns all IJ2EEProject instances in associated workspace with all
	 * version.
	 * @return an array of IJ2EEProject objects
	 */
	public static IJ2EEProject[] getAllModuleProjects() {
		return getModuleProjects(0);
	}

	public static IJ2EEProject[] getModuleProjects50() {
		return getModuleProjects(50);
	}

	/**
	 * Returns all module IJ2EEProject instances which accepted by
	 * IJ2eeProjectFilter.
	 * @param filter the IJ2eeProjectFilter for selecting correct projects
	 * @return an array of IJ2EEProject objects
	 */
	public static IJ2EEProject[] getModuleProjects(IJ2eeProjectFilter filter) {

		return getFilteredProjects(filter, getModuleProjects());

	}

	/**
	 * Returns all module IJ2EEProject instances which accepted by
	 * IJ2eeProjectFilter with specify version.
	 * @param filter the IJ2eeProjectFilter for selecting correct projects
	 * @param version specify the versions of the J2EE projects, see IJ2EEProject
	 * @return an array of IJ2EEProject objects
	 */
	public static IJ2EEProject[] getModuleProjects(IJ2eeProjectFilter filter, int version) {

		return getFilteredProjects(filter, getModuleProjects(version));

	}

	/**
	 * Returns an IEarProject in associated workspace specified by name.
	 * @param name name of requaired ear project
	 * @return IEarProject object,might contain version 50 on return
	 */
	public static IEarProject getEarProject50(String name) {
		return getEarProject(name, 50);
	}

	/**
	 * Returns an IEarProject in associated workspace specified by name.
	 * @param name name of requaired ear project
	 * @return IEarProject object,might contain version 14 on return
	 */
	public static IEarProject getEarProject(String name) {
		return getEarProject(name, 14);
	}

	/**
	 * Returns an IEarProject in associated workspace specified by name with
	 * specify version.
	 * @param name name of requaired ear project
	 * @param version specify the versions of the J2EE projects, see IJ2EEProject.
	 * see IJ2EEProject
	 * @return IEarProject object
	 */
	public static IEarProject getEarProject(String name, int version) {

		// The project must be open and carry the EAR nature. Several projects can pass the name
		// filter, and the first one whose version or module version equals the requested version
		// is returned. A CoreException skips that project.
		IProject[] projects = getProjectsByFilter(new FilterOfNatureAndName("com.sap.ide.j2ee.adapter.ear.earNature", name));
		for (int i = 0; i < projects.length; i++) {
			if (projects[i] != null) {
				try {
					IEarProject earProject = ProjectUtil.getEarProject(projects[i]);
					int ver = earProject.getVersion();
					int moduleVer = earProject.getModuleVersion();
					if (ver == version || moduleVer == version) {
						return earProject;
					}
				}
				catch (CoreException e) {
					tracer.error("Not able to retrieve EarProject");
				}
			}
		}
		// Null means no open EAR project with this name matched the version.
		return null;
	}

	/**
	 * Returns all IEarProject instances in associated workspace with version 14.
	 * @return an array of IEarProject objects
	 */
	public static IEarProject[] getEarProjects() {
		return getEarProjects(14);
	}

	/**
	 * Returns all IEarProject instances in associated workspace with the
	 * specified version.if the version is 0 (unknown), all projects with
	 * version 14 or version 50 will be returned.
	 * @param version specify the versions of the J2EE projects,see IJ2EEProject.
	 * see IJ2EEProject
	 * @return an array of IEarProject objects with specifing project version
	 */

	protected static IEarProject[] getEarProjects(int version) {
		IProject[] projects = getProjectsByFilter(new FilterOfNature("com.sap.ide.j2ee.adapter.ear.earNature"));
		ArrayList earProjectList = new ArrayList();
		for (int i = 0; i < projects.length; i++) {
			try {
				IEarProject earProject = ProjectUtil.getEarProject(projects[i]);
				int ver = earProject.getVersion();
				int moduleVer = earProject.getModuleVersion();
				// A version of 0 accepts EAR version 50 or 14. Otherwise either the EAR version or
				// the module version may match. For example, asking for 14 also returns a project
				// whose module version is 14.
				if ((version == 0 && (ver == 50 || ver == 14))
						|| (ver == version) || (moduleVer == version)) {
					earProjectList.add(earProject);
				}
			}
			catch (CoreException e) {
				// A project whose EAR wrapper cannot be built is left out of the result, not
				// reported to the caller.
				tracer.warning("Not able to retrieve EarProject " + projects[i].getName());
			}
		}
		IEarProject[] result = new IEarProject[earProjectList.size()];
		earProjectList.toArray(result);
		return result;
	}

	/**
	 * Returns all v50 IEarProject instances in associated workspace
	 * @return an array of IEarProject object,include all projects with version50
	 */
	public static IEarProject[] getEarProjects50() {
		return getEarProjects(50);
	}

	/**
	 * Returns all IEarProject instances in associated workspace with all version
	 * @return an array of IEarProject objects
	 */
	public static IEarProject[] getAllEarProjects() {
		return getEarProjects(0);
	}

	/**
	 * Returns all IEarProject instances in associated workspace, which accepted
	 * by IJ2eeProjectFilter.
	 * @param filter the IJ2eeProjectFilter for selecting correct projects
	 * @return an array of IEarProject objects
	 */
	public static IEarProject[] getEarProjects(IJ2eeProjectFilter filter) {

		// This always filters the default version-14 EAR list. The copy into an IEarProject array
		// relies on every element being an IEarProject.
		IJ2EEProject[] filtered = getFilteredProjects(filter, getEarProjects());

		if (filtered.length > 0) {
			List list = Arrays.asList(filtered);
			IEarProject[] ret = new IEarProject[list.size()];
			return (IEarProject[]) list.toArray(ret);
		} else {
			return new IEarProject[0];
		}
	}

	/**
	 * Returns an IEjbProject in associated workspace specified by project,
	 * probably return a project with specific version.
	 * @param project a project for proceesing
	 * @return an IEjbProject object
	 */
	public static IEjbProject getEjbModule(IProject project) {
		return getEjbModule(project, 14);
	}

	/**
	 * Returns an IEjbProject in associated workspace specified by project with
	 * specific version.
	 * @param project a project for proceesing
	 * @param version specify the versions of the J2EE projects,see IJ2EEProject.
	 * see IJ2EEProject
	 * @return an IEjbProject object
	 */
	public static IEjbProject getEjbModule(IProject project, int version) {

		// Version rule shared by the module lookups: a version of 0 accepts projects whose version
		// is 50 or 14. Any other value accepts a project when either its version or its module
		// version equals it. A project comes back only if it passes this test, whether it was
		// found in the cache or newly created.
		IEjbProject ret = null;

		IJ2EEProject j2eeProject = getFromProjectsCache(project);

		if (j2eeProject instanceof IEjbProject) {
			ret = (IEjbProject) j2eeProject;
		}
		// Zero here means "not read yet". It tells the block below whether the versions still need
		// to be read from a project that came from the cache.
		int ver = 0;
		int moduleVer = 0;
		// A cache hit is never filtered when it is read. Only a newly created project that passes
		// the version test is cached. A created project that fails the test is thrown away and
		// rebuilt on the next call.
		if (ret == null) {
			ret = createEjbModule(project);
			if (ret != null) {
				ver = ret.getVersion();
				moduleVer = ret.getModuleVersion();
				if ((version == 0 && (ver == 50 || ver == 14))
						|| (ver == version) || (moduleVer == version)) {
					addToProjectsCache(project, ret);
				}
			}
		}
		if (ret != null) {
			if (ver == 0) {
				ver = ret.getVersion();
			}
			if (moduleVer == 0) {
				moduleVer = ret.getModuleVersion();
			}
		}

		// The same version test again, now also covering cache hits. A cached project of another
		// version gives null here, but it stays in the cache.
		if ((version == 0 && (ver == 50 || ver == 14))
				|| (ver == version) || (moduleVer == version)) {
			return ret;
		}
		return null;

	}

	/**
	 * Returns an IEjbProject in associated workspace specified by project,
	 * probably return a v50 project
	 * @return an IEjbProject object
	 */
	public static IEjbProject getEjbModule50(IProject project) {
		return getEjbModule(project, 50);
	}

	/**
	 * Returns an IWebProject in associated workspace specified by project,
	 * probably return a v50 project
	 * @return an IWebProject object
	 */
	public static IWebProject getWebModule50(IProject project) {
		return getWebModule(project, 50);
	}

	/**
	 * Returns an IEjbProject in associated workspace specified by name and with
	 * version14(if version for returned project with versions higher than
	 * version 14 are accetable,please use getEjbModule(String name, int
	 * version)).
	 * @param name name of requaired Ejb project
	 * @return an IEjbProject object
	 */
	public static IEjbProject getEjbModule(String name) {
		return getEjbModule(name, 14);
	}

	/**
	 * Returns an IEjbProject in associated workspace specified by name and
	 * version.
	 * @param name name of requaired Ejb project
	 * @param version specify the versions of the J2EE projects,see IJ2EEProject.
	 * see IJ2EEProject
	 * @return an IEjbProject object
	 */
	public static IEjbProject getEjbModule(String name, int version) {

		IEjbProject ret = null;
		IProject prj = getFirstAcceptedProjectByFilter(new FilterOfNatureAndName("com.sap.ide.j2ee.adapter.ejb.ejbNature", name));
		if (prj != null) {
			ret = getEjbModule(prj, version);
		}
		return ret;
	}

	/**
	 * Returns an IEjbProject in associated workspace specified by name and with
	 * versions 50.
	 * @param name name of requaired Ejb project
	 * @return an IEjbProject object
	 */
	public static IEjbProject getEjbModule50(String name) {
		return getEjbModule(name, 50);
	}

	/**
	 * Returns all IEjbProject instances in associated workspace with version14,if
	 * version with versions higher than version 14 are acceptable,please use
	 * getEjbModules(int version) .
	 * @return an array of IEjbProject objects with versions version14
	 */
	public static IEjbProject[] getEjbModules() {
		return getEjbModules(14);
	}

	/**
	 * Returns all IEjbProject instances in associated workspace with the
	 * specified version.
	 * @param version specify the versions of the J2EE projects,see IJ2EEProject.
	 * see IJ2EEProject
	 * @return an array of IEjbProject objects with specific versions
	 */
	public static IEjbProject[] getEjbModules(int version) {
		IProject[] projects = getProjectsByFilter(new FilterOfNature("com.sap.ide.j2ee.adapter.ejb.ejbNature"));
		ArrayList ejbProjectsList = new ArrayList();

		for (int i = 0; i < projects.length; i++) {
			IEjbProject ejbProject = getEjbModule(projects[i], version);
			if (ejbProject != null) {
				ejbProjectsList.add(ejbProject);
			}
		}

		IEjbProject[] result = new IEjbProject[ejbProjectsList.size()];
		ejbProjectsList.toArray(result);
		return result;
	}

	/**
	 * Returns all IEjbProject instances in associated workspace with all
	 * versions.
	 * @return an array of IEjbProject objects with versions 14 and 50
	 */
	public static IEjbProject[] getAllEjbModules() {
		return getEjbModules(0);
	}

	/**
	 * Returns all IEjbProject instances in associated workspace with version 50.
	 * @return an array of IEjbProject objects with versions 50
	 */
	public static IEjbProject[] getEjbModules50() {
		return getEjbModules(50);
	}

	/**
	 * Returns all IEjbProject instances in associated workspace, which accepted
	 * by IJ2eeProjectFilter.
	 * @param filter the IJ2eeProjectFilter for selecting correct projects
	 * @return an array of IEjbProject objects
	 */
	public static IEjbProject[] getEjbModules(IJ2eeProjectFilter filter) {

		IJ2EEProject[] filtered = getFilteredProjects(filter, getEjbModules());

		if (filtered.length > 0) {
			List list = Arrays.asList(filtered);
			IEjbProject[] ret = new IEjbProject[list.size()];
			return (IEjbProject[]) list.toArray(ret);
		} else {
			return new IEjbProject[0];
		}

	}

	/**
	 * Returns an IJ2EEProject in associated workspace specified by name with version 50.
	 * @param name name of requaired project
	 * @return an IJ2EEProject object
	 */
	public static IJ2EEProject getJ2eeProject50(String name) {
		return getJ2eeProject(name, 50);
	}

	/**
	 * Returns an IJ2EEProject in associated workspace specified by name with
	 * versions 14.
	 * @param name name of requaired project
	 * @return an IJ2EEProject object with or without specifing version
	 */
	public static IJ2EEProject getJ2eeProject(String name) {
		return getJ2eeProject(name, 14);
	}

	/**
	 * Returns an IJ2EEProject in associated workspace specified by name with
	 * specify version.
	 * @param name name of requaired project
	 * @param version specify the versions of the J2EE projects, see IJ2EEProject
	 * @return an IJ2EEProject object
	 */
	public static IJ2EEProject getJ2eeProject(String name, int version) {
		// Kinds are tried in a fixed order: EAR, EJB, Web, application client, connector. The
		// first hit wins. The connector lookup ignores the version.
		IJ2EEProject prj = getEarProject(name, version);
		if (prj == null) {
			prj = getEjbModule(name, version);
		}
		if (prj == null) {
			prj = getWebModule(name, version);
		}
		if (prj == null) {
			prj = getAppClientModule(name, version);
		}
		if (prj == null) {
			prj = getConnectorModule(name);
		}
		return prj;
	}

	/**
	 * Returns all IJ2EEProject instances in associated workspace with versions
	 * version14,if version with versions higher than version 14 are
	 * acceptable,please use getJ2eeProjects(int version) .
	 * @return an array of IJ2EEProject objects with specifing project version
	 */
	public static IJ2EEProject[] getJ2eeProjects() {
		return getJ2eeProjects(14);
	}

	/**
	 * Returns all IJ2EEProject instances in associated workspace with the
	 * specified version.
	 * @param version specify the versions of the J2EE projects, see IJ2EEProject
	 * @return an array of IJ2EEProject objects
	 */
	public static IJ2EEProject[] getJ2eeProjects(int version) {
		ArrayList array = new ArrayList();
		array.addAll(Arrays.asList(getEjbModules(version)));
		array.addAll(Arrays.asList(getWebModules(version)));
		array.addAll(Arrays.asList(getEarProjects(version)));
		// Connector modules are added without any version filter, so they appear for every version
		// argument, 0 included.
		array.addAll(Arrays.asList(getConnectorModules()));
		array.addAll(Arrays.asList(getAppClientProjects(version)));

		IJ2EEProject[] result = new IJ2EEProject[array.size()];
		if (!array.isEmpty())
			array.toArray(result);

		return result;
	}

	/**
	 * Returns all IJ2EEProject instances in associated workspace with all
	 * versions.
	 * @return an array of IJ2EEProject objects
	 */
	public static IJ2EEProject[] getAllJ2eeProjects() {
		return getJ2eeProjects(0);
	}

	/**
	 * Returns all IJ2EEProject instances in associated workspace with versions 50.
	 * @return an array of IJ2EEProject objects
	 */
	public static IJ2EEProject[] getJ2eeProjects50() {
		return getJ2eeProjects(50);
	}

	/**
	 * Returns all IJ2EEProject instances in associated workspace, which accepted
	 * by IJ2eeProjectFilter, with version 14.
	 * @param filter the IJ2eeProjectFilter for selecting correct projects
	 * @return an array of IJ2EEProject objects with or without specific version
	 */
	public static IJ2EEProject[] getJ2eeProjects(IJ2eeProjectFilter filter) {

		return getJ2eeProjects(filter, 14);

	}

	/**
	 * Returns all IJ2EEProject instances in associated workspace, which accepted
	 * by IJ2eeProjectFilter with specify version.
	 * @param filter the IJ2eeProjectFilter for selecting correct projects
	 * @param version specify the versions of the J2EE projects, see IJ2EEProject
	 * @return an array of IJ2EEProject objects with or without specifi version
	 */
	public static IJ2EEProject[] getJ2eeProjects(IJ2eeProjectFilter filter, int version) {

		return getFilteredProjects(filter, getJ2eeProjects(version));

	}

	/**
	 * Returns all IJ2EEProject instances in associated workspace, which accepted
	 * by IJ2eeProjectFilter with all version.
	 * @param filter the IJ2eeProjectFilter for selecting correct projects
	 * @return an array of IJ2EEProject objects with or without specific version
	 */
	public static IJ2EEProject[] getAllJ2eeProjects(IJ2eeProjectFilter filter) {

		return getJ2eeProjects(filter, 0);

	}

	/**
	 * Returns all IJ2EEProject instances in associated workspace, which accepted
	 * by IJ2eeProjectFilter with version 50.
	 * @param filter the IJ2eeProjectFilter for selecting correct projects
	 * @return an array of IJ2EEProject objects with or without specific version
	 */
	public static IJ2EEProject[] getJ2eeProjects50(IJ2eeProjectFilter filter) {

		return getJ2eeProjects(filter, 50);

	}

	/**
	 * Returns an IConnectorProject in associated workspace specified by project.
	 * @param project a project for proceesing
	 * @return an IConnectorProject object
	 */
	public static IConnectorProject getConnectorModule(IProject project) {
		IConnectorProject ret = null;
		IJ2EEProject p = getFromProjectsCache(project);
		if (p instanceof IConnectorProject) {
			ret = (IConnectorProject) p;
		}
		if (ret == null) {
			ret = createConnectorModule(project);
			// The result is cached even when creation failed and returned null. Connector lookups
			// apply no version filter at all.
			addToProjectsCache(project, ret);
		}
		return ret;
	}

	/**
	 * Returns an IWebProject in associated workspace specified by project with
	 * version14.
	 * @param project a project for proceesing
	 * @return an IWebProject object
	 */
	public static IWebProject getWebModule(IProject project) {
		return getWebModule(project, 14);
	}

	/**
	 * Returns an IWebProject in associated workspace specified by project with
	 * specific version.
	 * @param project a project for proceesing
	 * @param version specify the versions of the J2EE projects,see IJ2EEProject.
	 * see IJ2EEProject
	 * @return an IWebProject object
	 */
	public static IWebProject getWebModule(IProject project, int version) {
		IWebProject ret = null;
		IJ2EEProject p = getFromProjectsCache(project);
		if (p instanceof IWebProject) {
			ret = (IWebProject) p;
		}
		int ver = 0;
		int moduleVer = 0;
		if (ret == null) {
			ret = createWebModule(project);
			if (ret != null) {
				ver = ret.getVersion();
				moduleVer = ret.getModuleVersion();
				if ((version == 0 && (ver == 50 || ver == 14))
						|| (ver == version) || (moduleVer == version)) {
					addToProjectsCache(project, ret);
				}
			}
		}
		if (ret != null) {
			if (ver == 0) {
				ver = ret.getVersion();
			}
			if (moduleVer == 0) {
				moduleVer = ret.getModuleVersion();
			}
		}

		if ((version == 0 && (ver == 50 || ver == 14))
				|| (ver == version) || (moduleVer == version)) {
			return ret;
		}
		return null;
	}

	/**
	 * Returns an IAppClientProject in associated workspace specified by project
	 * name with versions 14.
	 * @param name project name for proceesing
	 * @return an IAppClientProject object with versions version14 on return
	 */
	public static IAppClientProject getAppClientModule(String name) {
		return getAppClientModule(name, 14);
	}

	/**
	 * Returns an IAppClientProject in associated workspace specified by project
	 * name with specific version.
	 * @param name project name for proceesing
	 * @param version specify the versions of the J2EE projects,see IJ2EEProject.
	 * see IJ2EEProject
	 * @return an IAppClientProject object with specified versions
	 */
	public static IAppClientProject getAppClientModule(String name, int version) {
		IAppClientProject ret = null;
		IProject prj = getFirstAcceptedProjectByFilter(new FilterOfNatureAndName("com.sap.ide.j2ee.adapter.client.clientNature", name));
		if (prj != null) {
			ret = getAppClientProjects(prj, version);
		}
		return ret;
	}

	/**
	 * Returns an IAppClientProject in associated workspace specified by project
	 * name with all version.
	 * @param name name for proceesing
	 * @return an IAppClientProject object with all version
	 */
	public static IAppClientProject getAllAppClientModule(String name) {
		return getAppClientModule(name, 0);
	}

	/**
	 * Returns an IAppClientProject in associated workspace specified by project
	 * name with versions 50.
	 * @param name project name for proceesing
	 * @return an IAppClientProject object with versions 50
	 */
	public static IAppClientProject getAppClientModule50(String name) {
		return getAppClientModule(name, 50);
	}

	/**
	 * Returns an IConnectorProject instance in associated workspace specified by
	 * project name.
	 * @param name project name for proceesing
	 * @return an IConnectorProject object
	 */
	public static IConnectorProject getConnectorModule(String name) {
		IConnectorProject ret = null;
		IProject prj = getFirstAcceptedProjectByFilter(new FilterOfNatureAndName("com.sap.ide.j2ee.adapter.ra.connectorNature", name));
		if (prj != null) {
			ret = getConnectorModule(prj);
		}
		return ret;
	}

	/**
	 * Returns an IWebProject instance in associated workspace specified by project
	 * name and version50.
	 * @param name project name for proceesing
	 * @return an IWebProject object or null on errors
	 */
	public static IWebProject getWebModule50(String name) {
		return getWebModule(name, 50);
	}

	/**
	 * Returns an IWebProject instance in associated workspace specified by project
	 * name and version14.
	 * @param name project name for proceesing
	 * @return an IWebProject object or null on errors.
	 */
	public static IWebProject getWebModule(String name) {
		return getWebModule(name, 14);
	}

	/**
	 * Returns an IWebProject instance in associated workspace specified by project
	 * name and version.
	 * @param name project name for proceesing
	 * @param version specify the versions of the J2EE projects,see IJ2EEProject.
	 * see IJ2EEProject
	 * @return an IWebProject object,might contain required version or not
	 */
	public static IWebProject getWebModule(String name, int version) {
		IWebProject ret = null;
		IProject prj = getFirstAcceptedProjectByFilter(new FilterOfNatureAndName("com.sap.ide.j2ee.adapter.web.webNature", name));
		if (prj != null) {
			ret = getWebModule(prj, version);
		}
		return ret;
	}

	/**
	 * Returns an IConnectorProject instance in associated workspace.
	 * @return an array of IConnectorProject objects
	 */
	public static IConnectorProject[] getConnectorModules() {
		IProject[] projects = getProjectsByFilter(new FilterOfNature("com.sap.ide.j2ee.adapter.ra.connectorNature"));
		// The array has one slot per open project with the connector nature. A slot is null when
		// its wrapper could not be created.
		IConnectorProject[] result = new IConnectorProject[projects.length];
		for (int i = 0; i < result.length; i++) {
			IProject prj = projects[i];
			result[i] = getConnectorModule(prj);
		}
		return result;
	}

	/**
	 * Returns an IAppClientProject instance in associated workspace specified by
	 * project.
	 * @param project project for proceesing
	 * @return an IAppClientProject instance,instance with versions14 probably on
	 * return
	 */
	public static IAppClientProject getAppClientProjects(IProject project) {
		IAppClientProject ret = null;
		IJ2EEProject p = getFromProjectsCache(project);
		if (p instanceof IAppClientProject) {
			ret = (IAppClientProject) p;
		}
		if (ret == null) {
			ret = createAppClientModule(project);
			// Unlike the versioned overload, this one caches and returns the project whatever its
			// version.
			addToProjectsCache(project, ret);
		}
		return ret;
	}

	/**
	 * Returns an IAppClientProject instance in associated workspace specified by
	 * project with version 50.
	 * @param project project for proceesing
	 * @return an IAppClientProject instance with version 50
	 */
	public static IAppClientProject getAppClientProject50(IProject project) {
		return getAppClientProjects(project, 50);
	}

	/**
	 * Returns an IAppClientProject instance in associated workspace specified by
	 * project.
	 * @param project project for proceesing
	 * @param version specify the versions of the J2EE projects,see IJ2EEProject.
	 * see IJ2EEProject
	 * @return an IAppClientProject instance with specific version
	 */
	public static IAppClientProject getAppClientProjects(IProject project, int version) {

		IAppClientProject ret = null;
		IJ2EEProject p = getFromProjectsCache(project);
		int ver = 0;
		int moduleVer = 0;
		if (p instanceof IAppClientProject) {
			ret = (IAppClientProject) p;
		}
		if (ret == null) {
			ret = createAppClientModule(project);
			if (ret != null) {
				ver = ret.getVersion();
				moduleVer = ret.getModuleVersion();
				if ((version == 0 && (ver == 50 || ver == 14))
						|| (ver == version) || (moduleVer == version)) {
					addToProjectsCache(project, ret);
				}
			}
		}
		if (ret != null) {
			if (ver == 0) {
				ver = ret.getVersion();
			}
			if (moduleVer == 0) {
				moduleVer = ret.getModuleVersion();
			}
		}

		if ((version == 0 && (ver == 50 || ver == 14))
				|| (ver == version) || (moduleVer == version)) {
			return ret;
		}
		return null;

	}

	public static IAppClientProject[] getAppClientProjects() {
		return getAppClientProjects(14);
	}

	/**
	 * Returns all IAppClientProject instances in associated workspace with the
	 * specified version.
	 * @param version specify the versions of the J2EE projects,see IJ2EEProject.
	 * see IJ2EEProject
	 * @return an array of IAppClientProject instances with specific version
	 */
	public static IAppClientProject[] getAppClientProjects(int version) {
		// Order follows the workspace project order. Projects failing the version test are left
		// out, never returned as null.
		IProject[] projects = getProjectsByFilter(new FilterOfNature("com.sap.ide.j2ee.adapter.client.clientNature"));
		ArrayList appClientProjectList = new ArrayList();

		for (int i = 0; i < projects.length; i++) {
			IAppClientProject appClientProject = getAppClientProjects(projects[i], version);
			if (appClientProject != null) {
				appClientProjectList.add(appClientProject);
			}
		}

		IAppClientProject[] result = new IAppClientProject[appClientProjectList.size()];
		appClientProjectList.toArray(result);
		return result;
	}

	/**
	 * Returns all IAppClientProject instances in associated workspace with all
	 * version.
	 * @return an array of IAppClientProject objects with versions 14 and 50
	 */
	public static IAppClientProject[] getAllAppClientProjects() {
		return getAppClientProjects(0);
	}

	/**
	 * Returns all IAppClientProject instances in associated workspace with
	 * versions 50.
	 * @return an array of IAppClientProject objects with versions 50
	 */
	public static IAppClientProject[] getAppClientProjects50() {
		return getAppClientProjects(50);
	}

	/**
	 * Returns all IWebProject instances in associated workspace.
	 * @return an array of IWebProject object with version14
	 */
	public static IWebProject[] getWebModules() {
		return getWebModules(14);
	}

	/**
	 * Returns all IWebProject instances in associated workspace with versions.
	 * @param version specify the versions of the J2EE projects,see IJ2EEProject.
	 * see IJ2EEProject
	 * @return an array of IWebProject object with specific version
	 */
	public static IWebProject[] getWebModules(int version) {

		IProject[] projects = getProjectsByFilter(new FilterOfNature("com.sap.ide.j2ee.adapter.web.webNature"));
		ArrayList webProjectsList = new ArrayList();

		for (int i = 0; i < projects.length; i++) {
			IWebProject webProject = getWebModule(projects[i], version);
			if (webProject != null) {
				webProjectsList.add(webProject);
			}
		}

		IWebProject[] result = new IWebProject[webProjectsList.size()];
		webProjectsList.toArray(result);
		return result;

	}

	/**
	 * Returns all IWebProject instances in associated workspace with all
	 * versions.
	 * @return an array of IWebProject object with versions 14 and 50
	 */
	public static IWebProject[] getAllWebModules() {
		return getWebModules(0);
	}

	/**
	 * Returns all IWebProject instances in associated workspace with versions50.
	 * @return an array of IWebProject object with versions 50
	 */
	public static IWebProject[] getWebModules50() {
		return getWebModules(50);
	}

	/**
	 * Returns all module IWebProject instances which accepted by
	 * IJ2eeProjectFilter.
	 * @param filter the IJ2eeProjectFilter for selecting correct projects
	 * @return an array of IWebProject objects with or without specific version
	 */
	public static IWebProject[] getWebModules(IJ2eeProjectFilter filter) {

		IJ2EEProject[] filtered = getFilteredProjects(filter, getWebModules());

		if (filtered.length > 0) {
			List list = Arrays.asList(filtered);
			IWebProject[] ret = new IWebProject[list.size()];
			return (IWebProject[]) list.toArray(ret);
		} else {
			return new IWebProject[0];
		}

	}

	/**
	 * Returns true if caching is enabled.
	 * @return true is caching
	 */
	public static boolean isCaching() {
		return caching;
	}

	/**
	 * Checks whether the project is an accessible component project.
	 * @param project J2EE project for checking
	 * @return true if it is a component project
	 */
	public static boolean isComponentProject(IJ2EEProject project) {
		// An inaccessible project is reported as not a component project, and CompUtil is never
		// asked.
		if (!project.getProject().isAccessible()) {
			return false;
		}
		return CompUtil.isComponentProject(project.getProject());
	}

	/**
	 * Checks whether the project is an accessible component project.
	 * @param project for checking
	 * @return true if it is a component project
	 */
	public static boolean isComponentProject(IProject project) {
		if (!project.isAccessible()) {
			return false;
		}
		return CompUtil.isComponentProject(project);
	}

	/**
	 * Checks whether the project is a J2EE related project. Possible values are:
	 * <ul>
	 * <li> Ear ,EJB Module, Web Module, AppClient Module, Connector Module
	 * <li> J2EE Library
	 * </ul>
	 * @param project for checking
	 * @return true if the project is a J2EE project,false if not
	 */
	public static boolean isJ2eeProject(IProject project) {
		// The last check calls getConnectorModule, which can create a connector wrapper and add it
		// to the cache as a side effect.
		return isEjbModuleProject(project) || isWebModuleProject(project) || isEarProject(project)
				|| isJ2eeLibraryProject(project) || isAppClentModuleProject(project)
				|| getConnectorModule(project) != null;
	}

	/**
	 * Checks whether this project is a Ear project.
	 * @param project project for checking
	 * @return true if it is a ear project,false if not
	 */
	public static boolean isEarProject(IProject project) {

		boolean hasEarNature = false;
		// The project must be accessible before its natures are read. A CoreException is logged
		// and counts as "no nature".
		if (!project.isAccessible()) {
			return false;
		}
		try {
			hasEarNature = project.hasNature("com.sap.ide.j2ee.adapter.ear.earNature");
		}
		catch (CoreException e) {
			tracer.error("", e);
		}
		return hasEarNature;
	}

	/**
	 * Checks whether this project is a J2EE library project.
	 * @param project project for checking
	 * @return true if it is a J2EE library project,false if not
	 */
	public static boolean isJ2eeLibraryProject(IProject project) {
		boolean hasLibraryNature = false;
		if (!project.isAccessible()) {
			return false;
		}
		try {
			hasLibraryNature = project.hasNature("com.sap.ide.j2ee.adapter.ext.library.libraryNature");
		}
		catch (CoreException e) {
			tracer.error("", e);
		}
		return hasLibraryNature;
	}

	/**
	 * Checks whether this project is a Ejb Module project.
	 * @param project project for checking
	 * @return true if it is an ejb module project,false if not
	 */
	public static boolean isEjbModuleProject(IProject project) {
		boolean hasEjbNature = false;
		if (!project.isAccessible()) {
			return false;
		}
		try {
			hasEjbNature = project.hasNature("com.sap.ide.j2ee.adapter.ejb.ejbNature");
		}
		catch (CoreException e) {
			tracer.error("", e);
		}
		return hasEjbNature;
	}

	/**
	 * Checks whether this project is an AppClent Module project.
	 * @param project project for checking
	 * @return true if it is an AppClent module project,false if not
	 */
	public static boolean isAppClentModuleProject(IProject project) {
		boolean hasClentNature = false;
		if (!project.isAccessible()) {
			return false;
		}
		try {
			hasClentNature = project.hasNature("com.sap.ide.j2ee.adapter.client.clientNature");
		}
		catch (CoreException e) {
			tracer.error("", e);
		}
		return hasClentNature;
	}

	/**
	 * Checks whether this project is a connector project.
	 * @param project project for checking
	 * @return true if it is a connector project,false if not
	 */
	public static boolean isConnectorModuleProject(IProject project) {
		boolean hasRaNature = false;
		if (!project.isAccessible()) {
			return false;
		}
		try {
			hasRaNature = project.hasNature("com.sap.ide.j2ee.adapter.ra.connectorNature");
		}
		catch (CoreException e) {
			tracer.error("", e);
		}
		return hasRaNature;
	}

	/**
	 * Checks whether this project is a Wevb module project.
	 * @param project project for checking
	 * @return true if it is a web module project,false if not
	 */
	public static boolean isWebModuleProject(IProject project) {
		boolean hasWebNature = false;
		if (!project.isAccessible()) {
			return false;
		}
		try {
			hasWebNature = project.hasNature("com.sap.ide.j2ee.adapter.web.webNature");
		}
		catch (CoreException e) {
			tracer.error("", e);
		}
		return hasWebNature;
	}

	/**
	 * Enables caching and starts caching for all cached projects.
	 */
	public static void startCaching() {
		// The flag is set before the loop, so entries added from now on are cached again. Entries
		// already in the map are restarted, not rebuilt.
		J2eeProjectManager.caching = true;

		Collection coll = getProjectsCache().values();
		Iterator iter = coll.iterator();
		while (iter.hasNext()) {
			Object obj = iter.next();
			if (obj instanceof ICaching) {
				ICaching caching = (ICaching) obj;
				caching.startCaching();
			}
		}
	}

	/**
	 * Clears the cache and disables caching.
	 */
	public static void stopCaching() {
		// The cache is cleared while the flag is still true, and only then is caching switched
		// off. After this, removeFromProjectsCache does nothing until startCaching is called.
		if (isCaching()) {
			clearCache();
			caching = false;
		}
	}

	private static IEjbProject createEjbModule(IProject project) {

		IEjbProject ret = null;
		if (project != null) {
			try {
				// A CoreException is logged and turned into null. Callers must handle null instead
				// of an exception.
				ret = ProjectUtil.getEjbProject(project);
			}
			catch (CoreException e) {
				tracer.warning("Not able to create EjbProject " + project.getName());
			}
		}
		return ret;
	}

	private static IConnectorProject createConnectorModule(IProject project) {
		IConnectorProject ret = null;
		if (project != null) {
			try {
				ret = ProjectUtil.getConnectorProject(project);
			}
			catch (CoreException e) {
				tracer.warning("Not able to create ConnectorProject " + project.getName());
			}
		}
		return ret;
	}

	private static IWebProject createWebModule(IProject project) {
		IWebProject ret = null;
		if (project != null) {
			try {
				ret = ProjectUtil.getWebProject(project);
			}
			catch (CoreException e) {
				tracer.warning("Not able to create WebProject " + project.getName());
			}
		}
		return ret;
	}

	private static IAppClientProject createAppClientModule(IProject project) {
		IAppClientProject ret = null;
		if (project != null) {
			try {
				ret = ProjectUtil.getAppClientProject(project);
			}
			catch (CoreException e) {
				tracer.warning("Not able to create AppClientProject " + project.getName());
			}
		}
		return ret;
	}

	/**
	 * Removes the project from projects cache.
	 * @param project cached project
	 */
	public static void removeFromProjectsCache(IProject project) {
		// When caching is off this does nothing at all, so an entry cached earlier survives.
		if (isCaching()) {
			Object j2eeProject = getProjectsCache().get(project);
			if (j2eeProject != null && j2eeProject instanceof ICaching) {
				ICaching caching = (ICaching) j2eeProject;
				caching.stopCaching();
			}
			getProjectsCache().remove(project);
		}
	}

	/**
	 * The filter must not be null. Order is preserved, and an empty input gives an empty array.
	 */
	private static IJ2EEProject[] getFilteredProjects(IJ2eeProjectFilter filter, IJ2EEProject[] projects) {

		ArrayList list = new ArrayList();
		for (int i = 0; i < projects.length; i++) {
			IJ2EEProject prj = projects[i];
			if (filter.accept(prj)) {
				list.add(prj);
			}
		}

		IJ2EEProject[] result = new IJ2EEProject[list.size()];
		if (!list.isEmpty())
			list.toArray(result);

		return result;

	}

	/**
	 * Only open projects are considered, and the first match in workspace order wins. It returns
	 * null when nothing matches.
	 */
	private static IProject getFirstAcceptedProjectByFilter(IFilter filter) {
		IProject[] pList = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		for (int i = 0; i < pList.length; i++) {
			if (pList[i].isOpen() && filter.accept(pList[i]))
				return pList[i];
		}
		return null;
	}

	private static IJ2EEProject getFromProjectsCache(IProject project) {

		IJ2EEProject ret = (IJ2EEProject) getProjectsCache().get(project);

		return ret;
	}

	/**
	 * Returns a new array of open projects that pass the filter. When none match, the array is
	 * empty and never null.
	 */
	private static IProject[] getProjectsByFilter(IFilter filter) {
		ArrayList pListFiltered = new ArrayList();
		IProject[] pList = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		for (int i = 0; i < pList.length; i++) {
			if (pList[i].isOpen() && filter.accept(pList[i]))
				pListFiltered.add(pList[i]);
		}
		pList = new IProject[pListFiltered.size()];
		pList = (IProject[]) pListFiltered.toArray(pList);
		return pList;
	}

	private static HashMap getProjectsCache() {
		if (projectsCache == null) {
			projectsCache = new HashMap();
		}
		return projectsCache;
	}

	private static void addToProjectsCache(IProject project, IJ2EEProject j2eeProject) {
		// Outside caching mode nothing is stored, and startCaching is not called on the wrapper
		// either. A null j2eeProject is stored as a null value, which HashMap permits.
		if (isCaching()) {
			getProjectsCache().put(project, j2eeProject);
			if (j2eeProject instanceof ICaching) {
				ICaching caching = (ICaching) j2eeProject;
				caching.startCaching();
			}
		}
	}

	private interface IFilter {
		public boolean accept(Object obj);
	}

	private static class FilterOfNature implements IFilter {

		private String myNature;

		public FilterOfNature(String nature) {
			myNature = nature;
		}

		public boolean accept(Object o) {
			if (o instanceof IProject) {
				IProject project = (IProject) o;
				try {
					// A project whose nature cannot be read is logged and treated as not matching,
					// so it is left out instead of aborting the scan.
					return project.hasNature(myNature);
				}
				catch (CoreException e) {
					tracer.error("", e);
					return false;
				}
			}
			return false;
		}
	}

	private static class FilterOfNatureAndName extends FilterOfNature {

		private String myName;

		public FilterOfNatureAndName(String nature, String name) {
			super(nature);
			myName = name;
		}

		public boolean accept(Object o) {
			// The name is compared first, so the nature lookup, which can fail with a
			// CoreException, runs only for a project with the matching name. A null myName never
			// matches.
			return (o instanceof IProject && ((IProject) o).getName().equals(myName) && super.accept(o));
		}
	}

	public static final IJ2EEProject[] getReferencedJ2eeProjects(IJ2EEProject j2eeProject) throws CoreException {
		if (j2eeProject == null)
			return null;

		// Referenced projects are matched to wrappers by project name, and only the first wrapper
		// with that name is taken. Candidates come from every version. A null argument gives null,
		// not an empty array.
		IProject[] allRefProjects = j2eeProject.getProject().getReferencedProjects();
		IJ2EEProject[] allJ2eeProjects = getAllJ2eeProjects();
		ArrayList preResult = new ArrayList();
		for (int i = 0; i < allRefProjects.length; i++) {
			for (int j = 0; j < allJ2eeProjects.length; j++) {
				if (allRefProjects[i].getName().equals(allJ2eeProjects[j].getProject().getName())) {
					preResult.add(allJ2eeProjects[j]);
					break;
				}
			}
		}

		IJ2EEProject[] result = new IJ2EEProject[preResult.size()];
		result = (IJ2EEProject[]) preResult.toArray(result);

		return result;
	}

	public static final IJ2EEProject[] getReferenceingJ2eeProjects(IJ2EEProject j2eeProject) {
		if (j2eeProject == null)
			return null;

		IProject[] allRefProjects = j2eeProject.getProject().getReferencingProjects();
		// Here only the default version-14 projects are candidates, so referencing projects of
		// other versions do not appear in the result.
		IJ2EEProject[] allJ2eeProjects = getJ2eeProjects();
		ArrayList preResult = new ArrayList();
		for (int i = 0; i < allRefProjects.length; i++) {
			for (int j = 0; j < allJ2eeProjects.length; j++) {
				if (allRefProjects[i].getName().equals(allJ2eeProjects[j].getProject().getName())) {
					preResult.add(allJ2eeProjects[j]);
					break;
				}
			}
		}

		IJ2EEProject[] result = new IJ2EEProject[preResult.size()];
		result = (IJ2EEProject[]) preResult.toArray(result);

		return result;
	}

	public static final IEjbProject[] getReferencedEjbProjects(IJ2EEProject j2eeProject) throws CoreException {
		if (j2eeProject == null)
			return null;

		IProject[] allRefProjects = j2eeProject.getProject().getReferencedProjects();
		// Only a wrapper that is both the name match and an IEjbProject is collected. Candidates
		// come from the version-14 list.
		IJ2EEProject[] allJ2eeProjects = getJ2eeProjects();
		ArrayList preResult = new ArrayList();
		for (int i = 0; i < allRefProjects.length; i++) {
			for (int j = 0; j < allJ2eeProjects.length; j++) {
				if (allRefProjects[i].getName().equals(allJ2eeProjects[j].getProject().getName())
						&& allJ2eeProjects[j] instanceof IEjbProject) {
					preResult.add(allJ2eeProjects[j]);
					break;
				}
			}
		}

		IEjbProject[] result = new IEjbProject[preResult.size()];
		result = (IEjbProject[]) preResult.toArray(result);

		return result;
	}

	public static final IEjbProject[] getReferencingEjbProjects(IJ2EEProject j2eeProject) {
		if (j2eeProject == null)
			return null;

		IProject[] allRefProjects = j2eeProject.getProject().getReferencingProjects();
		IJ2EEProject[] allJ2eeProjects = getJ2eeProjects();
		ArrayList preResult = new ArrayList();
		for (int i = 0; i < allRefProjects.length; i++) {
			for (int j = 0; j < allJ2eeProjects.length; j++) {
				if (allRefProjects[i].getName().equals(allJ2eeProjects[j].getProject().getName())
						&& allJ2eeProjects[j] instanceof IEjbProject) {
					preResult.add(allJ2eeProjects[j]);
					break;
				}
			}
		}

		IEjbProject[] result = new IEjbProject[preResult.size()];
		result = (IEjbProject[]) preResult.toArray(result);

		return result;
	}

	public static final IWebProject[] getReferencedWebProjects(IJ2EEProject j2eeProject) throws CoreException {
		if (j2eeProject == null)
			return null;

		IProject[] allRefProjects = j2eeProject.getProject().getReferencedProjects();
		// Only a wrapper that is both the name match and an IWebProject is collected. Candidates
		// come from the version-14 list.
		IJ2EEProject[] allJ2eeProjects = getJ2eeProjects();
		ArrayList preResult = new ArrayList();
		for (int i = 0; i < allRefProjects.length; i++) {
			for (int j = 0; j < allJ2eeProjects.length; j++) {
				if (allRefProjects[i].getName().equals(allJ2eeProjects[j].getProject().getName())
						&& allJ2eeProjects[j] instanceof IWebProject) {
					preResult.add(allJ2eeProjects[j]);
					break;
				}
			}
		}

		IWebProject[] result = new IWebProject[preResult.size()];
		result = (IWebProject[]) preResult.toArray(result);

		return result;
	}

	public static final IWebProject[] getReferencingWebProjects(IJ2EEProject j2eeProject) {
		if (j2eeProject == null)
			return null;

		IProject[] allRefProjects = j2eeProject.getProject().getReferencingProjects();
		IJ2EEProject[] allJ2eeProjects = getJ2eeProjects();
		ArrayList preResult = new ArrayList();
		for (int i = 0; i < allRefProjects.length; i++) {
			for (int j = 0; j < allJ2eeProjects.length; j++) {
				if (allRefProjects[i].getName().equals(allJ2eeProjects[j].getProject().getName())
						&& allJ2eeProjects[j] instanceof IWebProject) {
					preResult.add(allJ2eeProjects[j]);
					break;
				}
			}
		}

		IWebProject[] result = new IWebProject[preResult.size()];
		result = (IWebProject[]) preResult.toArray(result);

		return result;
	}

	/**
	 * The result is laid out as all servlets, then all listeners, then all filters. A part that is
	 * null adds nothing. For example, 3 servlets and 2 listeners put the filters starting at index
	 * 5. The method returns null only when all three parts are null.
	 */
	public static final ISourceWebElement[] getWebSourceElements(IWebApp webApp) {
		if (webApp == null)
			return null;
		ISourceServlet[] servlets = ProjectUtil.toISourceServlet(webApp.getServlets(2));
		IListener[] listeners = webApp.getListeners();
		com.sap.ide.j2ee.adapter.web.IFilter[] filters = webApp.getFilters();
		// When every part is null the result is null. When the parts are only empty, the result is
		// an empty array.
		if (servlets == null && listeners == null && filters == null)
			return null;
		ISourceWebElement[] result = new ISourceWebElement[(servlets == null ? 0 : servlets.length)
				+ (listeners == null ? 0 : listeners.length) + (filters == null ? 0 : filters.length)];
		if (servlets != null)
			System.arraycopy(servlets, 0, result, 0, servlets.length);
		if (listeners != null)
			System.arraycopy(listeners, 0, result, servlets == null ? 0 : servlets.length, listeners.length);
		if (filters != null && filters.length > 0)
			System.arraycopy(filters, 0, result, (servlets == null ? 0 : servlets.length)
					+ (listeners == null ? 0 : listeners.length), filters.length);
		return result;
	}

	public static final IClientWebElement[] getWebElements(IWebApp webApp) {
		if (webApp == null)
			return null;

		// The result holds the servlets first, then the HTML files. Null comes back only when both
		// are null.
		IJspServlet[] servlets = ProjectUtil.toIJspServlet(webApp.getServlets(1));
		IHtml[] htmls = webApp.getWebProject().getHtmls();

		if (servlets == null && htmls == null)
			return null;
		IClientWebElement[] result = new IClientWebElement[(servlets == null ? 0 : servlets.length)
				+ (htmls == null ? 0 : htmls.length)];
		if (servlets != null)
			System.arraycopy(servlets, 0, result, 0, servlets.length);
		if (htmls != null)
			System.arraycopy(htmls, 0, result, servlets == null ? 0 : servlets.length, htmls.length);
		return result;
	}

	/**
	 * Order of the result: bean class first, then local home, local component, remote home and
	 * remote component. A view that is null is left out.
	 */
	public static final IType[] getEjbClasses(IEnterpriseBean ejb) {
		ArrayList resultArray = new ArrayList();
		resultArray.add(ejb.getEjbClass());
		// Beans of this kind return only the bean class. Every other bean must be an
		// IAccessibleBean, or the cast below throws ClassCastException.
		if (ejb.getKind() == 4) {
			IType[] result = new IType[resultArray.size()];
			result = (IType[]) resultArray.toArray(result);
			return result;
		}
		IAccessibleBean ejbAccessible = (IAccessibleBean) ejb;
		if (ejbAccessible.getLocalClientView() != null) {
			if (ejbAccessible.getLocalClientView().getHomeView() != null) {
				resultArray.add(ejbAccessible.getLocalClientView().getHomeView());
			}
			if (ejbAccessible.getLocalClientView().getComponentView() != null) {
				resultArray.add(ejbAccessible.getLocalClientView().getComponentView());
			}
		}
		if (ejbAccessible.getRemoteClientView() != null) {
			if (ejbAccessible.getRemoteClientView().getHomeView() != null) {
				resultArray.add(ejbAccessible.getRemoteClientView().getHomeView());
			}
			if (ejbAccessible.getRemoteClientView().getComponentView() != null) {
				resultArray.add(ejbAccessible.getRemoteClientView().getComponentView());
			}
		}
		IType[] result = new IType[resultArray.size()];
		result = (IType[]) resultArray.toArray(result);
		return result;
	}

	public static boolean containsWebArtifact(IWebApp webApp, IWebArtifact artifact) {
		// Each kind branch casts the artifact to the matching element type and looks it up by its
		// key: filter name, listener class or servlet name. Any other kind is reported as not
		// contained.
		if (artifact.getArtifactKind() == 8) {
			return webApp.getFilter(((com.sap.ide.j2ee.adapter.web.IFilter) artifact).getFilterName()) != null;
		}
		if (artifact.getArtifactKind() == 16) {
			return webApp.getListener(((IListener) artifact).getListenerClass()) != null;
		}
		if (artifact.getArtifactKind() == 2
				|| artifact.getArtifactKind() == 4
				|| artifact.getArtifactKind() == 1) {
			return webApp.getServlet(((IServlet) artifact).getServletName()) != null;
		}
		return false;
	}

	/**
	 * Returns the descriptor project that handles the given deployment
	 * descriptor file name, or null if the name is not known.
	 */
	public static IDescriptorProject getNaturedJ2eeProjectForDDEditor(IProject prj, String xml) throws CoreException {
		// The first five names are compared case-insensitively, but the EAR descriptor names must
		// match case exactly. Both EAR engine files map to the same SAP EAR project. Any other
		// name gives null.
		if (xml.equalsIgnoreCase("ejb-jar.xml")) {
			return ProjectUtil.getEjbProject(prj);
		}
		else if (xml.equalsIgnoreCase("ejb-j2ee-engine.xml")) {
			return ProjectUtil.getSapEjbProject(prj);
		}
		else if (xml.equalsIgnoreCase("persistent.xml")) {
			return ProjectUtil.getSapCmpEjbProject(prj);
		}
		else if (xml.equalsIgnoreCase("web.xml")) {
			return ProjectUtil.getWebProject(prj);
		}
		else if (xml.equalsIgnoreCase("web-j2ee-engine.xml")) {
			return ProjectUtil.getSapWebProject(prj);
		}
		else if (xml.equals("application.xml")) {
			return ProjectUtil.getEarProject(prj);
		}
		else if (xml.equals("application-j2ee-engine.xml")) {
			return ProjectUtil.getSapEarProject(prj);
		}
		else if (xml.equals("data-source-aliases.xml")) {
			return ProjectUtil.getSapEarProject(prj);
		}

		return null;

	}

	/**
	 * Take the string of project name as argument, and returns the respective
	 * IProject to the user.
	 * @param name the name of the project.
	 * @return the IProject having the same name.
	 */
	public static IProject getProjectByName(String name) {
		IProject[] pList = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		IProject iProject = null;
		for (int i = 0; i < pList.length; i++) {
			// Unlike the nature filters, this checks isAccessible. The first accessible project
			// with an exactly equal name is returned, or null.
			if (pList[i].isAccessible() && pList[i].getName().equals(name)) {
				iProject = pList[i];
				break;
			}
		}
		return iProject;
	}

	/**
	 * Generation of XML file based on xsd file.
	 * @param project target project
	 * @param catalogId XML namespace
	 * @param xml path to xsd file
	 * @return file handler for generated file
	 * @throws CoreException
	 */
	public static IFile generateXmlOutOfXsd(IProject project, String catalogId, IPath xml) throws CoreException {
		return ProjectUtil.generateXmlOutOfXsd(project, catalogId, xml);
	}

	/**
	 * Creates a new Web module and returns its reference.
	 * @param projectName project name
	 * @return reference to newly created project
	 * @throws J2EEException
	 */
	public static IWebProject createWebModule(String projectName) throws J2EEException {
		return createWebModule(projectName, 24);
	}

	/**
	 * Creates a new Web Module project with a given version.
	 * @param projectName name of the project
	 * @param version version of the Web module
	 * @return reference to the project
	 * @throws J2EEException
	 * @see IJ2EEProject
	 */
	public static IWebProject createWebModule(String projectName, int version) throws J2EEException {
		IWebModuleProjectCreation creation = J2eeProjectCreationFactory
				.createWebModuleProjectObject(version, projectName);
		creation.createNewProject(new NullProgressMonitor());
		// The wrapper is looked up again by name and version after creation. It can be null if the
		// new project does not pass the version test used by getWebModule.
		return getWebModule(projectName, version);
	}

	/**
	 * Creates a new EJB Module project.
	 * @param projectName name of the project
	 * @return reference to the new EJB module
	 * @throws J2EEException
	 */
	public static IEjbProject createEjbModule(String projectName) throws J2EEException {
		// An omitted version defaults to 21.
		return createEjbModule(projectName, 21);
	}

	/**
	 * Creates a new EJB Module project.
	 * @param projectName name of the project
	 * @param version version of EJB
	 * @return reference to the new EJB module
	 * @throws J2EEException
	 */
	public static IEjbProject createEjbModule(String projectName, int version) throws J2EEException {
		IEjbModuleProjectCreation creation = J2eeProjectCreationFactory.createEjbModuleProjectObject(version,
				projectName);
		creation.createNewProject(new NullProgressMonitor());
		return getEjbModule(projectName, version);
	}

	/**
	 * Creates a new EAR project.
	 * @param projectName name of the project
	 * @return reference to the newly created EAR project
	 * @throws J2EEException
	 */
	public static IEarProject createEarProject(String projectName) throws J2EEException {
		// An omitted version defaults to 14.
		return createEarProject(projectName, 14);
	}

	/**
	 * Creates a new EAR project.
	 * @param projectName name of the project
	 * @param version version of EAR
	 * @return reference to the newly created EAR project
	 * @throws J2EEException
	 */
	public static IEarProject createEarProject(String projectName, int version) throws J2EEException {
		IEarProjectCreation creation = J2eeProjectCreationFactory.createEarProjectObject(version, projectName);
		creation.createNewProject(new NullProgressMonitor());
		return getEarProject(projectName, version);
	}

	/**
	 * Creates a new App Client project.
	 * @param projectName name of the project
	 * @param version version of App Client
	 * @return reference to the newly created App Client project
	 * @throws J2EEException
	 */
	public static IAppClientProject createAppClientProject(String projectName, int version) throws J2EEException {
		IAppClientModuleProjectCreation creation = J2eeProjectCreationFactory.createAppClientProjectObject(version,
				projectName);
		creation.createNewProject(new NullProgressMonitor());
		return getAppClientModule(projectName, version);
	}

	/**
	 * Throws CoreException when the archive project cannot be resolved.
	 */
	public static String getArchiveName(IJ2EEProject project) throws CoreException {
		return ProjectUtil.getArchiveProject(project).getArchiveName();
	}

	/**
	 * Creates a new EAR project using a given project location.
	 * @param project project
	 * @param projectLocation path used as base location for project
	 * @return reference to the newly created EAR project
	 * @throws J2EEException
	 */
	public static final IEarProject createDCEarProject(IProject project, IPath projectLocation, Object dcController)
			throws J2EEException {
		return createDCEarProject(project, null, projectLocation, dcController, null);
	}

	/**
	 * Creates a new Ejb project and adds the DC nature to it.
	 * @param projectName name of the project
	 * @return reference to created project
	 * @throws CoreException
	 */
	public static final IEjbProject createDCEjbModule(String projectName) throws CoreException {
		// The DC nature is added only after the project exists. The wrapper must be non-null here,
		// or the next line throws NullPointerException.
		IEjbProject ejbProject = createEjbModule(projectName);
		ProjectUtil.updateProjectNatures(ejbProject.getProject(), "com.sap.ide.eclipse.component.provider.dcnature", null); //$NON-NLS-1$
		return ejbProject;
	}

	/**
	 * Creates a new Ejb project.
	 * @param project project
	 * @param projectLocation path used as base location for project
	 * @return reference to the newly created Ejb project
	 * @throws J2EEException
	 */
	public static final IEjbProject createDCEjbModule(IProject project, IPath projectLocation, Object dcController)
			throws J2EEException {
		return createDCEjbModule(project, projectLocation, dcController, null);
	}

	/**
	 * Creates a new Ejb project.
	 * @param project project
	 * @param projectLocation path used as base location for project
	 * @return reference to the newly created Ejb project
	 * @throws J2EEException
	 */
	public static final IEjbProject createDCEjbModule(IProject project, IPath projectLocation, Object dcController,
			Object changeListProvider) throws J2EEException {
		IEjbModuleProjectCreation projectCreation = J2eeProjectCreationFactory
				.createEjbModuleProjectObject(21, project.getName());
		if (projectLocation != null)
			projectCreation.setLocation(projectLocation);
		projectCreation.setCompWizard(dcController);
		projectCreation.createNewProject(new NullProgressMonitor());
		// The lookup uses the default version 14, not the version 21 used to create the project.
		// It relies on the module-version match.
		return getEjbModule(project.getName());
	}

	/**
	 * Creates a new Web project.
	 * @param project project
	 * @param projectLocation path used as base location for project
	 * @return reference to the newly created Web project
	 * @throws J2EEException
	 */
	public static final IWebProject createDCWebModule(IProject project, IPath projectLocation, Object dcController)
			throws J2EEException {
		return createDCWebModule(project, projectLocation, dcController, null);
	}

	/**
	 * Creates a new Web project.
	 * @param project project
	 * @param projectLocation path used as base location for project
	 * @return reference to the newly create Web project
	 * @throws J2EEException
	 */
	public static final IWebProject createDCWebModule(IProject project, IPath projectLocation, Object dcController,
			Object changeListProvider) throws J2EEException {
		IWebModuleProjectCreation projectCreation = J2eeProjectCreationFactory
				.createWebModuleProjectObject(24, project.getName());
		if (projectLocation != null)
			projectCreation.setLocation(projectLocation);
		projectCreation.setCompWizard(dcController);
		projectCreation.createNewProject(new NullProgressMonitor());
		// Looked up with the default version 14.
		return getWebModule(project);
	}

	/**
	 * Creates a new Web project with a given version.
	 * @param project project
	 * @param projectLocation path used as base location for the new project
	 * @param dcController passed to the project creation as component wizard
	 * @param webVersion Web Module project version
	 * @return reference to the newly created project with a given version
	 * @throws J2EEException
	 * @see IJ2EEProject
	 */
	public static final IWebProject createDCWebModule(IProject project, IPath projectLocation, Object dcController,
			int webVersion) throws J2EEException {
		IWebModuleProjectCreation projectCreation = setupWebDcCreation(project, projectLocation, dcController,
				webVersion, false);
		projectCreation.createNewProject(new NullProgressMonitor());
		return getWebModule(project, webVersion);
	}

	/**
	 * Creates a new DC Web project with JSF dcref.
	 * @param project project
	 * @param projectLocation path used as base location for the new project
	 * @param dcController passed to the project creation as component wizard
	 * @param jsfFacetVersion JSF Facet version
	 * @param addLsfDcref whether LSF is enabled for the new project
	 * @return reference to the newly created project
	 * @throws J2EEException
	 */
	public static final IWebProject createDCWebJsfModule(IProject project, IPath projectLocation, Object dcController,
			String jsfFacetVersion, boolean addLsfDcref) throws J2EEException {
		IWebModuleProjectCreation projectCreation = setupWebDcCreation(project, projectLocation, dcController,
				25, addLsfDcref);
		IDataModel dataModel = projectCreation.getDataModel();
		// The property is read as a mutable map. The JSF install action is put under the empty key
		// before the project is created, so creation picks it up.
		Map actionsMap = (Map) dataModel
				.getProperty("IFacetProjectCreationDataModelProperties.FACET_ACTION_MAP");
		actionsMap.put("", ProjectUtil.setupJsfInstallAction(jsfFacetVersion)); //$NON-NLS-1$
		projectCreation.createNewProject(new NullProgressMonitor());
		// Version 25 matches the version given to setupWebDcCreation above. Keep the two in step.
		return getWebModule(project, 25);
	}

	/**
	 * Helper method for DCWeb Project creation
	 * @param project project
	 * @param projectLocation path used as base location for the new project
	 * @param dcController passed to the project creation as component wizard
	 * @param webVersion Web module project version
	 * @param addLsfDcref whether LSF is enabled for the new project
	 * @return the prepared project creation object
	 */
	private static IWebModuleProjectCreation setupWebDcCreation(IProject project, IPath projectLocation,
			Object dcController, int webVersion, boolean addLsfDcref) {
		IWebModuleProjectCreation projectCreation = J2eeProjectCreationFactory.
				createWebModuleProjectObject(webVersion, project.getName());
		if (projectLocation != null)
			projectCreation.setLocation(projectLocation);
		projectCreation.setCompWizard(dcController);
		// The LSF flag is always set, false included, so the creation object never keeps an
		// earlier value.
		projectCreation.setLsfEnabled(addLsfDcref);
		return projectCreation;
	}

	/**
	 * Creates a new DC Ejb project with a given version.
	 * @param project project
	 * @param projectLocation path used as base location for the new project
	 * @param dcController passed to the project creation as component wizard
	 * @param ejbVersion EJB Module project version
	 * @return reference to the newly created project with a given version
	 * @throws J2EEException
	 * @see IJ2EEProject
	 */
	public static IEjbProject createDCEjbModule(IProject project, IPath projectLocation, Object dcController,
			int ejbVersion) throws J2EEException {
		IEjbModuleProjectCreation projectCreation = setupEjbDcCreation(project, projectLocation, dcController,
				ejbVersion);
		projectCreation.createNewProject(new NullProgressMonitor());
		return getEjbModule(project.getName(), ejbVersion);
	}

	/**
	 * Create a DC Ejb Jpa project.
	 * @param project Target project for this operation
	 * @param projectLocation path used as base location for the new project
	 * @param dcController passed to the project creation as component wizard
	 * @param jpaFacetVersion JPA facet version
	 * @return reference to the new DC Ejb Jpa project
	 * @throws J2EEException
	 */
	public static IEjbProject createDCEjbJpaModule(IProject project, IPath projectLocation, Object dcController,
			String jpaFacetVersion) throws J2EEException {
		IEjbModuleProjectCreation projectCreation = setupEjbDcCreation(project, projectLocation, dcController,
				30);
		IDataModel dataModel = projectCreation.getDataModel();
		Map actionsMap = (Map) dataModel
				.getProperty("IFacetProjectCreationDataModelProperties.FACET_ACTION_MAP");
		// The JPA install action must be in the action map before createNewProject runs.
		actionsMap.put("", ProjectUtil.setupJpaInstallAction(jpaFacetVersion, true, true)); //$NON-NLS-1$
		projectCreation.createNewProject(new NullProgressMonitor());
		// Version 30 matches the version given to setupEjbDcCreation above.
		return getEjbModule(project.getName(), 30);
	}

	/**
	 * Helper method for DC Ejb project creation
	 * @param project project
	 * @param projectLocation path used as base location for the new project
	 * @param dcController passed to the project creation as component wizard
	 * @param ejbVersion version of the EJB project
	 * @return the prepared project creation object
	 */
	private static IEjbModuleProjectCreation setupEjbDcCreation(IProject project, IPath projectLocation,
			Object dcController, int ejbVersion) {
		IEjbModuleProjectCreation projectCreation = J2eeProjectCreationFactory
				.createEjbModuleProjectObject(ejbVersion, project.getName());
		if (projectLocation != null)
			projectCreation.setLocation(projectLocation);
		projectCreation.setCompWizard(dcController);
		return projectCreation;
	}

	/**
	 * Creates a new EAR project using a given project location.
	 * @param project project
	 * @param refs referenced IProjects
	 * @param projectLocation path used as base location for project
	 * @return reference to the newly created EAR project
	 * @throws J2EEException
	 */
	public static final IEarProject createDCEarProject(IProject project, IProject[] refs, IPath projectLocation,
			Object dcController, Object changeListProvider) throws J2EEException {
		IEarProjectCreation projectCreation = J2eeProjectCreationFactory
				.createEarProjectObject(14, project.getName());
		// Each optional setting is applied only when it is non-null. The component wizard is
		// always set, even to null.
		if (refs != null)
			projectCreation.setRefProjects(refs);
		if (projectLocation != null)
			projectCreation.setLocation(projectLocation);
		projectCreation.setCompWizard(dcController);
		projectCreation.createNewProject(new NullProgressMonitor());
		// Returns the EAR looked up with the default version 14, the version it was created with.
		return getEarProject(project.getName());
	}

	/**
	 * Creates a new EAR Module project.
	 * @param project project
	 * @param projectLocation path used as base location for the new project
	 * @param dcController passed to the project creation as component wizard
	 * @param earVersion version of EAR project
	 * @return reference to the newly created EAR Module project
	 * @throws J2EEException
	 */
	public static IEarProject createDCEarModule(IProject project, IPath projectLocation, Object dcController,
			Object object, int earVersion) throws J2EEException {
		IEarProjectCreation projectCreation = J2eeProjectCreationFactory.createEarProjectObject(earVersion, project
				.getName());
		if (projectLocation != null)
			projectCreation.setLocation(projectLocation);
		projectCreation.setCompWizard(dcController);
		projectCreation.createNewProject(new NullProgressMonitor());
		return getEarProject(project.getName(), earVersion);
	}

	// No-op merge builder hooks.
	public static void disableMergeBuilder(IProject prj) {
	}

	public static void enableMergeBuilder(IProject prj) {
	}

	public static void skipNextMergeBuild(IProject prj) {
	}

	public static void setRuntime(IFacetedProject facetProj) throws CoreException {
		IRuntime sapRuntime;
		try {
			sapRuntime = getRuntimeForProject();
			// A missing runtime and an IllegalArgumentException from setRuntime are both reported
			// as the same CoreException, so callers see one error for either case.
			if (sapRuntime == null)
				throw new CoreException(new J2EEStatus(IStatus.ERROR,
						"Runtime not found: sapruntime \n Please check if SAP Runtime is installed in Preferences > Server > Installed Runtimes", null, (IJ2EEElement) null)); //$NON-NLS-1$
			facetProj.setRuntime(sapRuntime, null);
		}
		catch (IllegalArgumentException ex) {
			throw new CoreException(new J2EEStatus(IStatus.ERROR,
					"Runtime not found: sapruntime \n Please check if SAP Runtime is installed in Preferences > Server > Installed Runtimes", null, (IJ2EEElement) null)); //$NON-NLS-1$
		}
	}

	/**
	 * Returns the first runtime, in the iteration order of the runtime set, that has a component
	 * whose type id is "sapruntime". It returns null when there is none.
	 */
	public static IRuntime getRuntimeForProject() {

		Set runtimes = RuntimeManager.getRuntimes();
		Iterator iter = runtimes.iterator();
		IRuntime sapRuntime = null;

		String id = "sapruntime"; //$NON-NLS-1$
		while (iter.hasNext()) {
			IRuntime element = (IRuntime) iter.next();
			List runtimeComponents = element.getRuntimeComponents();
			for (int i = 0; i < runtimeComponents.size(); i++) {
				IRuntimeComponent rc = (IRuntimeComponent) runtimeComponents.get(i);
				if (rc.getRuntimeComponentType().getId().equals(id)) {
					sapRuntime = element;
					return sapRuntime;
				}
			}
		}
		return sapRuntime;
	}

	/**
	 * Createsa EAR version 5 project.
	 * @param project project
	 * @param projectLocation path used as base location for the new project
	 * @param dcController passed to the project creation as component wizard
	 * @return reference to newly created EAR version5 project
	 * @throws J2EEException
	 */
	public static IEarProject createDCEar5Project(IProject project, IPath projectLocation, Object dcController)
			throws J2EEException {
		return createDCEar5Project(project, null, projectLocation, dcController, null);
	}

	public static IEarProject createDCEar5Project(IProject project, IProject[] refs, IPath projectLocation,
			Object dcController, Object changeListProvider) throws J2EEException {
		IEarProjectCreation projectCreation = J2eeProjectCreationFactory
				.createEarProjectObject(50, project.getName());
		if (refs != null)
			projectCreation.setRefProjects(refs);
		if (projectLocation != null)
			projectCreation.setLocation(projectLocation);
		projectCreation.setCompWizard(dcController);
		projectCreation.createNewProject(new NullProgressMonitor());
		// Created as version 50 and looked up as version 50. A mismatch between the two would make
		// this return null.
		return getEarProject50(project.getName());
	}

	/**
	 * Creates a new Web version5 project.
	 * @param project project
	 * @param projectLocation path used as base location for the new project
	 * @param dcController passed to the project creation as component wizard
	 * @return reference to newly created project with version5
	 * @throws J2EEException
	 */
	public static IWebProject createDCWeb5Project(IProject project, IPath projectLocation, Object dcController)
			throws J2EEException {
		return createDCWeb5Project(project, projectLocation, dcController, null);
	}

	public static IWebProject createDCWeb5Project(IProject project, IPath projectLocation, Object dcController,
			Object changeListProvider) throws J2EEException {
		IWebModuleProjectCreation projectCreation = J2eeProjectCreationFactory
				.createWebModuleProjectObject(25, project.getName());
		if (projectLocation != null)
			projectCreation.setLocation(projectLocation);
		projectCreation.setCompWizard(dcController);
		projectCreation.createNewProject(new NullProgressMonitor());
		// Created with version 25 and looked up with version 50, so the result relies on the
		// project reporting version or module version 50.
		return getWebModule50(project);
	}

	public static IEjbProject createDCEjb3Module(IProject project, IPath projectLocation, Object dcController)
			throws J2EEException {
		return createDCEjb3Module(project, projectLocation, dcController, null);
	}

	/**
	 * Creates a new EJB 3.0 project.
	 * @param project project
	 * @param projectLocation path used as base location for the new project
	 * @param dcController passed to the project creation as component wizard
	 * @return reference to the newly created project
	 * @throws J2EEException
	 */
	public static IEjbProject createDCEjb3Module(IProject project, IPath projectLocation, Object dcController,
			Object changeListProvider) throws J2EEException {
		IEjbModuleProjectCreation projectCreation = J2eeProjectCreationFactory
				.createEjbModuleProjectObject(30, project.getName());
		if (projectLocation != null)
			projectCreation.setLocation(projectLocation);
		projectCreation.setCompWizard(dcController);
		projectCreation.createNewProject(new NullProgressMonitor());
		// Created with version 30 and looked up with version 50, so the result relies on the
		// project reporting version or module version 50.
		return getEjbModule50(project);
	}

	/**
	 * Adds the required WTP module references for all EAR projects.
	 * @throws CoreException
	 */
	public static void updateWtpRefs() throws CoreException {
		IEarProject[] earProjects = getAllEarProjects();
		for (int i = 0; i < earProjects.length; i++) {
			IEarProject earProject = earProjects[i];
			addRequiredRefModules(earProject.getProject());
		}
	}

	/**
	 * Adds WTP references from the ear project to the modules listed in its
	 * "modules" persistent property.
	 * @param earIProject ear project for processing
	 * @throws CoreException
	 */
	public static void addRequiredRefModules(IProject earIProject) throws CoreException {

		// The property holds slash-separated archive names, for example "/a.war/b.jar". The
		// leading slash is stripped, the rest is split into "a.war" and "b.jar", and projects "a"
		// and "b" get references. A null or empty property does nothing.
		String persistentProperty = earIProject
				.getPersistentProperty(new QualifiedName("modules", "modules"));
		if (persistentProperty == null || persistentProperty.equals(""))
			return;

		if (persistentProperty.startsWith("/")) //$NON-NLS-1$
			persistentProperty = persistentProperty.substring(1);

		String[] refModuleURIs = persistentProperty.split("/"); //$NON-NLS-1$
		IWorkspaceRoot wrkspRoot = ResourcesPlugin.getWorkspace().getRoot();

		for (int j = 0; j < refModuleURIs.length; j++) {
			// Empty segments, such as those from doubled slashes, are skipped.
			if (refModuleURIs[j] == null || "".equals(refModuleURIs[j])) //$NON-NLS-1$
				continue;
			// here taking for granted that refProjectName equals the module's
			// Name
			String refProjectName = refModuleURIs[j].substring(0, refModuleURIs[j].lastIndexOf(".")); //$NON-NLS-1$
			IProject refProject = wrkspRoot.getProject(refProjectName);

			addWtpReference(earIProject, refProject);
		}
	}

	/**
	 * Adds a WTP module reference
	 * @param sourceProject source IProject
	 * @param targetProject target IProject
	 */
	public static void addWtpReference(IProject sourceProject, IProject targetProject) {
		// A missing target is ignored without a message. J2EE targets get a component reference.
		// Other Java projects are added as a library only when they need no migration.
		if (targetProject == null || !targetProject.exists()) {
			return;
		}
		if (isJ2eeProject(targetProject)) {
			IVirtualComponent sourceComp = ComponentCore.createComponent(sourceProject);
			IVirtualComponent targetComp = ComponentCore.createComponent(targetProject);
			if (targetComp == null) {
				return;
			}
			IVirtualReference virtualReference = sourceComp.getReference(targetComp.getName());
			// An existing reference with the same name is left untouched, so calling this again is
			// harmless.
			if (virtualReference == null) {
				virtualReference = ComponentCore.createReference(sourceComp, targetComp);
				sourceComp.addReferences(new IVirtualReference[] { virtualReference });

				StructureEdit sourceSE = null;
				StructureEdit targetSE = null;
				try {
					// Write access on the source and read access on the target. Both are disposed
					// in the finally block on every path, so an early return must not skip it.
					sourceSE = StructureEdit.getStructureEditForWrite(sourceProject);
					targetSE = StructureEdit.getStructureEditForRead(targetProject);

					WorkbenchComponent referencedWC = targetSE.getComponent();
					ReferencedComponent refComponent = sourceSE.findReferencedComponent(sourceSE.getComponent(),
							referencedWC);

					IModelProvider modelProvider = ModelProviderManager.getModelProvider(sourceProject);

					final Object model = modelProvider.getModelObject();
					IJ2EEProject targetJeeProject = ProjectUtil.getJEEProject(targetProject);

					if (targetJeeProject != null) {
						String deployedName = getArchiveName(targetJeeProject);

						// link the reference to the matching module of the application model
						if (model != null && model instanceof ICommonApplication) {
							ICommonApplication application = (ICommonApplication) model;
							List modules = application.getEARModules();
							if ((modules != null) && (modules.size() > 0)) {
								Iterator it = modules.iterator();
								while (it.hasNext()) {
									Object currModule = it.next();
									if (currModule instanceof ICommonModule) {
										// The reference is linked to every application module
										// whose URI equals the target's archive name. If none
										// match, the reference stays unlinked.
										if (deployedName.equals(((ICommonModule) currModule).getUri())) {
											refComponent.setDependentObject((EObject) currModule);
										}
									}
								}
							}
						}
					}
				}
				catch (CoreException e) {
					tracer.error("Error while setting WTP reference from " + sourceProject.getName() + " to "
							+ targetProject.getName(), e);
				}
				finally {
					if (sourceSE != null) {
						sourceSE.dispose();
					}
					if (targetSE != null) {
						targetSE.dispose();
					}
				}
			}
		}
		else if (!MigrationUtils.needToMigrateProjectTo14(targetProject)) {
			try {
				if (targetProject.hasNature("org.eclipse.jdt.core.javanature")) {
					String deployPath = null;
					// A bundled library DC dependency places the jar under "/lib". Otherwise
					// deployPath stays null and the default location is used.
					if (CompUtil.hasBundledLibDcDependency(sourceProject, targetProject)) {
						deployPath = "/lib";
					}
					IStatus status;
					status = ReferenceUtil.addJavaProjectToEar(sourceProject, targetProject, null, deployPath);
					// A failed status is only logged. The caller does not see it.
					if (!status.isOK()) {
						tracer.error(status.getMessage(), status.getException());
					}
				}
			}
			catch (CoreException e) {
				tracer.error("Error when adding java reference", e);
			}
		}
	}

	/**
	 * Updates the WTP references of every EAR project that references the
	 * given project via its DC definition.
	 */
	public static void updateWtpRefsForModuleViaDcdef(IProject project) {
		IEarProject[] earProjects = getAllEarProjects();
		for (int i = 0; i < earProjects.length; i++) {
			IEarProject earProject = earProjects[i];
			// Each EAR whose DC-definition references include the project gets all of its DC
			// references refreshed, not just the one for this project.
			Set<IProject> refProjectsViaDcdef = CompUtil.getRefProjectsViaDcdef(earProject.getProject());
			if (refProjectsViaDcdef.contains(project)) {
				updateWtpRefsForEarViaDcdef(earProject.getProject());
			}
		}
	}

	/**
	 * Adds WTP references from the EAR project to all projects referenced via
	 * its DC definition.
	 */
	public static void updateWtpRefsForEarViaDcdef(IProject project) {
		Set<IProject> refProjectsViaDcdef = CompUtil.getRefProjectsViaDcdef(project);
		for (IProject refProject : refProjectsViaDcdef) {
			addWtpReference(project, refProject);
		}
	}

	public static void initURIForProject(IProject project) throws CoreException {
		IWebProject webModule = ProjectUtil.getWebProject(project);
		IEjbProject ejbModule = ProjectUtil.getEjbProject(project);
		IEarProject earModule = ProjectUtil.getEarProject(project);
		// The first kind found wins, in the order Web, EJB, EAR. An existing URI is never
		// overwritten, so a project named "shop" gets "shop.war" only when it has none yet.
		if (webModule != null) {
			if (webModule.getURI() == null) {
				webModule.setURI(project.getName() + "." + "war", null); //$NON-NLS-1$
			}
		}
		else if (ejbModule != null) {
			if (ejbModule.getURI() == null) {
				ejbModule.setURI(project.getName() + "." + "jar", null); //$NON-NLS-1$
			}
		}
		else if (earModule != null) {
			if (earModule.getURI() == null) {
				earModule.setURI(project.getName() + "." + "ear", null); //$NON-NLS-1$
			}
		}
	}

	public static void initModelsForProject(IProject project) throws CoreException {
		IWebProject webModule = J2eeProjectManager.getWebModule(project);
		IEjbProject ejbModule = J2eeProjectManager.getEjbModule(project);
		// The EAR lookup is by name with the default version 14, so an EAR of another version is
		// not found here.
		IEarProject earModule = J2eeProjectManager.getEarProject(project.getName());

		// load the deployment descriptor models
		if (webModule != null) {
			// The getters are called only to load the descriptor models. Their return values are
			// discarded.
			webModule.getWebApp();

			ISapWebProject sapWebProject = (ISapWebProject) webModule.getProject().getNature(
					"com.sap.ide.j2ee.adapter.ext.web.webNature");
			if (sapWebProject != null) {
				sapWebProject.getWebJ2eeEngine();
			}

		}
		else if (ejbModule != null) {
			ejbModule.getEjbJar();

			ISapEjbProject sapEjbProject = (ISapEjbProject) ejbModule.getProject().getNature(
					"com.sap.ide.j2ee.adapter.ext.ejb.ejbNature");
			if (sapEjbProject != null) {
				sapEjbProject.getEjbJ2eeEngine();
			}

			ISapEjbCmpProject sapEjbCmpProject = (ISapEjbCmpProject) ejbModule.getProject().getNature(
					"com.sap.ide.j2ee.adapter.ext.cmpejb.cmpejbNature");
			if (sapEjbCmpProject != null) {
				sapEjbCmpProject.getPersistentEjbMap();
			}
		}
		else if (earModule != null) {
			earModule.getApplication();

			ISapEarProject sapEarProject = (ISapEarProject) earModule.getProject().getNature("com.sap.ide.j2ee.adapter.ext.ear.earNature");
			if (sapEarProject != null) {
				sapEarProject.getApplicationJ2eeEngine();
			}
		}
	}

	public static void updateRuntimeIfNeeded(IFacetedProject facetProj, IProgressMonitor monitor) throws CoreException {
		if (monitor == null)
			monitor = new NullProgressMonitor();
		IRuntime primaryRuntime = facetProj.getPrimaryRuntime();
		if (primaryRuntime != null) {
			String runtimeName = primaryRuntime.getName();
			IProject project = facetProj.getProject();
			String projectName = project.getName();
			// If old runtime was not "SAP Server", it might still be the "SAP
			// Libraries" runtime from old projects. So let's check that.
			IFile facetsDescr = project.getFile(".settings/org.eclipse.wst.common.project.facet.core.xml");
			boolean b = "SAP Server".equals(runtimeName) || "SAP J2EE 1.4 Libraries".equals(runtimeName)
					|| "SAP JEE 5.0 Libraries".equals(runtimeName);
			// A runtime with another name still counts as SAP when the facet settings file names
			// the "SAP Libraries" runtime. Without the file, or without that entry, the method
			// returns and changes nothing.
			if (!b && (!facetsDescr.exists() || !ProjectUtil.hasXmlEntry("SAP Libraries", facetsDescr.getLocation()
					.toFile(), "runtime", "name")))
				return; // not a SAP project


			monitor.beginTask(MessageFormat.format(ServiceLayerMessages.J2eeProjectManager_update_job_name,
					new String[] { projectName }), 1);
			// remove the JRE_LIB classpath entry, except for EAR projects
			if (!isEarProject(project)) {
				ProjectUtil.removeClassPathEntry(project, 4, new Path(
						"JRE_LIB")); //$NON-NLS-1$
			}
			// remove the current runtime before setting the SAP runtime
			facetProj.removeTargetedRuntime(primaryRuntime, monitor);

			setRuntime(facetProj);
			monitor.worked(1);
		}
	}

	/**
	 * EAR projects use the generic table. The module tables map unknown strings to 14, while an
	 * unrecognised project kind gives 0.
	 */
	public static int convertVersionStringToInt(IVirtualComponent comp) {
		String version = J2EEProjectUtilities.getJ2EEProjectVersion(comp.getProject());

		if (J2EEProjectUtilities.isDynamicWebProject(comp.getProject())) {
			return convertWebVersionStringToJ2EEVersionID(version);
		}
		else if (J2EEProjectUtilities.isEJBProject(comp.getProject())) {
			return convertEJBVersionStringToJ2EEVersionID(version);
		}
		else if (J2EEProjectUtilities.isEARProject(comp.getProject())) {
			return convertVersionStringToInt(version);
		}
		else if (J2EEProjectUtilities.isApplicationClientProject(comp.getProject())) {
			return convertAppClientVersionStringToJ2EEVersionID(version);
		}

		return 0;
	}

	/**
	 * Maps a servlet spec version to a J2EE id: "2.4" gives 14 and "2.5" gives 50. Any unknown
	 * string also gives 14. A null version throws NullPointerException.
	 */
	public static int convertWebVersionStringToJ2EEVersionID(String version) {
		int nVersion = 0;
		if (version.equals("2.2")) {
			nVersion = 12;
		}
		else if (version.equals("2.3")) {
			nVersion = 13;
		}
		else if (version.equals("2.4")) {
			nVersion = 14;
		}
		else if (version.equals("2.5")) {
			nVersion = 50;
		}
		else {
			nVersion = 14;
		}
		return nVersion;
	}

	/**
	 * Maps an EJB spec version: "2.1" gives 14 and "3.0" gives 50. Any unknown string gives 14.
	 */
	public static int convertEJBVersionStringToJ2EEVersionID(String version) {
		int nVersion = 0;
		if (version.equals("1.1")) {
			nVersion = 12;
		}
		else if (version.equals("2.0")) {
			nVersion = 13;
		}
		else if (version.equals("2.1")) {
			nVersion = 14;
		}
		else if (version.equals("3.0")) {
			nVersion = 50;
		}
		else {
			nVersion = 14;
		}
		return nVersion;
	}

	/**
	 * Maps an application client version: "1.4" gives 14 and "5.0" gives 50. Any unknown string
	 * gives 14.
	 */
	public static int convertAppClientVersionStringToJ2EEVersionID(String version) {
		int nVersion = 0;
		if (version.equals("1.2")) {
			nVersion = 12;
		}
		else if (version.equals("1.3")) {
			nVersion = 13;
		}
		else if (version.equals("1.4")) {
			nVersion = 14;
		}
		else if (version.equals("5.0")) {
			nVersion = 50;
		}
		else {
			nVersion = 14;
		}
		return nVersion;
	}

	/**
	 * Drops the dot, so "2.4" gives 24 and "5.0" gives 50. Unlike the module converters, an
	 * unknown string gives 0.
	 */
	public static int convertVersionStringToInt(String version) {
		int nVersion = 0;
		if (version.equals("1.0")) { //$NON-NLS-1$ 
			nVersion = 10;
		}
		else if (version.equals("1.1")) { //$NON-NLS-1$ 
			nVersion = 11;
		}
		else if (version.equals("1.2")) { //$NON-NLS-1$ 
			nVersion = 12;
		}
		else if (version.equals("1.3")) { //$NON-NLS-1$ 
			nVersion = 13;
		}
		else if (version.equals("1.4")) { //$NON-NLS-1$ 
			nVersion = 14;
		}
		else if (version.equals("1.5")) { //$NON-NLS-1$ 
			nVersion = 15;
		}
		else if (version.equals("2.0")) { //$NON-NLS-1$ 
			nVersion = 20;
		}
		else if (version.equals("2.1")) { //$NON-NLS-1$ 
			nVersion = 21;
		}
		else if (version.equals("2.2")) { //$NON-NLS-1$ 
			nVersion = 22;
		}
		else if (version.equals("2.3")) { //$NON-NLS-1$ 
			nVersion = 23;
		}
		else if (version.equals("2.4")) { //$NON-NLS-1$ 
			nVersion = 24;
		}
		else if (version.equals("2.5")) { //$NON-NLS-1$ 
			nVersion = 25;
		}
		else if (version.equals("3.0")) { //$NON-NLS-1$ 
			nVersion = 30;
		}
		else if (version.equals("5.0")) { //$NON-NLS-1$ 
			nVersion = 50;

		}
		return nVersion;
	}

	/**
	 * Requires a facet version and a project descriptor, and sets up a
	 * consequent data model.
	 */
	public static IDataModel setupProjectCreationDataModel(String projectName, IProjectFacetVersion facetVersion,
			String srcFolder) {
		// Setting up FacetProjectCreationDataModelProvider,
		// FacetDataModelMap, and DataModel, based on the facet version
		// specified: 
		IDataModelProvider provider;
		IProjectFacet projectFacet = facetVersion.getProjectFacet();
		if (IJ2EEFacetConstants.EJB_FACET.equals(projectFacet)) {
			provider = new EjbFacetProjectCreationDataModelProvider();
		}
		else if (IJ2EEFacetConstants.DYNAMIC_WEB_FACET.equals(projectFacet)) {
			provider = new WebFacetProjectCreationDataModelProvider();
		}
		else if (IJ2EEFacetConstants.ENTERPRISE_APPLICATION_FACET.equals(projectFacet)) {
			provider = new EARFacetProjectCreationDataModelProvider();
		}
		else if (IJ2EEFacetConstants.APPLICATION_CLIENT_FACET.equals(projectFacet)) {
			provider = new AppClientFacetProjectCreationDataModelProvider();
		}
		else if (IJ2EEFacetConstants.JCA_FACET.equals(projectFacet)) {
			provider = new ConnectorFacetProjectCreationDataModelProvider();
		}
		else {
			// Only EJB, Web, EAR, application client and JCA facets are supported. Anything else
			// throws.
			throw new IllegalArgumentException("Illeagal facet version " + facetVersion);
		}
		IDataModel dataModel = DataModelFactory.createDataModel(provider);
		dataModel.setStringProperty("IFacetDataModelProperties.FACET_PROJECT_NAME", projectName);

		// Execute one action for install: install the SAP version of the facet
		Map actionsMap = (Map) dataModel
				.getProperty("IFacetProjectCreationDataModelProperties.FACET_ACTION_MAP");
		IProjectFacetVersion correspondingSapFacetVersion = ProjectUtil.getCorrespondingSapFacetVersion(facetVersion);
		// A SAP data model provider is attached only for the Web facet. The other kinds install
		// the SAP facet version with a null provider.
		IDataModelProvider sapDmp = null;
		if (IJ2EEFacetConstants.DYNAMIC_WEB_FACET.equals(projectFacet)) {
			sapDmp = new SapWebFacetProjectCreationDataModelProvider();
			sapDmp.setDataModel(DataModelFactory.createDataModel(sapDmp));
		}
		// The single install action, stored under the empty key, installs the SAP counterpart of
		// the facet version.
		actionsMap.put("", new IFacetedProject.Action(IFacetedProject.Action.Type.INSTALL, correspondingSapFacetVersion, sapDmp)); //$NON-NLS-1$
		// Set the SAP runtime and facet version
		IFacetProjectCreationDataModelProperties.FacetDataModelMap map = (IFacetProjectCreationDataModelProperties.FacetDataModelMap) dataModel
				.getProperty("IFacetProjectCreationDataModelProperties.FACET_DM_MAP");
		// Expects the facet map to hold a data model under the facet's id. The runtime may be null
		// when no SAP runtime is installed.
		IDataModel jeeFacetedProjectDataModel = (IDataModel) map.get(facetVersion.getProjectFacet().getId());
		jeeFacetedProjectDataModel
				.setProperty("IFacetProjectCreationDataModelProperties.FACET_RUNTIME", getRuntimeForProject());
		jeeFacetedProjectDataModel.setProperty("IFacetDataModelProperties.FACET_VERSION", facetVersion);
		// Set the source folder name if not null
		if (srcFolder != null) {
			IDataModel javaDataModel = (IDataModel) map.get("jst.java"); //$NON-NLS-1$
			javaDataModel.setProperty("IJavaFacetInstallDataModelProperties.SOURCE_FOLDER_NAME", srcFolder);
		}
		// Return the datamodel to the user
		return dataModel;
	}

	public static IPath getLibDir(IProject sourceProject) {
		IPath runtimePath = new Path("/lib"); //$NON-NLS-1$
		IModelProvider modelProvider = ModelProviderManager.getModelProvider(sourceProject);
		Object modelObject = modelProvider.getModelObject();
		if (Application.class.isInstance(modelObject)) {
			Application appl = (Application) modelObject;
			String libraryDirectory = appl.getLibraryDirectory();
			// Defaults to "/lib". It is replaced only when the model is an Application that
			// declares a different library directory.
			if (libraryDirectory != null && !libraryDirectory.equals(runtimePath.toPortableString())) {
				runtimePath = new Path(libraryDirectory);
			}
		}
		return runtimePath;
	}
}
