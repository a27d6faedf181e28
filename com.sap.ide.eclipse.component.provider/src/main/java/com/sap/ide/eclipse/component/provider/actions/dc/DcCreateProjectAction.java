/*
 * Syncs development components (DCs) chosen in the workspace and creates projects for them.
 * execute turns the selection into DC nodes and collects the DCs they use, with either
 * collectDependencies or the beforeTaskforce_ variants. It also collects build plugins and their
 * build infrastructure, then lets the user choose what to sync in selectDCsToSync. That dialog
 * also sets the automaticDCBuild and syncCashArchives fields. A DcSyncAndCreateProjectOperation,
 * which is handed this action, then runs under a progress dialog; afterwards auto-build is
 * switched on again if it was on at the start, and the collected exceptions are reported once.
 * Static helpers build DCs in configuration build order and decide which DCs need a project or can
 * be synced as archives.
 */
package com.sap.ide.eclipse.component.provider.actions.dc;

import com.sap.ide.eclipse.component.core.DCProject;
import com.sap.ide.eclipse.component.core.SelectDCsDialog;
import com.sap.ide.eclipse.component.core.Util;
import com.sap.ide.eclipse.component.devconf.DevConfUtil;
import com.sap.ide.eclipse.component.provider.ComponentCategoryImage;
import com.sap.ide.eclipse.component.provider.ComponentProviderPlugin;
import com.sap.ide.eclipse.component.provider.ComponentUtil;
import com.sap.ide.eclipse.component.provider.DCProjectUtil;
import com.sap.ide.eclipse.dii.component.DCBuildSettings;
import com.sap.ide.eclipse.dii.component.IDCExtendedProject;
import com.sap.ide.login.UserValidator;
import com.sap.tc.buildtool.IBuildResult;
import com.sap.tc.complib.Component;
import com.sap.tc.complib.ComponentType;
import com.sap.tc.complib.DevelopmentComponent;
import com.sap.tc.complib.PPReference;
import com.sap.tc.devconf.BuildException;
import com.sap.tc.devconf.DCNodeSyncMode;
import com.sap.tc.devconf.DCNodeSyncState;
import com.sap.tc.devconf.DCUsageFilter;
import com.sap.tc.devconf.DevConfigException;
import com.sap.tc.devconf.IDCNodeResult;
import com.sap.tc.devconf.IDCProxy;
import com.sap.tc.devconf.IDevelopmentComponentNode;
import com.sap.tc.devconf.IDevelopmentConfiguration;
import com.sap.tc.devconf.InvalidDefinitionException;
import com.sap.tc.devconf.RepositoryAccessException;
import com.sap.tc.devconf.SyncException;
import com.sap.tc.devconf.UsedDCSearchInstruction;
import com.tssap.dii.component.DCProjectInfo;
import com.tssap.selena.model.elements.Element;
import com.tssap.util.action.ICategory;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * Sync DC as source, create project from DC sources
 */
public class DcCreateProjectAction extends AbstractDcMultiAction {

	/**
	 * Read once per instance; Boolean.getBoolean is true only when the system property holds
	 * "true" in any case. When true, execute uses the beforeTaskforce_ collectors instead of
	 * collectDependencies and collectBuildDependencies.
	 */
	final boolean USE_OLD_BEHAVIOR_BEFORE_TASKFORCE = Boolean.getBoolean("dii.classic_dependencies_check_for_sync");

	/**
	 * Value for the recurse argument of collectDependencies; execute passes this one, so
	 * indirectly used DCs are followed too.
	 */
	public static final boolean RECURSE = true;

	public static final boolean DONT_RECURSE = false;

	/**
	 * Cached class object, filled lazily by the tracer initializer below.
	 */
	static Class ownClass;

	/**
	 * Tracer shared by every static and instance method here for logging; loadClass turns a
	 * missing class into NoClassDefFoundError during class initialization.
	 */
	static TracerI theTracer =
		TracingManager.getTracer(ownClass == null ? (ownClass = loadClass("com.sap.ide.eclipse.component.provider.actions.dc.DcCreateProjectAction")) : ownClass);

	/**
	 * Overwritten from the dialog's first option in selectDCsToSync; when false,
	 * refreshAndBuildProjects refreshes projects without a full build. It keeps its value when no
	 * dialog is shown, for example when initialToSyncDCList is supplied.
	 */
	boolean automaticDCBuild = true;

	/**
	 * Overwritten from the dialog's second option in selectDCsToSync; like automaticDCBuild it
	 * keeps its previous value when the dialog is not opened or is cancelled.
	 */
	boolean syncCashArchives = true;

	public com.tssap.util.action.ICategory getCategory() {
		return ComponentCategoryImage.CATEGORY__DC_PROJECT_CREATE;
	}

