/*
 * Combines a CreatePPController and an AddEditEntityWizardController into one wizard controller
 * for a two-page wizard. The constructor maps every control ID that each child subscribes to onto
 * that child. Most calls from the view are looked up in that map and forwarded with the same key
 * to the owning child. Page-level calls are split by page ID: 1001 is answered by the CreatePP
 * controller and 2001 by the add/edit controller. Finishing needs both children, and the add/edit
 * child runs first.
 */
package com.sap.ide.eclipse.component.dcmetadata.controller;

import com.sap.ide.eclipse.component.dcmdcommons.controller.IController;
import com.sap.ide.eclipse.component.dcmdcommons.controller.IWizardController;
import com.sap.ide.eclipse.component.dcmdcommons.resources.MessageUtil;
import com.sap.ide.eclipse.component.dcmdcommons.view.ComponentWizard;
import com.sap.ide.eclipse.component.dcmdcommons.view.ComponentWizardPage;
import com.sap.ide.eclipse.component.dcmdcommons.view.IButtonViewModelAdapter;
import com.sap.ide.eclipse.component.dcmdcommons.view.IComboViewModelAdapter;
import com.sap.ide.eclipse.component.dcmdcommons.view.IListViewModelAdapter;
import com.sap.ide.eclipse.component.dcmdcommons.view.ITableModelAdapter;
import com.sap.ide.eclipse.component.dcmdcommons.view.ITextViewModelAdapter;
import com.sap.ide.eclipse.component.dcmdcommons.view.ITreeModelAdapter;

import java.util.HashMap;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.events.SelectionEvent;

/** This class encapsulates all controllers for pp meta data entry */
public class CreatePPCompositeController implements IWizardController {

	/** Message Util */
	private MessageUtil theMessageUtil = MessageUtil.getInstance("com.sap.ide.eclipse.component.dcmdcommons.resources.messages");

	/**
	 * Wizard whose getView supplies the page that follows 1001.
	 */
	private ComponentWizard theView;

	private CreatePPController theCreatePPController;

	private AddEditEntityWizardController theAddEditEntityController;

	private IController theCurrentController;

	/**
	 * Maps a boxed control ID to its owning child; filled once in the constructor.
	 */
	private HashMap theContollers = new HashMap();

	public CreatePPCompositeController(ComponentWizard aWizard,
			CreatePPController pCreatePPController, AddEditEntityWizardController pAddEditEntityController) {
		theView = aWizard;
		theCreatePPController = pCreatePPController;
		theAddEditEntityController = pAddEditEntityController;
		// IDs are registered for CreatePP first and for add/edit second. An ID that both children
		// subscribe to therefore ends up with the add/edit controller, because its put replaces
		// the earlier entry.
		int[] aListOfControllIDS = theCreatePPController.getSuscribedContollIDs();
		int size = aListOfControllIDS.length;
		for (int i = 0; i < size; i++) {
			theContollers.put(new Integer(aListOfControllIDS[i]), theCreatePPController);
		}
		aListOfControllIDS = theAddEditEntityController.getSuscribedContollIDs();
		size = aListOfControllIDS.length;
		for (int i = 0; i < size; i++) {
			theContollers.put(new Integer(aListOfControllIDS[i]), theAddEditEntityController);
		}
		theCurrentController = theCreatePPController;
	}

	/** gets called on flipping */
	public ComponentWizardPage getNextPage(int pPageId) {
		// Only page 1001 has a successor: the view the wizard returns for 2001. Page 2001 and
		// unknown IDs give null, which ends the sequence.
		ComponentWizardPage result = null;
		switch (pPageId) {
		case 1001:
			result =
					(ComponentWizardPage) theView
							.getView(2001);
			break;
		case 2001:
			result = null;
			break;
		default:
			result = null;
			break;
		}
		return result;
	}

	/**
	 * Method to get the pp file
	 */
	public IFile getNewPPFile() {
		return theCreatePPController.getNewPPFile();
	}

	/**
	 * Each page asks its own child, and unknown page IDs are never complete.
	 */
	public boolean isPageComplete(int pPageId) {
		boolean result = false;
		switch (pPageId) {
		case 1001:
			result = theCreatePPController.isPageComplete(pPageId);
			break;
		case 2001:
			result = theAddEditEntityController.isPageComplete(pPageId);
			break;
		default:
			result = false;
			break;
		}
		return result;
	}

	/**
	 * Page 1001 may flip when CreatePP says it can finish, using canFinish rather than
	 * isPageComplete. Page 2001 is the last page, so it never flips.
	 */
	public boolean canFlipToNextPage(int pPageId) {
		boolean result = false;
		switch (pPageId) {
		case 1001:
			result = theCreatePPController.canFinish();
			break;
		case 2001:
			result = false;
			break;
		default:
			result = false;
			break;
		}
		return result;
	}

	/**
	 * && stops at the first false, so the add/edit controller's canFinish runs only when
	 * CreatePP's returns true.
	 */
	public boolean canFinish() {
		return theCreatePPController.canFinish() && theAddEditEntityController.canFinish();
	}

