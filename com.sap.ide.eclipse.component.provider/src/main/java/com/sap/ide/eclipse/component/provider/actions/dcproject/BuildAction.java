/*
 * Builds the development components (DCs) behind selected model elements from the Eclipse
 * workbench. The run method turns the elements in the inherited dcList into DC proxies and, for
 * recursive builds, adds their recursive-make dependencies. Dirty DCs and the users of dirty
 * dependencies are preselected in a SelectDCsDialog. Editors are saved, and the chosen proxies are
 * then built in a forked progress dialog by buildDCsForDevConfig, which follows each development
 * configuration's build order and calls optimizeBuildList to drop DCs that depend on a failed
 * build. Gen folders and DC projects are refreshed afterwards, and the inherited devConfSet field
 * is replaced by the configurations that were actually built.
 */
package com.sap.ide.eclipse.component.provider.actions.dcproject;

import com.sap.ide.eclipse.component.core.DCProject;
import com.sap.ide.eclipse.component.core.SelectDCsDialog;
import com.sap.ide.eclipse.component.core.Util;
import com.sap.ide.eclipse.component.provider.ComponentCategoryImage;
import com.sap.ide.eclipse.component.provider.ComponentProviderPlugin;
import com.sap.ide.eclipse.component.provider.ComponentUtil;
import com.sap.ide.eclipse.component.provider.DCProjectUtil;
import com.sap.ide.eclipse.component.provider.actions.dc.WorkerThreadConsistency;
import com.sap.tc.buildtool.IBuildResult;
import com.sap.tc.devconf.BuildException;
import com.sap.tc.devconf.DevConfigException;
import com.sap.tc.devconf.IDCProxy;
import com.sap.tc.devconf.IDevelopmentComponentNode;
import com.sap.tc.devconf.IDevelopmentComponentRef;
import com.sap.tc.devconf.IDevelopmentConfiguration;
import com.sap.tc.devconf.SyncException;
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

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.SelectionDialog;

public class BuildAction extends AbstractDCMultiProjectAction implements IWorkbenchWindowActionDelegate {
	private static TracerI theTracer = TracingManager.getTracer(BuildAction.class);
	/**
	 * Build kinds accepted by run(IAction, int); only RECURSIVE_BUILD and RECURSIVE_REBUILD add
	 * dependencies to the dialog, and the shown code treats those two alike.
	 */
	public static final int SINGLE_BUILD = 0;
	public static final int RECURSIVE_BUILD = 1;
	public static final int RECURSIVE_REBUILD = 2;
	
	public ICategory getCategory() {
		return ComponentCategoryImage.CATEGORY__DC_PROJECT_BUILD;
	}

	/**
	 * Returns true as soon as one element maps to a DC node that is local-only source or synched
	 * as source; a null array or no such element gives false.
	 */
	public boolean isAvailable(Element[] el) {
		if (el == null)
			return false;
		boolean result = false;
		Element element;
		IDevelopmentComponentNode dcNode;
		for(int i = 0; i < el.length; i++) {
			element = el[i];
			dcNode = ComponentUtil.getDCNode(element);
			if (dcNode != null && (dcNode.isLocalOnlySource() || dcNode.isSynchedAsSource()))
				return true;
		}
		return result;
	}

	/**
	 * build Development Components recursively
	 */
	public void run(IAction action) {
		// The plain action entry point always performs a recursive build.
		this.run(action, RECURSIVE_BUILD);
	}
	
