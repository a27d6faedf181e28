package com.sap.ide.metamodel.core.plugin;

import com.sap.ide.metamodel.general.CommitResult;
import com.sap.ide.metamodel.general.OperationResult;

/**
 * The save of a project's metadata as MetamodelManager.saveAllMetaData makes it after the open
 * editors' pre-save (the tests have no workbench and so no editors): commit of the metamodel and
 * its documents, refresh of the workspace, deletion of the files of deleted or renamed objects.
 */
public class Save {

	public static boolean commit(String project) throws Exception {
		MetamodelManager manager = MetamodelManager.getMetamodelManager(project);
		CommitResult result = manager.commitChanges();
		// The result is read only at the end, so a failed commit still refreshes and processes
		// deletions.
		MetamodelManager.refresh(project, result);
		manager.processDeletedFiles(result, null);
		return ((OperationResult) result).hasSucceeded();
	}

	public static void rollback(String project) throws Exception {
		MetamodelManager manager = MetamodelManager.getMetamodelManager(project);
		manager.rollbackChanges();
		// After the rollback the TS model is refreshed from the metamodel's restored state.
		manager.refreshTSModel();
	}
}
