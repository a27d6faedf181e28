package com.sap.ide.wsproxy.wizards.prx.pages;

import com.sap.ide.ws.wsil.WebService;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Shows a deployed web service by its name.
 */
public class DeployedServicesLabelProvider extends LabelProvider implements ITableLabelProvider {

    public String getText(Object element) {
        // Elements must be WebService instances. Any other type fails the cast.
        return ((WebService) element).getName();
    }

    public String getColumnText(Object element, int columnIndex) {
        // Every column shows the name, and no column has an image.
        return getText(element);
    }

    public Image getColumnImage(Object element, int columnIndex) {
        return null;
    }
}
