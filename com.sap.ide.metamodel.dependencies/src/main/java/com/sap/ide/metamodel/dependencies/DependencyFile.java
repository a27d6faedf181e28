package com.sap.ide.metamodel.dependencies;

import com.sap.tc.logging.Location;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * 
 * 		This class represents the dependency property file
 * 		used to load and save the data
 *
 */
class DependencyFile implements IDependencyFile {

	/**
	 * Name of the dependencies file.
	 */
	private static final String DEPENDENCIES_FILE_NAME = "dependencies"; 
	
	private static final Location TRACE_LOCATION = Location.getLocation(DependencyFile.class.getName());
	
	/**
	 * Actual <code>File</code> representing the file
	 * used to store/load data.
	 */
	private File mPropertyFile;
	
	/**
	 * Absolute path name of this file.
	 */
	private String mPropertyFileName;
	
	/**
	 * Constructs the <code>DependenciesFile</code>
	 * @param pAbsoluteDirectoryName the absolute directory name in which 
	 * 		the file is located
	 */
	public DependencyFile(String pAbsoluteDirectoryName){
				
		setDependencyFileName(pAbsoluteDirectoryName);	
		
		mPropertyFile = new File(getPropertyFileName());			  
	}
	
	/**
	 * Builds the dependency file name as
	 * <code>&lt;directory&gt;/dependencies.properties</code>.
	 * @param pAbsoluteDirectoryName to determine the location of the file
	 */
	private void setDependencyFileName(String pAbsoluteDirectoryName) {
		
		mPropertyFileName = pAbsoluteDirectoryName 
			+ '/' + DEPENDENCIES_FILE_NAME + '.' + "properties";		
	}
	
	/**
	 * @return the absolute path name of the file
	 * in which the reference information is stored.
	 */
	private String getPropertyFileName(){
		return mPropertyFileName;
	}
	
	/**
	 * @return the <code>File</code> representing the dependency file.
	 */
	public File getPropertyFile () {
		return mPropertyFile;
	}
	
	/**
	 * @see com.sap.ide.metamodel.dependencies.IDependencyFile#load()
	 */
	public Properties load() throws MetamodelDependencyException {
		
		Properties properties = null;
		
		// A missing file is not an error; callers get null instead of an empty Properties object.
		if(!getPropertyFile().exists()){
			return null;
		}
		
		FileInputStream fis = null;
		
		try{
			fis = new FileInputStream(getPropertyFile());			
		}catch(FileNotFoundException e){
			TRACE_LOCATION.errorT(e.getMessage()+"("+e.getClass().getName()+")", new Object[] {e});
    		throw new MetamodelDependencyException(e.getMessage(), e);
		}
	
		properties = new Properties();
		
		try{
			properties.load(fis);
			// The stream is closed only on success; if load throws, the stream stays open.
			fis.close();
		}catch(IOException e){
			TRACE_LOCATION.errorT(e.getMessage()+"("+e.getClass().getName()+")", new Object[] {e});
    		throw new MetamodelDependencyException(e.getMessage(), e);
		}
		
		return properties;
	}
	
	/**
	 * Saves the dependencies represented as the <code>properties</code>
	 * to the stored property file.
	 * @param properties the properties saved to the file
	 */
	public void save(Properties properties) throws MetamodelDependencyException {
		
		try{
			
			if(!getPropertyFile().exists()){
				// The file is created first so that the writability check below tests an existing
				// file rather than passing trivially.
				getPropertyFile().createNewFile();	
			}	
			
			if (!isFileWritable(getPropertyFile())) {
				// Checked before opening the stream so that a read-only file gives a readable
				// message instead of a FileNotFoundException.
				throw new MetamodelDependencyException(TextPool.getMessage("File {0} is read-only", getPropertyFileName()));
			}
			
			FileOutputStream fos = new FileOutputStream(getPropertyFile());
			// store replaces the whole file content, so every entry to keep must be in the given
			// properties.
			properties.store(fos, "Metamodel Dependencies");				    
			fos.close();
		}catch(FileNotFoundException e){
			TRACE_LOCATION.errorT(e.getMessage()+"("+e.getClass().getName()+")", new Object[] {e});
    		throw new MetamodelDependencyException(e.getMessage(), e);
		}catch(IOException e){
			TRACE_LOCATION.errorT(e.getMessage()+"("+e.getClass().getName()+")", new Object[] {e});
    		throw new MetamodelDependencyException(e.getMessage(), e);			
		}
	}	
	
	/**
	 * Deletes this file.
	 * @return a boolean value indicating whether this file was deleted
	 */
	public boolean delete() throws MetamodelDependencyException {
		
		// A file that does not exist counts as writable, so deleting a missing file reaches
		// delete(), which returns false.
		if (!isFileWritable(getPropertyFile())) {
			throw new MetamodelDependencyException(TextPool.getMessage("File {0} is read-only", getPropertyFileName()));
		}
		
		if(getPropertyFile() != null)
			return getPropertyFile().delete();
		else
			return true;
	}
	
	/**
	 * Checks if the file is currently writable.
	 * @param file the file
	 * @return a boolean value indicating if the the specified file is currently writable
	 */
	private boolean isFileWritable(File file) {
		// A file that does not exist counts as writable, so callers may go on to create it.
		if(file.exists() && !file.canWrite()) {
			return false;
		}
		return true;
	}
}