	/**
	 * @param buildKind {SINGLE_BUILD, RECURSIVE_BUILD, RECURSIVE_REBUILD}
	 */
	public void run(IAction action, int buildKind) {
		// Nothing is built unless the parent's dcList holds elements.
		if(super.dcList == null || super.dcList.isEmpty()) {
			return;
		}
		List forBuildDCList= new ArrayList();
		// collectConfigurations fills forBuildDCList and returns the configurations involved; if
		// saving their sensitive editors fails or is refused, the build is abandoned.
		devConfSet= collectConfigurations((Element[]) super.dcList.toArray(new Element[super.dcList.size()]), forBuildDCList);
		if (!Util.saveSensitiveEditors(devConfSet))
			return;
		final Set projectSet= new HashSet();
		// show output viewer of e.g. the devconf plugin
		Util.showUserOutputViewer();
		List originalSelection= new ArrayList();	
		final Set defaultSelectSet= new HashSet();	
		// Maps each top-level proxy to its recursive-make dependency list; optimizeBuildList later
		// uses it to drop dependents of a failed build.
		final Map buildDependenciesMap= new HashMap();
		List proxyList= new ArrayList();
		Iterator it= forBuildDCList.iterator();
		while(it.hasNext()) {
			Element dcElement= (Element) it.next();			
			IDevelopmentComponentNode dcNode= ComponentUtil.getDCNode(dcElement);
			IDCProxy dcProxy= null;			
			// Elements without a DC node or proxy are logged and skipped so the remaining
			// selection still builds.
			if(dcNode == null) {
				Util.logExceptionMessage(theTracer, 3, "No IDevelopmentComponent Instance for " + 
						dcElement.getUniqueName() + " (null)", null);
				continue;
			} 
			try {
				dcProxy= dcNode.getDCProxy();				
			} catch (DevConfigException e) {
				Util.logExceptionMessage(theTracer, 3, "No IDCProxy Instance for " + dcNode.getName(), e);
				continue;
			}
			if(dcProxy != null) {
				// Dirty top-level DCs are preselected, while all top-level DCs form the dialog's
				// original selection.
				if(dcProxy.isDirty()) {
					defaultSelectSet.add(dcProxy);
				}
				originalSelection.add(dcProxy);
				proxyList.add(dcProxy);
				IDCProxy[] proxiesForRecBuild= null;
				try {
					// The dependency list is recorded even for SINGLE_BUILD, so failure pruning
					// still sees which top-level DCs rely on which DCs; a BuildException leaves it
					// null and the DC without map entry.
					proxiesForRecBuild= dcProxy.listDCProxiesForRecursiveMake();						
					if(proxiesForRecBuild != null) {
						buildDependenciesMap.put(dcProxy, Arrays.asList(proxiesForRecBuild));
					}
				} catch (BuildException e) {
					Util.logExceptionMessage(theTracer, 3, 
							"listDCProxiesForRecursiveMake failed for " + dcProxy.getName(), e);
				}
				// The contains check makes sure each dirty dependency triggers only one lookup of
				// its recursive users; those users are preselected because they may need
				// rebuilding after it changes.
				if((buildKind == RECURSIVE_BUILD || buildKind == RECURSIVE_REBUILD) && proxiesForRecBuild != null) {
					for(int i= 0; i < proxiesForRecBuild.length; i++) {
						if(proxiesForRecBuild[i].isDirty() && !defaultSelectSet.contains(proxiesForRecBuild[i])) {
							defaultSelectSet.add(proxiesForRecBuild[i]);
							Collection userDCs= listRecursiveUsers(proxiesForRecBuild[i]);
							defaultSelectSet.addAll(userDCs);
						}
						IProject prj= DCProjectUtil.getProject(proxiesForRecBuild[i]);	
						// Only existing, open projects are kept for the gen-folder update after
						// the build.
						if(prj != null && (((IResource) prj).exists()) && prj.isOpen()) {
							projectSet.add(prj);
						}
						proxyList.add(proxiesForRecBuild[i]);
					}
				}
			}
		}	
		// The set removes duplicates: if A and B both depend on C, proxyList holds C twice but the
		// dialog offers it once.
		final Set myProxySet= new HashSet(proxyList);
		final List selectedProxies= new ArrayList(); // filled from the dialog result
		SelectDCsDialog dialog= SelectDCsDialog.newSelectDCsDialog(null, "Build Development Components",
				"Select the Development Components to build", 
				myProxySet, originalSelection, null);
		dialog.initializeOptions( "Only build if necessary", true,
				null, false, null, true);
		((SelectionDialog) dialog).setInitialElementSelections(new ArrayList(defaultSelectSet));
		// OK copies the dialog result, CANCEL returns, and any other code leaves selectedProxies
		// empty so the next check returns.
		int returnValue= dialog.open();
		if(returnValue == Window.OK) {
			selectedProxies.addAll(Arrays.asList(((SelectionDialog) dialog).getResult()));
		} else if(returnValue == Window.CANCEL) {
			return;
		} 
		if(selectedProxies.isEmpty()) {
			return;
		}
		// The "Only build if necessary" checkbox starts checked; unchecking it sets
		// ignoreDirtyFlag so clean DCs are built as well.
		final boolean ignoreDirtyFlag= !dialog.isOptionSelected();
		saveAllDCProjects(selectedProxies);
		ProgressMonitorDialog progressMonitor= new ProgressMonitorDialog(ComponentProviderPlugin.getPlugin().getMyShell());
		boolean fork= true;
		boolean cancelable= true;
		try {
			progressMonitor.run(fork, cancelable, new IRunnableWithProgress() {
				public void run(IProgressMonitor monitor)
				throws InterruptedException {
					// The worker-thread flag is set for the whole build and reset in finally even
					// when the build throws.
					WorkerThreadConsistency.setWorkerThreadActive();
					try {
						if(monitor == null) {
							monitor= new NullProgressMonitor();
						}
						// 110 units: 100 go to the builds and 10 to updating DC projects.
						monitor.beginTask("Build DC(s)", 110);
						// devConfSet is replaced by the configurations in which a build was
						// attempted.
						devConfSet= buildDCsForDevConfig(devConfSet, selectedProxies, 
								buildDependenciesMap, new SubProgressMonitor(monitor, 100), ignoreDirtyFlag);
						monitor.subTask("Updating DC Projects ...");
						Util.updateGenFolder((IProject[]) projectSet.toArray(new IProject[projectSet.size()]));
						if(shouldUpdateProject()) {
							BuildAction.super.updateDCProjects(new SubProgressMonitor(monitor, 10));
						}
					} finally {
						WorkerThreadConsistency.resetWorkerThreadActive();
					}
				}
			});		
		} catch (InvocationTargetException e) {
			// Exceptions thrown inside the runnable arrive wrapped here and are only logged.
			Util.logExceptionMessage(theTracer, 3, "DC build failed", e);		
		} catch(InterruptedException e) {
			// Cancelling throws InterruptedException before the runnable's own refresh step, so
			// gen folders and DC projects are refreshed here instead.
			Util.updateGenFolder((IProject[]) projectSet.toArray(new IProject[projectSet.size()]));
			if(shouldUpdateProject()) {
				updateDCProjects(new NullProgressMonitor());
			}			
		}
	}
	
