// Stand-in for JST's EjbFacetProjectCreationDataModelProvider: creation of a project with the facet jst.ejb 3.0 (and java).
package org.eclipse.jst.j2ee.internal.ejb.project.operations;

import org.eclipse.jst.j2ee.internal.project.J2EEFacetProjectCreationDataModelProvider;

public class EjbFacetProjectCreationDataModelProvider extends J2EEFacetProjectCreationDataModelProvider {

	public EjbFacetProjectCreationDataModelProvider() {
		super("jst.ejb", "3.0", true);
	}
}
