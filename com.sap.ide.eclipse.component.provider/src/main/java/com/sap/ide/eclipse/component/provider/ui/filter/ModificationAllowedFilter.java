/*
 * Decides whether an element may be changed. A development configuration always may. A compartment
 * or software component node may only when its own modificationAllowed flag allows it. Any other
 * object, or none, may not.
 */
package com.sap.ide.eclipse.component.provider.ui.filter;

import com.sap.ide.eclipse.component.provider.objects.ObjectUtil;
import com.sap.tc.devconf.ICompartmentNode;
import com.sap.tc.devconf.IDevelopmentConfiguration;
import com.sap.tc.devconf.ISoftwareComponentNode;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.PropertyMap;
import com.tssap.selena.model.extension.filter.YesManFilter;

public class ModificationAllowedFilter extends YesManFilter {

    @Override
    public boolean isAvailable(PropertyMap map) {
        if (map instanceof Element) {
            Element e = (Element)map;
            Object co = ObjectUtil.getComponentObject(e);
            if (co instanceof IDevelopmentConfiguration) return true;
            // A null object fails every instanceof test here and drops to false, so no separate
            // null check is needed.
            if (co instanceof ICompartmentNode) {
                ICompartmentNode cn = (ICompartmentNode)co;
                if (cn.modificationAllowed()) return true; 
            }
            else
                if (co instanceof ISoftwareComponentNode) {
                    ISoftwareComponentNode cn = (ISoftwareComponentNode)co;
                    if (cn.modificationAllowed()) return true; 
                }                
        }
        return false;
    }
}
