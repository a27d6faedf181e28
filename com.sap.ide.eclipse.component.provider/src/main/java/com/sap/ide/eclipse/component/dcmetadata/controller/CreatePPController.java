/*
 * Drives a wizard page that creates a public part definition file named "<name>.pp" inside a given
 * definition folder. The view reads values through adapters stored by control key, and those
 * adapters read the shared PPModel on each call. Text and radio button changes are written into
 * the model, then refresh() checks the target file and validates the model to set the message,
 * icon and finish flag, and only after that is the view asked to update. performFinish() creates
 * the folder if it is missing and writes the model; if writing fails it refreshes and deletes any
 * partly written file.
 */
package com.sap.ide.eclipse.component.dcmetadata.controller;

import com.sap.ide.eclipse.component.core.Util;
import com.sap.ide.eclipse.component.dcmdcommons.controller.IWizardController;
import com.sap.ide.eclipse.component.dcmdcommons.model.ActionStatus;
import com.sap.ide.eclipse.component.dcmdcommons.model.ModelChangeEvent;
import com.sap.ide.eclipse.component.dcmdcommons.resources.MessageUtil;
import com.sap.ide.eclipse.component.dcmdcommons.view.ComponentWizardPage;
import com.sap.ide.eclipse.component.dcmdcommons.view.IButtonViewModelAdapter;
import com.sap.ide.eclipse.component.dcmdcommons.view.IComboViewModelAdapter;
import com.sap.ide.eclipse.component.dcmdcommons.view.IListViewModelAdapter;
import com.sap.ide.eclipse.component.dcmdcommons.view.ITableModelAdapter;
import com.sap.ide.eclipse.component.dcmdcommons.view.ITextViewModelAdapter;
import com.sap.ide.eclipse.component.dcmdcommons.view.ITreeModelAdapter;
import com.sap.ide.eclipse.component.dcmdcommons.view.IView;
import com.sap.ide.eclipse.component.dcmetadata.model.PPModel;
import com.sap.ide.eclipse.component.provider.ComponentProviderPlugin;
import com.sap.tc.complib.PublicPart;
import com.sap.tc.complib.validate.ValidationException;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import java.util.HashMap;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Shell;

public class CreatePPController implements IWizardController {

	/**
	 * Identifiers for the wizard and its single page; they appear with the control keys in the
	 * subscribed ID list.
	 */
	public static final int CREATE_NEW_PP_WIZARD									= 1000;	
	public static final int CREATE_NEW_PP_WIZARD_PAGE							= 1001;
	
	/**
	 * Control keys for the page's widgets, used both as keys in theModelApapters and as switch
	 * cases in the change handlers and isEditable().
	 */
	public static final int NEW_PUBLIC_PART_WIZARD_NAME_TEXT_KEY 					= 1;
	public static final int NEW_PUBLIC_PART_WIZARD_SCHEMA_VERSION_COMBO_KEY			= 2;	
	public static final int NEW_PUBLIC_PART_WIZARD_FILE_NAME_TEXT_KEY					= 3;
	public static final int NEW_PUBLIC_PART_WIZARD_CAPTION_TEXT_KEY						= 4;
	public static final int NEW_PUBLIC_PART_WIZARD_DESCRIPTION_TEXT_KEY				= 5;
	public static final int NEW_PUBLIC_PART_WIZARD_PURPOSE_RADIO_BUTTON_COMPILATION_KEY				= 6;
	public static final int NEW_PUBLIC_PART_WIZARD_PURPOSE_RADIO_BUTTON_ASSEMBLY_KEY				= 7;
	public static final int NEW_PUBLIC_PART_WIZARD_PURPOSE_RADIO_BUTTON_INFRASTRUCTURE_KEY				= 8;	

	/**
	 * The array returned by getSuscribedContollIDs(), combining the wizard and page IDs with the
	 * widget keys.
	 */
	private static int[] theControllIDS = { CREATE_NEW_PP_WIZARD,
											CREATE_NEW_PP_WIZARD_PAGE,
											NEW_PUBLIC_PART_WIZARD_NAME_TEXT_KEY,
											NEW_PUBLIC_PART_WIZARD_FILE_NAME_TEXT_KEY,
											NEW_PUBLIC_PART_WIZARD_CAPTION_TEXT_KEY,
											NEW_PUBLIC_PART_WIZARD_DESCRIPTION_TEXT_KEY,
											NEW_PUBLIC_PART_WIZARD_PURPOSE_RADIO_BUTTON_COMPILATION_KEY,
											NEW_PUBLIC_PART_WIZARD_PURPOSE_RADIO_BUTTON_ASSEMBLY_KEY,
											NEW_PUBLIC_PART_WIZARD_PURPOSE_RADIO_BUTTON_INFRASTRUCTURE_KEY };
    private IView theView;
    
