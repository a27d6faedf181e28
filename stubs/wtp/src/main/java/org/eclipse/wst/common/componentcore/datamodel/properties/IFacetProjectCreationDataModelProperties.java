// Stand-in for WST component core's IFacetProjectCreationDataModelProperties: property names of a faceted
// project creation data model and its map of facet data models.
package org.eclipse.wst.common.componentcore.datamodel.properties;

import java.util.HashMap;

public interface IFacetProjectCreationDataModelProperties {

	String FACET_PROJECT_NAME = "IFacetDataModelProperties.FACET_PROJECT_NAME";
	String FACET_DM_MAP = "IFacetProjectCreationDataModelProperties.FACET_DM_MAP";
	String FACET_ACTION_MAP = "IFacetProjectCreationDataModelProperties.FACET_ACTION_MAP";
	String FACET_RUNTIME = "IFacetProjectCreationDataModelProperties.FACET_RUNTIME";

	/** The facet data models of a project creation, by facet id. */
	class FacetDataModelMap extends HashMap<String, Object> {
		private static final long serialVersionUID = 1L;
	}
}
