package com.sap.ide.eclipse.component.provider.listener;

import com.sap.ide.eclipse.component.core.Util;
import com.sap.ide.eclipse.component.provider.UpdateUtil;
import com.sap.tc.devconf.DevelopmentConfigurationFactory;
import com.tssap.dii.component.DCProjectInfo;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.swt.widgets.Display;

/**
 * Forwards file additions, content changes and deletions inside open DC projects to the
 * development configuration file monitor and to the special-file check.
 */
public class WorkspaceResourceListener implements IResourceChangeListener {
	
	static WorkspaceResourceListener listener = null;
	
	/** Projects whose changes are ignored */
	protected List toIgnoreProjects = new ArrayList();

    /** Tracer for logging */
    private TracerI theTracer = TracingManager.getTracer(this.getClass());
    
	/**
	 * Returns the shared listener instance, creating it on first use.
	 */
	public static WorkspaceResourceListener getListener() {
		// Lazy creation is not synchronized, so concurrent first calls could create two instances.
		if (listener == null) {
			listener = new WorkspaceResourceListener();
		}
        return listener;

	}

	public void resourceChanged(final IResourceChangeEvent event) {
        try {
            IResourceDelta rsDelta = event.getDelta();
            if (rsDelta == null)
                return;
            // Only top-level children are examined, and a resource is handled only if it is a
            // project.
            IResourceDelta[] deltas = rsDelta.getAffectedChildren();
            if (deltas == null) {
                return;
            }
            for (int i = 0; i < deltas.length; i++) {
                IResource res = deltas[i].getResource();
                if (res instanceof IProject) {
                    IProject prj = (IProject) res;
                    // Ignored, deleted or closed projects are skipped. The contains check runs
                    // without the lock that add and remove use.
                    if (toIgnoreProjects.contains(prj) || (!prj.exists()) || (!prj.isOpen()))
                        continue;
                    // Get the Leaf Resources
                    if (DCProjectInfo.isDCProject(prj)) {
                        List list = getLeafResources(deltas[i]);
                        Iterator it = list.iterator();
                        while (it.hasNext()) {
                            IResourceDelta delta = (IResourceDelta) it.next();
                            final IResource file = delta.getResource();
                            final int kind = delta.getKind();
                            // A CHANGED delta counts only when the CONTENT flag is set.
                            // Property-only or marker-only changes are not reported as
                            // modifications.
                            if ((kind == IResourceDelta.ADDED)
                                    || ((kind == IResourceDelta.CHANGED) && ((delta.getFlags() & IResourceDelta.CONTENT) > 1))) {
                                DevelopmentConfigurationFactory.getInstance().getFileMonitor().notifyFileModified(
                                        file.getLocation().toOSString());
                            }
                            else if (kind == IResourceDelta.REMOVED) {
                                DevelopmentConfigurationFactory.getInstance().getFileMonitor().notifyFileDeleted(
                                        file.getLocation().toOSString());
                            }
                            // Special files check, on the UI thread: the DC views' providers it asks set the wait cursor
                            Display.getDefault().asyncExec(new Runnable() {
                                public void run() {
                                    UpdateUtil.specialFileCheck(file, kind);
                                }
                            });
                        }
                    }
                }
            }
        }
        catch (Throwable ex) {
            // Every Throwable is caught and logged so that a failure here cannot break the
            // workspace notification chain. The rest of the delta is then not processed.
            Util.logExceptionMessage(theTracer, 3, "Resource Changed for DC failed", ex);
        }
    }



	/**
	 * Adds a project to the list of ignored ones.<br>
	 * 
	 * <b>Caution:</b> The Project is not removed from the area of observation but a notification is mute to avoid a
	 * superfluous revaluation.
	 * 
	 * @param prj Project added to the ignore list
	 */
	public void addToIgnoreProject(IProject prj) {
		if (null == prj)
			return;
		// The list is locked when modified because projects may be added or removed from other
		// threads while events are delivered.
		synchronized (toIgnoreProjects) {
			toIgnoreProjects.add(prj);
		}
	}

	/**
	 * Removes a project from the list of ignored ones, so its changes are notified again.
	 * 
	 * @param prj Project removed from the ignore list
	 */
	public void removeToIgnoreProject(IProject prj) {
		if (null == prj)
			return;
		synchronized (toIgnoreProjects) {
			toIgnoreProjects.remove(prj);
		}
	}


    /** Returns all the leaf deltas (deltas without affected children) in the given resources delta.
     * @param delta resources delta to get the leaf resources from
     * @return List of leaf IResourceDelta objects, or null if delta is null
     */
    private List getLeafResources(IResourceDelta delta) {
        // Walks the delta tree breadth-first with a list used as a queue. Only deltas without
        // affected children and with a resource are collected.
        List resultList = new ArrayList();
        IResource resource = null;
        IResourceDelta deltaTemp = null;

        if (delta == null)
            return null;
        // List [IResourceDelta]... Children To Check
        List list = new ArrayList();
        list.add(delta);

        // As long as the List has elements
        while (!list.isEmpty()) {
            // Shift A Node
            list.remove(0);
            // Get the Children To Check
            IResourceDelta[] deltas = delta.getAffectedChildren();
            // Exists Children To Check
            if ((deltas != null) && (deltas.length > 0))
                list.addAll(Arrays.asList(deltas));
            else {
                resource = delta.getResource();
                if (resource != null)
                    resultList.add(delta);
            }
            // The current delta is replaced by the new head of the queue. It becomes null when the
            // queue is empty, which ends the loop.
            deltaTemp = (list.size() > 0) ? (IResourceDelta) list.get(0) : null;
            delta = deltaTemp;
        }
        return resultList;
    }

}
