// Stand-in for JST's EARFacetProjectCreationDataModelProvider: creation of a project with the facet jst.ear 5.0.
package org.eclipse.jst.j2ee.internal.project.facet;

import org.eclipse.jst.j2ee.internal.project.J2EEFacetProjectCreationDataModelProvider;
import org.eclipse.jst.j2ee.project.facet.EarFacetInstallDelegate;

public class EARFacetProjectCreationDataModelProvider extends J2EEFacetProjectCreationDataModelProvider {

	public EARFacetProjectCreationDataModelProvider() {
		super("jst.ear", "5.0", false);
	}

	protected String contentFolderProperty() {
		return EarFacetInstallDelegate.CONTENT_DIR;
	}
}
