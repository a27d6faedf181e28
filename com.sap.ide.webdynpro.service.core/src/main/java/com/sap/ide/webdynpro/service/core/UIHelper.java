package com.sap.ide.webdynpro.service.core;

import com.sap.ide.metamodel.core.services.ServicesUI;
import com.sap.ide.metamodel.dictionary.DtDictionaryRoot;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.webdynpro.service.core.wizards.typeselection.TypeSelectionDialog;
import com.sap.ide.webdynpro.ui.image.WebDynproImage;
import com.tssap.util.ui.image.SapIdeUtilImages;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.internal.core.PackageFragment;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;

/**
 * This class provides static methods, which represent some common UI functions like confirmation, information
 * and status dialogs.
 * 
 */
public class UIHelper {
	//********************************************************************************************************************
	//********************************************************************************************************************
	//***********************																	   *******************************
	//***********************           STATIC VARIABLES									   *******************************
	//***********************                                                              *******************************
	//********************************************************************************************************************
	//********************************************************************************************************************
	
    /** The PLUGIN_ID of this service core plugin. */
    private final static String PLUGIN_ID					= "com.sap.ide.webdynpro.service.core";
    
    /** Access to the text pool. */
	private static final CoreTextPool mTextPool = CoreTextPool.getInstance();
    

	//********************************************************************************************************************
	//********************************************************************************************************************
	//***********************            													       *******************************
	//***********************           Information, error messages and conform messages	       *******************************
	//***********************                                                              *******************************
	//********************************************************************************************************************
	//********************************************************************************************************************
	
    /**
     * Open a message dialog and returns whether the object should be deleted.
     *
     * @param 	objectName 			The name of the <code>DevelopmentObject</code> which should be deleted.
     * @param	objectType			The type of the <code>DevelopmentObject</code> which should be deleted.
     * 
     * @return The <code>boolean</code> value <code>true</code>, if the user really wants to delete the object.
     * 		   <br><code>false</code>, otherwise.
     */
	public static boolean askUserToDelete(String objectName, String objectType) {
		// Build dialog appearance
		String dialogTitle 	= mTextPool.getText(400, objectType);
		// The type is the first argument and the name the second, so text 401 must use its
		// placeholders in that order.
		String dialogMessage 	= mTextPool.getText(401, objectType, objectName);
		
		//build internal confirm dialog
		MessageDialog dialog = createMessageDialogToDecide(dialogTitle, dialogMessage, MessageDialog.QUESTION, 0);
		
		//open confirm dialog
		return (dialog.open() == 0);
	}

	/**
	 * Opens a message dialog and returns the result of the dialog,
	 * including an additional YES_ALL option.
	 * 
	 * @param objectName The name of the object which should be deleted.
	 * @param objectType The type of the object which should be deleted.
	 * @return The index of the selected button.
	 */
	public static int askUserToDeleteAll(String objectName, String objectType) {
		
		// The same texts as in askUserToDelete; only the buttons differ.
		String dialogTitle = mTextPool.getText(400, objectType);
		String dialogMessage = mTextPool.getText(401, objectType, objectName);
		
		MessageDialog dialog = createMessageDialogToDecideYesAllNo(dialogTitle, dialogMessage, MessageDialog.QUESTION,
				0);
		// The index follows the button order Yes=0, Yes All=1, No=2; closing the dialog without a
		// button gives a different value.
		return dialog.open(); // 1 if YES_ALL has been selected
	}
    
    /**
     * Open a message dialog and returns whether the objects should be deleted.
     *
     * @return 	The <code>boolean</code> value <code>true</code>, if the user really wants to delete the objects.
     * 			<br><code>false</code>, otherwise.
     */
	public static boolean askUserToDeleteObjects() {
		// Build dialog appearance
		String dialogTitle 		= mTextPool.getText(413);
		// Neither text takes arguments, so the message cannot say which objects or how many.
		String dialogMessage 	= mTextPool.getText(412);
		
		//build internal confirm dialog
		MessageDialog dialog = createMessageDialogToDecide(dialogTitle, dialogMessage, MessageDialog.QUESTION, 0);
		
		//open confirm dialog
		return (dialog.open() == 0);
	}

    /**
     * Open a message dialog and returns whether the objects should be deleted.
     *
     * @param	numberOfObjects		The number of objects which should be deleted.
     * 
     * @return 	The <code>boolean</code> value <code>true</code>, if the user really wants to delete the objects.
     * 			<br><code>false</code>, otherwise.
     */
	public static boolean askUserToDeleteNumberOfObjects(int numberOfObjects) {
		// Build dialog appearance
		String dialogTitle 		= mTextPool.getText(413);
		// The count is passed as text, in the default number format.
		String dialogMessage 	= mTextPool.getText(416, Integer.toString(numberOfObjects));
		
		//build internal confirm dialog
		MessageDialog dialog = createMessageDialogToDecide(dialogTitle, dialogMessage, MessageDialog.QUESTION, 0);
		
		//open confirm dialog
		return (dialog.open() == 0);
	}
	
