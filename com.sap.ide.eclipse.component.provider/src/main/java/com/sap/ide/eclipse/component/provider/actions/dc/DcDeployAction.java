/*
 * Deploys the built archives of selected development components through the SDM manager without
 * blocking the caller. An element qualifies only if it maps to a DC node that is local-only or
 * synced, and whose deployable folder for the default build variant holds files. run(IAction)
 * turns the collected elements into DC nodes and has the first node's configuration order them by
 * dependencies. It then gathers every node's deployable files in that order and passes the whole
 * array to one background worker thread through a FIFO queue. Deploy failures reach the user as
 * error dialogs, and static helpers save dirty editors of DC projects when the workbench
 * save-all-before-build preference is set.
 */
package com.sap.ide.eclipse.component.provider.actions.dc;

import com.sap.ide.eclipse.component.core.Util;
import com.sap.ide.eclipse.component.provider.ComponentCategoryImage;
import com.sap.ide.eclipse.component.provider.ComponentUtil;
import com.sap.ide.eclipse.component.provider.DCProjectUtil;
import com.sap.ide.eclipse.component.provider.actions.dcproject.AbstractDCMultiProjectAction;
import com.sap.ide.eclipse.sdm.SDMManager;
import com.sap.tc.devconf.DCUsageFilter;
import com.sap.tc.devconf.DevConfigException;
import com.sap.tc.devconf.IDCProxy;
import com.sap.tc.devconf.IDevelopmentComponentNode;
import com.sap.tc.devconf.IDevelopmentConfiguration;
import com.tssap.selena.model.elements.Element;
import com.tssap.util.action.ICategory;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;
import com.tssap.util.ui.dialog.UserDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.IAction;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.BuildAction;

/**
 * Deploys the deployable archives of the selected DCs via SDM.
 */
public class DcDeployAction extends AbstractDCMultiProjectAction implements IWorkbenchWindowActionDelegate {

    /**
     * The Class object is looked up once by name and cached in dcDeployActionClass. That field is
     * declared further down without an initializer, so the value stored during this initializer is
     * not reset afterwards.
     */
    private static TracerI theTracer = TracingManager.getTracer(DcDeployAction.dcDeployActionClass == null
            ? (DcDeployAction.dcDeployActionClass = classForName("com.sap.ide.eclipse.component.provider.actions.dc.DcDeployAction"))
            : DcDeployAction.dcDeployActionClass);

    /**
     * A null selection is never available; an empty array falls through to isEnabled, whose loop
     * does not run, so it counts as available.
     */
    public boolean isAvailable(Element[] el) {
        if (el == null) {
            return false;
        }
        return isEnabled(el);
    }

