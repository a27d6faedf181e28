/*
 * Declares one lookup that yields the repository object for a development object in a project.
 */
package com.sap.ide.mmservices.core.repository;

import com.sap.ide.metamodel.general.MainDevelopmentObject;

public interface IMMRepositoryObjectProvider {

	public MMRepositoryObject getRepositoryObject(MainDevelopmentObject referencedMDO, String projectLocation, boolean allLanguageDependentObjects);

}
