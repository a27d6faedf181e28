package com.sap.ide.metamodel.dependencies;

import java.io.File;
import java.util.Properties;

/**
 * 
 * Interface for calls to dependency file
 * used to store the data.
 *
 */
public interface IDependencyFile {
	
	/**
	 * Loads the dependencies properties from 
	 * the file.
	 * 
	 * @return the loaded properties
	 */
	public Properties load() throws MetamodelDependencyException;
	
	/**
	 * Writes the given properties to the dependency file, creating the file if it does not exist.
	 */
	public void save(Properties properties) throws MetamodelDependencyException;
	
	/**
	 * Deletes the dependency file and returns whether the deletion took place.
	 */
	public boolean delete() throws MetamodelDependencyException;
	
	public File getPropertyFile();

}
