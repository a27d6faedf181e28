/*
 * Accepts login configurations unconditionally. It then rejects local elements and accepts the
 * rest only when their component object is a development configuration.
 */
package com.sap.ide.eclipse.component.provider.ui.filter;

import com.sap.ide.eclipse.component.provider.ComponentUtil;
import com.sap.ide.eclipse.component.provider.objects.ObjectUtil;
import com.sap.tc.devconf.IDevelopmentConfiguration;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.PropertyMap;
import com.tssap.selena.model.extension.filter.YesManFilter;

public class TeamFilter extends YesManFilter {

    @Override
    public boolean isAvailable(PropertyMap map) {
        if(map instanceof Element) {
        	Element e = (Element)map;
        	// This check comes before the locality test, so a login configuration passes even when
        	// it is local.
        	if(ComponentUtil.isLoginConfiguration(e)) {
        		return true;
        	}
            if(ComponentUtil.isLocal(e)) return false;
        	Object co = ObjectUtil.getComponentObject(e);
        	if(co == null) return false;
        	if(co instanceof IDevelopmentConfiguration) {
        		return true;
        	}
        }
        return false;
    }
}
