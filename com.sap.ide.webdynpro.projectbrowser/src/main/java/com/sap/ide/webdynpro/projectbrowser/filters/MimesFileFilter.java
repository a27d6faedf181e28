/*
 * Tree filter that shows an Element exactly when ServicesProjectBrowser places it in the mimes
 * folder, with no file-type check; any non-Element subject, including null, falls back to the
 * YesManFilter default.
 */
package com.sap.ide.webdynpro.projectbrowser.filters;

import com.sap.ide.webdynpro.projectbrowser.services.ServicesProjectBrowser;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.PropertyMap;
import com.tssap.selena.model.extension.filter.YesManFilter;

/**
 * <code>MimesFileFilter</code> returns <code>true</code> for every mime file
 * which is in  mime folder.
 * 
 * 
 */
public class MimesFileFilter extends YesManFilter
{

	public boolean isAvailable( PropertyMap pmapSubject )
	{
		
		Element cSubject = null;
		if ( pmapSubject instanceof Element )
			cSubject = (Element) pmapSubject;

		if ( cSubject != null)
			return ( ServicesProjectBrowser.isInMimesFolder(cSubject) );
		
		return super.isAvailable( pmapSubject );

	}
}
