/*
 * Table model for service references: initTableData rebuilds mReferences from the library names of
 * the stored service references, in stored order, then fires a data-changed event; an empty store
 * yields an empty array.
 */
package com.sap.ide.webdynpro.archivebuilder.projectproperties;

import com.sap.ide.metamodel.webdynpro.project.LibraryReference;
import com.sap.ide.metamodel.webdynpro.project.ProjectProperties;

public class TableModelServiceReferences extends LibraryReferenceTableModel {

	public TableModelServiceReferences(ProjectProperties projProps, ProjectReferencesPage page) {
		super(projProps, page);
	}
	
	public void initTableData() {
		LibraryReference[] libs = mProjectProperties.getServiceReferences();
		mReferences = new String[libs.length];
		for (int i = 0; i < libs.length; i++) {
			mReferences[i] = libs[i].getLibraryName(); 
		}	
		this.fireTableDataChanged();
	}	
}