    /**
     * Every element must pass all checks; the first failing element makes the whole selection
     * disabled.
     */
    public boolean isEnabled(Element[] el) {
        for (int i = 0; i < el.length; i++) {
            Element element = el[i];
            IDevelopmentComponentNode dcNode = ComponentUtil.getDCNode(element);
            if (dcNode == null) {
                return false;
            }
            // Local-only DCs skip the sync check, while DCs with a server-side source must be
            // synced.
            if (!dcNode.isLocalOnlySource()) {
                if (dcNode.isSynched() == false) {
                    return false;
                }
            }
            // A DC with nothing in its deployable folder, or whose folder cannot be resolved, has
            // nothing to deploy and disables the action.
            File[] files = getDeployableFiles(dcNode);
            if (files.length == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Resolves the deployable folder for the compartment's default build variant and lists its
     * contents. It yields an empty array when the variant lookup fails (the failure is logged) or
     * when the path is missing or is not a directory.
     */
    private File[] getDeployableFiles(IDevelopmentComponentNode dcNode) {
        IDevelopmentConfiguration developmentConfiguration = dcNode.getConfiguration();
        String compartmentName = dcNode.getCompartmentName();
        String buildVariant;
        try {
            buildVariant = developmentConfiguration.getDefaultBuildVariant(compartmentName);
        } catch (DevConfigException e) {
            Util.logException(theTracer, e);
            return new File[0];
        }
        String deployableFolderPath = dcNode.getDeployableFolder(buildVariant);
        File deployableFolder = new File(deployableFolderPath);
        if (deployableFolder.exists() == false || deployableFolder.isDirectory() == false) {
            return new File[0];
        }
        return deployableFolder.listFiles();
    }

    /**
     * Collects the selected DCs, orders them by their dependencies and deploys their archives in the background.
     */
    public void run(IAction action) {
        // dcList is filled by the inherited selection handling or by run(Element[]); nothing to
        // deploy means nothing is queued.
        if (dcList == null || dcList.isEmpty()) {
            return;
        }

        List dcNodeElements = new ArrayList();
        // collectConfigurations fills dcNodeElements with the selected DC elements and returns the
        // configurations, which are kept in devConfSet.
        super.devConfSet = super.collectConfigurations((Element[]) dcList.toArray(new Element[dcList.size()]),
                dcNodeElements);
        // now I have for the selected DCs a list of the DC selenas
        // Next: for each of this selenas I have to get the DC-Nodes.
        ArrayList dcNodes = new ArrayList();
        for (Iterator it = dcNodeElements.iterator(); it.hasNext();) {
            Element dcElement = (Element) it.next();
            IDevelopmentComponentNode dcNode = ComponentUtil.getDCNode(dcElement);
            // Elements without a DC node are logged at level 3 and left out, so the remaining DCs
            // are still deployed.
            if (dcNode == null) {
                Util.logExceptionMessage(theTracer, 3, "No IDevelopmentComponent Instance for "
                        + dcElement.getUniqueName() + " (null)", null);
            } else {
                dcNodes.add(dcNode);
            }
        }
        // If no element resolved to a DC node there is no configuration to order with, so the
        // method stops here.
        if (dcNodes.size() == 0) {
            return;
        }

        // All nodes are ordered with the configuration of the first node.
        IDevelopmentConfiguration developmentConfiguration = ((IDevelopmentComponentNode) dcNodes.get(0))
                .getConfiguration();
        ArrayList exceptions = new ArrayList();
        DCUsageFilter usageFilter = new DCUsageFilter(false, false, false, true, false);
        List dcNodesInDeployOrder = null;
        try {
            // Returns a new list of the nodes in dependency order, which decides the order of
            // archives in the deploy array.
            dcNodesInDeployOrder = developmentConfiguration.orderLocalDCsByDependencies(dcNodes, true, exceptions,
                    usageFilter);
        } catch (DevConfigException e) {
            // A configuration error aborts the run before anything is queued, surfacing as an
            // unchecked exception with the original message.
            throw new IllegalStateException( e.getMessage());
        }
        
        List allDeployableFiles = new ArrayList();
        
        // Files of each DC are appended in the ordered sequence; a DC whose folder has become
        // empty simply adds nothing.
        for (Iterator iterator = dcNodesInDeployOrder.iterator(); iterator.hasNext();) {
            IDevelopmentComponentNode dcNode = (IDevelopmentComponentNode) iterator.next();

            File[] deployableFiles = getDeployableFiles(dcNode);
            for (int i = 0; i < deployableFiles.length; i++) {
                allDeployableFiles.add(deployableFiles[i]);
            }
        }
        File[] deployableFiles = (File[]) allDeployableFiles.toArray(new File[allDeployableFiles.size()]);

        // One queue entry carries all archives of this run, so they are deployed by a single SDM
        // call.
        asyncDeploy(deployableFiles);

    }

    /**
     * Holds one worker thread and its queue, both created when this class is first initialized,
     * which happens on the first deployAsync call. Every deploy request of the IDE runs on that
     * same thread, one after another.
     */
    static class BackgroundDeployThread {
        static private Queue _queue = new Queue();

        static {
            // The worker takes actions from the queue in order and blocks in dq while the queue is
            // empty. An exception from one action is shown in an error dialog, and the loop then
            // continues with the next action.
            new Thread(new Runnable(){

                public void run() {
                    while (!Thread.interrupted()) {
                        Runnable action = _queue.dq();

                        try {
                            action.run();
                        } catch (Exception x) {
                            UserDialog.openError(Display.getDefault().getActiveShell(), "Could not deploy successfully",
                                    "The deployment of the archive failed with an exception!" + "\n(" + x.getMessage()
                                            + ")" + "\nCheck the error log for further informations.");
                        }
                    }
                }
            }, "BackgroundDeployThread").start();
        }

        /**
         * Queues a deployment of the given archives and returns at once. The array is captured by
         * the Runnable, so the caller must not change it afterwards.
         */
        static void deployAsync(final File files[]) {
           
            _queue.nq(new Runnable() {
                public void run() {
                    try {
                        // Runs on the worker thread. Any exception from the SDM call is turned
                        // into an error dialog here instead of reaching the worker loop.
                        SDMManager.getInstance().deployArchivesAsync(files, theTracer);
                    } catch (Exception x) {
                        final String message = x.getMessage();
                        // The dialog is posted to the UI thread with asyncExec because the worker
                        // is not the display thread. The message is copied into a final local so
                        // the inner Runnable can use it.
                        Display.getDefault().asyncExec(new Runnable() {
                            public void run() {
                                UserDialog.openError(Display.getDefault().getActiveShell(), "Could not deploy successfully",
                                        "The deployment of the archive failed with an exception!\n(" + message + ")"
                                                + "\nCheck the error log for further informations.");
                            }
                        });
                    }

                }
            });

        }
        

        /**
         * A blocking FIFO hand-off between callers of nq and the single worker calling dq. Items
         * go in with addFirst and come out with removeLast, so the oldest request is served first.
         */
        static class Queue {
            final LinkedList q = new LinkedList();
            /**
             * nqs and dqs count every enqueue and dequeue ever made; their difference is the
             * number of requests still waiting.
             */
            volatile int nqs = 0, dqs = 0;

            /**
             * Upper bound on waiting requests; nq holds the producer back once this many are
             * outstanding.
             */
            static final int MAX_Q = 10000;

            void nq(Runnable action) {
                // While the queue is full the producer keeps waking the consumer and yields
                // instead of blocking. For example, with nqs 10000 and dqs 0 it loops until the
                // worker has taken at least one item.
                while ((nqs - dqs) >= MAX_Q) {
                    synchronized (this) {
                        notify();
                    }
                    Thread.yield();
                }

                synchronized (this) {
                    // Adding, counting and notifying happen under the same monitor that dq waits
                    // on, so a waiting worker is woken for the new item.
                    q.addFirst(action);
                    nqs++;
                    notify();
                }
            }

            /**
             * Blocks the caller until an item exists, then hands out the oldest one and counts it
             * as started in inWork.
             */
            synchronized Runnable dq() {
                while (q.isEmpty()) {
                    try {
                        wait();
                    } catch (InterruptedException e) {
                        // An interrupt is only logged; the loop keeps waiting until an item
                        // arrives.
                        Util.logExceptionMessage(theTracer, 3, "Action was interrupted", e);
                    }
                }
                dqs++;
                inWork++;
                return (Runnable) q.removeLast();
            }
            
            /**
             * Number of items handed out by dq that have not yet been matched by a done call.
             */
            private volatile int inWork = 0;
            
            /**
             * Lowers inWork by one and never lets it go below zero.
             */
            synchronized void done () {
                if (inWork > 0) {
                    inWork--;
                }
            }
             
            /**
             * True when every dequeued item has been matched by done.
             */
            synchronized boolean isIdle () {
                return inWork == 0;
            }
        }
    };

     /**
      * Error dialog for any exception raised while the request is being handed to the background
      * thread.
      */
     private void asyncDeploy(File[] deployableFiles) {
        try {
            BackgroundDeployThread.deployAsync(deployableFiles);
        } catch (Exception ex) {
            UserDialog.openError(Display.getDefault().getActiveShell(), "Could not deploy successfully",
                    "The deployment of the archive failed with an exception!\n(" + ex.getMessage() + ")"
                            + "\nCheck the error log for further informations.");
        }
    }
 
    
    public boolean shouldUpdateProject() {
        return true;
    }

    /**
     * No separate per-DC action; deployment goes through run(IAction).
     */
    protected IAction getDCAction(Element el) {
        return null;
    }

    /**
     * Rebuilds dcList from the given elements, checking each on its own, so one unsuitable element
     * is dropped instead of blocking the others.
     */
    public void run(Element[] elements) {
        dcList = new ArrayList();
        for (int i = 0; i < elements.length; i++) {
            Element element = elements[i];
            if (isAvailable(new Element[] { element })) {
                dcList.add(element);
            }
        }
        // The action argument is not used by run(IAction), so null is passed.
        run((IAction) null);
    }

    public void dispose() {
        // do nothing
    }

    public void init(IWorkbenchWindow window) {
        // do nothing
    }

    /**
     * Maps each entry to its workspace project: DC nodes and DC proxies through their project
     * lookup, Elements through their parent project. Entries of other types are ignored.
     */
    public static void saveAllDCProjects(Collection dcList) {
        if (dcList == null || dcList.isEmpty()) {
            return;
        }

        // There's also a setting in the workbench preferences under
        // Workbench>Build>Building "Save (all) resources before building"
        if (!BuildAction.isSaveAllSet()) {
            // Without the workbench save-all preference nothing is saved, so the project lookup is
            // skipped too.
            return;
        }

        List projects = new ArrayList();
        IProject project = null;
        for (Iterator it = dcList.iterator(); it.hasNext();) {
            Object obj = it.next();
            project = null;
            if (obj instanceof IDevelopmentComponentNode) {
                project = DCProjectUtil.getProject((IDevelopmentComponentNode) obj);
            } else if (obj instanceof IDCProxy) {
                project = DCProjectUtil.getProject((IDCProxy) obj);
            } else if (obj instanceof Element) {
                project = DCProjectUtil.getParentProject((Element) obj);
            }
            // Closed projects have no open editors to save, so only open projects are collected.
            if (project != null && project.isOpen()) {
                projects.add(project);
            }
        }
        saveAllProjectResources(projects);
    }

    /*
     * Saves all dirty editors whose files belong to one of the given projects.
     */
    public static void saveAllProjectResources(Collection projects) {

        // Repeats the preference check because this method can also be called directly.
        if (projects == null || projects.isEmpty()) {
            return;
        }

        // There's also a setting in the workbench preferences under
        // Workbench>Build>Building "Save (all) resources before building"
        if (!BuildAction.isSaveAllSet()) {
            return;
        }

        IWorkbenchPage[] allPages;
        IWorkbenchPage page;
        // Walks the dirty editors of every page in every workbench window.
        IWorkbenchWindow[] windows = PlatformUI.getWorkbench().getWorkbenchWindows();
        for (int i = 0; i < windows.length; i++) {
            allPages = windows[i].getPages();
            for (int j = 0; j < allPages.length; j++) {
                page = allPages[j];
                IEditorPart[] editors = page.getDirtyEditors();
                for (int k = 0; k < editors.length; k++) {
                    IEditorPart editor = editors[k];
                    IEditorInput input = editor.getEditorInput();
                    // Only editors backed by a workspace file can be matched to a project; other
                    // editor inputs are skipped.
                    if (input instanceof IFileEditorInput) {
                        IFile inputFile = ((IFileEditorInput) input).getFile();
                        if (projects.contains(inputFile.getProject())) {
                            // The false argument saves the editor without asking the user first.
                            page.saveEditor(editor, false);
                        }
                    }
                }
            }
        }
    }

    public ICategory getCategory() {
        return ComponentCategoryImage.CATEGORY__DC_DEPLOY;
    }

    /**
     * Cache for the Class object that the tracer initializer looks up by name.
     */
    static Class dcDeployActionClass;

    /**
     * Loads a class by name and turns a ClassNotFoundException into a NoClassDefFoundError, so a
     * failed lookup ends class initialization with an error.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
