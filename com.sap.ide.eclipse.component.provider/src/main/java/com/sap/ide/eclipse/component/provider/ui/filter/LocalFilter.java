/*
 * Accepts an element only when it is local and its component object is a development configuration
 * or a compartment node. Everything else, including a missing object, is rejected.
 */
package com.sap.ide.eclipse.component.provider.ui.filter;

import com.sap.ide.eclipse.component.provider.ComponentUtil;
import com.sap.ide.eclipse.component.provider.objects.ObjectUtil;
import com.sap.tc.devconf.ICompartmentNode;
import com.sap.tc.devconf.IDevelopmentConfiguration;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.PropertyMap;
import com.tssap.selena.model.extension.filter.YesManFilter;

public class LocalFilter extends YesManFilter {

    @Override
    public boolean isAvailable(PropertyMap map) {
        if (map instanceof Element) {
            Element e = (Element)map;
            // Locality is checked before the object is fetched, so non-local elements never reach
            // the type checks.
            if (!ComponentUtil.isLocal(e)) return false;
            Object co = ObjectUtil.getComponentObject(e);
            if (co == null)
                return false;
            if(co instanceof IDevelopmentConfiguration) return true;
            if (co instanceof ICompartmentNode) return true;
        }
        return false;
    }
}