    private IFolder theDefFolder;
    private IFile   thePPFile;
    
    private PPModel thePPModel;
   
    private MessageUtil theMessageUtil = 
    	MessageUtil.getInstance("com.sap.ide.eclipse.component.dcmdcommons.resources.messages");
    
    /**
     * Message shown before the first refresh(); canFinish starts false, so Finish stays disabled
     * until some input has passed refresh().
     */
    private String theMessage = theMessageUtil.getString("NewPp.Information.Required");
    private int    theIcon    = IMessageProvider.INFORMATION;
    private boolean canFinish = false;
    private int canFinishCounter = 0;
    
    private TracerI theTracer = TracingManager.getTracer(this.getClass());
    
    /**
     * Maps a boxed control key to its adapter. The typed getters cast whatever is stored, so
     * asking for a key with the wrong getter, e.g. getTextViewModelAdapter(6), throws
     * ClassCastException, and an unregistered key yields null.
     */
    private HashMap theModelApapters = new HashMap();
    
    /**
     * 
     * @param aView
     *            The View for the wizard page
     */
    public CreatePPController (IView aView, PPModel aModel, IFolder aDefFolder)
    {
        super();
        
        theView = aView;
        theDefFolder = aDefFolder;
		thePPModel = aModel;
		
		// Adapters are anonymous inner classes that read thePPModel on each call, so they always
		// show the model's current values rather than a copy taken here.
		initModelAdapters();
    }
    
    /**
     * Registers one adapter per widget key; none of them caches a value, so calling updateView()
     * after a model change is enough to show the new state.
     */
    private void initModelAdapters() {
		
		theModelApapters.put(new Integer(NEW_PUBLIC_PART_WIZARD_NAME_TEXT_KEY), new ITextViewModelAdapter() {
			public String getData() {
				return thePPModel.getName();
			}
		});

		theModelApapters.put(new Integer(NEW_PUBLIC_PART_WIZARD_SCHEMA_VERSION_COMBO_KEY), new IComboViewModelAdapter() {
			public String getText() {
				return thePPModel.getSchemaVersion();
			}

			// No item list is supplied for the schema version combo; only its text comes from the
			// model.
			public String[] getItems() {
				return null;
			}
		});		
		
		theModelApapters.put(new Integer(NEW_PUBLIC_PART_WIZARD_PURPOSE_RADIO_BUTTON_COMPILATION_KEY), new IButtonViewModelAdapter() {
			public boolean getSelection() {
				// Both strings are interned, so == here compares content: a purpose of
				// "compilation" built at runtime still matches the interned enum text.
				return (thePPModel.getPurpose().intern() == PublicPart.Purpose.COMPILATION.toString().intern());
			}
			
			// Visible unless the component type's vendor is "sap.com" and its type is "Build
			// Infrastructure" or "Build Plugin". The infrastructure button uses the inverted test,
			// so one group of purpose buttons is visible for a given type and the other is hidden.
			public boolean isVisible() {
				String theTypeVendor = thePPModel.getDCModel().getComponentType().getVendor();
				String theType = thePPModel.getDCModel().getComponentType().getType();
				boolean isInfrastructure = false;
				if( theTypeVendor.equals("sap.com") && (theType.equals("Build Infrastructure") || theType.equals("Build Plugin"))) {
					isInfrastructure = true;
				}
				return !isInfrastructure;
			}					
		});		
		
		theModelApapters.put(new Integer(NEW_PUBLIC_PART_WIZARD_PURPOSE_RADIO_BUTTON_ASSEMBLY_KEY), new IButtonViewModelAdapter() {
			public boolean getSelection() {
				return (thePPModel.getPurpose().intern() == PublicPart.Purpose.ASSEMBLY.toString().intern());
			}
			
			public boolean isVisible() {
				String theTypeVendor = thePPModel.getDCModel().getComponentType().getVendor();
				String theType = thePPModel.getDCModel().getComponentType().getType();
				boolean isInfrastructure = false;
				if( theTypeVendor.equals("sap.com") && (theType.equals("Build Infrastructure") || theType.equals("Build Plugin"))) {
					isInfrastructure = true;
				}
				return !isInfrastructure;
			}					
		});	
		
		theModelApapters.put(new Integer(NEW_PUBLIC_PART_WIZARD_PURPOSE_RADIO_BUTTON_INFRASTRUCTURE_KEY), new IButtonViewModelAdapter() {
			public boolean getSelection() {
				return (thePPModel.getPurpose().intern() == PublicPart.Purpose.INFRASTRUCTURE.toString().intern());
			}			
			
			public boolean isVisible() {
				String theTypeVendor = thePPModel.getDCModel().getComponentType().getVendor();
				String theType = thePPModel.getDCModel().getComponentType().getType();
				boolean isInfrastructure = false;
				if( theTypeVendor.equals("sap.com") && (theType.equals("Build Infrastructure") || theType.equals("Build Plugin"))) {
					isInfrastructure = true;
				}
				return isInfrastructure;
			}								
		});			
		
		theModelApapters.put(new Integer(NEW_PUBLIC_PART_WIZARD_DESCRIPTION_TEXT_KEY), new ITextViewModelAdapter() {
			public String getData() {
				return thePPModel.getDescription();
			}
		});
		
		theModelApapters.put(new Integer(NEW_PUBLIC_PART_WIZARD_CAPTION_TEXT_KEY), new ITextViewModelAdapter() {
			public String getData() {
				return thePPModel.getCaption();
			}
		});			
		
		theModelApapters.put(new Integer(NEW_PUBLIC_PART_WIZARD_FILE_NAME_TEXT_KEY), new ITextViewModelAdapter() {
			public String getData() {
				// File name is derived, e.g. name "api" gives "api.pp"; refresh() and
				// performFinish() build the same name, so all three agree.
				return thePPModel.getName() + ".pp";
			}
		});			
    }

