/*
 * Table model for interface references: initTableData copies the library name of each stored
 * interface reference, in stored order, into mReferences and then fires a data-changed event so
 * listeners refresh; no references give an empty array.
 */
package com.sap.ide.webdynpro.archivebuilder.projectproperties;

import com.sap.ide.metamodel.webdynpro.project.LibraryReference;
import com.sap.ide.metamodel.webdynpro.project.ProjectProperties;

public class TableModelInterfaceReferences extends LibraryReferenceTableModel{
	
	public TableModelInterfaceReferences(ProjectProperties projProps, ProjectReferencesPage page) {
		super(projProps, page);
	}
	
	public void initTableData() {
		LibraryReference[] libs = mProjectProperties.getInterfaceReferences();
		mReferences = new String[libs.length];
		for (int i = 0; i < libs.length; i++) {
			mReferences[i] = libs[i].getLibraryName(); 
		}	
		this.fireTableDataChanged();
	}
	
}