	/**
	 * Performs finish on all Children
	 * 
	 * @see com.sap.ide.eclipse.component.dcmdcommons.controller.IWizardController#performFinish()
	 */
	public boolean performFinish() {
		// The add/edit child finishes first. If it fails, CreatePP's performFinish is not called
		// and false is returned.
		boolean result = theAddEditEntityController.performFinish();
		if (!result) {
			return result;
		}
		result = theCreatePPController.performFinish();
		return result;
	}

	/**
	 * Performs cancel
	 * 
	 * @see com.sap.ide.eclipse.component.dcmdcommons.controller.IWizardController#performCancel()
	 */
	public boolean performCancel() {
		return true;
	}

	public String getCurrentMessage(int pKey) {
		// The cast requires the owner of pKey to be an IWizardController. An unknown key gives
		// null from the map, and the call then throws NullPointerException.
		IWizardController aController = (IWizardController) getControllerForControll(pKey);
		return aController.getCurrentMessage(pKey);
	}

	public int getCurrentIcon(int pKey) {
		IWizardController aController = (IWizardController) getControllerForControll(pKey);
		return aController.getCurrentIcon(pKey);
	}

	/**
	 * Returns null for any key no child subscribed to. Every delegating method below calls
	 * straight through this result, so each of them needs a registered key.
	 */
	public IController getControllerForControll(int pKey) {
		return (IController) theContollers.get(new Integer(pKey));
	}

	public int[] getSuscribedContollIDs() {
		// Copies the add/edit IDs, then the CreatePP IDs, into a new array and keeps duplicates,
		// unlike the map. Example: lengths 3 and 2 give a length-5 array with the add/edit IDs at
		// positions 0 to 2.
		int[] start = theAddEditEntityController.getSuscribedContollIDs();
		int[] toAdd = theCreatePPController.getSuscribedContollIDs();
		int[] result = new int[start.length + toAdd.length];
		System.arraycopy(start, 0, result, 0, start.length);
		System.arraycopy(toAdd, 0, result, start.length, toAdd.length);
		return result;
	}

	public boolean isEnabled(int pKey) {
		IController aController = getControllerForControll(pKey);
		return aController.isEnabled(pKey);

	}

	public boolean isEditable(int pKey) {
		IController aController = getControllerForControll(pKey);
		return aController.isEditable(pKey);
	}

	public MessageUtil getMessageUtil() {

		return theMessageUtil;
	}

	public IListViewModelAdapter getListViewModelAdapter(int pKey) {
		IController aController = getControllerForControll(pKey);
		return aController.getListViewModelAdapter(pKey);
	}

	public IComboViewModelAdapter getComboViewModelAdapter(int pKey) {
		IController aController = getControllerForControll(pKey);
		return aController.getComboViewModelAdapter(pKey);
	}

	public IButtonViewModelAdapter getButtonViewModelAdapter(int pKey) {
		IController aController = getControllerForControll(pKey);
		return aController.getButtonViewModelAdapter(pKey);
	}

	public ITextViewModelAdapter getTextViewModelAdapter(int pKey) {
		IController aController = getControllerForControll(pKey);
		return aController.getTextViewModelAdapter(pKey);
	}

	public ITreeModelAdapter getTreeViewModelAdapter(int pKey) {
		IController aController = getControllerForControll(pKey);
		return aController.getTreeViewModelAdapter(pKey);
	}

	public ITableModelAdapter getTableViewModelAdapter(int pKey) {
		IController aController = getControllerForControll(pKey);
		return aController.getTableViewModelAdapter(pKey);
	}

	public void handleListSelection(SelectionEvent selectionEvent, int pKey) {
		IController aController = getControllerForControll(pKey);
		aController.handleListSelection(selectionEvent, pKey);
	}

	public void handleTableViewSelectionChanged(SelectionChangedEvent tableModelEvent,
			int pKey) {
		IController aController = getControllerForControll(pKey);
		aController.handleTableViewSelectionChanged(tableModelEvent, pKey);
	}

	/**
	 * The event goes unchanged to the owning child, which updates its own state and view.
	 */
	public void handleTextViewChange(String string, int pKey) {
		IController aController = getControllerForControll(pKey);
		aController.handleTextViewChange(string, pKey);
	}

	public void handleComboViewChange(String string, int pKey) {
		IController aController = getControllerForControll(pKey);
		aController.handleComboViewChange(string, pKey);
	}

	public void handleButtonViewPressed(boolean selected, int pKey) {
		IController aController = getControllerForControll(pKey);
		aController.handleButtonViewPressed(selected, pKey);
	}

	/**
	 * Close and cancel notices are not forwarded to either child.
	 */
	public void handleWizardClosed(int pWizardId) {

	}

	public void handleWizardCanceled(int pWizardId) {

	}

	public void handleTreeViewSelectionChange(SelectionChangedEvent pSelectionChangedEvent,
			int pKey) {
		IController aController = getControllerForControll(pKey);
		aController.handleTreeViewSelectionChange(pSelectionChangedEvent, pKey);
	}

	public void handleTreeViewCheckChange(CheckStateChangedEvent pCheckChangedEvent, int pKey) {
		IController aController = getControllerForControll(pKey);
		aController.handleTreeViewCheckChange(pCheckChangedEvent, pKey);
	}
}
