package com.sap.ide.eclipse.component.provider.actions.dcproject;

import com.sap.ide.eclipse.component.provider.ComponentProviderPlugin;
import com.sap.ide.eclipse.component.provider.ComponentUtil;
import com.sap.ide.eclipse.component.provider.actions.dc.AbstractDcMultiAction;
import com.sap.ide.eclipse.component.provider.objects.ObjectUtil;
import com.sap.tc.devconf.IDevelopmentComponentNode;
import com.tssap.selena.model.elements.Element;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IActionDelegate;

/**
 * <p>This class is to enhance the AbstractDcMultiAction at Eclipse default interface. The basic functionality is to give a normal class for a development component action against the Eclipse plugin part.
 * It does no further enhancement in the real business logic. So the Core functionality is still from AbstractDcMultiAction.</p>
 */
public abstract class AbstractDCMultiProjectAction extends AbstractDcMultiAction implements IActionDelegate {
	protected static ComponentProviderPlugin myPlugin = ComponentProviderPlugin.getPlugin();
	/**
	 * This member represents all selected Development Component elements
	 */
	protected List dcList;
	/**
	 * Get the specific implementation of Action. The internal usage is to get core action instance
	 * @param dcElement Element Development Component Element
	 */
	protected abstract IAction getDCAction(Element dcElement);
	/**
	 * Get the specific implementation of Action. By default delegates to {@link #getDCAction(Element)}.
	 * @param dcElement Element Development Component Element
	 * @param dcNode IDevelopmentComponentNode  Development node instance from dcElement 
	 */
	protected IAction getDCAction(Element dcElement, IDevelopmentComponentNode dcNode) {
		// The default ignores dcNode. Subclasses override this method when they need the node.
		return getDCAction(dcElement);
	}
	
	/**
	 * Actual Run for selected elements
	 * @param action IAction the action definition form Eclipse
	 */
	public void run(IAction action) {
		//if not selected any Element, do nothing
		if (dcList == null || dcList.isEmpty())
			return;  //no selection

		//if need to synchronize the project and disk file, then collect all modified Development Components
		if (shouldUpdateProject()) {
			// The configurations are collected before the editors are saved. If the user cancels
			// the save, the method returns and no DC action runs.
			devConfSet =
					collectConfigurations((Element[]) dcList.toArray(new Element[dcList.size()]),new ArrayList());
			if (!saveEditors()) {
				return; //operation cancelled
			}
		} else {
			// An empty set keeps devConfSet non-null when no project update is wanted.
			devConfSet = new HashSet();
		}
	
		if (hasBusyIndicator()) {
			// Display.getCurrent() is only non-null on the UI thread, so run is expected to be
			// called from there.
			BusyIndicator.showWhile(Display.getCurrent(),
				new Runnable() {
					public void run() {
						runContent();
					}
				});
		} else {
			runContent();
		}
	
		//synchronization between project and disk file
		if (shouldUpdateProject())
			updateDCProjects();
	}
 	/**
 	 * According to Element list, execute the specific core business implementation
 	 */
	private void runContent(){
		// Each element is checked again on its own. Enablement was computed for the whole list, so
		// some entries may still be skipped.
		Iterator it = dcList.iterator();
		while(it.hasNext()){
			Element element = (Element)it.next();
			// check whether action is availablen for the current selected element
			if (!isAvailable(new Element[] {element}))
				continue;
			//get Action instance of the specific core action
			IAction action = getDCAction(element, ComponentUtil.getDCNode(element));
			// A subclass may return null to skip an element without failing the rest of the list.
			if (action != null) {
				//execute one Development Component
				action.run();
			}
                   }
	}
	
	

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action.IAction, org.eclipse.jface.viewers.ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		// The list is replaced on every selection change, so run always works on the most recent
		// selection.
		dcList = new ArrayList();

		if (selection != null && selection instanceof IStructuredSelection) {
			Iterator it = ((IStructuredSelection) selection).iterator();
			while (it.hasNext()) {
				Object obj = it.next();
				//get project, then lookup Development Component node
				IProject project = null;
				// Only IProject and IJavaProject entries count. Any other selected object is
				// silently ignored.
				if (obj instanceof IProject)
					project = (IProject) obj;
				else if (obj instanceof IJavaProject)
					project = ((IJavaProject) obj).getProject();

				if (project == null)
					continue;
				Element dcNodeElement = ObjectUtil.getDCNodeElement(project);

				// Projects without a DC node element are left out, so a selection of only such
				// projects disables the action.
				if (dcNodeElement != null) {
					//collect all development components
					dcList.add(dcNodeElement);
				}
			}
		}
		//if there is no Development Component then disable the action
		if (!dcList.isEmpty()) {
			//check can the action be run
			action.setEnabled(isAvailable(
				(Element[]) dcList.toArray(new Element[dcList.size()])));
		} else {
			// An empty list disables the action, which matches the early return in run.
			action.setEnabled(false);
		}
	}
	/**
	 * Will display the busy indicator?
	 * @return boolean
	 */
	protected boolean hasBusyIndicator(){
		// Subclasses can return false to run runContent without the busy cursor.
		return true;
	}
}
