package com.sap.ide.webdynpro.ui.dialog.wizard.refactor;

import com.sap.ide.metamodel.general.DevelopmentObject;

import org.eclipse.jdt.core.IPackageFragmentRoot;

/**
 * What a refactoring wizard asks and shows: the scope of the refactoring and which sections its
 * first page offers.
 */
public interface IRefactorWizardData {

	/** Scope of a refactoring started from a tool, limited to what the tool defines. */
	public static final String TOOL = "tool";

	/** @return the object the refactoring starts from */
	public DevelopmentObject getObjectToRefactor();

	/**
	 * Sets the scope of the refactoring; TOOL is one of its values.
	 */
	public void setScope(String scope);

	/**
	 * Returns the scope, such as TOOL.
	 */
	public String getScope();

	/** @return whether the page offers package and source folder of the object */
	public boolean showPackageSection();

	/** @return whether the page shows a warning */
	public boolean showWarningSection();

	/** @return the source folders the object may be moved to */
	public IPackageFragmentRoot[] getAllValidRoots();
}
