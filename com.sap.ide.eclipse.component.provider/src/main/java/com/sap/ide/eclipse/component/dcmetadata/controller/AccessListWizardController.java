/*
 * Drives one wizard page that adds a grant to, or edits one grant in, the access control list of
 * either an IDCModel or an IPPModel. Each constructor prepares a working ComponentReference: a
 * copy of the chosen entry when editing, or a new DCReference when adding. Text and combo changes
 * from the view write into that copy, and refresh then checks it with the model's isGrantAllowed
 * and sets the finish flag, message and icon that the view reads back. performFinish hands the
 * copy to the model as an edit or an add.
 */
package com.sap.ide.eclipse.component.dcmetadata.controller;

import com.sap.ide.eclipse.component.dcmdcommons.controller.IWizardController;
import com.sap.ide.eclipse.component.dcmdcommons.model.ActionStatus;
import com.sap.ide.eclipse.component.dcmdcommons.resources.MessageUtil;
import com.sap.ide.eclipse.component.dcmdcommons.view.ComponentWizardPage;
import com.sap.ide.eclipse.component.dcmdcommons.view.IButtonViewModelAdapter;
import com.sap.ide.eclipse.component.dcmdcommons.view.IComboViewModelAdapter;
import com.sap.ide.eclipse.component.dcmdcommons.view.IListViewModelAdapter;
import com.sap.ide.eclipse.component.dcmdcommons.view.ITableModelAdapter;
import com.sap.ide.eclipse.component.dcmdcommons.view.ITextViewModelAdapter;
import com.sap.ide.eclipse.component.dcmdcommons.view.ITreeModelAdapter;
import com.sap.ide.eclipse.component.dcmdcommons.view.IView;
import com.sap.ide.eclipse.component.dcmetadata.model.IDCModel;
import com.sap.ide.eclipse.component.dcmetadata.model.IPPModel;
import com.sap.ide.eclipse.component.provider.ComponentProviderPlugin;
import com.sap.tc.complib.ComponentReference;
import com.sap.tc.complib.DCReference;
import com.sap.tc.complib.SCReference;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Shell;

/**
 * <code>AccessListWizardController</code> is for editing access control lists.
 */
public class AccessListWizardController implements IWizardController {

	public final static int WIZARD_ACCESS_LIST = 1000;

	public final static int WIZARD_PAGE_ACCESS_CONTROLL_LIST = WIZARD_ACCESS_LIST + 1;

	public final static int ACCESSCONTROLLIST_INPUTHELP_MANDATORY_COMPONENTREF_TYPE_COMBO_KEY = 1;

	public final static int ACCESSCONTROLLIST_INPUTHELP_MANDATORY_COMPONENTREF_NAME_TEXT_KEY = 2;

	public final static int ACCESSCONTROLLIST_INPUTHELP_MANDATORY_COMPONENTREF_VENDOR_TEXT_KEY = 3;

	public final static int ACCESSCONTROLLIST_INPUTHELP_OPTIONAL_COMPONENTREF_SCALIAS_TEXT_KEY = 4;

	/**
	 * Keys this controller answers for. getSuscribedContollIDs returns this static array itself,
	 * so a caller that changes it changes it for every instance.
	 */
	private static int[] theControllIDs = {
			AccessListWizardController.WIZARD_ACCESS_LIST,
			AccessListWizardController.WIZARD_PAGE_ACCESS_CONTROLL_LIST,
			AccessListWizardController.ACCESSCONTROLLIST_INPUTHELP_MANDATORY_COMPONENTREF_TYPE_COMBO_KEY,
			AccessListWizardController.ACCESSCONTROLLIST_INPUTHELP_MANDATORY_COMPONENTREF_NAME_TEXT_KEY,
			AccessListWizardController.ACCESSCONTROLLIST_INPUTHELP_MANDATORY_COMPONENTREF_VENDOR_TEXT_KEY,
			AccessListWizardController.ACCESSCONTROLLIST_INPUTHELP_OPTIONAL_COMPONENTREF_SCALIAS_TEXT_KEY };

	/** Message Util */
	private MessageUtil theMessageUtil;

	/**
	 * Null when built from an IDCModel; refresh and performFinish test it to choose which model to
	 * call.
	 */
	private IPPModel thePPModel;

	private IDCModel theDCModel;

	/**
	 * True when the entry at theCurrent is edited, false when a new entry is appended.
	 */
	private boolean isEdit;

	/**
	 * Index of the edited entry in the model's access control list; read only when isEdit is true.
	 */
	private int theCurrent;

	private IView theView;

	/**
	 * Counts canFinish calls up to one, so that the first call answers false whatever canFinish
	 * holds.
	 */
	private int canFinishCounter = 0;

