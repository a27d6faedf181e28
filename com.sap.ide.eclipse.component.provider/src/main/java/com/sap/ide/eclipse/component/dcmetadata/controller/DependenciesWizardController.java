/*
 * Drives a wizard page that creates or edits one component dependency, or a batch of them, for a
 * development component model. The constructor builds a working Dependency. In edit mode it is a
 * copy of an existing entry; otherwise it starts from defaults. The view reads that working
 * Dependency through adapters registered per control key, and user input comes back through the
 * handle methods. Each handler mutates the working state, calls refresh() to recompute message,
 * icon and the finish flag, then asks the view to redraw. performFinish() writes the result back
 * to the model: it edits in place in edit mode, otherwise it adds every dependency in the
 * selection list.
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
import com.sap.ide.eclipse.component.dcmetadata.model.DCModel;
import com.sap.ide.eclipse.component.dcmetadata.model.IDCModel;
import com.sap.ide.eclipse.component.provider.ComponentProviderPlugin;
import com.sap.tc.complib.ComponentFactory;
import com.sap.tc.complib.DCReference;
import com.sap.tc.complib.Dependency;
import com.sap.tc.complib.validate.ValidationException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Shell;

public class DependenciesWizardController implements IWizardController {

    /**
     * Key of the dependencies wizard; it appears alongside the page key and the control keys in
     * the subscribed ID list.
     */
    public final static int WIZARD_DEPENDENCIES                            = 6000;

    public final static int WIZARD_PAGE_EDIT_DEPENDENCY                    = 6001;

    /**
     * Control keys 1 to 10 identify the page's text fields, check buttons and runtime qualifier
     * combo; the adapters map and every switch in the handlers are keyed by these values.
     */
    public final static int DEPENDENCIES_INPUTHELP_MANDATORY_COMPONENTREF_NAME_TEXT_KEY     = 1;
    public final static int DEPENDENCIES_INPUTHELP_MANDATORY_COMPONENTREF_VENDOR_TEXT_KEY   = 2;
    
    public final static int DEPENDENCIES_INPUTHELP_OPTIONAL_COMPONENTREF_SCALIAS_TEXT_KEY   = 3;
    public final static int DEPENDENCIES_INPUTHELP_OPTIONAL_PUBLICPARTREF_TEXT_KEY          = 4;
    public final static int DEPENDENCIES_INPUTHELP_OPTIONAL_FORCHILDREN_BUTTON_KEY          = 5;
    public final static int DEPENDENCIES_INPUTHELP_OPTIONAL_ATDESIGNTIME_BUTTON_KEY         = 6;
    public final static int DEPENDENCIES_INPUTHELP_OPTIONAL_ATBUILDTIME_BUTTON_KEY          = 7;
    public final static int DEPENDENCIES_INPUTHELP_OPTIONAL_ATRUNTIME_BUTTON_KEY            = 8;
    public final static int DEPENDENCIES_INPUTHELP_OPTIONAL_ATRUNTIME_QUALIFIER_COMBO_KEY   = 9;
    public final static int DEPENDENCIES_INPUTHELP_OPTIONAL_ATDEPLOYTIME_BUTTON_KEY         = 10;
    

    /**
     * Returned as-is by getSuscribedContollIDs, so it lists the twelve keys this controller
     * answers for: both wizard keys plus all ten control keys.
     */
    private static int [] theControllIDs = { WIZARD_DEPENDENCIES, 
                                             WIZARD_PAGE_EDIT_DEPENDENCY,
    		                                 DEPENDENCIES_INPUTHELP_MANDATORY_COMPONENTREF_NAME_TEXT_KEY, 
    		                                 DEPENDENCIES_INPUTHELP_MANDATORY_COMPONENTREF_VENDOR_TEXT_KEY,
    		                                 

    		                                 DEPENDENCIES_INPUTHELP_OPTIONAL_COMPONENTREF_SCALIAS_TEXT_KEY,
    		                                 DEPENDENCIES_INPUTHELP_OPTIONAL_PUBLICPARTREF_TEXT_KEY,
                                             DEPENDENCIES_INPUTHELP_OPTIONAL_FORCHILDREN_BUTTON_KEY,
                                             DEPENDENCIES_INPUTHELP_OPTIONAL_ATDESIGNTIME_BUTTON_KEY,
                                             DEPENDENCIES_INPUTHELP_OPTIONAL_ATBUILDTIME_BUTTON_KEY,
                                             DEPENDENCIES_INPUTHELP_OPTIONAL_ATRUNTIME_BUTTON_KEY,
                                             DEPENDENCIES_INPUTHELP_OPTIONAL_ATRUNTIME_QUALIFIER_COMBO_KEY,
                                             DEPENDENCIES_INPUTHELP_OPTIONAL_ATDEPLOYTIME_BUTTON_KEY,

                                         };  

    private MessageUtil theMessageUtil;
    
    /**
     * The model is held twice: as the interface and, in dcModel, as the concrete DCModel cast in
     * the constructor. The cast throws ClassCastException for any other IDCModel implementation.
     */
    private IDCModel theModel;
    
    private DCModel dcModel;
    
    private boolean isEdit;
    
    /**
     * Index of the dependency being edited; it is read by the constructor and performFinish only
     * in edit mode.
     */
    private int theCurrent;
    
    private IView theView;

    /**
     * Makes the first canFinish call answer false; every later call returns the canFinish flag.
     */
    private int canFinishCounter = 0;

    
    /**
     * Working dependency shown by all adapters; setMultiSelection may replace it with the first
     * selected entry.
     */
    private Dependency theDependency;
    
    /**
     * Set only by refresh(), so it stays false until the first handler or setMultiSelection call
     * runs validation.
     */
    private boolean canFinish = false;
    
    private String theMessage;
    
    private int theIcon;

    /**
     * Boxed control key to adapter instance. One map serves text, button and combo lookups, so the
     * type returned depends on which key was registered.
     */
    private HashMap theModelAdapters = new HashMap();
    
    /**
     * Dependencies that button and combo changes are applied to and that performFinish adds in
     * create mode; it always starts with the working dependency.
     */
    private List theMultiSelection = new ArrayList();
    
    
    public DependenciesWizardController( IDCModel aDCModel,
                                        boolean triggeredByEdit,
                                        int aCurrent, 
                                        IView aView,
                                        MessageUtil aUtil ) {
        this.theModel = aDCModel;
        this.dcModel = (DCModel) this.theModel;
        this.theMessageUtil = aUtil;
        this.theView = aView;
        this.theCurrent = aCurrent;
        this.isEdit = triggeredByEdit;
        // In edit mode the existing entry is copied field by field into a fresh Dependency and
        // DCReference. The wizard therefore changes nothing in the model until performFinish calls
        // editDependency.
        if (this.isEdit) {
        	Dependency aDependency = this.theModel.getDependency(this.theCurrent);
            this.theDependency = ComponentFactory.createDependency();
            DCReference aDCRef = new DCReference();
            aDCRef.setName(aDependency.getComponent().getName());
            aDCRef.setVendor(aDependency.getComponent().getVendor());
            aDCRef.setSCAlias(aDependency.getComponent().getSCAlias());
            this.theDependency.setComponent(aDCRef);
            this.theDependency.setAtBuildTime(aDependency.isAtBuildTime());
            this.theDependency.setAtDeployTime(aDependency.isAtDeployTime());
            this.theDependency.setAtDesignTime(aDependency.isAtDesignTime());
            // The two-argument form copies the runtime flag together with its qualifier.
            this.theDependency.setAtRunTime(aDependency.isAtRunTime(), aDependency.getRuntimeQualifier());
            this.theDependency.setForChildrenOnly(aDependency.isForChildrenOnly());
            this.theDependency.setPublicPart(aDependency.getPublicPart());
            this.theMultiSelection.add(this.theDependency);
        } else {
            // Create mode starts with empty name, vendor and alias, build time on and every other
            // phase off, with an empty runtime qualifier.
            this.theDependency = ComponentFactory.createDependency();
            DCReference aDCRef = new DCReference();
            aDCRef.setName("");
            aDCRef.setVendor("");
            aDCRef.setSCAlias("");
            this.theDependency.setComponent(aDCRef);
            this.theDependency.setAtBuildTime(true);
            this.theDependency.setAtDeployTime(false);
            this.theDependency.setAtDesignTime(false);
            this.theDependency.setAtRunTime(false, "");
            this.theMultiSelection.add( this.theDependency );
        }        

        // Icon 1 goes with the plain description message; refresh switches to 3 whenever it
        // reports a problem.
        this.theIcon = 1;

        theMessage = theMessage = getMessageUtil().getString("Dependencies.InputHelp.Description");
        
        // Adapters must be registered after theDependency is set, because their getters
        // dereference it on every call.
        initModelAdapters();

	}

    /**
     * Registers one adapter per control key except the two wizard keys. Each getter reads the
     * theDependency field when called rather than capturing a value, so after setMultiSelection
     * swaps the field the view shows the new first entry.
     */
    private void initModelAdapters() {
       
        theModelAdapters.put( new Integer( DEPENDENCIES_INPUTHELP_MANDATORY_COMPONENTREF_NAME_TEXT_KEY ), 
                new ITextViewModelAdapter(  ) {
                    public String getData() {
                        return theDependency.getComponent().getName();
                    }
                      
                  }
            );
       
        theModelAdapters.put( new Integer( DEPENDENCIES_INPUTHELP_MANDATORY_COMPONENTREF_VENDOR_TEXT_KEY ), 
                new ITextViewModelAdapter(  ) {
                    public String getData() {
                        return theDependency.getComponent().getVendor();
                    }
                      
                  }
            );
       
        theModelAdapters.put( new Integer( DEPENDENCIES_INPUTHELP_OPTIONAL_COMPONENTREF_SCALIAS_TEXT_KEY ), 
                new ITextViewModelAdapter(  ) {
                    public String getData() {
                        return theDependency.getComponent().getSCAlias();
                    }
                      
                  }
            );

       
        theModelAdapters.put( new Integer( DEPENDENCIES_INPUTHELP_OPTIONAL_PUBLICPARTREF_TEXT_KEY ), 
                new ITextViewModelAdapter(  ) {
                    public String getData() {
                        return theDependency.getPublicPart();
                    }
                      
                  }
            );

       
        // Every check button adapter reports itself visible and mirrors one boolean of the working
        // dependency.
        theModelAdapters.put( new Integer( DEPENDENCIES_INPUTHELP_OPTIONAL_FORCHILDREN_BUTTON_KEY ), 
        		new IButtonViewModelAdapter(  ) {
                    public boolean getSelection() {
                        return theDependency.isForChildrenOnly();
                    }

                    public boolean isVisible() {
                        return true;
                    }
                  }
            );
        
        
        theModelAdapters.put( new Integer( DEPENDENCIES_INPUTHELP_OPTIONAL_ATDESIGNTIME_BUTTON_KEY ), 
        		new IButtonViewModelAdapter(  ) {
                    public boolean getSelection() {
                        return theDependency.isAtDesignTime();
                    }

                    public boolean isVisible() {
                        return true;
                    }
                  }
            );
        
        theModelAdapters.put( new Integer( DEPENDENCIES_INPUTHELP_OPTIONAL_ATBUILDTIME_BUTTON_KEY ), 
        		new IButtonViewModelAdapter(  ) {
                    public boolean getSelection() {
                        return theDependency.isAtBuildTime();
                    }

                    public boolean isVisible() {
                        return true;
                    }
                  }
            );

        theModelAdapters.put( new Integer( DEPENDENCIES_INPUTHELP_OPTIONAL_ATDEPLOYTIME_BUTTON_KEY ), 
        		new IButtonViewModelAdapter(  ) {
                    public boolean getSelection() {
                        return theDependency.isAtDeployTime();
                    }

                    public boolean isVisible() {
                        return true;
                    }
                  }
            );
        
        theModelAdapters.put( new Integer( DEPENDENCIES_INPUTHELP_OPTIONAL_ATRUNTIME_BUTTON_KEY ), 
        		new IButtonViewModelAdapter(  ) {
                    public boolean getSelection() {
                        return theDependency.isAtRunTime();
                    }

                    public boolean isVisible() {
                        return true;
                    }
                  }
            );
        
        // The qualifier combo shows the working dependency's runtime qualifier as its text;
        // getItems supplies no item list.
        theModelAdapters.put( new Integer( DEPENDENCIES_INPUTHELP_OPTIONAL_ATRUNTIME_QUALIFIER_COMBO_KEY ), 
                new IComboViewModelAdapter(  ) {
            		public String getText() {
            			return theDependency.getRuntimeQualifier();
            		}

            		public String[] getItems() {
            			return null;
            		}
                }
            );
            
        
    }
    
    


    /* (non-Javadoc)
     * @see com.sap.ide.eclipse.component.dcmdcommons.controller.IWizardController#getSuscribedContollIDs()
     */
    public int[] getSuscribedContollIDs() {
        // The shared array itself is returned, not a copy.
        return theControllIDs;
    }


    /* (non-Javadoc)
     * @see com.sap.ide.eclipse.component.dcmdcommons.controller.IWizardController#getListViewModelAdapter(int)
     */
    public IListViewModelAdapter getListViewModelAdapter(int pViewKey) {
        return null;
    }


    /* (non-Javadoc)
     * @see com.sap.ide.eclipse.component.dcmdcommons.controller.IWizardController#getTreeViewModelAdapter(int)
     */
    public ITreeModelAdapter getTreeViewModelAdapter(int pViewKey) {
        return null;
    }


    /* (non-Javadoc)
     * @see com.sap.ide.eclipse.component.dcmdcommons.controller.IWizardController#getTableViewModelAdapter(int)
     */
    public ITableModelAdapter getTableViewModelAdapter(int pViewKey) {
        return null;
    }


    /* (non-Javadoc)
     * @see com.sap.ide.eclipse.component.dcmdcommons.controller.IWizardController#getComboViewModelAdapter(int)
     */
    public IComboViewModelAdapter getComboViewModelAdapter(int pViewKey) {
        // The three typed getters all look into the same map. An unregistered key yields null, and
        // a key registered with another adapter type throws ClassCastException on the cast.
        return (IComboViewModelAdapter) this.theModelAdapters.get(new Integer(pViewKey));
    }


    /* (non-Javadoc)
     * @see com.sap.ide.eclipse.component.dcmdcommons.controller.IWizardController#getButtonViewModelAdapter(int)
     */
    public IButtonViewModelAdapter getButtonViewModelAdapter(int pViewKey) {
        return (IButtonViewModelAdapter) this.theModelAdapters.get(new Integer(pViewKey));
    }


    /* (non-Javadoc)
     * @see com.sap.ide.eclipse.component.dcmdcommons.controller.IWizardController#getTextViewModelAdapter(int)
     */
    public ITextViewModelAdapter getTextViewModelAdapter(int pViewKey) {
        return (ITextViewModelAdapter) this.theModelAdapters.get(new Integer(pViewKey));
    }


    /* (non-Javadoc)
     * @see com.sap.ide.eclipse.component.dcmdcommons.controller.IWizardController#isEnabled(int)
     */
    public boolean isEnabled(int pViewKey) {
        // Text fields stay enabled in every case. The check buttons and the qualifier combo are
        // disabled when the DC definition file is read-only, because viewIsAButton also matches
        // the combo key.
        boolean result = true;
        if (viewIsAButton(pViewKey) || viewIsACombo(pViewKey) ) {
            if (this.theModel.getDCdefFile().isReadOnly()) {
                result = false;
            }
        }
        
        return result;
    }

    /**
     * True for the five check button keys and also for the runtime qualifier combo key.
     */
    private boolean viewIsAButton(int pViewKey) {
        boolean result = false;
        if (pViewKey == DEPENDENCIES_INPUTHELP_OPTIONAL_FORCHILDREN_BUTTON_KEY   ||
            pViewKey == DEPENDENCIES_INPUTHELP_OPTIONAL_ATDESIGNTIME_BUTTON_KEY  ||
            pViewKey == DEPENDENCIES_INPUTHELP_OPTIONAL_ATBUILDTIME_BUTTON_KEY   ||
            pViewKey == DEPENDENCIES_INPUTHELP_OPTIONAL_ATRUNTIME_BUTTON_KEY     ||
            pViewKey == DEPENDENCIES_INPUTHELP_OPTIONAL_ATRUNTIME_QUALIFIER_COMBO_KEY  ||
            pViewKey == DEPENDENCIES_INPUTHELP_OPTIONAL_ATDEPLOYTIME_BUTTON_KEY  

            )
            result = true;
        return result;
    }
    
    private boolean viewIsACombo(int pViewKey) {
        return false;
     }
    

    /* (non-Javadoc)
     * @see com.sap.ide.eclipse.component.dcmdcommons.controller.IWizardController#isEditable(int)
     */
    public boolean isEditable(int pViewKey) {
        // Reports false for every key.
        return false;
    }


    /* (non-Javadoc)
     * @see com.sap.ide.eclipse.component.dcmdcommons.controller.IWizardController#getMessageUtil()
     */
    public MessageUtil getMessageUtil() {
        return theMessageUtil;
    }


    /* (non-Javadoc)
     * @see com.sap.ide.eclipse.component.dcmdcommons.controller.IWizardController#refresh()
     */
    public void refresh() {
        // Validation runs on the working dependency only; the other entries of a multi-selection
        // are checked below only for duplicates and whether they are allowed. A
        // ValidationException supplies the message shown and ends refresh with finishing blocked.
        try {
        	theDependency.validate();
            theMessage = getMessageUtil().getString("Dependencies.InputHelp.Description");
            theIcon = 1;
            canFinish = true;
        } catch (ValidationException ve) {
            theMessage = ve.getMessage();
            theIcon = 3;
            canFinish = false;
        	return;
        }
        
        // In edit mode the duplicate and allowed checks against the model are skipped, so
        // validation alone decides canFinish.
        if (this.isEdit) {	
        	return;
        }
        
        // The first selected entry that the model already contains or that isDependencyAllowed
        // rejects stops the loop. Its warning becomes the message with icon 3. For example, with
        // three entries where the second is a duplicate, the third is never checked.
        Iterator iter = this.theMultiSelection.iterator();
        while (iter.hasNext()) {
        	Dependency aDep = (Dependency) iter.next();
        	int aIndex = this.theModel.contains(aDep);
        	if (aIndex!=-1) {
        		theMessage = getMessageUtil().getString("Warning.Dependencies.Dublicated");
        		theIcon = 3;
        		canFinish = false;
        		return;
        	}
        	ActionStatus status = this.dcModel.isDependencyAllowed(aDep);
        	if (status.getStatus() == false) {
        		theMessage = status.getMessage();
        		theIcon = 3;
        		canFinish = false;
        		return;
        	}
        }
        // Reached only when every entry passed. It repeats the success state set after validation,
        // so the result does not depend on where the loop ended.
        theMessage = getMessageUtil().getString("Dependencies.InputHelp.Description");
        theIcon = 1;
        canFinish = true;
        return;
    }


    /* (non-Javadoc)
     * @see com.sap.ide.eclipse.component.dcmdcommons.controller.IWizardController#canFinish()
     */
    public boolean canFinish() {
        // The counter is shared by canFinish, isPageComplete and canFlipToNextPage. Whichever of
        // them the wizard calls first gets false, and every later call returns the flag computed
        // by refresh.
        if (this.canFinishCounter <= 0) {
            this.canFinishCounter++;
            return false;
        } 
        return this.canFinish;
    }


    /* (non-Javadoc)
     * @see com.sap.ide.eclipse.component.dcmdcommons.controller.IWizardController#isPageComplete(int)
     */
    public boolean isPageComplete(int pKey) {
        return this.canFinish();
    }


    /* (non-Javadoc)
     * @see com.sap.ide.eclipse.component.dcmdcommons.controller.IWizardController#canFlipToNextPage(int)
     */
    public boolean canFlipToNextPage(int pKey) {
        return this.canFinish();
    }


    /* (non-Javadoc)
     * @see com.sap.ide.eclipse.component.dcmdcommons.controller.IWizardController#getNextPage(int)
     */
    public ComponentWizardPage getNextPage(int pKey) {
        // No following page is offered, so the wizard stays on this single page.
        return null;
    }


    /* (non-Javadoc)
     * @see com.sap.ide.eclipse.component.dcmdcommons.controller.IWizardController#getCurrentMessage(int)
     */
    public String getCurrentMessage(int pKey) {
        // Message and icon come from the last refresh, or from the constructor before any refresh;
        // pKey does not affect the result.
        return theMessage;
    }


    /* (non-Javadoc)
     * @see com.sap.ide.eclipse.component.dcmdcommons.controller.IWizardController#getCurrentIcon(int)
     */
    public int getCurrentIcon(int pKey) {
        return theIcon;
    }


    /* (non-Javadoc)
     * @see com.sap.ide.eclipse.component.dcmdcommons.controller.IWizardController#performFinish()
     */
    public boolean performFinish() {
        // Edit mode replaces the entry at theCurrent with the working copy. Create mode adds the
        // whole selection list as one array, so a batch from setMultiSelection is submitted in a
        // single call.
        ActionStatus result = ActionStatus.OKAY;
        if (this.isEdit) {
            result = this.theModel.editDependency( theCurrent, theDependency );
        } else {
            result = this.dcModel.addDependencies( (Dependency[]) this.theMultiSelection.toArray(new Dependency[ this.theMultiSelection.size() ]) );
        }
        
        // On failure an error dialog is opened on the plugin's shell, and the false status is
        // still returned so the wizard stays open.
        if (result.getStatus() == false) {
            Shell theShell = ComponentProviderPlugin.getPlugin().getMyShell();
            MessageDialog.openError(theShell,
                       theMessageUtil.getString("Development.Component.Editor"),
                       theMessageUtil.getString("Warning.Could.Not.Create.Dependency") );
            
        }
        return result.getStatus();
    }


    /* (non-Javadoc)
     * @see com.sap.ide.eclipse.component.dcmdcommons.controller.IWizardController#performCancel()
     */
    public boolean performCancel() {
        // Cancelling needs no cleanup, because nothing reaches the model before performFinish.
        return true;
    }


    /* (non-Javadoc)
     * @see com.sap.ide.eclipse.component.dcmdcommons.controller.IWizardController#handleTableViewSelectionChanged(org.eclipse.jface.viewers.SelectionChangedEvent, int)
     */
    public void handleTableViewSelectionChanged(
            SelectionChangedEvent selectionModelEvent, int pKey) {
    }


    /* (non-Javadoc)
     * @see com.sap.ide.eclipse.component.dcmdcommons.controller.IWizardController#handleTreeViewSelectionChange(org.eclipse.jface.viewers.SelectionChangedEvent, int)
     */
    public void handleTreeViewSelectionChange(SelectionChangedEvent pSelectionChangedEvent, int pKey) {
    }


    /* (non-Javadoc)
     * @see com.sap.ide.eclipse.component.dcmdcommons.controller.IWizardController#handleTreeViewCheckChange(org.eclipse.jface.viewers.CheckStateChangedEvent, int)
     */
    public void handleTreeViewCheckChange(CheckStateChangedEvent pCheckChangedEvent, int pKey) {
    }


    /* (non-Javadoc)
     * @see com.sap.ide.eclipse.component.dcmdcommons.controller.IWizardController#handleTextViewChange(java.lang.String, int)
     */
    public void handleTextViewChange(String text, int pKey) {

        // Text fields write only to the working dependency, unlike the buttons and the combo,
        // which update every selected entry.
        switch(pKey) {
            case DEPENDENCIES_INPUTHELP_MANDATORY_COMPONENTREF_NAME_TEXT_KEY:
                this.theDependency.getComponent().setName(text);
                break;
            case DEPENDENCIES_INPUTHELP_MANDATORY_COMPONENTREF_VENDOR_TEXT_KEY:
                this.theDependency.getComponent().setVendor(text);
                break;
            case DEPENDENCIES_INPUTHELP_OPTIONAL_COMPONENTREF_SCALIAS_TEXT_KEY:
                this.theDependency.getComponent().setSCAlias(text);
                break;
            case DEPENDENCIES_INPUTHELP_OPTIONAL_PUBLICPARTREF_TEXT_KEY:
                // A null or blank public part text stores null. The intern calls let == compare
                // the trimmed text with the empty string by content, so "  " also clears the
                // public part.
                this.theDependency.setPublicPart(text==null || text.trim().intern()=="".intern() ? null : text);
                break;

            default:
        }
        // refresh must run before updateView, so the view reads the new message, icon and finish
        // state when it redraws.
        refresh();
        this.theView.updateView();
    }

    /* (non-Javadoc)
     * @see com.sap.ide.eclipse.component.dcmdcommons.controller.IWizardController#handleComboViewChange(java.lang.String, int)
     */
    public void handleComboViewChange(String text, int pKey) {

        // A qualifier change goes to every selected entry; any other key changes nothing but still
        // triggers refresh and a redraw.
        switch(pKey) {
            case DEPENDENCIES_INPUTHELP_OPTIONAL_ATRUNTIME_QUALIFIER_COMBO_KEY:
            	
            	Iterator iter = this.theMultiSelection.iterator();
            	while (iter.hasNext()) {
            		Dependency aDep = (Dependency) iter.next();
            		aDep.setRuntimeQualifier(text);
            	}
                break;

            default:
        }
        refresh();
        this.theView.updateView();
    }


    
    /* (non-Javadoc)
     * @see com.sap.ide.eclipse.component.dcmdcommons.controller.IWizardController#handleListSelection(org.eclipse.swt.events.SelectionEvent, int)
     */
    public void handleListSelection(SelectionEvent aListSelection, int pKey) {
    }


    /* (non-Javadoc)
     * @see com.sap.ide.eclipse.component.dcmdcommons.controller.IWizardController#handleButtonViewPressed(boolean, int)
     */
    public void handleButtonViewPressed(boolean flag, int pKey) {

        // Each check button sets its flag on every selected entry, so one click updates a whole
        // batch at once. The iterator declared in the first case is reused by the later cases
        // because the switch body is a single scope.
        switch(pKey) {
	        case DEPENDENCIES_INPUTHELP_OPTIONAL_FORCHILDREN_BUTTON_KEY:
            	Iterator iter = this.theMultiSelection.iterator();
            	while (iter.hasNext()) {
            		Dependency aDep = (Dependency) iter.next();
            		aDep.setForChildrenOnly(flag);
            	}
	            break;
            case DEPENDENCIES_INPUTHELP_OPTIONAL_ATDESIGNTIME_BUTTON_KEY:
            	 iter = this.theMultiSelection.iterator();
	             while (iter.hasNext()) {
            		Dependency aDep = (Dependency) iter.next();
            		aDep.setAtDesignTime(flag);
	             }
	            break;
            case DEPENDENCIES_INPUTHELP_OPTIONAL_ATBUILDTIME_BUTTON_KEY:
            	 iter = this.theMultiSelection.iterator();
	             while (iter.hasNext()) {
            		Dependency aDep = (Dependency) iter.next();
            		aDep.setAtBuildTime(flag);
	             }
	            break;
            case DEPENDENCIES_INPUTHELP_OPTIONAL_ATRUNTIME_BUTTON_KEY:
            	 iter = this.theMultiSelection.iterator();
	             while (iter.hasNext()) {
            		Dependency aDep = (Dependency) iter.next();
            		// The one-argument setter is used here, so the qualifier set through the combo
            		// is not passed along.
            		aDep.setAtRunTime(flag);
	             }
	             break;
            case DEPENDENCIES_INPUTHELP_OPTIONAL_ATDEPLOYTIME_BUTTON_KEY:
            	 iter = this.theMultiSelection.iterator();
	             while (iter.hasNext()) {
            		Dependency aDep = (Dependency) iter.next();
            		aDep.setAtDeployTime(flag);
	             }
	            break;
            default:
        }
        refresh();
        this.theView.updateView();
    }


    /* (non-Javadoc)
     * @see com.sap.ide.eclipse.component.dcmdcommons.controller.IWizardController#handleWizardClosed(int)
     */
    public void handleWizardClosed(int pKey) {
    }

    /* (non-Javadoc)
     * @see com.sap.ide.eclipse.component.dcmdcommons.controller.IWizardController#handleWizardCanceled(int)
     */
    public void handleWizardCanceled(int pKey) {
    }
    
    
	/**
	 * Replaces the selection with rows of strings, each row becoming a new dependency. A null
	 * argument resets the selection to just the working dependency and returns without refresh or
	 * redraw.
	 */
	public void setMultiSelection(String[][] allDeps) {
		if (allDeps==null) {
			this.theMultiSelection.clear();
			theMultiSelection.add(this.theDependency);
			return;
		} 
		
		this.theMultiSelection.clear();
		// Every new entry copies its phase flags from the working dependency as it is at this
		// moment. Changes made earlier through the buttons therefore carry over to the whole
		// batch.
		for (int i=0; i < allDeps.length; i++) {
			String[] aDepAsStrings = allDeps[i];
			Dependency aNewDep = createDependency(aDepAsStrings, this.theDependency);
			this.theMultiSelection.add(aNewDep);
		}
        // The first row becomes the working dependency shown by the adapters and validated by
        // refresh. For example, rows {"n1","v1",…} and {"n2","v2",…} leave name n1 and vendor v1
        // on screen. An empty array leaves the selection empty and the working dependency
        // unchanged.
        if (this.theMultiSelection.size() > 0) {
            this.theDependency = (Dependency) this.theMultiSelection.get(0);
        }
        refresh();
        this.theView.updateView();
	}

	/**
	 * Expects a row with at least four elements: name, vendor, SC alias and public part, in that
	 * order. A shorter row throws ArrayIndexOutOfBoundsException. The parameter shadows the field
	 * and serves only as the template for the flags and runtime qualifier.
	 */
	private Dependency createDependency(String[] depAsStrings, Dependency theDependency) {
        Dependency aDependency = ComponentFactory.createDependency();
        DCReference aDCRef = new DCReference();
        aDCRef.setName(depAsStrings[0]);
        aDCRef.setVendor(depAsStrings[1]);
        if (depAsStrings[2] != "") {
            aDCRef.setSCAlias(depAsStrings[2]);
        }
        aDependency.setComponent(aDCRef);
        aDependency.setAtBuildTime(theDependency.isAtBuildTime());
        aDependency.setAtDeployTime(theDependency.isAtDeployTime());
        aDependency.setAtDesignTime(theDependency.isAtDesignTime());
        // The runtime flag and qualifier are copied together, so each new entry keeps the
        // qualifier currently chosen in the combo.
        aDependency.setAtRunTime(theDependency.isAtRunTime(), theDependency.getRuntimeQualifier());
        aDependency.setForChildrenOnly(theDependency.isForChildrenOnly());
        if (depAsStrings[3] != "") {
            aDependency.setPublicPart(depAsStrings[3]);
        }
		return aDependency;
	}

	

	
}
