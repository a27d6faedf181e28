/*
 * Runs the long part of a create-project action on development components as one
 * workspace-modifying operation. It syncs the chosen components, optionally syncs newly found
 * dependencies and adds further components for project creation, then computes and runs builds,
 * creates projects and refreshes them. The caller passes in all the lists, and they are filled or
 * changed in place, so after execute the caller sees the synced components, the created projects
 * and the collected exceptions. The monitor's 100 ticks are split into 15 for the first sync, 5
 * for new dependencies, 30 for the build map, 30 for the build, 10 for creating projects and 10
 * for updating them.
 */
package com.sap.ide.eclipse.component.provider.actions.dc;

import com.sap.ide.eclipse.component.core.Util;
import com.sap.ide.eclipse.component.provider.ComponentUtil;
import com.sap.ide.eclipse.component.provider.DCProjectUtil;
import com.sap.ide.eclipse.component.provider.listener.WorkspaceResourceListener;
import com.sap.ide.eclipse.component.wizard.DCWizardUtil;
import com.sap.tc.devconf.DCNodeSyncMode;
import com.sap.tc.devconf.DCUsageFilter;
import com.sap.tc.devconf.IDCNodeResult;
import com.sap.tc.devconf.IDevelopmentComponentNode;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

class DcSyncAndCreateProjectOperation extends WorkspaceModifyOperation {

    private final boolean fork;

    private final String actionName;

    /**
     * The components chosen for syncing. They are also used later to find the projects to refresh.
     */
    private final List toSyncDCList;

    /**
     * The components that should be synced as sources and get projects. execute appends
     * automatically found components, so the caller's list grows.
     */
    private final List myElements;

    /**
     * A shared collection for the Throwables from each step. It is filled in place and never
     * cleared here.
     */
    private final List exceptions;

    private final boolean syncUsedDCs;

    private final boolean createProject;

    /**
     * Filled by syncSelectedDCs with each node that was synced or resynced as sources. The new
     * behavior collects dependencies from it.
     */
    private final List actualDcsSyncedAsSources;

    /**
     * Components the caller already handles. They are removed from the newly found dependencies so
     * that they are not synced again.
     */
    private final Collection allDCsList;

    /**
     * When not null, its auto-building is switched off before the build and project creation. When
     * null, auto-building is left as it is.
     */
    private final IWorkspaceDescription description;

    /**
     * Receives each created project and is handed on to refreshAndBuildProjects.
     */
    private final List projectList;
    
    /**
     * The action that created this operation. Its flags choose old or new dependency collection,
     * automatic build and project update.
     */
    final private DcCreateProjectAction outer;

    DcSyncAndCreateProjectOperation(DcCreateProjectAction outer, boolean fork, String actionName, List toSyncDCList, List myElements,
            List exceptions, boolean syncUsedDCs, boolean createProject, List actualDcsSyncedAsSources, Collection allDCsList,
            IWorkspaceDescription description, List projectList) {
        super();
        this.outer = outer;
        this.fork = fork;
        this.actionName = actionName;
        this.toSyncDCList = toSyncDCList;
        this.myElements = myElements;
        this.exceptions = exceptions;
        this.syncUsedDCs = syncUsedDCs;
        this.createProject = createProject;
        this.actualDcsSyncedAsSources = actualDcsSyncedAsSources;
        this.allDCsList = allDCsList;
        this.description = description;
        this.projectList = projectList;
    }

    protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException,
            InterruptedException {
        // The worker-thread mark is set only for forked runs. It is cleared in the finally block,
        // so it is removed even when a step throws.
        if (fork) {
            WorkerThreadConsistency.setWorkerThreadActive();
        }

        try {
            monitor.beginTask(actionName, 100);
            syncSelectedDCs(toSyncDCList, myElements, new SubProgressMonitor(monitor, 15), exceptions);

            if (syncUsedDCs || createProject) {
                Map dependenciesMap;
                // The old behavior collects dependencies from the requested elements. The new
                // behavior uses the nodes actually synced as sources in the first step.
                if (outer.USE_OLD_BEHAVIOR_BEFORE_TASKFORCE)
                    dependenciesMap = DcCreateProjectAction.beforeTaskforce_collectDependencies(myElements);
                else
                    dependenciesMap = DcCreateProjectAction.collectDependencies(actualDcsSyncedAsSources, true);

                if (syncUsedDCs) {
                    // Example: the map yields A, B and C, and the build dependencies add D. If A
                    // is already in allDCsList, then B, C and D remain, and getNotSyncedDCs
                    // narrows them further before the second sync.
                    Set allNewDCsList = DcCreateProjectAction.dependencyMapToSet(dependenciesMap);
                    allNewDCsList.addAll(outer.USE_OLD_BEHAVIOR_BEFORE_TASKFORCE ?
                        DcCreateProjectAction.beforeTaskforce_collectBuildDependencies(dependenciesMap, exceptions) :
                        DcCreateProjectAction.collectBuildDependencies(dependenciesMap, exceptions));
                    allNewDCsList.removeAll(allDCsList);
                    List newToSyncDCs = DcCreateProjectAction.getNotSyncedDCs(allNewDCsList);
                    if (!newToSyncDCs.isEmpty()) {
                        DcCreateProjectAction.theTracer.userOut("Development Component", 4,
                                "New Dependencies are detected!\nFollowing DCs will be synced now:\n"
                                        + newToSyncDCs.toString());
                        syncSelectedDCs(newToSyncDCs, myElements, new SubProgressMonitor(monitor, 5), exceptions);
                    }
                }
                if (createProject) {
                    Collection newToCreateProjectList = DcCreateProjectAction.listAutomaticCreateProject(myElements,
                        dependenciesMap);
                    if (!newToCreateProjectList.isEmpty()) {
                        // Appending to myElements makes the automatically chosen components part
                        // of the build map and the project creation below.
                        myElements.addAll(newToCreateProjectList);
                        DcCreateProjectAction.theTracer.userOut("Development Component", 4, 
                            "For following DCs projects will be created automatically:\n"
                                    + newToCreateProjectList.toString());
                    }
                }
            }
            monitor.subTask("");

            // Prepare list of projects of the DCs synced as sources for updating/build
            List prjectListFoSyncedDCs = listProjectsForSyncedDCs(toSyncDCList);

            // calculate automatically Build - Map
            Map buildMap = null;
            if (outer.automaticDCBuild) {
                buildMap = clculateBuildMap(myElements, exceptions, new SubProgressMonitor(monitor, 30));
            }

            if (description != null) {
                description.setAutoBuilding(false);
                try {
                    ResourcesPlugin.getWorkspace().setDescription(description);
                } catch (CoreException ex) {
                    Util.logExceptionMessage(DcCreateProjectAction.theTracer, 3,
                        actionName + ": Deactivate auto build failed", ex);
                }
            }

            // buildMap was computed above under the same flag, so the build receives the map for
            // the current elements.
            if (outer.automaticDCBuild)
                DcCreateProjectAction.buildDCs(buildMap, new SubProgressMonitor(monitor, 30), exceptions);

            if (createProject) {
                //create projects for all DCs
                createProjects(exceptions, projectList, new SubProgressMonitor(monitor, 10), myElements);
            }

            //update all local projects in which a DC is sync as sources
            try {
                // The cast reaches updateDCProjects of the base class. A failure there is only
                // logged, so refreshing and building the projects still runs.
                if (outer.shouldUpdateProject()) {
                    ((AbstractDcMultiAction)outer).updateDCProjects(new SubProgressMonitor(monitor, 10));
                }
            } catch (Throwable t) {
                Util.logExceptionMessage(DcCreateProjectAction.theTracer, 2, actionName + " failed", t);
            }

            // Receives the parent monitor itself rather than a share of it.
            outer.refreshAndBuildProjects(prjectListFoSyncedDCs, projectList, monitor);

        } finally {
            if (fork) {
                WorkerThreadConsistency.resetWorkerThreadActive();
            }
        }
    }

