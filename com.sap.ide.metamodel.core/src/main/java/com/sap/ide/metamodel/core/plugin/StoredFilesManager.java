package com.sap.ide.metamodel.core.plugin;

import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;

/**
 * Instances of this class are created for storing and persisting persistent
 * files associated with a certain project.
 */
public class StoredFilesManager {
	/**
	 * Keyed by development object; at most one stored file per object.
	 */
	private Map mStoredFiles = new HashMap();
	private IProject mProject;

	/**
	 * Constructor. Initializes the Manager with the given project.
	 */
	StoredFilesManager(IProject project) {
		mProject = project;
	}
	
	/**
	 * This method adds persistent file instances to this StoredFilesManager.
	 * These persistent file instances are stored when the manager is
	 * persisted.
	 * Only if the persistent file exists, it will be added to the manager.
	 */
	public void addStoredFile(DevelopmentObject developmentObject, IPath filePath) {
		// The first registration wins, and later calls for the same object keep the content first
		// read, even with a different path.
		if (mStoredFiles.containsKey(developmentObject) || filePath == null) {	
			return;
		} else {
			StoredFile storedFile = new StoredFile(mProject, developmentObject, filePath);
			if (storedFile.init()) {
				mStoredFiles.put(developmentObject,storedFile);
			}
		}
	}
	
	
	/**
	 * clear all stored files.
	 */
	void clearStoredFiles() {
		mStoredFiles.clear();
	}
	
	
	/**
	 * all the stored files are persisted by calling their persist() methods.
	 */
	void persistStoredFiles() {
		Iterator storedFiles = mStoredFiles.values().iterator();
		while (storedFiles.hasNext()) {
			StoredFile storedFile = (StoredFile) storedFiles.next();
			// Failed writes are ignored here; every entry is dropped afterwards either way.
			storedFile.persist();
		}
		
		// Cleared after writing, so each snapshot is persisted at most once.
		clearStoredFiles();
	}
}
