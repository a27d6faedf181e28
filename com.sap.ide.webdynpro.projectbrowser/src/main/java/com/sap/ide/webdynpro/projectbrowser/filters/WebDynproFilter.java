package com.sap.ide.webdynpro.projectbrowser.filters;

import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.PropertyMap;
import com.tssap.selena.model.elements.UniqueName;
import com.tssap.selena.model.extension.filter.YesManFilter;

/**
 * <code>WebDynproFilter</code> returns <code>true</code> for every element
 * which represents a WebDynpro node. The filter should be used for the
 * WebDynpro tree in the project browser.
 * 
 * 
 */
public class WebDynproFilter extends YesManFilter
{

	/**
	 * @see com.tssap.selena.model.extension.filter.YesManFilter#isAvailable(com.tssap.selena.model.elements.PropertyMap)
	 */
	public boolean isAvailable( PropertyMap pmapSubject )
	{
		boolean isAvailable = false;

		if( pmapSubject instanceof Element )
		{
			Element cSubject = (Element) pmapSubject;
			UniqueName cUnique = cSubject.getUniqueName();
			if( cUnique == null )
				return false;

			String domain = cUnique.getDomain();
			// Both the WebDynpro and EcattWebDynpro domains count; matching is case-sensitive and
			// a null domain is rejected.
			if( domain != null && (domain.equals( "WebDynpro" ) || domain.equals( "EcattWebDynpro" )) )
				isAvailable = true;

		}

		return isAvailable;	
	}
}
