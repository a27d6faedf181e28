package com.sap.ide.ui5.services.creation;

import com.sap.ide.ui5.services.IService;

import org.eclipse.core.resources.IFile;

/**
 * This service is responsible for creating a new UI 5 library.
 */
public interface ILibraryCreationService extends IService {
	/**
	 * 
	 * @return the newly created library file
	 */
	IFile getCreatedLibraryFile();

}
