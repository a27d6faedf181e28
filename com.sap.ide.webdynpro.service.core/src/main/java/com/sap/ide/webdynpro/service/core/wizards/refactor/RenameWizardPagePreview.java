package com.sap.ide.webdynpro.service.core.wizards.refactor;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.general.refactoring.RefactoringItem;
import com.sap.ide.metamodel.general.refactoring.RefactoringRequest;
import com.sap.ide.metamodel.webdynpro.services.ServicesDC;
import com.sap.ide.webdynpro.service.core.CoreTextPool;
import com.sap.ide.webdynpro.service.core.ServiceCorePlugin;
import com.sap.ide.webdynpro.ui.dialog.wizard.refactor.WDRefactorWizardPagePreview;
import com.sap.ide.webdynpro.ui.service.TextPool;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.TableItem;

/**
 * Wizard page to preview the changes that are done by refactoring
 */
public class RenameWizardPagePreview extends WDRefactorWizardPagePreview {
	
	/**
	 * CoreTextPool reference
	 */
	private CoreTextPool mCPool = CoreTextPool.getInstance();
	/**
	 * RenameWizardData reference
	 */
	private RenameWizardData mRenameWizardData = null;
	/**
	 * A text string
	 */
	private String AN_ERROR_OCCURRED = mCPool.getText(40);
	
	/**
	 * Creates the preview page and sets its description from the object to refactor.
	 * @param wizardData
	 */
	public RenameWizardPagePreview( RenameWizardData wizardData ) {
		super();
		
		this.mRenameWizardData = wizardData;			
		// The page starts complete so the wizard can move past it before the preview has been
		// computed.
		this.setPageComplete(true);
		
		DevelopmentObject developmentObject = this.mRenameWizardData.getObjectToRefactor();
		String theType = developmentObject.getDevelopmentObjectEnum().toString();
		// The name is wrapped in quotes with a trailing space and passed as the argument to text
		// 301.
		String theMessage = theType + " \'" + ((MetamodelObject) wizardData.getObjectToRefactor()).getName() + "\' ";
		this.setDescription(TextPool.getInstance().getText(301, theMessage ));									
	}

	/**
	 * initializes the listeners reacting on the check state of the table items
	 */
	protected void initializeListeners() {
		// Two listeners are needed: this one updates the model's excluded flag, the raw SWT one
		// below restores the visible check of mandatory items.
		this.getTableViewer().addCheckStateListener(new TableCheckedListener());
		((TableViewer)this.getTableViewer()).getTable().addListener(SWT.Selection, new RevertCheckListener());
	}

	/**
	 * Inner class to handle the click onto an item. 
	 * A refactoring item will be marked as excluded when unchecked, unless the flag isRefactoringMandatory() is true.
	 * An unchecked entity pair is marked as excluded and an information message is shown.
	 */
	private class TableCheckedListener implements ICheckStateListener {
		public void checkStateChanged(CheckStateChangedEvent event) {
			Object element = event.getElement();
			
			if (element instanceof RefactoringItem) {
				RefactoringItem item = (RefactoringItem) element;
				if (! event.getChecked()) {
					// Mandatory items are never excluded; unchecking them only changes the
					// checkbox, which RevertCheckListener sets back.
					if (! item.isRefactoringMandatory()) {
						item.setExcluded(true);
					}
				}
				else {					
					item.setExcluded( false);
				}				
			}
			else if (element instanceof ServicesDC.EntityPair) {
				ServicesDC.EntityPair entityPair = (ServicesDC.EntityPair) element;
				
				if (! event.getChecked()) {
					entityPair.setExcluded(true);
					setErrorMessage(null);
					setPageComplete(true);
					
				    // Excluding an entity pair clears errors and marks every page of the wizard
				    // complete, not just this one.
				    IWizardPage[] theWizardPages = ((RenameWizard)getWizard()).getPages();
				    for (int i = 0; i < theWizardPages.length; i++) {
				    	((WizardPage)theWizardPages[i]).setErrorMessage(null);
				    	((WizardPage)theWizardPages[i]).setMessage(null);
				    	((WizardPage)theWizardPages[i]).setPageComplete(true);
				    }										
										
					DevelopmentObject theDO = mRenameWizardData.getObjectToRefactor();
					String theMsg = theDO.getDevelopmentObjectEnum().toString() ;
					setMessage(mCPool.getText( 
					317, theMsg ), INFORMATION);
				}
				else {
					entityPair.setExcluded(false);

					// The information message stays while any entity pair in the additional
					// preview items is still excluded; it is cleared only when none is.
					Object[] theAdditionalPreviewItems = ((RenameWizard)getWizard()).getAdditionalPreviewItems();
					boolean isEntityExcludedAvailable = false;
					 
					for (int j = 0; j < theAdditionalPreviewItems.length; j++) {
					    if (theAdditionalPreviewItems[j] instanceof ServicesDC.EntityPair) {
					    	// This reuses the entityPair variable; the pair checked by the user
					    	// has already been updated above.
					    	entityPair = (ServicesDC.EntityPair) theAdditionalPreviewItems[j];
					        if (entityPair.isExcluded()) {
					        	isEntityExcludedAvailable = true;
					        	break;
					        }
						}										
					}
					if (!isEntityExcludedAvailable) {
						RenameWizardPagePreview.this.setMessage(null);
					}
				}
			}			
		}
	}