	/**
	 * Working copy the view edits. It is always a DCReference or an SCReference, the only two
	 * types this class creates, and handleComboViewChange may replace it with a new object.
	 */
	private ComponentReference theAccessControllClone;

	/**
	 * Set only by refresh, from the model's isGrantAllowed verdict on the copy.
	 */
	private boolean canFinish = false;

	/**
	 * Message and icon shown by the page; both start as the input help description with
	 * INFORMATION, and refresh updates them.
	 */
	private String theMessage;

	private int theIcon;

	public AccessListWizardController(IDCModel aDCModel, boolean triggeredByEdit, int aCurrent,
			IView aView, MessageUtil aUtil) {
		theMessageUtil = aUtil;
		theDCModel = aDCModel;
		isEdit = triggeredByEdit;
		theCurrent = aCurrent;
		theView = aView;
		// The entry is copied field by field into a new reference of the same kind, so this
		// controller never changes the model's entry before performFinish.
		if (isEdit) {
			ComponentReference aRef = theDCModel.getAccessControl(theCurrent);
			// Any entry that is not a DCReference is copied as an SCReference.
			if (aRef instanceof DCReference) {
				theAccessControllClone = new DCReference();
				theAccessControllClone.setName(aRef.getName());
				theAccessControllClone.setVendor(aRef.getVendor());
				theAccessControllClone.setSCAlias(aRef.getSCAlias());
			}
			else {
				theAccessControllClone = new SCReference();
				theAccessControllClone.setName(aRef.getName());
				theAccessControllClone.setVendor(aRef.getVendor());
				theAccessControllClone.setSCAlias(aRef.getSCAlias());
			}
		}
		else {
			// Adding starts from a DCReference, so the type combo first shows DC.
			theAccessControllClone = new DCReference("", "");
		}
		theIcon = IMessageProvider.INFORMATION;
		theMessage = theMessage = getMessageUtil().getString(
				"AccessControlList.InputHelp.Description");
	}

	/**
	 * Constructor
	 * 
	 * @param aPPModel
	 * @param triggeredByEdit
	 * @param aCurrent
	 * @param aView
	 * @param aUtil
	 */
	public AccessListWizardController(IPPModel aPPModel, boolean triggeredByEdit, int aCurrent,
			IView aView, MessageUtil aUtil) {
		theMessageUtil = aUtil;
		thePPModel = aPPModel;
		// refresh and performFinish call thePPModel whenever it is set, so this DC model is not
		// used by them here.
		theDCModel = thePPModel.getDCModel();
		isEdit = triggeredByEdit;
		theCurrent = aCurrent;
		theView = aView;
		if (isEdit) {
			// As in the DC-model constructor, edits touch only a copy until performFinish.
			ComponentReference aRef = thePPModel.getAccessControl(theCurrent);
			theAccessControllClone = (aRef instanceof DCReference) ? new DCReference() : new SCReference();
			theAccessControllClone.setName(aRef.getName());
			theAccessControllClone.setVendor(aRef.getVendor());
			theAccessControllClone.setSCAlias(aRef.getSCAlias());
		}
		else {
			// Adding starts from a DCReference, as in the DC-model constructor, but built with the
			// no-argument constructor.
			theAccessControllClone = new DCReference();
		}
		theIcon = IMessageProvider.INFORMATION;
		theMessage = theMessage = getMessageUtil().getString(
				"AccessControlList.InputHelp.Description");
	}

	public ComponentReference getAccessControlRef() {
		return theAccessControllClone;
	}

	public int[] getSuscribedContollIDs() {
		return theControllIDs;
	}

	public IListViewModelAdapter getListViewModelAdapter(int pViewKey) {
		return null;
	}

	/**
	 * Only the type combo key gets an adapter; any other key yields null. Its text is derived from
	 * the copy's class on each call, so after handleComboViewChange swaps the copy the combo shows
	 * the new type. getItems returns null.
	 */
	public IComboViewModelAdapter getComboViewModelAdapter(int pViewKey) {
		IComboViewModelAdapter result = null;
		switch (pViewKey) {
		case ACCESSCONTROLLIST_INPUTHELP_MANDATORY_COMPONENTREF_TYPE_COMBO_KEY:
			result = new IComboViewModelAdapter() {
				public String getText() {
					String result = "DC";
					if (theAccessControllClone instanceof DCReference) {
						result = "DC";
					}
					else {
						result = "SC";
					}
					return result;
				}

				public String[] getItems() {
					return null;
				}
			};
			break;
		}
		return result;
	}

