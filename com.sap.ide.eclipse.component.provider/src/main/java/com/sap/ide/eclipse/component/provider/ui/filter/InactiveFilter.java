/*
 * Accepts only elements whose unique name lies in the inactive software component subdomain. The
 * subdomain is compared exactly, so any other value, or a non-element, gives false.
 */
package com.sap.ide.eclipse.component.provider.ui.filter;

import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.PropertyMap;
import com.tssap.selena.model.extension.filter.YesManFilter;

public class InactiveFilter extends YesManFilter {

    @Override
    public boolean isAvailable(PropertyMap pm) {
        if (pm instanceof Element) {
            Element e = (Element)pm;
            String sd = e.getUniqueName().getSubDomain();
            if (sd.equals("com.sap.ide.eclipse.component.SC.inactive")) {
            	return true;
            }
        }
        return false;
    }
}
