package com.sap.ide.metamodel.webdynpro.project;

import org.eclipse.core.resources.IProject;

/**
 * A Eclipse project that holds Web Dynpro development objects.
 */
public interface IWebDynproProject {

	/**
	 * The Eclipse project whose resources hold the development objects.
	 */
	public IProject getProject();

	public IWebDynproProject getWebDynproProject();
}
