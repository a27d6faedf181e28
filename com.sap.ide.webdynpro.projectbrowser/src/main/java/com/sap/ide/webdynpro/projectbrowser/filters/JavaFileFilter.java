/*
 * Tree filter that shows an Element only when ServicesProjectBrowser reports it as a Java file
 * lying in a source folder; subjects that are not Elements get the YesManFilter default.
 */
package com.sap.ide.webdynpro.projectbrowser.filters;

import com.sap.ide.webdynpro.projectbrowser.services.ServicesProjectBrowser;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.PropertyMap;
import com.tssap.selena.model.extension.filter.YesManFilter;

/**
 * <code>JavaFileFilter</code> returns <code>true</code> for every java file
 * which is in the src folder.
 * 
 * 
 */
public class JavaFileFilter extends YesManFilter
{

	public boolean isAvailable( PropertyMap pmapSubject )
	{
		
		Element cSubject = null;
		if ( pmapSubject instanceof Element )
			cSubject = (Element) pmapSubject;

		// Both checks must hold, and the source-folder check runs only for Java files.
		if ( cSubject != null)
			return ( ServicesProjectBrowser.isJavaFile(cSubject) && 
			         ServicesProjectBrowser.isInSourceFolder(cSubject) );
		
		return super.isAvailable( pmapSubject );

	}
}
