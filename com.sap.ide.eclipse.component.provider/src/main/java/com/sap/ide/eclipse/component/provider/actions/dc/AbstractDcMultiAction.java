/*
 * Base for actions on several selected DC elements. run keeps the elements that pass isAvailable
 * and runs, for each one, the IAction a subclass builds in getDCAction. It can then refresh the DC
 * projects of every configuration involved. shouldUpdateProject decides whether configurations are
 * gathered, dirty editors saved first and ProjectConsistencyManager run afterwards, and
 * shouldRunInModalContext moves each DC action onto a worker thread. devConfSet links these steps:
 * collectConfigurations fills it, saveEditors and updateDCProjects read it, and an update empties
 * it.
 */
package com.sap.ide.eclipse.component.provider.actions.dc;

import com.sap.ide.eclipse.component.core.Util;
import com.sap.ide.eclipse.component.dcmdcommons.resources.MessageUtil;
import com.sap.ide.eclipse.component.provider.ComponentProviderPlugin;
import com.sap.ide.eclipse.component.provider.ComponentUtil;
import com.sap.ide.eclipse.dii.component.ProjectConsistencyManager;
import com.sap.tc.devconf.IDevelopmentComponentNode;
import com.sap.tc.devconf.IDevelopmentConfiguration;
import com.tssap.dtr.client.lib.protocol.util.LogUtil;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.extension.action.IElementMultiAction;
import com.tssap.util.action.ICategory;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.operation.ModalContext;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.widgets.Display;

public abstract class AbstractDcMultiAction implements IElementMultiAction {

    protected static ComponentProviderPlugin myPlugin = ComponentProviderPlugin.getPlugin();
    /**
     * Holds the configurations whose DC projects need updating; it is null until run or a subclass
     * sets it.
     */
    protected Set /* IDevelopmentConfiguration */ devConfSet = null;
    /**
     * Traced under the runtime subclass, so log lines name the concrete action.
     */
    private TracerI theTracer = TracingManager.getTracer(this.getClass());

    private MessageUtil theMessageUtil = MessageUtil.getInstance("com.sap.ide.eclipse.component.dcmdcommons.resources.messages");

    /**
     * Builds the action for one selected element and its DC node; run calls run() directly on what
     * this returns.
     */
    protected abstract IAction getDCAction(Element element, IDevelopmentComponentNode dcNode);


    /**
     * @see com.tssap.util.action.IAction#getCategory()
     */
    public abstract ICategory getCategory();


    /**
     * @see com.tssap.selena.model.extension.action.IElementMultiAction#isAvailable(Element[])
     */
    public boolean isAvailable(Element[] elements) {
        // test if all are DC Elements
        for (int i = 0; i < elements.length; i++) {
            Element element = elements[i];
            // One non-DC element makes the whole selection unavailable; an empty array passes.
            if (!ComponentUtil.isDCElement(element)) {
                return false;
            }
        }
        return true;
    }


    /**
     * @see com.tssap.selena.model.extension.action.IElementMultiAction#isEnabled(Element[])
     */
    public boolean isEnabled(Element[] elements) {
        // Enablement is not narrowed here; isAvailable alone filters the selection.
        return true;
    }


    /**
	 * subclasses can indicate that updateDCProjects() should be run after performing 
	 * the actual job for a given dc
	 * By default updateDCProjects is not called. Override to change this behaviour.
	 */
    public boolean shouldUpdateProject() {
        return false;
    }


    /**
     * Subclasses can indicate that the run of the DC action should be executed within a
     * modal context
     */
    public boolean shouldRunInModalContext() {
        return false;
    }