	/**
	 *	inner class that keeps mandatory refactoring items checked when their checkbox is toggled
	 */
	private class RevertCheckListener implements Listener {		
		public void handleEvent(Event event) {
		    // Only checkbox toggles are handled; plain row selections also arrive as SWT.Selection
		    // with a different detail.
		    if(  event.detail == SWT.CHECK ) {
		        if( event.item instanceof TableItem ) {
		        	TableItem item = (TableItem)event.item;
		            Object data = (item).getData();
		            if( data instanceof RefactoringItem ) {
		                RefactoringItem dcData = (RefactoringItem)data;
		                if(  dcData.isRefactoringMandatory() ) {
		                    item.setChecked( true );
		                }
		            }
		        }
		    }
		}
	}

	
	/**
	 * When the page becomes visible, the refactoring is prepared and its result is shown in the table.
	 */
	public void setVisible(boolean visible) {
		// Errors thrown while preparing the preview are caught and reported below, so the wizard
		// keeps running.
		super.setVisible(visible);	
		
		try {
			if (visible) {
				this.setPageComplete(true);
				this.setErrorMessage(null);
				this.setMessage(null);			
				
				// The flag is set before preparation runs, so the preparation can see that the
				// preview page was reached.
				this.mRenameWizardData.setPreviewPageActivated( true);
				IStatus status = ((RenameWizard)this.getWizard()).doRefactorPreparationWithProgres();
																
				CheckboxTableViewer listTable = this.getTableViewer();
				
				// put the refactoring result ( list of DC entities) into the TableViewer
				RefactoringRequest request = this.mRenameWizardData.getRefactoringRequest();
				// The table input holds only the affected items; additional preview items are
				// appended afterwards and are not part of the input array.
				RefactoringItem[] allItems = request.getAffectedMDOs();
				((StructuredViewer)listTable).setInput(allItems);
				
				Object[] additionalObjects = ((RenameWizard)this.getWizard()).getAdditionalPreviewItems();
			    ((TableViewer)listTable).add(additionalObjects);

				
				// select all
				listTable.setAllChecked(true);
				// After checking everything, mandatory items are also greyed to show they cannot
				// be deselected.
				for (int i = 0; i < allItems.length; i++) { 	
					listTable.setChecked(allItems[i], true);
					if (allItems[i].isRefactoringMandatory()) {
						listTable.setGrayed(allItems[i], true);					
					}
				}
				
				// An error status blocks finishing, but the table is still filled so the user can
				// see the affected items.
				if ( status.getSeverity() == IStatus.ERROR ) {
				    this.setErrorMessage( this.AN_ERROR_OCCURRED + status.getMessage() );
				    this.setPageComplete( false );
				}
				
			}
			else {
				// Leaving the page resets completeness so an earlier error does not block the
				// other pages.
				this.setPageComplete(true);
				this.setErrorMessage(null);
			}
		}
		catch (Throwable e) {
			
			ServiceCorePlugin.internalError( this.getClass(), "setVisible", "Exception occured", e, false);
		}
	}

	/**
	 * overriden to return the content provider of the wizard
	 */
	public IStructuredContentProvider getContentProvider() {
		// The provider is taken from the wizard, so getWizard() must already be set when the
		// viewer asks for it.
		return ((RenameWizard)this.getWizard()).getContentProvider();					
	}
}
