// Stand-in for WST component core's FacetInstallDataModelProvider: the data model of one facet to install (facet
// id, version, project name, runtime), handed to the facet's install delegate as its configuration.
package org.eclipse.wst.common.componentcore.datamodel;

import java.util.Set;

import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

public class FacetInstallDataModelProvider extends AbstractDataModelProvider {

	public static final String FACET_ID = "IFacetDataModelProperties.FACET_ID";
	public static final String FACET_PROJECT_NAME = "IFacetDataModelProperties.FACET_PROJECT_NAME";
	public static final String FACET_VERSION = "IFacetDataModelProperties.FACET_VERSION";
	public static final String FACET_RUNTIME = "IFacetProjectCreationDataModelProperties.FACET_RUNTIME";

	private final String facetId;
	private final String defaultVersion;
	private final String[] extraProperties;

	/** A facet with the version to install unless another is set, and the facet's own configuration properties. */
	public FacetInstallDataModelProvider(String facetId, String defaultVersion, String... extraProperties) {
		this.facetId = facetId;
		this.defaultVersion = defaultVersion;
		this.extraProperties = extraProperties;
	}

	public Set getPropertyNames() {
		Set names = super.getPropertyNames();
		names.add(FACET_ID);
		names.add(FACET_PROJECT_NAME);
		names.add(FACET_VERSION);
		names.add(FACET_RUNTIME);
		for (String name : extraProperties) {
			names.add(name);
		}
		return names;
	}

	public Object getDefaultProperty(String name) {
		if (FACET_ID.equals(name)) {
			return facetId;
		}
		if (FACET_VERSION.equals(name)) {
			return ProjectFacetsManager.getProjectFacet(facetId).getVersion(defaultVersion);
		}
		return super.getDefaultProperty(name);
	}
}
