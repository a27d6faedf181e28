/*
 * Drives a one-page wizard that edits a single entity reference: a component reference (name,
 * vendor, SC alias) plus public part, entity name, package name, type and subtype. The constructor
 * builds a working EntityReference, either a field-by-field copy of the model's entry at index
 * theCurrent or an empty one, and every view adapter reads live from that object. Each text or
 * combo change writes into the object, refresh asks the IPPModel whether it is allowed and stores
 * message, icon and finish flag, and then the view is told to update. performFinish hands the
 * object to the model, either as an edit of entry theCurrent or as a new entry.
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
import com.sap.ide.eclipse.component.dcmetadata.model.IPPModel;
import com.sap.ide.eclipse.component.provider.ComponentProviderPlugin;
import com.sap.tc.complib.DCReference;
import com.sap.tc.complib.EntityReference;

import java.util.HashMap;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Shell;

public class EntityReferencesWizardController implements IWizardController
{
  /**
   * Ids for the wizard, its page and the eight input controls; control ids 1 to 8 are the keys
   * used by theModelAdapters, isEnabled, isEditable and the two change handlers.
   */
  public static final int ENTITYREFERENCES_WIZARD                                 = 1000;
  public static final int ENTITYREFERENCES_WIZARD_PAGE                            = 1001;
  public static final int ENTITYREFERENCES_INPUTHELP_MANDATORY_COMPONENTREF_NAME_TEXT_KEY   = 1;
  public static final int ENTITYREFERENCES_INPUTHELP_MANDATORY_COMPONENTREF_VENDOR_TEXT_KEY  = 2;
  public static final int ENTITYREFERENCES_INPUTHELP_OPTIONAL_COMPONENTREF_SCALIAS_TEXT_KEY  = 3;
  public static final int ENTITYREFERENCES_INPUTHELP_MANDATORY_PUBLICPARTREF_TEXT_KEY        = 4;
  public static final int ENTITYREFERENCES_INPUTHELP_OPTIONAL_ENTITYNAME_TEXT_KEY         = 5;
  public static final int ENTITYREFERENCES_INPUTHELP_OPTIONAL_ENTITYPATH_TEXT_KEY         = 6;
  public static final int ENTITYREFERENCES_INPUTHELP_OPTIONAL_ENTITYTYPE_COMBO_KEY        = 7;
  public static final int ENTITYREFERENCES_INPUTHELP_OPTIONAL_ENTITYSUBTYPE_COMBO_KEY        = 8;
                                                                                 

  /**
   * Every id this controller answers for; getSuscribedContollIDs returns this array itself, not a
   * copy.
   */
  private int[]        theControllIDs = { ENTITYREFERENCES_WIZARD, ENTITYREFERENCES_WIZARD_PAGE,
                                          ENTITYREFERENCES_INPUTHELP_MANDATORY_COMPONENTREF_NAME_TEXT_KEY,
                                          ENTITYREFERENCES_INPUTHELP_MANDATORY_COMPONENTREF_VENDOR_TEXT_KEY, ENTITYREFERENCES_INPUTHELP_OPTIONAL_COMPONENTREF_SCALIAS_TEXT_KEY,
                                          ENTITYREFERENCES_INPUTHELP_MANDATORY_PUBLICPARTREF_TEXT_KEY,
                                          ENTITYREFERENCES_INPUTHELP_OPTIONAL_ENTITYNAME_TEXT_KEY, ENTITYREFERENCES_INPUTHELP_OPTIONAL_ENTITYPATH_TEXT_KEY,
                                          ENTITYREFERENCES_INPUTHELP_OPTIONAL_ENTITYTYPE_COMBO_KEY, ENTITYREFERENCES_INPUTHELP_OPTIONAL_ENTITYSUBTYPE_COMBO_KEY
                                       };

  /**
   * Supplies the entry to edit, checks references in refresh, stores them in performFinish and
   * reports through getPPFile whether the file is read-only.
   */
  private IPPModel     thePPModel;
  
  // When isEdit then values are filled with 
  //    the specified EntityReference
  private EntityReference theEntityReference;
  private boolean         isEdit;
  /**
   * Index of the entry being edited; read only when isEdit is true, in the constructor and in
   * performFinish.
   */
  private int             theCurrent;
  
  private IView        theView;
  private MessageUtil  theMessageUtil;

  /**
   * Message, icon and finish flag are set together, and only by refresh; before the first change
   * event theMessage is null, theIcon is 0 and canFinish is false.
   */
  private String       theMessage;
  private int          theIcon;
  private boolean      canFinish;
  /**
   * Starts at 0, goes to 1 on the first canFinish call and never changes again.
   */
  private int          canFinishCounter;

  /**
   * Maps Integer control keys to the adapters built in initModelAdapters; the map is untyped, so
   * the getters cast.
   */
  private HashMap      theModelAdapters               = new HashMap();

  public EntityReferencesWizardController( IPPModel aPPModel,  boolean pTriggerByEdit,
                                             int pCurrent, IView pView, MessageUtil aMessageUtil )
  {
    super();
    thePPModel = aPPModel;
    theCurrent = pCurrent;
    isEdit = pTriggerByEdit;
    theView = pView;
    theMessageUtil = aMessageUtil;
    if (isEdit) {
      // Edit mode copies each field into new EntityReference and DCReference objects, so the
      // setters in the change handlers act on the copy and the model's entry is untouched until
      // performFinish passes the copy to editEntityReference.
      theEntityReference = new EntityReference();
      EntityReference toBeEdited = thePPModel.getEntityReference(theCurrent);
      DCReference aDCRefr = new DCReference();
      theEntityReference.setComponent(aDCRefr);
      aDCRefr.setName(toBeEdited.getComponent().getName());
      aDCRefr.setVendor(toBeEdited.getComponent().getVendor());
      aDCRefr.setSCAlias(toBeEdited.getComponent().getSCAlias());
      theEntityReference.setName(toBeEdited.getName());
      theEntityReference.setPackageName(toBeEdited.getPackageName());
      theEntityReference.setType(toBeEdited.getType());
      theEntityReference.setSubType(toBeEdited.getSubType());
      theEntityReference.setPublicPart(toBeEdited.getPublicPart());
    } else {
      // Add mode starts from an empty reference that already has a component, so the adapters and
      // handlers can call getComponent() without a null check.
      theEntityReference = new EntityReference();
      DCReference aDCRefr = new DCReference();
      theEntityReference.setComponent(aDCRefr);
    }
    // The adapters close over theEntityReference, so it must be set before this call.
    initModelAdapters();
  }

  /**
   * Registers one adapter per input control; each getData or getText reads the current field on
   * every call, so the view shows whatever the handlers last wrote.
   */
  private void initModelAdapters()
  {
    theModelAdapters.put(new Integer(ENTITYREFERENCES_INPUTHELP_MANDATORY_COMPONENTREF_NAME_TEXT_KEY),
        new ITextViewModelAdapter() {
          public String getData()
          {
            return theEntityReference.getComponent().getName();
          }
        });

    theModelAdapters.put(new Integer(ENTITYREFERENCES_INPUTHELP_MANDATORY_COMPONENTREF_VENDOR_TEXT_KEY),
        new ITextViewModelAdapter() {

          public String getData()
          {
            return theEntityReference.getComponent().getVendor();
          }
        });

    theModelAdapters.put(new Integer(ENTITYREFERENCES_INPUTHELP_OPTIONAL_COMPONENTREF_SCALIAS_TEXT_KEY),
        new ITextViewModelAdapter() {

          public String getData()
          {
            return theEntityReference.getComponent().getSCAlias();
          }
        });
    
    theModelAdapters.put(new Integer(ENTITYREFERENCES_INPUTHELP_MANDATORY_PUBLICPARTREF_TEXT_KEY),
        new ITextViewModelAdapter() {

          public String getData()
          {
            return theEntityReference.getPublicPart();
          }
        });
    
    theModelAdapters.put(new Integer(ENTITYREFERENCES_INPUTHELP_OPTIONAL_ENTITYNAME_TEXT_KEY),
        new ITextViewModelAdapter() {

          public String getData()
          {
            return theEntityReference.getName();
          }
        });

    theModelAdapters.put(new Integer(ENTITYREFERENCES_INPUTHELP_OPTIONAL_ENTITYPATH_TEXT_KEY),
        new ITextViewModelAdapter() {

          public String getData()
          {
            return theEntityReference.getPackageName();
          }
        });
    
    theModelAdapters.put( new Integer(ENTITYREFERENCES_INPUTHELP_OPTIONAL_ENTITYTYPE_COMBO_KEY ),
        new IComboViewModelAdapter() {
          public String getText(  )
          {
            return theEntityReference.getType();
          }
          public String[] getItems( )
          {
            // Neither combo supplies an item list; the view gets null for both.
            return null;
          }
        });
    
    theModelAdapters.put( new Integer(ENTITYREFERENCES_INPUTHELP_OPTIONAL_ENTITYSUBTYPE_COMBO_KEY ),
        new IComboViewModelAdapter() {
          public String getText(  )
          {
            return theEntityReference.getSubType();
          }
          public String[] getItems( )
          {
            return null;
          }
        });
  }

  
  public EntityReference getEnityReference()
  {
    return theEntityReference;
  }
  
  public int[] getSuscribedContollIDs()
  {
    return theControllIDs;
  }

  /**
   * Only text and combo adapters exist; the other adapter kinds return null for every key.
   */
  public IListViewModelAdapter getListViewModelAdapter( int pViewKey )
  {
    return null;
  }

  public ITableModelAdapter getTableViewModelAdapter( int pViewKey )
  {
    return null;
  }

  public ITreeModelAdapter getTreeViewModelAdapter( int pViewKey )
  {
    return null;
  }

  public IComboViewModelAdapter getComboViewModelAdapter( int pViewKey )
  {
    // Keys without an adapter, such as 1000, give null.
    return (IComboViewModelAdapter) theModelAdapters.get(new Integer(pViewKey));
  }

  public IButtonViewModelAdapter getButtonViewModelAdapter( int pViewKey )
  {
    return null;
  }

  public ITextViewModelAdapter getTextViewModelAdapter( int pViewKey )
  {
    return (ITextViewModelAdapter) theModelAdapters.get(new Integer(pViewKey));
  }

  public MessageUtil getMessageUtil()
  {
    return theMessageUtil;
  }

  /**
   * The two combo keys always come back false, whether the file is read-only or not; because
   * viewIsAButton is false for every key, all other keys leave at the early exit with true.
   */
  public boolean isEnabled( int pViewKey )
  {
    
    boolean result = true;
    
    // Following makes only sense for buttons and  combo boxes.
    if( ! viewIsAButton( pViewKey ) && ! viewIsACombo( pViewKey ))
      return result;
    
    if( thePPModel.getPPFile().isReadOnly() )
      result = false;
    else if(viewIsACombo(pViewKey)) {
      if( pViewKey == ENTITYREFERENCES_INPUTHELP_OPTIONAL_ENTITYTYPE_COMBO_KEY
          || pViewKey == ENTITYREFERENCES_INPUTHELP_OPTIONAL_ENTITYSUBTYPE_COMBO_KEY)
        result = false;
    }
    
    return result;
  }     
  
  /**
   * True only for the entity type and subtype keys, 7 and 8.
   */
  private boolean viewIsACombo(int pViewKey)
  {
    boolean result = false;
    if( pViewKey == ENTITYREFERENCES_INPUTHELP_OPTIONAL_ENTITYTYPE_COMBO_KEY
        || pViewKey == ENTITYREFERENCES_INPUTHELP_OPTIONAL_ENTITYSUBTYPE_COMBO_KEY)
      result = true;
    
    return result;
  }

  private boolean viewIsAButton( int pViewKey )
  {
    return false;          
  }

  /**
   * A disabled control or a read-only file gives false first; after that the six text keys are
   * also set to false, so true remains only for other keys such as 1000 and 1001 while the file is
   * writable. Example: key 5 on a writable file passes both checks, then matches the list and gets
   * false.
   */
  public boolean isEditable( int pViewKey )
  {
    boolean result = true;
    if( ! isEnabled( pViewKey ) )
      return false;
    
    // Following makes only sense for text fields.

    
    boolean isReadOnly = thePPModel.getPPFile().isReadOnly();
    if( isReadOnly )
    {
      return false;
    }
    
    if( pViewKey == ENTITYREFERENCES_INPUTHELP_MANDATORY_COMPONENTREF_NAME_TEXT_KEY
      ||pViewKey == ENTITYREFERENCES_INPUTHELP_MANDATORY_COMPONENTREF_VENDOR_TEXT_KEY
      ||pViewKey == ENTITYREFERENCES_INPUTHELP_MANDATORY_PUBLICPARTREF_TEXT_KEY
      ||pViewKey == ENTITYREFERENCES_INPUTHELP_OPTIONAL_COMPONENTREF_SCALIAS_TEXT_KEY
      ||pViewKey == ENTITYREFERENCES_INPUTHELP_OPTIONAL_ENTITYNAME_TEXT_KEY
      ||pViewKey == ENTITYREFERENCES_INPUTHELP_OPTIONAL_ENTITYPATH_TEXT_KEY  )
    {
      result = false;
    }
    
    return result ;
  }  


  /**
   * The very first call returns false whatever the state, and later calls return the flag that
   * refresh last set; isPageComplete and canFlipToNextPage both route here, so whichever the
   * wizard asks first uses up that one false.
   */
  public boolean canFinish()
  {
    // To force not to show the error message when trying to finish at the very first page load.
    if (canFinishCounter <= 0) {
      canFinishCounter++;
      return false;
    }
    return canFinish;
  }

  /**
   * Completeness ignores pKey and follows canFinish.
   */
  public boolean isPageComplete( int pKey )
  {
    return canFinish();
  }

  /**
   * Flipping ignores pKey and follows canFinish; getNextPage gives null anyway.
   */
  public boolean canFlipToNextPage( int pKey )
  {
    return canFinish();
  }

  public ComponentWizardPage getNextPage( int pKey )
  {
    return null;
  }

  /**
   * Edit mode replaces entry theCurrent with the working copy, otherwise the copy is added; on a
   * false status an error dialog opens on the plugin's shell, and the returned false tells the
   * JFace wizard not to close.
   */
  public boolean performFinish()
  {
    ActionStatus result = ActionStatus.OKAY;
    if (isEdit) {
      result = thePPModel.editEntityReference( theCurrent, theEntityReference );
    } else {
      result = thePPModel.addEntityReference( theEntityReference );
    }
    if( !result.getStatus() ) {
      Shell theShell = ComponentProviderPlugin.getPlugin().getMyShell();
      MessageDialog.openError(theShell, theMessageUtil.getString("Public.Part.Editor"), //$NON-NLS-1$1
          theMessageUtil.getString("Warning.Could.Not.Create.EntityReference")); //$NON-NLS-1$
    }
    return result.getStatus();
  }

  /**
   * Nothing needs undoing, because in both modes only the working copy was changed.
   */
  public boolean performCancel()
  {
    return true;
  }

  public String getCurrentMessage( int pKey )
  {
    return theMessage;
  }

  public int getCurrentIcon( int pKey )
  {
    return theIcon;
  }  

  /**
   * Runs after every change; when isEntityReferenceAllowed fails, its message is shown with the
   * error icon and finishing stays blocked until a later change passes.
   */
  public void refresh()
  {
    ActionStatus result = thePPModel.isEntityReferenceAllowed(theEntityReference);
    if( result.getStatus() ) {
      theMessage = getMessageUtil().getString("EntityReferences.InputHelp.Description");
      theIcon = IMessageProvider.INFORMATION;
      canFinish = true;
    } else {
      theIcon = IMessageProvider.ERROR;
      theMessage = result.getMessage();
      canFinish = false;
    }
  }
  



  /**
   * This page has no tables, trees, lists or buttons, so these handlers and the close and cancel
   * hooks do nothing.
   */
  public void handleTableViewSelectionChanged( SelectionChangedEvent selectionModelEvent, int pKey )
  {
  }

  public void handleTreeViewSelectionChange( SelectionChangedEvent pSelectionChangedEvent, int pKey )
  {
  }

  public void handleTreeViewCheckChange( CheckStateChangedEvent pCheckChangedEvent, int pKey )
  {
  }

  /**
   * Routes the text to the field behind pKey, stored as passed without trimming; keys with no case
   * change nothing but still trigger refresh and a redraw.
   */
  public void handleTextViewChange( String text, int pKey )
  {
    switch( pKey )
    {
      case ENTITYREFERENCES_INPUTHELP_MANDATORY_COMPONENTREF_NAME_TEXT_KEY :
        theEntityReference.getComponent().setName( text );
      break;
      
      case ENTITYREFERENCES_INPUTHELP_MANDATORY_COMPONENTREF_VENDOR_TEXT_KEY :
        theEntityReference.getComponent().setVendor( text );
      break;
      
      case ENTITYREFERENCES_INPUTHELP_OPTIONAL_COMPONENTREF_SCALIAS_TEXT_KEY :
        theEntityReference.getComponent().setSCAlias( text );
      break;
      
      case ENTITYREFERENCES_INPUTHELP_MANDATORY_PUBLICPARTREF_TEXT_KEY:
        theEntityReference.setPublicPart(text);
      break;
      
      case ENTITYREFERENCES_INPUTHELP_OPTIONAL_ENTITYNAME_TEXT_KEY:
        theEntityReference.setName(text);
      break;
      
      case ENTITYREFERENCES_INPUTHELP_OPTIONAL_ENTITYPATH_TEXT_KEY:
        theEntityReference.setPackageName(text);
      break;

    }
    // refresh must run before updateView so the view reads the new message, icon and finish flag.
    refresh();
    theView.updateView();
  }

  /**
   * The type is stored as passed; for the subtype, null, empty or whitespace-only text such as "
   * " is stored as null, and anything else as given.
   */
  public void handleComboViewChange( String text, int pKey )
  {
    switch( pKey )
    { 
      case ENTITYREFERENCES_INPUTHELP_OPTIONAL_ENTITYTYPE_COMBO_KEY: 
        theEntityReference.setType(text);
      break;
      
      case ENTITYREFERENCES_INPUTHELP_OPTIONAL_ENTITYSUBTYPE_COMBO_KEY:
        if( text == null || text.trim().equals(""))
          theEntityReference.setSubType(null);
        else
          theEntityReference.setSubType(text);
      break;
    }
    refresh();
    theView.updateView();
  }

  public void handleListSelection( SelectionEvent aListSelection, int pKey )
  {
  }

  public void handleButtonViewPressed( boolean flag, int pKey )
  {
  }

  public void handleWizardClosed( int pKey )
  {
  }
  
  public void handleWizardCanceled( int pKey )
  {
  }
}
