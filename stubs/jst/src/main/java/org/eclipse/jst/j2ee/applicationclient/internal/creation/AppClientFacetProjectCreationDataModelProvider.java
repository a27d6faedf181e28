// Stand-in for JST's AppClientFacetProjectCreationDataModelProvider: creation of a project with the facet jst.appclient 5.0 (and java).
package org.eclipse.jst.j2ee.applicationclient.internal.creation;

import org.eclipse.jst.j2ee.internal.project.J2EEFacetProjectCreationDataModelProvider;

public class AppClientFacetProjectCreationDataModelProvider extends J2EEFacetProjectCreationDataModelProvider {

	public AppClientFacetProjectCreationDataModelProvider() {
		super("jst.appclient", "5.0", true);
	}
}