    /**
     * Open a message dialog and returns whether the object should be marked repaired.
     *
     * @param 	objectName 			The name of the <code>DevelopmentObject</code> which should be repaired.
     * @param 	objectType 			The type of the <code>DevelopmentObject</code> which should be repaired.
     * @param 	errorDescription 	The description of the error.
     * 
     * @return The <code>boolean</code> value <code>true</code>, if the user really wants to repair the object.
     * 		   <br><code>false</code>, otherwise.
     */
	public static boolean askUserToRepair(String objectName, String objectType, String errorDescription) {
		// Build dialog appearance
		String dialogTitle 	= mTextPool.getText(402, objectType);
		// The error description is put on its own line under the pooled text, and it is not
		// localized.
		String dialogMessage 	= mTextPool.getText(403, objectType, objectName) + "\n" + errorDescription;
		
		//build internal confirm dialog
		MessageDialog dialog = createMessageDialogToDecide(dialogTitle, dialogMessage, MessageDialog.QUESTION, 0);
		
		//open confirm dialog
		return (dialog.open() == 0);
	}

    /**
     * Shows an information dialog to the user.
     *
     * @param	dialogTitle		The title of the dialog
     * @param	dialogMessage	The message of the dialog
     */
	public static void informUser(String dialogTitle, String dialogMessage) {
		//build internal confirm dialog
		MessageDialog dialog = createMessageDialogToConfirm(dialogTitle, dialogMessage, MessageDialog.INFORMATION);
		
		//open confirm dialog
		dialog.open();
	}

    /**
     * Builds a <code>MessageDialog</code> with "Yes"/"No" buttons using the input values.
     *
     * @param 	dialogTitle 		The title of the dialog.
     * @param 	dialogMessage 		The message to be shown in the dialog.
     * @param 	dialogImageType		The image.
     * @param 	defaultButtonIndex 	The default button index.
     * 
     * @return The created <code>MessageDialog</code>.
     */
	public static MessageDialog createMessageDialogToDecide(String dialogTitle, String dialogMessage, int dialogImageType, int defaultButtonIndex) {
		// Build confirm dialog
		String[] dialogButtons = {IDialogConstants.YES_LABEL, IDialogConstants.NO_LABEL};
		
		// Button indexes follow the array order, so 0 means Yes; callers compare open() with 0.
		return ServicesUI.createMessageDialog(
			dialogTitle, dialogMessage, dialogButtons, dialogImageType,
			SapIdeUtilImages.getSapImage(WebDynproImage.ICON_WEBDYNPRO), defaultButtonIndex
		);
	}

	/**
	 * Creates a <code>MessageDialog</code> with "Yes"/"Yes All"/"No" buttons using the input values.
	 *
	 * @param dialogTitle The title of the dialog
	 * @param dialogMessage The message of the dialog
	 * @param dialogImageType The image.
	 * @param defaultButtonIndex The default button index.
	 * 
	 * @return The created <code>MessageDialog</code>.
	 */
	public static MessageDialog createMessageDialogToDecideYesAllNo(String dialogTitle, String dialogMessage,
			int dialogImageType, int defaultButtonIndex) {

		//build internal confirm dialog
		String[] dialogButtons = { IDialogConstants.YES_LABEL, mTextPool.getText(164),
				IDialogConstants.NO_LABEL };

		// Text 164 is the label of the middle button, at index 1.
		return ServicesUI.createMessageDialog(
				dialogTitle, dialogMessage, dialogButtons, dialogImageType,
				SapIdeUtilImages.getSapImage(WebDynproImage.ICON_WEBDYNPRO), defaultButtonIndex);
	}

    /**
     * Builds a <code>MessageDialog</code> with an "OK" button using the input values.
     *
     * @param 	dialogTitle 		The title of the dialog.
     * @param 	dialogMessage 		The message to be shown in the dialog.
     * @param 	dialogImageType		The Image.
     * 
     * @return The created <code>MessageDialog</code>.
     */
	private static MessageDialog createMessageDialogToConfirm(String dialogTitle, String dialogMessage, int dialogImageType) {
		//build internal confirm dialog
		String[] dialogButtons				= {IDialogConstants.OK_LABEL};
		
		// OK is the only button and the default, at index 0.
		return ServicesUI.createMessageDialog(
			dialogTitle, dialogMessage, dialogButtons, dialogImageType,
			SapIdeUtilImages.getSapImage(WebDynproImage.ICON_WEBDYNPRO), 0
		);
	}

    /** 
     * Display an error message with the given title.
     * 
     * @param dialogTitle		The title of the dialog.
     * @param errorMessage		The error message.
     */
	public static void displayErrorMessage(String dialogTitle, String errorMessage) {
		// The return value is dropped; an error dialog is only shown to the user.
		displayStatusMessage(dialogTitle, errorMessage, IStatus.ERROR);
	}
    
