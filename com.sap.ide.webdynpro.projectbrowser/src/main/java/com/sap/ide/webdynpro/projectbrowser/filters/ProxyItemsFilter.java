package com.sap.ide.webdynpro.projectbrowser.filters;

import com.tssap.j2ee.core.providers.wsproxy.LpModelMetaInfo;
import com.tssap.j2ee.core.providers.wsproxy.PrxModelMetaInfo;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.PropertyMap;
import com.tssap.selena.model.extension.filter.YesManFilter;

/**
 * <code>ProxyItemsFilter</code> returns <code>true</code> for every 
 * proxy specific element . The filter should be used for the web service 
 *  tree in the project browser.
 * 
 * 
 */
public class ProxyItemsFilter extends YesManFilter {

	/**
	 * @see com.tssap.selena.model.extension.filter.YesManFilter#isAvailable(com.tssap.selena.model.elements.PropertyMap)
	 */
	public boolean isAvailable( PropertyMap pmapSubject )
		{
		Element cSubject = null;
		if ( pmapSubject instanceof Element )
			cSubject = (Element) pmapSubject;
	
		// Accepts proxy, logical port or logical port structure nodes; non-Elements give false
		// rather than the superclass result.
		if ( cSubject != null)
			
			return PrxModelMetaInfo.isProxy(cSubject.getUniqueName())
			                || LpModelMetaInfo.isLp(cSubject.getUniqueName())||LpModelMetaInfo.isLpStructureNode(cSubject.getUniqueName());
		else			
			return false;
			
		}
	}