    /**
     * @see com.tssap.selena.model.extension.action.IElementMultiAction#run(Element[])
     */
    public void run(Element[] elements) {

        if (elements == null) {
            return;
        }

        final List availableElementList = new ArrayList();
        // Filters the selection through isAvailable, so a subclass's stricter checks apply to each
        // element, and stores the configurations for the later save and update.
        devConfSet = collectConfigurations(elements, availableElementList);

        // save sensitive dirty editors
        if (shouldUpdateProject() && !saveEditors()) {
            // get out of here!!!
            return;
        }


        // Runs synchronously on the current display with a busy cursor, handling the kept elements
        // in selection order.
        BusyIndicator.showWhile(Display.getCurrent(), new Runnable() {
            public void run() {
                Iterator it = availableElementList.iterator();
                while (it.hasNext()) {
                    Element element = (Element) it.next();
                    IDevelopmentComponentNode dcNode = ComponentUtil.getDCNode(element);
                    final IAction dcAction = getDCAction(element, dcNode);
                    if (shouldRunInModalContext()) {
                        // run the action in a modal context
                        try {
                            // With fork=true the action runs on a separate thread while the UI
                            // event loop keeps going, but this call still returns only when it
                            // ends; NullProgressMonitor shows no progress.
                            ModalContext.run(new IRunnableWithProgress() {

                                public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
                                    // The worker-thread flag is set only around the action and
                                    // reset in finally, so an exception from the action cannot
                                    // leave it set.
                                    WorkerThreadConsistency.setWorkerThreadActive();
                                    try {
                                        dcAction.run();
                                    } finally {
                                        WorkerThreadConsistency.resetWorkerThreadActive();
                                    }
                                }
                            }, true, new NullProgressMonitor(), Display.getCurrent());
                        } catch (InvocationTargetException e) {
                            // Failures are logged at level 3 and the loop continues with the next
                            // element.
                            Util.logExceptionMessage(theTracer, 3, "Run Action failed", e);
                        } catch (InterruptedException e) {
                            Util.logExceptionMessage(theTracer, 3, "Run Action failed", e);
                        }
                    } else {
                        // Without a modal context the action runs directly in the UI thread inside
                        // the busy indicator.
                        dcAction.run();
                    }
                }
            }
        });

        // Runs only after all DC actions are done, so the consistency update sees their results.
        if (shouldUpdateProject()) {
            // update project
            updateDCProjects();
        }
    }


    /**
     * Collects all the configurations that are involved and are enabled
     */
    protected Set /* IDevelopmentConfiguration */collectConfigurations(Element[] myElements, List availableElementList) {

        // A set, so several DCs of one configuration add it only once.
        Set result = new HashSet();

        for (int i = 0; i < myElements.length; i++) {
            Element element = myElements[i];

            // check for the selected elements if those are enabled - otherwise no need to collect
            if (isAvailable(new Element[] { element })) {
                // the selected dc node got selected
                if (availableElementList != null) {
                    // A null list is allowed when only the configurations are wanted.
                    availableElementList.add(element);
                }
                // the devconf of the dc has to be added to the set for updating its DC projects
                if (shouldUpdateProject()) {
                    // Configurations are gathered only when an update will follow; otherwise the
                    // returned set stays empty.
                    result.add(ComponentUtil.getParentDevConf(element));
                }
            }
        }

        return result;
    }


    protected void updateDCProjects() {
        updateDCProjects(null);
    }


    protected void updateDCProjects(IProgressMonitor monitor) {
        if (devConfSet == null) {
            return;
        }

        Iterator it = devConfSet.iterator();
        while (it.hasNext()) {
            Object obj = it.next();

            long start = System.currentTimeMillis();
            if (obj instanceof IDevelopmentConfiguration) {
                IDevelopmentConfiguration aDevconf = ((IDevelopmentConfiguration) obj);
                ProjectConsistencyManager aMan = ProjectConsistencyManager.getInstance(aDevconf);

                if (aMan != null) {
                    try {
                        if (monitor == null) {
                            // Without a caller monitor, each configuration opens its own blocking,
                            // non-cancelable progress dialog; with one, the manager runs directly
                            // on it.
                            ProgressMonitorDialog aProgressMonitor = new ProgressMonitorDialog(ComponentProviderPlugin.getPlugin().getMyShell());
                            aProgressMonitor.run(false, false, aMan);
                        } else {
                            aMan.run(monitor);
                        }
                    } catch (InvocationTargetException ite) {
                        Util.logExceptionMessage(theTracer, 2, theMessageUtil.getString("Exception.Occured"), ite);
                    } catch (InterruptedException ie) {
                        // An interruption is logged at level 3 and other failures at level 2;
                        // either way the loop moves on to the next configuration.
                        Util.logExceptionMessage(theTracer, 3, "Action was interrupted", ie);
                    }
                }
            }
            // Elapsed time is logged for every entry, including one that is not a configuration or
            // has no manager.
            long elapsed = System.currentTimeMillis() - start;
            LogUtil.logElapsedTime(elapsed, "AbstractDcMultiAction.updateDCProjects() done for " + obj);
        }
        // Emptied so a later call does not update the same configurations again.
        devConfSet.clear();
    }


    protected boolean saveEditors() {
        // Reads the set built by collectConfigurations, so it has to be called after it.
        return Util.saveSensitiveEditors(devConfSet);
    }
}
