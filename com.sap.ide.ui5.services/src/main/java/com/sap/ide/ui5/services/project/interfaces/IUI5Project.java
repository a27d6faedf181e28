/*
 * Gives access to the underlying workspace project and creates a Library model object from a name,
 * a package and a vendor.
 */
package com.sap.ide.ui5.services.project.interfaces;

import com.sap.ide.ui5.ctrl.metamodel.library.Library;

import org.eclipse.core.resources.IProject;

/**
 * A UI5 library project.
 */
public interface IUI5Project {

	IProject getProject();

	Library createLibrary(String libraryName, String libraryPackage, String vendor);
}
