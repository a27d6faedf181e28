package com.sap.ide.ui5.services.creation;

import com.sap.ide.ui5.ctrl.metamodel.library.Dependency;
import com.sap.ide.ui5.services.IService;

/**
 * Interfaces for providing service that create dependency for a given library
 */
public interface ILibraryDependencyCreationService extends IService {
	/**
	 * @return the created library dependency.
	 */
	Dependency getCreatedDependency();
}
