/*
 * Supplies the DC project delete action for model elements: it reports the delete category, is
 * offered for any element array, and getDCAction wraps each element in a new
 * DeleteProjectActionImpl.
 */
package com.sap.ide.eclipse.component.provider.actions.dcproject;

import com.sap.ide.eclipse.component.provider.ComponentCategoryImage;
import com.tssap.selena.model.elements.Element;
import com.tssap.util.action.ICategory;

import org.eclipse.jface.action.IAction;

/**
 * Adapter Class to provide delete actions for the model Elements.
 */

public class DeleteProjectActions extends AbstractDCMultiProjectAction
{

	public ICategory getCategory()
	{
		return ComponentCategoryImage.CATEGORY__DC_PROJECT_DELETE;
	}

	public boolean isAvailable(Element[] elements)
	{
		return true;
	}

	protected IAction getDCAction(Element el)
	{
		return new DeleteProjectActionImpl(el);
	}

	public boolean shouldUpdateProject()
	{
		return true;
	}
}
