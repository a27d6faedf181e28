package com.sap.ide.mmservices.core.repository;

import com.sap.ide.metamodel.general.MainDevelopmentObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Provides some support methods that are specific to repository objects
 * 
 */
public class RepositoryService {

	
	/**
	 * @param repositoryObjects
	 * @return list of repository objects, that contain read only files
	 */
	public static MMRepositoryObject[] getReadonlyRepositoryObjects(MMRepositoryObject[] repositoryObjects) {
		List<MMRepositoryObject> readonlyRepositoryObjects = new ArrayList<MMRepositoryObject>();
		for (int i=0; i<repositoryObjects.length; i++) {
			MMRepositoryObject repositoryObject = repositoryObjects[i];
			File[] files = repositoryObject.getFiles();
			for (int j=0; j<files.length; j++) {
				File file = files[j];
				if(file.exists() && !file.canWrite()) {
					readonlyRepositoryObjects.add(repositoryObject);
					// One read-only file is enough, so the remaining files are skipped.
					break;
				}
			}
		}
		return readonlyRepositoryObjects.toArray(new MMRepositoryObject[readonlyRepositoryObjects.size()]);
	}

	/**
	 * @param repositoryObjects
	 * @return true if the files of one of the given repository objects contains a readonly file
	 */
	public static boolean containsReadonlyFiles(MMRepositoryObject[] repositoryObjects) {
		for (int i=0; i<repositoryObjects.length; i++) {
			MMRepositoryObject repositoryObject = repositoryObjects[i];
			File[] files = repositoryObject.getFiles();
			for (int j=0; j<files.length; j++) {
				File file = files[j];
				if(file.exists() && !file.canWrite()) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Returns hull set of all MDOs referenced by the handed over repository objects
	 * @param repositoryObjects
	 * @return MDOs referenced by the handed over repository objects
	 */
	public static MainDevelopmentObject[] getMDOsFromRepositoryObjects(MMRepositoryObject[] repositoryObjects) {
		List<MainDevelopmentObject> mdos = new ArrayList<MainDevelopmentObject>();
		for (int i=0; i<repositoryObjects.length; i++) {
			MMRepositoryObject repositoryObject = repositoryObjects[i];
			for (int j=0; j<repositoryObject.getMDOCount(); j++){
				MainDevelopmentObject mdo = repositoryObject.getMDO(j);
				if (!mdos.contains(mdo)){
					mdos.add(mdo);
				}
			}
		}
		return mdos.toArray(new MainDevelopmentObject[mdos.size()]);
	}

}
