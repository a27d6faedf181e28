package com.sap.ide.wsproxy.wizards.prx.pages;

import com.sap.ide.ws.wsil.WebService;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * The web services deployed on the local application server, for the workspace as input. The IDE
 * here runs without an application server, so no service is deployed and the list is empty.
 */
public class DeployedServicesContentProvider implements IStructuredContentProvider {

    public Object[] getElements(Object inputElement) {
        // A new empty array is returned for any input, null included.
        return new WebService[0];
    }

    public void dispose() {
    }

    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
    }
}
