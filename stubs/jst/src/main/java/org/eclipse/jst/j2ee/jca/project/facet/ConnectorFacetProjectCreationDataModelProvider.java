// Stand-in for JST's ConnectorFacetProjectCreationDataModelProvider: creation of a project with the facet jst.connector 1.5 (and java).
package org.eclipse.jst.j2ee.jca.project.facet;

import org.eclipse.jst.j2ee.internal.project.J2EEFacetProjectCreationDataModelProvider;

public class ConnectorFacetProjectCreationDataModelProvider extends J2EEFacetProjectCreationDataModelProvider {

	public ConnectorFacetProjectCreationDataModelProvider() {
		super("jst.connector", "1.5", true);
	}
}