	/**
	 * True when the superclass accepts the selection and at least one element has no project yet
	 * while its DC node has a source state. Example: two elements, the first already with a
	 * project and the second without one but with sources, gives true; if neither qualifies, the
	 * loop ends with false.
	 */
	public boolean isAvailable(Element[] elements) {
		if (super.isAvailable(elements) == false)
			return false;
		for (int i = 0; i < elements.length; i++) {
			Element element = elements[i];
			if (null == DCProjectUtil.getProject(element)) { // currently no project 
				IDevelopmentComponentNode dcNode = ComponentUtil.getDCNode(element);
				if (dcNode != null && dcNode.hasSourceState()) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * No per-DC action is offered here.
	 */
	public IAction getDCAction(Element sourceElement, IDevelopmentComponentNode dcNode) {
		return null;
	}

	/**
	 * Always true here, so execute records configurations in devConfSet and asks to save dirty
	 * editors; an override returning false skips both steps.
	 */
	public boolean shouldUpdateProject() {
		return true;
	}

	public void run(Element[] elements) {

		// Creates projects and syncs used DCs, but does not force source sync of the selected DCs.
		execute(elements, "Create Project(s)", true, true, false);
	}

	/**
	 * Starts with a fresh, empty node list and a null initial sync list, so elements are filtered
	 * and the sync dialog is shown.
	 */
	protected void execute(final Element[] elements, final String actionName, final boolean createProject, final boolean syncUsedDCs, final boolean syncSourcesForSelectedDCs) {
		execute(
			elements,
			new ArrayList(), // myElements 
			actionName,
			createProject,
			syncUsedDCs,
			syncSourcesForSelectedDCs,
			null); // initialToSyncDCList
	}

	public void execute(final Element[] elements, final List myElements, final String actionName, final boolean createProject, final boolean syncUsedDCs, final boolean syncSourcesForSelectedDCs, final List initialToSyncDCList) {

		// A null node list aborts at once; with null elements the list must already hold the
		// IDevelopmentComponentNode objects to refresh.
		if (myElements == null)
			return;

		if (elements == null && myElements.isEmpty()) {
			return;
		}

		final List exceptions = new ArrayList();
		// Reset on each call so it only holds the configurations of the nodes handled now.
		devConfSet = new HashSet();

		if (elements != null) {
			//filter selected DCs
			for (int i = 0; i < elements.length; i++) {
				Element element = elements[i];

				// Each element is checked on its own, so elements that already have a project or
				// lack sources are skipped silently, unlike a missing DC node below.
				if (!isAvailable(new Element[] { element }))
					continue;

				IDevelopmentComponentNode dcNode = ComponentUtil.getDCNode(element);
				if (dcNode == null) {
					// Recorded in exceptions so the final warning counts it, while the loop goes
					// on with the remaining elements.
					Exception ioeNoDcNode = new Exception("no DC Node for" + element.getUniqueName());
					Util.logExceptionMessage(theTracer, 2, actionName + " failed: get DC Node failed", ioeNoDcNode);
					exceptions.add(ioeNoDcNode);
					continue;
				}

				myElements.add(dcNode);

				if (shouldUpdateProject())
					devConfSet.add(dcNode.getConfiguration());
			}
		} else { // refresh from selected DC Nodes		
			if (shouldUpdateProject()) {
				for (Iterator it = myElements.iterator(); it.hasNext();) {
					IDevelopmentComponentNode dcNode = (IDevelopmentComponentNode) it.next();
					devConfSet.add(dcNode.getConfiguration());
				}
			}
		}

		//check for dirty editors
		if (shouldUpdateProject() && !saveEditors()) {
			// If the user does not save dirty editors, nothing is synced.
			return;
		}

		// projectList is handed to the operation and inspected after it ends; allDCsList gathers
		// every used and build DC found and is handed to the operation as well.
		final java.util.List projectList = new ArrayList();
		final Collection allDCsList = new ArrayList();

		List tempList = null;
		// A caller-supplied initial list bypasses dependency collection and the dialog, and that
		// list is synced as given.
		if (initialToSyncDCList == null) {

			Map dependenciesMap = new HashMap();
			Collection buildDependencies = new ArrayList();
			// Without syncUsedDCs both collections stay empty, so the dialog only offers the
			// selected DCs.
			if (syncUsedDCs) {
				if (USE_OLD_BEHAVIOR_BEFORE_TASKFORCE) {
					dependenciesMap = beforeTaskforce_collectDependencies(myElements);
					buildDependencies = beforeTaskforce_collectBuildDependencies(dependenciesMap, exceptions);
				} else {
					dependenciesMap = collectDependencies(myElements, RECURSE);
					buildDependencies = collectBuildDependencies(dependenciesMap, exceptions);
				}
				allDCsList.addAll(dependencyMapToSet(dependenciesMap));
				allDCsList.addAll(buildDependencies);
			}
			// The selected DCs reach the dialog only when sources are forced or a project is
			// created; otherwise an empty list is passed. Example: run passes createProject true,
			// so myElements is used.
			tempList = selectDCsToSync(dependenciesMap, buildDependencies,
				!syncSourcesForSelectedDCs && !createProject ? new ArrayList() : myElements, syncSourcesForSelectedDCs);

			// A null result means the dialog was cancelled; nothing is synced and no error is
			// shown.
			if (tempList == null)
				return;

		} else {
			tempList = initialToSyncDCList;
		}

		final List toSyncDCList = tempList;

		final ProgressMonitorDialog pmd = new ProgressMonitorDialog(ComponentProviderPlugin.getPlugin().getMyShell());
		IWorkspaceDescription ws = null;

		// The description is only captured while auto-build is on; a non-null ws later triggers
		// turning it back on, so a workspace with auto-build off is left as it was.
		if (ResourcesPlugin.getWorkspace().isAutoBuilding()) {
			ws = ResourcesPlugin.getWorkspace().getDescription();
		}

		// Decides whether the progress dialog forks the operation; see isThreadSafe for the sync
		// states that keep it in the calling thread.
		boolean tmpThreadSafe = isThreadSafe(toSyncDCList, myElements);
		final List tmpSyncedLocalDCs = new ArrayList();

		final WorkspaceModifyOperation op = new DcSyncAndCreateProjectOperation(this, tmpThreadSafe, actionName, toSyncDCList, myElements, exceptions, syncUsedDCs, createProject, tmpSyncedLocalDCs, allDCsList, ws, projectList);

		// Runs the operation without a cancel button; an error wrapped in
		// InvocationTargetException is logged and counted, an interruption is only logged.
		try {
			pmd.run(tmpThreadSafe, false, op);
		} catch (java.lang.reflect.InvocationTargetException e) {
			Util.logExceptionMessage(theTracer, 2, actionName + " failed", e);
			exceptions.add(e);
		} catch (InterruptedException e) {
			Util.logExceptionMessage(theTracer, 3, "Action was canceled", e);
		}

		// Enable Auto Build again
		if (ws != null) {
			// Runs even when the operation failed, so auto-build is restored on every path after
			// pmd.run returns.
			ws.setAutoBuilding(true);
			try {
				ResourcesPlugin.getWorkspace().setDescription(ws);
			} catch (CoreException e) {
				Util.logExceptionMessage(theTracer, 3, actionName + ": Activate auto build failed", e);
			}
		}

		pmd.getProgressMonitor().done();
		pmd.close();

		//handle exceptions
		if (exceptions != null && !exceptions.isEmpty()) {
			// Only the first exception is shown; with more than one the message points to the
			// error log. Example: three errors give "completed with 3 error(s)." plus the error
			// log hint.
			Throwable exceptionForCurrentDC = (Throwable) exceptions.get(0);
			Util.showException(exceptionForCurrentDC, "Warning", actionName + " completed with " + exceptions.size() + " error(s)." + (exceptions.size() <= 1 ? "" : "\nFor more Information see Error Log"), null);
		}

		if (createProject && projectList != null && !projectList.isEmpty()) {
			// Counts created projects whose DC node is active and whose configuration has a build
			// server; projects whose nature lookup fails are logged and not counted.
			int counter = 0;
			for (Iterator it = projectList.iterator(); it.hasNext();) {

				IProject tmpProject = (IProject) it.next();
				try {
					IDevelopmentComponentNode dcNode = ((IDCExtendedProject) tmpProject.getNature("com.sap.ide.eclipse.component.provider.dcnature")).getDCNode();
					if (dcNode != null && !dcNode.IsInactive() && dcNode.getConfiguration().isWithBuildServer()) {
						counter++;
					}

				} catch (CoreException e) {
					Util.logExceptionMessage(theTracer, 3, "Generating Warning Problems", e);
				}

			}

			if (counter > 0) {
				// Example: both of two projects counted gives "Projects are created for active DC
				// sources."; one of three gives "Some Project is created for active DC sources."
				String message = "" + (counter == projectList.size() ? "" : "Some ") + "Project" + (counter > 1 ? "s are" : " is") + " created for active DC sources.\n" + "For Editing of sources you should use inactive DC sources.";
				MessageDialog.openInformation(ComponentProviderPlugin.getPlugin().getMyShell(), "Info", message);
			}

		}
	}

	/**
	 * False when any node is in both lists and is synced as active source while inactive, as
	 * inactive source while active, or as archives; null lists give true.
	 */
	private boolean isThreadSafe(final Collection dependendNodeList, Collection forSyncSrcDCs) {
		if (dependendNodeList == null || forSyncSrcDCs == null)
			return true;

		for (Iterator it = dependendNodeList.iterator(); it.hasNext();) {

			IDevelopmentComponentNode dcNode = (IDevelopmentComponentNode) it.next();
			if (dcNode != null
				&& forSyncSrcDCs.contains(dcNode)
				&& ((dcNode.isSynchedAsActiveSource() && dcNode.IsInactive())
					|| (dcNode.isSynchedAsInActiveSource() && !dcNode.IsInactive())
					|| dcNode.isSynchedAsArchives()))
				return false;
		}
		return true;
	}

	// Old collection of build dependencies, used when "dii.classic_dependencies_check_for_sync" is set.
	public static Collection beforeTaskforce_collectBuildDependencies(Map dependenciesMap, Collection exceptions) {
		Map buildPlugins = new HashMap(); // Map that contains all build plugin dcs
		Set result = new HashSet(); // Set that will be returned from this method with all dependent build plugin and needed build infrastructure dcs 
		if (dependenciesMap == null)
			return result;

		for (Iterator it = dependenciesMap.keySet().iterator(); it.hasNext();) {
			IDevelopmentComponentNode dcNode = (IDevelopmentComponentNode) it.next();

			IDevelopmentComponentNode buildDC = null;
			try {
				buildDC = dcNode.getBuildPlugin();
			} catch (DevConfigException e) {
				if (exceptions != null)
					exceptions.add(e);
			}
			if (buildDC != null && !buildDC.isInstalledLocally()) {

				// Get-or-create: the put also stores a newly created set, so the first plugin of a
				// configuration is not lost.
				Set set = (Set) buildPlugins.get(buildDC.getConfiguration());
				if (set == null)
					set = new HashSet();

				set.add(buildDC);
				buildPlugins.put(buildDC.getConfiguration(), set);
			}
		}

		//collect needed infrastructure for build plugins of all dcs which have to sync
		DCUsageFilter atRunTimeFilter = new DCUsageFilter(true, false, false, false, false); // useDCsUsedAtRuntime(); 

		for (Iterator iter = buildPlugins.keySet().iterator(); iter.hasNext();) {
			IDevelopmentConfiguration config = (IDevelopmentConfiguration) iter.next();
			Set set = (Set) buildPlugins.get(config);
			result.addAll(set);
			// The result set merges duplicates, so a node used by several plugins is returned
			// once.
			IDCNodeResult res = config.listRecursivelyUsedNodes((IDevelopmentComponentNode[]) set.toArray(new IDevelopmentComponentNode[set.size()]), atRunTimeFilter, false);

			if (res != null)
				result.addAll(res.getDCNodes());
		}

		return result;
	}

	/**
	 * Returns the build plugins of the key DCs that are not installed locally, plus the
	 * infrastructure DCs those plugins use, grouped by the configuration of the using DC. Metadata
	 * errors are logged and the DC skipped rather than added to exceptions.
	 */
	public static Collection collectBuildDependencies(Map dependenciesMap, Collection exceptions) {

		Map buildPluginsToSyncByConfig = new HashMap(); // Set of buildplugin nodes to prepare run time infrastructure for building
		Map visitedBuildPluginByConfig = new HashMap(); // Set of visited nodes

		Set result = new HashSet(); // Set that will be returned from this method with all dependent build plugin and needed build infrastructure dcs 
		if (dependenciesMap == null)
			return result;

		dcLoop: for (Iterator it = dependenciesMap.keySet().iterator(); it.hasNext();) {
			IDevelopmentComponentNode dcNode = (IDevelopmentComponentNode) it.next();

			// ---- Try to find node from visitedBuilds that represents the
			// weak reference of a component from the build plugin of dcNode
			PPReference buildPluginRef = null;
			// Visited plugins are tracked per configuration of the using DC, so the same plugin in
			// another configuration is looked up again.
			IDevelopmentConfiguration config = dcNode.getConfiguration();
			Set vistitedbuildDcsOfConfig = (Set) visitedBuildPluginByConfig.get(config);
			// The shortcut only applies after a plugin of this configuration was visited; the
			// first DC of each configuration always goes on to getBuildPlugin.
			if (vistitedbuildDcsOfConfig != null) {
				try {
					DevelopmentComponent curDevComp = dcNode.getDevelopmentComponent(false);
					buildPluginRef = curDevComp.getBuildPlugin();
				} catch (RepositoryAccessException e) {
					Util.logExceptionMessage(theTracer, 2, "Error while trying to get meta data of DC " + dcNode, e);
					// A DC whose metadata cannot be read is skipped entirely, so its build plugin
					// is not collected.
					continue;
				} catch (InvalidDefinitionException e) {
					Util.logExceptionMessage(theTracer, 2, "Error while trying to get meta data of DC " + dcNode, e);
					continue;
				}

				if (buildPluginRef != null && buildPluginRef.getComponent().getSCAlias() == null) { // Try to find node from visitedBuilds that matches with the [vendor,name] of the reference 
					// if reference is a .weak. component
					Iterator iter = vistitedbuildDcsOfConfig.iterator();
					while (iter.hasNext()) {
						IDevelopmentComponentNode buildPlugin = (IDevelopmentComponentNode) iter.next(); // get referenced DC-Node, if it is visited

						// Example: a plugin with name n and vendor v is already visited; a later
						// DC whose weak reference names n and v continues with the next DC,
						// skipping getBuildPlugin.
						if (buildPlugin.getName().equals(buildPluginRef.getComponent().getName()) && buildPlugin.getVendor().equals(buildPluginRef.getComponent().getVendor())) {
							continue dcLoop; // Node is visited yet...
						}
					}
				}
			}

			IDevelopmentComponentNode buildPluginNode = null;
			try {
				buildPluginNode = dcNode.getBuildPlugin();
			} catch (DevConfigException e) {
				Util.logExceptionMessage(theTracer, 2, "Error while trying to get meta data for build plugin of DC " + dcNode, e);
				continue;
			}

			if (buildPluginNode != null) {
				if (vistitedbuildDcsOfConfig == null) { // get nodes of relevant configuration				 	
					vistitedbuildDcsOfConfig = new HashSet();
					visitedBuildPluginByConfig.put(config, vistitedbuildDcsOfConfig); // collect nodes						
				}

				// Locally installed plugins are also remembered as visited, so later DCs that
				// reference them take the shortcut, but they are never synced.
				vistitedbuildDcsOfConfig.add(buildPluginNode); // remember visited build plugin node of relevant configuration

				if (!buildPluginNode.isInstalledLocally()) { // collect dcs for build infrastructure 

					Set set = (Set) buildPluginsToSyncByConfig.get(config); // get or set Set of build plugin nodes to collect
					if (set == null) {
						set = new HashSet();
						buildPluginsToSyncByConfig.put(config, set);
					}
					set.add(buildPluginNode);
				}
			}
		}

		//collect needed infrastructure for build plugins of all dcs which have to sync
		for (Iterator iter = buildPluginsToSyncByConfig.keySet().iterator(); iter.hasNext();) {
			IDevelopmentConfiguration config = (IDevelopmentConfiguration) iter.next();
			Set buildPluginSet = (Set) buildPluginsToSyncByConfig.get(config);

			try {
				if (buildPluginSet != null) {
					// A configuration whose lookup fails adds nothing, not even its plugin nodes,
					// since those are only added after listUsedDCs returns.
					Set usedBuildDCs = config.listUsedDCs(buildPluginSet, new UsedDCFoundHandlerForBuildDcs());
					result.addAll(buildPluginSet); // add build plugin nodes...
					result.addAll(usedBuildDCs); // add needed infrastructure used by the build plugins 
				}
			} catch (DevConfigException e) {
				Util.logExceptionMessage(theTracer, 2, "Error while trying to get used build infratsructure DCs for selected Dcs in configuration " + config.getConfigurationData().getName(), e);
			}
		}

		return result;
	}

	/**
	 * Search for dependencies of the selected DCs of non-local configurations.
	 * @param myElements
	 * @return a map [node, collection of dpendent nodes]
	 */
	public static Map beforeTaskforce_collectDependencies(List myElements) {

		List exceptions = new ArrayList();
		Map dependenciesMap = new HashMap();
		// With the default server offline the map stays empty, so no used DCs are offered for
		// sync.
		if (!UserValidator.isDefaultServerOnline()) {
			return dependenciesMap;
		}

		for (Iterator it = myElements.iterator(); it.hasNext();) {
			IDevelopmentComponentNode dcNode = (IDevelopmentComponentNode) it.next();

			// DCs of local configurations are skipped
			if (!dcNode.getConfiguration().isLocalConfiguration()) {
				// The map is filled in place, and nodes already present as keys are not walked
				// again.
				updateMapForSourceDCNode(dependenciesMap, exceptions, dcNode, myElements);
			}
		}

		return dependenciesMap;
	}

	/**
	 * Search for the used dc set of the selected DCs using a 
	 * recursive algorithm which involves an "UsedDCFoundHandler". 
	 * 
	 * recurse is required to determine whether this method  
	 * should iterate into indirectly used DCs or not.
	 * 
	 * 
	 * @param selectedDCNodes
	 * @param recurse
	 * @return a [Map node, collection of dependent nodes]
	 */
	public static Map collectDependencies(final List selectedDCNodes, final boolean recurse) {

		// Returns a map from each DC reached by the search to the DCs it uses, as filled by
		// UsedDCFoundHandler; an offline default server or empty selection gives an empty map.
		final Map dependencyMap = new HashMap();
		if (!UserValidator.isDefaultServerOnline()) {
			return dependencyMap;
		}

		if (selectedDCNodes.isEmpty()) {
			return dependencyMap;
		}

		// sort the selected DCs by configuration
		final Map nodesByConfig = new HashMap();
		for (Iterator iter = selectedDCNodes.iterator(); iter.hasNext();) {
			final IDevelopmentComponentNode node = (IDevelopmentComponentNode) iter.next();
			HashSet nodes = (HashSet) (nodesByConfig.get(node.getConfiguration()));
			if (nodes == null) {
				nodes = new HashSet();
				nodesByConfig.put(node.getConfiguration(), nodes);
			}
			nodes.add(node);
		}

		// determine its dependencies for each configuration
		for (Iterator iter = nodesByConfig.keySet().iterator(); iter.hasNext();) {
			final IDevelopmentConfiguration config = (IDevelopmentConfiguration) iter.next();
			final Set startDCs = (Set) nodesByConfig.get(config);
			try {
				// The anonymous handler only adds the recurse check. Example: with DONT_RECURSE,
				// start A uses B; at B the search is told not to go deeper, so the DCs used by B
				// are not followed.
				config.listUsedDCs(startDCs, new UsedDCFoundHandler(dependencyMap, startDCs) {
					public UsedDCSearchInstruction atComponentNode(final IDevelopmentComponentNode currentDC, final IDevelopmentComponentNode usingDC) {

						// If recurse is false, only the start DCs are searched further.
						if (recurse == false && startDCs.contains(currentDC) == false) {
							return UsedDCSearchInstruction.DO_NOT_APPLY_RECURSIVE_SEARCH;
						}

						return super.atComponentNode(currentDC, usingDC);
					}
				});
			} catch (DevConfigException e) {
				// A failing configuration is logged; the others are still searched, and entries
				// already added stay in the map.
				Util.logExceptionMessage(theTracer, 2, "Error while trying to get used Dcs for selected Dcs in configuration " + config.getConfigurationData().getName(), e);
			}
		}

		return dependencyMap;
	}

	/**
	 * Adds the used DCs of dcNode to the map; recurses into used DCs that
	 * need a project or cannot be synced as archive.
	 * @param dependenciesMap
	 * @param exceptions
	 * @param dcNode
	 * @param selectedDCs
	 */
	private static void updateMapForSourceDCNode(Map dependenciesMap, Collection exceptions, IDevelopmentComponentNode dcNode, Collection selectedDCs) {
		// Null or locally installed nodes add no entry, not even an empty one.
		if (dcNode == null || dcNode.isInstalledLocally())
			return;

		IDCNodeResult dcNodeResult = null;
		try {
			// Any failure is logged and recorded; the node then gets an empty list below.
			dcNodeResult = dcNode.listUsedDCs(new DCUsageFilter(true, true, true, true, false), true);
		} catch (Throwable e) {
			Util.logExceptionMessage(theTracer, 3, "list used DCs for " + dcNode.getName() + " failed.", e);
			exceptions.add(e);
		}

		Collection dependendDCs = new ArrayList();
		if (dcNodeResult != null) {
			exceptions.addAll(dcNodeResult.getExceptions());

			dependendDCs.addAll(dcNodeResult.getDCNodes());
			// The node is put in the map before its used DCs are walked, so a cycle back to it
			// stops at the containsKey check.
			dependenciesMap.put(dcNode, dependendDCs);

			for (Iterator it = dependendDCs.iterator(); it.hasNext();) {
				IDevelopmentComponentNode myDCNode = (IDevelopmentComponentNode) it.next();
				// Only used DCs that need a project or cannot be synced as archives are walked
				// further. Example: A uses B, an EJB module with sources, and C, already synced as
				// archives; B becomes a key, C stays only in A's list.
				if (!dependenciesMap.containsKey(myDCNode) && (haveToCreateProject(myDCNode) || !canSyncArchive(myDCNode))) {
					updateMapForSourceDCNode(dependenciesMap, exceptions, myDCNode, selectedDCs);
				}
			}
		} else {
			// add empty list
			dependenciesMap.put(dcNode, dependendDCs);
		}
	}

	/**
	 * Returns an empty list when nothing can be offered, null when the dialog is cancelled, and
	 * otherwise the DCs chosen in the dialog.
	 */
	private List selectDCsToSync(Map dependenciesMap, Collection buildDCs, Collection selectedDCList, boolean forceSyncSelectedDCs) {

		List result = new ArrayList();
		if ((dependenciesMap == null || dependenciesMap.isEmpty()) && (selectedDCList == null || selectedDCList.isEmpty()))
			return result;

		// prepare data for dialog
		HashSet myNodeList = new HashSet();
		myNodeList.addAll(buildDCs);

		for (Iterator iter = dependenciesMap.keySet().iterator(); iter.hasNext();) {
			IDevelopmentComponentNode dcNode = (IDevelopmentComponentNode) iter.next();
			Collection list = (Collection) dependenciesMap.get(dcNode);
			List listForDCNode = new ArrayList();
			if (list != null) {
				for (Iterator it = list.iterator(); it.hasNext();) {
					IDevelopmentComponentNode myDCNode = (IDevelopmentComponentNode) it.next();

					// Selected DCs are skipped here because the loop below adds them under its own
					// filters.
					if (selectedDCList.contains(myDCNode)) // all selected dcs will be added 
						continue;

					if (myDCNode.isInstalledLocally() || myDCNode.isLocalOnlySource()) {
						continue;
					}

					listForDCNode.add(myDCNode);
				}
				myNodeList.addAll(listForDCNode);
			}
		}

		if (selectedDCList != null) {

			for (Iterator it = selectedDCList.iterator(); it.hasNext();) {
				IDevelopmentComponentNode dcNode = (IDevelopmentComponentNode) it.next();
				// Selected DCs that are local-only sources or whose configuration is offline are
				// not offered.
				if (dcNode.isLocalOnlySource() || dcNode.getConfiguration().isInOfflineMode()) {
					continue;
				}
				myNodeList.add(dcNode);
			}
		}

		if (myNodeList == null || myNodeList.isEmpty())
			return result;

		// Archive states are refreshed before the dialog so getInitialSelection sees current
		// outdated states.
		updateArchiveStates(myNodeList);

		// One Dialog for syncing infrastructure and selected DCs

		Collection staticSelectedDCs = null;
		// Unless sources are forced, only selected DCs that are not yet synced go into this list;
		// when forced, every selected DC does.
		if (forceSyncSelectedDCs == false) {
			staticSelectedDCs = new ArrayList();
			for (Iterator it = selectedDCList.iterator(); it.hasNext();) {
				// if not "synched", enable dcnode

				IDevelopmentComponentNode dcNode = (IDevelopmentComponentNode) it.next();
				if (dcNode.isSynched() == false) {
					staticSelectedDCs.add(dcNode);
				}
			}
		} else {
			staticSelectedDCs = selectedDCList;
		}

		String title = "Sync Development Components";
		String text = "Select the Development Components to sync.\nNote: The local build may fail if not all DCs are synced.";
		SelectDCsDialog dialog = SelectDCsDialog.newSelectDCsDialog(null, title, text, myNodeList, selectedDCList, staticSelectedDCs);

		// The cache label is only passed when isCashSyncPossible finds a configuration with a
		// cache value; otherwise null is passed.
		dialog.initializeOptions("Build DCs after sync", true, "Skipping build may lead to an inconsistent state.", true, isCashSyncPossible(myNodeList) ? "Sync archives from cache" : null, true);

		List toSelectList = getInitialSelection(myNodeList, selectedDCList, forceSyncSelectedDCs);
		dialog.setInitialElementSelections(toSelectList);

		// A return code other than OK or CANCEL yields an empty list and leaves both option fields
		// unchanged.
		int returnValue = dialog.open();
		if (returnValue == Window.OK) {
			Object[] finalSelection = dialog.getResult();
			result.addAll(Arrays.asList(finalSelection));
			automaticDCBuild = dialog.isOptionSelected();
			syncCashArchives = dialog.isOption2Selected();
		} else if (returnValue == Window.CANCEL) { // Cancel was pressed
			return null;
		}

		return result;
	}

	//see if there is configuration where the archive cash path != null
	private boolean isCashSyncPossible(HashSet myNodeList) {
		for (Iterator iter = myNodeList.iterator(); iter.hasNext();) {
			IDevelopmentComponentNode dcNode = (IDevelopmentComponentNode) iter.next();
			String value = DevConfUtil.getArchiveCashValue(dcNode.getConfiguration());
			if (value != null && !("".equals(value)))
				return true;
		}
		return false;
	}

	/**
	 * Returns the DCs to pre select in the sync dialog.
	 * 
	 * @param myNodeList
	 * @param selectedDCList
	 * @param forceSancSelectedDCs
	 * @return the DCs to pre select
	 */
	public static List getInitialSelection(Collection myNodeList, Collection selectedDCList, boolean forceSancSelectedDCs) {
		List toSelectList = new ArrayList();
		for (Iterator iter = myNodeList.iterator(); iter.hasNext();) {
			IDevelopmentComponentNode dcNode = (IDevelopmentComponentNode) iter.next();

			DCNodeSyncMode mode = dcNode.getNodeSyncMode();
			DCNodeSyncState state = dcNode.getNodeSyncState();
			// SynchedAsArchive and (outdated or project needed) -> pre select dc
			// not synced -> pre select dc
			// selected -> pre select dc
			if (mode != null && DCNodeSyncMode.SYNCHED_AS_ARCHIVE.equals(mode) && (DCNodeSyncState.OUTDATED.equals(state) || haveToCreateProject(dcNode)) || DCNodeSyncMode.NOT_SYNCHED.equals(mode) || selectedDCList.contains(dcNode)) {
				toSelectList.add(dcNode);
			} else {
				if (dcNode.isSynchedAsSource()) {
					// if already synched as source -> pre select dc
					toSelectList.add(dcNode);
				}
			}
		}
		return toSelectList;
	}

	/**
	 * Refreshes once per configuration that has archive-synced nodes rather than once per node;
	 * failures are logged only.
	 */
	private void updateArchiveStates(Collection myNodeList) {
		if (myNodeList == null)
			return;

		Set configSet = new HashSet();
		for (Iterator it = myNodeList.iterator(); it.hasNext();) {
			IDevelopmentComponentNode dcNode = (IDevelopmentComponentNode) it.next();
			if (dcNode.isSynchedAsArchives()) {
				configSet.add(dcNode.getConfiguration());
			}
		}

		for (Iterator it = configSet.iterator(); it.hasNext();) {
			IDevelopmentConfiguration config = (IDevelopmentConfiguration) it.next();
			try {
				config.refreshArchiveSyncState();
			} catch (SyncException e) {
				Util.logExceptionMessage(theTracer, 3, "refreshArchiveSyncState failed", e);
			}
		}
	}

	/**
	 * Builds dirty DCs that are keys of buildMap, per configuration in the order
	 * getBuildOrderOfDCsAvailableAsSource returns. buildMap is changed: each built key is removed,
	 * and after a failed build the keys using that DC go too. Each matched node adds 100/size
	 * progress units; with size 3 that is 33 each, and above 100 nodes it is 0.
	 */
	public static void buildDCs(final Map buildMap, final IProgressMonitor progressMonitor, final List exceptions) {

		if (buildMap == null || buildMap.isEmpty())
			return;

		progressMonitor.beginTask("DC Build ", 100);
		final int size = buildMap.keySet().size();

		Set configSet = new HashSet();
		for (Iterator it = buildMap.keySet().iterator(); it.hasNext();) {
			IDevelopmentComponentNode dcNode = (IDevelopmentComponentNode) it.next();
			configSet.add(dcNode.getConfiguration());
		}

		for (Iterator it = configSet.iterator(); it.hasNext();) {
			Object obj = it.next();
			if ((obj instanceof IDevelopmentConfiguration)) {
				IDevelopmentConfiguration aDevconf = (IDevelopmentConfiguration) obj;

				// ordered !! 
				IDCProxy[] orderedProxies = null;

				try {
					orderedProxies = aDevconf.getBuildOrderOfDCsAvailableAsSource(true);
				} catch (Throwable e) {
					Util.logExceptionMessage(theTracer, 2, "getBuildOrderOfDCsAvailableAsSource failed", e);
					exceptions.add(e);
				}

				if (orderedProxies != null) {
					for (int i = 0; i < orderedProxies.length; i++) {
						IDCProxy proxy = orderedProxies[i];
						IDevelopmentComponentNode dcNode = null;

						// Keys removed earlier, including users of a failed DC, no longer match
						// here, so their build is skipped.
						if ((dcNode = getDCNodeForProxy(buildMap.keySet(), proxy)) != null) {

							buildMap.remove(dcNode); // allow circular references and build just once
							if (proxy.isDirty()) {

								DevelopmentComponent dc = proxy.getComponent();
								if (dc != null) {
									boolean isJavaDC = false;
									try {
										// The type is compared without regard to case; if it
										// cannot be read, isJavaDC stays false and the DC is
										// built.
										isJavaDC = "java".equals(dc.getComponentType().getType().toLowerCase());
									} catch (Throwable e2) {
										// ignore it 
										Util.logExceptionMessage(theTracer, 3, "Problems reading DC Type for " + dc.getName(), e2);
									}

									// Non-Java DCs are always built when dirty; Java DCs only when
									// the DCBuildSettings flag is on.
									if (isJavaDC == false || (isJavaDC && DCBuildSettings.isUseDCReferencesForJavaDCActiv())) {

										String buildVariant = null;
										try {
											// On failure the variant stays null and the build is
											// still attempted with it.
											buildVariant = Util.getBuildVariant(dcNode.getConfiguration(), dcNode.getCompartmentName());
										} catch (Exception e) {
											Util.logExceptionMessage(theTracer, 2, "Get Build Variant failed", e);
											exceptions.add(e);
										}

										progressMonitor.subTask("Building DC " + ((Component) proxy.getComponent()).getName() + " with Build Variant " + buildVariant);

										IBuildResult buildResult = null;

										try {
											buildResult = proxy.make(buildVariant, null, null);
										} catch (BuildException e) {
											Util.logExceptionMessage(theTracer, 3, "build failed:", e);
											// A BuildException with error code 2 is only logged;
											// any other code is also recorded.
											if (e.getErrorCode() != 2) {
												exceptions.add(e);
											}
										}

										// The DC project is notified whether or not the build
										// succeeded.
										IProject prj = DCProjectUtil.getProject(proxy);
										DCProject dcprj = DCProjectUtil.getDCProject(prj);
										if (dcprj != null) {
											dcprj.notifyBuild();
										}

										// No result, because make threw, counts the same as result
										// codes 2 and 3.
										if (buildResult == null || buildResult.getResultCode() == 2 || buildResult.getResultCode() == 3) { // problem with building
											removeDCNodeRecursive(buildMap, dcNode);
										}

									} // end java dc + no java activation
								} // dc available
							} // end dirty

							progressMonitor.worked(100 / size);
						} // DCNode found for Proxy
					} // loop
				} // proxy available 
			} // instanceof 
		} // loop
		progressMonitor.done();
	}

	/**
	 * Removes all entries whose used DCs contain dcNode
	 * 
	 * @param buildMap
	 * @param dcNode
	 */
	private static void removeDCNodeRecursive(Map buildMap, IDevelopmentComponentNode dcNode) {
		if (buildMap == null || dcNode == null)
			return;

		List list = new ArrayList();
		list.add(dcNode);

		if (list.isEmpty())
			return;

		dcNode = (IDevelopmentComponentNode) list.get(0); // begin with root
		List tempList = new ArrayList();
		Object key = null;
		Collection col = null;
		for (Iterator it = buildMap.keySet().iterator(); it.hasNext();) {
			key = it.next();
			col = (Collection) buildMap.get(key);
			if (col.contains(dcNode)) {
				tempList.add(key);
			}
		}

		list.addAll(tempList);
		list.remove(dcNode);

		// Keys are gathered first and removed afterwards, so the key set is not changed while it
		// is being iterated.
		for (Iterator it = tempList.iterator(); it.hasNext();) {
			key = it.next();
			buildMap.remove(key);
		}

	}

	/**
	 * Returns the first node whose proxy equals the given one; a node whose getDCProxy fails is
	 * logged and skipped.
	 */
	private static IDevelopmentComponentNode getDCNodeForProxy(Collection set, IDCProxy proxy) {
		if (set == null || proxy == null)
			return null;

		IDevelopmentComponentNode dcNode = null;
		for (Iterator it = set.iterator(); it.hasNext();) {
			dcNode = (IDevelopmentComponentNode) it.next();
			try {
				if (dcNode.getDCProxy().equals(proxy)) {
					return dcNode;
				}
			} catch (Throwable e) {
				Util.logExceptionMessage(theTracer, 3, "get DCProxy failed", e);
			}
		}
		return null;
	}

	/**
	 * Local-only or locally installed nodes never qualify; archive-synced ones always do. Example:
	 * an unsynced, active node in a configuration with a build server gives true; the same node
	 * inactive gives false.
	 */
	public static boolean canSyncArchive(IDevelopmentComponentNode dcNode) {
		if (dcNode.isLocalOnlySource() || dcNode.isInstalledLocally())
			return false;

		if (dcNode.isSynchedAsArchives()) {
			return true;
		}

		return (!dcNode.isSynched() && !dcNode.IsInactive() && dcNode.getConfiguration().isWithBuildServer());
	}

	/**
	 * True only for nodes with sources whose component type has the vendor checked below, type
	 * J2EE and subtype EJBModule or WebModule; read errors are logged and give false.
	 */
	static boolean haveToCreateProject(IDevelopmentComponentNode dcNode) {

		DevelopmentComponent dc = null;
		if (dcNode == null || !dcNode.hasSourceState()) {
			return false;
		}
		try {
			dc = dcNode.getDevelopmentComponent(false);
		} catch (Throwable e) {
			Util.logExceptionMessage(theTracer, 2, "asking for DC Type failrd", e);
		}
		if (dc != null) {
			ComponentType type = dc.getComponentType();
			if (type != null) {
				return "sap.com".equals(type.getVendor()) && "J2EE".equals(type.getType()) && ("EJBModule".equals(type.getSubType()) || "WebModule".equals(type.getSubType()));
			}
		}
		return false;
	}

	/**
	 * Returns the used DCs of selected Enterprise Application DCs which need a project
	 * @param myElements
	 * @param dependenciesMap
	 * @return the DC nodes to create projects for
	 */
	static Collection listAutomaticCreateProject(List myElements, Map dependenciesMap) {

		Collection result = new ArrayList();

		IDevelopmentComponentNode dcNode = null;
		DevelopmentComponent dc = null;

		for (Iterator it = dependenciesMap.entrySet().iterator(); it.hasNext();) {

			Map.Entry entry = (Map.Entry) it.next();
			dcNode = (IDevelopmentComponentNode) entry.getKey();
			if (!myElements.contains(dcNode))
				continue;

			dc = null;
			try {
				dc = dcNode.getDevelopmentComponent(false);
			} catch (Throwable e) {
				Util.logExceptionMessage(theTracer, 2, "asking for DC Type failed", e);
			}

			if (dc != null) {
				ComponentType tmpType = dc.getComponentType();
				if (tmpType == null)
					continue;

				if (!("Enterprise Application".equals(tmpType.getSubType())) || !("J2EE".equals(tmpType.getType())) || !("sap.com".equals(tmpType.getVendor())))
					continue;

				Collection dependendDCs = (Collection) entry.getValue();
				if (dependendDCs != null) {
					for (Iterator iter = dependendDCs.iterator(); iter.hasNext();) {
						IDevelopmentComponentNode dependentDCNode = (IDevelopmentComponentNode) iter.next();
						if (!myElements.contains(dependentDCNode)) {
							if (!result.contains(dependentDCNode)) {
								if (haveToCreateProject(dependentDCNode)) {
									result.add(dependentDCNode);
								}
							}
						}
					}
				}
			}
		}

		return result;

	}

	/**
	 * Only projects from projectList are refreshed and notified of the sync; newly created ones
	 * are only built, and only when automaticDCBuild is set. A CoreException on one project is
	 * logged and the loop continues.
	 */
	final void refreshAndBuildProjects(List projectList, List newCreatedProjects, final IProgressMonitor monitor) {
		List allProjects = new ArrayList(projectList);
		allProjects.addAll(newCreatedProjects);

		// The processing order comes from pruneResources; a null result means no project is
		// refreshed or built.
		List orderedProjectList = DCProjectUtil.pruneResources(allProjects);
		if (orderedProjectList == null)
			return;
		for (Iterator it = orderedProjectList.iterator(); it.hasNext();) {
			IProject project = (IProject) it.next();

			try {
				if (project != null && project.exists() && project.isOpen()) {

					if (projectList.contains(project)) {
						project.refreshLocal(IProject.DEPTH_INFINITE, monitor);

						if (DCProjectInfo.isDCProject(project)) {
							((DCProject) project.getNature("com.sap.ide.eclipse.component.provider.dcnature")).notifySync();
						}
					}

					if (automaticDCBuild) {
						project.build(org.eclipse.core.resources.IncrementalProjectBuilder.FULL_BUILD, monitor);
					}
				}
			} catch (CoreException e) {
				Util.logExceptionMessage(theTracer, 2, "Sync DC:Update project failed", e);
			}
		}
	}

	/**
	 * Flattens keys and values into one set; every value must be a non-null collection. Example:
	 * {A:[B,C], B:[C]} gives {A,B,C}.
	 */
	protected static Set dependencyMapToSet(Map dependencyMap) {
		Set result = new HashSet();
		for (Iterator it = dependencyMap.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			result.add(entry.getKey());
			result.addAll((Collection) entry.getValue());
		}
		return result;
	}

	/**
	 * Keeps the nodes whose sync mode is NOT_SYNCHED; a null set gives an empty list.
	 */
	protected static List getNotSyncedDCs(Set allNewDCsList) {
		List result = new ArrayList();
		if (allNewDCsList != null) {
			for (Iterator it = allNewDCsList.iterator(); it.hasNext();) {
				IDevelopmentComponentNode dcNode = (IDevelopmentComponentNode) it.next();
				if (DCNodeSyncMode.NOT_SYNCHED.equals(dcNode.getNodeSyncMode())) {
					result.add(dcNode);
				}
			}
		}
		return result;
	}

	/**
	 * Used only by the tracer initializer; a missing class becomes NoClassDefFoundError.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
