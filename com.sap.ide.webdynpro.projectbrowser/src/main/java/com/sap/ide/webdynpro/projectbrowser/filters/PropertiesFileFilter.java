/*
 * Tree filter that shows an Element only when ServicesProjectBrowser places it in the packages
 * folder and reports it as a properties file; non-Element subjects, including null, get the
 * YesManFilter default.
 */
package com.sap.ide.webdynpro.projectbrowser.filters;

import com.sap.ide.webdynpro.projectbrowser.services.ServicesProjectBrowser;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.PropertyMap;
import com.tssap.selena.model.extension.filter.YesManFilter;

/**
 * <code>PropertiesFileFilter</code> returns <code>true</code> for every
 * properties file which is in the package folder.
 * 
 * 
 */
public class PropertiesFileFilter extends YesManFilter
{

	public boolean isAvailable( PropertyMap pmapSubject )
	{
		
		Element cSubject = null;
		if ( pmapSubject instanceof Element )
			cSubject = (Element) pmapSubject;

		// The folder check runs first, so the file-type check is skipped for elements outside the
		// packages folder.
		if ( cSubject != null)
			return ( ServicesProjectBrowser.isInPackagesFolder(cSubject) && ServicesProjectBrowser.isPropertiesFile(cSubject) );
		
		return super.isAvailable( pmapSubject );

	}
}
