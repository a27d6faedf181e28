// Stand-in for JST's J2EEFacetProjectCreationDataModelProvider: a faceted project creation with the facet java
// (known as jst.java, with its source folder) and one J2EE module facet (with its content folder).
package org.eclipse.jst.j2ee.internal.project;

import org.eclipse.wst.common.componentcore.datamodel.FacetInstallDataModelProvider;
import org.eclipse.wst.common.componentcore.datamodel.FacetProjectCreationDataModelProvider;

public abstract class J2EEFacetProjectCreationDataModelProvider extends FacetProjectCreationDataModelProvider {

	public static final String SOURCE_FOLDER_NAME = "IJavaFacetInstallDataModelProperties.SOURCE_FOLDER_NAME";
	/** The module's content folder (its default given by the facet's install delegate). */
	public static final String CONFIG_FOLDER = "IJ2EEModuleFacetInstallDataModelProperties.CONFIG_FOLDER";

	private final String moduleFacet;
	private final String moduleVersion;
	private final boolean java;

	protected J2EEFacetProjectCreationDataModelProvider(String moduleFacet, String moduleVersion, boolean java) {
		this.moduleFacet = moduleFacet;
		this.moduleVersion = moduleVersion;
		this.java = java;
	}

	/** The property of the module facet's data model that names its content folder. */
	protected String contentFolderProperty() {
		return CONFIG_FOLDER;
	}

	public void init() {
		super.init();
		if (java) {
			addFacet("jst.java", new FacetInstallDataModelProvider("java", "1.8", SOURCE_FOLDER_NAME));
		}
		addFacet(moduleFacet, new FacetInstallDataModelProvider(moduleFacet, moduleVersion, contentFolderProperty()));
	}
}