    /**
     * Display an error message.
     * 
     * @param errorMessage		The error message.
     */
	public static void displayErrorMessage(String errorMessage) {
		// Text 0 is used as the default title.
		String dialogTitle = mTextPool.getText(0);
		displayErrorMessage(dialogTitle, errorMessage);
	}
    
    /** 
     * Display a warning message.
     * 
     * @return Whether the dialog was closed with OK.
     */
	public static boolean displayWarningMessage(String dialogTitle, String warningMessage) {
		return displayStatusMessage(dialogTitle, warningMessage, IStatus.WARNING);
	}
    

    /** 
     * Display a message with the given status level in an error dialog.
     * 
     * @return Whether the dialog was closed with OK.
     */
	public static boolean displayStatusMessage(String dialogTitle, String errorMessage, int statusLevel) {
		// Needs an active workbench window; from outside the UI thread, getActiveWorkbenchWindow
		// can return null.
		Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		// A new Exception is attached only so that the status has one; the ErrorDialog may then
		// offer a details area.
		Status status = new Status(statusLevel, PLUGIN_ID, Status.OK, errorMessage, new Exception());
		// Passing statusLevel as the display mask makes sure the status itself is shown.
		ErrorDialog dialog = new ErrorDialog(shell, dialogTitle, null, status, statusLevel);
		// True only when the dialog is closed with OK.
		return (dialog.open() == IDialogConstants.OK_ID);
	}
    
    
	//********************************************************************************************************************
	//********************************************************************************************************************
	//***********************               													       *******************************
	//***********************           Type Selection Dialogs                               *******************************
	//***********************                                                              *******************************
	//********************************************************************************************************************
	//********************************************************************************************************************
    /**
     * Opens the type selection dialog for the given type declaration context.
     * 
     *
     * @param	objectroot	The dictionary root that contains the declaration context.
     * @param	context		The type declaration context.
     * 
     * @return	The selected type.
     */
    public static MetamodelServices.CompoundType selectType(DtDictionaryRoot objectroot, DevelopmentObject context) {

        // Stays null when there is no dictionary root or the dialog is cancelled.
        MetamodelServices.CompoundType returnValue = null;
        
        if (objectroot != null) {
            TypeSelectionDialog dialog = new TypeSelectionDialog(objectroot, context);

            //open dialog
            if (dialog.open() == Window.OK) {
                // A simple-type selection is wrapped from the simple type; otherwise the qualified
                // Java native type name is used.
                if (dialog.isSimpleTypeSelection()) {
                    returnValue = new MetamodelServices.CompoundType(dialog.getSimpleType());
                } else {
                    returnValue = new MetamodelServices.CompoundType(dialog.getQualifiedJavaNativeTypeName());
                }
            }        
        }
        
        return returnValue;
    }

    //********************************************************************************************************************
    //********************************************************************************************************************
    //************************                                                        ************************************
    //************************           PRIVATE SUPPORT METHODS                      ************************************
    //************************                                                        ************************************
    //********************************************************************************************************************
    //********************************************************************************************************************

	private static boolean containsJavaElement(ArrayList elements, IJavaElement element) {
		// Elements are compared only by name, so two elements with the same name from different
		// parents count as a match.
		Iterator it = elements.iterator();
		while (it.hasNext()) {
			IJavaElement currentElement = (IJavaElement) it.next();
			// Every entry must be an IJavaElement, or the cast above fails.
			if (element.getElementName().equals(currentElement.getElementName()))
				return true;
		}
		// An empty list gives false.
		return false;
	}


	
	/*
	 * This class is a selection status validator for the packages dialog. Its task is
	 * to avoid the selection of packages named *.wdp.
	 */
	private static class PackageSelectionValidator implements ISelectionStatusValidator {

		/*
		 * @see org.eclipse.ui.dialogs.ISelectionStatusValidator#validate(java.lang.Object[])
		 */
		public IStatus validate(Object[] selection) {
			// The default is OK with an empty message, so a selection with no package ending in
			// ".wdp" is accepted.
			int severity = IStatus.OK;
			String message = ""; //$NON-NLS-1$
			PackageFragment packFrag;

			// An empty selection gives OK; non-package entries are skipped.
			for (int i = 0; i < selection.length; i++) {
				if (selection[i] instanceof PackageFragment) {
					packFrag = (PackageFragment) selection[i];
					// The check is only on the name suffix and is case sensitive; for example,
					// "a.wdp" is rejected and "a.WDP" is accepted.
					if (packFrag.getElementName().endsWith(".wdp")) { //$NON-NLS-1$
						severity = IStatus.ERROR;
						message = mTextPool.getText(38, packFrag.getElementName());
						// Only the first bad package is named in the message.
						break;
					}
				}
			}

			// The code argument is IStatus.OK even when severity is ERROR; the severity alone
			// decides whether the selection is rejected.
			return new Status(severity, PLUGIN_ID, IStatus.OK,
							  message, null);

		}
	}
}
