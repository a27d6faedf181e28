package com.sap.ide.webdynpro.projectbrowser.actions;

import com.sap.ide.metamodel.core.actions.contextmenu.ActionCategories;
import com.sap.ide.metamodel.core.plugin.MetamodelManager;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterface;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceDefinition;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceImplementation;
import com.sap.ide.webdynpro.projectbrowser.services.TextPool;
import com.sap.ide.webdynpro.service.controllereditor.ServiceWithUI;
import com.sap.ide.webdynpro.tsmodel.application.provider.DataSourceManager;
import com.sap.ide.webdynpro.ui.image.WebDynproImage;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.extension.action.IElementSingleAction;
import com.tssap.util.action.Category;
import com.tssap.util.action.ICategory;
import com.tssap.util.ui.image.SapIdeUtilImages;

import org.eclipse.swt.graphics.Image;

/**
 * Project browser action for the "ImplementedInterfaces" node; it adds interface definition usages
 * to a component interface implementation and saves only when one of them brings interface views.
 */
public class PBCreateImplementedInterfaceAction implements IElementSingleAction 
{
	// holds the internationalized representation of the texts in this action
	private final TextPool mText = TextPool.getInstance();
	
	/**
	 * Instance fields, so every new action object looks up the text and image again and builds its
	 * own category.
	 */
	private final String NAME = mText.getText(129);
	private final String INFO = NAME;
	private final Image IMAGE = SapIdeUtilImages.getSapImage(WebDynproImage.ICON_IMPLEMENTED_INTERFACE);
	/**
	 * The category is built with a null description.
	 */
	private final String DESCRIPTION = null;
	
	private final ICategory CATEGORY = Category.createDisplayableCategory(
		ActionCategories.getMainMetamodelCategory(),
		DESCRIPTION,
		NAME,
		INFO,
		IMAGE);
	
	/**
	 * Returns the category, which this action is grouped in.
	 *
	 * @return the category of this action within the application action bar.
	 */
	public ICategory getCategory()
	{
		return CATEGORY;
	}

	/**
	 * Returns if this action will be used for the given element type.
	 *
	 * @param element The given element, this action is asked to be visible for
	 * @return true if this action is used for the element type of the element, otherwise
	 * false.
	 */
	public boolean isAvailable(Element element)
	{			
		// Throws a NullPointerException on a null element; the comparison is exact and
		// case-sensitive.
		return element.getUniqueName().getSubDomain().equals("ImplementedInterfaces");
	}

	/**
	 * Returns if this action is enabled, this action is asked to be enabled
	 * @param element the element for which the action should be tested.
	 * @return true if enabled, otherwise false.
	 */
	public boolean isEnabled(Element element)
	{
		
		// Always enabled; any precondition that fails is handled by run returning early.
		return true;
		
	}
	/**
	 * Executes this action for the given element.
	 *
	 * @param element The element for which this action should be executed.
	 */
	public void run(Element element)
	{
		// return if preconditions are not met
		String projectName = ((Element)element.getModel()).getUniqueName().getName();
		// Each early return leaves the model untouched and gives the user no message.
		if (projectName == null){
			return;
		}
		
		DataSourceManager dataSourceManager = DataSourceManager.getDataSourceManager(projectName);
		if (dataSourceManager == null)
			return;
		
		// The cast throws ClassCastException if the object stored under this unique name is not a
		// ComponentInterfaceImplementation.
		ComponentInterfaceImplementation componentInterfaceImplementation = (ComponentInterfaceImplementation) dataSourceManager.getDevelopmentObject(element.getUniqueName());
		if (componentInterfaceImplementation ==  null){
			return;	
		}
		
		
		// create the interface definition usages
		ComponentInterfaceDefinition[] cids = ServiceWithUI.createComponentInterfaceDefinitionUsage(componentInterfaceImplementation);
		
		// A null array means nothing was created, so nothing is saved.
		if (cids == null)
			return;
		
		boolean needsSaving = false;
		
		// One definition with at least one interface view is enough to require a save; definitions
		// with none never trigger it.
		for (int i = 0; i < cids.length; i++){
		    if(((ComponentInterface)cids[i]).getInterfaceViewCount() > 0){
		        needsSaving = true;
		        break;
		    }
		}
		
		if(needsSaving){
			// Saves through the implementation's metamodel, not by project name as the other
			// create actions do.
			MetamodelManager.saveAllMetaData(componentInterfaceImplementation.getMetamodel());
		}
		
	}
}