    /**
     * Returns the existing, open workspace projects of the given components that are synced as
     * sources. A null list yields an empty list.
     */
    private List listProjectsForSyncedDCs(List toSyncDCList) {
        List prjectListFoSyncedDCs = new ArrayList();
        if (toSyncDCList != null) {
            for (Iterator iterator = toSyncDCList.iterator(); iterator.hasNext();) {
                IDevelopmentComponentNode dcNode = (IDevelopmentComponentNode)iterator.next();
                if (dcNode.isSynchedAsSource()) {
                    IProject project = DCProjectUtil.getProject(dcNode);
                    if (project != null && project.exists() && project.isOpen()) {
                        prjectListFoSyncedDCs.add(project);
                    }
                }
            }            
        }

        return prjectListFoSyncedDCs;
    }

    /**
     * Maps each source-synced component to the components it uses. Each element gets an integer
     * share of 100 ticks, so three elements report 33 each, 99 in total.
     */
    private Map clculateBuildMap(List myElements, List exceptions, IProgressMonitor monitor) {
        monitor.beginTask("Calculate BuildFolder", 100);
        Map result = new HashMap();
        for (Iterator iter = myElements.iterator(); iter.hasNext();) {
            IDevelopmentComponentNode dcNode = (IDevelopmentComponentNode)iter.next();
            if (dcNode.isSynchedAsSource())
                calculateBuildMap(result, exceptions, dcNode);
            monitor.worked(100 / myElements.size());
        }
        monitor.done();
        return result;
    }

    /**
     * Adds dcNode with its used components to result only when none of them is in NOT_SYNCHED
     * mode. It then recurses into used components synced as sources that are not yet keys. Since
     * dcNode is stored before the recursion, components that use each other are visited once. If
     * listing fails, the error is collected, and dcNode is mapped to an empty collection.
     */
    private void calculateBuildMap(Map result, List exceptions, IDevelopmentComponentNode dcNode) {

        IDCNodeResult dcNodeResult = null;

        try {
            // Collect all synchronized DCs which our dc depend on (do not sync new DCs)
            dcNodeResult = dcNode.listUsedDCs(new DCUsageFilter(true, true, true, true, false), false);
        } catch (Throwable t) {
            Util.logExceptionMessage(DcCreateProjectAction.theTracer, 3,
                "calculate Build DC failed for " + dcNode.getName(), t);
            exceptions.add(t);
        }

        Collection resultDCs = (dcNodeResult != null) ? dcNodeResult.getDCNodes() : new ArrayList();

        boolean allDCsSynced = true;
        for (Iterator it = resultDCs.iterator(); it.hasNext()&& allDCsSynced;) {
            IDevelopmentComponentNode depDCNode = (IDevelopmentComponentNode)it.next();
            if (DCNodeSyncMode.NOT_SYNCHED.equals(depDCNode.getNodeSyncMode()))
                allDCsSynced = false;
        }

        if (allDCsSynced) {
            result.put(dcNode, resultDCs);
            for (Iterator it = resultDCs.iterator(); it.hasNext()&& allDCsSynced;) {
                IDevelopmentComponentNode depDCNode = (IDevelopmentComponentNode)it.next();
                if (depDCNode.isSynchedAsSource() && !result.containsKey(depDCNode))
                    calculateBuildMap(result, exceptions, depDCNode);
            }
        }
        
    }

