/*
 * Eclipse import wizard in which a DtrPage picks a DC, a SelectForSyncPage offers DCs for
 * synchronisation, and Finish creates the project through DcCreateProjectAction. When the user
 * moves forward, the DTR page calls notifyDCSelctionChenged, which passes its selected DC node to
 * the sync page. performFinish then reads the selected element from the first page and the chosen
 * DCs from the second.
 */
package com.sap.ide.eclipse.component.wizard;

import com.sap.ide.eclipse.component.provider.ComponentCategoryImage;
import com.sap.ide.eclipse.component.provider.actions.dc.DcCreateProjectAction;
import com.sap.tc.devconf.IDevelopmentComponentNode;
import com.tssap.selena.model.elements.Element;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import java.util.ArrayList;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IImportWizard;
import org.eclipse.ui.IWorkbench;

public class ImportWizard extends Wizard implements IImportWizard {

	private DtrPage dtrPage;
	private SelectForSyncPage selectForSyncPage;
	private static TracerI theTracer = TracingManager.getTracer(ImportWizard.class);
	public ImportWizard() {
		super();
		setNeedsProgressMonitor(false);
	}
	
	/**
	 * The DTR page is added first and the sync page second; this order decides which page
	 * getNextPage on the DTR page reaches.
	 */
	public void addPages() {
		dtrPage = new DtrPage();
		addPage(dtrPage);
		selectForSyncPage = new SelectForSyncPage();
		addPage(selectForSyncPage);
	}
	
	public IDevelopmentComponentNode getSelectedDCNode() {
		return this.dtrPage != null ? dtrPage.getDComponent() : null;
	}
	
	/**
	 * Reads the selected DC once, then refreshes the sync page under a busy cursor on the current
	 * display; does nothing before addPages has run.
	 */
	public void notifyDCSelctionChenged() {
		if (selectForSyncPage != null) {
			final IDevelopmentComponentNode dcNode = getSelectedDCNode();
			BusyIndicator.showWhile(Display.getCurrent(), new Runnable() {
				public void run() {
					selectForSyncPage.updateDCList(dcNode);
				}
			});
				
		}
	}
	
	/*
	 * @see org.eclipse.jface.wizard.IWizard#performFinish()
	 */
	public boolean performFinish() {
		// Runs the action on a one-element array holding the DTR page's selected element, along
		// with an empty list, a fixed label and the DCs picked for sync; returns true so the
		// wizard closes.
		DcCreateProjectAction action = new DcCreateProjectAction();
		Element[] elements = new Element[1];
		elements[0] = dtrPage.getSelectedElement();
		action.execute(elements, new ArrayList<>(), "Import Development Component", true, false, false, selectForSyncPage.getForSyncDCs());	
		return true;
	}
	
	/*
	 * @see org.eclipse.ui.IWorkbenchWizard#init(org.eclipse.ui.IWorkbench,
	 *      org.eclipse.jface.viewers.IStructuredSelection)
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		// Sets the image shown on pages that have none of their own.
		setDefaultPageImageDescriptor(ComponentCategoryImage.getImageDescriptor("Development Component Wizard"));
	}

}
