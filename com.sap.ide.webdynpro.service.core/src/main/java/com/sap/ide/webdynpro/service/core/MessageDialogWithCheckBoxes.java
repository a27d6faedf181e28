package com.sap.ide.webdynpro.service.core;

import com.tssap.util.ui.pane.IGridLayoutData;
import com.tssap.util.ui.pane.IGridLayoutPane;
import com.tssap.util.ui.pane.PaneFactory;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * This class represents a message dialog with some check boxes.<br>
 * The user can check any question.<br>
 * The questions can be specified on create and the answers can be read.
 *
 */
public class MessageDialogWithCheckBoxes
	extends MessageDialog {

    //********************************************************************************************************************
    //********************************************************************************************************************
    //*******************                                                                            *********************
    //*******************           INSTANCE VARIABLES                                               *********************
    //*******************                                                                            *********************
    //********************************************************************************************************************
    //********************************************************************************************************************

	/** The list of questions which have to be answered. */
	private String[] 	mQuestions					= null;
	/** The default values for the questions. */
	private boolean[]	mQuestionsDefaultValues		= null;
	/** The buttons for the questions. */
	private Button[]	mButtons					= null;
	/** The list of answers. */
	private boolean[]	mAnswers					= null;

	//********************************************************************************************************************
	//********************************************************************************************************************
	//*******************                                                                            *********************
	//*******************           INNER CLASSES                                                    *********************
	//*******************                                                                            *********************
	//********************************************************************************************************************
	//********************************************************************************************************************

    /**
     * A <code>CheckBoxSelectionListener</code>.<br>
     * Its task is to react on changes of check box selections.<br>
     * It stores the new selection value in the right list position.
     * 
     */
    private class CheckBoxSelectionListener implements SelectionListener {

    	/**
    	 * Default selection, such as pressing Enter on a check box, is handled the same way as a
    	 * normal selection.
    	 */
    	public void widgetDefaultSelected(SelectionEvent event) {
			widgetSelected(event);
		}

        /** 
         * {@inheritDoc}
         */
        public void widgetSelected(SelectionEvent e) {
        	// The listener is only added to check box buttons, so this test guards against other
        	// event sources.
        	if (e.widget instanceof Button) {
        		Button button = (Button) e.widget;
        		// A linear search is used to find the button's index, so mAnswers stays aligned
        		// with mQuestions.
        		for (int i = 0; i < mButtons.length; i++) {
        			// Equality with a button from this dialog is needed so that a listener shared
        			// by all buttons writes the right slot.
        			if (button.equals(mButtons[i])) {
        				// update on answer list
        				mAnswers[i] = mButtons[i].getSelection();
        				// Each button appears once in mButtons, so the search can stop at the
        				// first match.
        				break;
        			}
        		}
        	}
        }
    }

	//********************************************************************************************************************
	//********************************************************************************************************************
	//*******************                                                                            *********************
	//*******************           PUBLIC INSTANCE METHODS                                          *********************
	//*******************                                                                            *********************
	//********************************************************************************************************************
	//********************************************************************************************************************
    
	/**
     * The constructor for <code>MessageDialogWithCheckBoxes</code>.
     * 
     * @param	parentShell				The parent shell, or <code>null</code> to create a top-level shell.
     * @param	dialogTitle				The dialog's title, or <code>null</code> if none.
     * @param	dialogTitleImage		The dialog's title image, or <code>null</code> if none.
     * @param	dialogMessage			The message.
     * @param	dialogImageType			One of the following values:<ul>
     * 									<li><code>MessageDialog.NONE</code> for a dialog with no image</li>
     * 									<li><code>MessageDialog.ERROR</code> for a dialog with an error image</li>
     * 									<li><code>MessageDialog.INFORMATION</code> for a dialog with an information image</li>
     * 									<li><code>MessageDialog.QUESTION </code> for a dialog with a question image</li>
     * 									<li><code>MessageDialog.WARNING</code> for a dialog with a warning image</li>
     * 									</ul>
     * @param	dialogButtonLabels		An array of labels for the buttons in the button bar.
     * @param	defaultIndex			The index in the button label array of the default button.
     * @param	questions				The list of questions.
     * @param	questionsDefaultValues	The default values for the questions.
     * 
     */
	public MessageDialogWithCheckBoxes(Shell	 	parentShell, 
									   String		dialogTitle,
									   Image 		dialogTitleImage,
									   String		dialogMessage,
									   int			dialogImageType,
									   String[]		dialogButtonLabels,
									   int			defaultIndex,
									   String[]		questions,
									   boolean[]	questionsDefaultValues) {
										
		// The base class stores the parameters; the check boxes are only created later, in
		// createCustomArea.
		super(parentShell, dialogTitle, dialogTitleImage, dialogMessage, dialogImageType, dialogButtonLabels, defaultIndex);
		
		// The arrays are stored as given, not copied; questions and questionsDefaultValues must
		// not be null.
		mQuestions 					= questions;
		mQuestionsDefaultValues		= questionsDefaultValues;
		// The button slots stay empty until createCustomArea runs while the dialog opens.
		mButtons					= new Button[mQuestions.length];

		// The answers start from the defaults, so getAnswers gives the defaults even if the dialog
		// is never opened or the user changes nothing.
		mAnswers					= new boolean[mQuestions.length];
		// questionsDefaultValues must be at least as long as questions, or an
		// ArrayIndexOutOfBoundsException is thrown here.
		for (int i = 0; i < mAnswers.length; i++) {
			// For example, defaults {true, false} give answers {true, false} before any click.
			mAnswers[i] = mQuestionsDefaultValues[i];
		}
	}
	
	/**
	 * This method creates the area between dialog text and default buttons on this dialog.<br>
	 * The area is filled with all defined questions and the related values.
	 * 
	 * @param	parent		The parent composite.
	 * 
	 * @see MessageDialogWithCheckBoxes#getAnswers()
	 */
	protected Control createCustomArea(Composite parent) {
		// Create pane
		IGridLayoutPane pane = PaneFactory.createGridLayoutPane(parent, 1);
		// One listener serves all check boxes; it tells them apart by searching mButtons.
		CheckBoxSelectionListener listener = new CheckBoxSelectionListener();
		
		// set questions as check boxes on pane
		for (int i = 0; i < mQuestions.length; i++) {
			// Each check box gets a grid data spanning 4 columns in the 1-column pane, filling
			// horizontally only.
			IGridLayoutData data = pane.createGridLayoutData(4, 1, true, false);
			// The box is created unchecked and then set to its default just below.
			mButtons[i] = pane.addCheckBox(mQuestions[i], false, data);
			// Uses the stored defaults, not the current answers, so if this area is rebuilt,
			// earlier clicks are not shown even though mAnswers keeps them.
			mButtons[i].setSelection(mQuestionsDefaultValues[i]);
			
			// The listener updates mAnswers right away, so the answers are current even if the
			// dialog is cancelled.
			mButtons[i].addSelectionListener(listener);
		}
		
		// create default area in addition to check boxes
		return super.createCustomArea(parent);
	}
	
    /**
     * Get the answers from the dialog. The number of answers is the same as the number of questions.
     * 
     * @return	The user answers.
     *         	<ul>
     *         	<li>true (user checked the value) </li>
     *         	<li>false (user does not checked the value)</li>
     *         	</ul>
     *         
     */
	public boolean[] getAnswers() {
		// The internal array itself is returned; changes made by the caller change the dialog's
		// state.
		return mAnswers;
	
	}
}
