package com.sap.ide.webdynpro.projectbrowser.filters;

import com.sap.ide.webdynpro.projectbrowser.services.ServicesProjectBrowser;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.PropertyMap;
import com.tssap.selena.model.extension.filter.YesManFilter;

import org.eclipse.core.resources.IFolder;

/**
 * <code>FolderFilter</code> returns <code>true</code> for every folder which 
 * is not the project model object 
 * 
 * 
 */
public class FolderFilter extends YesManFilter {


	/**
	 * @see com.tssap.selena.model.extension.filter.YesManFilter#isAvailable(com.tssap.selena.model.elements.PropertyMap)
	 */
	public boolean isAvailable( PropertyMap pmapSubject )
	{
		  // check if element is a folder
		  
		  boolean isAvailable = false;
 
		  if ( pmapSubject instanceof Element ) {
			  
			  Element cElement = ( Element ) pmapSubject;
			  // Only elements whose file-and-folder data source is an IFolder count as folders;
			  // files and non-Elements give false.
			  Object oObject = cElement.getObjectPropertyValue( "FileAndFolderDataSource" );
			  if ( oObject instanceof IFolder ) {
				  
				  // root folders are only shown if they are source folders
				  if ( ServicesProjectBrowser.isRootFolder(cElement) ) {
					  
					  // A root folder is shown only if it is a source folder, while nested folders
					  // are always shown.
					  isAvailable = ServicesProjectBrowser.isSourceFolder(cElement);
				  }
				  else {
				  
					  isAvailable = true;
				  }
				}
		  }
		  return(isAvailable);		  
	  }

}
