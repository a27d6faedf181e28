// Stand-in for WST component core's FacetProjectCreationDataModelProvider: creates a project with the facets of
// its facet data models (installed in the map's order, each with its data model as configuration) and then the
// extra install actions of the action map, and targets the runtime if one is set; in the folder the user chose unless
// the default location is used.
package org.eclipse.wst.common.componentcore.datamodel;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetProjectCreationDataModelProperties;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

public class FacetProjectCreationDataModelProvider extends AbstractDataModelProvider
		implements IFacetProjectCreationDataModelProperties {

	public static final String USE_DEFAULT_LOCATION = "IProjectCreationPropertiesNew.USE_DEFAULT_LOCATION";
	public static final String USER_DEFINED_LOCATION = "IProjectCreationPropertiesNew.USER_DEFINED_LOCATION";

	public Set getPropertyNames() {
		Set names = super.getPropertyNames();
		names.add(FACET_PROJECT_NAME);
		names.add(FACET_DM_MAP);
		names.add(FACET_ACTION_MAP);
		names.add(FACET_RUNTIME);
		names.add(USE_DEFAULT_LOCATION);
		names.add(USER_DEFINED_LOCATION);
		return names;
	}

	public Object getDefaultProperty(String name) {
		if (FACET_DM_MAP.equals(name)) {
			FacetDataModelMap map = new FacetDataModelMap();
			setProperty(FACET_DM_MAP, map);
			return map;
		}
		if (FACET_ACTION_MAP.equals(name)) {
			LinkedHashMap map = new LinkedHashMap();
			setProperty(FACET_ACTION_MAP, map);
			return map;
		}
		if (USE_DEFAULT_LOCATION.equals(name)) {
			return Boolean.TRUE;
		}
		if (USER_DEFINED_LOCATION.equals(name)) {
			return "";
		}
		return super.getDefaultProperty(name);
	}

	/** Adds the data model of a facet to install, under the key its facet is known by. */
	protected void addFacet(String key, FacetInstallDataModelProvider provider) {
		((FacetDataModelMap) model.getProperty(FACET_DM_MAP)).put(key, DataModelFactory.createDataModel(provider));
	}

	public IStatus validate(String name) {
		if (FACET_PROJECT_NAME.equals(name)) {
			String projectName = model.getStringProperty(FACET_PROJECT_NAME);
			if (projectName == null || projectName.length() == 0) {
				return new Status(IStatus.ERROR, "org.eclipse.wst.common.componentcore", "No project name");
			}
			return ResourcesPlugin.getWorkspace().validateName(projectName, org.eclipse.core.resources.IResource.PROJECT);
		}
		return super.validate(name);
	}

	public IDataModelOperation getDefaultOperation() {
		return new AbstractDataModelOperation(model) {
			public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
				try {
					createProject(monitor == null ? new NullProgressMonitor() : monitor);
					return OK_STATUS;
				} catch (CoreException e) {
					throw new ExecutionException(e.getMessage(), e);
				}
			}
		};
	}

	private void createProject(IProgressMonitor monitor) throws CoreException {
		String projectName = model.getStringProperty(FACET_PROJECT_NAME);
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
		if (!project.exists()) {
			String location = model.getStringProperty(USER_DEFINED_LOCATION);
			if (model.getBooleanProperty(USE_DEFAULT_LOCATION) || location == null || location.length() == 0) {
				project.create(monitor);
			} else {
				org.eclipse.core.resources.IProjectDescription description = ResourcesPlugin.getWorkspace().newProjectDescription(projectName);
				description.setLocation(new org.eclipse.core.runtime.Path(location));
				project.create(description, monitor);
			}
		}
		if (!project.isOpen()) {
			project.open(monitor);
		}
		IFacetedProject facetedProject = ProjectFacetsManager.create(project, true, monitor);
		// the framework orders the actions by the facets' constraints
		Set actions = new LinkedHashSet();
		for (Iterator it = ((FacetDataModelMap) model.getProperty(FACET_DM_MAP)).values().iterator(); it.hasNext();) {
			IDataModel facetModel = (IDataModel) it.next();
			facetModel.setProperty(FacetInstallDataModelProvider.FACET_PROJECT_NAME, projectName);
			IProjectFacetVersion version = (IProjectFacetVersion) facetModel.getProperty(FacetInstallDataModelProvider.FACET_VERSION);
			actions.add(new IFacetedProject.Action(IFacetedProject.Action.Type.INSTALL, version, facetModel));
		}
		actions.addAll(((Map) model.getProperty(FACET_ACTION_MAP)).values());
		facetedProject.modify(actions, monitor);
		IRuntime runtime = (IRuntime) model.getProperty(FACET_RUNTIME);
		if (runtime != null) {
			facetedProject.setTargetedRuntimes(Collections.singleton(runtime), monitor);
			facetedProject.setPrimaryRuntime(runtime, monitor);
		}
	}
}
