package com.sap.ide.j2ee.extensionpoints.j2eehooks;

import org.eclipse.core.resources.IProject;

/**
 * Told before and after a project is migrated to Java EE 5, with the migration's outcome.
 */
public interface IMigrationHook {

	/**
	 * The values postMigration receives as result.
	 */
	String SUCCEED = "succeed";
	String ERROR = "error";

	void preMigration(IProject project);

	void postMigration(IProject project, String result);
}
