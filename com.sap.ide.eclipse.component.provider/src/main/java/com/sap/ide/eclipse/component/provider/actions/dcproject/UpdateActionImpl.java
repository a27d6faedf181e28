/*
 * Updates the project of one DC for the element the action was built with. run looks up the parent
 * development configuration and the DC node. It then saves sensitive editors of the proxy's
 * project and gets the component through the node's proxy. Finally it passes configuration and
 * component to DCProjectUtil.updateProject. Each failure is shown or logged, and the run ends
 * without further work.
 */
package com.sap.ide.eclipse.component.provider.actions.dcproject;

import com.sap.ide.eclipse.component.core.Util;
import com.sap.ide.eclipse.component.dcmdcommons.resources.MessageUtil;
import com.sap.ide.eclipse.component.provider.ComponentUtil;
import com.sap.ide.eclipse.component.provider.DCProjectUtil;
import com.sap.ide.eclipse.component.provider.ui.message.ComponentProviderMessages;
import com.sap.tc.complib.DevelopmentComponent;
import com.sap.tc.devconf.IDCProxy;
import com.sap.tc.devconf.IDevelopmentComponentNode;
import com.sap.tc.devconf.IDevelopmentConfiguration;
import com.tssap.selena.model.elements.Element;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.jface.action.Action;

/**
 * Impl class to do the work of updating a single selected DC
 */
public class UpdateActionImpl extends Action {

    private Element element;

    /** Tracer for this action. */
    private TracerI theTracer =
            TracingManager.getTracer(UpdateActionImpl.class);

    /** The message util. */
    private MessageUtil theMessageUtil =
            MessageUtil.getInstance("com.sap.ide.eclipse.component.dcmdcommons.resources.messages");

    /**
     * Constructor for UpdateActionImpl class.
     */
    public UpdateActionImpl(Element element) {
        this.element = element;

    }

    public void run() {
        IDevelopmentConfiguration config =
                ComponentUtil.getParentDevConf(element);
        IDevelopmentComponentNode dcNode = ComponentUtil.getDCNode(element);
        // Starts as null so that any failure before getComponent leaves it null and is caught by
        // the check below. A null DC node, for example, throws inside the try, is logged there,
        // and then ends the run at that check.
        DevelopmentComponent dc = null;
        try {
            IDCProxy theProxy = dcNode.getDCProxy();
            if (theProxy == null) {
                Util.showException(new Exception(ComponentProviderMessages
                    .format("dcProxyIsNull.ActionFailed.error",
                        new String[] { dcNode.getName() })), null);
                return;
            }
            // A false result from saving the editors stops the run before anything is fetched or
            // updated.
            if (!(DCProjectUtil.saveSensitiveEditors(DCProjectUtil
                .getProject(theProxy))))
                return;
            dc = theProxy.getComponent();
        } catch (Exception e) {
            Util.logExceptionMessage(theTracer, 2, theMessageUtil
                .format("Exception.Occurred.Fetching.DC", new Object[] { e.getMessage() }), e);

        }
        // A missing configuration or a component that could not be fetched ends the run with a
        // logged warning.
        if (config == null || dc == null) {
            Util.logExceptionMessage(theTracer, 3, theMessageUtil
                .format("Warning.Could.Not.Find.Required.Objects",
                    new Object[] { "DevelopmentComponent or IDevelopmentConfiguration" }),
                null);
            return;
        }

        // Only the two checked exceptions declared here are caught and logged, after which the run
        // simply ends.
        try {
            DCProjectUtil.updateProject(config, dc);
        } catch (InvocationTargetException ite) {
            Util.logExceptionMessage(theTracer, 2, theMessageUtil
                .getString("Exception.Occured"), ite);
        } catch (InterruptedException ie) {
            Util.logExceptionMessage(theTracer, 2, theMessageUtil
                .getString("Exception.Occured"), ie);
        }

    }

}