	/**
	 * Hook that decides whether DC projects are updated after a build; this class always answers
	 * true.
	 */
	public boolean shouldUpdateProject() {
		return true;
	}
	
	/**
	 * Asks the proxy for its local build-time users recursively and resolves each reference to a
	 * proxy in the same development configuration. Lookup errors are logged and give an empty or
	 * partial set, never null.
	 */
	private Collection listRecursiveUsers(IDCProxy proxy) {
		Set collection= new HashSet();
		IDevelopmentComponentRef[] result= null;
		try {
			result= proxy.listLocalAtBuildTimeUsersRecursively(true);
		} catch (DevConfigException e) {
			Util.logExceptionMessage(theTracer, 3, "Atomatic Select for build failed", e);
		} catch (SyncException e) {		
			Util.logExceptionMessage(theTracer, 3, "Atomatic Select for build failed", e);
		}
		IDCProxy foundProxy;
		if(result != null) {
			for(int i= 0; i < result.length; i++) {
				IDevelopmentComponentRef ref= result[i];
				foundProxy= null;
				if(ref != null) {
					try {
						foundProxy= proxy.getDevelopmentConfiguration().getDCProxyLocally(ref.getCompartment(),
								ref.getVendor(), ref.getName());
					} catch (DevConfigException e) {
						Util.logExceptionMessage(theTracer, 3, "Atomatic Select for build failed", e);					
					}
				}
				if(foundProxy != null) {
					collection.add(foundProxy);
				}
			}
		} else {
			return collection;
		}
		return collection;
	}
	
