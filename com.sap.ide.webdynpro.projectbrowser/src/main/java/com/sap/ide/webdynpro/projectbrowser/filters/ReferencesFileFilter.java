/*
 * Tree filter that shows an Element only when ServicesProjectBrowser reports it as a references
 * file inside a source folder.
 */
package com.sap.ide.webdynpro.projectbrowser.filters;

import com.sap.ide.webdynpro.projectbrowser.services.ServicesProjectBrowser;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.PropertyMap;
import com.tssap.selena.model.extension.filter.YesManFilter;

/**
 * <code>ReferencesFileFilter</code> returns <code>true</code> for every references file
 * which is in the source folder.
 */
public class ReferencesFileFilter extends YesManFilter {
    /**
     * @see com.tssap.selena.model.extension.filter.YesManFilter#isAvailable(com.tssap.selena.model.elements.PropertyMap)
     */
    public boolean isAvailable(PropertyMap pmapSubject)     {

		Element cSubject = null;
		if ( pmapSubject instanceof Element )
			cSubject = (Element) pmapSubject;

		// A null or non-Element subject leaves cSubject null and goes to the YesManFilter default
		// instead of being rejected.
		if ( cSubject != null) {
			// The && short-circuits, so the source-folder check is made only for references files.
			return ( ServicesProjectBrowser.isReferencesFile(cSubject) && ServicesProjectBrowser.isInSourceFolder(cSubject) );
		}
		else
			return super.isAvailable( pmapSubject );    
	}
}
