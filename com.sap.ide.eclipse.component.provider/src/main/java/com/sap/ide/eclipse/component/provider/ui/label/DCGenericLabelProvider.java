/*
 * Supplies the icon and text for development component elements, meaning those in the DC subdomain
 * or recognised as DC projects. Both methods return null for other objects.
 */
package com.sap.ide.eclipse.component.provider.ui.label;

import com.sap.ide.eclipse.component.provider.ComponentCategoryImage;
import com.sap.ide.eclipse.component.provider.ComponentUtil;
import com.tssap.dii.component.DCUtil;
import com.tssap.selena.model.elements.Element;
import com.tssap.util.ui.NeutralLabel;

import org.eclipse.swt.graphics.Image;

public class DCGenericLabelProvider extends NeutralLabel {

    @Override
    public Image getImage(Object object) {
        
        if (!(object instanceof Element))
        	return null;

        Element element = (Element)object;
		String namespace = element.getUniqueName().getSubDomain();
		if (!("com.sap.ide.eclipse.component.DC".equals(namespace) || DCUtil.isDCProject(element)))
			return null;

		String modelNSD = ((Element)element.getModel()).getUniqueName().getSubDomain();
		
		Image image = null;
		
		// Inside the component model, the icon depends on whether the first name parameter equals
		// "inactive". Elsewhere the icon comes from the DC type.
		if ("com.sap.ide.eclipse.component.model".equals((modelNSD))) {

	    	if ("inactive".equals(element.getUniqueName().getParameter(0))) {
	    		image = ComponentCategoryImage.getImage("Development Component (inactive)");
	    	} else {
	    		image = ComponentCategoryImage.getImage("Development Component (active)");
	    	}
		} else {
			image = ComponentUtil.getDCTypeImage(element);
		}

		return image;
    }

	@Override
    public String getText(Object object) {

        if (!(object instanceof Element))
        	return null;
        
        Element element = (Element)object;
		String namespace = element.getUniqueName().getSubDomain();
		// DC-subdomain elements show the name followed by the second parameter in brackets; for
		// example, name "a" and parameter "b" give "a [b]". DC projects show the name alone.
		if ("com.sap.ide.eclipse.component.DC".equals(namespace))
			return 	element.getUniqueName().getName() + " [" + element.getUniqueName().getParameter(1)+"]";

		if (DCUtil.isDCProject(element))
			return 	element.getUniqueName().getName();
		
		return null;
	}

}