	/**
	 * build all dc's and dc's for recursive build
	 * @param devConfigSet
	 * @param myProxySet
	 * @param buildDependenciesMap
	 * @param monitor
	 * @param ignoreDirtyFlag
	 * @return Set of changed DevelopmentConfigurations
	 * @throws InterruptedException
	 */
	private static Set buildDCsForDevConfig(
			Set devConfigSet, 
			Collection myProxySet,
			Map buildDependenciesMap,
			IProgressMonitor monitor,
			boolean ignoreDirtyFlag) throws InterruptedException {
		// Progress is split evenly: step is 100 divided by the number of proxies, and worked
		// receives only whole-number increments. With 8 proxies, step 12.5 reports 12, then 13,
		// then 12, and so on, summing to 100.
		int oldStatus= 0;
		float currentStatus= 0;
		float step= 100f/myProxySet.size();
		IDCProxy[] orderedDCs;
		IDevelopmentConfiguration devConfig;
		IDCProxy orderedDC;
		IDCProxy dcProxy;
		IBuildResult buildResult;
		monitor.beginTask("Build", 100);
		Set affectedDevConfigSet= new HashSet();
		try {
			for(Iterator it= devConfigSet.iterator(); it.hasNext();) {
				devConfig= (IDevelopmentConfiguration) it.next();
				// Following the configuration's build order builds prerequisites before their
				// users.
				orderedDCs= devConfig.getBuildOrderOfDCsAvailableAsSource(true);	

				for(int i= 0; i < orderedDCs.length; i++) {
					// Cancellation is checked before each DC; the InterruptedException is not
					// caught below and ends the build.
					if(monitor.isCanceled()) {
						monitor.subTask("");
						throw new InterruptedException();
					}
					orderedDC= orderedDCs[i];
					// Each handled proxy is removed from the caller's list, so neither the second
					// loop nor another configuration builds it again.
					if(myProxySet.contains(orderedDC)) {
						myProxySet.remove(orderedDC);
						// Clean DCs are skipped unless ignoreDirtyFlag is set; a skip still counts
						// toward progress.
						if(!ignoreDirtyFlag && !orderedDC.isDirty()) {
							theTracer.userOut("Development Component", 4, 
									"" + orderedDC.getName() + ": Skipped build as not necessary " +
									"(to force build turn off checkbox at bottom of build dialog)");
						} else {
							monitor.subTask("Building " + orderedDC.getName() + 
								" (" + orderedDC.getVendor() + ")" + " ...");
							buildResult= null;
							try {
								final String buildVariant = Util.getBuildVariant(
										orderedDC.getDevelopmentConfiguration(), 
										orderedDC.getCompartment().getName());
								buildResult = orderedDC.make(buildVariant, null, null);
							} catch (BuildException ex) {
								Util.logExceptionMessage(theTracer, 3,
										"Build for " + orderedDC.getName() + " failed", ex);							
							} catch (Throwable ex) {
								Util.showUserOutputViewer();
								Util.logExceptionMessage(theTracer, 2,
										"Build for " + orderedDC.getName() + " failed", ex);	
								theTracer.userOut("Development Component", 2, 
										"" + orderedDC.getName() + ": Failed with exception (" + 
										ex.getMessage() + ") ");								
							} finally {
								// The configuration counts as affected and the DC project is
								// notified even when the build failed.
								affectedDevConfigSet.add(orderedDC.getDevelopmentConfiguration());
								DCProject prj= DCProjectUtil.getDCProject(DCProjectUtil.getProject(orderedDC));
								if(prj != null) {
									prj.notifyBuild();
								}
							}
							// After each attempted build, DCs that depend on a failed build are
							// removed from the remaining list.
							optimizeBuildList(buildDependenciesMap, myProxySet, orderedDC, buildResult);
						}
						currentStatus= currentStatus + step;
						if((int) currentStatus > oldStatus) {
							monitor.worked((int) currentStatus - oldStatus);
							oldStatus= (int) currentStatus;					
						}						
					}
				}
			}
			// Proxies not found in any configuration's source build order are built here in set
			// order, without pruning.
			for(Iterator it= myProxySet.iterator(); it.hasNext();) {
				if(monitor.isCanceled()) {
					monitor.subTask("");
					throw new InterruptedException();
				}
				dcProxy= (IDCProxy) it.next();
				if(ignoreDirtyFlag || dcProxy.isDirty()) {
					monitor.subTask("Building " + dcProxy.getName() + 
							" (" + dcProxy.getVendor() + ")" + " ...");				
					try {
						final String buildVariant = Util.getBuildVariant(
								dcProxy.getDevelopmentConfiguration(), 
								dcProxy.getCompartment().getName());
						dcProxy.make(buildVariant, null, null);						
					} catch(Throwable e1) {
						Util.logExceptionMessage(theTracer, 
								2, 
								"Build for " + dcProxy.getName() + " failed", e1);
					} finally {
						affectedDevConfigSet.add(dcProxy.getDevelopmentConfiguration());
						DCProject prj= DCProjectUtil.getDCProject(DCProjectUtil.getProject(dcProxy));
						if(prj != null) {
							prj.notifyBuild();
						}						
					}	
				}
				currentStatus= currentStatus + step;
				if((int) currentStatus > oldStatus) {
					monitor.worked((int) currentStatus - oldStatus);
					oldStatus= (int) currentStatus;					
				}
			}
		} catch (RuntimeException e) {
			Util.logExceptionMessage(theTracer, 2, "Build failed", e);
		} catch (DevConfigException e) {
			Util.logExceptionMessage(theTracer, 2, "Build failed", e);
		} catch (SyncException e) {
			Util.logExceptionMessage(theTracer, 2, "Build failed", e);
		}
		monitor.subTask("");
		return affectedDevConfigSet;	
	}
		
