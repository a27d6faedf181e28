/*
 * Keeps only elements whose sub-domain is the development component sub-domain, excluding project
 * model elements; anything that is not an Element is rejected.
 */
package com.sap.ide.eclipse.component.provider.ui.filter;

import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.PropertyMap;
import com.tssap.selena.model.extension.filter.YesManFilter;
import com.tssap.selena.model.extension.util.SelenaElementUtil;

public class DCFilter extends YesManFilter
{

    /* (non-Javadoc)
     * @see com.tssap.selena.model.filter.AbstractModelFilter#isAvailable(com.tssap.selena.model.elements.PropertyMap)
     */
    public boolean isAvailable(PropertyMap propertyMap) {
        if(propertyMap instanceof Element) {
            Element element = (Element)propertyMap;
            // Checked first, so a project model element is rejected even when it carries the DC
            // sub-domain.
            if (SelenaElementUtil.isProjectModelUniqueName(element.getUniqueName())){
                return false;
            }
            String sd = element.getUniqueName().getSubDomain();
            if(sd.equals("com.sap.ide.eclipse.component.DC"))
                return true;
        }
        return false;
    }

}
