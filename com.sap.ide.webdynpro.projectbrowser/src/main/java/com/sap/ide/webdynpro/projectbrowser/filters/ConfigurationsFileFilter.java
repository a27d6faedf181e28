/*
 * Tree filter that shows an Element exactly when ServicesProjectBrowser places it in the
 * configuration folder, with no file-type check; any other subject falls back to the YesManFilter
 * default.
 */
package com.sap.ide.webdynpro.projectbrowser.filters;

import com.sap.ide.webdynpro.projectbrowser.services.ServicesProjectBrowser;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.PropertyMap;
import com.tssap.selena.model.extension.filter.YesManFilter;

/**
 * <code>ConfigurationsFileFilter</code> returns <code>true</code> for every
 * element in the configuration folder.
 * 
 * 
 */
public class ConfigurationsFileFilter extends YesManFilter
{

	public boolean isAvailable( PropertyMap pmapSubject )
	{
		
		Element cSubject = null;
		if ( pmapSubject instanceof Element )
			cSubject = (Element) pmapSubject;

		if ( cSubject != null)
			return ( ServicesProjectBrowser.isInConfigurationFolder(cSubject) );
		
		// Reached for null or non-Element subjects, since the instanceof test leaves cSubject null
		// for both.
		return super.isAvailable( pmapSubject );

	}
}