	/**
	 * removes the DCs depending on a DC whose build failed from the build list
	 * @param buildDependenciesMap
	 * @param haveToBuildDCCollection
	 * @param orderedDC
	 * @param buildResult
	 */
	public static void optimizeBuildList(Map buildDependenciesMap, Collection haveToBuildDCCollection, 
			IDCProxy orderedDC, IBuildResult buildResult) {
		// Result codes 0 and 1 count as success; any other code or a null result triggers pruning.
		// Example: map {A:[C,D], B:[D,E]} and C fails, so A is affected and {C,D} become
		// candidates. A is removed from the map, D stays because B still needs it, and C and A are
		// removed from the build collection.
		if(buildDependenciesMap != null) {
			// The built proxy stops being a top-level entry whether or not its build succeeded.
			buildDependenciesMap.remove(orderedDC);
			// only optimize the build when the build did not succeed
			if(buildResult != null && (buildResult.getResultCode() == 0 ||
					buildResult.getResultCode() == 1)) {
				return;
			}
			List affectedTopBuildDCList= new ArrayList();
			Set askForRequestToBuildDCList= new HashSet();
			for(Iterator it= buildDependenciesMap.keySet().iterator(); it.hasNext();) {
				IDCProxy keyProxy= (IDCProxy) it.next();		
				List recursiveList= (List) buildDependenciesMap.get(keyProxy);
				if(recursiveList.contains(orderedDC)) {
					affectedTopBuildDCList.add(keyProxy);
					askForRequestToBuildDCList.addAll(recursiveList);
				}
			}
			if(!affectedTopBuildDCList.isEmpty()) {
				for(Iterator it= affectedTopBuildDCList.iterator(); it.hasNext();) {
					buildDependenciesMap.remove(it.next());
				}
				List willBeBuildDCList= new ArrayList();
				for(Iterator it= buildDependenciesMap.keySet().iterator(); it.hasNext();) {
					IDCProxy valueProxy= (IDCProxy) it.next();
					List recursiveList= (List) buildDependenciesMap.get(valueProxy);
					for(Iterator iter= askForRequestToBuildDCList.iterator(); iter.hasNext();) {
						IDCProxy shouldBeBuildDC= (IDCProxy) iter.next(); 
						if(recursiveList.contains(shouldBeBuildDC)) {
							willBeBuildDCList.add(shouldBeBuildDC);
						}
					}
				}
				askForRequestToBuildDCList.removeAll(willBeBuildDCList);				
				haveToBuildDCCollection.removeAll(askForRequestToBuildDCList);
				haveToBuildDCCollection.removeAll(affectedTopBuildDCList);
			}				
		}
	}

