/*
 * Accepts an element only when DCUtil recognizes it as belonging to a DC project; null and
 * non-element property maps are rejected before DCUtil is called.
 */
package com.sap.ide.eclipse.component.provider.ui.filter;

import com.tssap.dii.component.DCUtil;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.PropertyMap;
import com.tssap.selena.model.extension.filter.YesManFilter;

public class DCProjectGenericFilter extends YesManFilter
{
    /* (non-Javadoc)
     * @see com.tssap.selena.model.filter.AbstractModelFilter#isAvailable(com.tssap.selena.model.elements.PropertyMap)
     */
    public boolean isAvailable(PropertyMap propertyMap) {
        if(propertyMap == null || !(propertyMap instanceof Element))
            return false;
        Element element =(Element)propertyMap;
                
        return (DCUtil.isDCProject(element));
    }
}
