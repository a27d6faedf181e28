/*
 * Removes one DC in two steps: a local-only source DC is deleted from the development
 * configuration after the user confirms. Then the element's workspace project is deleted, keeping
 * its files on disk. Failures in the first step are shown and stop the run before the project is
 * touched, while project deletion failures are only logged.
 */
package com.sap.ide.eclipse.component.provider.actions.dc;

import com.sap.ide.eclipse.component.core.Util;
import com.sap.ide.eclipse.component.provider.ComponentProviderPlugin;
import com.sap.ide.eclipse.component.provider.DCProjectUtil;
import com.sap.ide.eclipse.component.provider.objects.ObjectUtil;
import com.sap.tc.devconf.DevConfigException;
import com.sap.tc.devconf.IDCProxy;
import com.sap.tc.devconf.IDevelopmentComponentNode;
import com.sap.tc.devconf.RemovalException;
import com.tssap.selena.model.elements.Element;
import com.tssap.util.trace.TracingManager;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jface.dialogs.MessageDialog;

public class DcRemoveActionImpl extends DCProjectUpdateAction {

    /**
     * Creates the action that removes the local DC of the given element and deletes its project.
     */
    public DcRemoveActionImpl(Element element, IDevelopmentComponentNode dcNode) {
        // The tracer's Class object is looked up by name once and cached in the static field
        // below.
        super(TracingManager.getTracer(dcRemoveActionImplClass == null ? (dcRemoveActionImplClass = classForName("com.sap.ide.eclipse.component.provider.actions.dc.DcRemoveActionImpl"))
                        : dcRemoveActionImplClass));
        // Only the element is stored; run resolves the DC node again from it.
        super.theSelenaElement = element;
    }

    /**
     * Resolves the element's DC node and its proxy; returns quietly if the element no longer maps
     * to a DC node, and shows the error if the proxy cannot be obtained.
     */
    public void run() {

        Object object = ObjectUtil.getComponentObject(super.theSelenaElement);
        if (!(object instanceof IDevelopmentComponentNode)) {
            return;
        }

        ComponentProviderPlugin.getPlugin().getMyShell();
        IDevelopmentComponentNode dcNode = (IDevelopmentComponentNode) object;
        IDCProxy dcInfo = null;
        try {
            dcInfo = dcNode.getDCProxy();
        } catch (DevConfigException e1) {
            Util.showException(e1, null);
            return;
        }

        // "Modification allowed" check is done by isAvailable method
        if (dcNode.isLocalOnlySource()) {
            String title = "Confirm Delete";
            String label = "Are you sure you want to delete '" + dcInfo.getName() + "'?";
            // Declining the confirmation leaves both the DC and its project in place.
            if (!MessageDialog.openQuestion(JavaPlugin.getActiveWorkbenchShell(), title, label)) {
                return;
            }
            try {
                // Both failure kinds are logged at level 2 and shown, and return before the
                // project is deleted.
                dcInfo.removeLocalDC(true);
            } catch (RemovalException e) {
                Util.logExceptionMessage(super.theTracer, 2, "DC Remove Action failed", null);
                Util.showException(e, null);
                return;
            } catch (DevConfigException e) {
                Util.logExceptionMessage(super.theTracer, 2, "DC Remove Action failed", null);
                Util.showException(e, null);
                return;
            }
        }
        // remove project from workspace
        IProject project = DCProjectUtil.getProject(super.theSelenaElement);
        if (project != null && project.exists()) {
            try {
                // deleteContent false removes the project from the workspace but leaves its files
                // on disk; force true proceeds even if resources are out of sync.
                project.delete(false, true, new NullProgressMonitor());
            } catch (CoreException e) {
                // Logged at level 3 only; the DC itself has already been removed at this point.
                Util.logExceptionMessage(super.theTracer, 3, "Project deletion failed", e);
            }
        }
    }

    /**
     * Cache for the Class object used to obtain the tracer.
     */
    static Class dcRemoveActionImplClass;

    /**
     * Turns a ClassNotFoundException into a NoClassDefFoundError.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