	public MessageUtil getMessageUtil() {
		return theMessageUtil;
	}
    
    /*
     * (non-Javadoc)
     * 
     * @see
     * com.sap.ide.eclipse.component.dcmdcommons.controller.IWizardController#getCurrentIcon(int)
     */
    public int getCurrentIcon(int pKey)
    {
        // The key is ignored: every control gets the icon last set by refresh().
        return theIcon;
    }
    
    /*
     * (non-Javadoc) 
     * 
     * @see
     * com.sap.ide.eclipse.component.dcmdcommons.controller.IWizardController#getCurrentMessage(int)
     */
    public String getCurrentMessage(int pKey)
    {
        return theMessage;
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see
     * com.sap.ide.eclipse.component.dcmdcommons.controller.IWizardController#getSuscribedContollIDs()
     */
    public int[] getSuscribedContollIDs()
    {
        return theControllIDS;
    }
    
    public IListViewModelAdapter getListViewModelAdapter(int pViewKey)
    {
        return null;
    }
    
    public ITreeModelAdapter getTreeViewModelAdapter(int pViewKey)
    {
        return null;
    }
    
    public ITableModelAdapter getTableViewModelAdapter(int pViewKey)
    {
        return null;
    }
    
    public IComboViewModelAdapter getComboViewModelAdapter(int pViewKey)
    {
    	return null;        
    }
    
    public IButtonViewModelAdapter getButtonViewModelAdapter(int pViewKey)
    {
		// Looks up by boxed key; Integer equality is by value, so a fresh Integer finds the entry
		// registered in initModelAdapters().
		return (IButtonViewModelAdapter) theModelApapters.get(new Integer(pViewKey));            
    }
    
    public ITextViewModelAdapter getTextViewModelAdapter(int pViewKey)
    {
		return (ITextViewModelAdapter) theModelApapters.get(new Integer(pViewKey));
    }
    
    public boolean isEnabled(int pViewKey)
    {
        return true;
    }
    
    public boolean isEditable(int pViewKey)
    {
		// Only the file name field is read-only, because its text is always derived from the name.
		boolean result = true;
		switch (pViewKey) {
			case NEW_PUBLIC_PART_WIZARD_FILE_NAME_TEXT_KEY:
				result = false;
				break;
		}
		return result;
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see
     * com.sap.ide.eclipse.component.dcmdcommons.controller.IWizardController#canFinish()
     */
    public boolean canFinish() {
        return canFinish;
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see
     * com.sap.ide.eclipse.component.dcmdcommons.controller.IWizardController#isPageComplete(int)
     */
    public boolean isPageComplete(int pKey)
    {
        // Page completion and moving to the next page both follow the single flag set in
        // refresh().
        return canFinish();
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see
     * com.sap.ide.eclipse.component.dcmdcommons.controller.IWizardController#canFlipToNextPage(int)
     */
    public boolean canFlipToNextPage(int pKey)
    {
        return canFinish();
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see
     * com.sap.ide.eclipse.component.dcmdcommons.controller.IWizardController#getNextPage(int)
     */
    public ComponentWizardPage getNextPage(int pKey)
    {
        return null;
    }
    
    /**
     * Recomputes canFinish, theMessage and theIcon from the current model. The duplicate file
     * check comes first and returns early, so when "<name>.pp" already exists its error is shown
     * even if validation would also fail.
     */
    private void refresh()
    {
		IContainer theFolder = (IContainer)theDefFolder; 
		// findMember returns null when nothing is there; a member that exists in the workspace but
		// not on disk is also treated as free.
		IResource aResource = theFolder.findMember(thePPModel.getName() + ".pp");
		boolean exists = (aResource == null ? false : aResource.exists());
		if (exists) {
			canFinish = false;
			theMessage = theMessageUtil.getString("NewPp.Error.FileName");
			theIcon = IMessageProvider.ERROR;
			return;
		}

		try {
			thePPModel.validate();
			canFinish = true;
			theMessage = theMessageUtil.getString("NewPp.Information.CanFinish");
			theIcon = IMessageProvider.INFORMATION;
		} catch (ValidationException e) {
			canFinish = false;
			// The validator's own text becomes the page message, so the user sees which rule
			// failed.
			theMessage = e.getMessage();
			theIcon = IMessageProvider.ERROR;
		}
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.sap.ide.eclipse.component.dcmdcommons.controller.IWizardController#getMessage()
     */
    public String getMessage()
    {
        return theMessage;
    }
    
	public IFile getNewPPFile() {
		return thePPFile;
	}    
    
    public void handleModelChange(ModelChangeEvent aChangeEvent)
    {   
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see
     * com.sap.ide.eclipse.component.dcmdcommons.controller.IWizardController#performFinish()
     */
    public boolean performFinish()
    {
        boolean result = true;

		// 1. create pp file
		
		thePPFile = theDefFolder.getFile(thePPModel.getName() + ".pp");
		try {
			// The folder is created on demand with force and local set and no progress monitor;
			// the file cannot be written without it.
			if( !((IResource)theDefFolder).exists() ) {
				theDefFolder.create(true, true, null);
			} 
		} catch ( CoreException ce ) {            
            Util.logExceptionMessage( theTracer, 2, theMessageUtil.getString("Exception.Occured"), ce );					
			Shell aShell = ComponentProviderPlugin.getPlugin().getMyShell();
			String title = theMessageUtil.getString("Public.Part.Editor");
			String message = theMessageUtil.getString("Error.Could.Not.Create.PP.Folder");
			MessageDialog.openError(aShell, title, message);
			// Folder creation failed, so the wizard stays open with no file written and nothing to
			// roll back.
			return false;
		}		
		
		// 2. write pp model
		
		ActionStatus actionResult = thePPModel.writeModelTo(thePPFile);
		
		// On a write failure the user is told first, then any partly written file is cleaned up.
		if( !actionResult.getStatus() ) {
			result = false;
			Shell aShell = ComponentProviderPlugin.getPlugin().getMyShell();
			String title = theMessageUtil.getString("Public.Part.Editor");
			String message = theMessageUtil.getString("Error.Could.Not.Create.PublicPart");
			MessageDialog.openError(aShell, title, message);
			// if file has been created despite error then delete it in order to rollback
						
			try {
				
				// Refreshing the file first makes the workspace match the disk, so the exists()
				// check below also sees a file that writeModelTo left behind.
				IRunnableWithProgress aFileRefresh =
					new IRunnableWithProgress() {
						public void run(IProgressMonitor aMon) {
							try {
								thePPFile.refreshLocal(IResource.DEPTH_ZERO, aMon);
							} catch (Exception e) {
								Util.logExceptionMessage( theTracer, 2, theMessageUtil.getString("Exception.Occured"), e );								
							}
						}
					};
				ProgressMonitorDialog aDialog = 
					new ProgressMonitorDialog(aShell);
				// Runs on the UI thread (fork false) and cannot be cancelled, so the refresh is
				// finished before exists() is checked.
				aDialog.run(false, false, aFileRefresh);
				
			} catch( Exception ce ) {
				Util.logExceptionMessage( theTracer, 2, theMessageUtil.getString("Exception.Occured"), ce );						
			}
		
			// Only deletes when something was actually left behind; otherwise rollback is not
			// needed.
			if( ((IResource)thePPFile).exists() ) {
				try {
					
					IRunnableWithProgress aDelete =
						new IRunnableWithProgress() {
							public void run(IProgressMonitor aMon) {
								try {
									// Forced delete that keeps no local history, so the failed
									// file cannot be restored from history.
									thePPFile.delete(true, false, aMon);
								} catch (Exception e) {
									Util.logExceptionMessage( theTracer, 2, theMessageUtil.getString("Exception.Occured"), e );								}
							}
						};
					ProgressMonitorDialog aDialog = 
						new ProgressMonitorDialog(aShell);
					aDialog.run(false, false, aDelete);
			
				} catch( Exception ce ) {
					// Errors thrown inside the runnable are logged there; this catch handles the
					// dialog's own failures and also warns the user that the file could not be
					// removed.
					Util.logExceptionMessage( theTracer, 2, theMessageUtil.getString("Exception.Occured"), ce );	
					
					aShell = ComponentProviderPlugin.getPlugin().getMyShell();
					title = theMessageUtil.getString("Public.Part.Editor");
					message = theMessageUtil.getString("Error.Could.Not.Delete.PublicPart.File");
					MessageDialog.openError(aShell, title, message);					
				}
			}
		} else {
			result = true;
		}

        // False only when writing failed, even if the rollback succeeded, so the wizard stays open
        // for another attempt.
        return result;
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see
     * com.sap.ide.eclipse.component.dcmdcommons.controller.IWizardController#performCancel()
     */
    public boolean performCancel()
    {
    	// Cancel is always allowed; nothing is written before performFinish(), so there is nothing
    	// to undo.
    	return true;
    }
    

    public void handleTreeViewSelectionChange(SelectionChangedEvent pSelectionChangedEvent, int pKey)
    {
    }
    
    public void handleTreeViewCheckChange(CheckStateChangedEvent pCheckChangedEvent, int pKey)
    {
    }
    
    public void handleTableViewSelectionChanged(SelectionChangedEvent selectionModelEvent, int pKey)
    {
    }
    
    /**
     * Updates the model field for the edited widget, then refreshes the status and redraws. This
     * order matters: refresh() must see the new value before updateView() reads the message, icon
     * and adapters.
     */
    public void handleTextViewChange(String pTextString, int pKey)
    {
		switch (pKey) { 
		
			case NEW_PUBLIC_PART_WIZARD_NAME_TEXT_KEY:
				thePPModel.setName(pTextString, false);
				break;
				
			case NEW_PUBLIC_PART_WIZARD_DESCRIPTION_TEXT_KEY:
				thePPModel.setDescription(pTextString, false);				
				break;
				
			case NEW_PUBLIC_PART_WIZARD_CAPTION_TEXT_KEY:
				thePPModel.setCaption(pTextString, false);		
				break;
				
			// Other keys, such as the read-only file name, change nothing in the model but still
			// trigger refresh() and a redraw.
			default: 
				break;
		}		
		
        refresh();
        
        theView.updateView();        
    }
    
    public void handleComboViewChange(String pComboTextString, int pKey)
    {
    }
    
    public void handleListSelection(SelectionEvent aListSelection, int pKey)
    {
    }
    
    /**
     * Radio events come with a selection flag; only the event for the button being selected (flag
     * true) changes the purpose, and events for deselected buttons are ignored.
     */
    public void handleButtonViewPressed (boolean flag, int pKey) {

		switch (pKey) { 
			
			case NEW_PUBLIC_PART_WIZARD_PURPOSE_RADIO_BUTTON_COMPILATION_KEY:
			
				if( flag ) {
					thePPModel.setPurpose(PublicPart.Purpose.COMPILATION.toString());
				}
				break;
			
			case NEW_PUBLIC_PART_WIZARD_PURPOSE_RADIO_BUTTON_ASSEMBLY_KEY:
			
				if( flag ) {
					thePPModel.setPurpose(PublicPart.Purpose.ASSEMBLY.toString());
				}
				break;
				
			case NEW_PUBLIC_PART_WIZARD_PURPOSE_RADIO_BUTTON_INFRASTRUCTURE_KEY:
				
				if( flag ) {
					thePPModel.setPurpose(PublicPart.Purpose.INFRASTRUCTURE.toString());
				}
				break;
			
			default: 
				break;
		}         	
    
		// Purpose changes can affect validation, so the status is recomputed before the view
		// redraws.
		refresh();
        
		theView.updateView();      	
    }
    
    public void handleWizardClosed (int pPageID) {
    }
    
    public void handleWizardCanceled (int pPageID) {
    }

}