	/**
	 * There is no single-DC action; returning null signals that.
	 */
	protected IAction getDCAction(Element el) {
		return null;	//no single dc action available here
	}	
	
	/**
	 * Replaces dcList with the given elements that pass isAvailable, then starts a recursive build
	 * with no action.
	 */
	public void run(Element[] elements) {
    	super.dcList= new ArrayList();
    	for(int i= 0; i < elements.length; i++) {
    		Element element= elements[i];
    		if(isAvailable(new Element[] {element})) {
    			super.dcList.add(element);
    		}
    	}
    	run((IAction) null);    	
	}

	//IWorkbenchWindowActionDelegate
	public void dispose() {
	}

	public void init(IWorkbenchWindow window) {
	}

	/**
	 * Saves only those currently dirty editors that belong to the projects
	 * of the given Development Components.
	 * 
	 * @param dcList
	 *            the Development Components
	 */
	public static void saveAllDCProjects(Collection dcList) {
		// Nothing is saved unless the workbench's save-before-build preference is set. DC nodes,
		// proxies and elements are mapped to their projects; other objects and closed projects are
		// ignored.
		if(dcList == null || dcList.isEmpty()) {
			return;
		}
		if (!org.eclipse.ui.actions.BuildAction.isSaveAllSet())
			return;
		List projects= new ArrayList();
		IProject project= null;
		Object obj;
		for(Iterator it= dcList.iterator(); it.hasNext();) {
			obj= it.next();
			project= null;
			if(obj instanceof IDevelopmentComponentNode) {
				project= DCProjectUtil.getProject((IDevelopmentComponentNode) obj);
			} else if(obj instanceof IDCProxy) {
				project= DCProjectUtil.getProject((IDCProxy) obj);
			} else if(obj instanceof Element) {
				project= DCProjectUtil.getParentProject((Element) obj);
			}
			if(project != null && project.isOpen()) {
				projects.add(project);
			}
		}
		saveAllProjectResources(projects);
	}

	/**
	 * Saves only those currently dirty editors that correspond to some resource
	 * within the given projects.
	 * 
	 * @param projects
	 *            the projects
	 */
	public static void saveAllProjectResources(Collection projects) {
		if(projects == null || projects.isEmpty()) {
			return;
		}
		if (!org.eclipse.ui.actions.BuildAction.isSaveAllSet()) {
			return;
		}
		// Every window and page is scanned. Dirty editors whose file lies in one of the projects
		// are saved without a confirmation prompt, and editors that are not file-backed are left
		// alone.
		IWorkbench workbench = PlatformUI.getWorkbench();
		IWorkbenchWindow workbenchWindows[] = workbench.getWorkbenchWindows();
		for (int i = 0; i < workbenchWindows.length; i++) {
			IWorkbenchWindow window = workbenchWindows[i];
			IWorkbenchPage pages[] = window.getPages();
			for (int j = 0; j < pages.length; j++) {
				IWorkbenchPage page = pages[j];
				IEditorPart dirtyEditors[] = page.getDirtyEditors();
				for (int k = 0; k < dirtyEditors.length; k++) {
					IEditorPart dirtyEditor = dirtyEditors[k];
					IEditorInput input = dirtyEditor.getEditorInput();
					if (input instanceof IFileEditorInput) {
						IFile inputFile = ((IFileEditorInput) input).getFile();
						if (projects.contains(inputFile.getProject()))
							page.saveEditor(dirtyEditor, false);
					}
				}
			}
		}
	}
}