	public IButtonViewModelAdapter getButtonViewModelAdapter(int pViewKey) {
		return null;
	}

	public ITableModelAdapter getTableViewModelAdapter(int pViewKey) {
		ITableModelAdapter result = null;

		return result;
	}

	public ITreeModelAdapter getTreeViewModelAdapter(int pViewKey) {
		ITreeModelAdapter result = null;

		return result;
	}

	/**
	 * Each adapter reads its field from whatever object theAccessControllClone holds at call time,
	 * so swapping the copy needs no new adapter. Keys other than the three text keys yield null.
	 */
	public ITextViewModelAdapter getTextViewModelAdapter(int pViewKey) {
		ITextViewModelAdapter result = null;
		switch (pViewKey) {
		case ACCESSCONTROLLIST_INPUTHELP_MANDATORY_COMPONENTREF_NAME_TEXT_KEY:
			result = new ITextViewModelAdapter() {
				public String getData() {
					return theAccessControllClone.getName();
				}
			};
			break;
		case ACCESSCONTROLLIST_INPUTHELP_MANDATORY_COMPONENTREF_VENDOR_TEXT_KEY:
			result = new ITextViewModelAdapter() {
				public String getData() {
					return theAccessControllClone.getVendor();
				}
			};
			break;
		case ACCESSCONTROLLIST_INPUTHELP_OPTIONAL_COMPONENTREF_SCALIAS_TEXT_KEY:
			result = new ITextViewModelAdapter() {
				public String getData() {
					return theAccessControllClone.getSCAlias();
				}
			};
			break;
		}
		return result;
	}

	/**
	 * @see com.sap.ide.eclipse.component.dcmdcommons.controller.IController#isEnabled(int)
	 */
	public boolean isEnabled(int pViewKey) {
		// Every key yields true, because the inner branch only sets true again.
		boolean result = true;
		if (viewIsAButton(pViewKey) || viewIsACombo(pViewKey)) {
			if (pViewKey == ACCESSCONTROLLIST_INPUTHELP_MANDATORY_COMPONENTREF_TYPE_COMBO_KEY) {
				result = true;
			}
		}
		return result;
	}

	/**
	 * Checks if view is a button
	 * 
	 * @param pViewKey
	 * @return
	 */
	private boolean viewIsAButton(int pViewKey) {
		boolean result = false;

		return result;
	}

	/**
	 * Checks if view is a combo box
	 * 
	 * @param pViewKey
	 * @return
	 */
	private boolean viewIsACombo(int pViewKey) {
		boolean result = false;
		if (pViewKey == ACCESSCONTROLLIST_INPUTHELP_MANDATORY_COMPONENTREF_TYPE_COMBO_KEY) {
			result = true;
		}
		return result;
	}

	/**
	 * methode to query the edit ability of GUI elsement indicated by the given
	 * key
	 * 
	 * @param pViewKey
	 *            view key of requested GUI element
	 * @return <code>true</code> if editing is supported
	 */
	public boolean isEditable(int pViewKey) {
		return true;
	}

	public MessageUtil getMessageUtil() {
		return theMessageUtil;
	}

	/**
	 * First call: the counter goes from 0 to 1 and false is returned. Every later call returns
	 * canFinish as last set by refresh. isPageComplete and canFlipToNextPage both call this
	 * method, so the first of any of the three consumes that false.
	 */
	public boolean canFinish() {
		if (canFinishCounter <= 0) {
			canFinishCounter++;
			return false;
		}
		return canFinish;
	}

	public boolean isPageComplete(int pKey) {
		return canFinish();
	}

	public boolean canFlipToNextPage(int pKey) {
		return canFinish();
	}

	/** gets called on flipping */
	public ComponentWizardPage getNextPage(int pKey) {
		return null;
	}

	/**
	 * Performs finish from the wizard
	 * 
	 * @see com.sap.ide.eclipse.component.dcmdcommons.controller.IWizardController#performFinish()
	 */
	public boolean performFinish() {
		// With thePPModel null the DC model takes the change, otherwise the PP model does. isEdit
		// chooses between replacing the entry at theCurrent and adding a new one. A false status
		// opens an error dialog on the plugin's shell before false is returned.
		boolean result = false;
		if (isEdit) {
			result = (thePPModel == null) ? theDCModel.editAccessControl(theCurrent,
					theAccessControllClone).getStatus()
					: thePPModel.editAccessControl(theCurrent, theAccessControllClone).getStatus();
		}
		else {
			result = (thePPModel == null) ? theDCModel.addAccessControl(theAccessControllClone)
					.getStatus()
					: thePPModel.addAccessControl(theAccessControllClone).getStatus();
		}
		if (!result) {
			Shell theShell = ComponentProviderPlugin.getPlugin().getMyShell();
			MessageDialog.openError(theShell, theMessageUtil
					.getString("Development.Component.Editor"), theMessageUtil
					.getString("Warning.Could.Not.Create.AccessControll"));
		}
		return result;
	}

