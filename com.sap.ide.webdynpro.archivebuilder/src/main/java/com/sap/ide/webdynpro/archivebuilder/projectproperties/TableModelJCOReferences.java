/*
 * Table model for JCo references: initTableData rebuilds mReferences from the library names of the
 * stored JCo references, keeping their stored order, and then fires a data-changed event; an empty
 * store leaves an empty array.
 */
package com.sap.ide.webdynpro.archivebuilder.projectproperties;

import com.sap.ide.metamodel.webdynpro.project.LibraryReference;
import com.sap.ide.metamodel.webdynpro.project.ProjectProperties;

public class TableModelJCOReferences extends LibraryReferenceTableModel {

	public TableModelJCOReferences(ProjectProperties projProps, ProjectReferencesPage page) {
		super(projProps, page);
	}
	
	public void initTableData() {
		LibraryReference[] libs = mProjectProperties.getJcoReferences();
		mReferences = new String[libs.length];
		for (int i = 0; i < libs.length; i++) {
			mReferences[i] = libs[i].getLibraryName(); 
		}	
		this.fireTableDataChanged();
	}
}