    /**
     * Creates a project for each component whose synced source matches its active or inactive
     * state, or that is a local-only source. The first exception ends the loop and is collected,
     * so no later component gets a project.
     */
    private void createProjects(List exceptions, List projectList, IProgressMonitor monitor, List dcList) {

        try {
            for (int i = 0; i < dcList.size(); i++) {
                IDevelopmentComponentNode dcNode = (IDevelopmentComponentNode)dcList.get(i);
                if (((dcNode.isSynchedAsActiveSource()) && !dcNode.IsInactive())
                        || ((dcNode.isSynchedAsInActiveSource()) && dcNode.IsInactive())
                        || dcNode.isLocalOnlySource()) {
                    IProject prj = DCWizardUtil.createProjectFromDC(dcNode, false, null, monitor);
                    if (prj != null) {
                        projectList.add(prj);
                    }
                }
                monitor.worked(100 / dcList.size());
            }
        } catch (Exception ex) {
            exceptions.add(ex);
        }
        monitor.done();
    }

    /**
     * Handles each node in one of three ways. Nodes also in forSyncSrcDCs get a source sync
     * matching their active or inactive state, after any mismatched or archive sync is removed.
     * Nodes that need a project are synced as sources. All others are resynced if already synced
     * as sources, gathered for one archive sync if archives are allowed, or else synced as
     * sources.
     */
    private void syncSelectedDCs(Collection dependendNodeList, Collection forSyncSrcDCs, IProgressMonitor monitor, List exceptions) {
        monitor.beginTask("Sync of DCs ", 100);
        Collection forSyncArchiveDCs = new ArrayList();

        for (Iterator it = dependendNodeList.iterator(); it.hasNext();) {
            IDevelopmentComponentNode dcNode = (IDevelopmentComponentNode)it.next();
            if (dcNode != null) {
                // ignore project changes in Workspace resource listener during sync
                IProject prj = DCProjectUtil.getProject(dcNode);
                // The project is ignored by the resource listener only while its node is
                // processed. The finally block removes it again even when a sync throws.
                WorkspaceResourceListener.getListener().addToIgnoreProject(prj);
                try {
                    if (forSyncSrcDCs.contains(dcNode)) {
                        if (((dcNode.isSynchedAsActiveSource()) && dcNode.IsInactive())
                                || ((dcNode.isSynchedAsInActiveSource()) && !dcNode.IsInactive())
                                || dcNode.isSynchedAsArchives()) {
                            monitor.subTask("Remove from client " + dcNode.getName());
                            dcNode.unsync();
                        }
                        monitor.subTask("Syncing of " + dcNode.getName());
                        dcNode.syncAsSources(false);
                        actualDcsSyncedAsSources.add(dcNode);
                    } else if (DcCreateProjectAction.haveToCreateProject(dcNode)) {
                        if (dcNode.isSynchedAsArchives()) {
                            monitor.subTask("Remove from client " + dcNode.getName());
                            dcNode.unsync();
                        }
                        monitor.subTask("Syncing of " + dcNode.getName());
                        dcNode.syncAsSources(false);
                        actualDcsSyncedAsSources.add(dcNode);
                    } else {
                        monitor.subTask("Syncing of " + dcNode.getName());
                        if (dcNode.isSynchedAsSource()) {
                            dcNode.resync(false);
                            actualDcsSyncedAsSources.add(dcNode);
                        } else if (DcCreateProjectAction.canSyncArchive(dcNode)) {
                            forSyncArchiveDCs.add(dcNode);
                        } else {
                            dcNode.syncAsSources(false);
                            actualDcsSyncedAsSources.add(dcNode);
                        }
                    }
                } catch (Throwable t) {
                    // A failing node is collected and logged, and the loop goes on with the next
                    // node.
                    exceptions.add(t);
                    Util.logExceptionMessage(DcCreateProjectAction.theTracer, 3,
                        "sync of DC failed: " + dcNode.getName(), t);
                } finally {
                    WorkspaceResourceListener.getListener().removeToIgnoreProject(prj);
                }
                // An integer share for each node, so seven nodes report 14 each. Null nodes get no
                // share.
                monitor.worked(100 / dependendNodeList.size());
                monitor.subTask("");
            }
        }
        if (!forSyncArchiveDCs.isEmpty())
            ComponentUtil.syncDCsAsArchive(monitor, forSyncArchiveDCs, true, outer.syncCashArchives);
        monitor.done();
    }
    
}
