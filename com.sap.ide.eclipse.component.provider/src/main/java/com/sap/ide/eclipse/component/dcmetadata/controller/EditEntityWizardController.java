/*
 * Runs a wizard that adds entities to a PP model, or edits one entity in it. In add mode the user
 * picks an entity type and then entities from lists, and those entities are stored in
 * theEntityClones. In edit mode theEntityClones holds one detached copy of the model entity, and
 * the text and combo handlers write into it. Every handler calls refresh(), which validates the
 * first entity and sets the message, the icon and the canFinish flag that the wizard pages read
 * back. Only performFinish writes to the model, by adding each entity or by replacing the entity
 * at theCurrent.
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
import com.sap.ide.eclipse.component.dcmetadata.model.PPModel;
import com.sap.ide.eclipse.component.provider.ComponentProviderPlugin;
import com.sap.ide.eclipse.dii.component.IDCExtendedProject;
import com.sap.tc.complib.ComponentFactory;
import com.sap.tc.complib.Entity;
import com.sap.tc.complib.FileSet;
import com.sap.tc.complib.validate.ValidationException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;

public class EditEntityWizardController implements IWizardController
{
	public static final int ENTITIES_WIZARD = 1000;
	public static final int ENTITIES_WIZARD_PAGE = 1001;
	public static final int ENTITIES_SELECTION_WIZARD_PAGE = 1002;
	public static final int ENTITIES_INPUTHELP_MANDATORY_NAME_TEXT_KEY = 1;
	public static final int ENTITIES_INPUTHELP_MANDATORY_TYPE_COMBO_KEY = 2;
	public static final int ENTITIES_INPUTHELP_OPTIONAL_SUBTYPE_COMBO_KEY = 3;
	public static final int ENTITIES_INPUTHELP_OPTIONAL_PACKAGE_COMBO_KEY = 4;
	public static final int ENTITIES_INPUTHELP_OPTIONAL_CAPTION_TEXT_KEY = 5;
	public static final int ENTITIES_INPUTHELP_OPTIONAL_DESCRIPTION_TEXT_KEY = 6;
	public static final int ENTITIES_INPUTHELP_SELECTION_ENTITY_TYPE_LIST_KEY = 7;
	public static final int ENTITIES_INPUTHELP_SELECTION_ENTITIES_LIST_KEY = 8;
	public static final int ENTITIES_INPUTHELP_OPTIONAL_EXCLUDES_TEXT_KEY = 9;
	public static final int ENTITIES_INPUTHELP_OPTIONAL_INCLUDES_TEXT_KEY = 10;
	/**
	 * Returned by getSuscribedContollIDs. It covers both wizard pages, the wizard itself and every
	 * input key handled below.
	 */
	private int[] theControllIDs = {ENTITIES_WIZARD, ENTITIES_WIZARD_PAGE, ENTITIES_SELECTION_WIZARD_PAGE, ENTITIES_INPUTHELP_MANDATORY_NAME_TEXT_KEY, ENTITIES_INPUTHELP_MANDATORY_TYPE_COMBO_KEY, ENTITIES_INPUTHELP_OPTIONAL_SUBTYPE_COMBO_KEY, ENTITIES_INPUTHELP_OPTIONAL_PACKAGE_COMBO_KEY, ENTITIES_INPUTHELP_OPTIONAL_CAPTION_TEXT_KEY, ENTITIES_INPUTHELP_OPTIONAL_DESCRIPTION_TEXT_KEY, ENTITIES_INPUTHELP_SELECTION_ENTITY_TYPE_LIST_KEY, ENTITIES_INPUTHELP_SELECTION_ENTITIES_LIST_KEY, ENTITIES_INPUTHELP_OPTIONAL_EXCLUDES_TEXT_KEY, ENTITIES_INPUTHELP_OPTIONAL_INCLUDES_TEXT_KEY};
	private IView theView;
	private IPPModel thePPModel;
	private IDCExtendedProject theEntityService;
	/**
	 * Edit mode puts exactly one copy here in the constructor. Add mode refills it on each list
	 * selection with the entity objects the service iterator returned, stored as they are and not
	 * copied. Every text and combo handler works on element 0, so it must not be empty when they
	 * run.
	 */
	private ArrayList theEntityClones = new ArrayList();
	private ArrayList theEntityTypeItems = new ArrayList();
	/**
	 * Holds the selected type list indices as Integer objects; element 0 is read back to re-query
	 * the service.
	 */
	private ArrayList theEntityTypeSelection = new ArrayList();
	private ArrayList theEntityItems = new ArrayList();
	private ArrayList theEntitySelection = new ArrayList();
	private Set thePackages;
	private boolean isEdit;
	/**
	 * Index of the edited entity in thePPModel. The value -1 selects the selection message instead
	 * of the edit title.
	 */
	private int theCurrent;
	private boolean canFinish;
	/**
	 * Stays at 0 until canFinish() is first called, then becomes 1 and is never changed again.
	 */
	private int canFinishCounter;
	private MessageUtil theMessageUtil;
	private String theMessage;
	/**
	 * Set to 1 on success and to 3 on every error path; the wizard reads it through
	 * getCurrentIcon.
	 */
	private int theIcon;
	
	public EditEntityWizardController(IPPModel aPPmodel, IDCExtendedProject aEntityService, Set aSetOfPackages, boolean pTriggerByEdit, int pCurrent, IView aView, MessageUtil aMessageUtil)
	{
		thePPModel = aPPmodel;
		theEntityService = aEntityService;
		isEdit = pTriggerByEdit;
		theCurrent = pCurrent;
		thePackages = aSetOfPackages;
		theView = aView;
		theMessageUtil = aMessageUtil;

		// In add mode only the type list is filled here; the entity lists and theEntityClones stay
		// empty until handleListSelection runs.
		if (!isEdit) {
			ArrayList aList = new ArrayList();
			Iterator anIter = theEntityService.getEntityTyps();
			while (anIter.hasNext()) aList.add(anIter.next());
	
			theEntityTypeItems.addAll(aList);
		}
		else
		{
			// The copy is built field by field, so handler edits change only the copy until
			// performFinish passes it to editEntity.
			Entity aClone = ComponentFactory.createEntity();
			theEntityClones.add(aClone);

			Entity theEntity = thePPModel.getEntity(theCurrent);
			aClone.setCaption(theEntity.getCaption());
			aClone.setDescription(theEntity.getDescription());
			// The FileSet is copied too, so include/exclude edits stay on the clone until Finish.
			aClone.setFileSet(PPModel.cloneEntity(theEntity).getFileSet());
			aClone.setName(theEntity.getName());
			aClone.setPackageName(theEntity.getPackageName());
			aClone.setSubType(theEntity.getSubType());
			aClone.setType(theEntity.getType());
		}

		// Uses the same message choice as a successful refresh(), so the first page shows the
		// default message before any input.
		theMessage = theMessageUtil.getString(theCurrent != -1 ? "Entities.InputHelp.Title.Edit" : "Entities.InputHelp.Selection.Message");
		theIcon = 1;
	}
	public void setEntityService(IDCExtendedProject aEntityService)
	{
		theEntityService = aEntityService;
	}
	/**
	 * Returns the live list rather than a copy, and the same holds for the four list getters
	 * below.
	 */
	public ArrayList getEntities()
	{
		return theEntityClones;		
	}
	public ArrayList getEntityTypeSelection()
	{
		return theEntityTypeSelection;
	}
	public ArrayList getEntityTypeItems()
	{
		return theEntityTypeItems;
	}
	public ArrayList getEntitySelection()
	{
		return theEntitySelection;
	}
	public ArrayList getEntityItems()
	{
		return theEntityItems;
	}
	public int[] getSuscribedContollIDs()
	{
		return theControllIDs;
	}
	/**
	 * Each adapter getter returns null for every key, so no model adapter is supplied for any
	 * view.
	 */
	public IListViewModelAdapter getListViewModelAdapter(int pViewKey)
	{
		return null;
	}
	public IComboViewModelAdapter getComboViewModelAdapter(int pViewKey)
	{
		return null;
	}	
	public ITableModelAdapter getTableViewModelAdapter(int pViewKey)
	{
		return null;
	}
	public ITreeModelAdapter getTreeViewModelAdapter(int pViewKey)
	{
		return null;
	}
	public IButtonViewModelAdapter getButtonViewModelAdapter(int pViewKey)
	{
		return null;
	}
	public ITextViewModelAdapter getTextViewModelAdapter(int pViewKey)
	{
		return null;
	}
	/**
	 * Combos are disabled when the PP file is read-only. viewIsAButton always returns false, so
	 * the button check never matches. Text and list keys always stay enabled.
	 */
	public boolean isEnabled(int pViewKey)
	{
		boolean result = true;
		if (viewIsAButton(pViewKey)|| viewIsACombo(pViewKey))
		{
			boolean isReadOnly = thePPModel.getPPFile().isReadOnly();
			if (isReadOnly)
				result = false;
		}
		return result;
	}
	private boolean viewIsACombo(int pViewKey)
	{
		boolean result = false;
		if (pViewKey == ENTITIES_INPUTHELP_MANDATORY_TYPE_COMBO_KEY || pViewKey == ENTITIES_INPUTHELP_OPTIONAL_PACKAGE_COMBO_KEY || pViewKey ==ENTITIES_INPUTHELP_OPTIONAL_SUBTYPE_COMBO_KEY)
			result = true;
		return result;
	}
	private boolean viewIsAButton(int pViewKey)
	{
		return false;
	}
	/**
	 * Returns false for any key when the PP file is read-only, so text views are locked as well
	 * even though isEnabled leaves them enabled.
	 */
	public boolean isEditable(int pViewKey)
	{
		if (!isEnabled(pViewKey))
			return false;

		boolean isReadOnly = thePPModel.getPPFile().isReadOnly();
		if (isReadOnly)
			return false;

		return true;
	}
	public MessageUtil getMessageUtil()
	{
		return theMessageUtil;
	}
	
	/**
	 * The first call ever returns false and increments the counter. Every later call returns the
	 * flag that refresh() or the text handlers last set.
	 */
	public boolean canFinish()
	{
	  //pre-condition: 
      //the model is updated with every change made so far
      //here we check if this model change is ok to close this wizard
      //e.g. has the user filled in all necessary fields  
		if (canFinishCounter <=0)
		{
			canFinishCounter++;
			return false;
		}
		else
			return canFinish;
	}	
	
	/**
	 * The selection page is complete as soon as at least one entity is chosen. Any other key falls
	 * through to canFinish(), so it also uses up the first-call false.
	 */
	public boolean isPageComplete(int pKey)
	{
		if (pKey == ENTITIES_SELECTION_WIZARD_PAGE)
			return theEntityClones.size()>0;
			
		return canFinish();
	}
	/**
	 * Next is offered only when exactly one entity is selected, because the entity page edits only
	 * element 0. With two selected the user can finish but cannot go on.
	 */
	public boolean canFlipToNextPage(int pKey)
	{
		if (pKey == ENTITIES_SELECTION_WIZARD_PAGE)
			return theEntityClones.size()==1;
			
		return false;
	}
	public ComponentWizardPage getNextPage(int pKey)
	{
		if (pKey == ENTITIES_SELECTION_WIZARD_PAGE)
			return (ComponentWizardPage) theView.getView(ENTITIES_WIZARD_PAGE);
		
		return null;
	}
	public boolean performFinish()
	{
	  	//pre-condition: no more changes to the model will be performed by the wizard
      	//the model to the underlying PPFile is updated
   		boolean aResult = true;
		// Add mode adds every entity in order. A failure shows an error dialog and the loop keeps
		// going, so later entities are still added. The result is true only if every add
		// succeeded, and the entities already added are not removed.
		if (!isEdit)
		{
			ActionStatus result = ActionStatus.OKAY;
    		int size = theEntityClones.size();
    		for (int i=0;i<size;i++)
    		{
   				result = thePPModel.addEntity((Entity) theEntityClones.get(i));
   				if (!result.getStatus())
   				{
   					Shell theShell = ComponentProviderPlugin.getPlugin().getMyShell();
   					MessageDialog.openError(theShell, theMessageUtil.getString("Public.Part.Editor"), theMessageUtil.getString("Warning.Could.Not.Create.Entity"));
   				}
      			aResult = aResult && result.getStatus();
    		}
			return aResult;
	    }    
	    // Edit mode replaces the model entity at theCurrent with the single copy.
	    ActionStatus result = thePPModel.editEntity(theCurrent,(Entity) theEntityClones.get(0));
	    aResult = result.getStatus();
		if (!aResult)
		{
 			Shell theShell = ComponentProviderPlugin.getPlugin().getMyShell();
			MessageDialog.openError(theShell, theMessageUtil.getString("Public.Part.Editor"), theMessageUtil.getString("Warning.Could.Not.Edit.Entity"));
		}
   		return aResult;
	}
    /**
     * Nothing is undone here, since all edits so far touched only theEntityClones.
     */
    public boolean performCancel()
    {
      //pre-condition the user cancels out of this wizard =no more changes to it
      //post-condition: model (PPFILE) did not change
        return true;
    }
	public String getCurrentMessage(int pKey)
	{
		return theMessage;
	}

	public int getCurrentIcon(int pKey)
	{
		return theIcon;
	}
	public void handleTableViewSelectionChanged(SelectionChangedEvent selectionModelEvent, int pKey)
	{
	}
	public void handleTreeViewSelectionChange(SelectionChangedEvent pSelectionChangedEvent, int pKey)
	{
	}
	public void handleTreeViewCheckChange(CheckStateChangedEvent pCheckChangedEvent, int pKey)
	{
	}
	/**
	 * Name, caption and description go straight into element 0. The include and exclude texts are
	 * refused while they end with a comma.
	 */
	public void handleTextViewChange(String text, int pKey)
	{
		switch (pKey)
		{
		case ENTITIES_INPUTHELP_MANDATORY_NAME_TEXT_KEY:
			((Entity)theEntityClones.get(0)).setName(text);
			break;
		case ENTITIES_INPUTHELP_OPTIONAL_CAPTION_TEXT_KEY:
			((Entity)theEntityClones.get(0)).setCaption(text);
			break;
		case ENTITIES_INPUTHELP_OPTIONAL_DESCRIPTION_TEXT_KEY:
			((Entity)theEntityClones.get(0)).setDescription(text);
			break;
		case ENTITIES_INPUTHELP_OPTIONAL_EXCLUDES_TEXT_KEY:
			// For example "*.jar," is refused and "*.jar,*.txt" is stored. On refusal the FileSet
			// keeps its previous value and refresh() is skipped, so the error message stays until
			// the next change.
			if (text.endsWith(","))
			{
				theMessage = theMessageUtil.getString("Entities.InputHelp.Excludes.Not.Complete");
				theIcon = 3;
				canFinish = false;
				IView aComponentWizard = theView.getView(ENTITIES_WIZARD_PAGE);
    			((ComponentWizardPage)aComponentWizard).updateWizardPage();
    			return;
			}
			Entity anEntity = (Entity)theEntityClones.get(0);
			FileSet aFileSet = anEntity.getFileSet();
			// The FileSet is created on first use, because an entity may have none yet.
			if (aFileSet == null)
			{
				aFileSet = new FileSet();
				anEntity.setFileSet(aFileSet);
			}
			aFileSet.setExcludes(text);
			break;
		case ENTITIES_INPUTHELP_OPTIONAL_INCLUDES_TEXT_KEY:
			if (text.endsWith(","))
			{				
				theMessage = theMessageUtil.getString("Entities.InputHelp.Includes.Not.Complete");
				theIcon = 3;
				canFinish = false;
				IView aComponentWizard = theView.getView(ENTITIES_WIZARD_PAGE);
    			((ComponentWizardPage)aComponentWizard).updateWizardPage();
    			return;
			}
			anEntity = (Entity)theEntityClones.get(0);			
			aFileSet = anEntity.getFileSet();
			if (aFileSet == null)
			{
				aFileSet = new FileSet();
				anEntity.setFileSet(aFileSet);
			}
			aFileSet.setIncludes(text);
			break;
		}
		refresh();
		theView.updateView();
	}
	/**
	 * Sets type, subtype or package on element 0. An unknown key changes nothing but still
	 * revalidates.
	 */
	public void handleComboViewChange(String text, int pKey)
	{
		switch (pKey)
		{
		case ENTITIES_INPUTHELP_MANDATORY_TYPE_COMBO_KEY:
			((Entity)theEntityClones.get(0)).setType(text);
			break;
		case ENTITIES_INPUTHELP_OPTIONAL_SUBTYPE_COMBO_KEY:
			((Entity)theEntityClones.get(0)).setSubType(text);
			break;
		case ENTITIES_INPUTHELP_OPTIONAL_PACKAGE_COMBO_KEY:
			((Entity)theEntityClones.get(0)).setPackageName(text);
			break;
		}
		refresh();
		theView.updateView();
	}
	/**
	 * Only element 0 is validated, so with several entities selected the others are never checked.
	 * On failure the text of the ValidationException becomes the page message.
	 */
	public void refresh()
	{
		if (theEntityClones.size() == 0)
		{
			theMessage = theMessageUtil.getString("Entities.InputHelp.Selection.No.Entity");
			theIcon = 3;
			canFinish = false;
			return;			
		}
		try
		{
			((Entity)theEntityClones.get(0)).validate();
			canFinish = true;
			theMessage = theMessageUtil.getString(theCurrent != -1 ? "Entities.InputHelp.Title.Edit" : "Entities.InputHelp.Selection.Message");
			theIcon = 1;
		}
		catch (ValidationException e)
		{
			theMessage = e.getMessage();
			theIcon = 3;
			canFinish = false;
		}
	}
	public void handleListSelection(SelectionEvent aListSelection, int pKey)
	{
		switch (pKey)
		{
			case ENTITIES_INPUTHELP_SELECTION_ENTITY_TYPE_LIST_KEY:
				{
					theView.getView(ENTITIES_SELECTION_WIZARD_PAGE);
	
					// Reads the first selected type index, so at least one index is assumed to be
					// selected.
					List theObject = ((List)aListSelection.getSource());
					int[] aTypeSelection = theObject.getSelectionIndices();		
					intToArrayList(theEntityTypeSelection, aTypeSelection);
	
					String theEntityType = (String)theEntityTypeItems.get(aTypeSelection[0]);		
					// Without a service the entity list and theEntityClones keep their old
					// contents.
					if (theEntityService != null)
					{
						ArrayList aList = new ArrayList();
						Iterator anIter = theEntityService.getEntities(theEntityType);
						while (anIter.hasNext())
						{
							Entity anEnt = (Entity)anIter.next();
							// Entities the model already contains are left out, since contains()
							// returns -1 only for those it lacks.
							if (thePPModel.contains(anEnt) == -1)
								aList.add(anEnt);
						}
						Entity[] availableEntities = (Entity[])aList.toArray(new Entity[aList.size()]);
						toStringArray(theEntityItems, availableEntities);
		
						// The first available entity is preselected, with index 0 in
						// theEntitySelection, so the page is complete at once. With none available
						// theEntityClones is emptied, and refresh() then reports that no entity is
						// selected.
						if (availableEntities.length > 0)
						{
							while (!theEntityClones.isEmpty())
								theEntityClones.remove(0);
							theEntityClones.add(availableEntities[0]);
							intToArrayList(theEntitySelection, new int[]{0});
						}
						else
						{
							while (!theEntityClones.isEmpty())
								theEntityClones.remove(0);
							intToArrayList(theEntitySelection, new int[]{});
						}
					}
				}
				break;
			case ENTITIES_INPUTHELP_SELECTION_ENTITIES_LIST_KEY:
				{
					List theObject = ((List)aListSelection.getSource());
					int[] aEntitySelection = theObject.getSelectionIndices();
					intToArrayList(theEntitySelection, aEntitySelection);
					// An empty selection clears theEntitySelection but leaves theEntityClones
					// unchanged.
					if (aEntitySelection.length > 0)
					{
						ArrayList aList = new ArrayList();
						// Rebuilds the filtered list from the stored type index, so that displayed
						// index i maps to aList.get(i). This holds only while the service and the
						// model return the same entities as when the list was filled.
						Integer aTypeSelection = (Integer)theEntityTypeSelection.get(0);
						String aEntityType = (String)theEntityTypeItems.get(aTypeSelection);
						Iterator anIter = theEntityService.getEntities(aEntityType);
						// same filter as the displayed list, so the indices match
						while (anIter.hasNext())
						{
							Entity anEnt = (Entity)anIter.next();
							if (thePPModel.contains(anEnt) == -1)
								aList.add(anEnt);
						}
				
						while (!theEntityClones.isEmpty())
							theEntityClones.remove(0);
						for (int i=0; i < aEntitySelection.length; i++)
							theEntityClones.add(aList.get(aEntitySelection[i]));	
					}
				}
				break;
		}
		refresh();
		theView.updateView();
	}
	/**
	 * Empties the target list and then boxes each int, so old selections never remain.
	 */
	private static void intToArrayList(ArrayList aListOfIntegers, int[] aListOfInts)
	{
	while (!aListOfIntegers.isEmpty())
		aListOfIntegers.remove(0);
	for  (int i=0; i < aListOfInts.length; i++)
			aListOfIntegers.add(new Integer(aListOfInts[i]));
	}
	/**
	 * Builds one label per entity in array order, so each label index matches the entity index.
	 * For subtype X, name N and package p the label is "SubType: X Name: N (p)". Without a subtype
	 * it starts with a space, as " Name: N".
	 */
	private static void toStringArray(ArrayList aListOfStrings, Entity[] anEntityArray)
	{
	while (!aListOfStrings.isEmpty())
		aListOfStrings.remove(0);
	int size = anEntityArray.length;
	String[] result = new String[size];
	StringBuffer aBuffer = new StringBuffer();
	for (int i=0; i< size; i++)
	{
		aBuffer.setLength(0);
		String aSubType = anEntityArray[i].getSubType();
		if (aSubType != null)
			aBuffer.append("SubType: ").append(aSubType);
		aBuffer.append(" Name: ").append(anEntityArray[i].getName());
		String aPackageName = anEntityArray[i].getPackageName();
		if (aPackageName != null)
			aBuffer.append(" (").append(aPackageName).append(")");		
		aListOfStrings.add(aBuffer.toString());
	}
	}
	/**
	 * The button and wizard-close events need no handling, so these methods are left empty.
	 */
	public void handleButtonViewPressed(boolean pressed, int pKey)
	{
	}
	public void handleWizardClosed(int pKey)
	{
	}
	public void handleWizardCanceled(int pKey)
	{
	}
}
