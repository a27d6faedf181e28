// Stand-in for JST's WebFacetProjectCreationDataModelProvider: creation of a project with the facet jst.web 2.5 (and java).
package org.eclipse.jst.j2ee.internal.web.archive.operations;

import org.eclipse.jst.j2ee.internal.project.J2EEFacetProjectCreationDataModelProvider;

public class WebFacetProjectCreationDataModelProvider extends J2EEFacetProjectCreationDataModelProvider {

	public WebFacetProjectCreationDataModelProvider() {
		super("jst.web", "2.5", true);
	}
}