	public boolean performCancel() {
		return true;
	}

	public String getCurrentMessage(int pKey) {

		return theMessage;
	}

	public int getCurrentIcon(int pKey) {

		return theIcon;
	}

	public void handleTableViewSelectionChanged(SelectionChangedEvent selectionModelEvent,
			int pControllKey) {

	}

	public void handleTreeViewSelectionChange(SelectionChangedEvent pSelectionChangedEvent,
			int pControllKey) {

	}

	public void handleTreeViewCheckChange(CheckStateChangedEvent pCheckChangedEvent, int pControllKey) {

	}

	/**
	 * The string goes into the matching field of the copy. refresh and updateView then run for
	 * every key, including keys that match no case.
	 */
	public void handleTextViewChange(String string, int pControllKey) {
		switch (pControllKey) {
		case ACCESSCONTROLLIST_INPUTHELP_MANDATORY_COMPONENTREF_NAME_TEXT_KEY:
			theAccessControllClone.setName(string);
			break;
		case ACCESSCONTROLLIST_INPUTHELP_MANDATORY_COMPONENTREF_VENDOR_TEXT_KEY:
			theAccessControllClone.setVendor(string);
			break;
		case ACCESSCONTROLLIST_INPUTHELP_OPTIONAL_COMPONENTREF_SCALIAS_TEXT_KEY:
			theAccessControllClone.setSCAlias(string);
			break;
		}
		refresh();
		theView.updateView();
	}

	public void handleComboViewChange(String string, int pControllKey) {
		switch (pControllKey) {
		case ACCESSCONTROLLIST_INPUTHELP_MANDATORY_COMPONENTREF_TYPE_COMBO_KEY:
			// Choosing DC while the copy is an SCReference builds a new DCReference that carries
			// the name, vendor and alias, and SC works the other way. Choosing the type the copy
			// already has changes nothing.
			if (string.equals("DC") && !(theAccessControllClone instanceof DCReference)) {
				SCReference theOldOne = (SCReference) theAccessControllClone;
				theAccessControllClone = new DCReference();
				theAccessControllClone.setName(theOldOne.getName());
				theAccessControllClone.setVendor(theOldOne.getVendor());
				theAccessControllClone.setSCAlias(theOldOne.getSCAlias());
			}
			if (string.equals("SC") && !(theAccessControllClone instanceof SCReference)) {
				DCReference theOldOne = (DCReference) theAccessControllClone;
				theAccessControllClone = new SCReference();
				theAccessControllClone.setName(theOldOne.getName());
				theAccessControllClone.setVendor(theOldOne.getVendor());
				theAccessControllClone.setSCAlias(theOldOne.getSCAlias());
			}
			break;
		}
		refresh();
		theView.updateView();
	}

	public void handleButtonViewPressed(boolean selected, int pControllKey) {

	}

	public void handleListSelection(SelectionEvent aListSelection, int pKey) {

	}

	/**
	 * Example: with an empty list (length 0) and an allowed grant, canFinish becomes true and the
	 * first-grant warning is shown with the WARNING icon. With a rejected grant, canFinish becomes
	 * false and the model's own message is shown with ERROR.
	 */
	public void refresh() {
		ActionStatus result = ActionStatus.OKAY;
		boolean isFirstGrant = false;
		// The DC model is checked only when no PP model is set; otherwise the PP model decides.
		if (theDCModel != null && thePPModel == null) {
			result = theDCModel.isGrantAllowed(theAccessControllClone);
			isFirstGrant = theDCModel.getAccessControlListLength() <= 0;
		}
		else {
			result = thePPModel.isGrantAllowed(theAccessControllClone);
			isFirstGrant = thePPModel.getAccessControlListLength() <= 0;
		}
		if (result.getStatus()) {
			canFinish = true;
			if (isFirstGrant) {
				theMessage = getMessageUtil().getString("Warning.Add.First.Grant");
				theIcon = IMessageProvider.WARNING;
			}
			else {

				theMessage = getMessageUtil().getString("AccessControlList.InputHelp.Description");
				theIcon = IMessageProvider.INFORMATION;
			}
		}
		else {
			canFinish = false;
			theMessage = result.getMessage();
			theIcon = IMessageProvider.ERROR;
		}
	}

	public void handleWizardClosed(int pWizardId) {

	}

	public void handleWizardCanceled(int pWizardId) {

	}
}
